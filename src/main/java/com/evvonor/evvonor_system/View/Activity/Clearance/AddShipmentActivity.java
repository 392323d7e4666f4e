/*
 * Lets the user build a list of shipments for a checkpoint update and then submit it. Tracking
 * numbers come from the text field (Enter key or check icon) or from the scanner screen, and are
 * looked up through the listing API. The first match is added to the top of the shipment list in
 * `model`. The adapter displays that same `model`, and check_point sends it with the device
 * location when one is available. `model` and the progress dialog `build` are shared by all
 * callbacks: `build` is shown before each request and dismissed first thing in both response
 * listeners.
 */
package com.evvonor.evvonor_system.View.Activity.Clearance;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.evvonor.evvonor_system.API.ApiAccess;
import com.evvonor.evvonor_system.API.ParamsModel.ParamsCheckPointModel;
import com.evvonor.evvonor_system.API.ParamsModel.ParamsListShipment;
import com.evvonor.evvonor_system.Adapter.ListShipmentImageAdapter;
import com.evvonor.evvonor_system.Custom.AppUtil;
import com.evvonor.evvonor_system.Custom.StaticData;
import com.evvonor.evvonor_system.Interface.OnItemCount;
import com.evvonor.evvonor_system.Interface.OnResponse;
import com.evvonor.evvonor_system.Local.PrepareData;
import com.evvonor.evvonor_system.Model.ShipmentListModel;
import com.evvonor.evvonor_system.Model.checkPoint.CheckPointModel;
import com.evvonor.evvonor_system.R;
import com.evvonor.evvonor_system.View.Activity.BaseActivity;
import com.evvonor.evvonor_system.View.Activity.CheckPoint.CompleteCheckPointActivity;
import com.evvonor.evvonor_system.View.Activity.Shipment.ScanTrackingActivity;

import java.util.ArrayList;

/**
 * The click handler for every tappable view set up in initEvent.
 */
public class AddShipmentActivity extends BaseActivity implements View.OnClickListener{

    private LinearLayout lnBack;
    private ImageView imgScan;
    private TextView txtTitle;

    private EditText edtTracking;
    private ImageView rlCheckTracking;
    private RecyclerView rclListTrackingNumber;
    private ListShipmentImageAdapter listShipmentImageAdapter;
    private Button btnUpdateCheckPoint;
    private FusedLocationProviderClient fusedLocationClient;
    /**
     * Page number sent with every listing request; nothing in this screen changes it from 1.
     */
    private int page = 1;

    /**
     * The checkpoint request being assembled. Its shipment list is what the adapter shows and what
     * check_point sends. It is replaced when request 1 returns RESULT_OK.
     */
    private ParamsCheckPointModel model;
    private ShipmentListModel shipmentListModel;

    /**
     * The progress dialog from AppUtil.showAlert. It has to exist before the first lookup, because
     * getShipmentListing shows it.
     */
    private Dialog build;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_shipment);
        initUI();
        initEvent();
    }

    private void initUI(){
        lnBack = (LinearLayout) findViewById(R.id.lnBack);
        imgScan = (ImageView) findViewById(R.id.imgScan);
        txtTitle = (TextView) findViewById(R.id.txtTitle);
        edtTracking = (EditText) findViewById(R.id.edtTracking);
        rlCheckTracking = (ImageView) findViewById(R.id.rlCheckTracking);
        rclListTrackingNumber = (RecyclerView) findViewById(R.id.rclListTrackingNumber);
        btnUpdateCheckPoint = (Button) findViewById(R.id.btnUpdateCheckPoint);
        // Only ACTION_DOWN of Enter starts a lookup, so one key press sends one request rather
        // than two. Returning true consumes the key.
        edtTracking.setOnKeyListener(new View.OnKeyListener()  {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN))
                {
                    AddShipment(edtTracking.getText().toString());
                    return true;
                }
                return false;
            }
        });

        // The location client is fetched again in onCheckPoint before it is used.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
    }

    private void initEvent(){
        lnBack.setOnClickListener(this);
        imgScan.setOnClickListener(this);
        btnUpdateCheckPoint.setOnClickListener(this);
        rlCheckTracking.setOnClickListener(this);
        // The dialog is created here, before any request can be started from the field or the
        // buttons.
        build = AppUtil.showAlert(this);
        listShipmentImageAdapter = new ListShipmentImageAdapter();
        rclListTrackingNumber.setLayoutManager(new LinearLayoutManager(this));
        // The starting list comes from StaticData.CheckPoint. The model and the onItemCount
        // callback, which writes the title, are handed to the adapter.
        model = PrepareData.paramsCheckPointModel(StaticData.CheckPoint);
        listShipmentImageAdapter.addItem(model , onItemCount);
        rclListTrackingNumber.setAdapter(listShipmentImageAdapter);

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()){

            case R.id.lnBack:
                onBackPressed();
                break;

            case R.id.rlCheckTracking:

                // Only logs whether location and GPS are enabled; the result does not affect the
                // lookup.
                String string = AppUtil.isLocationEnabled(AddShipmentActivity.this) + " , " + AppUtil.isGPSEnable(AddShipmentActivity.this);
                Log.e("string -----", string);

                if (!edtTracking.getText().toString().isEmpty()){
                    AddShipment(edtTracking.getText().toString());
                }


                break;

            case R.id.btnUpdateCheckPoint:

                // Submitting an empty list does nothing and shows no message.
                if (model.getShipment().size() > 0){
                    onCheckPoint();
                }

                break;

            case R.id.imgScan:
                AppUtil.hideKeyboard(this);
                // Request code 2: onActivityResult copies the "data" extra into the field and
                // looks it up.
                startActivityForResult(new Intent(AddShipmentActivity.this , ScanTrackingActivity.class)
                        .putExtra("check" , 1) , 2);


                break;
        }
    }

    /**
     * Returns focus to the field so the next entry lands there, then looks up whatever the field
     * currently holds.
     */
    private void AddShipment(String s){
        edtTracking.requestFocus();
        getShipmentListing();

    }

    @Override
    public void onBackPressed() {
        // Both the hardware back key and the back view come through here. The first listener
        // really leaves the screen; the second closes the prompt and stays.
        AppUtil.showAlertBack(AddShipmentActivity.this, "Do you want back?", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddShipmentActivity.super.onBackPressed();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    private void getShipmentListing(){
        if (edtTracking.getText().toString().isEmpty()){
            return;
        }
        ParamsListShipment params = new ParamsListShipment();
        // The same list goes into both tracking-number fields, so either kind of number can match.
        // With an empty field, no request is sent.
        if (!edtTracking.getText().toString().isEmpty()){
            ArrayList<String> s = new ArrayList<>();
            s.add(edtTracking.getText().toString());
            s.add("");
            params.setShipment_tracking_numbers(s);
            params.setLocal_tracking_numbers(s);
        }
        // The matching dismiss is the first step of onResponseListeners, on both success and
        // failure.
        build.show();
        ApiAccess.getInstance(this).getClAirDataService().getListingShipment(onResponseListeners , params , page);
    }
    /**
     * Handles the listing reply. On success it passes the body to prepareData; on failure it shows
     * the response text under the shipment title.
     */
    private OnResponse onResponseListeners = new OnResponse() {
        @Override
        public void onResponded(boolean success, String response) {
            build.dismiss();
            if (success){
                prepareData(response);
            }else {
                AppUtil.showAlertErrorMessage(AddShipmentActivity.this, "" + getResources().getString(R.string.shipment) , "" + response);
            }

        }
    };


    /**
     * Only the first shipment in the reply is used. For example, if the list already holds ids 7
     * and 12, a first result with id 12 shows the duplicate alert and adds nothing. A first result
     * with id 15 is added at index 0, so the newest entry sits on top.
     */
    private void prepareData(String response){
        shipmentListModel = PrepareData.shipmentListModel(response);
        if (shipmentListModel.getPayload().getData().getData().size() > 0){
            // The field is cleared as soon as there is a match, before the duplicate check, so a
            // duplicate entry is also wiped. An unknown number is left in place for correction.
            edtTracking.setText("");
            edtTracking.requestFocus();
            for (int i = 0 ; i < model.getShipment().size() ; i++){
                if (model.getShipment().get(i).getShipment_id() == shipmentListModel.getPayload().getData().getData().get(0).getShipment_id()){
                    AppUtil.showAlertErrorMessage(AddShipmentActivity.this, "" + getResources().getString(R.string.shipment) , getResources().getString(R.string.duplicate));
                    return;
                }

            }

            ParamsCheckPointModel.Shipment shipment = new ParamsCheckPointModel.Shipment();
            shipment.setShipment_tracking_number(shipmentListModel.getPayload().getData().getData().get(0).getShipment_tracking_number());
            shipment.setLocal_tracking_number(shipmentListModel.getPayload().getData().getData().get(0).getLocal_tracking_number());
            shipment.setWarehouse_label(shipmentListModel.getPayload().getData().getData().get(0).getWarehouse_label());
            shipment.setShipment_checkpoint_title(shipmentListModel.getPayload().getData().getData().get(0).getShipment_checkpoint_title());
            // A missing commodity or customer becomes an empty string rather than a null field.
            shipment.setCommodity(shipmentListModel.getPayload().getData().getData().get(0).getCommodity() == null ? "" : shipmentListModel.getPayload().getData().getData().get(0).getCommodity().getCommodity_title());
            shipment.setCustomer_name(shipmentListModel.getPayload().getData().getData().get(0).getCustomer() == null ? "" : shipmentListModel.getPayload().getData().getData().get(0).getCustomer().getCustomer_reference_remark());
            shipment.setPiece_amount(shipmentListModel.getPayload().getData().getData().get(0).getPiece_amount());
            shipment.setError_title("");
            // A new entry starts with no error and its pieces not accepted. onCheckPoint blocks
            // submission until check_pieces is true for any entry with more than one piece.
            shipment.setCheck_pieces(false);
            shipment.setShipment_id(shipmentListModel.getPayload().getData().getData().get(0).getShipment_id());

            model.getShipment().add(0 , shipment );
            // The changed model is handed to the adapter again so the list and the title reflect
            // the new entry.
            listShipmentImageAdapter.addItem(model , onItemCount);
        }else {
            edtTracking.requestFocus();
            // No match in the reply: the number is not in the system, and focus stays on the
            // field.
            AppUtil.showAlert(this, "" , getResources().getString(R.string.tracking_do_not_have_system));

        }

    }

    /**
     * Validation runs over every entry before sending. An entry with piece_amount 3 and
     * check_pieces false gets the "please accept pieces" error and blocks submission. An entry
     * with one piece always passes, and its old error is cleared.
     */
    private void onCheckPoint(){
        boolean isCheck = true;

        for (int i = 0; i < model.getShipment().size(); i++){
            if (model.getShipment().get(i).getPiece_amount() > 1 && !model.getShipment().get(i).isCheck_pieces()){
                isCheck = false;
                model.getShipment().get(i).setError_title(getResources().getString(R.string.please_accept_pieces));
            }else {
                model.getShipment().get(i).setError_title("");
            }
        }
        // The list is refreshed even when submission is blocked, so the new error titles appear.
        listShipmentImageAdapter.notifyDataSetChanged();
        if (isCheck){
            for (int i =  0 ; i < model.getShipment().size(); i++){
                for (int j = 0; j < model.getShipment().get(i).getCheckpoint_updated_image().size(); j++){
                    model.getShipment().get(i).getCheckpoint_updated_image().get(j).getFile_size();
                }
            }



            // This return comes before build.show(), so no dialog is left open when GPS is not
            // enabled.
            if (!AppUtil.enableGPS(this)){
                return;
            }

            build.show();
            // Without location permission the checkpoint is sent with the coordinates the model
            // already holds.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ApiAccess.getInstance(this).getClAirDataService().check_point(onResponseListener, model);
                return;
            }

            Log.e("String ----" , "data");
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
            // getLastLocation may give null. With a location, the coordinates are written into the
            // model before sending. With null or on failure, the model is sent as is. Every path
            // sends exactly one request, whose listener dismisses the dialog.
            fusedLocationClient.getLastLocation()
                    .addOnSuccessListener(this, new OnSuccessListener<Location>() {
                        @Override
                        public void onSuccess(Location location) {

                            if (location != null) {
                                model.setMap_latitude(location.getLatitude());
                                model.setMap_longitude(location.getLongitude());
                                ApiAccess.getInstance(AddShipmentActivity.this).getClAirDataService().check_point(onResponseListener, model);

                            }else {
                                ApiAccess.getInstance(AddShipmentActivity.this).getClAirDataService().check_point(onResponseListener, model);

                            }
                        }
                    })
                    .addOnFailureListener(this, new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            ApiAccess.getInstance(AddShipmentActivity.this).getClAirDataService().check_point(onResponseListener, model);
                        }
                    });




        }
    }

    /**
     * Handles the checkpoint reply. A successful call with isSuccess opens the completion screen
     * under request code 10. Otherwise it shows the server message and copies per-shipment errors
     * onto matching entries.
     */
    private OnResponse onResponseListener = new OnResponse() {
        @Override
        public void onResponded(boolean success, String response) {
            build.dismiss();
            CheckPointModel checkPointModel = PrepareData.checkPointModel(response);
            if (success){
                if (checkPointModel.isSuccess()){
                    startActivityForResult(new Intent(AddShipmentActivity.this , CompleteCheckPointActivity.class) , 10 );
                }else {
                    AppUtil.showAlert(AddShipmentActivity.this, "", "" + checkPointModel.getErrors().getError_message());
                    // Each error row is matched to entries by shipment_id. A null message clears
                    // the entry's error title.
                    for (int i = 0 ; i < checkPointModel.getPayload().getData().getData().size(); i++){
                        for (int j = 0 ;j < model.getShipment().size(); j++) {
                            if (model.getShipment().get(j).getShipment_id() == checkPointModel.getPayload().getData().getData().get(i).getShipment_id()) {
                                model.getShipment().get(j).setError_title(checkPointModel.getPayload().getData().getData().get(i).getError_message() == null ? "" : checkPointModel.getPayload().getData().getData().get(i).getError_message());
                            }
                        }
                    }
                    listShipmentImageAdapter.notifyDataSetChanged();
                }

            }else {
                AppUtil.showAlertErrorMessage(AddShipmentActivity.this, "" + getResources().getString(R.string.shipment) , "" + response);
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK){
            // The model is rebuilt from StaticData.CheckPoint and rebound, replacing the list
            // built so far.
            model = PrepareData.paramsCheckPointModel(StaticData.CheckPoint);
            listShipmentImageAdapter.addItem(model  , onItemCount);
        }else if (requestCode == 2 && resultCode == RESULT_OK){
            edtTracking.setText(data.getStringExtra("data"));
            // Runs the same lookup as typing, so an empty scanned value sends no request.
            getShipmentListing();

        }else if (requestCode == 10 && resultCode == RESULT_OK){
            Intent resultIntent = new Intent();
            // Passes the completion screen's "finish" value (1 if it is absent) back to this
            // screen's caller, then closes this screen too.
            resultIntent.putExtra("finish" , data.getIntExtra("finish" , 1));
            setResult(RESULT_OK , resultIntent);
            finish();
        }
    }

    /**
     * Writes "count | total pieces" into the title. For example, a count of 2 with entries of 2
     * and 3 pieces gives "2 | 5".
     */
    private OnItemCount onItemCount = new OnItemCount() {
        @Override
        public void OnItem(int count) {
            int sum = 0;
            for (int i = 0; i < model.getShipment().size(); i++){
                sum += model.getShipment().get(i).getPiece_amount();
            }
            txtTitle.setText(count + " | " + sum);
        }
    };
}
