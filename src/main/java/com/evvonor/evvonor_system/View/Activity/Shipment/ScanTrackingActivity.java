/*
 * Runs a camera barcode scanner inside content_frame and routes each decoded text according to the
 * launching intent. The camera starts in onResume once the CAMERA permission check passes and
 * stops in onPause, and the function icon toggles the torch. When the status extra is 1, each scan
 * opens WarehouseArriveActivity with the caller's data extra and the scanned text. A RESULT_OK
 * from it is relayed back with its finish value before this screen closes. Otherwise, when the
 * check extra is 1, the scanned text itself is returned as data; with neither extra set, scans do
 * nothing.
 */
package com.evvonor.evvonor_system.View.Activity.Shipment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.zxing.Result;
import com.evvonor.evvonor_system.Custom.AppUtil;
import com.evvonor.evvonor_system.R;
import com.evvonor.evvonor_system.View.Activity.BaseActivity;
import com.evvonor.evvonor_system.View.Activity.WarehouseOperation.WarehouseArriveActivity;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class ScanTrackingActivity extends BaseActivity implements View.OnClickListener,ZXingScannerView.ResultHandler{
    private ViewGroup contentFrame;
    /**
     * Torch state, false at start; the icon shows ic_flash while off and ic_flash_off while on.
     */
    private boolean flash;
    private ZXingScannerView mScannerView;
    private LinearLayout lnBack;
    private ImageView imgFunction;

    /**
     * Copied once from the check extra, default 0; only the value 1 changes scan handling.
     */
    private int isCheck;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_tracking);
        initUI();
        initEvent();
    }

    private void initUI() {
        contentFrame = findViewById(R.id.content_frame);
        imgFunction = findViewById(R.id.imgFunction);
        lnBack = findViewById(R.id.lnBack);
    }

    private void initEvent() {
        imgFunction.setVisibility(View.VISIBLE);
        imgFunction.setImageResource(flash ? R.drawable.ic_flash_off : R.drawable.ic_flash);
        mScannerView = new ZXingScannerView(this);
        contentFrame.addView(mScannerView);
        isCheck = getIntent().getIntExtra("check",0);
        imgFunction.setOnClickListener(this);
        lnBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.imgFunction:
                flash = !flash;
                mScannerView.setFlash(flash);
                imgFunction.setImageResource(flash ? R.drawable.ic_flash_off : R.drawable.ic_flash);
                break;

            case R.id.lnBack:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Request code 6 pairs with onActivityResult, which repeats this check and starts the
        // camera once it passes.
        boolean isPermission = AppUtil.askForPermission(ScanTrackingActivity.this, Manifest.permission.CAMERA,6);
        if (isPermission){
            mScannerView.setResultHandler(this);
            mScannerView.startCamera();
        }
    }



    @Override
    protected void onPause() {
        super.onPause();
        // Releases the camera whenever the screen leaves the foreground, including while
        // WarehouseArriveActivity is on top; onResume starts it again.
        mScannerView.stopCamera();
    }

    @Override
    public void handleResult(Result rawResult) {

        // Empty scans are ignored. The preview is resumed with this handler before handling, so
        // scanning continues.
        if (!rawResult.getText().isEmpty()){
        mScannerView.resumeCameraPreview(this);
        onCheck(rawResult.getText());
        }
    }

    private void onCheck(String data) {

        // status is read before check, so status 1 wins when both extras are set.
        if (getIntent().getIntExtra("status",0) == 1) {
            startActivityForResult(new Intent(ScanTrackingActivity.this, WarehouseArriveActivity.class).putExtra("data",getIntent().getStringExtra("data")).putExtra("warehouse_label", data),10);
        }
        else if (isCheck == 1){
            Intent intent = new Intent();
            intent.putExtra("data", data);
            // -1 is Activity.RESULT_OK.
            setResult(-1, intent);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 6){

            boolean isPermission = AppUtil.askForPermission(ScanTrackingActivity.this, Manifest.permission.CAMERA,6);
            if (isPermission){
                mScannerView.setResultHandler(this);
                mScannerView.startCamera();
            }
        }
        else if (requestCode == 10 && resultCode == RESULT_OK){
            Intent resultIntent = new Intent();
            // Defaults finish to 1 when the child activity did not set it.
            resultIntent.putExtra("finish",data.getIntExtra("finish",1));
            setResult(-1,resultIntent);
            finish();
        }
    }
}
