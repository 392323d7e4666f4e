/*
 * Shows a parcel-arrival screen that combines a barcode scanner with a grid of status tiles. A
 * scanned or typed waybill number goes into the input and is sent to
 * EditParcelArrivedWarehouseActivity as the "waybillID" extra. initUI creates the scanner view in
 * code and places it in the content frame; initEvent then attaches click listeners to the views
 * initUI bound, so it must run second. onResume registers this activity as the result handler and
 * starts the camera once camera permission is granted, and onPause stops it.
 */
package com.evvonor.evvonor_system.View.Activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.Result;
import com.evvonor.evvonor_system.Custom.AppUtil;
import com.evvonor.evvonor_system.R;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class ParcelArrivedWarehouseActivity extends BaseActivity implements ZXingScannerView.ResultHandler,View.OnClickListener {

    /**
     * contentFrame and frameLayout are bound to the same content_frame view: contentFrame receives
     * the scanner view, while frameLayout is used to show or hide it.
     */
    private ViewGroup contentFrame;
    /**
     * Filled with the default display's size at the start of initUI and used only to size the
     * tiles.
     */
    DisplayMetrics displayMetrics = new DisplayMetrics();
    private FrameLayout frameLayout;
    private ZXingScannerView mScannerView;
    private ImageView btn_scan;
    /**
     * Current torch state, flipped by the flash button; it starts off.
     */
    private boolean flash = false;
    private EditText edt_input;
    private ImageView btnFlash;
    private Button btn_Add;
    private LinearLayout lnWarehouseArrival;
    private TextView txt_title;
    /**
     * Fifteen status tiles in five rows of three; all of them share one LayoutParams object set in
     * initUI, and only lnParcelArrived gets a click listener.
     */
    private LinearLayout lnParcelArrived,lnArriveWarehouse,lnInLocal,lnInTransit,lnParcelArrived1,lnParcelArrived2,lnInDestination,lnInDestination1,lnInDestination2,lnStayInWarehouse,lnWarehouseSorting,lnPrepareDelivery,lnOutForDelivery,lnOutForDelivery1,lnOutForDelivery2;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parcel_arrived_warehouse);
        initUI();
        initEvent();
    }

    private void initUI() {
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        frameLayout = findViewById(R.id.content_frame);
        contentFrame = findViewById(R.id.content_frame);
        btn_scan = findViewById(R.id.btn_scan);
        edt_input = findViewById(R.id.edt_input);
        mScannerView = new ZXingScannerView(this);
        contentFrame.addView(mScannerView);
        btnFlash = findViewById(R.id.btn_flash);
        btn_Add = findViewById(R.id.btn_Add);
        lnWarehouseArrival = findViewById(R.id.lnWarehouseArrival);
        txt_title = findViewById(R.id.txt_title);

        // 1st LinerLayout
         lnWarehouseArrival.setWeightSum(3);
        // Converts 5 sp to pixels with the current scaled density; the result is the margin on
        // each side of a tile. At a scaled density of 3, px is 15.
        int px = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 5, getResources().getDisplayMetrics() );
        // Tile width is half the screen width, and tile height is a third of the width minus four
        // margins. Example: widthPixels 1080 and px 15 give width 540 and height (int)(1080/3.0) -
        // 60 = 300.
        LinearLayout.LayoutParams match_parent = new LinearLayout.LayoutParams(displayMetrics.widthPixels/2,((int)((displayMetrics.widthPixels)/3.0)) - (px*4));

        // This single instance is given to all fifteen tiles below, so any later change to it
        // affects every tile.
        match_parent.setMargins(px,px,px,px);
        match_parent.weight = 1.0f;
        lnParcelArrived2 = findViewById(R.id.lnParcelArrived2);
        lnParcelArrived1 = findViewById(R.id.lnParcelArrived1);
        lnParcelArrived = findViewById(R.id.lnParcelArrived);
        lnParcelArrived.setLayoutParams(match_parent);
        lnParcelArrived1.setLayoutParams(match_parent);
        lnParcelArrived2.setLayoutParams(match_parent);

        // 2nd LinerLayout
        lnArriveWarehouse = findViewById(R.id.lnArriveWarehouse);
        lnInLocal = findViewById(R.id.lnInLocal);
        lnInTransit = findViewById(R.id.lnInTransit);
        lnArriveWarehouse.setLayoutParams(match_parent);
        lnInLocal.setLayoutParams(match_parent);
        lnInTransit.setLayoutParams(match_parent);

        // 3rd LinerLayout
        lnInDestination = findViewById(R.id.lnInDestination);
        lnInDestination1 = findViewById(R.id.lnInDestination1);
        lnInDestination2 = findViewById(R.id.lnInDestination2);
        lnInDestination.setLayoutParams(match_parent);
        lnInDestination1.setLayoutParams(match_parent);
        lnInDestination2.setLayoutParams(match_parent);

        // 4th LinerLayout
        lnStayInWarehouse = findViewById(R.id.lnStayInWarehouse);
        lnWarehouseSorting = findViewById(R.id.lnWarehouseSorting);
        lnPrepareDelivery = findViewById(R.id.lnPrepareDelivery);
        lnStayInWarehouse.setLayoutParams(match_parent);
        lnWarehouseSorting.setLayoutParams(match_parent);
        lnPrepareDelivery.setLayoutParams(match_parent);

        // 5th LinerLayout
        lnOutForDelivery = findViewById(R.id.lnOutForDelivery);
        lnOutForDelivery1 = findViewById(R.id.lnOutForDelivery1);
        lnOutForDelivery2 = findViewById(R.id.lnOutForDelivery2);
        lnOutForDelivery.setLayoutParams(match_parent);
        lnOutForDelivery1.setLayoutParams(match_parent);
        lnOutForDelivery2.setLayoutParams(match_parent);
    }

    private void initEvent() {
        txt_title.setText("Parcel arrived warehouse");
        btnFlash.setOnClickListener(this);
        btn_scan.setOnClickListener(this);
        btn_Add.setOnClickListener(this);
        lnParcelArrived.setOnClickListener(this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The camera starts only when AppUtil.askForPermission returns true for CAMERA with
        // request code 6; otherwise the scanner stays idle until a later resume.
        if(AppUtil.askForPermission(this,Manifest.permission.CAMERA,6)){
            mScannerView.setResultHandler(this); // Register ourselves as a handler for scan results.
            mScannerView.startCamera();          // Start camera on resume
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        mScannerView.stopCamera();           // Stop camera on pause
    }
    @Override
    public void handleResult(Result rawResult) {
        // An empty decode is ignored: the frame stays visible, the preview is not resumed and no
        // screen is opened.
        if(!rawResult.getText().isEmpty()){
            edt_input.setText(rawResult.getText());
            // Hides the scanner after a successful read; the scan button makes it visible again.
            frameLayout.setVisibility(View.GONE);
            mScannerView.resumeCameraPreview(this); // Resume the preview for the next scan
            checkWaybill();
        }

    }
    /**
     * Sends whatever text the input holds, which is an empty string if Add is pressed before
     * anything is typed or scanned.
     */
    private void checkWaybill(){
        Intent intent = new Intent(this, EditParcelArrivedWarehouseActivity.class);
        intent.putExtra("waybillID", edt_input.getText().toString());
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.btn_scan:
                frameLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_flash:
                // The same camera permission check as in onResume; when it fails, neither the flag
                // nor the icon changes.
                if(AppUtil.askForPermission(this,Manifest.permission.CAMERA,6)){
                    flash = !flash;
                    mScannerView.setFlash(flash);
                    // ic_flash_off is shown while flash is true and ic_flash while it is false.
                    btnFlash.setImageResource(flash ? R.drawable.ic_flash_off : R.drawable.ic_flash);
                }
                break;
            case R.id.btn_Add:
                checkWaybill();
                break;
            // The only tile with a listener; it opens ParcelArrivedActivity.
            case R.id.lnParcelArrived:
                intent = new Intent(ParcelArrivedWarehouseActivity.this, ParcelArrivedActivity.class);
                startActivity(intent);
                break;

            default:
                break;
        }
    }


}
