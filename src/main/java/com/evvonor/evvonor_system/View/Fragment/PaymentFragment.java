/*
 * Fetches the user's jobs once when the view is created and turns them into two cash texts. The
 * reply listener folds each completed job into an all-time map and, if it was completed today,
 * also into a today map, both keyed by currency code. add does the per-job folding, and total
 * turns a map into one line of text.
 */
package com.evvonor.evvonor_system.View.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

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
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Payment tab: the money the signed-in user has collected, as MyCashActivity shows it: in all and
 * today. Collected money is the freight and COD of the user's completed jobs, summed per currency.
 */
public class PaymentFragment extends Fragment {

    private View view;
    private TextView txt_youCash, txt_youCashToday;

    public PaymentFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_payment, container, false);
        initUI();
        initEvent();
        return view;
    }

    private void initUI() {
        txt_youCash = view.findViewById(R.id.txt_youCash);
        txt_youCashToday = view.findViewById(R.id.txt_youCashToday);
    }

    private void initEvent() {
        ParameterListNewJobModel parameterListNewJobModel = new ParameterListNewJobModel();
        parameterListNewJobModel.setWaybill_job_processed_by(new int[]{Token.getInstance(getContext()).getUser_id()});
        parameterListNewJobModel.setWaybill_job_processed_branch(new int[]{Token.getInstance(getContext()).getBranch_id()});
        parameterListNewJobModel.setRequest_fields(new ArrayList<RequestFieldsModel>());

        ApiAccess.getInstance(getContext()).getClAirDataService().getNewJob(onResponseListener,
                "application/json", "Bearer " + Token.getInstance(getContext()).getSaveToken(),
                Token.getInstance(getContext()).getBranch_id(), AppUtil.getTimeZone(), parameterListNewJobModel);
    }

    private OnResponse onResponseListener = new OnResponse() {
        @Override
        public void onResponded(boolean success, String response) {
            // a reply that arrives after the fragment has left its screen is dropped
            if (!isAdded()) return;
            if (success) {
                GetNewJobResponeModel jobResponse = PrepareData.getNewJobResponeModel(response);
                // "Today" is the first ten characters of AppUtil.getTime(); a job counts as
                // today's when the text of its completed-at time begins with those same ten
                // characters.
                String today = AppUtil.getTime().substring(0, 10);
                // LinkedHashMap keeps currencies in the order they are first met, which is the
                // order total prints them.
                Map<String, Double> cash = new LinkedHashMap<>();
                Map<String, Double> cashToday = new LinkedHashMap<>();
                for (CarrierWaybillModel job : jobResponse.getPayload().getWaybill().getData()) {
                    // Only jobs whose completed flag is exactly 1 count toward either total.
                    if (job.getWaybill_job_transaction_completed() != 1) continue;
                    add(cash, job);
                    // String.valueOf turns a null completed-at time into "null", so such a job is
                    // counted in the all-time total only.
                    if (String.valueOf(job.getWaybill_job_transaction_completed_at()).startsWith(today)) add(cashToday, job);
                }
                txt_youCash.setText(getString(R.string.your_cash, total(cash)));
                txt_youCashToday.setText(getString(R.string.your_cash_today, total(cashToday)));
            } else {
                AppUtil.showAlert(getContext(), "", "" + response);
            }
        }
    };

    private void add(Map<String, Double> cash, CarrierWaybillModel job) {
        // Zero amounts are skipped, so a currency appears only if some job has a nonzero amount in
        // it. Example: freight 5 USD and COD 20 USD add 25 to USD.
        if (job.getPrice() != 0) cash.merge(job.getPrice_currency_code(), job.getPrice(), Double::sum);
        if (job.getCod_value() != 0) cash.merge(job.getCod_value_currency_code(), job.getCod_value(), Double::sum);
    }

    private String total(Map<String, Double> cash) {
        // With no currency collected, the text shows 0.00 and no currency code.
        if (cash.isEmpty()) return "0.00";
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, Double> e : cash.entrySet()) {
            if (text.length() > 0) text.append(", ");
            // Each currency's sum, as AppUtil.convertDouble formats it, is followed by its code;
            // currencies are separated by ", ", for example a USD sum then a KHR sum.
            text.append(AppUtil.convertDouble(e.getValue())).append(" ").append(e.getKey());
        }
        return text.toString();
    }
}
