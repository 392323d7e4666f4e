/*
 * Lists route departures for the logged-in driver in a pull-to-refresh list and passes a result
 * from a child screen back to its own caller. onCreate inflates the layout, binds the views in
 * initUI, then runs initEvent, which reads the intent extras, seeds the adapter with an empty
 * model and calls getDepart. getDepart shows the blocking dialog and posts a request whose answer
 * arrives in onResponseListener. That listener dismisses the dialog and replaces the adapter's
 * data. A RESULT_OK answer to request code 10 closes this screen and hands the child's integer on.
 */
package com.evvonor.evvonor_system.View.Activity.Transit;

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
import com.evvonor.evvonor_system.Model.Authentication.Function_params;
import com.evvonor.evvonor_system.Model.Authentication.LoginModel;
import com.evvonor.evvonor_system.R;
import com.evvonor.evvonor_system.View.Activity.BaseActivity;

public class UnloadActivity extends BaseActivity implements View.OnClickListener {
    private TextView txtTitle;
    private LinearLayout lnBack;
    private RecyclerView rclRouteDeparture;
    private Function_params function_params;
    /**
     * Parsed when the activity object is built, before onCreate runs, so StaticData.DataLogin must
     * already hold the login payload; getDepart reads the user id from it on every request.
     */
    private LoginModel loginModel = PrepareData.loginModel(StaticData.DataLogin);
    private RouteDepartureListAdapter adapter;
    private ResponseDepartListModel model;
    private SwipeRefreshLayout srRefresh;
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unload);
        initUI();
        initEvent();
    }

    private void initUI() {
        txtTitle = findViewById(R.id.txtTitle);
        lnBack = findViewById(R.id.lnBack);
        rclRouteDeparture = findViewById(R.id.rclRouteDeparture);
        srRefresh = findViewById(R.id.srRefresh);
        // The dialog is created once here and reused for every request, so initUI has to run
        // before initEvent calls getDepart.
        dialog = AppUtil.showAlert(this);
    }

    private void initEvent() {
        // The 'data' extra holds a serialized Function_params and 'title' holds a string;
        // getExtras() must be non-null for the title line to run.
        function_params = PrepareData.function_params(getIntent().getStringExtra("data"));
        txtTitle.setText(getIntent().getExtras().getString("title"));
        adapter = new RouteDepartureListAdapter();
        model = new ResponseDepartListModel();
        lnBack.setOnClickListener(this);
        rclRouteDeparture.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets an empty model, with 4 as its second argument, before it is attached,
        // so the list has something to bind until the first response arrives.
        adapter.addItem(model,4);
        rclRouteDeparture.setAdapter(adapter);
        // Kept in a static field, so the action status stays set after this screen is gone.
        StaticData.action_status = function_params.getAction_status();
        srRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getDepart();
                // The swipe spinner is stopped at once, and the dialog shown by getDepart covers
                // the wait instead.
                srRefresh.setRefreshing(false);
            }
        });
        getDepart();
    }

    private OnResponse onResponseListener = new OnResponse() {
        @Override
        public void onResponded(boolean isSuccess, String response) {
            // The dialog is dismissed before the branch, so a failed request also clears it.
            dialog.dismiss();
            if (isSuccess) {
                model = PrepareData.responseDepartListModel(response);
                // When parsing yields null, the list keeps the data it already showed.
                if (model != null)
                    adapter.addItem(model,4);
            } else {
                // On failure the raw response text becomes the alert message, with an empty title.
                AppUtil.showAlert(UnloadActivity.this, "", "" + response);
            }
        }
    };

    private void getDepart() {
        dialog.show();
        RouteDepartureListModel model = new RouteDepartureListModel();
        model.setDriver_id(loginModel.getPayload().getData().getUser().getUser_id());
        // Both the driver and the co-driver id are the logged-in user's id, and the arrival status
        // filter is fixed at 1.
        model.setCo_driver_id(loginModel.getPayload().getData().getUser().getUser_id());
        model.setTransit_route_arrival_statue(1);
        ApiAccess.getInstance(this).getClAirDataService().getDepartureList(onResponseListener, model);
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
        // Only request code 10 with RESULT_OK is handled. The child's 'data' integer, 0 when
        // absent, is passed up and this screen finishes, so control returns straight to this
        // screen's caller.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            Intent intent = new Intent();
            intent.putExtra("data", data.getIntExtra("data", 0));
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
