/*
 * Parses the route list from the JSON it was given. The chosen entry fills the text views and
 * supplies the transit_route_id sent with checkpoint_transit_arrival. One progress dialog covers
 * the request and is dismissed as soon as any reply comes in. On success, the server's message
 * opens DepartureSuccessActivity with request code 10. When that screen returns RESULT_OK, this
 * one passes an int "data" extra back with RESULT_OK and closes.
 */
package com.evvonor.evvonor_system.View.Activity.Route;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evvonor.evvonor_system.API.ApiAccess;
import com.evvonor.evvonor_system.API.ParamsModel.ParamsCheckPointTransitAtModel;
import com.evvonor.evvonor_system.API.ResponeModel.Departure.ResponseConfirmDeparture;
import com.evvonor.evvonor_system.API.ResponeModel.Departure.ResponseDepartListModel;
import com.evvonor.evvonor_system.Custom.AppUtil;
import com.evvonor.evvonor_system.Interface.OnResponse;
import com.evvonor.evvonor_system.Local.PrepareData;
import com.evvonor.evvonor_system.R;
import com.evvonor.evvonor_system.View.Activity.BaseActivity;

/**
 * Shows one route taken from the JSON list in the "data" extra, picked by "position", and records
 * the truck's arrival at the next branch of that route once the checkbox is ticked. The server
 * answers which branch it was; the answer is shown on DepartureSuccessActivity.
 */
public class ConfirmTransitInActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout lnBack;
    private TextView txtTitle;
    private TextView txtReferenceCode, txtServiceID, txtOriginBranch, txtDestinationBranch, txtVehicle, txtDriver;
    private CheckBox cbConfirm;
    private Button btnNext;
    /**
     * Reused for each request: shown before the call and dismissed first thing in the listener.
     */
    private Dialog dialog;
    /**
     * Index into the parsed route list. It defaults to 0 when the extra is missing.
     */
    private int position;
    /**
     * Parsed once in initEvent and read again by onSubmitted, so the same entry is both shown and
     * sent.
     */
    private ResponseDepartListModel responseDepartListModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_transit_in);
        initUI();
        initEvent();
    }

    private void initUI() {
        lnBack = (LinearLayout) findViewById(R.id.lnBack);
        txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtReferenceCode = (TextView) findViewById(R.id.txtReferenceCode);
        txtServiceID = (TextView) findViewById(R.id.txtServiceID);
        txtOriginBranch = (TextView) findViewById(R.id.txtOriginBranch);
        txtDestinationBranch = (TextView) findViewById(R.id.txtDestinationBranch);
        txtVehicle = (TextView) findViewById(R.id.txtVehicle);
        txtDriver = (TextView) findViewById(R.id.txtDriver);
        cbConfirm = (CheckBox) findViewById(R.id.cbConfirm);
        btnNext = (Button) findViewById(R.id.btnNext);
        txtTitle.setText(getResources().getString(R.string.confirm_arrival));
    }

    private void initEvent() {
        dialog = AppUtil.showAlert(this);
        btnNext.setOnClickListener(this);
        lnBack.setOnClickListener(this);
        position = getIntent().getIntExtra("position", 0);
        // The extra must parse and hold an entry at position, because getData indexes into it
        // straight away.
        responseDepartListModel = PrepareData.responseDepartListModel(getIntent().getStringExtra("data"));
        getData();
    }

    private void getData() {
        ResponseDepartListModel.Route route = responseDepartListModel.getPayload().getData().getData().get(position);
        txtReferenceCode.setText(route.getTransit_route_reference_code());
        txtServiceID.setText(route.getTransit_route_service());
        // Nested parts may be absent, so each shows empty text instead of reading through null.
        // The vehicle shows its code and plate on two lines.
        txtOriginBranch.setText(route.getOrigin_branch() != null ? route.getOrigin_branch().getBranch_code() : "");
        txtDestinationBranch.setText(route.getDestination_branch() != null ? route.getDestination_branch().getBranch_code() : "");
        txtVehicle.setText(route.getVehicle() != null ? route.getVehicle().getVehicle_reference_code() +
                "\n" + route.getVehicle().getVehicle_plate_number() : "");
        txtDriver.setText(route.getDriver() != null ? route.getDriver().getUsername() : "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lnBack:
                onBackPressed();
                break;
            case R.id.btnNext:
                onSubmitted();
                break;
        }
    }

    private void onSubmitted() {
        // Nothing is sent until the box is ticked. A tap without it only shows a short toast.
        if (!cbConfirm.isChecked()) {
            Toast.makeText(this, getResources().getString(R.string.please_confirm), Toast.LENGTH_SHORT).show();
        } else {
            dialog.show();
            ParamsCheckPointTransitAtModel model = new ParamsCheckPointTransitAtModel();
            // Only the route id goes into the request body, read again from the same parsed list
            // by position.
            model.setTransit_route_id(responseDepartListModel.getPayload().getData().getData().get(position).getTransit_route_id());
            ApiAccess.getInstance(this).getClAirDataService().checkpoint_transit_arrival(onResponseListener, model);
        }
    }

    private OnResponse onResponseListener = new OnResponse() {
        @Override
        public void onResponded(boolean isSuccess, String string) {
            // Dismissed before any branch, so the dialog never stays up whatever the outcome.
            dialog.dismiss();
            if (isSuccess) {
                ResponseConfirmDeparture response = PrepareData.responseConfirmDeparture(string);
                // A body that does not parse shows a generic contact-IT alert instead of its raw
                // text.
                if (response == null) {
                    AppUtil.showAlertErrorMessage(ConfirmTransitInActivity.this, "", getResources().getString(R.string.please_contact_it));
                } else if (response.isSuccess()) {
                    // On success, the error_message field carries the confirmation text shown on
                    // the success screen. Request code 10 is what onActivityResult matches.
                    startActivityForResult(new Intent(ConfirmTransitInActivity.this, DepartureSuccessActivity.class)
                            .putExtra("message", response.getErrors().getError_message()), 10);
                } else {
                    AppUtil.showAlertErrorMessage(ConfirmTransitInActivity.this, getResources().getString(R.string.confirm_arrival) + "", response.getErrors().getError_message() + "");
                }
            } else {
                // A failed call shows whatever text the service passed in string.
                AppUtil.showAlertErrorMessage(ConfirmTransitInActivity.this, getResources().getString(R.string.data) + "", string + "");
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK from the success screen closes this one, and its back handling always
        // returns RESULT_OK. It sends an empty intent, so the forwarded "data" reads as 0.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            Intent intent = new Intent();
            intent.putExtra("data", data.getIntExtra("data", 0));
            setResult(RESULT_OK, intent);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
