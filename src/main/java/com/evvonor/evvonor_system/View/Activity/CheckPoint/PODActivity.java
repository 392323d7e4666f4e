/*
 * Looks up a shipment by tracking number and shows its full detail on the proof-of-delivery
 * screen. A number arrives by typing and pressing Enter, by tapping the check icon, or from the
 * scanner result; each path goes through AddShipment. getShipmentListing sends a listing request,
 * and its listener hands the reply to prepareData. prepareData takes the first match's shipment id
 * and calls getShipmentDetail. That detail reply is parsed and passed to prepare_data, which fills
 * every text view. The progress dialog in build is shown only around the listing request, and
 * edtTracking is both the request's input and the place focus returns to.
 */
package com.evvonor.evvonor_system.View.Activity.CheckPoint;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvonor.evvonor_system.API.ApiAccess;
import com.evvonor.evvonor_system.API.ParamsModel.ParamsGetCurrency;
import com.evvonor.evvonor_system.API.ParamsModel.ParamsListShipment;
import com.evvonor.evvonor_system.Custom.AppUtil;
import com.evvonor.evvonor_system.Interface.OnResponse;
import com.evvonor.evvonor_system.Local.PrepareData;
import com.evvonor.evvonor_system.Model.ShipmentDetail.ShipmentDetailModel;
import com.evvonor.evvonor_system.Model.ShipmentListModel;
import com.evvonor.evvonor_system.R;
import com.evvonor.evvonor_system.View.Activity.BaseActivity;
import com.evvonor.evvonor_system.View.Activity.Shipment.ScanTrackingActivity;

import java.util.ArrayList;

public class PODActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout lnBack;
    private EditText edtTracking;
    private ImageView imgScan,rlCheckTracking;
    private TextView txtTrackingNumber,txtLocalTrackingNumber,txtShipmentService,txtShipmentType,txtShipmentMethod,txtIncoterm,txtCustomerNo,txtFirstName,txtLastName,txtReferenceName,txtReferenceCode,txtShipperReference,txtShippingName,txtShipperPhone,txtShipperEmail,txtShipperLocation,txtShipperAddress,txtShipperPostalCode,txtConsigneeReference,txtConsigneeName,txtConsigneePhone,txtConsigneeEmail,txtConsigneeLocation,txtConsigneeAddress,txtConsigneePostalCode,txtDeclareValue,txtCODValue,txtCommodity
            ,txtSHCode,txtPieces,txtActualWeight,txtChargeableOption,txtMinimumChargeable,txtChargeableWeight,txtDimension,txtValueWeight,txtValueCBM,txtFright,txtFeeOffer,txtPaymentMethod,txtPaymentRemark,txtTitle;
    /**
     * Holds the most recently parsed listing reply; each lookup replaces it.
     */
    private ShipmentListModel shipmentListModel;
    private Dialog build;
    /**
     * Holds the most recently parsed detail reply; it is the model prepare_data renders.
     */
    private ShipmentDetailModel datas;
    /**
     * Page number sent with every listing request; nothing in this class changes it from 1.
     */
    private int page = 1;
    private Button btnNext;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_p_o_d);
        initUI();
        initEvent();
    }

    private void initUI() {
        lnBack = (LinearLayout) findViewById(R.id.lnBack);
        imgScan = (ImageView) findViewById(R.id.imgScan);
        txtTitle = (TextView) findViewById(R.id.txtTitle);

        edtTracking = (EditText) findViewById(R.id.edtTracking);
        rlCheckTracking = (ImageView) findViewById(R.id.rlCheckTracking);

        txtTrackingNumber = (TextView) findViewById(R.id.txtTrackingNumber);
        txtLocalTrackingNumber = (TextView) findViewById(R.id.txtLocalTrackingNumber);
        txtShipmentService = (TextView) findViewById(R.id.txtShipmentService);
        txtShipmentType = (TextView) findViewById(R.id.txtShipmentType);
        txtShipmentMethod = (TextView) findViewById(R.id.txtShipmentMethod);
        txtIncoterm = (TextView) findViewById(R.id.txtIncoterm);
        txtCustomerNo = (TextView) findViewById(R.id.txtCustomerNo);
        txtFirstName = (TextView) findViewById(R.id.txtFirstName);
        txtLastName = (TextView) findViewById(R.id.txtLastName);
        txtReferenceName = (TextView) findViewById(R.id.txtReferenceName);
        txtReferenceCode = (TextView) findViewById(R.id.txtReferenceCode);
        txtShipperReference = (TextView) findViewById(R.id.txtShipperReference);
        txtShippingName = (TextView) findViewById(R.id.txtShippingName);
        txtShipperPhone = (TextView) findViewById(R.id.txtShipperPhone);

        txtShipperEmail = (TextView) findViewById(R.id.txtShipperEmail);
        txtShipperLocation = (TextView) findViewById(R.id.txtShipperLocation);
        txtShipperAddress = (TextView) findViewById(R.id.txtShipperAddress);
        txtShipperPostalCode = (TextView) findViewById(R.id.txtShipperPostalCode);
        txtConsigneeReference = (TextView) findViewById(R.id.txtConsigneeReference);
        txtConsigneeName = (TextView) findViewById(R.id.txtConsigneeName);
        txtConsigneePhone = (TextView) findViewById(R.id.txtConsigneePhone);
        txtConsigneeEmail = (TextView) findViewById(R.id.txtConsigneeEmail);
        txtConsigneeLocation = (TextView) findViewById(R.id.txtConsigneeLocation);
        txtConsigneeAddress = (TextView) findViewById(R.id.txtConsigneeAddress);
        txtConsigneePostalCode = (TextView) findViewById(R.id.txtConsigneePostalCode);
        txtDeclareValue = (TextView) findViewById(R.id.txtDeclareValue);

        txtCODValue = (TextView) findViewById(R.id.txtCODValue);
        txtCommodity = (TextView) findViewById(R.id.txtCommodity);
        txtSHCode = (TextView) findViewById(R.id.txtSHCode);
        txtPieces = (TextView) findViewById(R.id.txtPieces);
        txtActualWeight = (TextView) findViewById(R.id.txtActualWeight);
        txtChargeableOption = (TextView) findViewById(R.id.txtChargeableOption);
        txtMinimumChargeable = (TextView) findViewById(R.id.txtMinimumChargeable);
        txtChargeableWeight = (TextView) findViewById(R.id.txtChargeableWeight);
        txtDimension = (TextView) findViewById(R.id.txtDimension);
        txtValueWeight = (TextView) findViewById(R.id.txtValueWeight);
        txtValueCBM = (TextView) findViewById(R.id.txtValueCBM);
        txtFright = (TextView) findViewById(R.id.txtFright);
        txtFeeOffer = (TextView) findViewById(R.id.txtFeeOffer);
        txtPaymentMethod = (TextView) findViewById(R.id.txtPaymentMethod);
        txtPaymentRemark = (TextView) findViewById(R.id.txtPaymentRemark);


        btnNext= (Button) findViewById(R.id.btnNext);
        // One progress dialog is created here and reused for every lookup; getShipmentListing
        // shows it and onResponseListeners dismisses it.
        build = AppUtil.showAlert(PODActivity.this);
        this.edtTracking.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // 66 and 0 are the Android values of KEYCODE_ENTER and ACTION_DOWN, so only the
                // key-down half of Enter starts a lookup. Returning true consumes that event,
                // while the key-up event and every other key fall through with false.
                if (keyCode == 66 && event.getAction() == 0) {
                    AddShipment(edtTracking.getText().toString());
                    return true;
                }
                return false;
            }
        });
    }
    private void initEvent() {
        // getExtras() is null when the launching intent carries no extras, so callers must always
        // supply a "title" extra.
        txtTitle.setText(getIntent().getExtras().getString("title"));
        lnBack.setOnClickListener(this);
        rlCheckTracking.setOnClickListener(this);
        imgScan.setOnClickListener(this);
        btnNext.setOnClickListener(this);

    }
    /**
     * Wraps the id in a ParamsGetCurrency request and sends it to the detail endpoint; the reply
     * goes to onResponses. Unlike the listing call, it shows no progress dialog.
     */
    private void getShipmentDetail(int shipment_id){
        Log.e("string -----",""+shipment_id);
        ParamsGetCurrency paramsGetCurrency = new ParamsGetCurrency();
        paramsGetCurrency.setShipment_id(shipment_id);
        ApiAccess.getInstance(PODActivity.this).getClAirDataService().getShipmentDetail(this.onResponses, paramsGetCurrency);
    }
    /**
     * On success, parses the reply into datas and renders it. On failure, shows the returned text
     * in an alert with an empty title.
     */
    private OnResponse onResponses = new OnResponse() {
        public void onResponded(boolean success, final String string) {
            if(success){
                Log.e("string -----","nhgjh"+string);
                datas = PrepareData.shipmentDetailModel(string);
                prepare_data(datas);
            }else{
                AppUtil.showAlert(PODActivity.this, "", "" + string);
            }
        }
    };
    /**
     * Everything is read from model.getPayload().getData().getData(). Nested objects such as
     * service, type, customer, country, currency and payment method are null-checked and shown as
     * "" when absent. Plain fields are passed straight to setText.
     */
    private void prepare_data(final ShipmentDetailModel model){
        txtTrackingNumber.setText(model.getPayload().getData().getData().getShipment_tracking_number());
        txtLocalTrackingNumber.setText(model.getPayload().getData().getData().getLocal_tracking_number());
        txtShipmentService.setText(model.getPayload().getData().getData().getShipment_service() == null ? "": model.getPayload().getData().getData().getShipment_service().getShipment_service_title());
        txtShipmentType.setText(model.getPayload().getData().getData().getShipment_type() == null ? "" : model.getPayload().getData().getData().getShipment_type().getShipment_type_title());
        txtShipmentMethod.setText(model.getPayload().getData().getData().getShipping_method() == null ? "" : model.getPayload().getData().getData().getShipping_method().getShipping_method_title());
        // Prefixing "" turns the value into a String; string concatenation renders a null field as
        // the text "null".
        txtCustomerNo.setText(model.getPayload().getData().getData().getCustomer() == null ? "" : ""+ model.getPayload().getData().getData().getCustomer().getAccount_number());
        txtFirstName.setText(model.getPayload().getData().getData().getCustomer() == null ? "" : ""+ model.getPayload().getData().getData().getCustomer().getFirst_name());
        txtLastName.setText(model.getPayload().getData().getData().getCustomer() == null ? "" : ""+ model.getPayload().getData().getData().getCustomer().getLast_name());
        txtReferenceName.setText(model.getPayload().getData().getData().getCustomer() == null ? "" : ""+ model.getPayload().getData().getData().getCustomer().getCustomer_reference_remark());
        txtReferenceCode.setText(model.getPayload().getData().getData().getCustomer() == null ? "" : ""+ model.getPayload().getData().getData().getCustomer().getReference_code());
        txtShippingName.setText(model.getPayload().getData().getData().getSender_name());
        txtShipperPhone.setText(model.getPayload().getData().getData().getSender_phone());
        txtShipperEmail.setText(model.getPayload().getData().getData().getSender_email());

        // Builds the location from country, province, district and commune, putting " ," before
        // each part after the country. For example, country A, no province, district B and commune
        // C give "A ,B ,C". If the country is absent but the province is P, the result starts with
        // the separator: " ,P".
        String location = "";
        location = location + (model.getPayload().getData().getData().getSender_country() == null ? "" : model.getPayload().getData().getData().getSender_country().getCountry_title());
        location = location + (model.getPayload().getData().getData().getSender_province() == null ? "" : " ," + model.getPayload().getData().getData().getSender_province().getProvince_title());
        location = location + (model.getPayload().getData().getData().getSender_district() == null ? "" : " ," + model.getPayload().getData().getData().getSender_district().getDistrict_title());
        location = location + (model.getPayload().getData().getData().getSender_commune() == null ? "" : " ," + model.getPayload().getData().getData().getSender_commune().getCommune_title());
        txtShipperLocation.setText(location);
        txtShipperAddress.setText(model.getPayload().getData().getData().getSender_address());
        txtShipperPostalCode.setText(model.getPayload().getData().getData().getSender_postal_code());

        txtConsigneeName.setText(model.getPayload().getData().getData().getReceiver_name());
        txtConsigneePhone.setText(model.getPayload().getData().getData().getReceiver_phone());
        txtConsigneeEmail.setText(model.getPayload().getData().getData().getReceiver_email());
        // Reuses the same variable for the consignee; resetting it to "" keeps the shipper's text
        // from carrying over.
        location = "";
        location = location + (model.getPayload().getData().getData().getReceiver_country() == null ? "" : model.getPayload().getData().getData().getReceiver_country().getCountry_title());
        location = location + (model.getPayload().getData().getData().getReceiver_province() == null ? "" : " ," + model.getPayload().getData().getData().getReceiver_province().getProvince_title());
        location = location + (model.getPayload().getData().getData().getReceiver_district() == null ? "" : " ," + model.getPayload().getData().getData().getReceiver_district().getDistrict_title());
        location = location + (model.getPayload().getData().getData().getReceiver_commune() == null ? "" : " ," + model.getPayload().getData().getData().getReceiver_commune().getCommune_title());
        txtConsigneeLocation.setText(location);
        txtConsigneeAddress.setText(model.getPayload().getData().getData().getReceiver_address());
        txtConsigneePostalCode.setText(model.getPayload().getData().getData().getReceiver_postal_code());

        // Shows the amount, a space, then the currency code. Without a currency the text ends in
        // that trailing space, for example "100 ".
        txtDeclareValue.setText(model.getPayload().getData().getData().getDeclare_value()+" "+(model.getPayload().getData().getData().getDeclare_currency() == null ? "" : model.getPayload().getData().getData().getDeclare_currency().getCurrency_code()));
        txtCODValue.setText(model.getPayload().getData().getData().getCod_value()+" "+(model.getPayload().getData().getData().getCod_value_currency() == null ? "":model.getPayload().getData().getData().getCod_value_currency().getCurrency_code()));

        txtCommodity.setText(model.getPayload().getData().getData().getCommodity_remark());
        txtPieces.setText(""+model.getPayload().getData().getData().getPiece_amount());
        txtActualWeight.setText(model.getPayload().getData().getData().getActual_weight()+" KG");

        // A chargeable option of exactly 1 shows "Weight"; any other value shows "CBM".
        txtChargeableOption.setText(model.getPayload().getData().getData().getChargable_option()==1?"Weight":"CBM");
        txtMinimumChargeable.setText(model.getPayload().getData().getData().getMin_chargable_weight()+" KG");
        txtChargeableWeight.setText(""+ model.getPayload().getData().getData().getChargable_weight());

        // Shows length x width x height, for example "10 x 20 x 30", with no unit appended.
        txtDimension.setText(model.getPayload().getData().getData().getDimension_length()+ " x " + model.getPayload().getData().getData().getDimension_width() + " x " + model.getPayload().getData().getData().getDimension_hight());
        txtValueWeight.setText(model.getPayload().getData().getData().getDimension_weight()+" KG");
        txtValueCBM.setText(""+model.getPayload().getData().getData().getDimension_cbm_m3());
        txtFright.setText(""+model.getPayload().getData().getData().getFreight_value());
        txtPaymentMethod.setText(model.getPayload().getData().getData().getCompany_payment_method()==null?"":model.getPayload().getData().getData().getCompany_payment_method().getPayment_method_title());
        txtPaymentRemark.setText(""+model.getPayload().getData().getData().getPayment_method_remark());


    }
    /**
     * Focus is returned to the field first. getShipmentListing then reads the number straight from
     * edtTracking, not from the argument.
     */
    private void AddShipment(String tracking) {
        edtTracking.requestFocus();
        getShipmentListing();
    }
    private void getShipmentListing() {
        if (this.edtTracking.getText().toString().isEmpty()) {
            return;
        }
        ParamsListShipment paramsListShipment = new ParamsListShipment();
        // Names the fields the listing reply is asked to include.
        String[] stringArray = new String[]{"shipment_status_title", "shipment_checkpoint_title", "created_by"};
        // With an empty field, no request is sent.
        if (!this.edtTracking.getText().toString().isEmpty()) {
            // The list holds the entered number followed by an empty string. The same list object
            // is set as both the shipment and the local tracking numbers.
            ArrayList<String> tracking = new ArrayList<>();
            tracking.add(this.edtTracking.getText().toString());
            tracking.add("");
            paramsListShipment.setShipment_tracking_numbers(tracking);
            paramsListShipment.setLocal_tracking_numbers(tracking);
        }
        paramsListShipment.setRequest_fields(stringArray);
        // The dialog is shown only after all parameters are set and just before the request is
        // sent; the listener dismisses it.
        build.show();
        ApiAccess.getInstance(PODActivity.this).getClAirDataService().getListingShipment(this.onResponseListeners, paramsListShipment, page);
    }

    private OnResponse onResponseListeners = new OnResponse() {
        public void onResponded(boolean success, final String string) {
            // Dismissed before the success check, so the dialog closes on both outcomes.
            build.dismiss();
            if(success){
                prepareData(string);

            }else{
                // Failure text is shown under the proof-of-delivery title.
                AppUtil.showAlertErrorMessage(PODActivity.this, ""+getResources().getString(R.string.proof_of_delivery), ""+string);
            }
        }
    };
    /**
     * Only the first entry of the listing is used, even when several shipments match. On a match,
     * the field is cleared before the detail request so the next number can be entered. On no
     * match, the text is kept and a not-in-system alert is shown.
     */
    private void prepareData(final String string) {
        shipmentListModel = PrepareData.shipmentListModel(string);
        if(shipmentListModel.getPayload().getData().getData().size() > 0){
            edtTracking.setText("");
            edtTracking.requestFocus();
            int shipment_id = shipmentListModel.getPayload().getData().getData().get(0).getShipment_id();
            getShipmentDetail(shipment_id);
        }else{
             edtTracking.requestFocus();
            AppUtil.showAlert(PODActivity.this,"",getResources().getString(R.string.tracking_do_not_have_system));
        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rlCheckTracking:
                AddShipment(edtTracking.getText().toString()); break;
            case R.id.imgScan:
                AppUtil.hideKeyboard(PODActivity.this);
                // Request code 2 pairs with onActivityResult; the extra check=1 is passed to the
                // scanner screen.
                startActivityForResult(new Intent(PODActivity.this, ScanTrackingActivity.class).putExtra("check", 1),2);
                break;
            case R.id.btnNext:
                // Opens the COD check screen with request code 10.
                startActivityForResult(new Intent(PODActivity.this, PODCheckCODActivity.class),10);
                break;
            case R.id.lnBack:onBackPressed();break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 2 carries the scanned tracking number, which is looked up as if typed.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            // Relies on the scanner returning an intent with a "data" string when it reports
            // RESULT_OK.
            edtTracking.setText(data.getStringExtra("data"));
            AddShipment(edtTracking.getText().toString());
        }
    }

}
