/*
 * Shows a list of shipment pieces passed in as JSON and returns that same list, serialized again,
 * when the user leaves. initEvent parses the 'data' extra into shipment_pieces and hands it to the
 * adapter. onBackPressed, reached from both the back arrow and the system back action, sends the
 * list back with RESULT_OK and finishes.
 */
package com.evvonor.evvonor_system.View.Activity.WarehouseOperation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.evvonor.evvonor_system.API.ParamsModel.ParamsWarehouseBooking;
import com.evvonor.evvonor_system.Adapter.ListPiecesDetailAdapter;
import com.evvonor.evvonor_system.Local.PrepareData;
import com.evvonor.evvonor_system.R;
import com.evvonor.evvonor_system.View.Activity.BaseActivity;

import java.util.ArrayList;

public class PiecesDetailActivity extends BaseActivity implements View.OnClickListener {
    private TextView txtTitle;
    private LinearLayout lnBack;
    private RecyclerView rclPiecesDetail;
    private Button btnConfirm;
    private ArrayList<ParamsWarehouseBooking.Shipment_piece> shipment_pieces;
    private ListPiecesDetailAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pieces_detail);
        initUI();
        initEvent();
    }
    private void initUI()
    {
        txtTitle = findViewById(R.id.txtTitle);
        lnBack = findViewById(R.id.lnBack);
        rclPiecesDetail = findViewById(R.id.rclPiecesDetail);
        btnConfirm = findViewById(R.id.btnConfirm);
    }
    private void initEvent()
    {
        lnBack.setOnClickListener(this);
        txtTitle.setText(getResources().getString(R.string.shipment_pieces));
        // The list given to the adapter is the same object that is serialized on exit, so the
        // caller receives whatever state its pieces hold at that moment.
        shipment_pieces = PrepareData.shipment_pieces(getIntent().getStringExtra("data"));
        rclPiecesDetail.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ListPiecesDetailAdapter();
        adapter.addItem( shipment_pieces);
        rclPiecesDetail.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.lnBack:
                onBackPressed();
                break;
        }
    }

    /**
     * Overridden so that back navigation always returns RESULT_OK with the JSON list rather than
     * leaving with a cancelled result.
     */
    @Override
    public void onBackPressed(){
        Intent intent = new Intent();
        intent.putExtra("data", new Gson().toJson(shipment_pieces));
        setResult(RESULT_OK, intent);
        finish();
    }
}
