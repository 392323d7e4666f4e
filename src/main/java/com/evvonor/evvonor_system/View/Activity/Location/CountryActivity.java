/*
 * Shows the list of countries for the user to pick from, or, when the checkbox is unchecked,
 * location suggestions from a text search. Opening the screen loads up to 300 countries from the
 * API; typing filters that list by name on the device, while the search icon sends the typed text
 * to the suggest-location API. Both adapters receive the caller's selection JSON. A result with
 * request code 1 is forwarded to the caller with an added "suggest" flag.
 */
package com.evvonor.evvonor_system.View.Activity.Location;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvonor.evvonor_system.API.ApiAccess;
import com.evvonor.evvonor_system.API.ParamsModel.ParamsCreateCustomer;
import com.evvonor.evvonor_system.API.ParamsModel.ParamsListAddress;
import com.evvonor.evvonor_system.Adapter.ListCountryAdapter;
import com.evvonor.evvonor_system.Adapter.ListSuggestAdapter;
import com.evvonor.evvonor_system.Custom.AppUtil;
import com.evvonor.evvonor_system.Interface.OnItemCount;
import com.evvonor.evvonor_system.Interface.OnResponse;
import com.evvonor.evvonor_system.Local.PrepareData;
import com.evvonor.evvonor_system.Model.Location.CountryModel;
import com.evvonor.evvonor_system.Model.Location.SuggestLocationModel;
import com.evvonor.evvonor_system.R;
import com.evvonor.evvonor_system.View.Activity.BaseActivity;

public class CountryActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout lnBack;
    private Dialog builder;
    private TextView txtTitle;
    private CountryModel model;
    private EditText edtSearchProvince;
    private ListCountryAdapter adapter;
    private ListSuggestAdapter listSuggestAdapter;
    private RecyclerView rclProvince;
    private ParamsListAddress paramsListAddress;
    private ParamsCreateCustomer createCustomer;
    /**
     * Caller's selection JSON from the "data" extra, passed unchanged to both adapters.
     */
    private String createCustomerData;
    private CheckBox cbCountry;
    private ImageView rclSearch;
    private SuggestLocationModel suggestLocationModel;

    @Override
    protected void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country);
        initUI();
        initEvent();
    }

    private void initUI() {
        // This dialog is replaced in initEvent; the requests show and dismiss that later one.
        builder = AppUtil.showAlert(this);
        rclProvince = findViewById(R.id.rclProvince);
        lnBack = findViewById(R.id.lnBack);
        txtTitle = findViewById(R.id.txtTitle);
        cbCountry = findViewById(R.id.cbCountry);
        rclSearch = findViewById(R.id.rclSearch);
        txtTitle.setText(getApplicationContext().getText(R.string.country));
        createCustomerData = getIntent().getStringExtra("data");
        createCustomer = PrepareData.createCustomer(createCustomerData);
        adapter = new ListCountryAdapter();
        rclProvince.setLayoutManager(new LinearLayoutManager(this));
        edtSearchProvince = findViewById(R.id.edtSearchProvince);

        model = new CountryModel();
        // Binds an empty model so the list exists before the country request returns.
        adapter.addItem(model,createCustomerData);

        // The suggestion adapter starts empty and is only attached to the list when the checkbox
        // is unchecked.
        suggestLocationModel = new SuggestLocationModel();
        listSuggestAdapter = new ListSuggestAdapter();
        listSuggestAdapter.addItem(suggestLocationModel,createCustomerData);

        rclProvince.setAdapter(adapter);
    }
    private void initEvent() {
        lnBack.setOnClickListener(this);
        rclSearch.setOnClickListener(this);
        builder = AppUtil.showAlert(this);
        cbCountry.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Clearing the text fires the TextWatcher with an empty query, which refills the
                // country adapter with every country.
                if (isChecked) {
                    edtSearchProvince.setText("");
                    edtSearchProvince.setHint(getApplicationContext().getText(R.string.country));
                    rclProvince.setAdapter(adapter);
                }else{
                    edtSearchProvince.setText("");
                    // Unchecking throws away earlier suggestions, so the user sees an empty list
                    // until the next search.
                    suggestLocationModel = new SuggestLocationModel();
                    listSuggestAdapter.addItem(suggestLocationModel,createCustomerData);
                    edtSearchProvince.setHint(getApplicationContext().getText(R.string.location_name));
                    rclProvince.setAdapter(listSuggestAdapter);
                }
            }
        });
        edtSearchProvince.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing always refilters the country adapter, also while the suggestion list is
                // the one on screen.
                adapter.addItem(filter(model,s.toString()),createCustomerData);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        getProvince();
    }

    private void getProvince() {

        paramsListAddress = new ParamsListAddress();
        // Requests up to 300 countries in one page; filtering below only searches what this single
        // page returned.
        paramsListAddress.setPaginate(300);
        builder.show();
        ApiAccess.getInstance(this).getClAirDataService().countryList(onResponseListeners,paramsListAddress);
    }

    /**
     * Keeps items whose country title contains the query, ignoring case; e.g. "CAM" matches
     * "Cambodia", and an empty query keeps every item.
     */
    private CountryModel filter(CountryModel model, String query) {
        query = query.toLowerCase();
        CountryModel data = new CountryModel();
        for (CountryModel.Country item: model.getPayload().getData().getData()) {
            if (item.getCountry_title().toLowerCase().contains(query)) {
                data.getPayload().getData().getData().add(item);
            }
        }
        return data;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.lnBack:
                onBackPressed();
                break;
            case R.id.rclSearch:
                // The search sends the current text as typed, with no check for an empty string.
                onSearchLocation(edtSearchProvince.getText().toString());
                break;
        }
    }

    private void onSearchLocation(String search_location) {
        Log.e("string ---", "data");
        ParamsListAddress paramsListAddress = new ParamsListAddress();
        // Suggestions are limited to 25 per search, far fewer than the country page.
        paramsListAddress.setPaginate(25);
        paramsListAddress.setSearch_location(search_location);
        builder.show();
        ApiAccess.getInstance(this).getClAirDataService().suggestLocation(onResponseListener,paramsListAddress);
    }
    private OnResponse onResponseListeners = new OnResponse() {
        @Override
        public void onResponded(boolean success, String data) {
            builder.dismiss();
            if (success) {
                CountryModel parsed = PrepareData.province(data);
                if(parsed != null) {
                    model = parsed;
                    // Reads "data" from the intent again; it is the same string stored in
                    // createCustomerData.
                    adapter.addItem(model,getIntent().getStringExtra("data"));
                }
            }else AppUtil.showAlertErrorMessage(CountryActivity.this,
                    ""+ getResources().getString(R.string.country),
                    ""+ data);
        }
    };

    private OnResponse onResponseListener = new OnResponse() {
        @Override
        public void onResponded(boolean success, String data) {
            builder.dismiss();
            if (success) {
                // The suggestion model is replaced without a null check, unlike the country
                // response above.
                suggestLocationModel = PrepareData.suggestLocationModel(data);
                listSuggestAdapter.addItem(suggestLocationModel,createCustomerData);
                Log.e("data ---", "" + data);
            }else AppUtil.showAlertErrorMessage(CountryActivity.this,
                    ""+ getResources().getString(R.string.country),
                    ""+ data);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @androidx.annotation.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The "data" JSON from the finished activity is passed straight through, so the caller
        // gets a full selection, and the "suggest" flag tells it this came from a suggestion.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            Intent intent = new Intent();
            intent.putExtra("suggest", true);
            intent.putExtra("data", data.getStringExtra("data"));
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private OnItemCount itemCount = new OnItemCount() {
        @Override
        public void OnItem(int posting) {
            // Shows the received number as a short toast.
            Toast.makeText(CountryActivity.this, ""+posting, Toast.LENGTH_SHORT).show();
        }
    };
}
