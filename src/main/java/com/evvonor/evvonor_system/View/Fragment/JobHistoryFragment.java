/*
 * Loads the user's jobs through getNewJob and hands the parsed reply to ListJobHistoryAdapter. The
 * first load and each pull-to-refresh both call getJobHistory. Its single listener stops both the
 * swipe spinner and the progress overlay on any reply, then either fills the list or shows the
 * error text.
 */
package com.evvonor.evvonor_system.View.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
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

/**
 * Job history tab: the jobs processed by the signed-in user at their branch, as JobHistoryActivity
 * lists them. Pull-to-refresh sends the same request that runs when the tab opens.
 */
public class JobHistoryFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    private View view;
    private View dlProgressBar;
    private RecyclerView rcl_listNewJob;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private ListJobHistoryAdapter adapter;

    public JobHistoryFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_job_history, container, false);
        initUI();
        initEvent();
        return view;
    }

    private void initUI() {
        rcl_listNewJob = view.findViewById(R.id.rcl_listNewJob);
        dlProgressBar = view.findViewById(R.id.dlProgressBar);
        mSwipeRefreshLayout = view.findViewById(R.id.swipeListNewJob);
        // Pulling down calls onRefresh; the swipe layout shows its own spinner until
        // setRefreshing(false).
        mSwipeRefreshLayout.setOnRefreshListener(this);

        rcl_listNewJob.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // The adapter exists from the start but is only attached to the list in addList, so the
        // list has no adapter until the first successful reply.
        adapter = new ListJobHistoryAdapter();
    }

    private void initEvent() {
        getJobHistory();
        // The overlay covers only the first load; later loads from a pull rely on the swipe
        // spinner.
        dlProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRefresh() {
        getJobHistory();
    }

    private void getJobHistory() {
        ParameterListNewJobModel parameterListNewJobModel = new ParameterListNewJobModel();
        // Each filter is a one-element array: the user id and branch id that Token holds for the
        // signed-in user.
        parameterListNewJobModel.setWaybill_job_processed_by(new int[]{Token.getInstance(getContext()).getUser_id()});
        parameterListNewJobModel.setWaybill_job_processed_branch(new int[]{Token.getInstance(getContext()).getBranch_id()});
        parameterListNewJobModel.setRequest_fields(new ArrayList<RequestFieldsModel>());

        // The arguments after the listener are content type, bearer token, branch id, then time
        // zone, in that order.
        ApiAccess.getInstance(getContext()).getClAirDataService().getNewJob(onResponseListener,
                "application/json", "Bearer " + Token.getInstance(getContext()).getSaveToken(),
                Token.getInstance(getContext()).getBranch_id(), AppUtil.getTimeZone(), parameterListNewJobModel);
    }

    private OnResponse onResponseListener = new OnResponse() {
        @Override
        public void onResponded(boolean success, String response) {
            // Both indicators are cleared on every reply, success or not, so whichever one started
            // this load is stopped.
            mSwipeRefreshLayout.setRefreshing(false);
            dlProgressBar.setVisibility(View.GONE);
            if (success) {
                addList(PrepareData.getNewJobResponeModel(response));
            } else {
                // On failure, the response string itself is the alert's message.
                AppUtil.showAlert(getContext(), "", "" + response);
            }
        }
    };

    /**
     * Every successful reply goes through addItem, and the adapter is set again each time.
     */
    private void addList(GetNewJobResponeModel getNewJobResponeModel) {
        adapter.addItem(getNewJobResponeModel);
        rcl_listNewJob.setAdapter(adapter);
    }
}
