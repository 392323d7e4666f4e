/*
 * Dashboard screen with a grid of tiles, each opening another screen when tapped. On creation it
 * also runs a startup chain: Google Play services check, then network check, then location
 * permission, then starting MyService. initialUI sizes the tiles from the screen width and sends
 * their clicks to onClick, which maps each view id to an intent. The startup chain runs through
 * callbacks, not a loop. When offline, a dialog's OK button re-enters checkIntenetConnection, and
 * a permission request resumes in onRequestPermissionsResult, so StartService can be reached from
 * either path.
 */
package com.evvonor.evvonor_system.View.Activity;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.evvonor.evvonor_system.Local.Token;
import com.evvonor.evvonor_system.MapActivity;
import com.evvonor.evvonor_system.R;
import com.evvonor.evvonor_system.Service.MyService;
import com.evvonor.evvonor_system.View.Activity.Listing.ShipmentListActivity;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code that onRequestPermissionsResult matches to recognise the answer to the location
     * request made by requestPermissions.
     */
    private static final int REQUEST_PERMISSIONS_REQUEST_CODE = 34;

    private LinearLayout lnListShipment, lnNewShipment, lnHistory, lnOnMap, lnProfile, lnSetting,
            lnImport, lnExport;
    private NotificationManagerCompat notificationManager;

    /**
     * Reassigned by several onClick cases as they build their intent; nothing in this class reads
     * it outside the case that just built it.
     */
    Intent intent;

    private LinearLayout lnProofOfDelivery1, lnDeliveryProblemAddress, lnDeliveryProblem,
            lnOutForDelivery, lnPickupProblemArriveAddress, lnPickupProblem, lnPickup, lnDetailShipment;
    private LinearLayout lnNewJob, lnCashOnHand, lnWarehouse, lnListCheckPoint, lnProofOfDelivery,
            lnListStatute, lnNotification, lnShipmentBilling;

    private LinearLayout ln1,ln2,lnNull;

    /**
     * Filled by initialUI from the default display and read only to size the tiles.
     */
    private DisplayMetrics displayMetrics = new DisplayMetrics();

    private LinearLayout db_queryShipment, db_ParcelArrivedWareHouse, db_settings, db_myInformations;
    /**
     * The layout must be set before initialUI, because every findViewById there looks up views in
     * it. checkGooglePlay then starts the startup chain on every creation, including when a
     * configuration change recreates the activity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initialUI();
        checkGooglePlay();
    }

    /**
     * Finds the tiles, gives them one shared LayoutParams and registers this activity as the click
     * listener. Several tiles (new shipment, list, detail, billing, ln1, ln2, lnNull) are only
     * sized here and get no listener.
     */
    private void initialUI() {
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // Converts 5 sp to pixels using the device's font scaling, so with a scaled density of 3
        // the margin is 15 px.
        int margin = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 5, getResources().getDisplayMetrics());

        // Tile height is a third of the screen width minus four margins: on a 1080 px wide screen
        // with a 15 px margin that is 360 - 60 = 300 px. Width comes from MATCH_PARENT with weight
        // 1 inside each row.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (displayMetrics.widthPixels / 3) - (margin * 4)
        );
        params.setMargins(margin, margin, margin, margin);
        params.weight = 1;

        lnNewShipment = findViewById(R.id.lnNewShipment);
        lnListShipment = findViewById(R.id.lnListShipment);
        lnDetailShipment = findViewById(R.id.lnDetailShipment);
        lnOnMap = findViewById(R.id.lnOnMap);
        lnHistory = findViewById(R.id.lnHistory);

        // The same params object is passed to every tile below, so a tile that needs a different
        // size needs its own LayoutParams instance.
        lnNewShipment.setLayoutParams(params);
        lnListShipment.setLayoutParams(params);
        lnDetailShipment.setLayoutParams(params);
        lnHistory.setLayoutParams(params);
        lnOnMap.setLayoutParams(params);

        lnShipmentBilling = findViewById(R.id.lnShipmentBilling);
        lnNewJob = findViewById(R.id.lnNewJob);
        // The field named for cash on hand is bound to R.id.lnCollectMoney, and that is the id
        // onClick switches on for this tile.
        lnCashOnHand = findViewById(R.id.lnCollectMoney);
        lnNewJob.setLayoutParams(params);
        lnCashOnHand.setLayoutParams(params);
        lnShipmentBilling.setLayoutParams(params);

        lnWarehouse = findViewById(R.id.lnWarehouse);
        lnProofOfDelivery = findViewById(R.id.lnProofOfDelivery);
        lnListStatute = findViewById(R.id.lnListStatute);
        lnListCheckPoint = findViewById(R.id.lnListCheckPoint);
        lnWarehouse.setLayoutParams(params);
        lnProofOfDelivery.setLayoutParams(params);
        lnListStatute.setLayoutParams(params);
        lnListCheckPoint.setLayoutParams(params);

        lnProfile = findViewById(R.id.lnProfile);
        lnSetting = findViewById(R.id.lnSetting);
        lnNotification = findViewById(R.id.lnNotification);
        lnProfile.setLayoutParams(params);
        lnSetting.setLayoutParams(params);
        lnNotification.setLayoutParams(params);

        // The db_ tiles keep their size from the XML layout; only their click listeners are set
        // below.
        db_queryShipment = findViewById(R.id.db_queryShipment);
        db_ParcelArrivedWareHouse = findViewById(R.id.db_parcelArrivedWarehouse);
        db_settings = findViewById(R.id.db_settings);
        db_myInformations = findViewById(R.id.db_myInformations);

        lnProofOfDelivery1 = findViewById(R.id.lnProofOfDelivery1);
        lnDeliveryProblemAddress = findViewById(R.id.lnDeliveryProblemAddress);
        lnDeliveryProblem = findViewById(R.id.lnDeliveryProblem);
        lnOutForDelivery = findViewById(R.id.lnOutForDelivery);
        lnPickupProblemArriveAddress = findViewById(R.id.lnPickupProblemArriveAddress);
        lnPickupProblem = findViewById(R.id.lnPickupProblem);
        lnPickup = findViewById(R.id.lnPickup);
        ln1 = findViewById(R.id.ln1);
        ln2 = findViewById(R.id.ln2);

        lnProofOfDelivery1.setLayoutParams(params);
        lnDeliveryProblemAddress.setLayoutParams(params);
        lnDeliveryProblem.setLayoutParams(params);
        lnOutForDelivery.setLayoutParams(params);
        lnPickupProblemArriveAddress.setLayoutParams(params);
        lnPickupProblem.setLayoutParams(params);
        lnPickup.setLayoutParams(params);

        ln1.setLayoutParams(params);
        ln2.setLayoutParams(params);

        lnImport = findViewById(R.id.lnImport);
        lnExport = findViewById(R.id.lnExport);
        lnNull = findViewById(R.id.lnNull);
        lnImport.setLayoutParams(params);
        lnExport.setLayoutParams(params);
        lnNull.setLayoutParams(params);

        lnImport.setOnClickListener(this);
        lnExport.setOnClickListener(this);

        lnProofOfDelivery1.setOnClickListener( this );
        lnDeliveryProblemAddress.setOnClickListener(this );
        lnDeliveryProblem.setOnClickListener( this );
        lnOutForDelivery.setOnClickListener( this );
        lnPickupProblemArriveAddress.setOnClickListener( this );
        lnPickupProblem.setOnClickListener( this );
        lnPickup.setOnClickListener( this );

        lnNewJob.setOnClickListener( this );
        lnCashOnHand.setOnClickListener( this );
        lnOnMap.setOnClickListener( this );
        lnHistory.setOnClickListener( this );
        lnProfile.setOnClickListener( this );
        lnSetting.setOnClickListener( this );

        db_queryShipment.setOnClickListener(this);
        db_myInformations.setOnClickListener(this);
        db_ParcelArrivedWareHouse.setOnClickListener(this);
        db_settings.setOnClickListener(this);

        lnWarehouse.setOnClickListener( this );
        lnListCheckPoint.setOnClickListener( this );
        lnListStatute.setOnClickListener( this );
        lnProofOfDelivery.setOnClickListener( this );
    }

    /**
     * Dispatches on the clicked view's id. An id with no case, such as lnImport or lnExport, falls
     * through the switch and starts nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.lnNewJob:
                startActivity(new Intent(this, NewJobActivity.class));
                break;
            case R.id.lnCollectMoney:

                // Stores the intent in the field while starting CollectedMoneyActivity; the
                // assignment does not change the launch.
                startActivity(intent =  new Intent(this, CollectedMoneyActivity.class));
                break;
            case R.id.lnHistory:
                startActivity(new Intent(this, JobHistoryActivity.class));
                break;
            case R.id.lnProfile:
                startActivity(new Intent(this, ProfileActivity.class));
                break;
            case R.id.lnSetting:
                startActivity(new Intent(this, SettingActivity.class));
                break;
            case R.id.lnOnMap:
                startActivity(new Intent(this, MapActivity.class));
                break;
            // The seven waybill tiles below all open AddWaybillActivity with the same four extras
            // and differ only in their values. Each passes a title string plus ints for
            // required_description, check_point_value and the key "Pickup Problem". That last
            // value is 1 here and 0 in the other six cases.
            case R.id.lnProofOfDelivery1:
                intent =  new Intent(this,AddWaybillActivity.class);
                intent.putExtra("title","PROOF OF DELIVERY");
                intent.putExtra("required_description",911020);
                intent.putExtra("check_point_value",155);
                // Extras are looked up by exact key, so "Pickup Problem", with its space and
                // capitals, must be spelled identically wherever it is read.
                intent.putExtra("Pickup Problem",1);
                startActivity(intent);
                break;
            case R.id.lnDeliveryProblemAddress:
                intent =  new Intent(this ,AddWaybillActivity.class);
                intent.putExtra("title","DELIVERY PROBLEM ARRIVE ADDRESS");
                intent.putExtra("required_description",911024);
                intent.putExtra("check_point_value",159);
                intent.putExtra("Pickup Problem",0);
                startActivity(intent);
                break;
            case R.id.lnDeliveryProblem:
                intent =  new Intent(this,AddWaybillActivity.class);
                intent.putExtra("title","DELIVERY PROBLEM");
                intent.putExtra("required_description",911023);
                intent.putExtra("check_point_value",158);
                intent.putExtra("Pickup Problem",0);
                startActivity(intent);

                break;
            case R.id.lnOutForDelivery:
                intent =  new Intent(this,AddWaybillActivity.class);
                intent.putExtra("title","OUT FOR DELIVERY");
                intent.putExtra("required_description",911019);
                intent.putExtra("check_point_value",154);
                intent.putExtra("Pickup Problem",0);
                startActivity(intent);
                break;
            case R.id.lnPickupProblemArriveAddress:
                intent =  new Intent(this,AddWaybillActivity.class);
                intent.putExtra("title","PICK UP PROBLEM ARRIVE ADDRESS");
                intent.putExtra("required_description",911022);
                intent.putExtra("check_point_value",157);
                intent.putExtra("Pickup Problem",0);
                startActivity(intent);
                break;
            case R.id.lnPickupProblem:
                intent =  new Intent(this, AddWaybillActivity.class);
                intent.putExtra("title","PICK UP PROBLEM");
                intent.putExtra("required_description",911021);
                intent.putExtra("check_point_value",156);
                intent.putExtra("Pickup Problem",0);
                startActivity(intent);
                break;
            case R.id.lnPickup:
                intent =  new Intent(this,AddWaybillActivity.class);
                intent.putExtra("title","PICK UP");
                intent.putExtra("required_description",911004);
                intent.putExtra("check_point_value",139);
                intent.putExtra("Pickup Problem",0);
                startActivity(intent);
                break;

            // Both list tiles open StatusActivity and differ only in the "Pickup Problem" extra: 1
            // for the status list and 2 for the checkpoint list.
            case R.id.lnListStatute:
                intent =  new Intent( this, StatusActivity.class);
                intent.putExtra("Pickup Problem", 1);
                startActivity(intent);


                break;
            case R.id.lnListCheckPoint:
                intent =  new Intent(this, StatusActivity.class);
                intent.putExtra("Pickup Problem", 2);
                startActivity(intent);


                break;
            case R.id.lnWarehouse:
                startActivity(new Intent(this, ParcelArrivedActivity.class));
                break;
            // The only case here that asks for a result; the reply comes back to this activity
            // under request code 1.
            case R.id.lnProofOfDelivery:
                startActivityForResult(new Intent(MainActivity.this,
                        ProofOfDeliveryActivity.class), 1);
                break;

            case R.id.db_queryShipment:
                startActivity(new Intent(this, ShipmentListActivity.class).putExtra("title", "Query shipment"));
                break;
            // The db_ my-information and settings tiles open the same ProfileActivity and
            // SettingActivity as lnProfile and lnSetting.
            case R.id.db_myInformations:
                startActivity(new Intent(this, ProfileActivity.class));
                break;
            case R.id.db_parcelArrivedWarehouse:
                startActivity(new Intent(this, ParcelArrivedWarehouseActivity.class));
                break;
            case R.id.db_settings:
                startActivity(new Intent(this, SettingActivity.class));
                break;
        }
    }

    /**
     * Goes on to the network check only when Play services report success. Otherwise it shows a
     * toast and the chain stops, so MyService is not started on this creation.
     */
    private void checkGooglePlay(){
        if (isGooglePlayServicesAvailable()){
            // Null means there is no retry dialog to dismiss on this first attempt.
            checkIntenetConnection(null);
        }else {
            Toast.makeText(this, "Google play not available", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns true when a connected active network exists; before returning it dismisses the retry
     * dialog, if one was passed, and moves on to permissions. Otherwise it shows the internet
     * prompt and returns false. The callers in this class ignore the returned value.
     */
    private boolean checkIntenetConnection(final DialogInterface dialogInterface) {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, and the null check
        // treats that the same as disconnected.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()){
            if (dialogInterface != null){
                dialogInterface.dismiss();
            }
            if (checkPermissions()){
                StartService();
            }else {
                requestPermissions();
            }
            return true;
        }else {
            // Each failed check opens a fresh prompt, so tapping OK while still offline brings up
            // another dialog, and this repeats until a connection appears.
            promptInternetConnect();
            return false;
        }
    }

    /**
     * Calls startService only when MyService is not already running and the stored Token flag
     * reports the service as enabled. Reaching this from both the network path and the permission
     * result therefore does not start it twice.
     */
    private void StartService(){
        if (!isMyServiceRunning(MyService.class)
                && Token.getInstance(MainActivity.this).isService()) {
            startService(new Intent(MainActivity.this, MyService.class));
        }
    }

    /**
     * The prompt has a single OK button. Its handler passes the dialog itself back to
     * checkIntenetConnection so that a successful retry can dismiss it.
     */
    private void promptInternetConnect() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("Internet");
        alertDialog.setMessage("Please check internet");
        alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                checkIntenetConnection(dialog);
            }
        });
        alertDialog.create().show();
    }

    /**
     * Returns false for any status other than SUCCESS. When the error is one the user can resolve,
     * it first shows the library's error dialog with request code 2404.
     */
    public boolean isGooglePlayServicesAvailable() {
        boolean isAvailable = true;

        int status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
        if (status != ConnectionResult.SUCCESS) {
            if (GoogleApiAvailability.getInstance().isUserResolvableError(status)) {
                GoogleApiAvailability.getInstance().getErrorDialog(this, status, 2404).show();
            }
            isAvailable = false;
        }
        return isAvailable;
    }

    /**
     * Returns true only when both fine and coarse location are granted; if either is missing, the
     * chain goes to requestPermissions.
     */
    private boolean checkPermissions(){
        int fineP = ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION);
        int coarseP = ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        return fineP == PackageManager.PERMISSION_GRANTED && coarseP == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermissions(){
        // shouldShowRequestPermissionRationale is true when the user has denied the permission
        // before without choosing never to be asked again.
        boolean shouldP_Fine = ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.ACCESS_FINE_LOCATION);
        boolean shouldP_Course = ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.ACCESS_COARSE_LOCATION);

        // Ask directly when no rationale needs to be shown; otherwise explain briefly, then ask
        if (!shouldP_Fine && !shouldP_Course){
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_PERMISSIONS_REQUEST_CODE);
        }else {
            Toast.makeText(this, "Open permission", Toast.LENGTH_SHORT).show();
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_PERMISSIONS_REQUEST_CODE);
        }
    }

    /**
     * Acts only on its own request code and only on the first result, which is fine location
     * because of the order of the requested array. An empty result array, as when the request is
     * interrupted, does nothing. A grant of coarse location alone does not start the service.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (requestCode == REQUEST_PERMISSIONS_REQUEST_CODE){
            if (grantResults.length > 0){
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    StartService();
                }else {
                    Toast.makeText(this, "Open permission", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Scans the services reported by ActivityManager and matches on the fully qualified class
     * name. On current platform versions getRunningServices reports only the calling app's own
     * services, which covers MyService.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
