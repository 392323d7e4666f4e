/*
 * A camera barcode scanner sits inside a frame on this screen, and each text it reads is sent to
 * the server as a waybill check. onCreate builds the toolbar and views, then adds the scanner view
 * to the frame. onResume asks for the storage and camera permissions and starts the camera only
 * when the camera call returns true; onPause stops it again. Tapping the scan icon shows or hides
 * the frame. Each non-empty result becomes one checkWaybill request, and only a failed reply is
 * shown, as an alert.
 */
package com.evvonor.evvonor_system.View.Activity;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.google.zxing.Result;
import com.evvonor.evvonor_system.API.ApiAccess;
import com.evvonor.evvonor_system.API.ApiModel.ParameterListNewJobModel;
import com.evvonor.evvonor_system.API.ApiModel.RequestFieldsModel;
import com.evvonor.evvonor_system.Custom.AppUtil;
import com.evvonor.evvonor_system.Interface.OnResponse;
import com.evvonor.evvonor_system.Local.Token;
import com.evvonor.evvonor_system.R;

import java.util.ArrayList;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class ProofOfDeliveryActivity extends BaseActivity implements View.OnClickListener, ZXingScannerView.ResultHandler {

    private Toolbar toolbar;
    private Button btnSummit;
    private ImageView imgScan,imgAddWaybill;
    private ZXingScannerView mScannerView;
    private ViewGroup contentFrame;
    private FrameLayout frameLayout;
    /**
     * Holds whether the scanner frame is shown; it starts false, so the first tap on the scan icon
     * sets it true and makes the frame visible.
     */
    private  boolean isScanner = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proof_of_delivery);
        initUI();
        initEvent();
    }

    private void initUI() {

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("PROOF OF DELIVERY");
        btnSummit = findViewById(R.id.btnSummit);
        // frameLayout and contentFrame are both looked up by R.id.content_frame, so hiding
        // frameLayout also hides the scanner that initEvent adds to contentFrame.
        frameLayout = findViewById(R.id.content_frame);
        imgScan = findViewById(R.id.imgScan);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    /**
     * Must run after initUI, because imgScan is only assigned there and setting its listener
     * earlier would fail on null.
     */
    private void initEvent() {
        contentFrame = findViewById(R.id.content_frame);
        mScannerView = new ZXingScannerView(this);
        contentFrame.addView(mScannerView);
        imgScan.setOnClickListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each permission has its own request code (7, 8 and 6). Only the camera call's return
        // value decides whether scanning starts.
        AppUtil.askForPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, 7);
        AppUtil.askForPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 8);

        if (AppUtil.askForPermission(this, Manifest.permission.CAMERA, 6)) {
            mScannerView.setResultHandler(this);
            mScannerView.startCamera();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with startCamera in onResume, so the camera runs only while the screen is in
        // front.
        mScannerView.stopCamera();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case  R.id.imgScan :
                isScanner =!isScanner;
                if(isScanner ==  true){
                    frameLayout.setVisibility(View.VISIBLE);
                }else{
                    frameLayout.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void handleResult(Result rawResult) {
        // An empty text sends no request.
        if (!rawResult.getText().isEmpty()) {
            // Resuming the preview with this handler lets the next barcode be read after this
            // result.
            mScannerView.resumeCameraPreview(this);
            addWaybill(rawResult.getText());
        }
    }

    private void addWaybill(String code) {

        onChekWaybill(code);


    }

    /**
     * Builds one request from the scanned code, with the header values set in the call below.
     */
    private void onChekWaybill(String code) {
        ParameterListNewJobModel parameterListNewJobModel = new ParameterListNewJobModel();

        ArrayList<RequestFieldsModel> requestFields = new ArrayList<>();

        ArrayList<String> value = new ArrayList<>();

        // The same two-item list is set as both the waybill and the local tracking number. A scan
        // of "AB123" sends ["AB123", ""] in both places.
        value.add(code);
        value.add("");
        // These thirteen names go out as request_fields, next to the tracking numbers.
        requestFields.add(new RequestFieldsModel("waybill_shipment_order_id"));
        requestFields.add(new RequestFieldsModel("waybill_tracking_number"));
        requestFields.add(new RequestFieldsModel("local_tracking_number"));
        requestFields.add(new RequestFieldsModel("sender_name"));
        requestFields.add(new RequestFieldsModel("sender_country"));
        requestFields.add(new RequestFieldsModel("receiver_country"));
        requestFields.add(new RequestFieldsModel("commodity"));
        requestFields.add(new RequestFieldsModel("actual_weight"));
        requestFields.add(new RequestFieldsModel("package_length"));
        requestFields.add(new RequestFieldsModel("package_width"));
        requestFields.add(new RequestFieldsModel("package_height"));
        requestFields.add(new RequestFieldsModel("chargable_weight"));
        requestFields.add(new RequestFieldsModel("checkpoint_created_at"));


        parameterListNewJobModel.setWaybill_tracking_number(value);
        parameterListNewJobModel.setLocal_tracking_number(value);
        parameterListNewJobModel.setRequest_fields(requestFields);
        ApiAccess apiAccess = ApiAccess.getInstance(this);
        // Sends the JSON content type, the saved token as a Bearer value and the device time zone;
        // the reply goes to onResponseListener.
        apiAccess.getClAirDataService().checkWaybill(onResponseListener,
                "application/json",
                "Bearer " + Token.getInstance(this).getSaveToken(),
                AppUtil.getTimeZone(),
                parameterListNewJobModel);

    }

    /**
     * Only a failure is shown, as an alert with the server message; a success leaves the screen
     * unchanged.
     */
    private OnResponse onResponseListener = new OnResponse() {
        @Override
        public void onResponded(boolean isSuccess, String mess) {
            if (!isSuccess) {
                AppUtil.showAlert(ProofOfDeliveryActivity.this, "", "" + mess);
            }
        }
    };

}
