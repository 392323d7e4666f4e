/*
 * Shows the courier's jobs on a map. onCreate asks for the device's last known position and loads
 * the map asynchronously; the two callbacks can finish in either order, and the camera moves to
 * the position once both exist. A job response handled by onResponseListener goes to updataData,
 * which places one colored marker per job with usable coordinates and fits the camera around them
 * and the device. onMapReady also draws a fixed triangle and logs whether two sample points fall
 * inside it, using contains.
 */
package com.evvonor.evvonor_system;

import android.location.Location;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.widget.Toolbar;

import com.baoyz.actionsheet.ActionSheet;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.tasks.OnSuccessListener;
import com.evvonor.evvonor_system.API.ResponeModel.CarrierWaybillModel;
import com.evvonor.evvonor_system.API.ResponeModel.GetNewJobResponeModel;
import com.evvonor.evvonor_system.Custom.AppUtil;
import com.evvonor.evvonor_system.Interface.OnResponse;
import com.evvonor.evvonor_system.Local.PrepareData;
import com.evvonor.evvonor_system.View.Activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MapActivity extends BaseActivity implements OnMapReadyCallback, GoogleMap.OnMarkerClickListener {
    private GoogleMap mMap;
    private FusedLocationProviderClient fusedLocationClient;
    private Toolbar toolbar;
    /**
     * Set only by the last-location callback; a non-null value tells onMapReady that current holds
     * a real fix.
     */
    private Location locations;

    /**
     * On success it parses the body into a job model and plots it; on failure it shows the
     * response text in an alert. Plotting uses mMap, so a response must not be handled before
     * onMapReady.
     */
    private OnResponse onResponseListener = new OnResponse() {
        @Override
        public void onResponded(boolean result, String response) {
            if (result) {
                GetNewJobResponeModel jobResponse = PrepareData.getNewJobResponeModel(response);
                updataData(jobResponse);
            } else {
                AppUtil.showAlert(MapActivity.this, "", "" + response);
            }
        }
    };

    /**
     * Handles the marker action sheet: dismissing it does nothing, and the single View detail
     * button only writes a log line.
     */
    private ActionSheet.ActionSheetListener action = new ActionSheet.ActionSheetListener() {
        @Override
        public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
        }

        @Override
        public void onOtherButtonClick(ActionSheet actionSheet, int index) {
            Log.e("String ----", "Click");

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        initUI();
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    private void initUI() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("On map");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // The fix may arrive before the map is ready. In that case mMap is still null and
        // onMapReady moves the camera instead, at the same zoom of 15. A null location leaves
        // current at (0,0).
        fusedLocationClient.getLastLocation().addOnSuccessListener(this, new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                if (location != null) {
                    locations = location;
                    current = new LatLng(location.getLatitude(), location.getLongitude());
                    if (mMap != null) {
                        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(current, 15));
                    }
                    Log.e("Hello ---", "Hello2");
                }
            }
        });
    }

    /**
     * Never cleared, so markers from earlier updataData calls stay in the list and still count
     * toward the camera bounds.
     */
    private List<Marker> markers = new ArrayList<>();
    /**
     * (0,0) stands for no fix: the later checks treat a zero latitude or a zero longitude as
     * unknown.
     */
    public LatLng current = new LatLng(0,0);

    private void initEvent() {
        mMap.addPolyline(new PolylineOptions().clickable(true)
                .add(new LatLng(11.567528, 104.892151),
                        new LatLng(11.561503, 104.890767),
                        new LatLng(11.561774, 104.899224),
                        new LatLng(11.567528, 104.892151)
                ));

        LatLng point = new LatLng(11.564194, 104.894792);
        LatLng point2 = new LatLng(11.566340, 104.900261);

        ArrayList polyShape = new ArrayList();
        polyShape.add(new LatLng(11.567528, 104.892151));
        polyShape.add(new LatLng(11.561503, 104.890767));
        polyShape.add(new LatLng(11.561774, 104.899224));
        polyShape.add(new LatLng(11.567528, 104.892151));

        // Tests the same closed outline against two sample points and only logs the results.
        Log.e("string ---", "" + contains(point, polyShape));
        Log.e("string ---", "" + contains(point2, polyShape));
    }

    private void updataData(GetNewJobResponeModel jobResponse) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();

        if (jobResponse != null) {
            // Each job gets at most one marker: the sender position for pick-up jobs, the receiver
            // position for every other job.
            for (int i = 0; i < jobResponse.getPayload().getWaybill().getData().size(); i++) {
                // 2019001 marks a pick-up job: use the sender position
                if (jobResponse.getPayload().getWaybill().getData().get(i).getWaybill_job_status() == 2019001) {
                    // Skips the job if either coordinate is exactly zero, treating that as
                    // missing.
                    if (jobResponse.getPayload().getWaybill().getData().get(i).getSender_latitude() != 0.0f && jobResponse.getPayload().getWaybill().getData().get(i).getSender_longitude() != 0.0f) {
                        // Marker color is green when the transaction is completed, otherwise
                        // orange when it was updated, otherwise blue for a pick-up.
                        Marker marker = mMap.addMarker(
                                new MarkerOptions().position(new LatLng(jobResponse.getPayload().getWaybill().getData().get(i).getSender_latitude(),
                                        jobResponse.getPayload().getWaybill().getData().get(i).getSender_longitude()))
                                        .icon(jobResponse.getPayload().getWaybill().getData().get(i).getWaybill_job_transaction_completed() == 1 ? BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)
                                                : jobResponse.getPayload().getWaybill().getData().get(i).getWaybill_job_transaction_updated() == 1 ? BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE)
                                                : BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_BLUE))
                                        .snippet("Hello")
                        );
                        markers.add(marker);
                    }
                } else {
                    if (jobResponse.getPayload().getWaybill().getData().get(i).getReceiver_latitude() != 0.0f && jobResponse.getPayload().getWaybill().getData().get(i).getReceiver_longitude() != 0.0f) {
                        // Uses the same color rules as the pick-up branch, except that the
                        // fallback is red.
                        Marker marker = mMap.addMarker(
                                new MarkerOptions().position(new LatLng(jobResponse.getPayload().getWaybill().getData().get(i).getReceiver_latitude(),
                                        jobResponse.getPayload().getWaybill().getData().get(i).getReceiver_longitude()))
                                        .icon(jobResponse.getPayload().getWaybill().getData().get(i).getWaybill_job_transaction_completed() == 1 ? BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)
                                                : jobResponse.getPayload().getWaybill().getData().get(i).getWaybill_job_transaction_updated() == 1 ? BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE)
                                                : BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED))
                                        .snippet("Hello")
                        );
                        markers.add(marker);
                    }
                }
            }
            if (current.latitude != 0 && current.longitude != 0) {
                // A hidden marker, added so the device position counts toward the bounds and
                // toward the empty check below.
                Marker currentMarker = mMap.addMarker(new MarkerOptions().position(current).snippet("Hello").visible(false));
                markers.add(currentMarker);
            }
            for (Marker m : markers) {
                builder.include(m.getPosition());
                Log.e("String 0---",current+" , " + m.getPosition());
            }
            if(current.latitude != 0 && current.longitude != 0){
                Log.e("String --","Hello5");
                // Including a point twice does not change the bounds, so this duplicate of the
                // hidden marker has no effect.
                builder.include(current);
            }
            // LatLngBounds.Builder.build throws when nothing was included, so this return must
            // come before it.
            if (markers.isEmpty()) {
                return;
            }
            LatLngBounds bounds = builder.build();

            int width = getResources().getDisplayMetrics().widthPixels;
            int height = getResources().getDisplayMetrics().heightPixels;
            // Padding is 15% of the screen width; for example, a screen 1080 px wide gives 162 px.
            int padding = (int) (width * 0.15);
            // Passing the full screen size lets the bounds update work even if the map has not
            // been laid out yet.
            CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, width, height, padding);
            mMap.animateCamera(cu);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.setOnMarkerClickListener(this);
        // Location permission must already be granted; otherwise the Maps SDK throws a
        // SecurityException.
        mMap.setMyLocationEnabled(true);
        if (locations != null) {
            // Covers the case where the last-location callback finished first.
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(current, 15));
        }
        initEvent();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle("Cancel")
                .setOtherButtonTitles("View detail")
                .setCancelableOnTouchOutside(true)
                .setListener(action).show();
        Log.e("String ----", "" + getDistanceMeters(marker));
        // Returning false lets the map also run its default behavior of centering on the marker
        // and showing its info window.
        return false;
    }

    /**
     * Gives the straight-line distance in meters from current; before a fix arrives it is measured
     * from (0,0).
     */
    private float getDistanceMeters(Marker marker) {
        Location mlocation = new Location("");
        mlocation.setLatitude(current.latitude);
        mlocation.setLongitude(current.longitude);
        Location dlocation = new Location("");
        dlocation.setLatitude(marker.getPosition().latitude);
        dlocation.setLongitude(marker.getPosition().longitude);
        return mlocation.distanceTo(dlocation);
    }

    // Ray-casting point-in-polygon test
    public boolean contains(LatLng test, ArrayList<LatLng> poly) {
        int i;
        int j;
        boolean result = false;
        // j trails i by one and starts at the last vertex, so each pass looks at the edge from j
        // to i and the closing edge is checked first. An empty list skips the loop and returns
        // false.
        for (i = 0, j = poly.size() - 1; i < poly.size(); j = i++) {
            // An edge counts only if it straddles the test longitude, which also keeps the divisor
            // nonzero. The code then computes the edge's latitude at that longitude and records a
            // crossing when the test point lies below it.
            if ((poly.get(i).longitude > test.longitude) != (poly.get(j).longitude > test.longitude) &&
                    (test.latitude < ((poly.get(j).latitude - poly.get(i).latitude) * (test.longitude - poly.get(i).longitude)
                            / (poly.get(j).longitude - poly.get(i).longitude) + poly.get(i).latitude))) {
                // Each crossing flips the answer, so an odd number of crossings means the point is
                // inside.
                result = !result;
            }
        }
        // Example with the (lat,lng) square (0,0),(0,2),(2,2),(2,0) and test point (1,1): edge
        // (0,0)-(0,2) straddles lng 1 at lat 0, which is not above the test point; edge
        // (2,2)-(2,0) straddles it at lat 2, which is above. That is one crossing, so the result
        // is true.
        return result;
    }
}
