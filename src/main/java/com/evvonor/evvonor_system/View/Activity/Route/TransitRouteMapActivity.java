/*
 * Starts the map load and the route-detail request together in initEvent. The reply is parsed into
 * model and written out as text first. The route's reference code replaces the screen title, and
 * each branch becomes one line. The map callback only stores the map. Both paths then call
 * drawRoute, which adds a marker per branch, a connecting line and a camera fit over all points.
 */
package com.evvonor.evvonor_system.View.Activity.Route;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvonor.evvonor_system.API.ApiAccess;
import com.evvonor.evvonor_system.API.ParamsModel.ParamsConfirmTransitUpload;
import com.evvonor.evvonor_system.API.ResponeModel.ResponseTransitRouteDetail;
import com.evvonor.evvonor_system.Custom.AppUtil;
import com.evvonor.evvonor_system.Interface.OnResponse;
import com.evvonor.evvonor_system.Local.PrepareData;
import com.evvonor.evvonor_system.R;
import com.evvonor.evvonor_system.View.Activity.BaseActivity;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

/**
 * Shows the route named by the "transit_route_id" extra: its branches in order on the map, joined
 * by a line, and listed below it with the time the truck arrived at each.
 */
public class TransitRouteMapActivity extends BaseActivity implements OnMapReadyCallback, View.OnClickListener {
    private LinearLayout lnBack;
    private TextView txtTitle, txtRoute;
    /**
     * Null until onMapReady stores it.
     */
    private GoogleMap mMap;
    private Dialog dialog;
    /**
     * Null until a reply passes its checks; on any failure it stays null and the map is never
     * drawn.
     */
    private ResponseTransitRouteDetail model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transit_route_map);
        initUI();
        initEvent();
    }

    private void initUI() {
        lnBack = findViewById(R.id.lnBack);
        txtTitle = findViewById(R.id.txtTitle);
        txtRoute = findViewById(R.id.txtRoute);
        dialog = AppUtil.showAlert(this);
    }

    private void initEvent() {
        // Placeholder title until a successful reply replaces it with the route's reference code.
        txtTitle.setText(getResources().getString(R.string.map));
        lnBack.setOnClickListener(this);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // The layout must hold a SupportMapFragment under R.id.map. Its callback arrives later on
        // the main thread.
        mapFragment.getMapAsync(this);

        dialog.show();
        ParamsConfirmTransitUpload params = new ParamsConfirmTransitUpload();
        // 0 is sent when the extra is missing.
        params.setTransit_route_id(getIntent().getIntExtra("transit_route_id", 0));
        ApiAccess.getInstance(this).getClAirDataService().transit_route_detail(onResponseListener, params);
    }

    private OnResponse onResponseListener = new OnResponse() {
        @Override
        public void onResponded(boolean isSuccess, String string) {
            dialog.dismiss();
            if (isSuccess) {
                ResponseTransitRouteDetail response = PrepareData.responseTransitRouteDetail(string);
                if (response == null) {
                    AppUtil.showAlert(TransitRouteMapActivity.this, "", getResources().getString(R.string.please_contact_it));
                } else if (!response.isSuccess()) {
                    AppUtil.showAlert(TransitRouteMapActivity.this, "", "" + response.getErrors().getError_message());
                } else {
                    model = response;
                    getData();
                }
            } else {
                AppUtil.showAlert(TransitRouteMapActivity.this, "", "" + string);
            }
        }
    };

    private void getData() {
        ResponseTransitRouteDetail.Route route = model.getPayload().getData().getData();
        txtTitle.setText(route.getTransit_route_reference_code());
        String branches = "";
        for (ResponseTransitRouteDetail.Branch branch : route.getBranches()) {
            // The arrival time is added after " : " only when arrived_status is 1. Other branches
            // show just their code and title.
            branches += branch.getBranch_code() + " " + branch.getBranch_title()
                    + (branch.getArrived_status() == 1 ? " : " + branch.getArrived_at() : "") + "\n";
        }
        // trim drops the trailing newline left by the last branch.
        txtRoute.setText(branches.trim());
        drawRoute();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        drawRoute();
    }

    /**
     * Runs once both the map and the reply are there, whichever comes last.
     */
    private void drawRoute() {
        // An empty branch list returns here, because LatLngBounds.Builder.build() throws when no
        // point was included.
        if (mMap == null || model == null || model.getPayload().getData().getData().getBranches().isEmpty())
            return;
        PolylineOptions line = new PolylineOptions();
        LatLngBounds.Builder bounds = new LatLngBounds.Builder();
        for (ResponseTransitRouteDetail.Branch branch : model.getPayload().getData().getData().getBranches()) {
            LatLng point = new LatLng(branch.getMap_latitude(), branch.getMap_longitude());
            // The snippet shows the arrival time for reached branches and the title for the rest.
            mMap.addMarker(new MarkerOptions().position(point).title(branch.getBranch_code())
                    .snippet(branch.getArrived_status() == 1 ? branch.getArrived_at() : branch.getBranch_title()));
            // Points are joined in list order, so the line follows the order the server gives.
            line.add(point);
            bounds.include(point);
        }
        mMap.addPolyline(line);
        // Fits every point on screen with 100 pixels of padding.
        mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 100));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lnBack:
                onBackPressed();
                break;
        }
    }
}
