/*
 * Shows the logged-in driver's route departures in a pull-to-refresh list, using 5 as the
 * adapter's mode argument, and passes a child screen's result on to its own caller. onCreate binds
 * the views, then initEvent reads the extras, attaches an adapter seeded with an empty model and
 * starts the first getDepart call. Each getDepart shows the shared dialog and sends the request.
 * onResponseListener then dismisses the dialog and either reloads the adapter or shows the error
 * text. Request code 10 answered with RESULT_OK ends this screen with the child's integer.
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

public class UploadActivity extends BaseActivity implements View.OnClickListener {
    private TextView txtTitle;
    private LinearLayout lnBack;
    private RecyclerView rclRouteDeparture;
    private Function_params function_params;
    /**
     * Built from StaticData.DataLogin when the activity object is constructed, so the login data
     * must be present before this screen opens; getDepart takes the user id from here.
     */
    private LoginModel loginModel = PrepareData.loginModel(StaticData.DataLogin);
    private RouteDepartureListAdapter adapter;
    private ResponseDepartListModel model;
    private SwipeRefreshLayout srRefresh;
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload);
        initUI();
        initEvent();
    }

    private void initUI() {
        txtTitle = findViewById(R.id.txtTitle);
        lnBack = findViewById(R.id.lnBack);
        rclRouteDeparture = findViewById(R.id.rclRouteDeparture);
        // Created once and reused by every getDepart call, so it must exist before initEvent makes
        // the first request.
        dialog = AppUtil.showAlert(this);
        srRefresh = findViewById(R.id.srRefresh);
    }

    private void initEvent() {
        // The 'data' extra is parsed into Function_params, and the title comes from the extras
        // bundle, which has to be non-null here.
        function_params = PrepareData.function_params(getIntent().getStringExtra("data"));
        txtTitle.setText(getIntent().getExtras().getString("title"));
        adapter = new RouteDepartureListAdapter();
        model = new ResponseDepartListModel();
        lnBack.setOnClickListener(this);
        rclRouteDeparture.setLayoutManager(new LinearLayoutManager(this));
        // An empty model with mode 5 is bound first, so the list has data to show before the
        // server answers.
        adapter.addItem(model, 5);
        rclRouteDeparture.setAdapter(adapter);
        // Written to a static field, so the action status remains set beyond this activity's
        // lifetime.
        StaticData.action_status = function_params.getAction_status();
        srRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getDepart();
                // The swipe spinner stops immediately, and the dialog raised by getDepart shows
                // the progress.
                srRefresh.setRefreshing(false);
            }
        });

        getDepart();
    }

    private OnResponse onResponseListener = new OnResponse() {
        @Override
        public void onResponded(boolean isSuccess, String response) {
            // Dismissing first means both the success and failure paths leave the dialog closed.
            dialog.dismiss();
            if (isSuccess) {
                model = PrepareData.responseDepartListModel(response);
                // A null parse result leaves the previous list contents in place.
                if (model != null)
                    adapter.addItem(model, 5);
            } else {
                // The failure text from the service is shown as is, under an empty title.
                AppUtil.showAlert(UploadActivity.this, "", "" + response);
            }
        }
    };

    private void getDepart() {
        dialog.show();
        RouteDepartureListModel model = new RouteDepartureListModel();
        model.setDriver_id(loginModel.getPayload().getData().getUser().getUser_id());
        // The driver and co-driver fields both carry the logged-in user's id, and the arrival
        // status filter is always 1.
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
        // Any other request code or result is ignored. For code 10 with RESULT_OK, the child's
        // 'data' int, 0 if missing, is returned with RESULT_OK and this screen finishes.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            Intent intent = new Intent();
            intent.putExtra("data", data.getIntExtra("data", 0));
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
