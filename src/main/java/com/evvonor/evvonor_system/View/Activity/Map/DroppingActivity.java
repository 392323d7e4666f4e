/*
 * Lets the user pick a drop-off point by panning a Google map; the point under the camera centre
 * is the selection. Each time the camera stops, Geocoder reverse-geocodes the centre into an
 * address line, which is shown in txtAddress and stored with the centre coordinates. The camera
 * starts at the "lat"/"long" extras when both are non-zero. Otherwise it starts at the device's
 * last known location from the fused location client, which needs fine or coarse location
 * permission. Confirming returns map_address, latitude and longitude as the result and finishes
 * the screen. The my-location button re-centres the map on the device.
 */
package com.evvonor.evvonor_system.View.Activity.Map;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnSuccessListener;
import com.evvonor.evvonor_system.Custom.AppUtil;
import com.evvonor.evvonor_system.R;
import com.evvonor.evvonor_system.View.Activity.BaseActivity;

import java.util.List;
import java.util.Locale;

public class DroppingActivity extends BaseActivity implements View.OnClickListener, OnMapReadyCallback {

    private LinearLayout lnBack;
    private TextView txtAddress;
    private TextView txtTitle;
    private String address;
    private String state;
    private String country;
    private String postalCode;
    private CardView cvSetPickUpLocation;
    private ImageView imgFunction;
    /**
     * Boxed values that stay null until the camera first goes idle.
     */
    private Double latitude;
    private Double longitude;
    private GoogleMap mMap;
    /**
     * False until the first location fix moves the camera; that fix zooms to level 20, and later
     * fixes only pan while keeping the user's zoom.
     */
    private boolean isZoom;
    private FusedLocationProviderClient fusedLocationClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dropping);
        initUI();
        initEvent();
    }

    private void initUI() {
        lnBack = findViewById(R.id.lnBack);
        txtTitle = findViewById(R.id.txtTitle);
        imgFunction = findViewById(R.id.imgFunction);
        cvSetPickUpLocation = findViewById(R.id.cvSetPickUpLocation);
        txtAddress = findViewById(R.id.txtAddress);
        imgFunction.setVisibility(View.VISIBLE);
        imgFunction.setImageResource(R.drawable.ic_my_location);
    }

    private void initEvent() {
        lnBack.setOnClickListener(this);
        imgFunction.setOnClickListener(this);
        cvSetPickUpLocation.setOnClickListener(this);
        AppUtil.enableGPS(this);
        txtTitle.setText(getResources().getString(R.string.dropping_location));
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        // Without either location permission this returns early; the map still loads, because
        // getMapAsync has already been called.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
          return;
        }

        // A coordinate of exactly 0 counts as missing. For example, lat 0.0 with long 100.5 is
        // treated as having no target, so the last known location is used.
        if(getIntent().getDoubleExtra("lat", 0) == 0 || getIntent().getDoubleExtra("long", 0) == 0){
            fusedLocationClient.getLastLocation().addOnSuccessListener(this, new OnSuccessListener<Location>() {
                @Override
                public void onSuccess(Location location) {
                    // The map may not be ready yet, so a null mMap skips the move; onMapLocation
                    // makes its own request once the map is ready.
                    if (location != null && mMap != null) {
                        if(isZoom){
                            isZoom = true;
                            mMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
                        }else{
                            isZoom = true;
                            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 20.0f));
                        }
                    }
                }
            });
        }
    }


    private void getLastLocation() {

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        fusedLocationClient.getLastLocation().addOnSuccessListener(this, new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                if (location != null) {
                    // First fix: isZoom is false, so the camera zooms to 20 and isZoom becomes
                    // true. Later taps on the button take the first branch and only pan.
                    if(isZoom){
                        isZoom = true;
                        mMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
                    }else{
                        isZoom = true;
                        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 20.0f));
                    }
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgFunction:
                // Guarded because getLastLocation's callback uses mMap without a null check.
                if(mMap != null){
                    getLastLocation();
                }
                break;
            case R.id.cvSetPickUpLocation:
                Intent intent = new Intent();
                // These values come from the last camera-idle geocode. If that geocode failed,
                // the address is empty and the coordinates are the camera's centre.
                intent.putExtra("map_address", txtAddress.getText().toString());
                // Because latitude and longitude are Double, Java picks the Serializable overload
                // of putExtra, so a null is passed as null instead of failing to unbox.
                intent.putExtra("latitude", latitude);
                intent.putExtra("longitude", longitude);
                Log.e("string ----" ,  latitude + " , " + longitude );
                setResult(RESULT_OK, intent);
                finish();
                break;

            case R.id.lnBack:
                onBackPressed();
                break;

        }
    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Stored first, because onMapLocation and the idle listener both read mMap.
        mMap = googleMap;
        onMapLocation();
        Log.e("string ------",  getIntent().getDoubleExtra("lat", 0) + " , " + getIntent().getDoubleExtra("long", 0));


        // Reverse-geocode the camera centre whenever the map stops moving
        mMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {
                Geocoder geocoder = new Geocoder(DroppingActivity.this, Locale.getDefault());
                try {
                    // Asks for at most one result. A lookup failure, such as an I/O error from the
                    // geocoder, also lands in the catch block.
                    List<Address> addresses = geocoder.getFromLocation(mMap.getCameraPosition().target.latitude, mMap.getCameraPosition().target.longitude, 1);
                    // An empty result throws here and is caught below. The address text is then
                    // cleared and the coordinates are the camera's centre.
                    address = addresses.get(0).getAddressLine(0);
                    addresses.get(0).getLocality();
                    state = addresses.get(0).getAdminArea();
                    country = addresses.get(0).getCountryName();
                    postalCode = addresses.get(0).getPostalCode();
                    addresses.get(0).getFeatureName();
                    txtAddress.setText(address);
                    // The coordinates are set only after the address line, so on success both
                    // describe the same camera centre.
                    longitude = mMap.getCameraPosition().target.longitude;
                    latitude = mMap.getCameraPosition().target.latitude;
                    Log.e("string ----", latitude +  " , " +  String.valueOf(longitude));
                } catch (Exception e) {
                    e.printStackTrace();
                    address = null;
                    txtAddress.setText("");
                    latitude = mMap.getCameraPosition().target.latitude;
                    longitude = mMap.getCameraPosition().target.longitude;
                }

            }

        });
    }

    private void onMapLocation(){
        // Both extras must be non-zero to count as a target; otherwise the device location is
        // used.
        boolean hasTarget = getIntent().getDoubleExtra("lat", 0) != 0 && getIntent().getDoubleExtra("long", 0) != 0;
        if(hasTarget){
            // The target is applied before the permission check, so the camera still moves when
            // location permission is missing.
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(getIntent().getDoubleExtra("lat", 0), getIntent().getDoubleExtra("long", 0)), 20.0f));
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Reached only after a permission check, because enabling the my-location layer without
        // permission throws a SecurityException.
        mMap.setMyLocationEnabled(true);
        // The device location is fetched only when no target was passed, so a passed target is
        // never overridden.
        if(!hasTarget){
        fusedLocationClient.getLastLocation().addOnSuccessListener(this, new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                if (location != null) {
                    if(isZoom){
                        isZoom = true;
                        mMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
                    }else{
                        isZoom = true;
                        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 20.0f));
                    }
                }
            }
        });
        }
    }
}
