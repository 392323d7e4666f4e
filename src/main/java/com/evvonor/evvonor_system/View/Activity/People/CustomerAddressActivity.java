/*
 * Edits the address and contact part of a customer being created, carried in and out as
 * ParamsCreateCustomer JSON under the "data" extra. createCustomer is the single shared state: the
 * country, province, district and commune pickers each receive it as JSON and return an updated
 * copy, which replaces it and is redrawn by prepareData. A tap on the small embedded map opens a
 * full map screen, and the coordinates it returns are stored and marked. Save checks the required
 * fields and returns the updated JSON with RESULT_OK.
 */
package com.evvonor.evvonor_system.View.Activity.People;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.evvonor.evvonor_system.API.ParamsModel.ParamsCreateCustomer;
import com.evvonor.evvonor_system.Custom.AppUtil;
import com.evvonor.evvonor_system.Custom.StaticData;
import com.evvonor.evvonor_system.Local.PrepareData;
import com.evvonor.evvonor_system.R;
import com.evvonor.evvonor_system.View.Activity.BaseActivity;
import com.evvonor.evvonor_system.View.Activity.Location.CommuneActivity;
import com.evvonor.evvonor_system.View.Activity.Location.CountryActivity;
import com.evvonor.evvonor_system.View.Activity.Location.DistrictActivity;
import com.evvonor.evvonor_system.View.Activity.Location.ProvinceActivity;
import com.evvonor.evvonor_system.View.Activity.Map.DroppingActivity;

/**
 * Request codes 1 to 4 belong to the country, province, district and commune pickers and 5 to the
 * map screen; onActivityResult routes on them.
 */
public class CustomerAddressActivity extends BaseActivity implements View.OnClickListener, OnMapReadyCallback {

    private LinearLayout lnCountry, lnProvince, lnDistrict, lnCommune, lnBack;
    private TextView txtCountry, txtProvince, txtDistrict, txtCommune, txtTitle;
    private EditText edtPostalCode, edtContactPerson, edtContactTelephone, edtContactPhone, edtContactEmail, edtFullAddress;
    private Button btnSave;
    /**
     * Holds every value this screen edits. Typed text reaches it only through keepTypedFields, so
     * it can lag behind what is on screen until that runs.
     */
    private ParamsCreateCustomer createCustomer;
    private String data = StaticData.create_user;
    private SupportMapFragment mapFragment;
    private LinearLayout lnItem;
    /**
     * Set only in onMapReady and null until the asynchronous map load completes; results for
     * request code 5 draw on it.
     */
    private GoogleMap mMap;

    private SupportMapFragment mapFragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_address);
        initUI();
        initEvent();
    }

    private void initUI() {
        lnCountry = findViewById(R.id.lnCountry);
        lnProvince = findViewById(R.id.lnProvince);
        lnDistrict = findViewById(R.id.lnDistrict);
        lnCommune = findViewById(R.id.lnCommune);
        lnBack = findViewById(R.id.lnBack);
        txtCountry = findViewById(R.id.txtCountry);
        txtProvince = findViewById(R.id.txtProvince);
        txtDistrict = findViewById(R.id.txtDistrict);
        txtCommune = findViewById(R.id.txtCommune);
        txtTitle = findViewById(R.id.txtTitle);
        lnItem = findViewById(R.id.lnItem);
        edtPostalCode = findViewById(R.id.edtPostalCode);
        edtContactPerson = findViewById(R.id.edtContactPerson);
        edtContactTelephone = findViewById(R.id.edtContactTelephone);
        edtContactPhone = findViewById(R.id.edtContactPhone);
        edtContactEmail = findViewById(R.id.edtContactEmail);
        edtFullAddress = findViewById(R.id.edtFullAddress);

        //Button
        btnSave = findViewById(R.id.btnSave);

        //Prepare
        createCustomer = PrepareData.createCustomer(getIntent().getStringExtra("data"));
        prepareData();
    }

    /**
     * Runs again after every picker result. Typed text is copied into createCustomer before each
     * picker opens, so each picker result reloads the fields from createCustomer.
     */
    private void prepareData() {
        //Address
        txtCountry.setText(createCustomer.getCountry_title());
        txtCountry.setText(createCustomer.getCountry_title());
        txtProvince.setText(createCustomer.getProvince_tile());
        txtDistrict.setText(createCustomer.getDistrict_title());
        txtCommune.setText(createCustomer.getCommune_title());
        edtPostalCode.setText(createCustomer.getPostal_code());
        edtContactPerson.setText(createCustomer.getContact_name());
        edtContactTelephone.setText(createCustomer.getContact_telephone());
        edtContactPhone.setText(createCustomer.getContact_phone());
        edtContactEmail.setText(createCustomer.getContact_email());
        edtFullAddress.setText(createCustomer.getAddress());

    }

    private void initEvent() {
        txtTitle.setText(getResources().getString(R.string.address));
        lnCountry.setOnClickListener(this);
        lnProvince.setOnClickListener(this);
        lnDistrict.setOnClickListener(this);
        lnCommune.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        lnBack.setOnClickListener(this);
        lnItem.setOnClickListener(this);

        // getMapAsync returns at once and onMapReady runs later with the map, so mMap cannot be
        // used at this point.
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lnBack:
                onBackPressed();
                break;
            case R.id.lnItem:
                AppUtil.hideKeyboard(CustomerAddressActivity.this);
                break;
            case R.id.lnCountry:
                keepTypedFields();
                // The country picker receives the model under "data" while the lower pickers
                // receive it under "create_customer"; every picker's result is read back from
                // "data".
                startActivityForResult(new Intent(CustomerAddressActivity.this, CountryActivity.class).putExtra("data", new Gson().toJson(createCustomer)), 1);
                break;
            case R.id.lnProvince:
                keepTypedFields();
                // Each lower level requires the level above to be chosen, judged by the text on
                // screen rather than by the model; the district and commune cases below work the
                // same way.
                if (!txtCountry.getText().toString().isEmpty()) {
                    startActivityForResult(new Intent(CustomerAddressActivity.this, ProvinceActivity.class).putExtra("title", createCustomer.getCountry_title() + "/").putExtra("create_customer", new Gson().toJson(createCustomer)), 2);
                } else {
                    AppUtil.showAlertErrorMessage(CustomerAddressActivity.this, getResources().getString(R.string.country), getResources().getString(R.string.please_select_country));
                }
                break;
            case R.id.lnDistrict:
                keepTypedFields();
                if (!txtProvince.getText().toString().isEmpty()) {
                    // The title is the path chosen so far: country X and province Y give "X/Y/".
                    // The commune title ends with the district and has no trailing slash.
                    startActivityForResult(new Intent(CustomerAddressActivity.this, DistrictActivity.class).putExtra("title", createCustomer.getCountry_title() + "/" + createCustomer.getProvince_tile() + "/").putExtra("create_customer", new Gson().toJson(createCustomer)), 3);
                } else {
                    AppUtil.showAlertErrorMessage(CustomerAddressActivity.this, getResources().getString(R.string.province_city), getResources().getString(R.string.please_select_province));
                }

                break;
            case R.id.lnCommune:
                keepTypedFields();
                if (!txtDistrict.getText().toString().isEmpty()) {
                    startActivityForResult(new Intent(CustomerAddressActivity.this, CommuneActivity.class).putExtra("title", createCustomer.getCountry_title() + "/" + createCustomer.getProvince_tile() + "/" + createCustomer.getDistrict_title()).putExtra("create_customer", new Gson().toJson(createCustomer)), 4);
                } else {
                    AppUtil.showAlertErrorMessage(CustomerAddressActivity.this, getResources().getString(R.string.district_area), getResources().getString(R.string.please_select_district));
                }

                break;
            case R.id.btnSave:
                checkData();
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Codes 1 to 4 are handled alike: the picker's returned JSON replaces createCustomer, and
        // then all fields are redrawn from it, including the typed text saved before the picker
        // opened.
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


        if (requestCode == 4 && resultCode == RESULT_OK) {
            createCustomer = PrepareData.createCustomer(data.getStringExtra("data"));
            prepareData();
        }


        // Map result: old markers are cleared before the new point is stored, the camera zooms to
        // level 17 on it, and one marker is placed. A missing latitude or longitude extra falls
        // back to 0.
        if (requestCode == 5 && resultCode == RESULT_OK) {

            mMap.clear();
            createCustomer.setMap_latitude(data.getDoubleExtra("latitude", 0));
            createCustomer.setMap_longitude(data.getDoubleExtra("longitude", 0));

            CameraUpdate update1 = CameraUpdateFactory.newLatLngZoom(new LatLng(createCustomer.getMap_latitude(), createCustomer.getMap_longitude()), 17f);
            mMap.animateCamera(update1);
            mMap.addMarker(new MarkerOptions().position(new LatLng(createCustomer.getMap_latitude(), createCustomer.getMap_longitude())));

        }

    }


    private void prepareAddress() {
    }

    /**
     * Copies the six free-text fields into createCustomer. Country, province, district, commune
     * and coordinates are left alone because only the pickers and the map set them.
     */
    private void keepTypedFields() {
        createCustomer.setContact_name(edtContactPerson.getText().toString());
        createCustomer.setContact_telephone(edtContactTelephone.getText().toString());
        createCustomer.setContact_phone(edtContactPhone.getText().toString());
        createCustomer.setContact_email(edtContactEmail.getText().toString());
        createCustomer.setPostal_code(edtPostalCode.getText().toString());
        createCustomer.setAddress(edtFullAddress.getText().toString());
    }


    /**
     * Checks run in a fixed order and stop at the first failure, showing one alert: contact
     * person, contact phone, full address, country, then province. Telephone, email, postal code,
     * district and commune may be left empty.
     */
    private void checkData() {
        if (edtContactPerson.getText().toString().isEmpty()) {
            AppUtil.showAlert(CustomerAddressActivity.this, "", getResources().getString(R.string.please_enter_contact_person));
            return;
        }
        if (edtContactPhone.getText().toString().isEmpty()) {
            AppUtil.showAlert(CustomerAddressActivity.this, "", getResources().getString(R.string.please_enter_contact_phone));
            return;
        }
        if (edtFullAddress.getText().toString().isEmpty()) {
            AppUtil.showAlert(CustomerAddressActivity.this, "", getResources().getString(R.string.please_enter_contact_full_address));
            return;
        }
        if (txtCountry.getText().toString().isEmpty()) {
            AppUtil.showAlert(CustomerAddressActivity.this, "", getResources().getString(R.string.please_select_country));
            return;
        }

        if (txtProvince.getText().toString().isEmpty()) {
            AppUtil.showAlert(CustomerAddressActivity.this, "", getResources().getString(R.string.please_select_province));
            return;
        }


        // Copying the typed text here makes the returned JSON match the fields on screen,
        // including edits made since the last picker.
        keepTypedFields();

        edtContactPerson.getText().toString();

        // The caller receives the whole model, address and coordinates included, as JSON under
        // "data".
        Intent intent = new Intent();
        intent.putExtra("data", new Gson().toJson(createCustomer));
        setResult(RESULT_OK, intent);
        finish();

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;


        // Scrolling is turned off so the small map stays on the chosen point; a tap opens the full
        // map screen instead.
        mMap.getUiSettings()
                .setScrollGesturesEnabled(false);


        mMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Sends the stored coordinates as "lat" and "long" with a "position" value of 1;
                // the chosen point comes back under request code 5.
                startActivityForResult(new Intent(CustomerAddressActivity.this, DroppingActivity.class).putExtra("position", 1).putExtra("lat", createCustomer.getMap_latitude()).putExtra("long", createCustomer.getMap_longitude()), 5);
            }
        });
    }
}
