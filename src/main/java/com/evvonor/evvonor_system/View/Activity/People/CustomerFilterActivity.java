/*
 * Lets the user edit customer search criteria and returns them to the calling screen. initEvent
 * parses the caller's "data" extra as JSON into params, and PrepareData copies its values into the
 * fields. Customer type and reference type are picked from server lists in a wheel picker, the
 * location comes back from the address chooser (request 1) and a scanned value from the scanner
 * (request 2) through onActivityResult. params is the state every handler writes into; Search
 * copies the text fields into it and returns it as JSON with RESULT_OK, while createShipment only
 * carries the chosen location to the address chooser.
 */
package com.evvonor.evvonor_system.View.Activity.People;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.evvonor.evvonor_system.API.ApiAccess;
import com.evvonor.evvonor_system.API.ParamsModel.ParamCreateShipment;
import com.evvonor.evvonor_system.API.ParamsModel.ParamsCreateCustomer;
import com.evvonor.evvonor_system.API.ParamsModel.ParamsListShipment;
import com.evvonor.evvonor_system.Custom.AppUtil;
import com.evvonor.evvonor_system.Interface.OnResponse;
import com.evvonor.evvonor_system.Local.PrepareData;
import com.evvonor.evvonor_system.Model.Customer.CustomerTypeModel;
import com.evvonor.evvonor_system.R;
import com.evvonor.evvonor_system.View.Activity.BaseActivity;
import com.evvonor.evvonor_system.View.Activity.Location.ChooseAddressActivity;
import com.evvonor.evvonor_system.View.Activity.Shipment.ScanTrackingActivity;

import java.util.ArrayList;

public class CustomerFilterActivity extends BaseActivity implements View.OnClickListener {
    private TextView txtTitle, txtCustomerType,txtCustomerReferenceType,txtBranch, txtLocation;
    private LinearLayout lnBack, lnCustomerType, lnItem, lnCustomerReferenceType, lnBranch, lnLocation;
    private EditText edtCustomer, edtAccountNumber, edtUsername, edtContactPerson, edtContactPhone;
    private Button btnSearch;
    private ImageView imgSearch,imgDeleteCustomerType ,imgScan;
    /**
     * Holds the last list fetched by either request; both response listeners overwrite it. Each
     * picker callback reads the parameter it was built from, so the selected index always refers
     * to that list.
     */
    private CustomerTypeModel customerTypeModel;
    /**
     * Null until initEvent parses the intent extra; every click handler and result handler writes
     * into it, so none of them may run before onCreate finishes.
     */
    private ParamsListShipment params;
    /**
     * Passed as JSON to the address chooser on each launch, carrying the sender location set from
     * the previous chooser result.
     */
    private ParamCreateShipment createShipment = new ParamCreateShipment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_filter);
        iniUI();
        initEvent();
    }

    private void iniUI() {

        txtTitle = findViewById(R.id.txtTitle);
        lnBack = findViewById(R.id.lnBack);
        lnCustomerType = findViewById(R.id.lnCustomerType);
        lnItem = findViewById(R.id.lnItem);
        lnCustomerReferenceType = findViewById(R.id.lnCustomerReferenceType);
        lnLocation = findViewById(R.id.lnLocation);
        lnBranch = findViewById(R.id.lnBranch);
        txtCustomerType = findViewById(R.id.txtCustomerType);
        txtCustomerReferenceType = findViewById(R.id.txtCustomerReferenceType);
        txtLocation = findViewById(R.id.txtLocation);
        edtCustomer = findViewById(R.id.edtCustomer);
        edtAccountNumber = findViewById(R.id.edtAccountNumber);
        edtUsername = findViewById(R.id.edtUsername);
        edtContactPerson = findViewById(R.id.edtContactPerson);
        edtContactPhone = findViewById(R.id.edtContactPhone);
        imgScan = findViewById(R.id.imgScan);
        imgSearch = findViewById(R.id.imgSearch);
        btnSearch = findViewById(R.id.btnSearch);
        imgDeleteCustomerType = findViewById(R.id.imgDeleteCustomerType);

    }

    private void initEvent() {
        // Must run before PrepareData() below, which reads every field from params.
        params = PrepareData.ParamsListShipment(getIntent().getStringExtra("data"));
        lnBack.setOnClickListener(this);
        lnItem.setOnClickListener(this);
        lnCustomerType.setOnClickListener(this);
        lnCustomerReferenceType.setOnClickListener(this);
        lnLocation.setOnClickListener(this);
        lnBranch.setOnClickListener(this);
        btnSearch.setOnClickListener(this);
        imgScan.setOnClickListener(this);
        imgDeleteCustomerType.setOnClickListener(this);
        txtTitle.setText(getString(R.string.filter));
        PrepareData();

    }

    private void PrepareData() {
        edtCustomer.setText(params.getSearch_data());
        // An account number of 0 means no filter and is shown as an empty field; 1024 is shown as
        // "1024".
        edtAccountNumber.setText(params.getAccount_number() != 0 ? params.getAccount_number() + "" : "" );
        edtUsername.setText(params.getUser_name());
        edtContactPerson.setText(params.getContact_person());
        edtContactPhone.setText(params.getContact_phone());
        txtCustomerType.setText(params.getCustomer_type());
        txtCustomerReferenceType.setText(params.getCustomer_reference_type());
        txtLocation.setText(params.getAddress());


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lnBack:
                onBackPressed();
                break;
            case R.id.lnItem:
                AppUtil.hideKeyboard(this);
                break;
            case R.id.lnCustomerType:
                onRequestCustomerType();
                break;
            case R.id.lnCustomerReferenceType:
                AppUtil.hideKeyboard(this);
                onRequestCustomerReferenceType();
                break;
            case R.id.lnLocation:
                AppUtil.hideKeyboard(this);
                // Request code 1 is matched in onActivityResult to read the chosen address back.
                startActivityForResult(new Intent(this, ChooseAddressActivity.class).putExtra("data", new Gson().toJson(createShipment)).putExtra("type", 1), 1);
                break;
            case R.id.imgScan:
                AppUtil.hideKeyboard(this);
                // Request code 2 is matched in onActivityResult to put the scanned text into the
                // search field.
                startActivityForResult(new Intent(this, ScanTrackingActivity.class).putExtra("check",1), 2);
                break;
            case R.id.btnSearch:
                AppUtil.hideKeyboard(this);
                // An empty field becomes 0, the no-filter value. Text that is not an int, such as
                // "12a" or "99999999999" which overflows int, throws NumberFormatException; the
                // field is then focused and the break leaves the screen open with no result and
                // params unchanged.
                try {
                    params.setAccount_number(!edtAccountNumber.getText().toString().isEmpty() ? Integer.parseInt(edtAccountNumber.getText().toString()) : 0);
                } catch (NumberFormatException e) {
                    edtAccountNumber.requestFocus();
                    break;
                }
                params.setUser_name(edtUsername.getText().toString());
                params.setContact_person(edtContactPerson.getText().toString());
                params.setContact_phone(edtContactPhone.getText().toString());
                params.setSearch_data(edtCustomer.getText().toString());
                // The returned JSON also carries the type, reference type and location already
                // written into params by the pickers and the chooser result.
                Intent intent = new Intent();
                intent.putExtra("data", new Gson().toJson(params));
                setResult(RESULT_OK,intent);
                finish();
                break;
            // Resets both the shown title and the stored filter, using "" and id 0 as the unset
            // values.
            case R.id.imgDeleteCustomerType:
                txtCustomerType.setText("");
                params.setCustomer_type("");
                params.setCustomer_type_id(0);
                break;
        }
    }

//    OnResponseModule :

    private OnResponse onResponseType = new OnResponse() {
        @Override
        public void onResponded(boolean error, String response) {
            // A true flag means the list arrived and is shown in the picker at once; no loading
            // dialog surrounds this request.
            if (error) {
                customerTypeModel = PrepareData.customerTypeModel(response);
                ChooseCustomerType(customerTypeModel);
            } else {
                AppUtil.showAlertErrorMessage(CustomerFilterActivity.this, "" + getResources().getString(R.string.data), "" + response);
            }
        }
    };
    private OnResponse onResponseReferenceType = new OnResponse() {
        @Override
        public void onResponded(boolean error, String response) {
            if (error) {
                customerTypeModel = PrepareData.customerTypeModel(response);
                ChooseCustomerReferenceType(customerTypeModel);
            } else {
                AppUtil.showAlert(CustomerFilterActivity.this, "" + getResources().getString(R.string.data), "" + response);
            }
        }
    };

    // list Custom type
    private void onRequestCustomerType() {
        ApiAccess.getInstance(this).getClAirDataService().list_customer_type(onResponseType);
    }

    private void onRequestCustomerReferenceType() {
        ApiAccess.getInstance(this).getClAirDataService().list_customer_reference_type(onResponseReferenceType);
    }

    /**
     * Titles are added in list order, so the picker index options1 selects both a title from
     * strings and the matching id from the same list position.
     */
    private void ChooseCustomerType(CustomerTypeModel customerTypeModel) {
        final ArrayList<String> strings = new ArrayList<>();
        for (int i = 0; i < customerTypeModel.getPayload().getData().getData().size(); i++)
            strings.add(customerTypeModel.getPayload().getData().getData().get(i).getCustomer_type_title());
        OptionsPickerView optionsPickerView = new OptionsPickerBuilder(CustomerFilterActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Label, filter title and filter id are set together so the returned params and
                // the screen agree.
                txtCustomerType.setText(strings.get(options1));
                params.setCustomer_type(strings.get(options1));
                params.setCustomer_type_id(customerTypeModel.getPayload().getData().getData().get(options1).getCustomer_type_id());
            }
        }).setTitleText("customer type")
                .setTitleColor(getResources().getColor(R.color.colorPrimary))
                .setSubCalSize(15)
                .setTitleSize(15)
                .setContentTextSize(15)
                .setOutSideCancelable(false)
                .build();
        optionsPickerView.setPicker(strings);
        optionsPickerView.show();

    }

    /**
     * Same flow as the customer type picker, reading reference titles and ids from the same model
     * type.
     */
    private void ChooseCustomerReferenceType(CustomerTypeModel customerTypeModel) {
        final ArrayList<String> strings = new ArrayList<>();
        for (int i = 0; i < customerTypeModel.getPayload().getData().getData().size(); i++)
            strings.add(customerTypeModel.getPayload().getData().getData().get(i).getCustomer_reference_title());
        OptionsPickerView optionsPickerView = new OptionsPickerBuilder(CustomerFilterActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                txtCustomerReferenceType.setText(strings.get(options1));
                params.setCustomer_reference_type(strings.get(options1));
                // The id is taken at the same index as the title, which holds because strings was
                // filled in list order.
                params.setCustomer_reference_type_id(customerTypeModel.getPayload().getData().getData().get(options1).getCustomer_reference_type_id());
            }
        }).setTitleText("Customer reference")
                .setTitleColor(getResources().getColor(R.color.colorPrimary))
                .setSubCalSize(15)
                .setTitleSize(15)
                .setContentTextSize(15)
                .setOutSideCancelable(false)
                .build();
        optionsPickerView.setPicker(strings);
        optionsPickerView.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed: a cancelled chooser returns no data to parse.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            ParamsCreateCustomer customer = PrepareData.createCustomer(data.getStringExtra("data"));
            // A null parse result leaves both createShipment and params as they were.
            if (customer != null) {
                createShipment.setSender_country_id(customer.getCountry_id());
                createShipment.setSender_province_id(customer.getProvince_id());
                createShipment.setSender_district_id(customer.getDistrict_id());
                createShipment.setSender_commune_id(customer.getCommune_id());
                createShipment.setSender_country(customer.getCountry_title());
                createShipment.setSender_province(customer.getProvince_tile());
                createShipment.setSender_district(customer.getDistrict_title());
                createShipment.setSender_commune(customer.getCommune_title());
                // The ids go into params. The titles go into createShipment, for the next
                // chooser launch, and into the label, which params keeps as its address.
                params.setCountry_id(customer.getCountry_id());
                params.setProvince_id(customer.getProvince_id());
                params.setDistrict_id(customer.getDistrict_id());
                params.setCommune_id(customer.getCommune_id());
                // The four titles are joined with ", ", so country A, province B, district C and
                // commune D show as "A, B, C, D".
                txtLocation.setText(customer.getCountry_title() + ", " + customer.getProvince_tile() + ", " + customer.getDistrict_title() + ", " + customer.getCommune_title());
                params.setAddress(txtLocation.getText().toString());

            }
        }else if(requestCode==2 && resultCode==RESULT_OK){
            // The scanned text only fills the search field; it reaches params when Search copies
            // the field.
            edtCustomer.setText(data.getStringExtra("data"));
        }

    }

}
