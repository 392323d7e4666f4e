/*
 * Shows the signed-in user's job history in a vertical list with pull-to-refresh. On creation the
 * views are bound and one job request is sent, filtered to the current user id and branch id taken
 * from Token. A swipe sends the same request again. Both requests share one response listener,
 * which clears the swipe spinner and the progress overlay, then either hands the parsed response
 * to the adapter or shows the server's message in an alert.
 */
package com.evvonor.evvonor_system.View.Activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evvonor.evvonor_system.API.ApiAccess;
import com.evvonor.evvonor_system.API.ApiModel.ParameterListNewJobModel;
import com.evvonor.evvonor_system.API.ApiModel.RequestFieldsModel;
import com.evvonor.evvonor_system.API.ResponeModel.GetNewJobResponeModel;
import com.evvonor.evvonor_system.Adapter.ListJobHistoryAdapter;
import com.evvonor.evvonor_system.Custom.AppUtil;
import com.evvonor.evvonor_system.Interface.OnResponse;
import com.evvonor.evvonor_system.Local.PrepareData;
import com.evvonor.evvonor_system.Local.Token;
import com.evvonor.evvonor_system.R;

import java.util.ArrayList;

public class JobHistoryActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{
    /**
     * Full-screen progress view, made visible only for the first load; refreshes rely on the swipe
     * layout's own indicator.
     */
    private View dlProgressBar;
    private RecyclerView rcl_listNewJob;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Created in initUI but attached to the list only in addList, so the RecyclerView has no
     * adapter until the first successful response.
     */
    private ListJobHistoryAdapter adapter;
    private Toolbar toolbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_history);
        // initUI must run first, because initEvent and the response listener use the progress
        // view, swipe layout and adapter that it assigns.
        initUI();
        initEvent();
    }

    private void initUI(){
        toolbar = findViewById(R.id.toolbar);
        rcl_listNewJob = findViewById(R.id.rcl_listNewJob);
        dlProgressBar = findViewById(R.id.dlProgressBar);
        mSwipeRefreshLayout = findViewById(R.id.swipeListNewJob);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this,RecyclerView.VERTICAL,false);
        rcl_listNewJob.setLayoutManager(layoutManager);
        adapter = new ListJobHistoryAdapter();

        toolbar.setTitle("JOB HISTORY");
        // The title is set before the toolbar becomes the action bar; the up arrow is enabled only
        // when a support action bar exists.
        this.setSupportActionBar(toolbar);
        if (this.getSupportActionBar() != null)
        {
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            this.getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    private void initEvent(){
        // Each filter array holds one element, so the request asks only for jobs processed by this
        // user in this branch; the request field list is sent empty.
        final ParameterListNewJobModel parameterListNewJobModel = new ParameterListNewJobModel();
        ArrayList<RequestFieldsModel> requestFieldsModels = new ArrayList<>();
        parameterListNewJobModel.setWaybill_job_processed_by(new int[]{Token.getInstance(this).getUser_id()});
        parameterListNewJobModel.setWaybill_job_processed_branch(new int[]{Token.getInstance(this).getBranch_id()});
        parameterListNewJobModel.setRequest_fields(requestFieldsModels);

        // The branch id is passed both as its own argument and inside the filter. The call returns
        // at once and the result arrives in onResponseListener, so the progress view is shown
        // after the request is queued.
        ApiAccess.getInstance(this).getClAirDataService().getNewJob(onResponseListener,
                "application/json",  "Bearer " + Token.getInstance(this).getSaveToken(),
                Token.getInstance(this).getBranch_id(), AppUtil.getTimeZone(), parameterListNewJobModel);
        dlProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRefresh() {
        // Builds the same request as initEvent; if the filter changes, both places must change
        // together.
        final ParameterListNewJobModel parameterListNewJobModel = new ParameterListNewJobModel();
        ArrayList<RequestFieldsModel> requestFieldsModels = new ArrayList<>();
        parameterListNewJobModel.setWaybill_job_processed_by(new int[]{Token.getInstance(this).getUser_id()});
        parameterListNewJobModel.setWaybill_job_processed_branch(new int[]{Token.getInstance(this).getBranch_id()});
        parameterListNewJobModel.setRequest_fields(requestFieldsModels);
        ApiAccess.getInstance(this).getClAirDataService().getNewJob(
                onResponseListener,
                "application/json", "Bearer " + Token.getInstance(this).getSaveToken(),
                Token.getInstance(this).getBranch_id(), AppUtil.getTimeZone(), parameterListNewJobModel);
    }


    /**
     * Both outcomes stop the swipe spinner and hide the progress view first, so neither indicator
     * stays on after a failure.
     */
    private OnResponse onResponseListener = new OnResponse() {
        @Override
        public void onResponded(boolean success, String response) {
            mSwipeRefreshLayout.setRefreshing(false);
            dlProgressBar.setVisibility(View.GONE);
            if (success){
                addList(PrepareData.getNewJobResponeModel(response));
                Log.e("String ----",""+response);
            }else{
                Log.e("String ---","Hello");
                // On failure the response string becomes the alert message; concatenating with ""
                // makes a null response display as the text "null".
                AppUtil.showAlert(JobHistoryActivity.this,"",""+response);
            }
        }
    };

    private void addList(GetNewJobResponeModel getNewJobResponeModel){
        // setAdapter runs after every load, rebinding the list so it redraws with whatever addItem
        // has left in the adapter.
        adapter.addItem(getNewJobResponeModel);
        rcl_listNewJob.setAdapter(adapter);
    }
}
