/*
 * Shows a list of services and returns the tapped one to the caller as the "result" extra with
 * RESULT_OK. The list field and the adapter share the same ArrayList, and the tap handler reads
 * the chosen entry from it by position.
 */
package com.evvonor.evvonor_system.View.Activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvonor.evvonor_system.Adapter.ListChooseServiceAdapter;
import com.evvonor.evvonor_system.Interface.OnItemCount;
import com.evvonor.evvonor_system.R;

import java.util.ArrayList;

public class ChooseServiceActivity extends BaseActivity {
    private RecyclerView rclChooseCustomer;
    private Toolbar toolbar;
    private ListChooseServiceAdapter adapter;
    /**
     * Given to the adapter; OnItem reads list.get(i), so it must hold the row shown at each
     * position.
     */
    private ArrayList<String> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_service);
        initUI();
        initEvent();
    }

    private void initUI() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Choose service");

        rclChooseCustomer = (RecyclerView) findViewById(R.id.rclChooseService);


        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    private void initEvent() {
        // Created empty here, and nothing in this class adds entries to it.
        list = new ArrayList<>();
        adapter = new ListChooseServiceAdapter(onItemCount);
        rclChooseCustomer.setLayoutManager(new LinearLayoutManager(this));
        adapter.addItem(list);
        rclChooseCustomer.setAdapter(adapter);
    }


    private OnItemCount onItemCount = new OnItemCount() {
        @Override
        public void OnItem(int i) {
            Intent intent = new Intent();
            // i is the adapter position; an index outside list would throw
            // IndexOutOfBoundsException.
            intent.putExtra("result", list.get(i));
            setResult(RESULT_OK, intent);
            finish();
        }
    };
}
