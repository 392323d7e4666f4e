/*
 * Shows a list of branches in a RecyclerView through ListBranchAdapter, fed with a BranchListModel
 * built by its default constructor. onCreate sets the layout, then initUI attaches a vertical
 * linear layout manager. initEvent then creates the adapter, hands it the model and attaches it to
 * the list.
 */
package com.evvonor.evvonor_system.View.Activity.Listing;

import android.os.Bundle;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvonor.evvonor_system.Adapter.ListBranchAdapter;
import com.evvonor.evvonor_system.Interface.OnResponse;
import com.evvonor.evvonor_system.Model.Customer.BranchListModel;
import com.evvonor.evvonor_system.R;
import com.evvonor.evvonor_system.View.Activity.BaseActivity;

public class ChooseBranchListActivity extends BaseActivity {
    private RecyclerView rclBranch;
    private ListBranchAdapter adapter;
    private EditText edtSearch;
    /**
     * Created at field initialisation, so the model already exists when initEvent passes it to the
     * adapter.
     */
    private BranchListModel model = new BranchListModel();
    private OnResponse onResponseListeners = new OnResponse() {
        @Override
        public void onResponded(boolean exist_status, String body) {

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_branch_list);
        initUI();
        initEvent();
    }

    private void initUI() {
        rclBranch = findViewById(R.id.rclBranch);
        rclBranch.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initEvent() {
        adapter = new ListBranchAdapter();
        adapter.addItem(model);
        rclBranch.setAdapter(adapter);
    }

    private void getShipmentListing() {
    }

}
