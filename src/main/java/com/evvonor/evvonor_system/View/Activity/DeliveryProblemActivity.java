/*
 * Shows the "Delivery Problem" screen: a toolbar with up navigation and a vertical list of scanned
 * items in the rcl_item_waybill view. initUI must run before initEvent because initEvent uses the
 * bound toolbar and list.
 */
package com.evvonor.evvonor_system.View.Activity;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvonor.evvonor_system.Adapter.ListScanBarCodeAdapter;
import com.evvonor.evvonor_system.R;

public class DeliveryProblemActivity extends BaseActivity {
    private RecyclerView rcl_listItem;
    private Toolbar toolbar;
    private ListScanBarCodeAdapter listScanBarCodeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_problem);
        initUI();
        initEvent();
    }

    private void initUI() {
        toolbar = findViewById(R.id.toolbar);
        rcl_listItem = findViewById(R.id.rcl_item_waybill);
        rcl_listItem.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initEvent() {
        toolbar.setTitle("Delivery Problem");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // A fresh adapter with no arguments; this activity passes it no items from the intent or
        // elsewhere.
        listScanBarCodeAdapter = new ListScanBarCodeAdapter();
        rcl_listItem.setAdapter(listScanBarCodeAdapter);
    }

}
