/*
 * Shows the manifest for one transit route chosen from a departure list passed in as JSON. The
 * intent's "data" string is parsed into a ResponseDepartListModel, and the entry at the "position"
 * extra supplies the transit_route_id. That id is used for the manifest request and is also
 * stored, as TrackingUpload JSON, in StaticData.trackingUpload. The list starts with an empty
 * ResponseManifest and is handed each parsed reply, both on open and on every pull to refresh. A
 * result returning on request code 10 is passed up to the caller and this screen closes.
 */
package com.evvonor.evvonor_system.View.Activity.Transit;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.evvonor.evvonor_system.API.ApiAccess;
import com.evvonor.evvonor_system.API.ApiModel.TrackingUpload;
import com.evvonor.evvonor_system.API.ParamsModel.RouteDepartureListModel;
import com.evvonor.evvonor_system.API.ResponeModel.Departure.ResponseDepartListModel;
import com.evvonor.evvonor_system.API.ResponeModel.ResponseManifest;
import com.evvonor.evvonor_system.Adapter.ListManifestAdapter;
import com.evvonor.evvonor_system.Custom.AppUtil;
import com.evvonor.evvonor_system.Custom.StaticData;
import com.evvonor.evvonor_system.Interface.OnResponse;
import com.evvonor.evvonor_system.Local.PrepareData;
import com.evvonor.evvonor_system.R;
import com.evvonor.evvonor_system.View.Activity.BaseActivity;

public class GetManifestActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout lnBack;
    private TextView txtTitle;
    private RecyclerView rclRouteDeparture;
    private ListManifestAdapter adapter;
    private ResponseDepartListModel responseDepartListModel;
    private String datas;
    private int  position, type;
    private Dialog dialog;
    private ResponseManifest model;
    private SwipeRefreshLayout srRefresh;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_manifest);
        // initUI must run first because it reads position and creates the dialog, and getDepart at
        // the end of initEvent depends on both.
        initUI();
        initEvent();
    }

    private void initUI() {
        txtTitle = findViewById(R.id.txtTitle);
        lnBack = findViewById(R.id.lnBack);
        srRefresh = findViewById(R.id.srRefresh);
        position = getIntent().getIntExtra("position",0);
        type = getIntent().getIntExtra("type", 0);
        dialog = AppUtil.showAlert(this);
        rclRouteDeparture = findViewById(R.id.rclRouteDeparture);
    }

    private void initEvent() {
        // The raw string is kept because the adapter receives it, together with position,
        // alongside every manifest.
        datas = getIntent().getStringExtra("data");
        responseDepartListModel = PrepareData.responseDepartListModel(datas);
        txtTitle.setText("Manifest");
        lnBack.setOnClickListener(this);
        rclRouteDeparture.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ListManifestAdapter();
        // The adapter gets an empty ResponseManifest first, so the list has a model before the
        // network reply arrives.
        model = new ResponseManifest();
        adapter.addItem(model, datas, position);
        rclRouteDeparture.setAdapter(adapter);

        srRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getDepart();
                // The swipe spinner stops at once, and the dialog shown by getDepart marks the
                // request as in progress.
                srRefresh.setRefreshing(false);
            }
        });
        getDepart();
    }

    private void getDepart() {
        dialog.show();
        RouteDepartureListModel paramsModel = new RouteDepartureListModel();
        TrackingUpload trackingUpload = new TrackingUpload();
        // Both models take the route id from payload.data.data at index position, so position must
        // fall inside that list.
        trackingUpload.setTransit_route_id(responseDepartListModel.getPayload().getData().getData().get(position).getTransit_route_id());
        paramsModel.setTransit_route_id(responseDepartListModel.getPayload().getData().getData().get(position).getTransit_route_id());
        // This is written before the request is sent, so StaticData.trackingUpload holds this
        // route id even if the request fails.
        StaticData.trackingUpload = new Gson().toJson(trackingUpload);
        ApiAccess.getInstance(this).getClAirDataService().getManifest(onResponseListener,paramsModel);
    }//getDepart

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.lnBack:
                onBackPressed();
                break;
        }
    }

    private OnResponse onResponseListener = new OnResponse() {
        @Override
        public void onResponded(boolean status, String string) {
            Log.e("String ----",""+string);
            // The dialog is dismissed for both outcomes. On failure the returned string becomes
            // the alert message, and a null parse leaves the adapter's current content unchanged.
            dialog.dismiss();
            if(status){
                model = PrepareData.responseManifest(string);
                if (model != null) {
                    adapter.addItem(model, datas, position);
                }
            }else
                AppUtil.showAlert(GetManifestActivity.this,"",""+string);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10 with RESULT_OK is handled. The int "data" extra (0 when absent) is
        // copied into a new result and the screen finishes, so the value moves one level further
        // up.
        if(requestCode == 10 && resultCode == RESULT_OK){
            Intent intent = new Intent();
            intent.putExtra("data",data.getIntExtra("data",0));
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
