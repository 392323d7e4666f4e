/*
 * Shows a searchable list of payment methods. On creation it puts an empty PaymentMethodModel into
 * ListPaymentAdapter, then asks the payment_method service for the real list. The onResponse
 * callback swaps in the parsed reply. Both the search box's text watcher and that callback pass
 * the adapter the output of filter, so each update shows the latest data narrowed by the current
 * query. The back row closes the screen.
 */
package com.evvonor.evvonor_system.View.Activity.Payment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvonor.evvonor_system.API.ApiAccess;
import com.evvonor.evvonor_system.API.ParamsModel.ParamsShippingMethod;
import com.evvonor.evvonor_system.Adapter.ListPaymentAdapter;
import com.evvonor.evvonor_system.Custom.AppUtil;
import com.evvonor.evvonor_system.Interface.OnResponse;
import com.evvonor.evvonor_system.Local.PrepareData;
import com.evvonor.evvonor_system.Model.PaymentMethod.PaymentMethodModel;
import com.evvonor.evvonor_system.Model.PaymentMethod.PaymentModel;
import com.evvonor.evvonor_system.R;
import com.evvonor.evvonor_system.View.Activity.BaseActivity;

public class ChoosePaymentActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout lnBack;
    private TextView txtTitle;
    private EditText edtPayment;
    private RecyclerView rclChoosePayment;
    private ListPaymentAdapter adapter;
    /**
     * Holds the full, unfiltered data set. It starts empty and is replaced when the server
     * replies. filter only builds new models from it and never changes it.
     */
    private PaymentMethodModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_payment);
        initUI();
        initEvent();
    }

    private void initUI(){
        lnBack = (LinearLayout) findViewById(R.id.lnBack);
        txtTitle = (TextView) findViewById(R.id.txtTitle);
        edtPayment = (EditText) findViewById(R.id.edtPayment);
        rclChoosePayment = (RecyclerView) findViewById(R.id.rclChoosePayment);
        // The empty placeholder lets the search box work before the reply arrives. In that state
        // filter walks an empty list and returns an empty model.
        model = new PaymentMethodModel();
        adapter = new ListPaymentAdapter();
        rclChoosePayment.setLayoutManager(new LinearLayoutManager(ChoosePaymentActivity.this));
        adapter.addItem(model);
        rclChoosePayment.setAdapter(adapter);
    }

    private void initEvent(){
        lnBack.setOnClickListener(this);
        txtTitle.setText(getResources().getString(R.string.payment));
        edtPayment.addTextChangedListener(new TextWatcher() {

            // Runs on every edit and filters the current model. Until onResponse has replaced it,
            // that model is still the empty placeholder.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // When user changed the Text
                adapter.addItem(filter(model,s.toString()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }
        });
        onGetPayment();
    }

    private void onGetPayment() {
        ParamsShippingMethod p = new ParamsShippingMethod();
        // The reply comes back through the onResponse field, not as a return value. p is sent as
        // freshly constructed, with no fields set here.
        ApiAccess.getInstance(ChoosePaymentActivity.this).getClAirDataService().payment_method(onResponse,p);
    }

    private OnResponse onResponse = new OnResponse() {
        @Override
        public void onResponded(boolean success, String responded) {
            Log.e("string ----","" + responded);
            if (success){
                // Re-applies whatever was typed while waiting, so the loaded list is never shown
                // unfiltered under a non-empty search box.
                model = PrepareData.paymentMethodModel(responded);
                adapter.addItem(filter(model, edtPayment.getText().toString()));
            } else {
                // On failure the raw reply text becomes the alert message, and model keeps its
                // previous contents.
                AppUtil.showAlertErrorMessage(ChoosePaymentActivity.this,"" + getResources().getString(R.string.payment), "" + responded);
            }
        }
    };

    /**
     * Matches case-insensitively on the payment method title. For example, the query "Ca" becomes
     * "ca": a title "Cash" lowers to "cash" and is kept, while "Bank Transfer" is dropped. An
     * empty query keeps every entry, because every string contains "". Each title must be
     * non-null, since toLowerCase is called on it.
     */
    private PaymentMethodModel filter(PaymentMethodModel model, String query) {
        query = query.toLowerCase();
        // Entries are added straight into getPayload().getData().getData() of a new model, so this
        // relies on a fresh PaymentMethodModel already holding that whole chain.
        final PaymentMethodModel filteredModelList = new PaymentMethodModel();
        for (PaymentModel model1 : model.getPayload().getData().getData()) {
            final String text = model1.getPayment_method_title().toLowerCase();
            if (text.contains(query)) {
                filteredModelList.getPayload().getData().getData().add(model1);
            }
        }
        return filteredModelList;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.lnBack:
                onBackPressed();
                break;
        }
    }
}
