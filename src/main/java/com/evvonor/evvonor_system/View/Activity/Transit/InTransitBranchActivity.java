/*
 * Lists the branches of one transit route taken from a departure list passed in as JSON. The
 * "position" extra picks the route in the parsed ResponseDepartListModel. Its transit_route_id is
 * sent with the shared StaticData.action_status to the transit_route_branch request. The adapter
 * starts with an empty ResponseTransitRouteBranch and is handed each parsed reply, on open and on
 * every pull to refresh. A request-code-10 result is relayed to the caller and the screen then
 * closes.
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

import com.evvonor.evvonor_system.API.ApiAccess;
import com.evvonor.evvonor_system.API.ParamsModel.RouteDepartureListModel;
import com.evvonor.evvonor_system.API.ResponeModel.Departure.ResponseDepartListModel;
import com.evvonor.evvonor_system.API.ResponeModel.ResponseTransitRouteBranch;
import com.evvonor.evvonor_system.Adapter.ListTransitRouteBranchAdapter;
import com.evvonor.evvonor_system.Custom.AppUtil;
import com.evvonor.evvonor_system.Custom.StaticData;
import com.evvonor.evvonor_system.Interface.OnResponse;
import com.evvonor.evvonor_system.Local.PrepareData;
import com.evvonor.evvonor_system.R;
import com.evvonor.evvonor_system.View.Activity.BaseActivity;

public class InTransitBranchActivity extends BaseActivity implements View.OnClickListener {
    private SwipeRefreshLayout srRefresh;
    private int position;
    private LinearLayout lnBack;
    private TextView txtTitle;
    private ListTransitRouteBranchAdapter adapter;
    private RecyclerView rclTransitRouteBranch;
    private ResponseDepartListModel responseDepartListModel;
    private Dialog dialog;
    private ResponseTransitRouteBranch model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intransit_branch);
        // initUI has to come first, since initEvent ends by calling getDepart, which uses the
        // dialog and position set there.
        initUI();
        initEvent();
    }

    private void initUI() {
        position = getIntent().getIntExtra("position",0);
        rclTransitRouteBranch = findViewById(R.id.rclTransitRouteBranch);
        lnBack = findViewById(R.id.lnBack);
        txtTitle = findViewById(R.id.txtTitle);
        srRefresh = findViewById(R.id.srRefresh);
        dialog = AppUtil.showAlert(this);
    }

    private void initEvent() {
        lnBack.setOnClickListener(this);
        txtTitle.setText("Transit branch");
        // This is parsed once. Each refresh reads the same model, so the route stays fixed while
        // the screen is open.
        responseDepartListModel = PrepareData.responseDepartListModel(getIntent().getStringExtra("data"));
        rclTransitRouteBranch.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ListTransitRouteBranchAdapter();
        model = new ResponseTransitRouteBranch();
        adapter.addItem(model);
        rclTransitRouteBranch.setAdapter(adapter);

        srRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getDepart();
                // The spinner is stopped right away, and the dialog shown by getDepart indicates
                // the pending request.
                srRefresh.setRefreshing(false);
            }
        });
        getDepart();
    }

    private void getDepart() {
        dialog.show();
        // This local shadows the field named model, which holds the branch response and not these
        // request parameters.
        RouteDepartureListModel model = new RouteDepartureListModel();
        Log.e("string ----", "" + StaticData.action_status);
        // action_status is read from StaticData at request time, so a refresh sends whatever value
        // is current then.
        model.setAction_status(StaticData.action_status);
        // The route id comes from payload.data.data at index position, so position must be within
        // that list.
        model.setTransit_route_id(responseDepartListModel.getPayload().getData().getData().get(position).getTransit_route_id());
        ApiAccess.getInstance(this).getClAirDataService().transit_route_branch(onResponseListener, model);
    }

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
            // The dialog closes for success and failure alike. A failed call shows the returned
            // string, and a null parse keeps the current rows.
            dialog.dismiss();
            Log.e("string ----", "" + string);
            if(status){
                model = PrepareData.responseTransitRouteBranch(string);
                if(model != null)
                    adapter.addItem(model);
            }else
                AppUtil.showAlert(InTransitBranchActivity.this,"",""+string);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On request code 10 with RESULT_OK, the int "data" extra (0 if missing) is forwarded in a
        // new result and the screen finishes.
        if(requestCode == 10 && resultCode == RESULT_OK){
            Intent intent = new Intent();
            intent.putExtra("data",data.getIntExtra("data",0));
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
