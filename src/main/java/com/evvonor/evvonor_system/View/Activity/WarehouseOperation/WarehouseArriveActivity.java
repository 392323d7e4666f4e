/*
 * Runs a warehouse checkpoint screen where the user adds shipments by typing or scanning a
 * tracking number. Each number is looked up through the listing API and added to a shared
 * ParamsCheckPointModel that a RecyclerView shows. Submitting first checks that multi-piece
 * shipments are confirmed. Then, depending on the checkpoint id from the "data" extra, it asks the
 * server to collect money, hands off to a proof-of-delivery image screen, or posts the checkpoint
 * directly. Follow-up screens share the model through the static JSON string StaticData.CheckPoint
 * and report back through onActivityResult with request codes 2, 3 and 10.
 */
package com.evvonor.evvonor_system.View.Activity.WarehouseOperation;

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
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.gson.Gson;
import com.evvonor.evvonor_system.API.ApiAccess;
import com.evvonor.evvonor_system.API.ParamsModel.ParamsCheckPointModel;
import com.evvonor.evvonor_system.API.ParamsModel.ParamsCollectMoney;
import com.evvonor.evvonor_system.API.ParamsModel.ParamsListShipment;
import com.evvonor.evvonor_system.Adapter.ListShipmentImageAdapter;
import com.evvonor.evvonor_system.Custom.AppUtil;
import com.evvonor.evvonor_system.Custom.StaticData;
import com.evvonor.evvonor_system.Interface.OnItemCount;
import com.evvonor.evvonor_system.Interface.OnResponse;
import com.evvonor.evvonor_system.Local.PrepareData;
import com.evvonor.evvonor_system.Model.Authentication.Function_params;
import com.evvonor.evvonor_system.Model.Authentication.LoginModel;
import com.evvonor.evvonor_system.Model.ShipmentListModel;
import com.evvonor.evvonor_system.Model.checkPoint.CheckPointModel;
import com.evvonor.evvonor_system.R;
import com.evvonor.evvonor_system.View.Activity.BaseActivity;
import com.evvonor.evvonor_system.View.Activity.CheckPoint.CheckPointReceivePaymentActivity;
import com.evvonor.evvonor_system.View.Activity.CheckPoint.CompleteCheckPointActivity;
import com.evvonor.evvonor_system.View.Activity.CheckPoint.UserUpdateInformationActivity;
import com.evvonor.evvonor_system.View.Activity.POD.FreightTransactionActivity;
import com.evvonor.evvonor_system.View.Activity.POD.ProofOfDeliveryImageActivity;
import com.evvonor.evvonor_system.View.Activity.Shipment.ScanTrackingActivity;

import java.util.ArrayList;

/**
 * A single click dispatcher serves the back row, scanner icon, manual check icon, submit button,
 * information icon and listing icon; the network callbacks below are fields so that each request
 * type has its own response path.
 */
public class WarehouseArriveActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout lnBack;
    private ImageView imgScan;
    private TextView txtTitle;
    private EditText edtTracking;
    private ImageView rlCheckTracking;
    private RecyclerView rclListTrackingNumber;
    private Button btnUpdateCheckPoint;
    private ImageView imgFunction,imgListing;


    /**
     * Parsed from the "data" extra; it supplies the checkpoint id that selects every branch below,
     * the summary payment status sent with collectMoney, and whether a remark is required.
     */
    private Function_params function_params;
    private FusedLocationProviderClient fusedLocationClient;
    private ListShipmentImageAdapter listShipmentImageAdapter;
    /**
     * The request body being built on this screen; its shipment list is what the adapter displays,
     * what submit validates and what is serialized into StaticData.CheckPoint before handing off.
     */
    private ParamsCheckPointModel model;

    /**
     * Only set from the user update screen's result and sent back to it on the next visit; nothing
     * else here reads it.
     */
    private String address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound in initUI before initEvent attaches listeners and the adapter to
        // them.
        setContentView(R.layout.activity_warehouse_arrive);
        initUI();
        initEvent();
    }


    private void initUI() {
        // Resets the shared checkpoint JSON to an empty object so the model built in initEvent
        // starts with no shipments left over from an earlier screen.
        StaticData.CheckPoint = "{}";
        lnBack = findViewById(R.id.lnBack);
        imgScan = findViewById(R.id.imgScan);
        txtTitle = findViewById(R.id.txtTitle);
        edtTracking = findViewById(R.id.edtTracking);
        rlCheckTracking = findViewById(R.id.rlCheckTracking);
        rclListTrackingNumber = findViewById(R.id.rclListTrackingNumber);
        btnUpdateCheckPoint = findViewById(R.id.btnUpdateCheckPoint);
        imgFunction = findViewById(R.id.imgFunction);
        imgListing = findViewById(R.id.imgListing);

        // One progress dialog is reused for every API call: it is shown just before a request and
        // dismissed at the start of each response handler.
        build = AppUtil.showAlert(this);
        edtTracking.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // If the event is a key-down event on the "enter" button
                if ((keyCode == KeyEvent.KEYCODE_ENTER) &&
                        (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    // Enter with an empty field is still consumed (returns true) but sends no
                    // request.
                    if (!edtTracking.getText().toString().isEmpty()) {
                        AddShipment(edtTracking.getText().toString());
                    }
                    return true;
                }
                return false;
            }
        });
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
    }

    private void initEvent() {
        // This title is replaced by the "count | pieces" text as soon as the item-count callback
        // fires.
        txtTitle.setText(getIntent().getExtras().getString("title"));
        // function_params is parsed before the "null" check below, so the check only decides
        // whether the model gets the user's contact fields.
        function_params = PrepareData.function_params(getIntent().getStringExtra("data"));
        lnBack.setOnClickListener(this);
        imgScan.setOnClickListener(this);
        btnUpdateCheckPoint.setOnClickListener(this);
        rlCheckTracking.setOnClickListener(this);
        imgFunction.setOnClickListener(this);
        imgListing.setOnClickListener(this);

        listShipmentImageAdapter = new ListShipmentImageAdapter();
        imgFunction.setVisibility(View.VISIBLE);
        rclListTrackingNumber.setLayoutManager(new LinearLayoutManager(this));

        // On first entry this yields an empty model because initUI reset the string; when
        // initEvent is re-run after a request-10 result, it restores whatever model the follow-up
        // screen stored there.
        model = PrepareData.paramsCheckPointModel(StaticData.CheckPoint);
        // The adapter receives the whole model plus onItemCount, the callback that updates the
        // title counts and the listing icon.
        listShipmentImageAdapter.addItem(model, onItemCount);
        rclListTrackingNumber.setAdapter(listShipmentImageAdapter);

        // The remark comes from the launching intent and can later be replaced by the user update
        // screen's result.
        model.setRemark_description(getIntent().getStringExtra("remark_description"));
        imgFunction.setImageDrawable(getResources().getDrawable(R.drawable.ic_more_information));

        // An extra holding the literal text "null" means no checkpoint function is available; the
        // alert's button runs onBackPressed, which itself asks for confirmation.
        if(getIntent().getStringExtra("data").equals("null")){
            AppUtil.showAlert(this, "You can't do this check point", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }else {

            model.setShipment_checkpoint_id(function_params.getShipment_checkpoint_id());
            // Checkpoint contact defaults to the logged-in user's full name, phone and id; the
            // user update screen (request 3) may replace name and phone.
            model.setCheckpoint_contact_person(loginModel.getPayload().getData().getUser().getFirst_name() + " " + loginModel.getPayload().getData().getUser().getLast_name());
            model.setCheckpoint_contact_phone(loginModel.getPayload().getData().getUser().getContact_phone());
            model.setCheckpoint_by(loginModel.getPayload().getData().getUser().getUser_id());
            model.setWarehouse_label(getIntent().getStringExtra("warehouse_label"));
            // Forwarded as "required_remark" to the user update screen.
            required = function_params.getRequired_remark_description();

        }

    }

    /**
     * Holds the required-remark flag from function_params; it stays 0 when the "data" extra is
     * "null".
     */
    private int required;

    @Override
    public void onBackPressed() {
        // Leaving always goes through a confirmation; only the first listener calls the real back
        // behaviour, while the second listener does nothing.
        AppUtil.showAlertBack(this, "Do you want back?", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WarehouseArriveActivity.super.onBackPressed();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lnBack:
                onBackPressed();
                break;
            case R.id.imgScan:
                AppUtil.hideKeyboard(WarehouseArriveActivity.this);
                // Request code 2 returns the scanned text, which onActivityResult puts in the
                // field before running the same lookup as manual entry.
                startActivityForResult(new Intent(WarehouseArriveActivity.this, ScanTrackingActivity.class).putExtra("check", 1), 2);
                break;
            case R.id.rlCheckTracking:
                if (!edtTracking.getText().toString().isEmpty()) {
                    AddShipment(edtTracking.getText().toString());
                }
                break;
            case R.id.btnUpdateCheckPoint:
                // Submitting with no shipments only shows a toast and leaves the model untouched.
                if(model.getShipment().size() > 0){
                    onCheckPoint();
                }else {
                    Toast.makeText(WarehouseArriveActivity.this,"Please add tracking", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.imgFunction:

                // Sends the current contact, remark, location ids and location names to the update
                // screen; its result (request 3) writes them back into the model and the name
                // fields.
                startActivityForResult(new Intent(WarehouseArriveActivity.this, UserUpdateInformationActivity.class)
                        .putExtra("contact_person", model.getCheckpoint_contact_person())
                        .putExtra("contact_phone", model.getCheckpoint_contact_phone())
                        .putExtra("required_remark", required).
                                putExtra("remark_description", model.getRemark_description()).
                                putExtra("country_id", model.getCountry_id()).
                                putExtra("province_id", model.getProvince_id()).
                                putExtra("district_id", model.getDistrict_id()).
                                putExtra("commune_id", model.getCommune_id()).
                                putExtra("country", country)
                        .putExtra("province", province).
                        putExtra("district", district).putExtra("commune", commune)
                        .putExtra("address", address)
                        , 3);
                break;
            case R.id.imgListing:
                // Unlike submit, this skips piece validation and only asks the server for a
                // payment summary of the listed shipments.
                onCheckAmount();
                break;
        }
    }

    /**
     * The progress dialog created in initUI.
     */
    private Dialog build;
    /**
     * Page passed to the shipment listing request; it is 1 and nothing here changes it.
     */
    private int page = 1;

    private void AddShipment(String data) {
        // Keeps focus in the tracking field so a hardware scanner can send the next number without
        // a tap; the lookup itself reads the field's current text.
        edtTracking.requestFocus();
        getShipmentListing();

    }

    private ShipmentListModel shipmentListModel;
    /**
     * Initialized when the activity object is constructed, before onCreate, so
     * StaticData.DataLogin must already hold the login JSON when the activity is created.
     */
    private LoginModel loginModel = PrepareData.loginModel(StaticData.DataLogin);

    private void getShipmentListing() {
        // With an empty field no tracking filter is set and the listing is requested without one.
        ParamsListShipment paramsListShipment = new ParamsListShipment();
        if (!edtTracking.getText().toString().isEmpty()) {
            ArrayList<String> aSearch = new ArrayList<>();
            aSearch.add(edtTracking.getText().toString());
            // The search list holds the typed number plus an empty string, and the same list is
            // used as the filter for both the shipment and the local tracking numbers.
            aSearch.add("");
            paramsListShipment.setShipment_tracking_numbers(aSearch);
            paramsListShipment.setLocal_tracking_numbers(aSearch);
        }
        build.show();
        ApiAccess.getInstance(this).getClAirDataService().getListingShipment(onResponseListeners, paramsListShipment, page);
    }

    /**
     * Response path for the tracking lookup only; the similarly named onResponseListener below
     * handles checkpoint submissions.
     */
    private OnResponse onResponseListeners = new OnResponse() {
        @Override
        public void onResponded(boolean isSuccess, String jsonObject) {
            Log.e("string ----", "" + jsonObject);
            build.dismiss();
            if (isSuccess) {
                prepareData(jsonObject);
            } else {
                AppUtil.showAlert(WarehouseArriveActivity.this, "", "" + jsonObject);
            }
        }
    };

    /**
     * Only the first result of the lookup is used; a lookup with several matches adds just
     * data.get(0).
     */
    private void prepareData(String jsonObject) {
        shipmentListModel = PrepareData.shipmentListModel(jsonObject);
        if (shipmentListModel.getPayload().getData().getData().size() > 0) {
            // The field is cleared before the duplicate and customer checks, so a rejected number
            // is also removed from the input.
            edtTracking.setText("");
            edtTracking.requestFocus();
            for (int i = 0; i < model.getShipment().size(); i++) {
                // Duplicates are detected by shipment id, not tracking number, so the same
                // shipment found through its local tracking number is also rejected.
                if (model.getShipment().get(i).getShipment_id() == shipmentListModel.getPayload().getData().getData().get(0).getShipment_id()) {
                    AppUtil.showAlert(this, "Shipment", getResources().getString(R.string.duplicate));
                    return;
                }
            }
            // For checkpoint id 202019 every listed shipment must share one customer id; a result
            // with no customer counts as 0. Example: list holds customer 5, the new result has no
            // customer, so 5 != 0 and it is rejected.
            if (function_params.getShipment_checkpoint_id() == 202019) {
                if (model.getShipment().size() > 0) {
                    for (int i = 0; i < model.getShipment().size(); i++) {
                        if (model.getShipment().get(i).getCustomer_id() != (shipmentListModel.getPayload().getData().getData().get(0).getCustomer() == null ? 0 : shipmentListModel.getPayload().getData().getData().get(0).getCustomer().getCustomer_id())) {
                            AppUtil.showAlert(this, "Shipment", "Customer are different");
                            return;
                        }
                    }

                }
            }

            ParamsCheckPointModel.Shipment shipment = new ParamsCheckPointModel.Shipment();
            shipment.setShipment_tracking_number(shipmentListModel.getPayload().getData().getData().get(0).getShipment_tracking_number());
            shipment.setLocal_tracking_number(shipmentListModel.getPayload().getData().getData().get(0).getLocal_tracking_number());
            shipment.setWarehouse_label(shipmentListModel.getPayload().getData().getData().get(0).getWarehouse_label());
            shipment.setShipment_checkpoint_title(shipmentListModel.getPayload().getData().getData().get(0).getShipment_checkpoint_title());
            // Null commodity or customer objects become empty strings, and below a null customer
            // id becomes 0, so the row never depends on those objects being present.
            shipment.setCommodity(shipmentListModel.getPayload().getData().getData().get(0).getCommodity() == null ? "" : shipmentListModel.getPayload().getData().getData().get(0).getCommodity().getCommodity_title());
            shipment.setCustomer_name(shipmentListModel.getPayload().getData().getData().get(0).getCustomer() == null ? "" : shipmentListModel.getPayload().getData().getData().get(0).getCustomer().getCustomer_reference_remark());
            shipment.setPiece_amount(shipmentListModel.getPayload().getData().getData().get(0).getPiece_amount());
            shipment.setCustomer_id(shipmentListModel.getPayload().getData().getData().get(0).getCustomer() == null ? 0 : shipmentListModel.getPayload().getData().getData().get(0).getCustomer().getCustomer_id());
            shipment.setError_title("");
            // New rows start unconfirmed, so any shipment with more than one piece must be
            // confirmed in the list before submit passes validation.
            shipment.setCheck_pieces(false);
            shipment.setCod_value(shipmentListModel.getPayload().getData().getData().get(0).getCod_value());
            // A shipment with no COD currency object is recorded as "USD".
            shipment.setCod_currency_code(shipmentListModel.getPayload().getData().getData().get(0).getCod_currency() == null ? "USD" : shipmentListModel.getPayload().getData().getData().get(0).getCod_currency().getCurrency_code());
            shipment.setShipment_id(shipmentListModel.getPayload().getData().getData().get(0).getShipment_id());
            // Inserted at index 0 so the most recently added shipment appears at the top of the
            // list.
            model.getShipment().add(0, shipment);
            Log.e("string -----", "" + new Gson().toJson(model));
            listShipmentImageAdapter.addItem(model, onItemCount);
        } else {
            edtTracking.requestFocus();
            // Reached when the lookup succeeds but returns no rows.
            AppUtil.showAlert(WarehouseArriveActivity.this, "", getResources().getString(R.string.tracking_do_not_have_system));

        }

    }

    /**
     * Validation covers every row before any decision, so each row's error text reflects the
     * current state. Example: pieces 3 and unconfirmed gets the "accept pieces" error, while
     * pieces 1 or confirmed rows have their error cleared.
     */
    private void onCheckPoint() {
        Boolean isCheck = true;
        for (int i = 0; i < model.getShipment().size(); i++) {
            if (model.getShipment().get(i).getPiece_amount() > 1) {
                if (!model.getShipment().get(i).isCheck_pieces()) {
                    model.getShipment().get(i).setError_title(getResources().getString(R.string.please_accept_pieces));
                    isCheck = false;
                } else {
                    model.getShipment().get(i).setError_title("");
                }
            } else {
                model.getShipment().get(i).setError_title("");
            }
        }

        // Refreshes the list so the error texts set above appear even when submission stops here.
        listShipmentImageAdapter.notifyDataSetChanged();

        if (isCheck) {
            for (int i = 0; i < model.getShipment().size(); i++) {
                for (int j = 0; j < model.getShipment().get(i).getCheckpoint_updated_image().size(); j++) {
                    model.getShipment().get(i).getCheckpoint_updated_image().get(j).getFile_size();
                }

            }

            // For these two checkpoint ids the server is first asked whether payment must be
            // collected, sending only the shipment ids; onCollectMooney decides the next step.
            if (function_params.getShipment_checkpoint_id() == 202011 || function_params.getShipment_checkpoint_id() == 202019) {
                ParamsCollectMoney paramsCollectMoney = new ParamsCollectMoney();
                ArrayList<ParamsCollectMoney.Shipment> shipments = new ArrayList<>();
                for (int i = 0; i < model.getShipment().size(); i++) {
                    ParamsCollectMoney.Shipment shipment = new ParamsCollectMoney.Shipment();
                    shipment.setShipment_id(model.getShipment().get(i).getShipment_id());
                    shipments.add(shipment);
                }
                paramsCollectMoney.setSummary_payment_status(function_params.getSummary_payment_status());
                paramsCollectMoney.setShipment_checkpoint_id(function_params.getShipment_checkpoint_id());
                paramsCollectMoney.setShipment(shipments);
                build.show();
                ApiAccess.getInstance(this).getClAirDataService().collectMoney(onCollectMooney, paramsCollectMoney);
            } else if (function_params.getShipment_checkpoint_id() == 202018) {

                // The proof-of-delivery screen reads the model from this static string, so it must
                // be written before the screen starts; "cod_value" is passed as 0.
                StaticData.CheckPoint = new Gson().toJson(model);
                startActivityForResult(new Intent(this, ProofOfDeliveryImageActivity.class)
                                .putExtra("require", 1).putExtra("function_params", new Gson().toJson(function_params))
                                .putExtra("cod_value", 0)
                        , 10);


            } else {
                // Any other checkpoint id posts the model straight away, without location or
                // payment steps.
                build.show();
                ApiAccess.getInstance(this).getClAirDataService().check_point(onResponseListener, model);

            }

        }


    }

    /**
     * Builds the same collectMoney body as submit, but its response opens the freight transaction
     * screen instead of continuing the checkpoint.
     */
    private void onCheckAmount() {
        ParamsCollectMoney paramsCollectMoney = new ParamsCollectMoney();
        ArrayList<ParamsCollectMoney.Shipment> shipments = new ArrayList<>();
        for (int i = 0; i < model.getShipment().size(); i++) {
            ParamsCollectMoney.Shipment shipment = new ParamsCollectMoney.Shipment();
            shipment.setShipment_id(model.getShipment().get(i).getShipment_id());
            shipments.add(shipment);
        }
        paramsCollectMoney.setSummary_payment_status(function_params.getSummary_payment_status());
        paramsCollectMoney.setShipment_checkpoint_id(function_params.getShipment_checkpoint_id());
        paramsCollectMoney.setShipment(shipments);
        build.show();
        ApiAccess.getInstance(this).getClAirDataService().collectMoney(onCheckAmountResponse, paramsCollectMoney);
    }

    private OnResponse onCheckAmountResponse = new OnResponse() {
        @Override
        public void onResponded(boolean isSuccess, String jsonObject) {
            // The response is parsed before the success flag is checked; on a transport failure
            // the raw string is shown instead.
            CheckPointModel checkPointModel = PrepareData.checkPointModel(jsonObject);
            build.dismiss();
            if (isSuccess) {

                if (checkPointModel.isSuccess()) {
                    // The payment summary and function params travel as JSON extras; the result
                    // comes back under request code 10 like the other follow-up screens.
                    startActivityForResult(new Intent(WarehouseArriveActivity.this, FreightTransactionActivity.class)
                            .putExtra("summary_payment", new Gson().toJson(checkPointModel.getPayload().getData().getSummary_payment()))
                            .putExtra("function_params", new Gson().toJson(function_params)), 10);
                } else {
                    AppUtil.showAlert(WarehouseArriveActivity.this, "", "" + checkPointModel.getErrors().getError_message());
                }
            } else {
                AppUtil.showAlert(WarehouseArriveActivity.this, "", "" + jsonObject);
            }
        }
    };

    private OnResponse onCollectMooney = new OnResponse() {
        @Override
        public void onResponded(boolean isSuccess, String jsonObject) {
            // Decides the next step after collectMoney: a receive_payment_status of 0 means no
            // payment step, any other value loads the payment summary into the model first.
            CheckPointModel checkPointModel = PrepareData.checkPointModel(jsonObject);
            build.dismiss();
            if (isSuccess) {
                if (checkPointModel.isSuccess()) {
                    if (checkPointModel.getPayload().getData().getReceive_payment_status() == 0) {
                        if (function_params.getShipment_checkpoint_id() == 202019) {
                            // For 202019 with no payment, the model is stored for the
                            // proof-of-delivery screen, which is started without the "require"
                            // extra that the payment branch below sends.
                            StaticData.CheckPoint = new Gson().toJson(model);

                            startActivityForResult(new Intent(WarehouseArriveActivity.this, ProofOfDeliveryImageActivity.class)
                                            .putExtra("summary_payment", new Gson().toJson(checkPointModel.getPayload().getData().getSummary_payment()))
                                            .putExtra("function_params", new Gson().toJson(function_params))
                                    , 10);

                        } else {
                            // The progress dialog is shown before the permission check. If neither
                            // location permission is granted, check_point is sent with the map
                            // coordinates the model already holds.
                            build.show();
                            if (ActivityCompat.checkSelfPermission(WarehouseArriveActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(WarehouseArriveActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                                ApiAccess.getInstance(WarehouseArriveActivity.this).getClAirDataService().check_point(onResponseListener, model);
                                return;
                            }
                            fusedLocationClient.getLastLocation()
                                    .addOnSuccessListener(WarehouseArriveActivity.this, new OnSuccessListener<Location>() {
                                        @Override
                                        public void onSuccess(Location location) {
                                            // Only a non-null last known location updates the
                                            // coordinates; a null location or a failed lookup
                                            // still submits, keeping whatever coordinates the
                                            // model held.
                                            if (location != null) {
                                                // Logic to handle location object
                                                model.setMap_latitude(location.getLatitude());
                                                model.setMap_longitude(location.getLongitude());
                                                ApiAccess.getInstance(WarehouseArriveActivity.this).getClAirDataService().check_point(onResponseListener, model);

                                            } else {
                                                ApiAccess.getInstance(WarehouseArriveActivity.this).getClAirDataService().check_point(onResponseListener, model);

                                            }
                                        }
                                    })
                                    .addOnFailureListener(WarehouseArriveActivity.this, new OnFailureListener() {
                                        @Override
                                        public void onFailure(Exception e) {
                                            ApiAccess.getInstance(WarehouseArriveActivity.this).getClAirDataService().check_point(onResponseListener, model);
                                        }
                                    });
                        }


                    } else {
                        // The amount to receive is freight plus COD from the summary, e.g. freight
                        // 10 and COD 5 give a total of 15, recorded in the freight currency with
                        // its buy-in rate.
                        model.setTotal_amount(checkPointModel.getPayload().getData().getSummary_payment().getTotal_freight_value() + checkPointModel.getPayload().getData().getSummary_payment().getTotal_cod_value());
                        model.setReceived_payment_currency_id(checkPointModel.getPayload().getData().getSummary_payment().getFreight_currency().getCurrency_id());
                        model.setReceived_payment_currency_code(checkPointModel.getPayload().getData().getSummary_payment().getFreight_currency().getCurrency_code());
                        model.setBuy_in_rate(checkPointModel.getPayload().getData().getSummary_payment().getFreight_currency().getBuy_in_rate());
                        model.setFright_value(checkPointModel.getPayload().getData().getSummary_payment().getTotal_freight_value());
                        model.setCod_value(checkPointModel.getPayload().getData().getSummary_payment().getTotal_cod_value());

                        // Stored after the amounts are set so the next screen sees them; for
                        // 202019 the proof-of-delivery screen gets require 1, and other ids go to
                        // the payment screen.
                        StaticData.CheckPoint = new Gson().toJson(model);
                        if (function_params.getShipment_checkpoint_id() == 202019) {
                            startActivityForResult(new Intent(WarehouseArriveActivity.this, ProofOfDeliveryImageActivity.class)
                                            .putExtra("summary_payment", new Gson().toJson(checkPointModel.getPayload().getData().getSummary_payment()))
                                            .putExtra("require", 1).putExtra("function_params", new Gson().toJson(function_params)),
                                    10);
                        } else {
                            startActivityForResult(new Intent(WarehouseArriveActivity.this, CheckPointReceivePaymentActivity.class)
                                            .putExtra("function_params", new Gson().toJson(function_params))
                                            .putExtra("summary_payment", new Gson().toJson(checkPointModel.getPayload().getData().getSummary_payment()))
                                    , 10);
                        }
                    }
                } else {
                    // On a server-side rejection the general message is shown, then per-shipment
                    // errors are copied onto matching rows by shipment id, with a null message
                    // clearing the row's error.
                    AppUtil.showAlert(WarehouseArriveActivity.this, "", "" + checkPointModel.getErrors().getError_message());
                    if (checkPointModel.getPayload().getData() != null) {
                        for (int i = 0; i < checkPointModel.getPayload().getData().getData().size(); i++) {
                            for (int j = 0; j < model.getShipment().size(); j++) {
                                if (model.getShipment().get(j).getShipment_id() == checkPointModel.getPayload().getData().getData().get(i).getShipment_id()) {
                                    model.getShipment().get(j).setError_title(checkPointModel.getPayload().getData().getData().get(i).getError_message() == null ? "" : checkPointModel.getPayload().getData().getData().get(i).getError_message());
                                }
                            }

                        }
                        // The list is refreshed only when per-shipment data came back.
                        listShipmentImageAdapter.notifyDataSetChanged();

                    }

                }


            } else {
                AppUtil.showAlert(WarehouseArriveActivity.this, "", "" + jsonObject);

            }
        }
    };

    /**
     * Handles every check_point submission; success opens the completion screen under request code
     * 10 so its "finish" result can close this screen too.
     */
    private OnResponse onResponseListener = new OnResponse() {
        @Override
        public void onResponded(boolean isSuccess, String jsonObject) {
            CheckPointModel checkPointModel = PrepareData.checkPointModel(jsonObject);
            build.dismiss();
            if (isSuccess) {
                if (checkPointModel.isSuccess()) {
                    startActivityForResult(new Intent(WarehouseArriveActivity.this, CompleteCheckPointActivity.class), 10);
                } else {
                    AppUtil.showAlert(WarehouseArriveActivity.this, "", "" + checkPointModel.getErrors().getError_message());
                    if (checkPointModel.getPayload().getData() != null) {
                        for (int i = 0; i < checkPointModel.getPayload().getData().getData().size(); i++) {
                            for (int j = 0; j < model.getShipment().size(); j++) {
                                if (model.getShipment().get(j).getShipment_id() == checkPointModel.getPayload().getData().getData().get(i).getShipment_id()) {
                                    model.getShipment().get(j).setError_title(checkPointModel.getPayload().getData().getData().get(i).getError_message() == null ? "" : checkPointModel.getPayload().getData().getData().get(i).getError_message());
                                }
                            }

                        }
                    }
                    // Unlike onCollectMooney, the list is refreshed here even when no per-shipment
                    // data is returned, which redraws rows with their current error text.
                    listShipmentImageAdapter.notifyDataSetChanged();
                }


            } else {
                AppUtil.showAlert(WarehouseArriveActivity.this, "", "" + jsonObject);

            }
        }
    };

    /**
     * Location names returned by the user update screen; the model keeps only the ids, so these
     * are kept here just to send back on the next visit to that screen.
     */
    private String country;
    private String province;
    private String district;
    private String commune;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 reloads the model from the shared JSON and gives the adapter the new
        // model object.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            model = PrepareData.paramsCheckPointModel(StaticData.CheckPoint);
            listShipmentImageAdapter.addItem(model, onItemCount);
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            // The scanned value replaces the field text and goes through the same lookup and
            // duplicate checks as typed input.
            edtTracking.setText(data.getStringExtra("data"));
            getShipmentListing();
        } else if (requestCode == 3 && resultCode == RESULT_OK) {
            model.setCheckpoint_contact_person(data.getStringExtra("contact_person"));
            model.setCheckpoint_contact_phone(data.getStringExtra("contact_phone"));
            // Missing id extras fall back to 0.
            model.setCountry_id(data.getIntExtra("country_id", 0));
            model.setProvince_id(data.getIntExtra("province_id", 0));
            model.setDistrict_id(data.getIntExtra("district_id", 0));
            model.setCommune_id(data.getIntExtra("commune_id", 0));
            country = data.getStringExtra("country");
            province = data.getStringExtra("province");
            district = data.getStringExtra("district");
            commune = data.getStringExtra("commune");
            model.setRemark_description(data.getStringExtra("remark_description"));
            address = data.getStringExtra("address");

        } else if (requestCode == 10 && resultCode == RESULT_OK) {
            // A missing "finish" extra defaults to 1, so this screen closes and forwards the value
            // to its caller; any other value rebuilds the screen through initEvent from the model
            // stored in StaticData.CheckPoint.
            if (data.getIntExtra("finish", 1) == 1) {
                Intent i = new Intent();
                i.putExtra("finish", data.getIntExtra("finish", 1));
                setResult(RESULT_OK, i);
                finish();
            } else {
                // initEvent re-attaches listeners, creates a new adapter and re-applies the login
                // contact fields, so contact edits from the update screen are replaced with the
                // login user's details.
                initEvent();
            }
        }
    }

    /**
     * Receives the row count the adapter reports and recomputes the piece total from the model
     * each time instead of keeping a running sum.
     */
    private OnItemCount onItemCount = new OnItemCount() {
        @Override
        public void OnItem(int count) {
            int total = 0;
            for (int i = 0; i < model.getShipment().size(); i++) {
                total += model.getShipment().get(i).getPiece_amount();
            }
            // Title format is "rows | pieces"; two shipments with 3 and 1 pieces show "2 | 4".
            txtTitle.setText(count + " | " + total);
            Log.e("String -----", function_params.getShipment_checkpoint_id() + " , " + count);
            // The listing icon appears only when there is at least one row and the checkpoint id
            // is 202011, 202019 or 202018.
            if (0 < count) {
                if (function_params.getShipment_checkpoint_id() == 202011 || function_params.getShipment_checkpoint_id() == 202019 || function_params.getShipment_checkpoint_id() == 202018) {
                    imgListing.setVisibility(View.VISIBLE);
                } else {
                    imgListing.setVisibility(View.GONE);
                }
            } else {
                imgListing.setVisibility(View.GONE);
            }
        }
    };
}
