/*
 * Collects the payment step of a domestic booking: it shows and recalculates the freight, takes an
 * optional freight offer and promotion code, records whether the parcel was accepted and collected
 * and how it was paid, then submits the shipment. A ParamCreateShipment parsed from the launching
 * intent is the shared state that every handler reads and fills. Picker screens return through
 * onActivityResult by request code and update that object, after which prepareData refreshes the
 * labels. onCalculate sends a price request whose reply, in onResponse, fills the freight and
 * currency; onNext validates, builds billing and payment data, reads the last known location and
 * hands the shipment to onSubmitted.
 */
package com.evvonor.evvonor_system.View.Activity.Booking;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.gson.Gson;
import com.evvonor.evvonor_system.API.ApiAccess;
import com.evvonor.evvonor_system.API.ParamsModel.ParamCreateShipment;
import com.evvonor.evvonor_system.API.ParamsModel.ParamsCalculator;
import com.evvonor.evvonor_system.API.ResponeModel.ResponseShortBookingModel;
import com.evvonor.evvonor_system.Custom.AppUtil;
import com.evvonor.evvonor_system.Custom.ControllerHelper;
import com.evvonor.evvonor_system.Custom.StaticData;
import com.evvonor.evvonor_system.Interface.OnResponse;
import com.evvonor.evvonor_system.Local.PrepareData;
import com.evvonor.evvonor_system.Model.Authentication.LoginModel;
import com.evvonor.evvonor_system.Model.CalculatePrince.CalculatePrinceModel;
import com.evvonor.evvonor_system.Model.ShipmentService.ResponseCreateShipmentModel;
import com.evvonor.evvonor_system.R;
import com.evvonor.evvonor_system.View.Activity.BaseActivity;
import com.evvonor.evvonor_system.View.Activity.Payment.ChoosePaymentActivity;
import com.evvonor.evvonor_system.View.Activity.People.ChooseUserActivity;
import com.evvonor.evvonor_system.View.Activity.Shipment.ScanTrackingActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

public class DomesticPaymentActivity extends BaseActivity implements View.OnClickListener {

    private Button btnNext,btnCalculate;
    private LinearLayout lnBack,lnChoosePayment,lnChooseCourier,lnForwardToCourier,lnCollectParcel,lnPaymentGateway,lnChooseFreightOfferPromotionCode;
    private TextView txtTitle,txtPayment,txtTotalFreight,txtCourier,txtCollectMoneyCurrency,txtCurrency,txtCurrencyFreight,txtPaymentGateway;
    private EditText edtPaymentRemark,edtFreightOffer,edtFreight,edtPaymentReferenceNo,edtCollectMoney,edtPaymentGatewayRemark,edtFreightOfferPromotionCode;
    private ParamCreateShipment createShipment;
    private CheckBox cbAcceptBooking,cbCollectParcel,cbConfirmPaymentReceived;
    /**
     * Raw calculated price from the last successful calculation; onNext uses it for the billing
     * and received-payment amounts, while the submitted freight_value is read from edtFreight's
     * text.
     */
    private double freight = 0;
    private ImageView imgPromotionCode;
    /**
     * Progress dialog from AppUtil.showAlert(this), shown before each network call and dismissed
     * first thing in both response callbacks.
     */
    private Dialog builder;
    /**
     * Only ever declared and initialised here in this class.
     */
    private boolean checkFreight = false;
    private CardView cvNext;
    /**
     * Digit count parsed from the text after '@' in the freight offer; reset to 0 when there is no
     * '@' or nothing after it, and used to accept a scanned promotion code only if its length
     * matches.
     */
    private int numOfFreightCode = 0;
    /**
     * Gateway id returned by the gateway picker (request 5); stays 0 until one is chosen and is
     * copied into the received payment in onNext.
     */
    private int company_payment_gateway_id;



    /**
     * Handles the price-calculation reply started by onCalculate: on success it reveals the Next
     * card, shows the converted price and its currency code in three labels, and stores the
     * currency id and freight_calculate_code on the shipment so the later submit carries the same
     * calculation.
     */
    private OnResponse onResponse = new OnResponse() {
        @Override
        public void onResponded(boolean isSuccess, String data) {
            builder.dismiss();
            CalculatePrinceModel model = PrepareData.calculatePrinceModel(data);
            Log.e("data ---",""+data);
            if(isSuccess){
                    // Transport success and business success are separate; a failed business
                    // result shows the server's error message under the payment title.
                    if (model.isSuccess()){
                        cvNext.setVisibility(View.VISIBLE);
                        // The edit field and the total label show AppUtil.convertDouble of the
                        // price, but the field keeps the unconverted value.
                        edtFreight.setText(""+AppUtil.convertDouble( model.getPayload().getData().getCalculate_price()));
                        txtTotalFreight.setText(""+AppUtil.convertDouble( model.getPayload().getData().getCalculate_price()));
                        freight = model.getPayload().getData().getCalculate_price();
                        txtCurrency.setText(""+model.getPayload().getData().getPrice_currency().getCurrency_code());
                        txtCurrencyFreight.setText(""+model.getPayload().getData().getPrice_currency().getCurrency_code());
                        txtCollectMoneyCurrency.setText(""+model.getPayload().getData().getPrice_currency().getCurrency_code());
                        createShipment.setFreight_currency_id(model.getPayload().getData().getPrice_currency().getCurrency_id());
                        createShipment.setFreight_calculate_code(model.getPayload().getData().getFreight_calculate_code());
                    }else {
                        AppUtil.showAlertErrorMessage(DomesticPaymentActivity.this,""+getResources().getString(R.string.payment),""+model.getErrors().getError_message());
                    }
            }else {
                AppUtil.showAlertErrorMessage(DomesticPaymentActivity.this,""+getResources().getString(R.string.data),""+data);
            }
        }
    };


    /**
     * Handles the create-shipment reply from onNext; a successful result opens the booking detail
     * screen with the response as JSON under request code 0, whose OK result makes this screen
     * finish too.
     */
    private OnResponse onSubmitted = new OnResponse() {
        @Override
        public void onResponded(boolean isSuccess, String data) {
            builder.dismiss();
            ResponseCreateShipmentModel model = PrepareData.responseCreateShipmentModel(data);
            if (isSuccess){
                // The try covers reading the parsed model, so a reply that cannot be read ends in
                // a generic alert instead of an exception.
                try {
                    if (model.isSuccess()){
                        startActivityForResult(new Intent(DomesticPaymentActivity.this,DomesticBookingDetailActivity.class).putExtra("data",new Gson().toJson(model)),0);
                    }else {
                        AppUtil.showAlertErrorMessage(DomesticPaymentActivity.this,""+getResources().getString(R.string.booking),""+model.getErrors().getError_message());
                    }
                }catch (Exception ex){
                    AppUtil.showAlertErrorMessage(DomesticPaymentActivity.this,""+getResources().getString(R.string.data),"Please contact IT");
                }

            }else {
                AppUtil.showAlertErrorMessage(DomesticPaymentActivity.this,""+getResources().getString(R.string.data),""+data);
            }
        }
    };

    /**
     * initUI must run before initEvent because initEvent attaches listeners to the views it finds,
     * and onPrepareDate runs last because it reads the createShipment that initEvent parses.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_domestic_payment);
        initUI();
        initEvent();
        onPrepareDate();
    }

    private void initUI(){
        btnNext = findViewById(R.id.btnNext);
        lnBack = findViewById(R.id.lnBack);
        txtTitle = findViewById(R.id.txtTitle);
        edtPaymentRemark = findViewById(R.id.edtPaymentRemark);
        edtFreightOffer = findViewById(R.id.edtFreightOffer);
        edtFreight = findViewById(R.id.edtFreight);
        txtTotalFreight = findViewById(R.id.txtTotalFreight);
        txtCurrency = findViewById(R.id.txtCurrency);
        lnChoosePayment = findViewById(R.id.lnChoosePayment);
        lnCollectParcel = findViewById(R.id.lnCollectParcel);
        txtPayment = findViewById(R.id.txtPayment);
        edtPaymentGatewayRemark = findViewById(R.id.edtPaymentGatewayRemark);
        txtPaymentGateway = findViewById(R.id.txtPaymentGateway);
        lnPaymentGateway = findViewById(R.id.lnPaymentGateway);
        txtCollectMoneyCurrency = findViewById(R.id.txtCollectMoneyCurrency);
        txtCurrencyFreight = findViewById(R.id.txtCurrencyFreight);
        lnChooseCourier = findViewById(R.id.lnChooseCourier);
        txtCourier = findViewById(R.id.txtCourier);
        edtPaymentReferenceNo = findViewById(R.id.edtPaymentReferenceNo);
        cbAcceptBooking = findViewById(R.id.cbAcceptBooking);
        cbCollectParcel = findViewById(R.id.cbShipmentCollected);
        edtCollectMoney = findViewById(R.id.edtCollectMoney);
        cbConfirmPaymentReceived = findViewById(R.id.cbConfirmPaymentReceived);
        lnForwardToCourier = findViewById(R.id.lnForwardToCourier);
        imgPromotionCode = findViewById(R.id.imgPromotionCode);
        btnCalculate = findViewById(R.id.btnCalculate);
        builder = AppUtil.showAlert(this);
        cvNext = findViewById(R.id.cvNext);
        lnChooseFreightOfferPromotionCode = findViewById(R.id.lnChooseFreightOfferPromotionCode);
        edtFreightOfferPromotionCode = findViewById(R.id.edtFreightOfferPromotionCode);
        // The freight field becomes editable only when the login's modifyChargeableWeight check
        // passes; otherwise it keeps whatever enabled state the layout gives it.
        if (ControllerHelper.modifyChargeableWeight(PrepareData.loginModel(StaticData.DataLogin)).isCheck()){
            edtFreight.setEnabled(true);
        }
    }
    private void initEvent(){
        // All later handlers read and write this object, so it must be parsed before any listener
        // can fire.
        createShipment = PrepareData.create_shipment(getIntent().getStringExtra("data"));
        btnNext.setOnClickListener(this);
        lnBack.setOnClickListener(this);
        lnChoosePayment.setOnClickListener(this);
        lnChooseCourier.setOnClickListener(this);
        btnCalculate.setOnClickListener(this);
        lnPaymentGateway.setOnClickListener(this);
        txtCurrencyFreight.setOnClickListener(this);
        imgPromotionCode.setOnClickListener(this);
        txtTitle.setText(""+getResources().getString(R.string.payment));
        LoginModel model = PrepareData.loginModel(StaticData.DataLogin);

        // For home branches of type code B004 the booking is always accepted and collected: both
        // boxes are forced on and locked and the forward-to-courier row is hidden. The listeners
        // are attached only after this block, so these setChecked calls do not trigger them.
        if (model.getPayload().getData().getHome_branch().getBranch_type().getBranch_type_code().equals("B004")){
            cbAcceptBooking.setChecked(true);
            cbCollectParcel.setChecked(true);
            cbAcceptBooking.setEnabled(false);
            cbCollectParcel.setEnabled(false);
            lnForwardToCourier.setVisibility(View.GONE);
        }

        // Collecting the parcel requires accepting the booking first; unchecking accept disables
        // and clears the collect box, which in turn fires that box's own listener, and wipes every
        // payment-collection input.
        cbAcceptBooking.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked){
                    cbCollectParcel.setEnabled(true);
                }else {
                    cbCollectParcel.setEnabled(false);
                    cbCollectParcel.setChecked(false);
                    edtCollectMoney.setText("");
                    txtPaymentGateway.setText("");
                    cbConfirmPaymentReceived.setChecked(false);
                    edtPaymentGatewayRemark.setText("");
                    edtPaymentReferenceNo.setText("");
                }
            }
        });

        // The login is re-parsed on each toggle; for B004 branches nothing changes here since both
        // boxes are locked on.
        cbCollectParcel.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                LoginModel model = PrepareData.loginModel(StaticData.DataLogin);

                if (!model.getPayload().getData().getHome_branch().getBranch_type().getBranch_type_code().equals("B004")){
                    if (isChecked){
                        // The collection panel appears only when the parcel is collected and the
                        // payment method code is PM002, matching the check in prepareData and the
                        // extra validation in onNext.
                        if ( createShipment.getPayment_method_code().equals("PM002")){
                            lnCollectParcel.setVisibility(View.VISIBLE);
                        }else {
                            lnCollectParcel.setVisibility(View.GONE);
                        }
                    }else {
                        lnCollectParcel.setVisibility(View.GONE);
                    }

                    // A collected parcel is not forwarded, so the courier row is shown only while
                    // the box is unchecked.
                    if (isChecked){
                        lnForwardToCourier.setVisibility(View.GONE);
                    }else {
                        lnForwardToCourier.setVisibility(View.VISIBLE);
                    }
                    // Any toggle discards previously entered collection details, so stale amounts
                    // or references never reach onNext.
                    edtCollectMoney.setText("");
                    txtPaymentGateway.setText("");
                    cbConfirmPaymentReceived.setChecked(false);
                    edtPaymentGatewayRemark.setText("");
                    edtPaymentReferenceNo.setText("");
                }

            }
        });

        // Entering the collected amount is allowed only after payment receipt is confirmed;
        // unchecking clears the amount and the other collection fields.
        cbConfirmPaymentReceived.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    edtCollectMoney.setEnabled(true);
                }else {
                    edtCollectMoney.setEnabled(false);
                    edtCollectMoney.setText("");
                    txtPaymentGateway.setText("");
                    cbConfirmPaymentReceived.setChecked(false);
                    edtPaymentGatewayRemark.setText("");
                    edtPaymentReferenceNo.setText("");
                }
            }
        });





        // Each edit to the freight offer hides the Next card, so a new price must be calculated
        // before proceeding, and re-derives the promotion code length from the digits after '@'.
        edtFreightOffer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int pre, int count) {
                cvNext.setVisibility(View.GONE);
                // When AppUtil.onCheckFreight accepts the text and something follows '@', that
                // part sets the maximum length of the promotion code field; for example "X@6"
                // limits the code to 6 characters and sets numOfFreightCode to 6.
                if (AppUtil.onCheckFreight(charSequence.toString())){
                    if (onCutStringFreightCode(charSequence.toString()).length() > 0){
                     try {
                            int  offer_code_lenght = Integer.parseInt(onCutStringFreightCode(charSequence.toString()));
                         numOfFreightCode = offer_code_lenght;
                            InputFilter[] filterArray = new InputFilter[1];
                            filterArray[0] = new InputFilter.LengthFilter(offer_code_lenght);
                            edtFreightOfferPromotionCode.setFilters(filterArray);
                     }catch (Exception e){
                         // drop the last typed character when the part after '@' is not a number
                         if (count == 1){
                             // Removing the inserted character with setText fires this watcher
                             // again with the shortened text; for example typing "a" after "X@6"
                             // restores "X@6".
                             edtFreightOffer.setText(charSequence.toString().substring(0,i) + charSequence.toString().substring(i+count));
                         }

                     }
                    }

                }
                // Runs on every edit, so the promotion code field is emptied each time the offer
                // text changes.
                onFreightOffer(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


       // The freight currency starts as the home branch currency; a later calculation or currency
       // pick replaces it.
       txtCurrencyFreight.setText(model.getPayload().getData().getHome_branch().getCurrency().getCurrency_code());
        txtCurrency.setText(model.getPayload().getData().getHome_branch().getCurrency().getCurrency_code());
        createShipment.setFreight_currency_code(model.getPayload().getData().getHome_branch().getCurrency().getCurrency_code());
        // Setting the saved offer code fires the watcher above, so the promotion row and its
        // length limit match the restored value.
        edtFreightOffer.setText(createShipment.getFreight_offer_code());

    }

    /**
     * A company_payment_method_id of 0 means no method is chosen yet, so the default from the
     * cached short-booking data is copied into the labels and the shipment; if that cache does not
     * parse, nothing is set and prepareData is skipped.
     */
    private void onPrepareDate(){
        ResponseShortBookingModel model = PrepareData.responseShortBookingModel(StaticData.short_booking);
        if (createShipment.getCompany_payment_method_id() == 0){
            if (model != null){
                txtPayment.setText(model.getPayload().getData().getCompany_payment_method().getPayment_method_title());
                edtPaymentRemark.setText(model.getPayload().getData().getCompany_payment_method().getPayment_method_title());
                createShipment.setPayment_title(model.getPayload().getData().getCompany_payment_method().getPayment_method_title());
                createShipment.setPayment_method_remark(model.getPayload().getData().getCompany_payment_method().getPayment_method_title());
                createShipment.setPayment_method_code(model.getPayload().getData().getCompany_payment_method().getPayment_method_code());
                createShipment.setCompany_payment_method_id(model.getPayload().getData().getCompany_payment_method().getCompany_payment_method_id());
                prepareData();
            }
        }else {
            txtPayment.setText(createShipment.getPayment_title());
            edtPaymentRemark.setText(createShipment.getPayment_title());
            prepareData();
        }
    }

    // returns the text after the first '@', or "" when there is none
    private String onCutStringFreightCode(String charSequence){
        String value = "";
        for (int i = 0; i < charSequence.length(); i++) {
            if (charSequence.charAt(i) == '@'){
                value = charSequence.substring(i+1);
                break;
            }
        }
        return value;
    }

    /**
     * Finds the first '@' and shows the promotion code row only when at least one character
     * follows it; "A@" has '@' at index 1 and length 2, so 1 > 1 fails and the row is hidden with
     * numOfFreightCode reset to 0.
     */
    private void onFreightOffer(String charSequence){
        int index = -1;
        for (int i = 0; i < charSequence.length(); i++) {
            char character = charSequence.charAt(i);
            if (character == '@'){
                index = i;
                break;
            }
        }

        if (index >= 0){
            if (charSequence.length()-1 > index){
                lnChooseFreightOfferPromotionCode.setVisibility(View.VISIBLE);
                edtFreightOfferPromotionCode.setText("");
            }else {
                numOfFreightCode = 0;
                lnChooseFreightOfferPromotionCode.setVisibility(View.GONE);
                edtFreightOfferPromotionCode.setText("");
            }
        }else {
            numOfFreightCode = 0;
            lnChooseFreightOfferPromotionCode.setVisibility(View.GONE);
            edtFreightOfferPromotionCode.setText("");
        }
    }

    /**
     * Each picker is started for a result whose request code selects the branch in
     * onActivityResult: 1 payment, 3 courier, 4 currency, 5 gateway and 6 scanned promotion code.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.imgPromotionCode:
                AppUtil.hideKeyboard(DomesticPaymentActivity.this);
                // Opens the scanner with extra check=1; the scanned text comes back under request
                // code 6 and is length-checked there.
                startActivityForResult(new Intent(DomesticPaymentActivity.this,ScanTrackingActivity.class).putExtra("check",1),6);
                break;
            case R.id.txtCurrencyFreight:
                startActivityForResult(new Intent(this,ChooseCurrencyActivity.class),4);
                break;
            case R.id.lnBack:
                onBackPressed();
                break;
            case R.id.lnChoosePayment:
                startActivityForResult(new Intent(this, ChoosePaymentActivity.class),1);
                break;
            case R.id.btnNext:
                onNext();
                break;
            case R.id.btnCalculate:
                onCalculate();
                break;
            case R.id.lnChooseCourier:
                // The courier list is limited to the shipment's operation branch.
                startActivityForResult(new Intent(this, ChooseUserActivity.class).putExtra("branch_id",createShipment.getOperation_branch_id()),3);
                break;
            case R.id.lnPaymentGateway:
                startActivityForResult(new Intent(this, ChoosePaymentGateWayActivity.class),5);
                break;
        }
    }

    /**
     * Builds a price request from the shipment's weights, dimensions, origin, destination,
     * shipping method and current currency code, and sends it to the service with onResponse as
     * the callback.
     */
    private void onCalculate(){
        builder.show();
        ParamsCalculator calculator = new ParamsCalculator();

        // The promotion code is sent only when its length equals the number after '@'; for
        // "OFF@4", "ABCD" is attached, while "ABC" shows a wrong-format alert and the request
        // still goes out without a code.
        if (AppUtil.onCheckFreight(edtFreightOffer.getText().toString())){
            String[] split = edtFreightOffer.getText().toString().split("@");
            if (split[1].length() > 0){
                int offer_code_lenght = Integer.parseInt(split[1]);
                if (offer_code_lenght == edtFreightOfferPromotionCode.getText().toString().length()){
                    calculator.setFreight_offer_promotion_code(edtFreightOfferPromotionCode.getText().toString());
                }else {
                    AppUtil.showAlertErrorMessage(this,"Freight offer",""+getResources().getString(R.string.wrong_format));
                }
            }else {
                AppUtil.showAlertErrorMessage(this,"Freight offer",""+getResources().getString(R.string.wrong_format));
            }
        }

        calculator.setActual_weight(createShipment.getActual_weight());
        calculator.setChargable_option(createShipment.getChargable_option());
        calculator.setCurrency_code(createShipment.getFreight_currency_code());
        calculator.setDestination_commune_id(createShipment.getReceiver_commune_id());
        calculator.setDestination_district_id(createShipment.getReceiver_district_id());
        calculator.setDestination_province_id(createShipment.getReceiver_province_id());
        calculator.setDestination_country_id(createShipment.getReceiver_country_id());
        calculator.setDimension_hight(createShipment.getDimension_hight());
        calculator.setDimension_width(createShipment.getDimension_width());
        calculator.setDimension_length(createShipment.getDimension_length());
        calculator.setFreight_offer_code(edtFreightOffer.getText().toString());
        calculator.setOrigin_commune_id(createShipment.getSender_commune_id());
        calculator.setOrigin_district_id(createShipment.getSender_district_id());
        calculator.setOrigin_province_id(createShipment.getSender_province_id());
        calculator.setOrigin_country_id(createShipment.getSender_country_id());
        calculator.setShipping_method_id(createShipment.getShipping_method_id());


        // Chargeable option 1 prices by weight and sends zero volume; any other value prices by
        // cubic metres and sends zero weight.
        if (createShipment.getChargable_option() == 1){
            calculator.setChargable_weight(createShipment.getChargable_weight());
            calculator.setChargable_cbm_m3(0.0);
        }else {
            calculator.setChargable_weight(0.0);
            calculator.setChargable_cbm_m3(createShipment.getChargable_cbm());
        }
        Log.e("string ----",""+new Gson().toJson(calculator) );

        ApiAccess.getInstance(this).getClAirDataService().onCalculator(onResponse,calculator);
    }

    /**
     * Validates the form in order, returning at the first failure, then fills the shipment's
     * payment, status, image and billing fields and submits after a location lookup.
     */
    private void onNext(){
        if (txtPayment.getText().toString().isEmpty()){
            AppUtil.showAlert(this,"",""+getResources().getString(R.string.please_choose_payment_method));
            return;
        }

        if (edtFreight.getText().toString().isEmpty()){
            AppUtil.showAlert(this,"",""+getResources().getString(R.string.please_enter_freight));
            return;
        }

        // Same length rule as onCalculate; a matching promotion code is stored on the shipment,
        // while a mismatch only shows an alert.
        if (AppUtil.onCheckFreight(edtFreightOffer.getText().toString())){
            String[] split = edtFreightOffer.getText().toString().split("@");
            if (split[1].length() > 0){
                int offer_code_lenght = Integer.parseInt(split[1]);
                if (offer_code_lenght == edtFreightOfferPromotionCode.getText().toString().length()){
                    createShipment.setFreight_offer_promotion_code(edtFreightOfferPromotionCode.getText().toString());
                }else {
                    AppUtil.showAlertErrorMessage(this,"Freight offer",""+getResources().getString(R.string.wrong_format));
                }
            }else {
                AppUtil.showAlertErrorMessage(this,"Freight offer",""+getResources().getString(R.string.wrong_format));
            }
        }

        createShipment.setFreight_offer_code(edtFreightOffer.getText().toString());

        // Cleared first so a received payment is attached only when the collected-parcel branch
        // below builds a new one.
        createShipment.setReceived_payment(null);
        Random random = new Random();
        // Reference is the current time in milliseconds followed by a three-digit number from 100
        // to 999; for example a time of 123 and nextInt of 42 give "123142". The same value goes
        // to the received payment and the billing entry.
        String refNumber = ""+ new Date().getTime() + (random.nextInt(900) + 100);
        String[] ref = new String[1];
        ref[0] = refNumber;
        if (cbCollectParcel.isChecked()){
            if (createShipment.getPayment_method_code().equals("PM002")){
                if (edtCollectMoney.getText().toString().isEmpty()){
                    AppUtil.showAlert(this,"",""+getResources().getString(R.string.please_collect_money));
                    return;
                }
               // Amounts are compared as doubles, so "10" and "10.0" match, but the collected
               // amount must equal the freight field exactly.
               if (Double.parseDouble(edtCollectMoney.getText().toString()) != Double.parseDouble(edtFreight.getText().toString())){
                   AppUtil.showAlert(this,"",""+getResources().getString(R.string.receiver_payment_not_equal_freight));
                   return;
               }
                if (edtPaymentGatewayRemark.getText().toString().isEmpty()){
                    Toast.makeText(this, ""+getResources().getString(R.string.please_enter_transaction_remark), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (edtPaymentReferenceNo.getText().toString().isEmpty()){
                    Toast.makeText(this,getResources().getString(R.string.please_enter_transation_no),Toast.LENGTH_SHORT).show();
                    return;
                }
                if (txtPaymentGateway.getText().toString().isEmpty()){
                    Toast.makeText(this, getResources().getString(R.string.please_choose_payment_geteway), Toast.LENGTH_SHORT).show();
                    return;
                }
                ParamCreateShipment.Received_payment received_payment = new ParamCreateShipment.Received_payment();
                received_payment.setBase_currency_id(createShipment.getFreight_currency_id());
                received_payment.setFreight_currency_id(createShipment.getFreight_currency_id());
                // The amounts come from the freight field of the last calculation, not from the
                // edited freight text.
                received_payment.setReceived_payment_amount(freight);
                received_payment.setReceived_payment_transaction_reference(edtPaymentReferenceNo.getText().toString());
                received_payment.setReceived_payment_transaction_remark(edtPaymentGatewayRemark.getText().toString());
                received_payment.setTotal_base_freight_value(freight);
                received_payment.setTotal_freight_value(freight);
                received_payment.setCompany_payment_gateway_id(company_payment_gateway_id);
                received_payment.setReference_numbers(ref);
                createShipment.setReceived_payment(received_payment);
            }
        }else {
            // With payment method code PM002 the parcel must be marked collected before the
            // booking can be submitted.
            if (createShipment.getPayment_method_code().equals("PM002")){
                Toast.makeText(this, getResources().getString(R.string.please_collect_parcel), Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // The earlier empty check returns first, so the zero fallback applies only if that check
        // is removed.
        createShipment.setFreight_value(edtFreight.getText().toString().isEmpty() == true ? 0 : Double.parseDouble(edtFreight.getText().toString()) );
        createShipment.setShipment_accepted_status(cbAcceptBooking.isChecked() == true ? 1 : 0);
        createShipment.setShipment_collected_status(cbCollectParcel.isChecked() == true ? 1 : 0);
        createShipment.setImage(PrepareData.shipment_gallery_images(StaticData.ImageCreateShipment));

        // Billing always holds a single entry for the chosen payment method and freight currency,
        // with due and total both set to the calculated freight.
        ArrayList<ParamCreateShipment.Shipment_billing> arrayList = new ArrayList<>();
        ParamCreateShipment.Shipment_billing shipment_billing = new ParamCreateShipment.Shipment_billing();
        ParamCreateShipment.CompanyPayment_method companyPayment_method = new ParamCreateShipment.CompanyPayment_method();
        ParamCreateShipment.Currency currency = new ParamCreateShipment.Currency();
        companyPayment_method.setCompany_payment_method_id(createShipment.getCompany_payment_method_id());
        currency.setCurrency_id(createShipment.getFreight_currency_id());
        shipment_billing.setCompanyPayment_method(companyPayment_method);
        shipment_billing.setCurrency(currency);
        shipment_billing.setDue_amount(freight);
        shipment_billing.setTotal_amount(freight);
        shipment_billing.setReference_number(ref[0]);
        arrayList.add(shipment_billing);
        createShipment.setShipment_billing(arrayList);

        FusedLocationProviderClient client = LocationServices.getFusedLocationProviderClient(this);

        // Without either location permission, or when AppUtil.enableGPS reports false, the method
        // returns without submitting or showing the dialog.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if (!AppUtil.enableGPS(this)){ return; }
        builder.show();
        // Submission happens on every outcome: coordinates are set only when a last location
        // exists, and a null location or a failed lookup still sends the shipment.
        client.getLastLocation().addOnSuccessListener(this, new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                if (location != null) {
                    createShipment.setCurrent_map_lat(location.getLatitude());
                    createShipment.setCurrent_map_long(location.getLongitude());
                    ApiAccess.getInstance(DomesticPaymentActivity.this).getClAirDataService().onCreateShipment(onSubmitted,createShipment);
                }else{
                    ApiAccess.getInstance(DomesticPaymentActivity.this).getClAirDataService().onCreateShipment(onSubmitted,createShipment);
                }
            }
        }).addOnFailureListener(this, new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                ApiAccess.getInstance(DomesticPaymentActivity.this).getClAirDataService().onCreateShipment(onSubmitted,createShipment);
            }
        });
    }

    /**
     * Refreshes the payment and courier labels and resets every payment-collection input; called
     * after each picker result so a changed method or currency never keeps old collection details.
     */
    private void prepareData(){
        txtPayment.setText(createShipment.getPayment_title());
        txtCourier.setText(createShipment.getForward_to_courier_name());
        // The panel needs both payment method code PM002 and a collected parcel, the same rule as
        // the collect-parcel listener.
        if (createShipment.getPayment_method_code().equals("PM002") && cbCollectParcel.isChecked()){
            lnCollectParcel.setVisibility(View.VISIBLE);
        }else {
            lnCollectParcel.setVisibility(View.GONE);
        }
        edtCollectMoney.setText("");
        txtPaymentGateway.setText("");
        cbConfirmPaymentReceived.setChecked(false);
        edtPaymentGatewayRemark.setText("");
        edtPaymentReferenceNo.setText("");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // An OK result from the booking detail screen is passed on with its int "data" extra and
        // this screen closes, returning to the caller.
        if (requestCode == 0 && resultCode == RESULT_OK){
            Intent intent = new Intent();
            intent.putExtra("data",data.getIntExtra("data",0));
            setResult(RESULT_OK,intent);
            finish();
        }


        // The payment title doubles as the method remark; prepareData then shows it and
        // re-evaluates the collection panel for the new method code.
        if (requestCode == 1 && resultCode == RESULT_OK){
            createShipment.setPayment_title(data.getStringExtra("payment_title"));
            createShipment.setPayment_method_remark(data.getStringExtra("payment_title"));
            createShipment.setPayment_method_code(data.getStringExtra("payment_code"));
            createShipment.setCompany_payment_method_id(data.getIntExtra("payment_id",0));
            prepareData();
        }

        if (requestCode == 2 && resultCode == RESULT_OK){
            createShipment.setShipping_title(data.getStringExtra("shipping_title"));
            createShipment.setShipping_method_id(data.getIntExtra("shipping_id",0));
            prepareData();
        }

        if (requestCode == 3 && resultCode == RESULT_OK){
            createShipment.setForward_to_courier_name(data.getStringExtra("courier_name"));
            createShipment.setForward_to_courier_id(data.getIntExtra("courier_id",0));
            prepareData();
        }

        // A new currency triggers an immediate recalculation so the freight is priced in it;
        // onResponse later stores the currency id from the reply.
        if (requestCode == 4 && resultCode == RESULT_OK){
            createShipment.setFreight_currency_code(data.getStringExtra("currency_code"));
            createShipment.setFreight_currency_code(data.getStringExtra("currency_code"));
            createShipment.setFreight_currency_id(data.getIntExtra("currency_id",0));
            onCalculate();
            prepareData();
        }

        // The gateway id is kept for the received payment built in onNext; the title label being
        // non-empty is what onNext checks.
        if (requestCode == 5 && resultCode == RESULT_OK){
            Log.e("string -----",""+data.getIntExtra("payment_gateway_id",0));
            company_payment_gateway_id = data.getIntExtra("payment_gateway_id",0);
            txtPaymentGateway.setText(data.getStringExtra("payment_gateway_title"));

        }

        // A scanned promotion code is accepted only when its length equals the number after '@' in
        // the freight offer; with no valid number numOfFreightCode is 0, so a non-empty code is
        // ignored.
        if (requestCode == 6 && resultCode == RESULT_OK){
            if (numOfFreightCode == data.getStringExtra("data").length()){
                edtFreightOfferPromotionCode.setText(data.getStringExtra("data"));
            }
        }

    }
}
