/*
 * Lets the user pick a shipping incoterm. On start, a loading dialog is shown while getIncoterm is
 * called. The reply replaces model, the full list, and each keystroke and the reply itself run
 * filter over that full list before passing the result to ListIncotermAdapter, which returns the
 * tapped incoterm.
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
import com.evvonor.evvonor_system.Adapter.ListIncotermAdapter;
import com.evvonor.evvonor_system.Custom.AppUtil;
import com.evvonor.evvonor_system.Interface.OnResponse;
import com.evvonor.evvonor_system.Local.PrepareData;
import com.evvonor.evvonor_system.Model.Incoterm.IncotermModel;
import com.evvonor.evvonor_system.Model.Incoterm.ResponseIncotermModel;
import com.evvonor.evvonor_system.R;
import com.evvonor.evvonor_system.View.Activity.BaseActivity;

/**
 * Screen listing shipping incoterms, with a text box that narrows the list by incoterm code or
 * title. A tap returns "incoterm_title" and "inconterm_id" (ListIncotermAdapter).
 */
public class ChooseIncotermActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout lnBack;
    private TextView txtTitle;
    private EditText edtIncoterm;
    private RecyclerView rclIncoterm;
    private ListIncotermAdapter adapter;
    /**
     * The full, unfiltered reply; filter always starts from it.
     */
    private ResponseIncotermModel model;
    private Dialog builder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_incoterm);
        initUI();
        initEvent();
    }

    private void initUI() {
        lnBack = findViewById(R.id.lnBack);
        txtTitle = findViewById(R.id.txtTitle);
        edtIncoterm = findViewById(R.id.edtIncoterm);
        rclIncoterm = findViewById(R.id.rclIncoterm);

        // An empty model keeps early typing safe to filter before the reply. filter relies on a
        // new ResponseIncotermModel having a non-null, empty payload.data.data list.
        model = new ResponseIncotermModel();
        adapter = new ListIncotermAdapter();
        rclIncoterm.setLayoutManager(new LinearLayoutManager(ChooseIncotermActivity.this));
        adapter.addItem(model);
        rclIncoterm.setAdapter(adapter);
    }

    private void initEvent() {
        // This dialog is shown in getIncoterm and dismissed in onResponse.
        builder = AppUtil.showAlert(ChooseIncotermActivity.this);
        lnBack.setOnClickListener(ChooseIncotermActivity.this);
        txtTitle.setText(getResources().getString(R.string.incoterm));

        edtIncoterm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering starts again from the full model on each change, so backspacing
                // restores rows.
                adapter.addItem(filter(model, String.valueOf(s)));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        getIncoterm();
    }

    private void getIncoterm() {
        builder.show();
        ApiAccess.getInstance(ChooseIncotermActivity.this).getClAirDataService().getIncoterm(onResponse, new ParamsGetCurrency(), 1);
    }

    private OnResponse onResponse = new OnResponse() {
        @Override
        public void onResponded(boolean status, String message) {
            builder.dismiss();
            if (status) {
                // A failed reply keeps the earlier model, empty on the first load.
                model = PrepareData.responseIncotermModel(message);
                // Text typed during the load is reapplied to the freshly loaded list.
                adapter.addItem(filter(model, edtIncoterm.getText().toString()));
            } else {
                AppUtil.showAlertErrorMessage(ChooseIncotermActivity.this, getResources().getString(R.string.incoterm), "" + message);
            }
        }
    };

    /**
     * Case-insensitive substring match on the incoterm code or title, into a new model.
     */
    private ResponseIncotermModel filter(ResponseIncotermModel model, String text) {
        // The text is lowercased in the default locale. Empty text keeps all incoterms. For
        // example, "fo" matches the code "FOB".
        text = text.toLowerCase();
        ResponseIncotermModel incotermModel = new ResponseIncotermModel();
        for (IncotermModel incoterm : model.getPayload().getData().getData()) {
            if (incoterm.getShipping_incoterm_code().toLowerCase().contains(text) || incoterm.getShipping_incoterm_title().toLowerCase().contains(text)) {
                // Matches are the same IncotermModel instances as in the full model.
                incotermModel.getPayload().getData().getData().add(incoterm);
            }
        }
        return incotermModel;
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
