/*
 * Loads the shipping methods for an origin and destination country passed in the intent, then
 * filters them by title as the user types. initUI sets up the list with an empty model; initEvent
 * then creates the progress dialog, adds the text watcher and sends the request. On success the
 * callback keeps the whole result in model and shows it filtered by the current search text; on
 * failure it shows an error alert with the server message. Each keystroke filters that kept model
 * afresh, so a shorter query restores entries.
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
import com.evvonor.evvonor_system.API.ParamsModel.ParamsShippingMethod;
import com.evvonor.evvonor_system.Adapter.ListShippingMethodAdapter;
import com.evvonor.evvonor_system.Custom.AppUtil;
import com.evvonor.evvonor_system.Interface.OnResponse;
import com.evvonor.evvonor_system.Local.PrepareData;
import com.evvonor.evvonor_system.Model.Shipping.ShippingMethodModel;
import com.evvonor.evvonor_system.Model.Shipping.ShippingModel;
import com.evvonor.evvonor_system.R;
import com.evvonor.evvonor_system.View.Activity.BaseActivity;

public class ShippingMethodActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout lnBack;
    private TextView txtTitle;
    private EditText edtShippingMethod;
    private RecyclerView rclChoosePaymentMethod;
    private ListShippingMethodAdapter adapter;
    /**
     * Holds the unfiltered result; filter reads it but never changes it, so the adapter only ever
     * receives filtered copies.
     */
    private ShippingMethodModel model;
    private Dialog builder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shipping_method);
        initUI();
        initEvent();
    }

    private void initUI() {
        lnBack = findViewById(R.id.lnBack);
        txtTitle = findViewById(R.id.txtTitle);
        edtShippingMethod = findViewById(R.id.edtShippingMethod);
        rclChoosePaymentMethod = findViewById(R.id.rclChoosePaymentMethod);

        model = new ShippingMethodModel();
        adapter = new ListShippingMethodAdapter();
        rclChoosePaymentMethod.setLayoutManager(new LinearLayoutManager(ShippingMethodActivity.this));
        adapter.addItem(model);
        rclChoosePaymentMethod.setAdapter(adapter);
    }

    private void initEvent() {
        lnBack.setOnClickListener(ShippingMethodActivity.this);
        // Must exist before onGetShippingMethod, which shows it right away; the callback dismisses
        // it on either outcome.
        builder = AppUtil.showAlert(ShippingMethodActivity.this);
        txtTitle.setText(getResources().getString(R.string.shipping_methods));

        edtShippingMethod.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters the full model rather than what is on screen, so going from "exp" back
                // to "ex" can bring entries back.
                adapter.addItem(filter(model, String.valueOf(s)));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        onGetShippingMethod();
    }

    private void onGetShippingMethod() {
        builder.show();
        ParamsShippingMethod paramsShippingMethod = new ParamsShippingMethod();
        // If an extra is missing, that country id is sent as 0.
        paramsShippingMethod.setOrigin_country_id(getIntent().getIntExtra("origin_country_id", 0));
        paramsShippingMethod.setDestination_country_id(getIntent().getIntExtra("destination_country_id", 0));
        ApiAccess.getInstance(ShippingMethodActivity.this).getClAirDataService().shipping_method(onResponse, paramsShippingMethod);
    }

    /**
     * Initialised when the activity object is built, so it is ready before initEvent sends the
     * request that uses it as the callback.
     */
    private OnResponse onResponse = new OnResponse() {
        @Override
        public void onResponded(boolean status, String message) {
            builder.dismiss();
            if (status) {
                model = PrepareData.shippingMethodModel(message);
                // Reapplies any text typed while waiting, so the first list shown matches the
                // search box.
                adapter.addItem(filter(model, edtShippingMethod.getText().toString()));
            } else {
                AppUtil.showAlertErrorMessage(ShippingMethodActivity.this, "" + getResources().getString(R.string.shipping_methodss), "" + message);
            }
        }
    };
    /**
     * Returns a new model containing only the entries whose shipping_method_title, lowered,
     * contains the lowered text. Example: "Air" becomes "air" and matches "Express Air" as
     * "express air"; an empty query keeps every entry.
     */
    private ShippingMethodModel filter(ShippingMethodModel model, String text) {
        text = text.toLowerCase();
        ShippingMethodModel categoryModel = new ShippingMethodModel();

        for (ShippingModel temp : model.getPayload().getData().getData()) {
            if (temp.getShipping_method_title().toLowerCase().contains(text)) {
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
