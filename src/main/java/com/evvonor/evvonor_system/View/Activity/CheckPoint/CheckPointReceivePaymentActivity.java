/*
 * Collects the payment for a checkpoint and submits it. On start it parses the shared
 * StaticData.CheckPoint JSON into a request model and shows the totals in that model's currency.
 * Tapping either currency label sends the shipment ids to collectMoney, and the reply resets the
 * total, currency and buy-in rate on both the model and the screen. Choosing a gateway and an
 * image fills in more model fields. Submitting checks the typed amount against the shown total,
 * adds the device location when one is available, and sends the model to check_point. On success
 * it opens the completion screen, whose "finish" value is then passed back to this screen's
 * caller.
 */
package com.evvonor.evvonor_system.View.Activity.CheckPoint;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.evvonor.evvonor_system.API.ApiAccess;
import com.evvonor.evvonor_system.API.ParamsModel.ParamsCheckPointModel;
import com.evvonor.evvonor_system.API.ParamsModel.ParamsCollectMoney;
import com.evvonor.evvonor_system.Custom.AppUtil;
import com.evvonor.evvonor_system.Custom.CameraHelper;
import com.evvonor.evvonor_system.Custom.StaticData;
import com.evvonor.evvonor_system.Interface.OnResponse;
import com.evvonor.evvonor_system.Local.PrepareData;
import com.evvonor.evvonor_system.Model.Authentication.Function_params;
import com.evvonor.evvonor_system.Model.checkPoint.CheckPointModel;
import com.evvonor.evvonor_system.R;
import com.evvonor.evvonor_system.View.Activity.BaseActivity;
import com.evvonor.evvonor_system.View.Activity.Booking.ChooseCurrencyActivity;
import com.evvonor.evvonor_system.View.Activity.Booking.ChoosePaymentGateWayActivity;
import com.evvonor.evvonor_system.View.Activity.POD.FreightTransactionActivity;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class CheckPointReceivePaymentActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout lnBack;
    private TextView txtTitle;

    private Button btnUpdateCheckPoint;
    private Function_params function_params;

    private TextView txtTotalAmount;
    private TextView txtTotalAmountCurrency;
    private EditText edtCollectAmount;
    private TextView txtCollectAmountCurrency;
    private EditText edtReferenceRemark;
    private EditText edtCollectAmountRemark;
    private TextView txtBuyInRate;
    private TextView txtBuyInRateCurrency;
    /**
     * Loading dialog created once by AppUtil.showAlert; shown while a request runs, and dismissed
     * in each response callback or when location permission is missing.
     */
    private Dialog builder;
    private LinearLayout lnShipmentCOD;
    private TextView txtCodValue;
    private TextView txtFrightValue;
    private ImageView imgShowMoney;
    /**
     * Request body for check_point, parsed from StaticData.CheckPoint; its shipment list also
     * supplies the ids for collectMoney and receives the per-shipment error titles from a failed
     * check_point reply.
     */
    private ParamsCheckPointModel model;
    private LinearLayout lnConfirmAmount;
    private CheckBox cbConfirmPaymentReceived;
    private Button btnUploadImage;
    private ImageView imgUploadPhoto;
    private LinearLayout lnTransaction;
    private TextView txtTransaction;
    /**
     * Numeric total kept alongside txtTotalAmount, which holds only formatted text; it is updated
     * with the model's total and sent as the received amount.
     */
    private double total;
    private FusedLocationProviderClient fusedLocationClient;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_point_receive_payment);
        initUI();
        initEvent();
    }

    private void initUI() {
        txtTitle = findViewById(R.id.txtTitle);
        lnBack = findViewById(R.id.lnBack);
        btnUpdateCheckPoint = findViewById(R.id.btnUpdateCheckPoint);
        txtTotalAmount = findViewById(R.id.txtTotalAmount);
        txtTotalAmountCurrency = findViewById(R.id.txtTotalAmountCurrency);
        txtCollectAmountCurrency = findViewById(R.id.txtCollectAmountCurrency);
        edtCollectAmount = findViewById(R.id.edtCollectAmount);
        edtCollectAmountRemark = findViewById(R.id.edtCollectAmountRemark);
        lnTransaction = findViewById(R.id.lnTransaction);
        txtTransaction = findViewById(R.id.txtTransaction);
        edtReferenceRemark = findViewById(R.id.edtReferenceRemark);
        btnUploadImage = findViewById(R.id.btnUploadImage);
        imgUploadPhoto = findViewById(R.id.imgUploadPhoto);
        txtBuyInRateCurrency = findViewById(R.id.txtBuyInRateCurrency);
        txtBuyInRate = findViewById(R.id.txtBuyInRate);
        cbConfirmPaymentReceived = findViewById(R.id.cbConfirmPaymentReceived);
        lnConfirmAmount = findViewById(R.id.lnConfirmAmount);
        lnShipmentCOD = findViewById(R.id.lnShipmentCOD);
        txtCodValue = findViewById(R.id.txtCodValue);
        txtFrightValue = findViewById(R.id.txtFrightValue);
        imgShowMoney = findViewById(R.id.imgShowMoney);
        builder = AppUtil.showAlert(this);
    }
    private void initEvent() {
        txtTitle.setText(getResources().getString(R.string.check_point_received_paymen));
        // Parsed from the "function_params" intent extra; its checkpoint id and summary payment
        // status are read here and copied into every request this screen sends.
        function_params = PrepareData.function_params(getIntent().getStringExtra("function_params"));
        btnUpdateCheckPoint.setOnClickListener(this);
        lnBack.setOnClickListener(this);
        txtTotalAmountCurrency.setOnClickListener(this);
        txtCollectAmountCurrency.setOnClickListener(this);
        lnTransaction.setOnClickListener(this);
        btnUploadImage.setOnClickListener(this);
        imgShowMoney.setOnClickListener(this);
        imgUploadPhoto.setOnClickListener(this);
        // Only checkpoint id 202019 makes the COD/freight breakdown visible; for other ids it
        // keeps the visibility set in the layout.
        if (function_params.getShipment_checkpoint_id() == 202019) {
            lnShipmentCOD.setVisibility(View.VISIBLE);
        }
        // The same fields are rendered again from onCollectMooney after a currency change, so
        // changes to what is shown here usually belong there too.
        model = PrepareData.paramsCheckPointModel(StaticData.CheckPoint);
        txtTotalAmount.setText(AppUtil.convertDouble(model.getTotal_amount()) + "");
        total = model.getTotal_amount();
        txtTotalAmountCurrency.setText(model.getReceived_payment_currency_code() + "");
        txtCollectAmountCurrency.setText(model.getReceived_payment_currency_code() + "");
        txtBuyInRate.setText(model.getBuy_in_rate() + "");
        txtBuyInRateCurrency.setText(model.getReceived_payment_currency_code() + "");
        txtFrightValue.setText(AppUtil.convertDouble(model.getFright_value()) + " " + model.getReceived_payment_currency_code());
        txtCodValue.setText(model.getCod_value() + " " + model.getReceived_payment_currency_code());

        // Unchecking hides the confirm section and clears the amount, both remarks and the gateway
        // title, so the submit checks fail until they are entered again.
        cbConfirmPaymentReceived.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked == true) {
                    lnConfirmAmount.setVisibility(View.VISIBLE);
                } else {
                    lnConfirmAmount.setVisibility(View.GONE);
                    edtCollectAmount.setText("");
                    edtReferenceRemark.setText("");
                    edtCollectAmountRemark.setText("");
                    txtTransaction.setText("");

                }
            }
        });

    }

    private OnResponse onResponseListener = new OnResponse() {
        @Override
        public void onResponded(boolean result, String json) {
            // The reply is parsed before result is checked, but model1 is only read in the success
            // branch.
            CheckPointModel model1 = PrepareData.checkPointModel(json);
            builder.dismiss();
            if (result) {
                if (model1.isSuccess() == true) {
                    // Request code 10 routes the completion screen's result back through
                    // onActivityResult, which forwards it and closes this screen.
                    startActivityForResult(new Intent(CheckPointReceivePaymentActivity.this, CompleteCheckPointActivity.class), 10);
                } else {
                    AppUtil.showAlert(CheckPointReceivePaymentActivity.this, "", model1.getErrors().getError_message() + "");
                    // Copy the server's per-shipment error messages onto the matching shipments
                    for (int j = 0; j < model1.getPayload().getData().getData().size(); j++) {
                        for (int i = 0; i < model.getShipment().size(); i++) {
                            // Matches by shipment id; for example, a reply entry for shipment 7
                            // sets the error title on the model's shipment 7, and shipments absent
                            // from the reply keep their old title.
                            if (model.getShipment().get(i).getShipment_id() == model1.getPayload().getData().getData().get(j).getShipment_id()) {
                                // A null server message is stored as "" rather than null.
                                model.getShipment().get(i).setError_title( model1.getPayload().getData().getData().get(j).getError_message() == null ? "" : model1.getPayload().getData().getData().get(j).getError_message());
                            }
                        }


                    }
                }
            } else {
                AppUtil.showAlert(CheckPointReceivePaymentActivity.this, "", json + "");
            }

        }
    };
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lnBack:
                onBackPressed();
                break;
            case R.id.btnUpdateCheckPoint:
                // Checks run in order: amount entered, amount equals total, gateway chosen; only
                // the first one that fails shows its toast.
                if (edtCollectAmount.getText().toString().isEmpty()) {
                    Toast.makeText(this, getResources().getString(R.string.please_collect_amount), Toast.LENGTH_SHORT).show();
                } else if (Double.parseDouble(edtCollectAmount.getText().toString()) != Double.parseDouble(txtTotalAmount.getText().toString())) {

                    Toast.makeText(this, getResources().getString(R.string.collected_amount_not_equals_total_amount), Toast.LENGTH_SHORT).show();
                } else if (txtTransaction.getText().toString().isEmpty()) {
                    Toast.makeText(this, getResources().getString(R.string.please_choose_payment_geteway), Toast.LENGTH_SHORT).show();
                } else {
                    // These two checks only show a toast; the submission below continues either
                    // way.
                    if (edtReferenceRemark.getText().toString().isEmpty()) {
                        Toast.makeText(this, "Please enter reference remake", Toast.LENGTH_SHORT).show();
                    }
                    if (edtCollectAmountRemark.getText().toString().isEmpty()) {
                        Toast.makeText(this, "Please enter collect amount remark", Toast.LENGTH_SHORT).show();
                    }

                    // Shown before the permission check, so the no-permission branch has to
                    // dismiss it again.
                    builder.show();
                    // Either fine or coarse permission is enough; with neither, both are requested
                    // under code 0 and this tap returns without sending anything.
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        builder.dismiss();
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 0);
                        return;
                    }
                    final boolean[] check_point = {false};
                    // The typed amount has just been checked equal to the total, so the numeric
                    // total is sent rather than re-parsing the field.
                    model.setReceived_payment_amount(total);
                    model.setReceived_payment_transaction_reference(edtReferenceRemark.getText().toString());
                    model.setReceived_payment_transaction_remark(edtCollectAmountRemark.getText().toString());
                    model.setSummary_payment_status(function_params.getSummary_payment_status());
                    fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
                    // getLastLocation can succeed with a null location, so the success listener
                    // handles both outcomes, and the request is sent whichever listener runs.
                    fusedLocationClient.getLastLocation()
                            .addOnSuccessListener(this, new OnSuccessListener<Location>() {
                                @Override
                                public void onSuccess(Location location) {
                                    check_point[0] = true;
                                    // With a location the coordinates are overwritten; with none,
                                    // the model keeps whatever coordinates it already held from
                                    // the parsed JSON.
                                    if (location != null) {
                                        model.setMap_latitude(location.getLatitude());
                                        model.setMap_longitude(location.getLongitude());
                                        ApiAccess.getInstance(CheckPointReceivePaymentActivity.this).getClAirDataService().check_point(onResponseListener, model);
                                    } else {
                                        ApiAccess.getInstance(CheckPointReceivePaymentActivity.this).getClAirDataService().check_point(onResponseListener, model);
                                    }
                                }
                            })
                            .addOnFailureListener(this, new OnFailureListener() {
                                @Override
                                public void onFailure(Exception e) {
                                    check_point[0] = true;
                                    ApiAccess.getInstance(CheckPointReceivePaymentActivity.this).getClAirDataService().check_point(onResponseListener, model);
                                }
                            });
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            check_point[0] = false;

                        }
                    }, 5000);

                }
                break;
            // Both currency labels open the same picker; codes 1 and 2 are handled identically in
            // onActivityResult.
            case R.id.txtCollectAmountCurrency:
                startActivityForResult(new Intent(CheckPointReceivePaymentActivity.this, ChooseCurrencyActivity.class), 2);
                break;
            case R.id.txtTotalAmountCurrency:
                startActivityForResult(new Intent(CheckPointReceivePaymentActivity.this, ChooseCurrencyActivity.class), 1);
                break;
            case R.id.lnTransaction:
                startActivityForResult(new Intent(CheckPointReceivePaymentActivity.this, ChoosePaymentGateWayActivity.class), 3);
                break;
            case R.id.btnUploadImage:
                getGalleryPhoto();
                break;
            case R.id.imgUploadPhoto:
                getGalleryPhoto();
                break;
            case R.id.imgShowMoney:
                // Passes this screen's own "summary_payment" extra through unchanged.
                startActivity(new Intent(this, FreightTransactionActivity.class).putExtra("summary_payment", getIntent().getStringExtra("summary_payment")));
                break;
        }
    }
    /**
     * The picked image comes back under request code 1889 in onActivityResult.
     */
    private void getGalleryPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, 1889);
    }

    private OnResponse onCollectMooney = new OnResponse() {
        @Override
        public void onResponded(boolean result, String json) {
            CheckPointModel model1 = PrepareData.checkPointModel(json);
            builder.dismiss();
            if (result) {
                if (model1.isSuccess() == true) {
                    // Total is freight plus COD from the reply; for example, freight 100 and COD
                    // 25 give a total of 125 in the freight currency.
                    model.setTotal_amount(model1.getPayload().getData().getSummary_payment().getTotal_freight_value() + model1.getPayload().getData().getSummary_payment().getTotal_cod_value());
                    // Currency id, code and buy-in rate all come from the freight currency, so the
                    // COD value is shown with that same code.
                    model.setReceived_payment_currency_id(model1.getPayload().getData().getSummary_payment().getFreight_currency().getCurrency_id());
                    model.setReceived_payment_currency_code(model1.getPayload().getData().getSummary_payment().getFreight_currency().getCurrency_code());
                    model.setBuy_in_rate(model1.getPayload().getData().getSummary_payment().getFreight_currency().getBuy_in_rate());
                    txtFrightValue.setText(AppUtil.convertDouble(model1.getPayload().getData().getSummary_payment().getTotal_freight_value()) + " " + model.getReceived_payment_currency_code());
                    txtCodValue.setText(model1.getPayload().getData().getSummary_payment().getTotal_cod_value() + " " + model.getReceived_payment_currency_code());

                    txtTotalAmount.setText(AppUtil.convertDouble(model.getTotal_amount()) + "");
                    total = model.getTotal_amount();
                    txtTotalAmountCurrency.setText(model.getReceived_payment_currency_code() + "");
                    txtCollectAmountCurrency.setText(model.getReceived_payment_currency_code() + "");
                    txtBuyInRate.setText(model.getBuy_in_rate() + "");
                    txtBuyInRateCurrency.setText(model.getReceived_payment_currency_code() + "");
                } else {
                    AppUtil.showAlert(CheckPointReceivePaymentActivity.this, "", model1.getErrors().getError_message() + "");
                }
            } else {
                // On a transport failure the raw json text is shown as the message.
                AppUtil.showAlertErrorMessage(CheckPointReceivePaymentActivity.this, getResources().getString(R.string.payment) + "", json + "");
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Builds a collectMoney request holding only the shipment ids, payment status, checkpoint
        // id and the chosen currency; the reply is handled by onCollectMooney.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            ParamsCollectMoney model1 = new ParamsCollectMoney();
            ArrayList<ParamsCollectMoney.Shipment> shipments = new ArrayList<>();
            for (int i = 0; i < model.getShipment().size(); i++) {
                ParamsCollectMoney.Shipment shipment = new ParamsCollectMoney.Shipment();
                shipment.setShipment_id(model.getShipment().get(i).getShipment_id());
                shipments.add(shipment);
            }
            model1.setSummary_payment_status(function_params.getSummary_payment_status());
            model1.setShipment_checkpoint_id(function_params.getShipment_checkpoint_id());
            // The picker returns the chosen currency under the "currency_code" extra.
            model1.setBase_currency(data.getStringExtra("currency_code"));
            model1.setShipment(shipments);

            builder.show();
            ApiAccess.getInstance(this).getClAirDataService().collectMoney(onCollectMooney, model1);

        }
        // Handled exactly like code 1, so changing either currency label changes the currency for
        // every amount on the screen.
        if (requestCode == 2 && resultCode == RESULT_OK) {


            ParamsCollectMoney model1 = new ParamsCollectMoney();
            ArrayList<ParamsCollectMoney.Shipment> shipments = new ArrayList<>();
            for (int i = 0; i < model.getShipment().size(); i++) {
                ParamsCollectMoney.Shipment shipment = new ParamsCollectMoney.Shipment();
                shipment.setShipment_id(model.getShipment().get(i).getShipment_id());
                shipments.add(shipment);
            }
            model1.setSummary_payment_status(function_params.getSummary_payment_status());
            model1.setShipment_checkpoint_id(function_params.getShipment_checkpoint_id());
            model1.setBase_currency(data.getStringExtra("currency_code"));
            model1.setShipment(shipments);

            builder.show();
            ApiAccess.getInstance(this).getClAirDataService().collectMoney(onCollectMooney, model1);

        }
        if (requestCode == 3 && resultCode == RESULT_OK) {
            // A missing gateway id becomes 0.
            model.setCompany_payment_gateway_id(data.getIntExtra("payment_gateway_id", 0));
            txtTransaction.setText(data.getStringExtra("payment_gateway_title"));
            // Gateways 1 and 4 fill both remarks with preset texts; any other gateway clears both
            // fields for manual entry.
            if (data.getIntExtra("payment_gateway_id", 0) == 1) {
                edtReferenceRemark.setText(getResources().getString(R.string.db_cash));
                edtCollectAmountRemark.setText("CASH");
            } else if (data.getIntExtra("payment_gateway_id", 0) == 4) {
                edtReferenceRemark.setText("100FT");
                edtCollectAmountRemark.setText("ABA");
            }else {
                edtReferenceRemark.setText("");
                edtCollectAmountRemark.setText("");
            }
        }else if(requestCode == 10 && resultCode == RESULT_OK){
            Intent returnIntent = new Intent();
            returnIntent.putExtra("finish", data.getIntExtra("finish", 1));
            setResult(RESULT_OK, returnIntent);
            finish();
        }
        if (requestCode == 1889 && resultCode == RESULT_OK) {
            try {
                final Uri imageUri = data.getData();
                final InputStream imageStream = getContentResolver().openInputStream(imageUri);
                final Bitmap selectedImage = BitmapFactory.decodeStream(imageStream);
                imageStream.close();

                imgUploadPhoto.setImageBitmap(selectedImage);
                // The JPEG is stored as a data URI ("data:image/jpeg;base64," plus the encoded
                // text) on the model, so it is sent with the next check_point request.
                model.setReceived_payment_image_base64("data:image/jpeg;base64,"+CameraHelper.encodeToBase64(selectedImage, Bitmap.CompressFormat.JPEG));

            } catch (FileNotFoundException e) {
                e.printStackTrace();
                // The toast only appears when the URI cannot be opened; other IO errors are only
                // logged.
                Toast.makeText(this, "Could not load image", Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }
}
