/*
 * Looks up a local tracking number that is either typed into a field or read by an embedded camera
 * scanner. All three inputs lead to onCheckLocationTracking: the Enter key, the next button and a
 * scan result. It remembers the number and posts a findLocalTrackingNumber request. On success,
 * ItemInfoActivity opens with that number under request code 1. If it comes back with result code
 * 2, this screen also returns 2 and closes. Shared state lives in StaticMessage: TrackingCountinue
 * is cleared on create, the waybill id and number are reset on every resume, and message supplies
 * the error alert text.
 */
package com.evvonor.evvonor_system.View.Activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.zxing.Result;
import com.evvonor.evvonor_system.API.ApiAccess;
import com.evvonor.evvonor_system.API.ApiModel.CourierUpdateWaybillRemarkModel;
import com.evvonor.evvonor_system.API.DataUse.DataUse;
import com.evvonor.evvonor_system.API.ResponeModel.FindTrackingNumberModel;
import com.evvonor.evvonor_system.Custom.AppUtil;
import com.evvonor.evvonor_system.Interface.OnResponseListener;
import com.evvonor.evvonor_system.Local.StaticMessage;
import com.evvonor.evvonor_system.Local.Token;
import com.evvonor.evvonor_system.R;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class ScanItemActivity extends BaseActivity implements ZXingScannerView.ResultHandler, View.OnClickListener {

    private Toolbar toolbar;
    private ZXingScannerView mScannerView;
    private ViewGroup contentFrame;
    private Button btnScanAgain, btnNext;
    private EditText edtLocalWaybill;
    private ImageView btnNextInput, imgScan, imgTracking;
    private LinearLayout lnShowNext;
    private FrameLayout frameLayout;
    /**
     * True means the next tap on the scan icon will show the frame. Tapping flips it, and a scan
     * result flips it back.
     */
    private boolean isShowScan = true;
    private ScrollView svTracking;
    private TextView txtLocalTrackingNumber, txtWaybillDI, txtCommodity, txtActualWeight, txtDimension,
            txtDimensionWeight, txtChargeableWeight, txtCreatedDate;
    /**
     * The number last sent for lookup. The response listener reads it to fill the intent, so it is
     * set before the request goes out.
     */
    private String localTracking;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_item);
        initUI();
        initEvent();


    }

    private void initUI() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Scan barcode");

        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        edtLocalWaybill = findViewById(R.id.edtLocalWaybill);
        btnNextInput = findViewById(R.id.btnNextInput);
        lnShowNext = findViewById(R.id.lnShowNext);
        // frameLayout and contentFrame come from the same id, so hiding frameLayout hides the
        // scanner view added below.
        frameLayout = findViewById(R.id.content_frame);

        contentFrame = findViewById(R.id.content_frame);
        mScannerView = new ZXingScannerView(this);
        contentFrame.addView(mScannerView);

        svTracking = findViewById(R.id.svTracking);
        imgScan = findViewById(R.id.imgScan);

        StaticMessage.TrackingCountinue = false;

        txtLocalTrackingNumber = findViewById(R.id.txtLocalTrackingNumber);
        txtWaybillDI = findViewById(R.id.txtWaybillDI);
        txtCommodity = findViewById(R.id.txtCommodity);
        txtActualWeight = findViewById(R.id.txtActualWeight);
        txtDimension = findViewById(R.id.txtDimension);
        txtDimensionWeight = findViewById(R.id.txtDimensionWeight);
        txtChargeableWeight = findViewById(R.id.txtChargeableWeight);
        txtCreatedDate = findViewById(R.id.txtCreatedDate);
        imgTracking = findViewById(R.id.imgTracking);

    }

    private void initEvent() {

        btnNextInput.setOnClickListener(this);
        imgScan.setOnClickListener(this);

        // Acts only on the key-down event, so one Enter press sends one request. Returning false
        // lets the field handle the key as usual.
        edtLocalWaybill.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_ENTER:
                            // An empty field raises an alert instead of sending a request.
                            if (!edtLocalWaybill.getText().toString().isEmpty()) {
                                onCheckLocationTracking(edtLocalWaybill.getText().toString());
                            } else {
                                AppUtil.showAlert(ScanItemActivity.this, "Local waybill", "Input local waybill");
                            }
                            break;
                        default:
                            break;
                    }
                }
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppUtil.askForPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, 7);
        AppUtil.askForPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 8);
        // Focus moves to the field on each resume, so key input, including Enter, reaches its
        // listener.
        edtLocalWaybill.requestFocus();

        if (AppUtil.askForPermission(this, Manifest.permission.CAMERA, 6)) {
            mScannerView.setResultHandler(this);
            mScannerView.startCamera();
        }
        // Runs on every resume, including a return from ItemInfoActivity, so no waybill id or
        // number from an earlier item carries over.
        StaticMessage.waybill_shipment_order_id = 0;
        StaticMessage.waybill_tracking_number = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mScannerView.stopCamera();
    }

    @Override
    public void handleResult(Result rawResult) {
        // Trace: isShowScan starts true; a tap on imgScan makes it false and shows the frame, and
        // a scan then flips it back to true and hides the frame, so the next tap shows it again.
        if (!rawResult.getText().isEmpty()) {
            edtLocalWaybill.setText(rawResult.getText());

            isShowScan = !isShowScan;
            frameLayout.setVisibility(View.GONE);

            // Resumes the preview so a later scan can be read once the frame is shown again.
            mScannerView.resumeCameraPreview(this);

            rawResult.getBarcodeFormat();

            // The scanned text is copied into the field first, so the lookup uses the same value
            // the user sees.
            onCheckLocationTracking(edtLocalWaybill.getText().toString());

        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btnNextInput:

                // Hides both the scanner and the tracking panel before looking up the typed
                // number.
                if (!edtLocalWaybill.getText().toString().isEmpty()) {
                    frameLayout.setVisibility(View.GONE);
                    svTracking.setVisibility(View.GONE);
                    onCheckLocationTracking(edtLocalWaybill.getText().toString());
                } else {
                    AppUtil.showAlert(ScanItemActivity.this, "Local waybill", "Input local waybill");
                }

                break;
            case R.id.imgScan:
                if (isShowScan) {
                    isShowScan = !isShowScan;
                    frameLayout.setVisibility(View.VISIBLE);
                } else {
                    isShowScan = !isShowScan;
                    frameLayout.setVisibility(View.GONE);
                }

                break;
        }
    }

    /**
     * Success opens the item screen with the number stored in localTracking. Failure shows
     * StaticMessage.message, because this callback passes no text.
     */
    private OnResponseListener onResponseListener = new OnResponseListener() {
        @Override
        public void onResponded(boolean isSuccess) {

            if (isSuccess) {
                Intent intent = new Intent(ScanItemActivity.this, ItemInfoActivity.class);
                intent.putExtra("location_tracking", localTracking);
                startActivityForResult(intent, 1);
            } else {
                AppUtil.showAlert(ScanItemActivity.this, "", "" + StaticMessage.message);
            }

        }
    };

    /**
     * The request body carries only the local tracking number. Auth and time zone go as header
     * values.
     */
    private void onCheckLocationTracking(String location_tracking) {
        localTracking = location_tracking;
        CourierUpdateWaybillRemarkModel courierUpdateWaybillRemarkModel = new CourierUpdateWaybillRemarkModel();
        courierUpdateWaybillRemarkModel.setLocal_tracking_number(location_tracking);
        ApiAccess apiAccess = ApiAccess.getInstance(this);
        apiAccess.getClAirDataService().findLocalTrackingNumber(onResponseListener,
                "application/json",
                "Bearer " + Token.getInstance(this).getSaveToken(),
                AppUtil.getTimeZone(),
                courierUpdateWaybillRemarkModel);
    }

    private void showData() {

        // Resets the toggle to match the frame it hides, so the next tap on imgScan shows the
        // scanner.
        isShowScan = true;
        frameLayout.setVisibility(View.GONE);
        FindTrackingNumberModel findTrackingNumberModel = DataUse.findTrackingNumberModel;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with result code 2 passes the result on and closes this screen. Any
        // other result leaves it open for another lookup.
        if (requestCode == 1) {

            if (resultCode == 2) {

                setResult(2, new Intent());
                finish();
            }


        }

    }
}
