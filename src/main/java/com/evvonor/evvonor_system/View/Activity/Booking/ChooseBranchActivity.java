/*
 * Lets the user pick a branch. On start, a loading dialog is shown while branchList is called with
 * the area ids from the extras. The reply replaces model, the full unfiltered list. Every
 * keystroke, and the reply itself, runs filter over that full list and hands the result to
 * ListBranchAdapter, which is responsible for returning the tapped branch.
 */
package com.evvonor.evvonor_system.View.Activity.Booking;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvonor.evvonor_system.API.ApiAccess;
import com.evvonor.evvonor_system.API.ParamsModel.ParamsListAddress;
import com.evvonor.evvonor_system.Adapter.ListBranchAdapter;
import com.evvonor.evvonor_system.Custom.AppUtil;
import com.evvonor.evvonor_system.Interface.OnResponse;
import com.evvonor.evvonor_system.Local.PrepareData;
import com.evvonor.evvonor_system.Model.Branch;
import com.evvonor.evvonor_system.Model.Customer.BranchListModel;
import com.evvonor.evvonor_system.R;
import com.evvonor.evvonor_system.View.Activity.BaseActivity;

/**
 * Screen listing the branches of the area given by the "country_id", "province_id" and
 * "district_id" extras (0 or absent = any), with a text box that narrows the list by branch code
 * or title. A tap returns "branch_code", "branch_id" and "branch_title" (ListBranchAdapter).
 */
public class ChooseBranchActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout lnBack;
    private TextView txtTitle;
    private EditText edtBranch;
    private RecyclerView rclBranch;
    private ListBranchAdapter adapter;
    /**
     * Always the full list from the server; only filtered copies reach the adapter.
     */
    private BranchListModel model;
    private Dialog builder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_branch);
        initUI();
        initEvent();
    }

    private void initUI() {
        lnBack = findViewById(R.id.lnBack);
        txtTitle = findViewById(R.id.txtTitle);
        edtBranch = findViewById(R.id.edtBranch);
        rclBranch = findViewById(R.id.rclBranch);

        // An empty model lets the text watcher filter before the reply arrives. filter relies on a
        // new BranchListModel having a non-null, empty payload.data.data list to add to.
        model = new BranchListModel();
        adapter = new ListBranchAdapter();
        rclBranch.setLayoutManager(new LinearLayoutManager(ChooseBranchActivity.this));
        adapter.addItem(model);
        rclBranch.setAdapter(adapter);
    }

    private void initEvent() {
        // This dialog is shown in getBranch and dismissed in onResponse.
        builder = AppUtil.showAlert(ChooseBranchActivity.this);
        lnBack.setOnClickListener(ChooseBranchActivity.this);
        txtTitle.setText(getResources().getString(R.string.branch));

        edtBranch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The filter runs against the full model rather than the last result, so deleting
                // characters widens the list again.
                adapter.addItem(filter(model, String.valueOf(s)));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        getBranch();
    }

    private void getBranch() {
        builder.show();
        ParamsListAddress params = new ParamsListAddress();
        // A missing extra becomes 0, the same as an explicit 0.
        params.setCountry_id(getIntent().getIntExtra("country_id", 0));
        params.setProvince_id(getIntent().getIntExtra("province_id", 0));
        params.setDistrict_id(getIntent().getIntExtra("district_id", 0));
        ApiAccess.getInstance(ChooseBranchActivity.this).getClAirDataService().branchList(onResponse, params);
    }

    private OnResponse onResponse = new OnResponse() {
        @Override
        public void onResponded(boolean status, String message) {
            builder.dismiss();
            if (status) {
                // A failed reply leaves the old model, which is empty on the first load, in place.
                model = PrepareData.branchListModel(message);
                // The current text is applied again, so anything typed while loading still narrows
                // the new list.
                adapter.addItem(filter(model, edtBranch.getText().toString()));
            } else {
                AppUtil.showAlertErrorMessage(ChooseBranchActivity.this, getResources().getString(R.string.branch), "" + message);
            }
        }
    };

    /**
     * Case-insensitive substring match on the branch code or title, into a new model.
     */
    private BranchListModel filter(BranchListModel model, String text) {
        // The text is lowercased in the default locale. Empty text matches every branch, because
        // every string contains "". For example, "pp" matches the code "PP01".
        text = text.toLowerCase();
        BranchListModel branchListModel = new BranchListModel();
        for (Branch branch : model.getPayload().getData().getData()) {
            if (branch.getBranch_code().toLowerCase().contains(text) || branch.getBranch_title().toLowerCase().contains(text)) {
                // The matching Branch objects are shared with the full model, not copied.
                branchListModel.getPayload().getData().getData().add(branch);
            }
        }
        return branchListModel;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lnBack:
                onBackPressed();
                break;
        }
    }
}
