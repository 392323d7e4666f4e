/*
 * Shows a titled screen with a back-enabled toolbar and a vertical list of scanned items. initUI
 * binds the toolbar and list and sets a linear layout, then initEvent sets the title and attaches
 * a new ListScanBarCodeAdapter; no intent data is read.
 */
package com.evvonor.evvonor_system.View.Activity;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvonor.evvonor_system.Adapter.ListScanBarCodeAdapter;
import com.evvonor.evvonor_system.R;

public class DeliveryCompletedActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private Toolbar toolbar;
    private ListScanBarCodeAdapter listScanBarCodeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_completed);

        initUI();
        initEvent();
    }

    private void initUI() {
        toolbar = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.rcl_item_waybill);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initEvent() {
        toolbar.setTitle("Completed");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // The adapter is built with no arguments, so the list shows only what the adapter supplies
        // on its own.
        listScanBarCodeAdapter = new ListScanBarCodeAdapter();
        recyclerView.setAdapter(listScanBarCodeAdapter);
    }
}
