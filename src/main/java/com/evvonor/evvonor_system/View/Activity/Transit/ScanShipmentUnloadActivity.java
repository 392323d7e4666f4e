/*
 * Collects shipments to unload by tracking number, typed or scanned, and hands the collected list
 * on for confirmation. Each lookup sends the tracking number together with the route, manifest and
 * branch ids from StaticData.trackingUpload and the shared action_status. The first shipment in
 * the reply is copied into the ParamsCheckPointModel list unless its shipment_id is already there.
 * The adapter reports the row count through onItemCount, which also totals the pieces for the
 * title and for the confirmation screen. Before moving on, every multi-piece shipment must have
 * its pieces accepted. The list then travels as JSON in StaticData.CheckPoint and is read back
 * from there when results return.
 */
package com.evvonor.evvonor_system.View.Activity.Transit;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.evvonor.evvonor_system.API.ApiAccess;
import com.evvonor.evvonor_system.API.ApiModel.TrackingUpload;
import com.evvonor.evvonor_system.API.ParamsModel.ParamsCheckPointModel;
import com.evvonor.evvonor_system.API.ParamsModel.ParamsListShipment;
import com.evvonor.evvonor_system.Adapter.ListShipmentImageAdapter;
import com.evvonor.evvonor_system.Custom.AppUtil;
import com.evvonor.evvonor_system.Custom.StaticData;
import com.evvonor.evvonor_system.Interface.OnItemCount;
import com.evvonor.evvonor_system.Interface.OnResponse;
import com.evvonor.evvonor_system.Local.PrepareData;
import com.evvonor.evvonor_system.Model.ShipmentListModel;
import com.evvonor.evvonor_system.R;
import com.evvonor.evvonor_system.View.Activity.BaseActivity;
import com.evvonor.evvonor_system.View.Activity.Shipment.ScanTrackingActivity;

import java.util.ArrayList;

public class ScanShipmentUnloadActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView rclTrackingNumber;
    private ListShipmentImageAdapter listShipmentImageAdapter;
    private ImageView imgScan, rlCheckTracking;
    private EditText edtTracking;
    private LinearLayout lnBack;
    private TextView txtTitle;
    private CheckBox chAllowed_shipment;
    private TrackingUpload trackingUpload;
    /**
     * Shown when a lookup starts and dismissed when its reply arrives.
     */
    private Dialog build;
    private ParamsCheckPointModel model;
    private Button btnNext;
    /**
     * Both are set by onItemCount. shipment is the count the adapter reports, and piece is the sum
     * of piece_amount over the list. Both go to the confirmation screen.
     */
    private int piece,shipment;
    private ShipmentListModel shipmentListModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_shipment_unload);
        initUI();
        initEvent();
    }

    private void initUI() {
        lnBack = findViewById(R.id.lnBack);
        txtTitle = findViewById(R.id.txtTitle);
        imgScan = findViewById(R.id.imgScan);
        rlCheckTracking = findViewById(R.id.rlCheckTracking);
        edtTracking = findViewById(R.id.edtTracking);
        rclTrackingNumber = findViewById(R.id.rclTrackingNumber);
        chAllowed_shipment = findViewById(R.id.chAllowed_shipment);
        // Every lookup takes its route, manifest and branch ids from this JSON.
        // GetManifestActivity writes one with the route id set.
        trackingUpload = PrepareData.trackingUpload(StaticData.trackingUpload);
        btnNext = findViewById(R.id.btnNext);
        build = AppUtil.showAlert(this);
    }

    private void initEvent() {
        rclTrackingNumber.setLayoutManager(new LinearLayoutManager(this));
        // The list starts from an empty JSON object. It is later replaced from
        // StaticData.CheckPoint when a result returns on request code 1 or 10.
        model = PrepareData.paramsCheckPointModel("{}");
        listShipmentImageAdapter = new ListShipmentImageAdapter();
        listShipmentImageAdapter.addItem(model, onItemCount, true, true, true);
        rclTrackingNumber.setAdapter(listShipmentImageAdapter);
        txtTitle.setText(getResources().getString(R.string.shipment));
        // With action_status 2 the checkbox is forced on and hidden, so every lookup sends
        // allowed_shipment_status 2.
        if(StaticData.action_status == 2){
            chAllowed_shipment.setChecked(true);
            chAllowed_shipment.setVisibility(View.GONE);
        }

        lnBack.setOnClickListener(this);
        rlCheckTracking.setOnClickListener(this);
        imgScan.setOnClickListener(this);
        btnNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btnNext:
                // With an empty list a toast is shown and nothing is validated.
                if(model.getShipment().size() > 0){
                    boolean allow = true;
                    // Every row is visited, so each one has its error set or cleared in the same
                    // pass, and allow stays false after any failure. A 3-piece shipment with
                    // check_pieces false fails, and a 1-piece shipment passes whether it is
                    // checked or not.
                    for(int i = 0; i < model.getShipment().size() ; i++){
                        if(model.getShipment().get(i).getPiece_amount() > 1 && !model.getShipment().get(i).isCheck_pieces()){
                            model.getShipment().get(i).setError_title(getResources().getString(R.string.please_accept_pieces));
                            allow = false;
                        }else{
                            model.getShipment().get(i).setError_title("");
                        }
                    }
                    // The list is redrawn so that the error titles set above become visible.
                    listShipmentImageAdapter.notifyDataSetChanged();
                    if(allow) {
                        // The whole model goes through StaticData.CheckPoint, while only the
                        // shipment and piece totals travel in the intent.
                        StaticData.CheckPoint = new Gson().toJson(model);
                        startActivityForResult(new Intent(this, ConfirmUploadShipmentActivity.class)
                                .putExtra("shipment", shipment)
                                .putExtra("piece", piece), 10);
                    }
                }else
                    Toast.makeText(this,"Please add shipment",Toast.LENGTH_SHORT).show();
                break;
            case R.id.imgScan:
                AppUtil.hideKeyboard(this);
                // The scanner returns on request code 2 with the number in the "data" string
                // extra.
                startActivityForResult(new Intent(this, ScanTrackingActivity.class).putExtra("check",1), 2);
                break;
            case R.id.rlCheckTracking:
                if(!edtTracking.getText().toString().isEmpty())
                    getShipmentListing();
                else
                    AppUtil.showAlert(this,"","Please enter tracking number");
                break;
            case R.id.lnBack:
                onBackPressed();
                break;
        }
    }

    private void getShipmentListing() {
        ParamsListShipment params = new ParamsListShipment();
        // The button path checks for text before calling this, but the scan path does not. With an
        // empty field no tracking numbers are set, and the request is still sent.
        if(!edtTracking.getText().toString().isEmpty()) {
            // The list holds the entered number followed by an empty string. The same list is set
            // for both the shipment and the local tracking numbers.
            ArrayList<String> lists = new ArrayList<>();
            lists.add(edtTracking.getText().toString());
            lists.add("");
            params.setShipment_tracking_numbers(lists);
            params.setLocal_tracking_numbers(lists);
        }
        build.show();
        params.setAction_status(StaticData.action_status);
        // The value is 2 when the checkbox is ticked and 1 otherwise.
        params.setAllowed_shipment_status(chAllowed_shipment.isChecked() ? 2 : 1);
        params.setBranch_id(trackingUpload.getBranch_id());
        params.setManifest_id(trackingUpload.getManifest_id());
        params.setTransit_route_id(trackingUpload.getTransit_route_id());
        ApiAccess.getInstance(this).getClAirDataService().route_shipment_list(onResponseListeners, params,1);
    }//getShipmentListing

    private OnResponse onResponseListeners = new OnResponse() {
        @Override
        public void onResponded(boolean status, String string) {
            build.dismiss();
            if(status)
                prepareData(string);
            else
                AppUtil.showAlert(ScanShipmentUnloadActivity.this,"",""+string);
        }
    };

    private void prepareData(String string) {
        // A null parse returns silently, because the dialog was already dismissed by the listener.
        shipmentListModel = PrepareData.shipmentListModel(string);
        Log.e("string ----",""+new Gson().toJson(shipmentListModel));
        if(shipmentListModel == null)
            return;
        // A reply marked unsuccessful shows its error message instead.
        if(shipmentListModel.isSuccess()){
            if(shipmentListModel.getPayload().getData().getData().size() > 0) {
                // The field is cleared before the duplicate check, so a duplicate also empties it.
                edtTracking.setText("");
                edtTracking.requestFocus();
                // Only element 0 of the reply is compared, by shipment_id, and it is the only
                // result ever added.
                for (int i = 0; i < model.getShipment().size(); i++) {
                    if ((model.getShipment().get(i).getShipment_id() == shipmentListModel.getPayload().getData().getData().get(0).getShipment_id())) {
                        AppUtil.showAlert(this, "Shipment", "Duplicate");
                        return;
                    }
                }
                ParamsCheckPointModel.Shipment shipment = new ParamsCheckPointModel.Shipment();
                shipment.setShipment_tracking_number(shipmentListModel.getPayload().getData().getData().get(0).getShipment_tracking_number());
                shipment.setLocal_tracking_number(shipmentListModel.getPayload().getData().getData().get(0).getLocal_tracking_number());
                shipment.setWarehouse_label(shipmentListModel.getPayload().getData().getData().get(0).getWarehouse_label());
                shipment.setShipment_checkpoint_title(shipmentListModel.getPayload().getData().getData().get(0).getShipment_checkpoint_title());

                // A missing commodity or customer becomes an empty string, so these fields are
                // never set to null.
                shipment.setCommodity((shipmentListModel.getPayload().getData().getData().get(0).getCommodity() == null) ? "" : shipmentListModel.getPayload().getData().getData().get(0).getCommodity().getCommodity_title());
                shipment.setCustomer_name((shipmentListModel.getPayload().getData().getData().get(0).getCustomer() == null) ? "" : shipmentListModel.getPayload().getData().getData().get(0).getCustomer().getCustomer_reference_remark());
                shipment.setPiece_amount(shipmentListModel.getPayload().getData().getData().get(0).getPiece_amount());
                shipment.setError_title("");
                shipment.setCheck_pieces(false);
                shipment.setShipment_id(shipmentListModel.getPayload().getData().getData().get(0).getShipment_id());
                // The entry is inserted at index 0, so the newest shipment heads the list.
                // check_pieces starts false, so a multi-piece shipment blocks btnNext until its
                // pieces are accepted.
                model.getShipment().add(0, shipment);
                listShipmentImageAdapter.addItem(model, onItemCount, true, true, true);
            }else{
                edtTracking.requestFocus();
                AppUtil.showAlert(this, "", "Tracking don't have system");
            }
        }else
            AppUtil.showAlert(this,"",""+shipmentListModel.getErrors().getError_message());
    }

    private OnItemCount onItemCount = new OnItemCount() {
        @Override
        public void OnItem(int count) {
            // piece is reset before summing so repeated calls do not accumulate. For example,
            // count 2 with shipments of 3 and 1 pieces gives shipment 2, piece 4 and the title "2
            // | 4".
            piece = 0;
            shipment = count;
            for(int i = 0; i < model.getShipment().size() ; i++){
                piece += model.getShipment().get(i).getPiece_amount();
            }
            txtTitle.setText(count +" | "+piece);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 reloads the list wholesale from StaticData.CheckPoint.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            model = PrepareData.paramsCheckPointModel(StaticData.CheckPoint);
            listShipmentImageAdapter.addItem(model, onItemCount, true, true, true);
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            // The scanned number is placed in the field and looked up immediately.
            edtTracking.setText(data.getStringExtra("data"));
            getShipmentListing();
        }else if(requestCode == 10 && resultCode == RESULT_OK){
            // A "back" value other than 1 (missing means 1) passes "data" upward and closes this
            // screen. Otherwise the model is reloaded from StaticData.CheckPoint.
            if(data.getIntExtra("back",1) != 1){
                Intent intent = new Intent();
                intent.putExtra("data",data.getIntExtra("data",0));
                setResult(RESULT_OK, intent);
                finish();
            }else {
                // The model is replaced, not merged, so the list shows whatever
                // StaticData.CheckPoint holds now. btnNext wrote that value before opening the
                // confirmation screen.
                model = PrepareData.paramsCheckPointModel(StaticData.CheckPoint);
                listShipmentImageAdapter.addItem(model, onItemCount, true, true, true);
            }
        }
    }

}
