/*
 * Shows a searchable list of provinces and passes the user's final choice back to the screen that
 * opened it. With no "province" extra, the country id from the parsed "create_customer" string is
 * sent to the province API while a progress dialog is shown. If the extra is present, that string
 * is parsed and shown directly. The full list lives in model. Each keystroke filters it by
 * province title and passes the result to the adapter, along with the header text and the raw
 * customer string. When a screen started with request code 1 returns OK, its "data" extra is
 * forwarded to this screen's caller and this screen finishes.
 */
package com.evvonor.evvonor_system.View.Activity.Location;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvonor.evvonor_system.API.ApiAccess;
import com.evvonor.evvonor_system.API.ParamsModel.ParamsCreateCustomer;
import com.evvonor.evvonor_system.API.ParamsModel.ParamsListAddress;
import com.evvonor.evvonor_system.Adapter.ListProvinceAdapter;
import com.evvonor.evvonor_system.Custom.AppUtil;
import com.evvonor.evvonor_system.Interface.OnResponse;
import com.evvonor.evvonor_system.Local.PrepareData;
import com.evvonor.evvonor_system.Model.Location.CountryModel;
import com.evvonor.evvonor_system.R;
import com.evvonor.evvonor_system.View.Activity.BaseActivity;

public class ProvinceActivity extends BaseActivity implements View.OnClickListener{
    private RecyclerView rclProvince;
    private LinearLayout lnBack;
    private TextView txtTitle;
    private ParamsListAddress paramsListAddress;
    private ListProvinceAdapter adapter;
    private EditText edtSearchProvince;
    private TextView txtAddress;
    private Dialog builder;
    /**
     * Holds the full province list; searches always filter from it, and only a successful,
     * non-null parse replaces it.
     */
    private CountryModel model;
    /**
     * Raw customer string from the intent; it is handed to the adapter unchanged and parsed only
     * when provinces must be fetched.
     */
    private String create_customer;
    private ParamsCreateCustomer createCustomer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_provice);
        initUI();
        initEvent();
    }

    private void initUI(){
        rclProvince = findViewById(R.id.rclProvince);
        lnBack = findViewById(R.id.lnBack);
        edtSearchProvince = findViewById(R.id.edtSearchProvince);
        txtTitle = findViewById(R.id.txtTitle);
        txtAddress = findViewById(R.id.txtAddress);
        create_customer = getIntent().getStringExtra("create_customer");
        txtTitle.setText(getApplicationContext().getText(R.string.province_city));
        adapter = new ListProvinceAdapter();
        rclProvince.setLayoutManager(new LinearLayoutManager(this));
        model = new CountryModel();
        // Attaches the adapter with an empty model first, so the list exists before the request or
        // the passed data fills it.
        adapter.addItem(model, txtAddress.getText().toString(), create_customer);
        rclProvince.setAdapter(adapter);
        // Dialog kept so it can be shown during the request and dismissed in the response
        // callback.
        builder = AppUtil.showAlert(this);
    }

    private void initEvent(){

        lnBack.setOnClickListener(this);

        edtSearchProvince.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Each change re-filters the full model, so removing characters brings back
                // entries hidden by a longer query.
                adapter.addItem(filter(model, s.toString()), txtAddress.getText().toString(), create_customer);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        getProvince();
    }

    private void getProvince(){
         // Without a "province" extra, provinces are fetched by country id and "title" labels the
         // header; with it, the passed string is parsed and "province_name" labels the header.
         if(getIntent().getStringExtra("province") == null){
             createCustomer = PrepareData.createCustomer(create_customer);
             paramsListAddress = new ParamsListAddress();
             txtAddress.setText(getIntent().getStringExtra("title"));
             paramsListAddress.setCountry_id(createCustomer.getCountry_id());
             // The dialog is shown before the request starts, so it is already on screen when the
             // callback dismisses it.
             builder.show();
             ApiAccess.getInstance(this).getClAirDataService().provinceList(onResponseListeners, paramsListAddress);
         }else{
             txtAddress.setText(getIntent().getStringExtra("province_name"));
             model = PrepareData.province(getIntent().getStringExtra("province"));
             adapter.addItem(model, txtAddress.getText().toString(), create_customer);
         }
    }

    /**
     * A successful response replaces model only if it parses to a non-null value; a failure shows
     * the message under the province label through AppUtil.showAlert.
     */
    private OnResponse onResponseListeners = new OnResponse() {
        @Override
        public void onResponded(boolean success, String message) {
            builder.dismiss();
            if (success) {
                CountryModel parsed = PrepareData.province(message);
                if(parsed != null) {
                    model = parsed;
                    adapter.addItem(model, txtAddress.getText().toString(), create_customer);
                }
            } else {
                AppUtil.showAlert(ProvinceActivity.this, ""+getResources().getString(R.string.province_city ), message + "");
            }
        }
    };

    /**
     * Returns a new model with the entries whose province title contains the query, ignoring case.
     * For example, "EAST" becomes "east" and matches "Eastern Province". An empty query matches
     * every entry.
     */
    private CountryModel filter(CountryModel countryModel, String query) {
        query = query.toLowerCase();
        CountryModel filteredList = new CountryModel();

        for (CountryModel.Country name : countryModel.getPayload().getData().getData()) {
            if (name.getProvince_title().toLowerCase().contains(query)) {
                filteredList.getPayload().getData().getData().add(name);
            }
        }

        return filteredList;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lnBack:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Pass the selected address back to the caller
        if (requestCode == 1 && resultCode == RESULT_OK) {
            Intent intent = new Intent();
            // Expects a non-null intent whenever the child screen returns RESULT_OK, and copies
            // its "data" string into this screen's result.
            intent.putExtra("data", data.getStringExtra("data"));
            setResult(RESULT_OK, intent);
            finish();

        }
    }
}
