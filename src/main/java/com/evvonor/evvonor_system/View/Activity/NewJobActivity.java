/*
 * Shows jobs in a pull-to-refresh list, filtered to the saved user id and branch id with verified
 * and closed set to 1 and deleted set to 0. onCreate binds the views, and then eventUI sends the
 * first getNewJob request. A swipe calls onRefresh, which sends an equivalent request. Both
 * requests report to the shared onResponseListener. On success it parses the text with PrepareData
 * and passes the result to addList; on failure it shows the text in an alert.
 */
package com.evvonor.evvonor_system.View.Activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.evvonor.evvonor_system.API.ApiAccess;
import com.evvonor.evvonor_system.API.ApiModel.ParameterListNewJobModel;
import com.evvonor.evvonor_system.API.ApiModel.RequestFieldsModel;
import com.evvonor.evvonor_system.API.ResponeModel.GetNewJobResponeModel;
import com.evvonor.evvonor_system.Adapter.ListNewJobAdapter;
import com.evvonor.evvonor_system.Custom.AppUtil;
import com.evvonor.evvonor_system.Interface.OnResponse;
import com.evvonor.evvonor_system.Local.PrepareData;
import com.evvonor.evvonor_system.Local.Token;
import com.evvonor.evvonor_system.R;

import java.util.ArrayList;

public class NewJobActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private Toolbar toolbar;
    private RecyclerView rcl_listNewJob;
    /**
     * Created in InitailUI but attached to the RecyclerView only in addList, so the list has no
     * adapter until the first successful response.
     */
    private ListNewJobAdapter adapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Shown only for the first load in eventUI; a swipe refresh relies on the SwipeRefreshLayout
     * spinner instead, and the response callback hides both.
     */
    private View dlProgressBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_job);
        // InitailUI has to run before eventUI, because eventUI and the response callback both use
        // dlProgressBar and mSwipeRefreshLayout.
        InitailUI();
        eventUI();
    }

    private void InitailUI() {
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        rcl_listNewJob = (RecyclerView)findViewById(R.id.rcl_listNewJob);
        dlProgressBar = (View)findViewById(R.id.dlProgressBar);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeListNewJob);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        rcl_listNewJob.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        adapter = new ListNewJobAdapter();

        toolbar.setTitle("New job");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    private void eventUI(){
        // Processed-by and processed-branch are each sent as a one-element array holding the id
        // saved in Token.
        ParameterListNewJobModel parameterListNewJobModel = new ParameterListNewJobModel();
        ArrayList<RequestFieldsModel> requestFieldsModels = new ArrayList<>();
        parameterListNewJobModel.setWaybill_job_transaction_verified(1);
        parameterListNewJobModel.setWaybill_job_processed_by(new int[]{Token.getInstance(this).getUser_id()});
        parameterListNewJobModel.setWaybill_job_processed_branch(new int[]{Token.getInstance(this).getBranch_id()});
        // Twenty field names that the request asks the server to include for each job.
        requestFieldsModels.add(new RequestFieldsModel("waybill_shipment_order_id"));
        requestFieldsModels.add(new RequestFieldsModel("waybill_tracking_number"));
        requestFieldsModels.add(new RequestFieldsModel("local_tracking_number"));
        requestFieldsModels.add(new RequestFieldsModel("commodity"));
        requestFieldsModels.add(new RequestFieldsModel("sender_name"));
        requestFieldsModels.add(new RequestFieldsModel("sender_country"));
        requestFieldsModels.add(new RequestFieldsModel("receiver_country"));
        requestFieldsModels.add(new RequestFieldsModel("actual_weight"));
        requestFieldsModels.add(new RequestFieldsModel("package_length"));
        requestFieldsModels.add(new RequestFieldsModel("package_width"));
        requestFieldsModels.add(new RequestFieldsModel("package_height"));
        requestFieldsModels.add(new RequestFieldsModel("chargable_weight"));
        requestFieldsModels.add(new RequestFieldsModel("checkpoint_created_at"));
        requestFieldsModels.add(new RequestFieldsModel("payment_method"));
        requestFieldsModels.add(new RequestFieldsModel("waybill_job_transaction_updated"));
        requestFieldsModels.add(new RequestFieldsModel("waybill_job_transaction_completed"));
        requestFieldsModels.add(new RequestFieldsModel("waybill_job_status"));
        requestFieldsModels.add(new RequestFieldsModel("transfer_service_type"));
        requestFieldsModels.add(new RequestFieldsModel("waybill_job_allow_delivery"));
        requestFieldsModels.add(new RequestFieldsModel("checkpoint_name_alias"));
        parameterListNewJobModel.setRequest_fields(requestFieldsModels);
        parameterListNewJobModel.setWaybill_job_transaction_closed(1);
        parameterListNewJobModel.setWaybill_job_transaction_deleted(0);
        // Logs the Gson-serialized request body at error level; the request itself does not depend
        // on it.
        Log.e("string ---",""+new Gson().toJson(parameterListNewJobModel));
        // Besides the body, the call passes the JSON content type, the saved token as a Bearer
        // value, the branch id and the device time zone from AppUtil; the result arrives later
        // through onResponseListener.
        ApiAccess.getInstance(this).getClAirDataService().getNewJob(onResponseListener,"application/json","Bearer "+ Token.getInstance(this).getSaveToken() ,Token.getInstance(this).getBranch_id(),AppUtil.getTimeZone(),parameterListNewJobModel);
        dlProgressBar.setVisibility(View.VISIBLE);
    }



    private OnResponse onResponseListener = new OnResponse() {
        @Override
        public void onResponded(boolean isSuccess, String string) {
            // Both indicators are reset on success and failure alike, so the one the request
            // started is cleared whichever way it ends.
            mSwipeRefreshLayout.setRefreshing(false);
            dlProgressBar.setVisibility(View.GONE);
            Log.e("String ----new ",""+string);
                if (isSuccess) {
                    // The raw response text is turned into a GetNewJobResponeModel by PrepareData
                    // before it reaches the adapter.
                    addList(PrepareData.getNewJobResponeModel(string));
                } else {
                    Log.e("String ---","Hello");
                    // The failure text from the callback becomes the alert body, under an empty
                    // title.
                    AppUtil.showAlert(NewJobActivity.this, "", "" + string);

                }
            }

    };

    @Override
    public void onRefresh() {
        // Rebuilds the same filters and the same twenty field names as eventUI, with commodity
        // listed after receiver_country; the two lists are written out separately, so a change to
        // one is not seen by the other.
        ParameterListNewJobModel parameterListNewJobModel = new ParameterListNewJobModel();
        ArrayList<RequestFieldsModel> requestFieldsModels = new ArrayList<>();
        parameterListNewJobModel.setWaybill_job_transaction_verified(1);
        parameterListNewJobModel.setWaybill_job_processed_by(new int[]{Token.getInstance(this).getUser_id()});
        parameterListNewJobModel.setWaybill_job_processed_branch(new int[]{Token.getInstance(this).getBranch_id()});
        requestFieldsModels.add(new RequestFieldsModel("waybill_shipment_order_id"));
        requestFieldsModels.add(new RequestFieldsModel("waybill_tracking_number"));
        requestFieldsModels.add(new RequestFieldsModel("local_tracking_number"));
        requestFieldsModels.add(new RequestFieldsModel("sender_name"));
        requestFieldsModels.add(new RequestFieldsModel("sender_country"));
        requestFieldsModels.add(new RequestFieldsModel("receiver_country"));
        requestFieldsModels.add(new RequestFieldsModel("commodity"));
        requestFieldsModels.add(new RequestFieldsModel("actual_weight"));
        requestFieldsModels.add(new RequestFieldsModel("package_length"));
        requestFieldsModels.add(new RequestFieldsModel("package_width"));
        requestFieldsModels.add(new RequestFieldsModel("package_height"));
        requestFieldsModels.add(new RequestFieldsModel("chargable_weight"));
        requestFieldsModels.add(new RequestFieldsModel("checkpoint_created_at"));
        requestFieldsModels.add(new RequestFieldsModel("payment_method"));
        requestFieldsModels.add(new RequestFieldsModel("waybill_job_transaction_updated"));
        requestFieldsModels.add(new RequestFieldsModel("waybill_job_transaction_completed"));
        requestFieldsModels.add(new RequestFieldsModel("waybill_job_status"));
        requestFieldsModels.add(new RequestFieldsModel("transfer_service_type"));
        requestFieldsModels.add(new RequestFieldsModel("waybill_job_allow_delivery"));
        requestFieldsModels.add(new RequestFieldsModel("checkpoint_name_alias"));
        parameterListNewJobModel.setWaybill_job_transaction_closed(1);
        parameterListNewJobModel.setWaybill_job_transaction_deleted(0);
        parameterListNewJobModel.setRequest_fields(requestFieldsModels);
        // No progress bar is shown here, because the swipe gesture already shows the refresh
        // spinner.
        ApiAccess.getInstance(this).getClAirDataService().getNewJob(onResponseListener,"application/json","Bearer "+ Token.getInstance(this).getSaveToken(),Token.getInstance(this).getBranch_id(),AppUtil.getTimeZone(),parameterListNewJobModel);
    }

    private void addList(GetNewJobResponeModel getNewJobResponeModel){
        // setAdapter runs on every response: the first call attaches the adapter, and later calls
        // pass the same instance again.
        adapter.addItem(getNewJobResponeModel);
        rcl_listNewJob.setAdapter(adapter);

    }
}
