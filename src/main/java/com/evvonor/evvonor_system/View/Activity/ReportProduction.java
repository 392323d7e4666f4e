/*
 * Report form with four filter rows: country, province, district and commune. onCreate sets up the
 * views, then the toolbar and click listeners, then calls getCountry. A tap on any of the four
 * rows opens the same one-column picker of three fixed choices. The picker's select callback has
 * an empty body, so the chosen option is not written back to any of the filter texts.
 */
package com.evvonor.evvonor_system.View.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.evvonor.evvonor_system.Interface.OnResponseListener;
import com.evvonor.evvonor_system.R;

import java.util.ArrayList;

public class ReportProduction extends BaseActivity implements View.OnClickListener {

    private Toolbar toolbar;
    private TextView txt_country, txt_province, txt_district, txt_commune;
    private LinearLayout ln_country, ln_province, ln_district, ln_commune;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_production);
        initUI();
        initEvent();
        // Runs last, after every view and listener is in place.
        getCountry();
    }

    private void initUI() {

        toolbar = findViewById(R.id.toolbar);
        txt_country = findViewById(R.id.txt_filterCountry);
        txt_province = findViewById(R.id.txt_filterProvince);
        txt_district = findViewById(R.id.txt_filterDistrict);
        txt_commune = findViewById(R.id.txt_filterCommune);
        ln_country = findViewById(R.id.ln_filterCountry);
        ln_province = findViewById(R.id.ln_filterProvince);
        ln_district = findViewById(R.id.ln_filterDistrict);
        ln_commune = findViewById(R.id.ln_filterCommune);

    }

    /**
     * Needs initUI first, because the toolbar and all four rows are found there. The title is set
     * before setSupportActionBar.
     */
    private void initEvent() {

        toolbar.setTitle("Report problem");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        ln_country.setOnClickListener(this);
        ln_province.setOnClickListener(this);
        ln_district.setOnClickListener(this);
        ln_commune.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        // All four rows open the same picker with the same options, so which row was tapped
        // changes nothing about the list.
        switch (v.getId()) {

            case R.id.ln_filterCommune:
                filterPicker();
                break;
            case R.id.ln_filterCountry:
                filterPicker();
                break;
            case R.id.ln_filterDistrict:
                filterPicker();
                break;
            case R.id.ln_filterProvince:
                filterPicker();
                break;

        }
    }

    /**
     * With one list given to setPicker, the picker has a single column holding "Pick up",
     * "Delivery" and "Root", in that order.
     */
    private void filterPicker() {

        ArrayList<String> strings = new ArrayList<>();
        strings.add("Pick up");
        strings.add("Delivery");
        strings.add("Root");


        // The callback gets the selected index for each level; with a single list only options1
        // matters, so choosing "Delivery" gives options1 = 1.
        OptionsPickerView optionsPickerView = new OptionsPickerBuilder(ReportProduction.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置

            }
        })

                .setSubmitText(getString(R.string.done))
                .setCancelText(getString(R.string.cancel))
                .setTitleText("CL-Air Express")
                .setOutSideCancelable(false)
                .build();
        // Because setOutSideCancelable(false) is set, a touch outside the picker does not close
        // it; the user must press Done or Cancel.
        optionsPickerView.setPicker(strings);
        optionsPickerView.show();

    }

    private void getCountry(){

    }

    private OnResponseListener onResponseListeners = new OnResponseListener() {
        @Override
        public void onResponded(boolean isSuccess) {


        }
    };


}
