/*
 * Lets the user pick a country, province, district and commune, one picker screen per level, and
 * returns the picks as a JSON-encoded ParamsCreateCustomer. The screen starts from the sender or
 * receiver address of a shipment passed in the "data" extra. Each picker gets the current
 * selection as JSON and returns an updated one; prepareData redraws the four rows and closes the
 * screen as soon as a commune is set. OK checks the selection against the "require" and
 * "required_district" extras, then returns it to the caller with RESULT_OK.
 */
package com.evvonor.evvonor_system.View.Activity.Location;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.evvonor.evvonor_system.API.ParamsModel.ParamCreateShipment;
import com.evvonor.evvonor_system.API.ParamsModel.ParamsCreateCustomer;
import com.evvonor.evvonor_system.Custom.AppUtil;
import com.evvonor.evvonor_system.Local.PrepareData;
import com.evvonor.evvonor_system.R;
import com.evvonor.evvonor_system.View.Activity.BaseActivity;

public class ChooseAddressActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Each row is tappable and opens the picker for its level; the tap handlers in onClick are
     * keyed by these views' ids.
     */
    private LinearLayout lnBack,lnCountry,lnProvince,lnDistrict,lnCommune;
    private TextView txtTitle,txtCountry,txtProvince,txtDistrict,txtCommune,requiredProvince,requiredDistrict,txtRequiredDistrict;
    /**
     * Working selection holding a title and an id for every level; it is serialized with Gson for
     * each picker, replaced by each picker's result, and is what this screen returns.
     */
    private ParamsCreateCustomer createCustomer;
    private Button btnOK;
    /**
     * Used only in initEvent to seed the selection; nothing here writes back to it.
     */
    private ParamCreateShipment createShipment;

    @Override
    protected void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_address);
        iniUI();
        initEvent();
    }

    private void iniUI() {
        lnBack = findViewById(R.id.lnBack);
        txtTitle = findViewById(R.id.txtTitle);
        btnOK = findViewById(R.id.btnOK);
        lnCountry = findViewById(R.id.lnCountry);
        lnProvince = findViewById(R.id.lnProvince);
        lnDistrict = findViewById(R.id.lnDistrict);
        lnCommune = findViewById(R.id.lnCommune);
        txtCountry = findViewById(R.id.txtCountry);
        txtProvince = findViewById(R.id.txtProvince);
        txtDistrict = findViewById(R.id.txtDistrict);
        txtCommune = findViewById(R.id.txtCommune);
        requiredProvince = findViewById(R.id.requiredProvince);
        requiredDistrict = findViewById(R.id.requiredDistrict);
        txtRequiredDistrict = findViewById(R.id.txtRequiredDistrict);
    }

    private void initEvent() {

        // Created before any picker can be opened, so the serializations in onClick never see a
        // null selection.
        createCustomer = new ParamsCreateCustomer();
        txtTitle.setText("Choose Address");
        lnCountry.setOnClickListener(this);
        lnProvince.setOnClickListener(this);
        lnDistrict.setOnClickListener(this);
        lnCommune.setOnClickListener(this);
        btnOK.setOnClickListener(this);
        lnBack.setOnClickListener(this);
        // The caller's shipment, built by PrepareData from the JSON "data" extra; the branch below
        // reads either its sender or its receiver fields from it.
        createShipment = PrepareData.create_shipment(getIntent().getStringExtra("data"));

        // A value of 1 shows the district hint here and also makes onOK insist on a district.
        if (getIntent().getIntExtra("required_district",0)==1) txtRequiredDistrict.setVisibility(View.VISIBLE);

        // When "require" is true the province and district markers are hidden, and onOK skips its
        // country and province checks.
        if (getIntent().getBooleanExtra("require",false)){
            requiredProvince.setVisibility(View.GONE);
            requiredDistrict.setVisibility(View.GONE);
        }
        // Type 1 seeds from the sender address; any other value, including a missing extra
        // (default 0), seeds from the receiver address.
        if (getIntent().getIntExtra("type",0)==1) {
            txtCountry.setText(createShipment.getSender_country());
            txtProvince.setText(createShipment.getSender_province());
            txtDistrict.setText(createShipment.getSender_district());
            txtCommune.setText(createShipment.getSender_commune());
            // Titles and ids are copied together so the next picker gets the parent id matching
            // the label shown on the row.
            createCustomer.setCountry_title(createShipment.getSender_country());
            createCustomer.setProvince_tile(createShipment.getSender_province());
            createCustomer.setDistrict_title(createShipment.getSender_district());
            createCustomer.setCommune_title(createShipment.getSender_commune());
            createCustomer.setCountry_id(createShipment.getSender_country_id());
            createCustomer.setProvince_id(createShipment.getSender_province_id());
            createCustomer.setDistrict_id(createShipment.getSender_district_id());
            createCustomer.setCommune_id(createShipment.getSender_commune_id());
        }else {
            txtCountry.setText(createShipment.getReceiver_country());
            txtProvince.setText(createShipment.getReceiver_province());
            txtDistrict.setText(createShipment.getReceiver_district());
            txtCommune.setText(createShipment.getReceiver_commune());
            createCustomer.setCountry_title(createShipment.getReceiver_country());
            createCustomer.setProvince_tile(createShipment.getReceiver_province());
            createCustomer.setDistrict_title(createShipment.getReceiver_district());
            createCustomer.setCommune_title(createShipment.getReceiver_commune());
            createCustomer.setCountry_id(createShipment.getReceiver_country_id());
            createCustomer.setProvince_id(createShipment.getReceiver_province_id());
            createCustomer.setDistrict_id(createShipment.getReceiver_district_id());
            createCustomer.setCommune_id(createShipment.getReceiver_commune_id());
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.lnBack:
                onBackPressed();
                break;
            case R.id.btnOK:
                onOK();
                break;
            case R.id.lnCountry:
                // The country picker receives the selection under "data"; the lower pickers below
                // receive it under "create_customer" plus a breadcrumb title.
                startActivityForResult(new Intent(this,CountryActivity.class)
                        .putExtra("data",new Gson().toJson(createCustomer)),1);
                break;
            case R.id.lnProvince:
                // Each level is gated on the row above it having text, so a province list is never
                // requested without a country.
                if (!txtCountry.getText().toString().isEmpty()) {
                    startActivityForResult(new Intent(this, ProvinceActivity.class)
                            .putExtra("title", createCustomer.getCountry_title() + "/")
                            .putExtra("create_customer", new Gson().toJson(createCustomer)), 2);
                }else AppUtil.showAlert(this,"",getResources().getString(R.string.please_choose_country));
                break;
            case R.id.lnDistrict:
                if (!txtProvince.getText().toString().isEmpty()) {
                    // Breadcrumb ends with a slash, e.g. country "Cambodia" and province "Kandal"
                    // give "Cambodia/Kandal/".
                    startActivityForResult(new Intent(this, DistrictActivity.class)
                            .putExtra("title", createCustomer.getCountry_title() + "/" + createCustomer.getProvince_tile() + "/")
                            .putExtra("create_customer", new Gson().toJson(createCustomer)), 3);
                }else AppUtil.showAlert(this,"",getResources().getString(R.string.please_choose_province));
                break;
            case R.id.lnCommune:
                if (!txtDistrict.getText().toString().isEmpty()) {
                    // Unlike the two previous breadcrumbs, this one has no trailing slash after
                    // the district.
                    startActivityForResult(new Intent(this, CommuneActivity.class)
                            .putExtra("title", createCustomer.getCountry_title() + "/" + createCustomer.getProvince_tile() + "/" + createCustomer.getDistrict_title())
                            .putExtra("create_customer", new Gson().toJson(createCustomer)), 4);
                }else AppUtil.showAlert(this,"",getResources().getString(R.string.please_choose_district));
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @androidx.annotation.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All four request codes are handled the same way: the returned "data" JSON replaces the
        // whole selection, so a picker can change lower levels as well as its own.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            createCustomer = PrepareData.createCustomer(data.getStringExtra("data"));
            prepareData();
        }
        if (requestCode == 2 && resultCode == RESULT_OK) {
            createCustomer = PrepareData.createCustomer(data.getStringExtra("data"));
            prepareData();
        }
        if (requestCode == 3 && resultCode == RESULT_OK) {
            createCustomer = PrepareData.createCustomer(data.getStringExtra("data"));
            prepareData();
        }
        if (requestCode == 4 && resultCode == RESULT_OK) {
            createCustomer = PrepareData.createCustomer(data.getStringExtra("data"));
            prepareData();
        }
    }

    /**
     * Redraws all four rows from the selection, so fields the picker cleared show as empty rather
     * than keeping old text.
     */
    private void prepareData() {
        txtCountry.setText(createCustomer.getCountry_title());
        txtProvince.setText(createCustomer.getProvince_tile());
        txtDistrict.setText(createCustomer.getDistrict_title());
        txtCommune.setText(createCustomer.getCommune_title());

        // Any result that already carries a commune title finishes the screen at once, returning
        // the selection without waiting for OK; this includes a country-picker result that filled
        // every level.
        if(!txtCommune.getText().toString().isEmpty()) {
            Intent intent = new Intent();
            intent.putExtra("data", new Gson().toJson(createCustomer));
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Validates the selection against the intent's flags and returns it; the first empty required
     * row shows an error and stops.
     */
    private void onOK() {

        // With "require" false (the default), both country and province must be filled before
        // returning.
        if (!getIntent().getBooleanExtra("require",false)) {
            if (txtCountry.getText().toString().isEmpty()) {
                AppUtil.showAlertErrorMessage(this,
                        "" + getResources().getString(R.string.country),
                        "" + getResources().getString(R.string.please_choose_country));
                return;
            }
            if (txtProvince.getText().toString().isEmpty()) {
                AppUtil.showAlertErrorMessage(this,
                        "" + getResources().getString(R.string.province_city),
                        "" + getResources().getString(R.string.please_choose_province));
                return;
            }
        }
        // District is checked independently of "require", only when "required_district" is 1.
        if (getIntent().getIntExtra("required_district",0)==1) {
            if (txtDistrict.getText().toString().isEmpty()) {
                AppUtil.showAlertErrorMessage(this,
                        "" + getResources().getString(R.string.district_area),
                        "" + getResources().getString(R.string.please_choose_district));
                return;
            }
        }

        // Serialized the same way as in prepareData, so the caller gets one format from either
        // exit path.
        Intent intent = new Intent();
        intent.putExtra("data", new Gson().toJson(createCustomer));
        setResult(RESULT_OK, intent);
        finish();
    }
}
