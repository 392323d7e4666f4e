/*
 * Android screen that gathers a new customer's details, checks them, and sends them to the server
 * through the API service. onCreate binds the views, then attaches one shared click handler. Rows
 * for customer type and reference type fetch their option lists from the server and open a wheel
 * picker. The address row hands the current request object, as JSON, to CustomerAddressActivity
 * and takes the filled object back. Save runs the checks, copies the form into the shared request
 * object, shows a loading dialog and sends it. A completion screen's result then either clears the
 * form for another entry or finishes this screen.
 */
package com.evvonor.evvonor_system.View.Activity.People;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.evvonor.evvonor_system.API.ApiAccess;
import com.evvonor.evvonor_system.API.ParamsModel.ParamsCreateCustomer;
import com.evvonor.evvonor_system.Custom.AppUtil;
import com.evvonor.evvonor_system.Custom.StaticData;
import com.evvonor.evvonor_system.Interface.OnResponse;
import com.evvonor.evvonor_system.Local.PrepareData;
import com.evvonor.evvonor_system.Model.Authentication.BranchModel;
import com.evvonor.evvonor_system.Model.Authentication.LoginModel;
import com.evvonor.evvonor_system.Model.Customer.CreateCustomerModel;
import com.evvonor.evvonor_system.Model.Customer.CustomerTypeModel;
import com.evvonor.evvonor_system.R;
import com.evvonor.evvonor_system.View.Activity.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Acts as its own click listener, so every tappable row and button is routed through onClick by
 * view id.
 */
public class CreateCustomerActivity extends BaseActivity implements View.OnClickListener {

    private TextView txtTitle, txtDefaultBranch, txtCustomerType, txtCustomerReferenceType,
            txtContactPerson, txtContactTelephone, txtContactPhone, txtFullAddress,
            txtLocation, txtContactEmail, txtPostalCode, txtMapLocation, txtGender;
    private ImageView imgFunction;
    private LinearLayout lnBack, lnContactAddress, lnCustomerType, lnSelectGender, lnCustomerReferenceType, lnItem;
    private EditText edtFirstName, edtLastName, edtUsername, edtPassword, edtReferenceName;
    /**
     * Request body shared by the pickers, the address screen round trip and createCustomer;
     * several steps replace it with a new instance rather than editing it.
     */
    private ParamsCreateCustomer paramsCreateCustomer;
    private Button btnSave;
    /**
     * Server ids of the chosen type and reference type; they stay 0 until a picker selection sets
     * them, and createCustomer reads them instead of the displayed titles.
     */
    private int customer_type_id, customer_reference_type_id;
    private LoginModel loginModel;
    private BranchModel branchModel;
    /**
     * Loading dialog built once in initUI, shown just before the create request and dismissed at
     * the start of its response handler.
     */
    private Dialog builder;
    /**
     * Holds whichever list response arrived last, since both the type and the reference-type
     * handlers write to it.
     */
    private CustomerTypeModel customerTypeModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_customer);
        this.initUI();
        this.initEvent();
    }

    private void initUI() {
        this.paramsCreateCustomer = PrepareData.createCustomer(StaticData.create_user);
        this.txtTitle = findViewById(R.id.txtTitle);
        this.imgFunction = findViewById(R.id.imgFunction);
        this.lnBack = findViewById(R.id.lnBack);
        this.lnContactAddress = findViewById(R.id.lnContactAddress);
        lnCustomerType = findViewById(R.id.lnCustomerType);
        lnSelectGender = findViewById(R.id.lnSelectGender);
        lnCustomerReferenceType = findViewById(R.id.lnCustomerReferenceType);
        lnItem = findViewById(R.id.lnItem);
        txtGender = findViewById(R.id.txtGender);

        txtDefaultBranch = findViewById(R.id.txtDefaultBranch);
        txtCustomerType = findViewById(R.id.txtCustomerType);
        txtCustomerReferenceType = findViewById(R.id.txtCustomerReferenceType);
        edtReferenceName = findViewById(R.id.edtReferenceName);

        edtFirstName = findViewById(R.id.edtFirstName);
        edtLastName = findViewById(R.id.edtLastName);
        edtUsername = findViewById(R.id.edtUsername);
        edtPassword = findViewById(R.id.edtPassword);

        txtContactPerson = findViewById(R.id.txtContactPerson);
        txtContactTelephone = findViewById(R.id.txtContactTelephone);
        txtContactPhone = findViewById(R.id.txtContactPhone);
        txtFullAddress = findViewById(R.id.txtFullAddress);
        txtLocation = findViewById(R.id.txtLocation);
        txtContactEmail = findViewById(R.id.txtContactEmail);
        txtPostalCode = findViewById(R.id.txtPostalCode);
        txtMapLocation = findViewById(R.id.txtMapLocation);

        this.btnSave = findViewById(R.id.btnSave);
        // From here on, address and contact values enter this fresh object only through the
        // CustomerAddressActivity result, and createCustomer copies the typed fields in just
        // before sending.
        paramsCreateCustomer = new ParamsCreateCustomer();
        // Needs login data already stored in StaticData; the chained getters assume every level is
        // present, and the branch's code is shown while its id goes into the request.
        this.loginModel = PrepareData.loginModel(StaticData.DataLogin);
        this.branchModel = loginModel.getPayload().getData().getUser().getBranch();
        txtDefaultBranch.setText(branchModel.getBranch_code());
        // Called with only the context, this returns the loading dialog kept in builder rather
        // than showing a message.
        builder = AppUtil.showAlert(this);
    }

    private void initEvent() {
        // The launching intent must carry extras with a "title" string, because getExtras() is
        // dereferenced without a check.
        txtTitle.setText(getIntent().getExtras().getString("title"));
        this.imgFunction.setOnClickListener(this);
        this.lnBack.setOnClickListener(this);
        this.lnContactAddress.setOnClickListener(this);
        this.btnSave.setOnClickListener(this);
        lnCustomerType.setOnClickListener(this);
        lnSelectGender.setOnClickListener(this);
        lnCustomerReferenceType.setOnClickListener(this);
        lnItem.setOnClickListener(this);
    }

    /**
     * Checks run in a fixed order, and the first empty field stops the save with its own alert.
     * For example, with both first name and gender empty, only the first-name alert appears. The
     * contact-person check stands in for the whole address screen having been filled in.
     */
    private void createCustomer() {
        if (txtDefaultBranch.getText().toString().isEmpty()) {
            AppUtil.showAlert(this, "" + getResources().getString(R.string.branch), getResources().getString(R.string.please_select_branch));
            return;
        }
        if (txtCustomerType.getText().toString().isEmpty()) {
            AppUtil.showAlert(this, "" + getResources().getString(R.string.customer), getResources().getString(R.string.please_select_customer_type));
            return;
        }
        if (txtCustomerReferenceType.getText().toString().isEmpty()) {
            AppUtil.showAlert(this, "" + getResources().getString(R.string.customer), getResources().getString(R.string.please_enter_customer_reference_name));
            return;
        }
        if (edtReferenceName.getText().toString().isEmpty()) {
            AppUtil.showAlert(this, "" + getResources().getString(R.string.customer), getResources().getString(R.string.please_enter_reference_name));
            return;
        }
        if (edtFirstName.getText().toString().isEmpty()) {
            AppUtil.showAlert(this, "" + getResources().getString(R.string.customer), getResources().getString(R.string.please_enter_first_name));
            return;
        }
        if (edtLastName.getText().toString().isEmpty()) {
            AppUtil.showAlert(this, "" + getResources().getString(R.string.customer), getResources().getString(R.string.please_enter_last_name));
            return;
        }
        if (txtGender.getText().toString().isEmpty()) {
            AppUtil.showAlert(this, "" + getResources().getString(R.string.customer), getResources().getString(R.string.please_select_gender));
            return;
        }
        if (edtUsername.getText().toString().isEmpty()) {
            AppUtil.showAlert(this, "" + getResources().getString(R.string.customer), getResources().getString(R.string.please_enter_username));
            return;
        }
        if (edtPassword.getText().toString().isEmpty()) {
            AppUtil.showAlert(this, "" + getResources().getString(R.string.customer), getResources().getString(R.string.please_enter_password));
            return;
        }
        if (txtContactPerson.getText().toString().isEmpty()){
            AppUtil.showAlert(this, "", getResources().getString(R.string.please_complete_contact));
            return;
        }
        // Values are re-copied here from the views and id fields, so they are correct even if the
        // address result replaced the request object after the pickers had set them.
        paramsCreateCustomer.setFirst_name(edtFirstName.getText().toString());
        paramsCreateCustomer.setLast_name(edtLastName.getText().toString());
        paramsCreateCustomer.setGender(txtGender.getText().toString());
        paramsCreateCustomer.setCustomer_type_id(customer_type_id);
        paramsCreateCustomer.setCustomer_reference_type_id(customer_reference_type_id);
        paramsCreateCustomer.setBranch_id(branchModel.getBranch_id());
        paramsCreateCustomer.setUsername(edtUsername.getText().toString());
        paramsCreateCustomer.setAuth_password(edtPassword.getText().toString());
        paramsCreateCustomer.setCustomer_reference_remark(edtReferenceName.getText().toString());
        // Activation time is the device's current local time in the pattern year-month-day
        // hour:minute:second with 24-hour hours; Locale.US keeps the digits and separators in
        // ASCII whatever the device language.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        String actived_date = simpleDateFormat.format(new Date());
        paramsCreateCustomer.setActived_at(actived_date);
        // The dialog is shown before the asynchronous call so the user sees progress;
        // onResponseListeners dismisses it on both success and failure.
        builder.show();
        ApiAccess.getInstance(this).getClAirDataService().create_customer(onResponseListeners, paramsCreateCustomer);
    }

    /**
     * Each tap on the row fetches the list again, so the picker always reflects the latest server
     * response.
     */
    private void onRequestCustomerType() {
        ApiAccess.getInstance(this).getClAirDataService().list_customer_type(onResponseType);
    }

    /**
     * On success the response is parsed and the type picker opens at once; on failure the raw
     * response text is shown as the error message.
     */
    private OnResponse onResponseType = new OnResponse() {
        @Override
        public void onResponded(boolean isSuccess, String response) {
            if (isSuccess) {
                customerTypeModel = PrepareData.customerTypeModel(response);
                ChooseCustomerType(customerTypeModel);
            } else {
                AppUtil.showAlertErrorMessage(CreateCustomerActivity.this, "", "" + response);
            }
        }
    };

    private void onRequestCustomerReferenceType() {
        ApiAccess.getInstance(this).getClAirDataService().list_customer_reference_type(onResponseReferenceType);
    }

    /**
     * Reference types are parsed with the same CustomerTypeModel class, and their titles and ids
     * are read through its reference-type getters.
     */
    private OnResponse onResponseReferenceType = new OnResponse() {
        @Override
        public void onResponded(boolean isSuccess, String response) {
            if (isSuccess) {
                customerTypeModel = PrepareData.customerTypeModel(response);
                ChooseCustomerReferenceType(customerTypeModel);
            } else {
                AppUtil.showAlertErrorMessage(CreateCustomerActivity.this, "", "" + response);
            }
        }
    };

    /**
     * Titles are added in the server's order, so the picker index options1 points to the same
     * entry in the data list. Picking index 2, for example, shows the third entry's title and
     * stores that entry's customer_type_id.
     */
    private void ChooseCustomerType(final CustomerTypeModel customerTypeModel) {
        final ArrayList strings = new ArrayList();
        for (int i = 0; i < customerTypeModel.getPayload().getData().getData().size(); i++) {
            strings.add(customerTypeModel.getPayload().getData().getData().get(i).getCustomer_type_title());
        }
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                txtCustomerType.setText((String) strings.get(options1));
                customer_type_id = customerTypeModel.getPayload().getData().getData().get(options1).getCustomer_type_id();
                // The type id is also written straight into the request object; createCustomer
                // sets it again from the field before sending.
                paramsCreateCustomer.setCustomer_type_id(customerTypeModel.getPayload().getData().getData().get(options1).getCustomer_type_id());
            }
        })
                .setTitleText(getResources().getString(R.string.customer_type))
                .setTitleColor(getResources().getColor(R.color.colorPrimary))
                .setSubCalSize(15)
                .setTitleSize(15)
                .setContentTextSize(15)
                .setCancelText(getResources().getString(R.string.cancel))
                .setSubmitText(getResources().getString(R.string.ok))
                .build();
        pvOptions.setPicker(strings);
        pvOptions.show();
    }

    /**
     * Same index mapping as the type picker, but only the id field is set here, and it reaches the
     * request in createCustomer.
     */
    private void ChooseCustomerReferenceType(final CustomerTypeModel customerTypeModel) {
        final ArrayList strings = new ArrayList();
        for (int i = 0; i < customerTypeModel.getPayload().getData().getData().size(); i++) {
            strings.add(customerTypeModel.getPayload().getData().getData().get(i).getCustomer_reference_title());
        }
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                txtCustomerReferenceType.setText((String) strings.get(options1));
                customer_reference_type_id = customerTypeModel.getPayload().getData().getData().get(options1).getCustomer_reference_type_id();
            }
        })
                .setTitleText(getResources().getString(R.string.customer_reference))
                .setTitleColor(getResources().getColor(R.color.colorPrimary))
                .setSubCalSize(15)
                .setTitleSize(15)
                .setContentTextSize(15)
                .setCancelText(getResources().getString(R.string.cancel))
                .setSubmitText(getResources().getString(R.string.ok))
                .build();
        pvOptions.setPicker(strings);
        pvOptions.show();
    }

    /**
     * Both options are localized string resources, so the gender sent to the server is whatever
     * text those resources hold in the current language.
     */
    private void selectGender() {
        final ArrayList strings = new ArrayList();
        strings.add(getResources().getString(R.string.male));
        strings.add(getResources().getString(R.string.female));
        // The picked text goes both to the label, which the save check inspects, and to the
        // request object.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                txtGender.setText((String) strings.get(options1));
                paramsCreateCustomer.setGender((String) strings.get(options1));
            }
        })
                .setTitleText(getResources().getString(R.string.gender))
                .setTitleColor(getResources().getColor(R.color.colorPrimary))
                .setSubCalSize(15)
                .setTitleSize(15)
                .setContentTextSize(20)
                .setCancelText(getResources().getString(R.string.cancel))
                .setSubmitText(getResources().getString(R.string.ok))
                .build();
        pvOptions.setPicker(strings);
        pvOptions.show();
    }

    /**
     * Handles the create-customer reply; a transport failure and a server-reported failure are
     * shown as separate alerts.
     */
    private OnResponse onResponseListeners = new OnResponse() {
        @Override
        public void onResponded(boolean isSuccess, String response) {
            builder.dismiss();
            if (isSuccess) {
                CreateCustomerModel createCustomerModel = PrepareData.createCustomerModel(response);
                // The try guards against a reply that parses to null or has no errors object; in
                // that case the raw response is shown under a generic title.
                try {
                    if (createCustomerModel.isSuccess()) {
                        // Request code 0 routes the completion screen's answer to the second
                        // branch of onActivityResult.
                        startActivityForResult(new Intent(CreateCustomerActivity.this, CompleteCreateCustomerActivity.class), 0);
                    } else {
                        AppUtil.showAlertErrorMessage(CreateCustomerActivity.this, "" + getResources().getString(R.string.data), "" + createCustomerModel.getErrors().getError_message());
                    }
                } catch (Exception e) {
                    AppUtil.showAlertErrorMessage(CreateCustomerActivity.this, "System", "Fixing" + response);
                }
            } else {
                AppUtil.showAlertErrorMessage(CreateCustomerActivity.this, "System", "" + response);
            }
        }
    };

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // The lint warning is suppressed because resource ids are used as switch case constants.
        switch (v.getId()) {
            case R.id.imgFunction:
                Toast.makeText(this, "Click function", Toast.LENGTH_SHORT).show();
                break;
            case R.id.lnBack:
                onBackPressed();
                break;
            case R.id.lnContactAddress:
                AppUtil.hideKeyboard(this);
                // Request code 1 identifies the address screen. The current request object travels
                // as JSON so the address screen can start from it and return it completed.
                startActivityForResult(new Intent(this, CustomerAddressActivity.class).putExtra("data", new Gson().toJson(paramsCreateCustomer)), 1);
                break;
            case R.id.lnCustomerType:
                AppUtil.hideKeyboard(this);
                onRequestCustomerType();
                break;
            case R.id.lnSelectGender:
                AppUtil.hideKeyboard(this);
                selectGender();
                break;
            case R.id.lnCustomerReferenceType:
                AppUtil.hideKeyboard(this);
                onRequestCustomerReferenceType();
                break;
            // This row only dismisses the soft keyboard.
            case R.id.lnItem:
                AppUtil.hideKeyboard(this);
                break;
            case R.id.btnSave:
                AppUtil.hideKeyboard(this);
                createCustomer();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the address screen is read, and it must carry a "data" string.
        // The returned JSON replaces the whole request object, so any field missing from it is
        // lost.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            paramsCreateCustomer = PrepareData.createCustomer(data.getStringExtra("data"));
            // The four location titles are joined with single spaces; for example, "X", "Y", "Z"
            // and "W" show as "X Y Z W", and a null title appears as the text "null".
            txtLocation.setText(paramsCreateCustomer.getCountry_title() + " " + paramsCreateCustomer.getProvince_tile() + " "
                    + paramsCreateCustomer.getDistrict_title() + " " + paramsCreateCustomer.getCommune_title());
            txtContactPerson.setText(paramsCreateCustomer.getContact_name());
            txtContactTelephone.setText(paramsCreateCustomer.getContact_telephone());
            txtContactPhone.setText(paramsCreateCustomer.getContact_phone());
            txtContactEmail.setText(paramsCreateCustomer.getContact_email());
            txtPostalCode.setText(paramsCreateCustomer.getPostal_code());
            txtFullAddress.setText(paramsCreateCustomer.getAddress());
            // Shown as latitude, then " , ", then longitude, straight from the returned object.
            txtMapLocation.setText(paramsCreateCustomer.getMap_latitude() + " , " + paramsCreateCustomer.getMap_longitude());
        }

        // The completion screen's "data" extra defaults to 1 here, so a missing extra also clears
        // the form. A value of 2 passes 2 back to this screen's caller and closes it; any other
        // value does nothing.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            if(data.getIntExtra("data",1) == 1){
                onCreateNewCustomer();
            }else if (data.getIntExtra("data",1) == 2){
                Intent intent = new Intent();
                intent.putExtra("data",2);
                setResult(RESULT_OK,intent);
                finish();
            }
        }

    }

    /**
     * Clears the form so another customer can be entered. The branch is reloaded from login data,
     * and every label and input is emptied so the save checks force a new selection. The two
     * picker id fields keep their old values until a picker overwrites them.
     */
    private void onCreateNewCustomer() {
        // A new request object drops the previous customer's address and contact values, which
        // otherwise would be sent again.
        paramsCreateCustomer = new ParamsCreateCustomer();
        this.loginModel = PrepareData.loginModel(StaticData.DataLogin);
        this.branchModel = loginModel.getPayload().getData().getUser().getBranch();
        txtDefaultBranch.setText(branchModel.getBranch_code());

        txtCustomerType.setText("");
        txtCustomerReferenceType.setText("");
        edtReferenceName.setText("");
        edtFirstName.setText("");
        edtLastName.setText("");
        txtGender.setText("");
        edtUsername.setText("");
        edtPassword.setText("");
        txtLocation.setText("");
        txtContactPerson.setText("");
        txtContactTelephone.setText("");
        txtContactPhone.setText("");
        txtContactEmail.setText("");
        txtPostalCode.setText("");
        txtFullAddress.setText("");
        txtMapLocation.setText("");
    }
}
