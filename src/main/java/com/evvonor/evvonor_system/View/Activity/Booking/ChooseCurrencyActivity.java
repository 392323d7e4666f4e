/*
 * Lets the user pick a currency. On start, a loading dialog is shown while getCurrency is called.
 * The reply replaces model, the full list, and each keystroke and the reply itself run filter over
 * that full list before handing the result to ListCurrencyAdapter, which returns the tapped
 * currency.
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
import com.evvonor.evvonor_system.Adapter.ListCurrencyAdapter;
import com.evvonor.evvonor_system.Custom.AppUtil;
import com.evvonor.evvonor_system.Interface.OnResponse;
import com.evvonor.evvonor_system.Local.PrepareData;
import com.evvonor.evvonor_system.Model.Currency.CurrencyModel;
import com.evvonor.evvonor_system.Model.Currency.ResponseCurrencyModel;
import com.evvonor.evvonor_system.R;
import com.evvonor.evvonor_system.View.Activity.BaseActivity;

/**
 * Screen listing currencies, with a text box that narrows the list by currency title or code. A
 * tap returns "currency_code" and "currency_id" (ListCurrencyAdapter).
 */
public class ChooseCurrencyActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout lnBack;
    private TextView txtTitle;
    private EditText edtCurrency;
    private RecyclerView rclCurrency;
    private ListCurrencyAdapter adapter;
    /**
     * Keeps the unfiltered reply; the adapter only ever gets filtered copies.
     */
    private ResponseCurrencyModel model;
    private Dialog builder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_currency);
        initUI();
        initEvent();
    }

    private void initUI() {
        lnBack = findViewById(R.id.lnBack);
        txtTitle = findViewById(R.id.txtTitle);
        edtCurrency = findViewById(R.id.edtCurrency);
        rclCurrency = findViewById(R.id.rclCurrency);

        // An empty model lets typing before the reply filter without failing. filter relies on a
        // new ResponseCurrencyModel having a non-null, empty payload.data.data list.
        model = new ResponseCurrencyModel();
        adapter = new ListCurrencyAdapter();
        rclCurrency.setLayoutManager(new LinearLayoutManager(ChooseCurrencyActivity.this));
        adapter.addItem(model);
        rclCurrency.setAdapter(adapter);
    }

    private void initEvent() {
        // This dialog is shown by getCurrency and dismissed by onResponse.
        builder = AppUtil.showAlert(ChooseCurrencyActivity.this);
        lnBack.setOnClickListener(ChooseCurrencyActivity.this);
        txtTitle.setText(getResources().getString(R.string.currency));

        edtCurrency.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke filters the full model afresh, so shortening the text brings rows
                // back.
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
        ApiAccess.getInstance(ChooseCurrencyActivity.this).getClAirDataService().getCurrency(onResponse, new ParamsGetCurrency(), 1);
    }

    private OnResponse onResponse = new OnResponse() {
        @Override
        public void onResponded(boolean status, String message) {
            builder.dismiss();
            if (status) {
                // On failure the previous model, empty on the first load, stays.
                model = PrepareData.responseCurrencyModel(message);
                // Text typed during the load is applied to the new list.
                adapter.addItem(filter(model, edtCurrency.getText().toString()));
            } else {
                AppUtil.showAlertErrorMessage(ChooseCurrencyActivity.this, getResources().getString(R.string.currency), "" + message);
            }
        }
    };

    /**
     * Case-insensitive substring match on the currency title or code, into a new model.
     */
    private ResponseCurrencyModel filter(ResponseCurrencyModel model, String text) {
        // The lowercasing follows the default locale. Empty text keeps every currency. For
        // example, "us" matches the code "USD".
        text = text.toLowerCase();
        ResponseCurrencyModel currencyModel = new ResponseCurrencyModel();
        for (CurrencyModel currency : model.getPayload().getData().getData()) {
            if (currency.getCurrency_title().toLowerCase().contains(text) || currency.getCurrency_code().toLowerCase().contains(text)) {
                // The kept CurrencyModel objects are the same instances as in the full model.
                currencyModel.getPayload().getData().getData().add(currency);
            }
        }
        return currencyModel;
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
