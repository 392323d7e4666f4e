/*
 * Places job markers on a Google map once two separate async results have both arrived: the map
 * from getMapAsync and the job list from getNewJob. Each arrival stores its result in a field and
 * calls updateData, which returns early until both are set. It then adds one marker per job with
 * usable coordinates and moves the camera to fit them.
 */
package com.evvonor.evvonor_system.View.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.evvonor.evvonor_system.API.ApiAccess;
import com.evvonor.evvonor_system.API.ApiModel.ParameterListNewJobModel;
import com.evvonor.evvonor_system.API.ApiModel.RequestFieldsModel;
import com.evvonor.evvonor_system.API.ResponeModel.CarrierWaybillModel;
import com.evvonor.evvonor_system.API.ResponeModel.GetNewJobResponeModel;
import com.evvonor.evvonor_system.Custom.AppUtil;
import com.evvonor.evvonor_system.Interface.OnResponse;
import com.evvonor.evvonor_system.Local.PrepareData;
import com.evvonor.evvonor_system.Local.Token;
import com.evvonor.evvonor_system.R;

import java.util.ArrayList;

/**
 * Map tab: the signed-in user's jobs as markers, as MapActivity shows them. A pick-up job
 * (status 2019001) is placed at the sender, any other at the receiver; green when completed,
 * orange when updated, else blue (pick-up) or red (delivery).
 */
public class MapFragment extends Fragment implements OnMapReadyCallback {

    private View view;
    /**
     * Null until onMapReady.
     */
    private GoogleMap mMap;
    /**
     * Null until a successful reply; updateData needs both this and mMap.
     */
    private GetNewJobResponeModel jobResponse;

    public MapFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_map, container, false);
        initUI();
        initEvent();
        return view;
    }

    private void initUI() {
        SupportMapFragment mapFragment = SupportMapFragment.newInstance();
        // commitNow runs the transaction at once instead of scheduling it, so the map fragment is
        // attached before getMapAsync is called.
        getChildFragmentManager().beginTransaction().replace(R.id.map, mapFragment).commitNow();
        // onMapReady may run before or after the job reply arrives; updateData copes with either
        // order.
        mapFragment.getMapAsync(this);
    }

    private void initEvent() {
        ParameterListNewJobModel parameterListNewJobModel = new ParameterListNewJobModel();
        parameterListNewJobModel.setWaybill_job_processed_by(new int[]{Token.getInstance(getContext()).getUser_id()});
        parameterListNewJobModel.setWaybill_job_processed_branch(new int[]{Token.getInstance(getContext()).getBranch_id()});
        parameterListNewJobModel.setRequest_fields(new ArrayList<RequestFieldsModel>());

        // The same filter as the job history tab: the user's own jobs at their branch.
        ApiAccess.getInstance(getContext()).getClAirDataService().getNewJob(onResponseListener,
                "application/json", "Bearer " + Token.getInstance(getContext()).getSaveToken(),
                Token.getInstance(getContext()).getBranch_id(), AppUtil.getTimeZone(), parameterListNewJobModel);
    }

    private OnResponse onResponseListener = new OnResponse() {
        @Override
        public void onResponded(boolean result, String response) {
            // a reply that arrives after the fragment has left its screen is dropped
            if (!isAdded()) return;
            if (result) {
                // Stored before updateData, so if the map is not ready yet, onMapReady will find
                // the jobs later.
                jobResponse = PrepareData.getNewJobResponeModel(response);
                updateData();
            } else {
                AppUtil.showAlert(getContext(), "", "" + response);
            }
        }
    };

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // If the jobs are not there yet, this returns early and the reply's own call to updateData
        // draws the markers.
        updateData();
    }

    /**
     * Runs when both the map and the jobs are there, whichever comes last.
     */
    private void updateData() {
        if (mMap == null || jobResponse == null) return;
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        int count = 0;
        for (CarrierWaybillModel job : jobResponse.getPayload().getWaybill().getData()) {
            boolean pickUp = job.getWaybill_job_status() == 2019001;
            LatLng position = pickUp ? new LatLng(job.getSender_latitude(), job.getSender_longitude())
                    : new LatLng(job.getReceiver_latitude(), job.getReceiver_longitude());
            // A zero in either coordinate skips the job, for example a receiver at (11.55, 0.0),
            // so it gets no marker and is left out of the camera bounds.
            if (position.latitude == 0.0f || position.longitude == 0.0f) continue;
            // Completed wins over updated: completed 1 gives green whatever updated is; completed
            // 0 with updated 1 gives orange; neither gives blue for status 2019001 and red for any
            // other status.
            mMap.addMarker(new MarkerOptions().position(position)
                    .title(job.getWaybill_tracking_number())
                    .icon(job.getWaybill_job_transaction_completed() == 1 ? BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)
                            : job.getWaybill_job_transaction_updated() == 1 ? BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE)
                            : BitmapDescriptorFactory.defaultMarker(pickUp ? BitmapDescriptorFactory.HUE_BLUE : BitmapDescriptorFactory.HUE_RED)));
            builder.include(position);
            count++;
        }
        // LatLngBounds.Builder.build throws when no point was included, so the camera moves only
        // if at least one marker was placed.
        if (count > 0) {
            int width = getResources().getDisplayMetrics().widthPixels;
            int height = getResources().getDisplayMetrics().heightPixels;
            // Passing the screen size lets the bounds be fitted without waiting for map layout;
            // the padding is 15% of the width, for example 162 px on a 1080 px wide screen.
            mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), width, height, (int) (width * 0.15)));
        }
    }
}
