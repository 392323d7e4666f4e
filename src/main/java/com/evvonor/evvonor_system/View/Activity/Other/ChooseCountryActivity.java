/*
 * Shows a searchable list of countries. The adapter starts with an empty CountryModel, then
 * getCountry fetches up to 300 entries from the countryList service while a dialog is shown, and a
 * successful reply swaps the loaded model into the adapter. Each keystroke builds a new
 * CountryModel holding only the countries whose title contains the typed text, ignoring case, and
 * hands it to the same adapter. The field model is shared by the response callback and the text
 * watcher, so filtering works from whatever list was last loaded.
 */
package com.evvonor.evvonor_system.View.Activity.Other;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvonor.evvonor_system.API.ApiAccess;
import com.evvonor.evvonor_system.API.ParamsModel.ParamsListAddress;
import com.evvonor.evvonor_system.Adapter.CountryAdapter;
import com.evvonor.evvonor_system.Custom.AppUtil;
import com.evvonor.evvonor_system.Interface.OnResponse;
import com.evvonor.evvonor_system.Local.PrepareData;
import com.evvonor.evvonor_system.Model.Location.CountryModel;
import com.evvonor.evvonor_system.R;
import com.evvonor.evvonor_system.View.Activity.BaseActivity;

public class ChooseCountryActivity extends BaseActivity {
    private EditText edtSearchProvince;
    private RecyclerView rclProvince;
    private ParamsListAddress paramsListAddress;

    private CountryAdapter adapter;
    private CountryModel model;
    private Dialog builder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_country);

        initUI();
        initEvent();
    }

    private void initUI(){
        edtSearchProvince = findViewById(R.id.edtSearchProvince);
        rclProvince = findViewById(R.id.rclProvince);

        // The dialog is created here but shown only in getCountry and dismissed in the response
        // callback.
        builder = AppUtil.showAlert(this);
        adapter = new CountryAdapter();
        model = new CountryModel();
    }

    private void initEvent(){
        rclProvince.setLayoutManager(new LinearLayoutManager(this));
        // The empty model is attached first so the list exists before the network reply arrives.
        adapter.addItem(model);
        rclProvince.setAdapter(adapter);

        edtSearchProvince.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int i, int i1, int i2) {

                // Filtering starts from the full model each time, not from the previous result, so
                // deleting characters widens the list again.
                adapter.addItem(filter(model, text.toString()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        getCountry();
    }

    /**
     * Keeps a country when its lowercased title contains the lowercased query; for example "an"
     * keeps "Japan" and "Canada" but not "Peru". An empty query matches every title, since
     * contains("") is true, and the input model is left unchanged.
     */
    private CountryModel filter(CountryModel models, String query) {
        query = query.toLowerCase();
        final CountryModel filteredModelList = new CountryModel();
        for (CountryModel.Country model : models.getPayload().getData().getData()) {
            if (model.getCountry_title().toLowerCase().contains(query.toLowerCase())) {
                filteredModelList.getPayload().getData().getData().add(model);
            }
        }
        return filteredModelList;
    }

    private void getCountry(){
        paramsListAddress = new ParamsListAddress();
        paramsListAddress.setPaginate(300);

        builder.show();
        ApiAccess.getInstance(this).getClAirDataService().countryList(onResponseListeners, paramsListAddress);
    }

    private OnResponse onResponseListeners = new OnResponse() {
        @Override
        public void onResponded(boolean success, String data) {
            // Dismissed before the branch so the dialog closes on both success and failure.
            builder.dismiss();

            if(success){
                // Replacing the field also changes the list that the search filter reads from.
                model = PrepareData.province(data);
                adapter.addItem(model);
            }else{
                AppUtil.showAlertErrorMessage(
                        ChooseCountryActivity.this,
                        "" + getResources().getString(R.string.country) ,
                        "" + data);
            }
        }
    };
}
