/*
 * A camera scanner screen that gathers each distinct barcode text into a list shown in a
 * RecyclerView. The camera starts in EventUI when permission is already held, or in
 * onRequestPermissionsResult once it is granted. onPause stops the camera and sets cameraStopped,
 * and onResume restarts it only when that flag is set and permission is still granted. Each result
 * is added to wayBillBarCode only if it is new, and a matching row model goes to scanBarCodes,
 * which the adapter received in InitUI. The flash button switches the torch on and off.
 */
package com.evvonor.evvonor_system.View.Activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.Result;
import com.evvonor.evvonor_system.Adapter.ListScanBarCodeAdapter;
import com.evvonor.evvonor_system.Custom.AppUtil;
import com.evvonor.evvonor_system.Model.ScanBarCodeModel;
import com.evvonor.evvonor_system.R;

import java.util.ArrayList;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class ScannerActivity extends BaseActivity implements View.OnClickListener, ZXingScannerView.ResultHandler {

   private Toolbar toolbar;
   private ZXingScannerView mScannerView;
   /**
    * Texts scanned so far, with no repeats. It is created in EventUI, so a result can only be
    * handled after EventUI has run.
    */
   private  ArrayList<String> wayBillBarCode;
   /**
    * What the list shows: one row per text in wayBillBarCode.
    */
   private ArrayList<ScanBarCodeModel> scanBarCodes = new ArrayList<>();
   private ListScanBarCodeAdapter listScanBarCodeAdapter;
   private RecyclerView rcl_listScanBarcode;
   private ImageView btnFlash;
   private  boolean flash = false;
   /**
    * True only from onPause until the camera restarts. This keeps onResume from starting the
    * camera a second time on the first resume, when EventUI has already started it.
    */
   private boolean cameraStopped = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanner);
        InitUI();
        EventUI();
    }

    private void InitUI(){

        toolbar = findViewById(R.id.toolbar);
        mScannerView = new ZXingScannerView(this);
        listScanBarCodeAdapter = new ListScanBarCodeAdapter();
        // The adapter is given scanBarCodes here, before any result has arrived.
        listScanBarCodeAdapter.addItem(scanBarCodes);
        btnFlash = findViewById(R.id.btn_flash);
        rcl_listScanBarcode = findViewById(R.id.rcl_listScanBarcode);
        rcl_listScanBarcode.setLayoutManager(new LinearLayoutManager(this));

        ViewGroup contentFrame = findViewById(R.id.content_frame);
        contentFrame.addView(mScannerView);
    }

    private void EventUI(){

        toolbar.setTitle("Profile");
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }


        wayBillBarCode = new ArrayList<>();

        btnFlash.setOnClickListener(this);

        // If the permission is not yet held, request code 6 is used, and the camera is started
        // later in onRequestPermissionsResult.
        if (AppUtil.askForPermission(this, Manifest.permission.CAMERA, 6)) {
            mScannerView.setResultHandler(this);
            mScannerView.startCamera();
        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.btn_flash:
                // The torch toggles only while camera permission holds. The icon shows
                // ic_flash_off while the flash is on.
                if (AppUtil.askForPermission(this, Manifest.permission.CAMERA, 6)) {
                    flash =!flash;
                    mScannerView.setFlash(flash);
                    btnFlash.setImageResource(flash ? R.drawable.ic_flash_off
                            : R.drawable.ic_flash);
                }
            break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Checks the permission's actual state rather than grantResults, and restarts the camera
        // only when the first entry is the camera.
        if (permissions.length > 0 && ActivityCompat.checkSelfPermission(this, permissions[0]) == PackageManager.PERMISSION_GRANTED) {
            if (permissions[0].equalsIgnoreCase(Manifest.permission.CAMERA)) {
                mScannerView.setResultHandler(this);
                mScannerView.startCamera();
                cameraStopped = false;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        this.mScannerView.stopCamera();
        cameraStopped = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The camera stopped in onPause is started again when the screen is back in front.
        if (cameraStopped && ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            cameraStopped = false;
            mScannerView.setResultHandler(this);
            mScannerView.startCamera();
        }
    }


    @Override
    public void handleResult(Result rawResult) {

        // Linear search for the text. Scanning "A", "B", "A" leaves [A, B]; the second "A" is
        // skipped.
        if (wayBillBarCode.size() > 0) {
            boolean addItem = true;
            for (int i = 0; i < wayBillBarCode.size(); i++) {
                if (wayBillBarCode.get(i).equals(rawResult.getText())) {
                    addItem = false;
                    break;
                }
            }

            if (addItem) {
                wayBillBarCode.add(rawResult.getText());
                // Setting the adapter again makes the list redraw its rows.
                rcl_listScanBarcode.setAdapter(listScanBarCodeAdapter);
            }
        } else {
            wayBillBarCode.add(rawResult.getText());
            rcl_listScanBarcode.setAdapter(listScanBarCodeAdapter);
        }

        // A row is added only when there are more texts than rows, so a repeated scan adds no row.
        if (scanBarCodes.size() < wayBillBarCode.size()) {
            ScanBarCodeModel scanBarCode = new ScanBarCodeModel();
            scanBarCode.setTracking_waybill(rawResult.getText());
            scanBarCodes.add(scanBarCode);
        }

        // Resuming the preview after each result lets scanning go on for the next barcode.
        if (!rawResult.getText().isEmpty()) {
            mScannerView.resumeCameraPreview(this);
        }


    }


}
