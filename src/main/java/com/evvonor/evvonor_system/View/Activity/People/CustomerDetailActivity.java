/*
 * Fetches one customer record from the server and fills a read-only screen with it. onCreate binds
 * the views in initUI and then runs initEvent, which sets the title and click listeners and starts
 * the request through customer_detail. The response listener dismisses the loading dialog on both
 * branches; when its boolean flag is true the raw response goes to prepareData, which parses it
 * and writes each field into its text view, otherwise the response text is shown in an error
 * alert.
 */
package com.evvonor.evvonor_system.View.Activity.People;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvonor.evvonor_system.API.ApiAccess;
import com.evvonor.evvonor_system.Custom.AppUtil;
import com.evvonor.evvonor_system.Interface.OnResponse;
import com.evvonor.evvonor_system.Local.PrepareData;
import com.evvonor.evvonor_system.Model.Customer.CustomerResponseModel;
import com.evvonor.evvonor_system.R;
import com.evvonor.evvonor_system.View.Activity.BaseActivity;

public class CustomerDetailActivity extends BaseActivity implements  View.OnClickListener{
    /**
     * Loading dialog, built once in initUI, shown after the request is sent and dismissed by the
     * response listener; initUI must run before initEvent so it exists when customer_detail uses
     * it.
     */
    private Dialog builder;
    private LinearLayout lnBack;
    private TextView txtTitle, default_branch;
    private TextView  txtCustomerType, txtCustomerReferenceType, txtReferenceName,
            txtCustomerNo, txtFirstName, txtLastName, txtGender, txtUsername,
            txtContactPerson, txtContactTelephone, txtContactPhone, txtContactEmail,
            txtFullAddress, txtLocation, txtPostalCode, txtMapLocation;
    private ImageView imgFunction;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_detail);
        initUI();
        initEvent();
    }
    private void initUI(){
        lnBack = findViewById(R.id.lnBack);
        txtTitle = findViewById(R.id.txtTitle);
        builder = AppUtil.showAlert(this);
        default_branch = findViewById(R.id.default_branch);
        txtCustomerType = findViewById(R.id.txtCustomerType);
        txtCustomerReferenceType = findViewById(R.id.txtCustomerReferenceType);
        txtReferenceName = findViewById(R.id.txtReferenceName);
        txtCustomerNo= findViewById(R.id.txtCustomerNo);
        txtFirstName= findViewById(R.id.txtFirstName);
        txtLastName= findViewById(R.id.txtLastName);
        txtGender= findViewById(R.id.txtGender);
        txtUsername= findViewById(R.id.txtUsername);
        txtContactPerson= findViewById(R.id.txtContactPerson);
        txtContactTelephone= findViewById(R.id.txtContactTelephone);
        txtContactPhone= findViewById(R.id.txtContactPhone);
        txtContactEmail= findViewById(R.id.txtContactEmail);
        txtFullAddress= findViewById(R.id.txtFullAddress);
        txtLocation= findViewById(R.id.txtLocation);
        txtPostalCode= findViewById(R.id.txtPostalCode);
        txtMapLocation= findViewById(R.id.txtMapLocation);
        imgFunction = findViewById(R.id.imgFunction);
        imgFunction.setImageResource(R.drawable.ic_bluetooth_printer);
    }
    private void initEvent(){
        txtTitle.setText(getResources().getString(R.string.customer_detail));
        lnBack.setOnClickListener(this);
        imgFunction.setOnClickListener(this);
        // Sent last, after the views and the dialog exist, because the response listener writes
        // into them.
        customer_detail();
    }
//    onResponseListener
    private OnResponse onResponseListeners=new OnResponse() {
        @Override
        public void onResponded(boolean error, String response) {
            // A true flag is the branch that parses and displays the data; false treats the
            // response string as a message for the alert.
            if (error) {
                builder.dismiss();
                prepareData(response);
            } else {
                builder.dismiss();
                AppUtil.showAlertErrorMessage(CustomerDetailActivity.this,""+getResources().getString(R.string.data), ""+response);
            }
        }
    };
    //    customer_detail
    private void customer_detail() {
        // A launcher that leaves out the customer_id extra gets the default 0 here, and the
        // request is still sent with that id.
        ApiAccess.getInstance(this).getClAirDataService().customer_detail(onResponseListeners,getIntent().getIntExtra("customer_id",0));
        builder.show();

    }
//    prepareData
    private void prepareData(String Data){
        // The record sits under payload, then data twice. Branch and customer type are read
        // without a null check, so the parsed record must carry both; the reference type and the
        // four location parts are checked for null.
        CustomerResponseModel response = PrepareData.customerResponseModel(Data);
        // The empty-string prefix turns the account number into text whatever its type, so an int
        // value is never taken by setText as a resource id.
        txtCustomerNo.setText(""+response.getPayload().getData().getData().getAccount_number());
        default_branch.setText(response.getPayload().getData().getData().getBranch().getBranch_code());
        txtCustomerType.setText(response.getPayload().getData().getData().getCustomer_type().getCustomer_type_title());
        txtCustomerReferenceType.setText(response.getPayload().getData().getData().getCustomer_reference_type()!=null ? response.getPayload().getData().getData().getCustomer_reference_type().getCustomer_reference_title():"");
        txtReferenceName.setText(response.getPayload().getData().getData().getCustomer_reference_remark());
        txtFirstName.setText(response.getPayload().getData().getData().getFirst_name());
        txtLastName.setText(response.getPayload().getData().getData().getLast_name());
        txtGender.setText(response.getPayload().getData().getData().getGender());
        txtUsername.setText(response.getPayload().getData().getData().getUsername());
        txtContactPerson.setText(response.getPayload().getData().getData().getContact_name());
        txtContactTelephone.setText(response.getPayload().getData().getData().getContact_phone());
        txtContactPhone.setText(response.getPayload().getData().getData().getContact_phone());
        txtContactEmail.setText(response.getPayload().getData().getData().getContact_email());
        txtFullAddress.setText(response.getPayload().getData().getData().getAddress());
        txtUsername.setText(response.getPayload().getData().getData().getUsername());
        // Joins the present parts with commas and leaves out any that are null. With country A, no
        // province and district C the text is "A,C"; with no country but province B it starts with
        // a comma, ",B".
        String location= (response.getPayload().getData().getData().getCountry()!=null ? response.getPayload().getData().getData().getCountry().getCountry_title() : "")
                + (response.getPayload().getData().getData().getProvince()!= null ? ","+response.getPayload().getData().getData().getProvince().getProvince_title() : "" )
                + (response.getPayload().getData().getData().getDistrict()!= null ? ","+response.getPayload().getData().getData().getDistrict().getDistrict_title() :"" )
                + (response.getPayload().getData().getData().getCommune()!= null ? ","+response.getPayload().getData().getData().getCommune().getCommune_title() :"");
        txtLocation.setText(location);
        txtPostalCode.setText(response.getPayload().getData().getData().getPostal_code());
        // String concatenation writes "null" for a missing coordinate, so latitude 11.5 with no
        // longitude shows "11.5 , null".
        txtMapLocation.setText(response.getPayload().getData().getData().getMap_latitude() + " , " + response.getPayload().getData().getData().getMap_longitude());
    }
//    implement
    @Override
    public void onClick(View v) {
        // Only the back row has a case here; any other view that reaches this listener does
        // nothing.
        switch (v.getId()){
            case R.id.lnBack :
                onBackPressed();
                break;
        }
    }
}
