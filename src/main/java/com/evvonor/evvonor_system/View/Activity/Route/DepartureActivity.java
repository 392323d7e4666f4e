/*
 * Loads routes for the logged-in user from getDepartureList and shows them through
 * RouteDepartureListAdapter. Subclasses change only the two hooks, getType and getDepartureStatus,
 * which choose the adapter's mode and the departure status sent in the filter. The list first
 * shows an empty model. It is refilled on each successful reply, both on first open and on every
 * swipe refresh. When a screen opened with request code 10 returns RESULT_OK, its int "data" extra
 * is passed back and this screen closes.
 */
package com.evvonor.evvonor_system.View.Activity.Route;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evvonor.evvonor_system.API.ApiAccess;
import com.evvonor.evvonor_system.API.ParamsModel.RouteDepartureListModel;
import com.evvonor.evvonor_system.API.ResponeModel.Departure.ResponseDepartListModel;
import com.evvonor.evvonor_system.Adapter.RouteDepartureListAdapter;
import com.evvonor.evvonor_system.Custom.AppUtil;
import com.evvonor.evvonor_system.Custom.StaticData;
import com.evvonor.evvonor_system.Interface.OnResponse;
import com.evvonor.evvonor_system.Local.PrepareData;
import com.evvonor.evvonor_system.Model.Authentication.LoginModel;
import com.evvonor.evvonor_system.R;
import com.evvonor.evvonor_system.View.Activity.BaseActivity;

/**
 * Lists the logged-in driver's routes that have not departed yet (menu 202009101). The adapter
 * gets type 1, so tapping an approved route opens ConfirmRouteDepartureActivity to confirm the
 * departure. ArrivalActivity and InTransitArrivalActivity are this list with another type and
 * departure status.
 */
public class DepartureActivity extends BaseActivity implements View.OnClickListener {
    private TextView txtTitle;
    private LinearLayout lnBack;
    private RecyclerView rclRouteDeparture;
    /**
     * Parsed from the stored login JSON when the activity object is created, so a user must be
     * logged in before this screen opens. getDepart reads the user id from it on each request.
     */
    private LoginModel loginModel = PrepareData.loginModel(StaticData.DataLogin);
    private RouteDepartureListAdapter adapter;
    private ResponseDepartListModel model;
    private SwipeRefreshLayout srRefresh;
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_departure);
        initUI();
        initEvent();
    }

    private void initUI() {
        txtTitle = findViewById(R.id.txtTitle);
        lnBack = findViewById(R.id.lnBack);
        rclRouteDeparture = findViewById(R.id.rclRouteDeparture);
        srRefresh = findViewById(R.id.srRefresh);
        dialog = AppUtil.showAlert(this);
    }

    private void initEvent() {
        txtTitle.setText(getIntent().getStringExtra("title"));
        adapter = new RouteDepartureListAdapter();
        // An empty model lets the adapter be attached before the first reply arrives.
        model = new ResponseDepartListModel();
        lnBack.setOnClickListener(this);
        rclRouteDeparture.setLayoutManager(new LinearLayoutManager(this));
        // getType() is overridable, so a subclass's mode applies from this first fill on.
        adapter.addItem(model, getType());
        rclRouteDeparture.setAdapter(adapter);
        srRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getDepart();
                // The swipe spinner stops at once instead of waiting for the reply; the progress
                // dialog covers the request meanwhile.
                srRefresh.setRefreshing(false);
            }
        });
        getDepart();
    }

    private OnResponse onResponseListener = new OnResponse() {
        @Override
        public void onResponded(boolean isSuccess, String response) {
            dialog.dismiss();
            if (isSuccess) {
                // A body that fails to parse leaves the previous rows on screen, because the
                // adapter is only refilled when parsing succeeds.
                model = PrepareData.responseDepartListModel(response);
                if (model != null)
                    adapter.addItem(model, getType());
            } else {
                // Failure text is shown as it arrives, and the list is left as it was.
                AppUtil.showAlert(DepartureActivity.this, "", "" + response);
            }
        }
    };

    private void getDepart() {
        // Each call shows the dialog, and only the listener dismisses it.
        dialog.show();
        // This local model is the request filter and hides the reply model field of the same name.
        RouteDepartureListModel model = new RouteDepartureListModel();
        model.setDriver_id(loginModel.getPayload().getData().getUser().getUser_id());
        model.setCo_driver_id(loginModel.getPayload().getData().getUser().getUser_id());
        // 1 = not arrived yet
        model.setTransit_route_departure_status(getDepartureStatus());
        // The arrival status is fixed at 1 for every subclass; only the departure status varies.
        model.setTransit_route_arrival_statue(1);
        ApiAccess.getInstance(this).getClAirDataService().getDepartureList(onResponseListener, model);
    }

    /** The adapter's type: 1 = confirm departure, 2 = confirm arrival, 3 = on the way. */
    protected int getType() {
        return 1;
    }

    /** The routes listed: 1 = not departed yet, 2 = departed. */
    protected int getDepartureStatus() {
        return 1;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lnBack:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The child's int "data" extra, read as 0 if absent, is copied forward before this screen
        // closes.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            Intent intent = new Intent();
            intent.putExtra("data", data.getIntExtra("data", 0));
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
