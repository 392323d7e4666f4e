/*
 * Shows a shipment check-point result as a list. The adapter is filled from the shared static
 * DataUse.shipmentCheckPointResponseModel, which the screen that opens this one has to set first.
 * Leaving with back returns result code 2 to the caller.
 */
package com.evvonor.evvonor_system.View.Activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvonor.evvonor_system.API.DataUse.DataUse;
import com.evvonor.evvonor_system.API.ResponeModel.ShipmentCheckPointResponseModel;
import com.evvonor.evvonor_system.Adapter.ListCheckPointResultAdapter;
import com.evvonor.evvonor_system.R;

public class CheckPointResultActivity extends BaseActivity{
    private RecyclerView rclListCheckPointResult;
    private Toolbar toolbar;
    private ListCheckPointResultAdapter adapter;
    /**
     * This field is never assigned here; the list reads DataUse's static field instead.
     */
    private ShipmentCheckPointResponseModel model;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_point_result);
        iniUI();
        intEvent();
    }

    private void iniUI(){
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        rclListCheckPointResult =(RecyclerView) findViewById(R.id.rclListCheckPointResult);
        rclListCheckPointResult.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ListCheckPointResultAdapter();
        setSupportActionBar(toolbar);
        toolbar.setTitle("Result");
    }
    private void intEvent(){
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // Reads the static model once, at creation, and the adapter is attached to the list only
        // after it holds that data.
        adapter.addItem(DataUse.shipmentCheckPointResponseModel);
        rclListCheckPointResult.setAdapter(adapter);
    }



    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // Code 2 differs from RESULT_OK (-1) and RESULT_CANCELED (0), so the caller's
        // onActivityResult can tell this return apart.
        setResult(2,intent);
        finish();
        super.onBackPressed();
    }
}
