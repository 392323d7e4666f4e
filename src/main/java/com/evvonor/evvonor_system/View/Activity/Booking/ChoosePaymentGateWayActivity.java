/*
 * Lists payment gateways fetched from the server and narrows the list as the user types in the
 * search box. initUI looks up the views and gives the adapter an empty model; initEvent then
 * creates the progress dialog, adds the text watcher and starts the request. On success the
 * callback stores the full response in model and shows it filtered by any text already typed; on
 * failure it shows an error alert. Each keystroke filters that stored model again, so model keeps
 * the unfiltered list and deleting characters brings items back.
 */
package com.evvonor.evvonor_system.View.Activity.Booking;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvonor.evvonor_system.API.ApiAccess;
import com.evvonor.evvonor_system.API.ParamsModel.ParamsGetCurrency;
import com.evvonor.evvonor_system.Adapter.ListPaymentGateWayAdapter;
import com.evvonor.evvonor_system.Custom.AppUtil;
import com.evvonor.evvonor_system.Interface.OnResponse;
import com.evvonor.evvonor_system.Local.PrepareData;
import com.evvonor.evvonor_system.Model.PaymentGetWayModel.PaymentGateWayModel;
import com.evvonor.evvonor_system.Model.PaymentGetWayModel.ResponsePaymentGateWayModel;
import com.evvonor.evvonor_system.R;
import com.evvonor.evvonor_system.View.Activity.BaseActivity;

public class ChoosePaymentGateWayActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout lnBack;
    private TextView txtTitle;
    private EditText edtShippingMethod;
    private RecyclerView rclPaymentGateWay;
    private ListPaymentGateWayAdapter adapter;
    /**
     * Full, unfiltered response; replaced only by a successful callback and read by filter on
     * every text change.
     */
    private ResponsePaymentGateWayModel model;
    /**
     * Progress dialog shown while the request runs and dismissed in the callback whether it
     * succeeds or fails.
     */
    private Dialog builder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_payment_gate_way);
        // initUI must run first, because initEvent attaches listeners to the views it looks up and
        // uses the adapter it creates.
        initUI();
        initEvent();
    }

    private void initUI() {
        lnBack = findViewById(R.id.lnBack);
        txtTitle = findViewById(R.id.txtTitle);
        edtShippingMethod = findViewById(R.id.edtShippingMethod);
        rclPaymentGateWay = findViewById(R.id.rclPaymentGateWay);

        model = new ResponsePaymentGateWayModel();
        adapter = new ListPaymentGateWayAdapter();
        rclPaymentGateWay.setLayoutManager(new LinearLayoutManager(ChoosePaymentGateWayActivity.this));
        adapter.addItem(model);
        rclPaymentGateWay.setAdapter(adapter);
    }

    private void initEvent() {
        // Created before getCurrency runs, since that method shows the dialog immediately.
        builder = AppUtil.showAlert(ChoosePaymentGateWayActivity.this);
        lnBack.setOnClickListener(ChoosePaymentGateWayActivity.this);

        txtTitle.setText(getResources().getString(R.string.payment_gateway));

        edtShippingMethod.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters the stored full model, not the current adapter contents, so typing "pa"
                // and then deleting the "a" widens the list again.
                adapter.addItem(filter(model, String.valueOf(s)));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        getCurrency();
    }

    private void getCurrency() {
        builder.show();
        ParamsGetCurrency params = new ParamsGetCurrency();
        ApiAccess.getInstance(ChoosePaymentGateWayActivity.this).getClAirDataService().payment_gateway_list(onResponse);
    }

    private OnResponse onResponse = new OnResponse() {
        @Override
        public void onResponded(boolean status, String message) {
            builder.dismiss();
            if (status) {
                model = PrepareData.responsePaymentGateWayModel(message);
                // Applies any text typed while the request was in flight, so the first list shown
                // already matches the search box.
                adapter.addItem(filter(model, edtShippingMethod.getText().toString()));
            } else {
                AppUtil.showAlertErrorMessage(ChoosePaymentGateWayActivity.this, getResources().getString(R.string.payment_gateway), "" + message);
            }
        }
    };
    /**
     * Builds a new model holding only the entries whose title contains text, ignoring case, and
     * leaves the source model unchanged. Example: "Pay" becomes "pay", and the title "PayPal"
     * lowered to "paypal" is kept; an empty text keeps every title because contains("") is true.
     */
    private ResponsePaymentGateWayModel filter(ResponsePaymentGateWayModel model, String text) {
        text = text.toLowerCase();
        ResponsePaymentGateWayModel categoryModel = new ResponsePaymentGateWayModel();

        for (PaymentGateWayModel temp : model.getPayload().getData().getData()) {
            if (temp.getPayment_gateway_title().toLowerCase().contains(text)) {
                categoryModel.getPayload().getData().getData().add(temp);
            }
        }
        return categoryModel;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lnBack:
                onBackPressed();
                break;
        }
    }
}
