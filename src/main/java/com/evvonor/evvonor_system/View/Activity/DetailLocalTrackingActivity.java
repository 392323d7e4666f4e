/*
 * Shows the full details of one waybill taken from the tracking results held in the static
 * DataUse.findTrackingNumberModels, which must already be filled before this screen opens.
 * onCreate reads the list position from the launching intent. initUI binds every label and sets up
 * the toolbar. initEvent then copies the fields of that one waybill into the labels, turning
 * numbers into text with unit suffixes and joining address parts with commas. Some nested objects,
 * such as transfer type, payment method and the districts, are checked for null and shown as empty
 * text, while the rest are read directly.
 */
package com.evvonor.evvonor_system.View.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.evvonor.evvonor_system.R;

import static com.evvonor.evvonor_system.API.DataUse.DataUse.findTrackingNumberModels;

public class DetailLocalTrackingActivity extends BaseActivity implements View.OnClickListener{
    private Toolbar toolbar;
    private ImageView btnPrint;
    private TextView txt_title,txt_receiverName,txt_waybillID,txt_actual,txt_COD,txt_product,txt_senderName,txt_senderPhone,txt_senderEmail;
    private TextView txt_receiverPhone, txt_receiverEmail, txt_receiverDelivery, txt_receiverZipeCode;
    private TextView txt_senderAddress,txt_senderPickup, txt_senderZipeCode,txt_paymentType,txt_receiverAddress;
    private TextView txtPrice,txtRemarkProblem,txtPayment;
    private TextView txtDeclareValue, txtPackageType, txtDimension, txtTransferTypes, txtVolumeAndWeight;
    private TextView txtCustomerName,txtChargeableWeight,txtComodity,txtTransferType,txtCreateDate,txtCreateBy,txtOperationBranch,txtRoute;
    /**
     * Position of the shown waybill in the tracking result's data list; every read in initEvent
     * indexes the list with it.
     */
    private int index;
    private Bundle extras;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_local_tracking);
        // The launching intent must carry extras; getInt returns 0 when the "item" key is absent,
        // so the first waybill is shown in that case.
        extras = getIntent().getExtras();
        index = extras.getInt("item");
        initUI();
        // initUI must run first, because initEvent writes into the views it looks up.
        initEvent();
    }

    private void initUI() {
        toolbar = findViewById(R.id.toolbar);
        btnPrint = findViewById(R.id.btnPrint);

        txt_title = findViewById(R.id.txt_title);
        txt_actual = findViewById(R.id.txt_actualWeight);
        txt_COD = findViewById(R.id.txt_COD);
        txt_product = findViewById(R.id.txt_Product);

        txt_paymentType = findViewById(R.id.txt_paymentType);
        txtDeclareValue = findViewById(R.id.txtDeclareValue);
        txtPackageType = findViewById(R.id.txtPackageType);
        txtDimension = findViewById(R.id.txtDimension);
        txtVolumeAndWeight = findViewById(R.id.txtVolumeWeight);
        txtTransferTypes = findViewById(R.id.txtTransferTypes);
        txtRoute = findViewById(R.id.txtRoute);

        txtCustomerName = findViewById(R.id.txtCustomerName);
        txtComodity = findViewById(R.id.txtCommodityType);
        txtChargeableWeight = findViewById(R.id.txtChargeableWeight);
        txtTransferType = findViewById(R.id.txtTransferType);
        txtCreateDate = findViewById(R.id.txtCreateDate);
        txtCreateBy = findViewById(R.id.txtCreateBy);
        txtOperationBranch = findViewById(R.id.txtOperationBranch);

        txt_senderAddress = findViewById(R.id.txt_senderAddress);
        txt_senderName = findViewById(R.id.txt_senderName);
        txt_senderPhone = findViewById(R.id.txt_senderPhone);
        txt_senderEmail = findViewById(R.id.txt_senderEmail);
        txt_senderPickup = findViewById(R.id.txt_senderPickup);
        txt_senderZipeCode = findViewById(R.id.txt_senderZipCode);

        txt_receiverAddress = findViewById(R.id.txt_receiverAddress);
        txt_receiverName = findViewById(R.id.txt_receiverName);
        txt_receiverPhone = findViewById(R.id.txt_receiverPhone);
        txt_receiverEmail = findViewById(R.id.txt_receiverEmail);
        txt_receiverDelivery = findViewById(R.id.txt_receiverDelivery);
        txt_receiverZipeCode = findViewById(R.id.txt_receiverZipCode);

        txt_waybillID = findViewById(R.id.txt_waybillID);
        txtPrice = findViewById(R.id.txtPrice);
        txtRemarkProblem = findViewById(R.id.txtRemarkProblem);
        txtPayment = findViewById(R.id.txtPayment);



        toolbar = findViewById(R.id.toolbar);
        // The title goes into the layout's own TextView, and the toolbar is then installed as the
        // action bar with an up arrow.
        txt_title.setText("Local detail");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    private void initEvent() {
        findTrackingNumberModels.getPayload().getWaybill().getData().get(index);
        // Status 3 makes the COD label visible; for any other status the label keeps the
        // visibility set in the layout, though its text is still filled below.
        if (findTrackingNumberModels.getPayload().getWaybill().getData().get(index).getShipment_status() == 3) {
            txt_COD.setVisibility(View.VISIBLE);
        }
        txtCustomerName.setText(findTrackingNumberModels.getPayload().getWaybill().getData().get(index).getSender_name());
        // The chargeable-weight label is filled from the actual weight, with " Kg" appended to its
        // string form.
        txtChargeableWeight.setText(findTrackingNumberModels.getPayload().getWaybill().getData().get(index).getActual_weight()+" Kg");
        // Commodity and created-by are read without a null check, so the waybill must carry both.
        txtComodity.setText(findTrackingNumberModels.getPayload().getWaybill().getData().get(index).getCommodity().getCommodity_name());
        // A missing transfer service type shows as empty text; the same value also fills
        // txtTransferTypes below.
        txtTransferType.setText(findTrackingNumberModels.getPayload().getWaybill().getData().get(index).getTransfer_service_type() == null ? "" : findTrackingNumberModels.getPayload().getWaybill().getData().get(index).getTransfer_service_type().getTransfer_service_type_name());
        txtCreateDate.setText(findTrackingNumberModels.getPayload().getWaybill().getData().get(index).getCreated_at_local());
        txtCreateBy.setText(findTrackingNumberModels.getPayload().getWaybill().getData().get(index).getCreated_by().getUser_fullname());
        // Concatenating with "" hands setText a String; a bare int argument would instead pick the
        // resource-id overload.
        txtDeclareValue.setText(findTrackingNumberModels.getPayload().getWaybill().getData().get(index).getDeclare_value()+"");
        txtPackageType.setText(findTrackingNumberModels.getPayload().getWaybill().getData().get(index).getPackage_type()+"");
        // Dimensions are joined in height, width, length order, so values printing as 10, 20 and
        // 30 give "10 x 20 x 30".
        txtDimension.setText(findTrackingNumberModels.getPayload().getWaybill().getData().get(index).getPackage_height()+" x "
                             +findTrackingNumberModels.getPayload().getWaybill().getData().get(index).getPackage_width()+" x "
                             +findTrackingNumberModels.getPayload().getWaybill().getData().get(index).getPackage_length());
        // The volume gets a "cm3 |" suffix and the actual weight follows with no unit, so a volume
        // printing as 6000 and a weight of 2 give "6000cm3 |2".
        txtVolumeAndWeight.setText(findTrackingNumberModels.getPayload().getWaybill().getData().get(index).getPackage_volume()+"cm3 |"+findTrackingNumberModels.getPayload().getWaybill().getData().get(index).getActual_weight());
        txtTransferTypes.setText(findTrackingNumberModels.getPayload().getWaybill().getData().get(index).getTransfer_service_type() == null ? "" : findTrackingNumberModels.getPayload().getWaybill().getData().get(index).getTransfer_service_type().getTransfer_service_type_name());


        txt_waybillID.setText(findTrackingNumberModels.getPayload().getWaybill().getData().get(index).getWaybill_tracking_number());
        txt_actual.setText(findTrackingNumberModels.getPayload().getWaybill().getData().get(index).getActual_weight() + " kg");
        // The COD amount and its currency code are joined by a single space, for example "50 USD".
        txt_COD.setText(findTrackingNumberModels.getPayload().getWaybill().getData().get(index).getCod_value() + " " + findTrackingNumberModels.getPayload().getWaybill().getData().get(index).getCod_value_currency_code());
        txt_product.setText(findTrackingNumberModels.getPayload().getWaybill().getData().get(index).getCommodity().getCommodity_name());
        // The label's existing text from the layout is kept as a prefix and the payment method
        // name is appended, so a second call would append the name again; a missing method appends
        // nothing.
        txt_paymentType.setText("" + txt_paymentType.getText() + "" + (findTrackingNumberModels.getPayload().getWaybill().getData().get(index).getPayment_method() == null ? "" : findTrackingNumberModels.getPayload().getWaybill().getData().get(index).getPayment_method().getPayment_method_name()));
        // Only the sender district is null-checked. Without it the address is empty; with it,
        // district, province and country are joined by commas with no spaces, so province and
        // country must then be present.
        txt_senderAddress.setText(findTrackingNumberModels.getPayload().getWaybill().getData().get(index).getSender_district() == null ? "" : findTrackingNumberModels.getPayload().getWaybill().getData().get(index).getSender_district().getDistrict_name() + "," + findTrackingNumberModels.getPayload().getWaybill().getData().get(index).getSender_province().getProvince_name() + "," + findTrackingNumberModels.getPayload().getWaybill().getData().get(index).getSender_country().getCountry_name());
        txt_senderName.setText(findTrackingNumberModels.getPayload().getWaybill().getData().get(index).getSender_name());
        txt_senderPhone.setText(findTrackingNumberModels.getPayload().getWaybill().getData().get(index).getSender_phone());
        txt_senderEmail.setText(findTrackingNumberModels.getPayload().getWaybill().getData().get(index).getSender_email());
        txt_senderPickup.setText(findTrackingNumberModels.getPayload().getWaybill().getData().get(index).getSender_pickup_address());
        txt_senderZipeCode.setText(findTrackingNumberModels.getPayload().getWaybill().getData().get(index).getSender_postal_code());

        // Each receiver part is guarded: a missing district empties the whole address, while a
        // missing province or country leaves an empty segment, for example "District,,Country".
        txt_receiverAddress.setText(findTrackingNumberModels.getPayload().getWaybill().getData().get(index).getReceiver_district() == null ? "" : findTrackingNumberModels.getPayload().getWaybill().getData().get(index).getReceiver_district().getDistrict_name() + "," + (findTrackingNumberModels.getPayload().getWaybill().getData().get(index).getReceiver_province() == null ? "" : findTrackingNumberModels.getPayload().getWaybill().getData().get(index).getReceiver_province().getProvince_name()) + "," + (findTrackingNumberModels.getPayload().getWaybill().getData().get(index).getReceiver_country() == null ? "" : findTrackingNumberModels.getPayload().getWaybill().getData().get(index).getReceiver_country().getCountry_name()));
        txt_receiverName.setText(findTrackingNumberModels.getPayload().getWaybill().getData().get(index).getReceiver_name());
        txt_receiverPhone.setText(findTrackingNumberModels.getPayload().getWaybill().getData().get(index).getReceiver_phone());
        txt_receiverEmail.setText(findTrackingNumberModels.getPayload().getWaybill().getData().get(index).getReceiver_email());
        txt_receiverDelivery.setText(findTrackingNumberModels.getPayload().getWaybill().getData().get(index).getReceiver_delivery_address());
        txt_receiverZipeCode.setText(findTrackingNumberModels.getPayload().getWaybill().getData().get(index).getReceiver_postal_code());
        // The same payment method name as the payment-type label, but without the layout prefix.
        txtPayment.setText(findTrackingNumberModels.getPayload().getWaybill().getData().get(index).getPayment_method() != null ? findTrackingNumberModels.getPayload().getWaybill().getData().get(index).getPayment_method().getPayment_method_name() : "");
        // The price always gets a fixed " USD" suffix, whatever the COD currency code is.
        txtPrice.setText(findTrackingNumberModels.getPayload().getWaybill().getData().get(index).getPrice()+" USD");
        btnPrint.setOnClickListener(this);

    }

    /**
     * Handles taps on btnPrint, the only view registered with this listener.
     */
    @Override
    public void onClick(View v) {
        v.getId();
    }

}
