/*
 * Lists the shipment services the user can book and fetches them from the server when the screen
 * opens. initEvent binds the adapter to an empty model and the "data" extra, wires the back button
 * and starts the request. The response callback parses the reply, hands it to the adapter and,
 * when exactly one service comes back, opens the booking screen for it directly. A RESULT_OK from
 * that booking screen is forwarded to this screen's caller as an int "data" extra, and this screen
 * then closes.
 */
package com.evvonor.evvonor_system.View;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvonor.evvonor_system.API.ApiAccess;
import com.evvonor.evvonor_system.API.ParamsModel.ParamsGetCurrency;
import com.evvonor.evvonor_system.Adapter.ListShipmentServiceAdapter;
import com.evvonor.evvonor_system.Custom.AppUtil;
import com.evvonor.evvonor_system.Interface.OnResponse;
import com.evvonor.evvonor_system.Local.PrepareData;
import com.evvonor.evvonor_system.Model.ShipmentService.ServiceModel;
import com.evvonor.evvonor_system.Model.ShipmentService.ShipmentServiceModel;
import com.evvonor.evvonor_system.R;
import com.evvonor.evvonor_system.View.Activity.BaseActivity;
import com.evvonor.evvonor_system.View.Activity.Booking.DomesticBookingActivity;

public class CreateShipmentListActivity extends BaseActivity implements View.OnClickListener{
    private RecyclerView rclListCreateBooking;
    private ListShipmentServiceAdapter adapter;
    /**
     * Starts as an empty model so the adapter has something to bind before the server reply
     * arrives; replaced in onResponse.
     */
    private ShipmentServiceModel model;
    private LinearLayout lnBack, lnExport, lnDomesticBooking;
    private TextView txtTitle;
    /**
     * Dialog from AppUtil.showAlert(this), shown while the service request runs and dismissed as
     * soon as the callback fires.
     */
    private Dialog builder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_shipment_list);
        // initUI must run first because initEvent uses the views, adapter, model and dialog it
        // creates.
        initUI();
        initEvent();
    }

    private void initUI() {
        rclListCreateBooking = findViewById(R.id.rclListCreateBooking);
        lnBack = findViewById(R.id.lnBack);
        lnExport = findViewById(R.id.lnExport);
        txtTitle = findViewById(R.id.txtTitle);
        lnDomesticBooking = findViewById(R.id.lnDomesticBooking);
        adapter = new ListShipmentServiceAdapter();
        model = new ShipmentServiceModel();
        builder = AppUtil.showAlert(this);
    }


    /**
     * Sends the service request with a newly built ParamsGetCurrency; the result comes back
     * through onResponse.
     */
    private void createShipment(){
        ParamsGetCurrency paramsGetCurrency = new ParamsGetCurrency();
        builder.show();
        ApiAccess.getInstance(this).getClAirDataService().
                getShipmentService(onResponse, paramsGetCurrency);
    }

    /**
     * A true status means message holds the response body to parse; otherwise message is shown to
     * the user as an alert.
     */
    private OnResponse onResponse = new OnResponse() {
        @Override
        public void onResponded(boolean status, String message) {
            builder.dismiss();
            if(status){
                model = PrepareData.serviceModel(message);
                // Passes the parsed model to the adapter with the same "data" extra that initEvent
                // used.
                adapter.addItem(model, getIntent().getStringExtra("data"));

                // With a single service available, go straight to its booking screen
                if(model.getPayload().getData().getData().size() == 1){
                    Intent intent = new Intent(CreateShipmentListActivity.this, DomesticBookingActivity.class);
                    intent.putExtra("service_id", ((ServiceModel) model.getPayload().getData().getData().get(0)).getShipment_service_id());
                    intent.putExtra("service_code", ((ServiceModel) model.getPayload().getData().getData().get(0)).getShipment_service_code());
                    intent.putExtra("service_title", ((ServiceModel) model.getPayload().getData().getData().get(0)).getShipment_service_title());
                    // Request code 0 is the one onActivityResult checks for.
                    startActivityForResult(intent, 0);
                }
            }else {
                AppUtil.showAlert(CreateShipmentListActivity.this, "", ""+message);
            }
        }
    };
    private void initEvent() {
        rclListCreateBooking.setLayoutManager(new LinearLayoutManager(CreateShipmentListActivity.this));
        // The model is still empty here, so the list fills only after onResponse parses the reply.
        adapter.addItem(model, getIntent().getStringExtra("data"));
        rclListCreateBooking.setAdapter(adapter);
        txtTitle.setText(getIntent().getExtras().getString("title"));
        lnDomesticBooking.setOnClickListener(this);
        lnExport.setOnClickListener(this);
        lnBack.setOnClickListener(this);
        createShipment();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lnBack:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode,int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // Only a RESULT_OK from the screen started with request code 0 is handled; any other
        // result leaves this screen open.
        if (requestCode  == 0 && resultCode == RESULT_OK){
            Intent intent = new Intent();
            // Forwards the booking screen's int "data" result, defaulting to 0 when it is absent.
            intent.putExtra("data", data.getIntExtra("data", 0));
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
