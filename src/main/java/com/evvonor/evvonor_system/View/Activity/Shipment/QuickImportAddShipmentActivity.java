/*
 * Shows a vertically scrolling list backed by AddShipmentListAdapter, which initEvent fills with a
 * one-element string list so that it renders one row; the onClick switch has no cases.
 */
package com.evvonor.evvonor_system.View.Activity.Shipment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvonor.evvonor_system.Adapter.AddShipmentListAdapter;
import com.evvonor.evvonor_system.R;
import com.evvonor.evvonor_system.View.Activity.BaseActivity;

import java.util.ArrayList;

public class QuickImportAddShipmentActivity extends BaseActivity implements View.OnClickListener{

    private RecyclerView rclAddShipment;
    private AddShipmentListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_import_add_shipment);
        initUI();
        initEvent();
    }

    private void initUI() {
        rclAddShipment = findViewById(R.id.rclAddShipment);
    }

    private void initEvent() {
        // The adapter receives this list before it is attached, so the first layout already has
        // its row.
        ArrayList<String> listString = new ArrayList<>();
        listString.add("Hello");
        adapter = new AddShipmentListAdapter();
        rclAddShipment.setLayoutManager(new LinearLayoutManager(QuickImportAddShipmentActivity.this));
        adapter.addItem(listString);
        rclAddShipment.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

        }
    }
}
