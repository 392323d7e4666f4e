/*
 * Lets the user edit a checkpoint's contact person, phone, address, remark and location, then
 * returns them to the caller. The incoming extras fill the text fields and a ParamCreateShipment
 * whose sender fields hold the location. Tapping the location row opens ChooseAddressActivity with
 * that object as JSON. Its reply, under request code 2, overwrites the sender fields and refreshes
 * the label. Update validates the fields and, only if they pass, puts every value back and
 * finishes with RESULT_OK.
 */
package com.evvonor.evvonor_system.View.Activity.CheckPoint;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.evvonor.evvonor_system.API.ParamsModel.ParamCreateShipment;
import com.evvonor.evvonor_system.API.ParamsModel.ParamsCreateCustomer;
import com.evvonor.evvonor_system.Custom.AppUtil;
import com.evvonor.evvonor_system.Local.PrepareData;
import com.evvonor.evvonor_system.R;
import com.evvonor.evvonor_system.View.Activity.BaseActivity;
import com.evvonor.evvonor_system.View.Activity.Location.ChooseAddressActivity;

/**
 * Edits the contact, location, address and remark of the checkpoint being built by
 * WarehouseArriveActivity. It gets them as extras and hands them back under the same names.
 */
public class UserUpdateInformationActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Seeded from the incoming extras in initEvent and read back as plain text by onUpdate.
     */
    private EditText edtContactPerson, edtContactPhone, edtAddress, edtRemark;

    private LinearLayout lnLocation, lnBack;

    private TextView txtLocation, txtTitle, txtRequiredRemark;

    private Button btnUpdate;

    /**
     * Copied from the "required_remark" extra. Only the value 1 makes the remark mandatory and
     * shows its marker; any other value, including the default 0 when the extra is absent, leaves
     * it optional.
     */
    private int required;

    /**
     * Carries only the location: the sender id and name fields hold country, province, district
     * and commune as they pass between the caller, the address picker and the result. No other
     * field of it is touched here.
     */
    private ParamCreateShipment createShipment = new ParamCreateShipment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_update_information);
        // Views must be looked up before initEvent fills and wires them, since initEvent uses
        // every one of these fields.
        initUI();
        initEvent();
    }

    private void initUI() {
        edtContactPerson = findViewById(R.id.edtContactPerson);
        edtContactPhone = findViewById(R.id.edtContactPhone);
        edtAddress = findViewById(R.id.edtAddress);
        edtRemark = findViewById(R.id.edtRemark);
        lnLocation = findViewById(R.id.lnLocation);
        lnBack = findViewById(R.id.lnBack);
        txtLocation = findViewById(R.id.txtLocation);
        txtTitle = findViewById(R.id.txtTitle);
        txtRequiredRemark = findViewById(R.id.txtRequiredRemark);
        btnUpdate = findViewById(R.id.btnUpdate);
    }

    private void initEvent() {
        txtTitle.setText(getResources().getString(R.string.update_information));
        lnBack.setOnClickListener(this);
        lnLocation.setOnClickListener(this);
        btnUpdate.setOnClickListener(this);

        Intent intent = getIntent();
        edtContactPerson.setText(intent.getStringExtra("contact_person"));
        edtContactPhone.setText(intent.getStringExtra("contact_phone"));
        edtRemark.setText(intent.getStringExtra("remark_description"));
        edtAddress.setText(intent.getStringExtra("address"));
        // The location seeds the address picker the same way the clearance screen does (type 1).
        createShipment.setSender_country_id(intent.getIntExtra("country_id", 0));
        // Missing id extras read as 0 and missing names as null. A null country is what
        // showLocation treats as no location chosen.
        createShipment.setSender_province_id(intent.getIntExtra("province_id", 0));
        createShipment.setSender_district_id(intent.getIntExtra("district_id", 0));
        createShipment.setSender_commune_id(intent.getIntExtra("commune_id", 0));
        createShipment.setSender_country(intent.getStringExtra("country"));
        createShipment.setSender_province(intent.getStringExtra("province"));
        createShipment.setSender_district(intent.getStringExtra("district"));
        createShipment.setSender_commune(intent.getStringExtra("commune"));
        // Shows the seeded location once, before any picker result can arrive.
        showLocation();

        required = intent.getIntExtra("required_remark", 0);
        if (required == 1) txtRequiredRemark.setVisibility(View.VISIBLE);
    }

    private void showLocation() {
        // Only the country decides between an empty label and a joined one. The other three parts
        // are appended as they are, separated by ", ".
        if (createShipment.getSender_country() == null) {
            txtLocation.setText("");
        } else {
            txtLocation.setText(createShipment.getSender_country() + ", " + createShipment.getSender_province()
                    + ", " + createShipment.getSender_district() + ", " + createShipment.getSender_commune());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lnBack:
                onBackPressed();
                break;
            case R.id.lnLocation:
                // The picker gets the current location so it can start from it. Request code 2 is
                // what onActivityResult matches to accept its answer.
                startActivityForResult(new Intent(this, ChooseAddressActivity.class)
                        .putExtra("data", new Gson().toJson(createShipment)).putExtra("type", 1), 2);
                break;
            case R.id.btnUpdate:
                onUpdate();
                break;
        }
    }

    private void onUpdate() {
        // The checks run in order and stop at the first failure, so one tap shows at most one
        // alert: name, then phone, then the remark when required. Text of only spaces is not empty
        // and passes.
        if (edtContactPerson.getText().toString().isEmpty()) {
            AppUtil.showAlert(this, "", getResources().getString(R.string.required_contact_name));
            return;
        }
        if (edtContactPhone.getText().toString().isEmpty()) {
            AppUtil.showAlert(this, "", getResources().getString(R.string.required_contact_phone));
            return;
        }
        if (required == 1 && edtRemark.getText().toString().isEmpty()) {
            AppUtil.showAlertErrorMessage(this, "" + getResources().getString(R.string.check_point),
                    getResources().getString(R.string.required_remark_check_point));
            return;
        }
        // Every value goes back under the same key it arrived with, so the caller reads the result
        // the way it built the request. The address is returned as typed, even when empty.
        Intent intent = new Intent();
        intent.putExtra("contact_person", edtContactPerson.getText().toString());
        intent.putExtra("contact_phone", edtContactPhone.getText().toString());
        intent.putExtra("remark_description", edtRemark.getText().toString());
        intent.putExtra("address", edtAddress.getText().toString());
        intent.putExtra("country_id", createShipment.getSender_country_id());
        intent.putExtra("province_id", createShipment.getSender_province_id());
        intent.putExtra("district_id", createShipment.getSender_district_id());
        intent.putExtra("commune_id", createShipment.getSender_commune_id());
        intent.putExtra("country", createShipment.getSender_country());
        intent.putExtra("province", createShipment.getSender_province());
        intent.putExtra("district", createShipment.getSender_district());
        intent.putExtra("commune", createShipment.getSender_commune());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2 && resultCode == RESULT_OK) {
            // The picker answers with its chosen address as JSON in "data", parsed into a
            // ParamsCreateCustomer. If parsing yields null, the current location is kept
            // unchanged.
            ParamsCreateCustomer paramsCreateCustomer = PrepareData.createCustomer(data.getStringExtra("data"));
            if (paramsCreateCustomer != null) {
                createShipment.setSender_country_id(paramsCreateCustomer.getCountry_id());
                createShipment.setSender_province_id(paramsCreateCustomer.getProvince_id());
                createShipment.setSender_district_id(paramsCreateCustomer.getDistrict_id());
                createShipment.setSender_commune_id(paramsCreateCustomer.getCommune_id());
                createShipment.setSender_country(paramsCreateCustomer.getCountry_title());
                createShipment.setSender_province(paramsCreateCustomer.getProvince_tile());
                createShipment.setSender_district(paramsCreateCustomer.getDistrict_title());
                createShipment.setSender_commune(paramsCreateCustomer.getCommune_title());
                showLocation();
            }
        }
    }
}
