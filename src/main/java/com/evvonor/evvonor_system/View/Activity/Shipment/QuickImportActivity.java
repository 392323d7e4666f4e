/*
 * Collects the header of a quick import. Import country, operation branch, customer and incoterm
 * each come from a chooser activity started for a result with request codes 1 to 4, and
 * onActivityResult copies the returned extras into the form. The branch chooser opens only once
 * the country text is non-empty, and it receives country_id. Picking a customer fills several
 * fields at once from the parsed customer record: consignee name, phone, address, payment method,
 * drop branch and location. Next opens QuickImportAddShipmentActivity with an intent that carries
 * no extras.
 */
package com.evvonor.evvonor_system.View.Activity.Shipment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evvonor.evvonor_system.Local.PrepareData;
import com.evvonor.evvonor_system.Model.Customer.CustomerListModel;
import com.evvonor.evvonor_system.R;
import com.evvonor.evvonor_system.View.Activity.BaseActivity;
import com.evvonor.evvonor_system.View.Activity.Booking.ChooseBranchActivity;
import com.evvonor.evvonor_system.View.Activity.Booking.ChooseIncotermActivity;
import com.evvonor.evvonor_system.View.Activity.Other.ChooseCountryActivity;
import com.evvonor.evvonor_system.View.Activity.People.CustomerActivity;

public class QuickImportActivity extends BaseActivity implements View.OnClickListener{

    private TextView txtTitle;
    private LinearLayout lnBack,lnChooseCountryImport,lnChooseOperationBranch,
            lnChooseCustomer,lnChooseIncoterm,lnChooseConsigneeLocation,lnDropBranch,
            lnShipmentMethod,lnChoosePayment;
    private Button btnNext ;
    private TextView txtCountryImport,txtOperationBranch,txtChooseCustomer,txtCustomerReferenceRemark
            ,txtIncoterm,txtConsigneeLocation,txtDropBranch,txtShipmentMethod,txtPaymentMethod,txtOperationBranchTitle;
    private EditText edtConsigneeName,edtConsigneePhone,edtDeliveryAddress,edtPaymentRemark;

    /**
     * Set from the country chooser result and passed to the branch chooser; a branch result also
     * overwrites it, with 0 when that result has no country_id extra.
     */
    private int country_id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_import);
        initUI();
        initEvent();
    }

    private void initUI() {
        txtTitle = findViewById(R.id.txtTitle);
        lnBack = findViewById(R.id.lnBack);
        btnNext = findViewById(R.id.btnNext);
        lnChooseCountryImport = findViewById(R.id.lnChooseCountryImport);
        lnChooseOperationBranch = findViewById(R.id.lnChooseOperationBranch);
        lnChooseCustomer = findViewById(R.id.lnChooseCustomer);
        lnChooseIncoterm = findViewById(R.id.lnChooseIncoterm);
        lnChooseConsigneeLocation = findViewById(R.id.lnChooseConsigneeLocation);
        lnDropBranch = findViewById(R.id.lnDropBranch);
        lnShipmentMethod = findViewById(R.id.lnShipmentMethod);
        lnChoosePayment = findViewById(R.id.lnChoosePayment);
        txtCountryImport = findViewById(R.id.txtCountryImport);
        txtOperationBranch = findViewById(R.id.txtOperationBranch);
        txtOperationBranchTitle = findViewById(R.id.txtOperationBranchTitle);
        txtChooseCustomer = findViewById(R.id.txtChooseCustomer);
        txtCustomerReferenceRemark = findViewById(R.id.txtCustomerReferenceRemark);
        txtIncoterm = findViewById(R.id.txtIncoterm);
        txtConsigneeLocation = findViewById(R.id.txtConsigneeLocation);
        txtDropBranch = findViewById(R.id.txtDropBranch);
        txtShipmentMethod = findViewById(R.id.txtShipmentMethod);
        txtPaymentMethod = findViewById(R.id.txtPaymentMethod);
        edtConsigneeName = findViewById(R.id.edtConsigneeName);
        edtConsigneePhone = findViewById(R.id.edtConsigneePhone);
        edtDeliveryAddress = findViewById(R.id.edtDeliveryAddress);
        edtPaymentRemark = findViewById(R.id.edtPaymentRemark);
        lnChooseCountryImport.setOnClickListener(this);
        lnChooseOperationBranch.setOnClickListener(this);
        lnChooseCustomer.setOnClickListener(this);
        lnChooseIncoterm.setOnClickListener(this);
        lnChooseConsigneeLocation.setOnClickListener(this);
        lnDropBranch.setOnClickListener(this);
        lnShipmentMethod.setOnClickListener(this);
        lnChoosePayment.setOnClickListener(this);
    }

    private void initEvent() {

        lnBack.setOnClickListener(this);
        btnNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.lnBack:
                onBackPressed();
                break;
            case R.id.btnNext:
                onSubmitted();
                break;
            case R.id.lnChooseCountryImport:
                startActivityForResult(new Intent(QuickImportActivity.this, ChooseCountryActivity.class), 1);
                break;
                case R.id.lnChooseOperationBranch:
                    // Gated on the shown country text, not on the value of country_id.
                    if (!txtCountryImport.getText().toString().isEmpty()) {
                        startActivityForResult(new Intent(QuickImportActivity.this, ChooseBranchActivity.class).putExtra("country_id",country_id), 2);
                    } else {
                        Toast.makeText(QuickImportActivity.this,"Please choose import country",Toast.LENGTH_SHORT).show();
                    }

                    break;
                case R.id.lnChooseCustomer:
                    // The select extra is sent as true; the chosen customer comes back as a string
                    // extra named data.
                    startActivityForResult(new Intent(QuickImportActivity.this, CustomerActivity.class).putExtra("select",true),3);
                    break;
                case R.id.lnChooseIncoterm:
                    startActivityForResult(new Intent(QuickImportActivity.this, ChooseIncotermActivity.class),4);
                    break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch needs RESULT_OK and reads extras from data without a null check, so the
        // chooser must return an intent.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            Log.e("string -----",data.getStringExtra("country_title")+" , "+data.getIntExtra("country_id",0));
            // getIntExtra yields 0 when the extra is missing.
            country_id = data.getIntExtra("country_id",0);
            txtCountryImport.setText(data.getStringExtra("country_title"));

        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            Log.e("string -----",data.getStringExtra("branch_title")+" , "+data.getStringExtra("branch_code")+" , "+data.getIntExtra("branch_id",0));
            country_id = data.getIntExtra("country_id",0);
            txtOperationBranch.setText(data.getStringExtra("branch_code"));
            txtOperationBranchTitle.setText(data.getStringExtra("branch_title"));

        }
        else if (requestCode == 3 && resultCode == RESULT_OK) {

            Log.e("string ----"," 1 "+data.getStringExtra("data"));
            // Parses the returned string; a null result leaves every field unchanged.
            CustomerListModel.DataUser user = PrepareData.customer_detail(data.getStringExtra("data"));

            if (user != null){

                // Payment method is cleared when the customer has none, so an earlier customer's
                // value does not remain.
                if (user.getCompany_payment_method() != null) {
                    txtPaymentMethod.setText(user.getCompany_payment_method().getPayment_method_title());
                }else
                    txtPaymentMethod.setText("");

                // Unlike payment, the drop branch is not cleared when the customer has no branch;
                // it keeps its earlier text.
                if (user.getBranch() != null){
                    txtDropBranch.setText(user.getBranch().getBranch_code());
                    Log.e("string ----", "" + user.getBranch().getBranch_id());
                }
                txtCustomerReferenceRemark.setText(user.getCustomer_reference_remark());
                txtChooseCustomer.setText(""+user.getAccount_number());
                edtConsigneeName.setText(user.getContact_name());
                edtConsigneePhone.setText(user.getContact_phone());
                edtDeliveryAddress.setText(user.getAddress());
                // Location is built from up to four parts: country has no prefix, and each later
                // part is prefixed with a comma and a space. With only country and district
                // present, the text is the country title, a comma and the district title; with no
                // country but a province, it begins with the comma.
                String country = "";
                String province = "";
                String district = "";
                String commune = "";
                if (user.getCountry() != null){
                    country = user.getCountry().getCountry_title();
                }

                if (user.getProvince() != null){
                    province = ", "+user.getProvince().getProvince_title();
                }

                if (user.getDistrict() != null){
                    district = ", "+user.getDistrict().getDistrict_title();
                }

                if (user.getCommune() != null){
                    commune = ", "+user.getCommune().getCommune_title();
                }

                txtConsigneeLocation.setText(country+province+district+commune);
            }
            
        }

        // A separate if rather than else-if; the request codes are distinct, so at most one branch
        // runs.
        if (requestCode == 4 && resultCode == RESULT_OK){
            txtIncoterm.setText(data.getStringExtra("incoterm_title"));
        }

    }

    private void onSubmitted() {
        startActivity(new Intent(QuickImportActivity.this,QuickImportAddShipmentActivity.class));
    }
}
