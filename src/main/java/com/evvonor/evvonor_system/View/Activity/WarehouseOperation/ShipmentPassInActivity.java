/*
 * Takes a tracking number, typed or scanned, checks it with the server and moves on to warehouse
 * booking. The check-point button and the check-tracking icon either ask the user to book without
 * a tracking number or call validateShipment, whose answer arrives in onResponse. A valid result
 * opens WarehouseBookingActivity with the validation model as JSON under request code 10. An
 * invalid one shows the error and loads the model into the list. The scanner returns under request
 * code 2 and fills the text field, and a RESULT_OK from booking closes this screen with RESULT_OK
 * as well.
 */
package com.evvonor.evvonor_system.View.Activity.WarehouseOperation;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.evvonor.evvonor_system.API.ApiAccess;
import com.evvonor.evvonor_system.API.ParamsModel.ParamsValidateShipmentModel;
import com.evvonor.evvonor_system.Adapter.ListShipmentValidateAdapter;
import com.evvonor.evvonor_system.Custom.AppUtil;
import com.evvonor.evvonor_system.Interface.OnItemCount;
import com.evvonor.evvonor_system.Interface.OnResponse;
import com.evvonor.evvonor_system.Local.PrepareData;
import com.evvonor.evvonor_system.Model.WarehouseBookingSuccess.WarehouseValidateModel;
import com.evvonor.evvonor_system.R;
import com.evvonor.evvonor_system.View.Activity.BaseActivity;
import com.evvonor.evvonor_system.View.Activity.Shipment.ScanTrackingActivity;

import java.util.ArrayList;

public class ShipmentPassInActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout lnBack;
    private ImageView imgScan, imgFunction, rlCheckTracking, imgListing;
    private TextView txtTitle;
    private EditText edtTracking;
    private RecyclerView rclListTrackingNumber;
    private ListShipmentValidateAdapter listShipmentImageAdapter;
    private WarehouseValidateModel model;
    private Button btnUpdateCheckPoint;
    /**
     * Handles every validation request and dismisses the dialog that validateShipment showed, so
     * builder must be created in initEvent before any request is sent.
     */
    private OnResponse onResponse = new OnResponse() {
        @Override
        public void onResponded(boolean isSuccess, String response) {
            // The body is parsed before isSuccess is checked. This local model shadows the field
            // of the same name, so the field keeps the empty model set in initEvent.
            WarehouseValidateModel model = PrepareData.warehouseValidateModel(response);
            builder.dismiss();
            if (isSuccess) {
                // The call can succeed while the server still rejects the number;
                // model.isSuccess() decides between booking and showing the error from
                // getErrors().
                if (model.isSuccess())
                    startActivityForResult(new Intent(ShipmentPassInActivity.this, WarehouseBookingActivity.class).putExtra("data", new Gson().toJson(model)), 10);
                else {
                    AppUtil.showAlert(ShipmentPassInActivity.this, "", "" + model.getErrors().getError_message());
                    // The rejected model is loaded into the list together with onItemCount, and
                    // then the adapter is told to redraw.
                    listShipmentImageAdapter.addItem(model, onItemCount);
                    listShipmentImageAdapter.notifyDataSetChanged();
                }
            } else {
                AppUtil.showAlert(ShipmentPassInActivity.this, "", "" + response);
            }
        }
    };
    /**
     * Called by the adapter with a position. It rewrites the title as that position, a vertical
     * bar, and success_item, which starts at 0.
     */
    private OnItemCount onItemCount = new OnItemCount() {
        @Override
        public void OnItem(int position) {
            int success_item = 0;
            for (int i = 0; i < model.getPayload().getData().getData().size(); i++) {

            }
            txtTitle.setText(position + " | " + success_item);
        }
    };
    private Dialog builder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shipment_pass_in);
        initUI();
        initEvent();
    }

    private void initUI() {
        txtTitle = findViewById(R.id.txtTitle);
        lnBack = findViewById(R.id.lnBack);
        imgScan = findViewById(R.id.imgScan);
        imgFunction = findViewById(R.id.imgFunction);
        edtTracking = findViewById(R.id.edtTracking);
        rclListTrackingNumber = findViewById(R.id.rclListTrackingNumber);
        btnUpdateCheckPoint = findViewById(R.id.btnUpdateCheckPoint);
        rlCheckTracking = findViewById(R.id.rlCheckTracking);
        imgListing = findViewById(R.id.imgListing);
    }

    private void initEvent() {
        txtTitle.setText(getIntent().getExtras().getString("title"));
        imgFunction.setVisibility(View.VISIBLE);
        // The dialog has to exist before any click can reach validateShipment, which shows it.
        builder = AppUtil.showAlert(this);
        imgFunction.setImageDrawable(getResources().getDrawable(R.drawable.ic_bluetooth_printer));
        lnBack.setOnClickListener(this);
        imgScan.setOnClickListener(this);
        imgFunction.setOnClickListener(this);
        btnUpdateCheckPoint.setOnClickListener(this);
        rlCheckTracking.setOnClickListener(this);
        imgListing.setOnClickListener(this);
        imgListing.setVisibility(View.VISIBLE);
        listShipmentImageAdapter = new ListShipmentValidateAdapter();
        imgFunction.setVisibility(View.VISIBLE);
        rclListTrackingNumber.setLayoutManager(new LinearLayoutManager(this));
        // An empty model is given to the adapter so the list is bound before any validation has
        // run.
        model = new WarehouseValidateModel();
        listShipmentImageAdapter.addItem(model, onItemCount);
        rclListTrackingNumber.setAdapter(listShipmentImageAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnUpdateCheckPoint:
                // An empty field does not block booking. The user is asked to confirm; confirming
                // opens WarehouseBookingActivity with no 'data' extra under request code 10, and
                // the other button does nothing.
                if (edtTracking.getText().toString().isEmpty())
                    AppUtil.showAlert(this, "Tracking number", "You booking without local tracking", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startActivityForResult(new Intent(ShipmentPassInActivity.this, WarehouseBookingActivity.class), 10);
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
                else
                    validateShipment();
                break;
            case R.id.imgFunction:
                startActivity(new Intent(this, WarehouseListShipmentActivity.class));
                break;
            case R.id.imgListing:
                startActivity(new Intent(this, WarehouseListingActivity.class));
                break;
            case R.id.imgScan:
                AppUtil.hideKeyboard(this);
                // The scanner is started with 'check' set to 1. Request code 2 routes the scanned
                // text back into edtTracking in onActivityResult.
                startActivityForResult(new Intent(this, ScanTrackingActivity.class).putExtra("check", 1), 2);
                break;
            case R.id.lnBack:
                onBackPressed();
                break;
            case R.id.rlCheckTracking:
                // This is the same branch as the check-point button, so both controls lead to the
                // same confirm-or-validate path.
                if (edtTracking.getText().toString().isEmpty())
                    AppUtil.showAlert(this, "Tracking number", "You booking without local tracking", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startActivityForResult(new Intent(ShipmentPassInActivity.this, WarehouseBookingActivity.class), 10);
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
                else
                    validateShipment();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 is the scanner. Its 'data' string replaces the field's text without
        // starting validation.
        if (requestCode == 2 && resultCode == RESULT_OK)
            edtTracking.setText(data.getStringExtra("data"));
        // Request code 10 covers both booking launches, with and without validation; RESULT_OK
        // there finishes this screen and reports RESULT_OK to its caller with an empty intent.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    /**
     * Shows the shared dialog, then sends the field's text as the first entry of the local
     * tracking number list. The dialog stays up until onResponse dismisses it.
     */
    private void validateShipment() {
        builder.show();
        ParamsValidateShipmentModel model = new ParamsValidateShipmentModel();
        ArrayList<String> list =  new ArrayList<>();
        list.add(edtTracking.getText().toString());
        list.add("");
        model.setLocal_tracking_numbers(list);
        ApiAccess.getInstance(this).getClAirDataService().validate_tracking(onResponse, model    );
    }
}
