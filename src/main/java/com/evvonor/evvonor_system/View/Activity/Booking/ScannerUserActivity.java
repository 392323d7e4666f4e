/*
 * Shows a camera barcode scanner inside the layout's content frame and keeps the camera in step
 * with the permission flow and the activity lifecycle. cameraStarted records that the camera has
 * been started, either directly when the permission is already held or later from the permission
 * callback. cameraPaused records a stop made by onPause, so onResume restarts only a camera that
 * onPause stopped.
 */
package com.evvonor.evvonor_system.View.Activity.Booking;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.Result;
import com.evvonor.evvonor_system.Custom.AppUtil;
import com.evvonor.evvonor_system.R;
import com.evvonor.evvonor_system.View.Activity.BaseActivity;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class ScannerUserActivity extends BaseActivity implements View.OnClickListener, ZXingScannerView.ResultHandler {
    private LinearLayout lnBack;
    private TextView txtTitle;
    private ZXingScannerView mScannerView;
    private ImageView btnFlash;
    /**
     * Set once the camera has started. It blocks a second start from the permission callback and
     * keeps onPause from stopping a camera that never ran, for example when permission is denied.
     */
    private boolean cameraStarted;
    private boolean cameraPaused;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanner_user);
        initUI();
        initEvent();
    }

    private void initUI() {
        mScannerView = new ZXingScannerView(ScannerUserActivity.this);
        ViewGroup contentFrame = findViewById(R.id.content_frame);
        lnBack = findViewById(R.id.lnBack);
        txtTitle = findViewById(R.id.txtTitle);

        contentFrame.addView(mScannerView);
    }

    private void initEvent() {
        lnBack.setOnClickListener(ScannerUserActivity.this);

        txtTitle.setText(getResources().getString(R.string.scan_user));

        // Request code 6 must match the check in onRequestPermissionsResult; if the permission is
        // not yet held, the camera starts later from that callback.
        if (AppUtil.askForPermission(ScannerUserActivity.this, Manifest.permission.CAMERA, 6)) {
            mScannerView.setResultHandler(this);
            mScannerView.startCamera();
            cameraStarted = true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Starts the camera only when this request code is granted and the camera has not started
        // yet; an empty result array, as for a cancelled request, is skipped.
        if (requestCode == 6 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED && !cameraStarted) {
            mScannerView.setResultHandler(this);
            mScannerView.startCamera();
            cameraStarted = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // False on the first resume after onCreate, so the camera already started in initEvent is
        // not started a second time.
        if (cameraPaused) {
            mScannerView.setResultHandler(this);
            mScannerView.startCamera();
            cameraPaused = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (cameraStarted && !cameraPaused) {
            mScannerView.stopCamera();
            cameraPaused = true;
        }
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
    public void handleResult(Result result) {
        // A scan with empty text does not re-arm the handler or resume the preview.
        if (!result.getText().isEmpty()) {
            mScannerView.resumeCameraPreview(this);
        }
    }
}
