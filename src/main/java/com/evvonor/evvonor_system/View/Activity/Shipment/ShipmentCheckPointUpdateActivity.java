/*
 * Displays the checkpoints of one shipment, parsed from the JSON string passed in the intent extra
 * "data". The adapter is bound to an empty ShipmentDetailModel first, so the list has a model
 * while the layout is set up, and is then given the parsed model through prepareData. Nothing is
 * fetched from the server: the screen shows only what the caller sent, and the back row closes it.
 */
package com.evvonor.evvonor_system.View.Activity.Shipment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvonor.evvonor_system.Adapter.ListShipmentCheckPointUpdateAdapter;
import com.evvonor.evvonor_system.Local.PrepareData;
import com.evvonor.evvonor_system.Model.ShipmentDetail.ShipmentDetailModel;
import com.evvonor.evvonor_system.R;
import com.evvonor.evvonor_system.View.Activity.BaseActivity;

public class ShipmentCheckPointUpdateActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout lnBack;
    private TextView txtTitle;
    private RecyclerView rclCheckPoint;
    private ListShipmentCheckPointUpdateAdapter adapter = new ListShipmentCheckPointUpdateAdapter();
    /**
     * Empty placeholder, used only for the first binding before the intent data is parsed.
     */
    private ShipmentDetailModel model = new ShipmentDetailModel();
    private String data;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shipment_check_point_update);
        initUI();
        iniEvent();
    }
    private void  initUI(){
        lnBack = (LinearLayout)findViewById(R.id.lnBack);
        txtTitle = (TextView)findViewById(R.id.txtTitle);
        rclCheckPoint= (RecyclerView)findViewById(R.id.rclCheckPoint);
        lnBack.setOnClickListener(this);
    }
    private void iniEvent(){
        txtTitle.setText(getResources().getString(R.string.shipment_check_point));
        data = getIntent().getStringExtra(this.data);
        // The placeholder is added before the layout manager and adapter are attached; the real
        // data follows in the last step of this method.
        adapter.addItem(model);
        rclCheckPoint.setLayoutManager(new LinearLayoutManager(this));
        rclCheckPoint.setAdapter(adapter);

        // The key "data" has to match the extra the starting activity puts; the parsed result is
        // handed to the adapter unchanged.
        prepareData(PrepareData.shipmentDetailModel(getIntent().getStringExtra("data")));
    }
    /**
     * A second addItem call on the same adapter, this time with the parsed shipment detail.
     */
    private void prepareData(ShipmentDetailModel model){
        adapter.addItem(model);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.lnBack:
                onBackPressed();
                break;
        }
    }
}
