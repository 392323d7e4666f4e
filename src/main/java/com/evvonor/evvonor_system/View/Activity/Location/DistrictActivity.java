/*
 * Shows a searchable list of districts and passes the user's final choice back to the screen that
 * opened it. The "create_customer" extra is parsed by PrepareData, and its province id is used to
 * fetch districts from the API. If a "district" extra is present, that string is parsed and shown
 * instead, and no request is made. The full list is kept in model. Each keystroke filters that
 * list by district title and hands the result to the adapter, along with the header text and the
 * raw customer string. When a screen started with request code 1 returns OK, its "data" extra is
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
import com.evvonor.evvonor_system.Adapter.ListDistrictAdapter;
import com.evvonor.evvonor_system.Custom.AppUtil;
import com.evvonor.evvonor_system.Interface.OnResponse;
import com.evvonor.evvonor_system.Local.PrepareData;
import com.evvonor.evvonor_system.Model.Location.CountryModel;
import com.evvonor.evvonor_system.R;
import com.evvonor.evvonor_system.View.Activity.BaseActivity;

public class DistrictActivity extends BaseActivity implements View.OnClickListener{
    private RecyclerView rclDistrict;
    private LinearLayout lnBack;
    private TextView txtTitle;
    private ParamsListAddress paramsListAddress;
    private ListDistrictAdapter adapter;
    private EditText edtDistrict;
    private TextView txtAddress;
    private Dialog builder;
    /**
     * The full, unfiltered district list; every search filters from this value, and it is replaced
     * only by a successful, non-null parse.
     */
    private CountryModel model;
    /**
     * Raw customer string from the intent, passed unchanged to the adapter on every refresh so
     * each row can carry it on.
     */
    private String create_customer;
    private ParamsCreateCustomer createCustomer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_district);

        initUI();
        initEvent();
    }

    private void initUI() {
        create_customer = getIntent().getStringExtra("create_customer");
        createCustomer = PrepareData.createCustomer(create_customer);
        rclDistrict = findViewById(R.id.rclDistrict);
        lnBack = findViewById(R.id.lnBack);
        txtTitle = findViewById(R.id.txtTitle);
        edtDistrict = findViewById(R.id.edtDistrict);
        txtAddress = findViewById(R.id.txtAddress);
        txtTitle.setText(getApplicationContext().getText(R.string.district_area));
        adapter = new ListDistrictAdapter();
        rclDistrict.setLayoutManager(new LinearLayoutManager(this));
        model = new CountryModel();
        // Seeds the adapter with an empty model so the list is attached before any data arrives;
        // later lists come in through the same addItem call.
        adapter.addItem(model, txtAddress.getText().toString(), create_customer);
        rclDistrict.setAdapter(adapter);

        // Progress dialog shown only while the district request is pending; onResponseListeners
        // dismisses it whether the call succeeds or fails.
        builder = AppUtil.showAlert(this);

    }

    private void initEvent() {
            edtDistrict.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Filtering always starts from model, not from the last filtered result, so
                    // deleting characters widens the list again.
                    adapter.addItem(filter(model, s.toString()), txtAddress.getText().toString(), create_customer);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

        getDistrict();
        lnBack.setOnClickListener(this);
    }

    private void getDistrict(){
        // The list comes from one of two sources: with no "district" extra it is fetched by
        // province id and the header uses "title"; otherwise the passed string is parsed and the
        // header uses "district_name".
        if(getIntent().getStringExtra("district") == null){
            createCustomer = PrepareData.createCustomer(create_customer);
            paramsListAddress = new ParamsListAddress();
            txtAddress.setText(getIntent().getStringExtra("title"));
            paramsListAddress.setProvince_id(createCustomer.getProvince_id());
            // The request is sent before the dialog is shown; the response callback dismisses the
            // dialog.
            ApiAccess.getInstance(this).getClAirDataService().districtList(onResponseListeners, paramsListAddress);
            builder.show();
        }else{
            txtAddress.setText(getIntent().getStringExtra("district_name"));
            model = PrepareData.province(getIntent().getStringExtra("district"));
            adapter.addItem(model, txtAddress.getText().toString(), create_customer);
        }
    }

    /**
     * On success the message is parsed into a CountryModel; a null parse leaves the current model
     * and list as they were. On failure an error alert titled with the district label is shown.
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
                AppUtil.showAlertErrorMessage(DistrictActivity.this,""+getResources().getString(R.string.district_area ), message + "");
            }
        }
    };

    /**
     * Builds a new model holding the entries whose district title contains the query, ignoring
     * case. For example, the query "Hill" becomes "hill" and keeps "North Hill" but not
     * "Riverside". An empty query keeps every entry, because contains("") is true.
     */
    private CountryModel filter(CountryModel countryModel, String query) {
        query = query.toLowerCase();
        CountryModel filtredList = new CountryModel();

        for (CountryModel.Country name : countryModel.getPayload().getData().getData()) {
            if (name.getDistrict_title().toLowerCase().contains(query)) {
                filtredList.getPayload().getData().getData().add(name);
            }
        }

        return filtredList;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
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
            // With RESULT_OK the returned intent is expected to be non-null, since its "data"
            // string is read and copied into this screen's own result.
            intent.putExtra("data", data.getStringExtra("data"));
            setResult(RESULT_OK, intent);
            finish();

        }
    }
}
