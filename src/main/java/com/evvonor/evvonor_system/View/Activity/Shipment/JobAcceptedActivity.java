/*
 * Builds a list of shipments by tracking number, typed into the field or returned from
 * ScanTrackingActivity, looks each one up through the shipment listing API and sends their
 * assigned job ids as one accept-job request. Every lookup result goes through prepareData, which
 * checks job assignment, job owner and duplicates before putting a Shipment at the front of the
 * shared model. The adapter and the onItemCount callback both read that model; the callback shows
 * or hides the accept card and writes the shipment count and piece total into the title.
 * onCheckPoint checks piece confirmation before sending. After a successful accept the list is
 * reset and JobAcceptFinishActivity opens with request code 10, and its result either closes this
 * screen or starts a new list.
 */
package com.evvonor.evvonor_system.View.Activity.Shipment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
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

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.evvonor.evvonor_system.API.ApiAccess;
import com.evvonor.evvonor_system.API.ParamsModel.ParamsCheckPointModel;
import com.evvonor.evvonor_system.API.ParamsModel.ParamsJobAccepted;
import com.evvonor.evvonor_system.API.ParamsModel.ParamsListShipment;
import com.evvonor.evvonor_system.Adapter.ListShipmentImageAdapter;
import com.evvonor.evvonor_system.Custom.AppUtil;
import com.evvonor.evvonor_system.Custom.StaticData;
import com.evvonor.evvonor_system.Interface.OnItemCount;
import com.evvonor.evvonor_system.Interface.OnResponse;
import com.evvonor.evvonor_system.Local.PrepareData;
import com.evvonor.evvonor_system.Model.AcceptJob.ResponseAcceptJobModel;
import com.evvonor.evvonor_system.Model.Authentication.Function_params;
import com.evvonor.evvonor_system.Model.Authentication.LoginModel;
import com.evvonor.evvonor_system.Model.ShipmentListModel;
import com.evvonor.evvonor_system.R;
import com.evvonor.evvonor_system.View.Activity.BaseActivity;

import java.util.ArrayList;

public class JobAcceptedActivity extends BaseActivity implements View.OnClickListener {
    private EditText edtTracking;
    private TextView txtTitle;
    private LinearLayout lnBack;
    private Button btnAccepted;
    private ImageView imgScan,rlSearch;
    private boolean isScan = false;
    private RecyclerView rclListTrackingNumber;
    private ListShipmentImageAdapter listShipmentImageAdapter;
    /**
     * Working list of shipments to accept; it is replaced with a new instance rather than cleared,
     * so each replacement is handed to the adapter again through addItem.
     */
    private ParamsCheckPointModel model;
    private ShipmentListModel shipmentListModel;
    private Function_params function_params;
    /**
     * Page number sent with every listing call; nothing in this class changes it, so each lookup
     * asks for page 1.
     */
    private int page=1;
    /**
     * Parsed when the activity object is created, from the login data kept in StaticData;
     * prepareData compares its user id with each shipment's job owner.
     */
    private LoginModel loginModel = PrepareData.loginModel(StaticData.DataLogin);
    /**
     * One progress dialog, created in initUI and reused: shown before each network call and
     * dismissed first thing in both response callbacks.
     */
    private Dialog builder;
    private CardView cvAcceptBooking;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_accepted);
        // initUI must run before initEvent, which attaches listeners and the adapter to the views
        // that initUI looks up.
        initUI();
        initEvent();
    }

    private void initUI() {
        txtTitle = findViewById(R.id.txtTitle);
        lnBack = findViewById(R.id.lnBack);

        imgScan = findViewById(R.id.imgScan);
        edtTracking = findViewById(R.id.edtTracking);
        rlSearch = findViewById(R.id.rlSearch);
        btnAccepted = findViewById(R.id.btnAccepted);
        cvAcceptBooking = findViewById(R.id.cvAcceptBooking);
        rclListTrackingNumber = findViewById(R.id.rclListTrackingNumber);
        builder = AppUtil.showAlert(this);
    }

    /**
     * Reads the "title" string from the launching intent's extras; if the intent carries no extras
     * at all, getExtras() returns null and this line throws.
     */
    private void initEvent() {
        /****Set Title***/
        txtTitle.setText(getIntent().getExtras().getString("title") );
        /****Set Title***/
        lnBack.setOnClickListener(this);
        imgScan.setOnClickListener(this);
        rlSearch.setOnClickListener(this);
        btnAccepted.setOnClickListener(this);
        /****Shipment***/
        listShipmentImageAdapter = new ListShipmentImageAdapter();
        rclListTrackingNumber.setLayoutManager(new LinearLayoutManager(this));
        // Starts from an empty model parsed from "{}"; passing onItemCount to addItem lets the
        // adapter report the row count so the card and title update.
        model = PrepareData.paramsCheckPointModel("{}");
        listShipmentImageAdapter.addItem(model,onItemCount);
        rclListTrackingNumber.setAdapter(listShipmentImageAdapter);
        rclListTrackingNumber.setLayoutManager(new LinearLayoutManager(this));
        /****Shipment***/

        edtTracking.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Only ACTION_DOWN with the Enter key counts, so one press acts once instead of
                // twice (down and up); returning true consumes the key event.
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN &&
                        (i == KeyEvent.KEYCODE_ENTER)) {
                    onCheck(edtTracking.getText().toString());
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Enter in the field only echoes the text as a toast and clears it; the lookup runs from the
     * search button or a scan result.
     */
    private void onCheck(String data){
        Toast.makeText(this, ""+data, Toast.LENGTH_SHORT).show();
        edtTracking.setText("");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.lnBack:
                onBackPressed();
            break;
            case R.id.imgScan:
                // Opens the scanner with request code 1 and extra "check" = 1; onActivityResult
                // handles the scanned value.
                startActivityForResult(new Intent(this,ScanTrackingActivity.class).putExtra("check",1),1);
            break;
            case R.id.btnAccepted:
                // Sending needs at least one queued shipment; an empty list shows the
                // please-add-shipment message instead.
                if (model.getShipment().size()>0) {

                    onCheckPoint();
                } else {
                    AppUtil.showAlertErrorMessage(this,""+getResources().getString(R.string.shipment),getResources().getString(R.string.please_add_shipment));
                }
            break;
            case R.id.rlSearch:
                // Search needs text in the field; getShipmentListing checks the field again before
                // building its filter.
                if (!edtTracking.getText().toString().isEmpty()) {
                    getShipmentListing();
                }else {
                    AppUtil.showAlertErrorMessage(this,""+getResources().getString(R.string.tracking_number),getResources().getString(R.string.please_input_tracking_number));
                }
            break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request 1: the scanned text goes into the field and is looked up exactly as the search
        // button does.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK){
            edtTracking.setText(intent.getStringExtra("data"));
            getShipmentListing();
        }else if (requestCode == 10 && resultCode == Activity.RESULT_OK){
            if (intent.getIntExtra("accept_new_job",0) == 0){
                finish();
            }else {
                model = PrepareData.paramsCheckPointModel("{}");
                listShipmentImageAdapter.addItem(model,onItemCount);
            }
        }
    }

    /**
     * Lookup callback: on success the raw body goes to prepareData, and on failure the returned
     * string is shown as the error text.
     */
    private OnResponse onResponseListeners = new OnResponse() {
        @Override
        public void onResponded(boolean isSuccess, String string) {
            builder.dismiss();
            Log.e("string ----" , ""+string);
            if (isSuccess) {
                prepareData(string);
            } else {
                AppUtil.showAlertErrorMessage(JobAcceptedActivity.this ,""+getResources().getString(R.string.data),""+string);
            }
        }
    };

    private void getShipmentListing() {
        ParamsListShipment params = new ParamsListShipment();
        // The same two-item list, the typed text followed by an empty string, is set as both the
        // shipment and the local tracking number filter.
        if (!edtTracking.getText().toString().isEmpty()) {
            ArrayList<String> data = new ArrayList<>();
            data.add(edtTracking.getText().toString());
            data.add("");
            params.setShipment_tracking_numbers(data);
            params.setLocal_tracking_numbers(data);
        }
        builder.show();
        ApiAccess.getInstance(this).getClAirDataService().getListingShipment(onResponseListeners, params, page);

    }


    /**
     * Only the first returned record is used. The checks run in order: job id 0 means not
     * assigned; a job owner who is not the logged-in user is rejected; a shipment_id already in
     * the list is a duplicate; only then is the record added.
     */
    private void prepareData(String data) {
        shipmentListModel = PrepareData.shipmentListModel(data);
        if (shipmentListModel.getPayload().getData().getData().size() > 0) {
                // Runs whenever at least one record comes back, before the checks, so the input is
                // cleared even when the shipment is then rejected.
                edtTracking.setText("");
                edtTracking.requestFocus();
            if (shipmentListModel.getPayload().getData().getData().get(0).getShipment_assigned_job_id() == 0) {
                AppUtil.showAlertErrorMessage(this,""+getResources().getString(R.string.shipment), getResources().getString(R.string.this_shipment_not_assigned_job));
            } else if (shipmentListModel.getPayload().getData().getData().get(0).getJob_process_job_by() !=null && shipmentListModel.getPayload().getData().getData().get(0).getJob_process_job_by().getUser_id() != loginModel.getPayload().getData().getUser().getUser_id()) {
                AppUtil.showAlert(this, "", getResources().getString(R.string.this_shipment_not_assigned_job));
            } else {
                for (int i = 0; i < model.getShipment().size(); i++) {
                    if (model.getShipment().get(i).getShipment_id() == shipmentListModel.getPayload().getData().getData().get(0).getShipment_id()) {
                        AppUtil.showAlert(this, "", getResources().getString(R.string.duplicate));
                        return;
                    }
                }
                ParamsCheckPointModel.Shipment shipment = new ParamsCheckPointModel.Shipment();
                shipment.setShipment_tracking_number(shipmentListModel.getPayload().getData().getData().get(0).getShipment_tracking_number());
                shipment.setLocal_tracking_number(shipmentListModel.getPayload().getData().getData().get(0).getLocal_tracking_number());
                shipment.setWarehouse_label(shipmentListModel.getPayload().getData().getData().get(0).getWarehouse_label());
                shipment.setShipment_checkpoint_title(shipmentListModel.getPayload().getData().getData().get(0).getShipment_checkpoint_title());
                // A missing commodity or customer becomes an empty string rather than a null
                // value.
                shipment.setCommodity(shipmentListModel.getPayload().getData().getData().get(0).getCommodity() ==null ? "": shipmentListModel.getPayload().getData().getData().get(0).getCommodity().getCommodity_title());
                shipment.setCustomer_name(shipmentListModel.getPayload().getData().getData().get(0).getCustomer() ==null ? "":shipmentListModel.getPayload().getData().getData().get(0).getCustomer().getCustomer_reference_remark());
                shipment.setPiece_amount(shipmentListModel.getPayload().getData().getData().get(0).getPiece_amount());
                shipment.setError_title("");
                shipment.setShipment_assigned_job_id(shipmentListModel.getPayload().getData().getData().get(0).getShipment_assigned_job_id());
                shipment.setAssigned_job_option_title(shipmentListModel.getPayload().getData().getData().get(0).getAssigned_job_option_title());
                // Starts false, so a shipment with more than one piece fails onCheckPoint's check
                // until check_pieces becomes true.
                shipment.setCheck_pieces(false);
                shipment.setShipment_id(shipmentListModel.getPayload().getData().getData().get(0).getShipment_id());
                // Inserted at index 0, so the newest scan is first. Example: with ids 5 and 9
                // already listed, a lookup of 9 shows the duplicate alert and adds nothing.
                model.getShipment().add(0, shipment);
                listShipmentImageAdapter.addItem(model,onItemCount);
            }
        } else {
            // No matching record: the typed text stays in the field, which gets focus again, and
            // the not-in-system alert is shown.
            edtTracking.requestFocus();
            AppUtil.showAlert(this, "", getResources().getString(R.string.tracking_do_not_have_system));
        }
    }

    /**
     * The first pass checks every shipment, so every offending row shows its message. Example:
     * pieces 1 unchecked passes, 3 unchecked gets the please-accept-pieces error, 3 checked
     * passes. Any error stops the request.
     */
    private void onCheckPoint(){
        boolean flag = true;
        for (int i=0;i<model.getShipment().size();i++){//shipment
            if (model.getShipment().get(i).getPiece_amount() > 1 &&!model.getShipment().get(i).isCheck_pieces()){
                    model.getShipment().get(i).setError_title(getResources().getString(R.string.please_accept_pieces));
                flag = false;
            } else {
                Log.e("String ----1" , "df");
                model.getShipment().get(i).setError_title("");
            }
        }
        listShipmentImageAdapter.notifyDataSetChanged();
        if (flag) {
            for (int i = 0; i < model.getShipment().size(); i++) {//shipment
                for (int c =0;c<model.getShipment().get(i).getCheckpoint_updated_image().size();c++){
                    model.getShipment().get(i).getCheckpoint_updated_image().get(c).getFile_size();
                }
            }
            /*****Object Accept Job  *****/
            ParamsJobAccepted jobAccepted = new ParamsJobAccepted();
            // Ids are collected in list order, newest first; onResponseListener matches the
            // response's per-item data back to shipments by this same position.
            ArrayList<Integer> shipment_check_point_ids = new ArrayList<>();
            for (int i=0;i<model.getShipment().size();i++){//shipment
                shipment_check_point_ids.add(model.getShipment().get(i).getShipment_assigned_job_id());
            }
            jobAccepted.setShipment_assigned_job_ids(shipment_check_point_ids);
            builder.show();
            Log.e("string ---- " ,""+new Gson().toJson(jobAccepted));
            // The reply goes to onResponseListener, the accept callback, not to
            // onResponseListeners used by lookups.
            ApiAccess.getInstance(this).getClAirDataService().accepted_job( onResponseListener ,jobAccepted);
           /*****Object Accept Job *****/
        }
    }

    /**
     * The body is parsed before isSuccess is checked, so parsing also runs on failure text.
     */
    private OnResponse onResponseListener = new OnResponse() {
        @Override
        public void onResponded(boolean isSuccess, String string) {
            builder.dismiss();
            ResponseAcceptJobModel acceptJobModel = PrepareData.responseAcceptJobModel(string);
            if (isSuccess) {
                // Two levels of success: the call itself, then the success flag inside the parsed
                // body.
                if (acceptJobModel.isSuccess()) {
                /***** Finish Accept Job ******/
                model = PrepareData.paramsCheckPointModel("{}");
                listShipmentImageAdapter.addItem(model,onItemCount);
                // The list is emptied before the finish screen opens; the message passed to it
                // comes from the errors block even on success.
                startActivityForResult(new Intent(JobAcceptedActivity.this,JobAcceptFinishActivity.class).putExtra("message",acceptJobModel.getErrors().getError_message()),10);
                }else {
                    // Entry i is applied to shipment i: error_status 2 sets that row's message,
                    // and any other status clears it.
                    for (int i=0;i<acceptJobModel.getPayload().getData().size();i++){//shipment
                        if (acceptJobModel.getPayload().getData().get(i).getError_status() == 2){
                            model.getShipment().get(i).setError_title(acceptJobModel.getPayload().getData().get(i).getError_message());
                        }else {
                            model.getShipment().get(i).setError_title("");
                        }
                        listShipmentImageAdapter.addItem(model,onItemCount);
                    }
                    AppUtil.showAlertErrorMessage(JobAcceptedActivity.this, ""+getResources().getString(R.string.data),""+acceptJobModel.getErrors().getError_message());
                }
            } else {
                AppUtil.showAlertErrorMessage(JobAcceptedActivity.this ,""+getResources().getString(R.string.data),""+string);
            }
        }
    };

    /**
     * Receives the row count from the adapter: 0 hides the accept card. The title is then replaced
     * with count and total pieces, for example two shipments of 1 and 3 pieces give "2 | 4".
     */
    private OnItemCount onItemCount = new OnItemCount() {
        @Override
        public void OnItem(int count) {
            if (count == 0){
                cvAcceptBooking.setVisibility(View.GONE);
            }else {
                cvAcceptBooking.setVisibility(View.VISIBLE);
            }
            int piece =0;
            for (int i =0;i<model.getShipment().size();i++){
                piece = piece+model.getShipment().get(i).getPiece_amount();
            }
            txtTitle.setText(count +" | "+piece);
        }
    };
}
