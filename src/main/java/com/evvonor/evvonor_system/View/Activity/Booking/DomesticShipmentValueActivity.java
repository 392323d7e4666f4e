/*
 * Collects the size, weight, value and photo details of a domestic shipment, fills them into the
 * ParamCreateShipment parsed from the launching intent, and hands it on to
 * DomesticPaymentActivity. onCreate parses the shipment and binds the views, sets currency
 * defaults and listeners, then pre-fills the shipping method and commodity from
 * StaticData.short_booking. Each edit to a dimension or the actual weight reruns onTextChange,
 * which keeps chargeable_kg and chargeable_cbm current for onNext to read. Picker screens and the
 * camera report back through onActivityResult, keyed by request code. Photos build up in the
 * strings list, which always ends with one empty placeholder entry.
 */
package com.evvonor.evvonor_system.View.Activity.Booking;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.evvonor.evvonor_system.API.ParamsModel.ParamCreateShipment;
import com.evvonor.evvonor_system.API.ParamsModel.ParamsWarehouseBooking;
import com.evvonor.evvonor_system.API.ParamsModel.Shipment_gallery_image;
import com.evvonor.evvonor_system.API.ResponeModel.ResponseShortBookingModel;
import com.evvonor.evvonor_system.Adapter.ListImageBase64Adapter;
import com.evvonor.evvonor_system.Custom.AppUtil;
import com.evvonor.evvonor_system.Custom.CameraHelper;
import com.evvonor.evvonor_system.Custom.ControllerHelper;
import com.evvonor.evvonor_system.Custom.StaticData;
import com.evvonor.evvonor_system.Interface.OnResponseListener;
import com.evvonor.evvonor_system.Local.PrepareData;
import com.evvonor.evvonor_system.Model.Authentication.LoginModel;
import com.evvonor.evvonor_system.R;
import com.evvonor.evvonor_system.View.Activity.BaseActivity;
import com.evvonor.evvonor_system.View.Activity.ChooseCommodityActivity;
import com.evvonor.evvonor_system.View.Activity.WarehouseOperation.PiecesDetailActivity;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Activity that listens for its own clicks and for text edits on the dimension and weight fields;
 * the single TextWatcher implementation serves all four fields.
 */
public class DomesticShipmentValueActivity extends BaseActivity implements View.OnClickListener, TextWatcher {
    private TextView txtCommodity;
    private LinearLayout lnChooseShippingMethod;
    private SegmentedGroup smChooseMethod;
    private Button btnNext;
    private TextView txtValueKG;
    private TextView txtValueCBM;
    private TextView txtDeclareValueCurrency;
    private TextView txtMinimumChargeable;
    private TextView txtChargeableType;
    private TextView txtCODCurrency;
    private LinearLayout lnChooseCommodity;
    private EditText edtDeclareValue;
    private EditText edtCODValue;
    private EditText edtCommodityRemark;
    private EditText edtSHCode;
    private EditText edtActualWeight;
    private EditText edtPiece;
    private EditText edtLength;
    private EditText edtWidth;
    private EditText edtHeight;
    private RadioButton rb1;
    private RadioButton rb2;
    private EditText txtChargeableWeight;
    private TextView txtShippingMethod;
    private CheckBox cbFragile;
    private ImageView btnAddPhoto;
    private LinearLayout lnBack;
    private LinearLayout lnChooseIncoterm;
    private TextView txtIncoterm;
    private ParamCreateShipment createShipment;
    /**
     * Parsed once, when the activity is constructed, from the login JSON in StaticData; the
     * currency defaults and the chargeable-weight permission are read from it.
     */
    private LoginModel loginModel = PrepareData.loginModel(StaticData.DataLogin);
    /**
     * 1 means the chargeable figure is in KG, 2 means it is in CBM; the radio group listener keeps
     * it in step with rb1 and rb2.
     */
    private int chooseOption = 1;
    /**
     * Floors for the chargeable values: onTextChange never produces a chargeable_kg below 1 or a
     * chargeable_cbm below 0.2.
     */
    private double minimum_kg = 1;
    private double minimum_cbm = 0.2;
    /**
     * Written by onTextChange and read by onNext, so they hold the values for the last edit.
     */
    private double chargeable_kg = 0;
    private double chargeable_cbm = 0;
    private RecyclerView rclListImage;
    private TextView txtTitle;
    /**
     * Base64 data URIs of the photos, newest first, followed by one empty string that the adapter
     * shows as the add slot.
     */
    private ArrayList<String> strings = new ArrayList<>();
    private ListImageBase64Adapter adapter = new ListImageBase64Adapter();
    private EditText edtLocalTracking;
    private LinearLayout lnCommodityRemark;
    private ImageView imgPieces;
    private LinearLayout lnCOD;
    /**
     * Per-piece details; onNext and the pieces button resize it to the count typed in edtPiece,
     * and request 6 replaces it with the list edited in PiecesDetailActivity.
     */
    private ArrayList<ParamsWarehouseBooking.Shipment_piece>shipment_pieces=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initEvent and onPrepareDate both use createShipment, which initUI parses, so the three
        // calls must stay in this order.
        setContentView(R.layout.activity_domestic_shipment_value);
        initUI();
        initEvent();
        onPrepareDate();
        // Restoring after initEvent matters: initEvent assigns a default destination, and this
        // line replaces it with the photo file saved before the activity was recreated, so a
        // pending camera result still finds its file.
        destination = CameraHelper.restoredPhotoFile(savedInstanceState, destination);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the camera target file across recreation, since the camera app may return after
        // this activity has been destroyed.
        CameraHelper.savePhotoFile(outState, destination);
    }


    private void initUI() {
        // The shipment built on the previous screen arrives as JSON in the "data" extra and is
        // mutated here until onNext sends it on.
        createShipment = PrepareData.create_shipment(getIntent().getStringExtra("data"));
        txtCommodity = findViewById(R.id.txtCommodity);
        lnChooseShippingMethod = findViewById(R.id.lnChooseShippingMethod);
        smChooseMethod = findViewById(R.id.smChooseMethod);
        btnNext = findViewById(R.id.btnNext);
        txtValueKG = findViewById(R.id.txtValueKG);
        txtValueCBM = findViewById(R.id.txtValueCBM);
        txtDeclareValueCurrency = findViewById(R.id.txtDeclareValueCurrency);
        txtMinimumChargeable = findViewById(R.id.txtMinimumChargeable);
        txtChargeableType = findViewById(R.id.txtChargeableType);
        txtCODCurrency = findViewById(R.id.txtCODCurrency);
        edtDeclareValue = findViewById(R.id.edtDeclareValue);
        edtCODValue = findViewById(R.id.edtCODValue);
        edtCommodityRemark = findViewById(R.id.edtCommodityRemark);
        edtSHCode = findViewById(R.id.edtSHCode);
        edtActualWeight = findViewById(R.id.edtActualWeight);
        edtPiece = findViewById(R.id.edtPiece);
        edtLength = findViewById(R.id.edtLength);
        edtWidth = findViewById(R.id.edtWidth);
        edtHeight = findViewById(R.id.edtHeight);
        rb1 = findViewById(R.id.rb1);
        rb2 = findViewById(R.id.rb2);
        txtChargeableWeight = findViewById(R.id.txtChargeableWeight);
        btnAddPhoto = findViewById(R.id.btnAddPhoto);
        lnBack = findViewById(R.id.lnBack);
        rclListImage = findViewById(R.id.rclListImage);
        txtTitle = findViewById(R.id.txtTitle);
        lnChooseCommodity = findViewById(R.id.lnChooseCommodity);
        txtShippingMethod = findViewById(R.id.txtShippingMethod);
        cbFragile = findViewById(R.id.cbFragile);
        lnChooseIncoterm = findViewById(R.id.lnChooseIncoterm);
        txtIncoterm = findViewById(R.id.txtIncoterm);
        // Any change to length, width, height or actual weight goes to onTextChanged below, which
        // recomputes the chargeable values.
        edtLength.addTextChangedListener(this);
        edtWidth.addTextChangedListener(this);
        edtHeight.addTextChangedListener(this);
        edtActualWeight.addTextChangedListener(this);
        edtActualWeight.addTextChangedListener(this);
        edtLocalTracking = findViewById(R.id.edtLocalTracking);
        lnCommodityRemark = findViewById(R.id.lnCommodityRemark);
        imgPieces = findViewById(R.id.imgPieces);
        lnCOD=findViewById(R.id.lnCOD);
        // Switching the option updates the minimum label and reruns onTextChange so the chargeable
        // field shows the figure for the new unit.
        smChooseMethod.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb1:
                        chooseOption = 1;
                        txtMinimumChargeable.setText(minimum_kg + " kg");
                        onTextChange();
                        break;
                    case R.id.rb2:
                        chooseOption = 2;
                        txtMinimumChargeable.setText(minimum_cbm + " m3");
                        onTextChange();

                        break;
                }

            }
        });
        // For this service code no incoterm is asked for, and onNext then requires a shipping
        // method.
        if (createShipment.getShipment_service_code().equals("2020002")) {
            lnChooseIncoterm.setVisibility(View.GONE);
        }

    }

    /**
     * Recomputes volumetric weight and volume from the three dimensions, then the chargeable kg
     * and cbm, and shows the one chosen by chooseOption. A dimension that is empty or only "."
     * counts as missing.
     */
    private void onTextChange() {
        double value_kg = 0;
        double value_cbm = 0;

        // With any dimension missing, CBM cannot be computed, so the KG option is forced and the
        // CBM option is locked; checking rb1 when it was not already checked fires the group
        // listener, which re-enters this method.
        if (edtLength.getText().toString().equals("")
                || edtWidth.getText().toString().equals("")
                || edtHeight.getText().toString().equals("")
                || edtLength.getText().toString().equals(".")
                || edtWidth.getText().toString().equals(".")
                || edtHeight.getText().toString().equals(".")) {
            rb1.setChecked(true);
            rb2.setEnabled(false);
        } else {
            rb2.setEnabled(true);
            // Volumetric weight uses a divisor of 5000 and volume a divisor of 1000000 on the same
            // product. Example: 50 x 40 x 30 gives 60000, so 12.0 kg and 0.06 m3.
            value_kg = (Double.parseDouble(edtLength.getText().toString()) * Double.parseDouble(edtWidth.getText().toString()) * Double.parseDouble(edtHeight.getText().toString()) / 5000D);
            value_cbm = (Double.parseDouble(edtLength.getText().toString()) * Double.parseDouble(edtWidth.getText().toString()) * Double.parseDouble(edtHeight.getText().toString()) / 1000000D);
        }
        txtValueKG.setText(value_kg + "");
        txtValueCBM.setText(value_cbm + "");
        // tinh chargeable_weight
        if (edtActualWeight.getText().toString().equals(".")) {
            // A lone "." cannot be parsed, so it becomes "0."; setText fires the watcher again and
            // that second run parses "0." as 0.0 and updates the chargeable values, which this
            // branch skips.
            edtActualWeight.setText("0.");
            edtActualWeight.setSelection(edtActualWeight.length());
        } else {
            double weight = 0;
            if (!edtActualWeight.getText().toString().equals("")) {
                weight = Double.parseDouble(edtActualWeight.getText().toString());
            }
            // The branches pick the largest of volumetric weight, actual weight and minimum_kg.
            // Example: volumetric 12, actual 10 gives 12; volumetric 0.5, actual 0.8 gives the
            // minimum 1.
            if (value_kg >= weight) {
                if (value_kg > minimum_kg) {
                    chargeable_kg = value_kg;
                } else {
                    chargeable_kg = minimum_kg;
                }
            } else if (weight > minimum_kg) {
                chargeable_kg = weight;
            } else {
                chargeable_kg = minimum_kg;
            }
            // luu txt cbm

            if (value_cbm > minimum_cbm) {
                chargeable_cbm = value_cbm;
            } else {
                chargeable_cbm = minimum_cbm;
            }
            if (chooseOption == 1) {
                txtChargeableWeight.setText(chargeable_kg + "");
                txtChargeableType.setText("KG");
            } else if (chooseOption == 2) {
                txtChargeableWeight.setText(chargeable_cbm + "");
                txtChargeableType.setText("CBM");
            }
        }

    }

    /**
     * Sets defaults and listeners once after initUI: both currencies default to the home branch
     * currency of the logged-in user, and the photo grid is seeded with its placeholder.
     */
    private void initEvent() {
        txtTitle.setText(getResources().getString(R.string.create_new_shipment));
        txtDeclareValueCurrency.setText(loginModel.getPayload().getData().getHome_branch().getCurrency().getCurrency_code());
        txtCODCurrency.setText(loginModel.getPayload().getData().getHome_branch().getCurrency().getCurrency_code());
        createShipment.setDeclare_value_currency(loginModel.getPayload().getData().getHome_branch().getCurrency().getCurrency_code());
        createShipment.setCod_currency_value(loginModel.getPayload().getData().getHome_branch().getCurrency().getCurrency_code());
        createShipment.setDeclare_currency_id(loginModel.getPayload().getData().getHome_branch().getCurrency().getCurrency_id());
        createShipment.setCod_value_currency_id(loginModel.getPayload().getData().getHome_branch().getCurrency().getCurrency_id());
        btnNext.setOnClickListener(this);
        btnAddPhoto.setOnClickListener(this);
        lnBack.setOnClickListener(this);
        lnChooseCommodity.setOnClickListener(this);
        lnChooseShippingMethod.setOnClickListener(this);
        txtDeclareValueCurrency.setOnClickListener(this);
        txtCODCurrency.setOnClickListener(this);
        lnChooseIncoterm.setOnClickListener(this);
        imgPieces.setOnClickListener(this);
        LoginModel loginModel = PrepareData.loginModel(StaticData.DataLogin);
        // Users without the modify-chargeable-weight right cannot edit the computed value, so
        // onNext sends exactly what onTextChange produced.
        if (!ControllerHelper.modifyChargeableWeight(loginModel).isCheck()) {
            txtChargeableWeight.setEnabled(false);
        }
        loginModel = PrepareData.loginModel(StaticData.DataLogin);

        // The COD section is hidden for customer type 1; onNext then sends a COD value of 0
        // because the field stays empty.
        if (createShipment.getCustomer_type_id()==1) {
            lnCOD.setVisibility(View.GONE);
        }
        // Default camera target; createImageFile replaces it with a fresh file before each
        // capture.
        destination = new File(Environment.getExternalStorageDirectory(), "CLair_photo.jpg");
        if (createShipment.getShipment_id() == 3) {
            lnChooseIncoterm.setVisibility(View.GONE);

        }

        // The empty entry is the add slot; new photos are inserted at index 0 so it stays last.
        strings.add("");
        rclListImage.setLayoutManager(new GridLayoutManager(this, 3));
        adapter.addItem(onResponseListener, strings);
        rclListImage.setAdapter(adapter);
        // The pieces detail button only appears when more than one piece is entered; an empty
        // field or a count of 0 or 1 hides it.
        edtPiece.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().isEmpty()) {
                    imgPieces.setVisibility(View.GONE);
                } else if (Integer.parseInt(s.toString()) > 1) {
                    imgPieces.setVisibility(View.VISIBLE);
                } else {
                    imgPieces.setVisibility(View.GONE);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Pre-fills shipping method and commodity from the short booking JSON held in StaticData; when
     * it parses to null, the fields stay empty and onNext asks the user to choose them.
     */
    private void onPrepareDate() {
        ResponseShortBookingModel responseShortBookingModel = PrepareData.responseShortBookingModel(StaticData.short_booking);
        Log.e("String ----", "" + StaticData.short_booking);
        if (responseShortBookingModel != null) {
            txtShippingMethod.setText(responseShortBookingModel.getPayload().getData().getShipping_method().getShipping_method_title());
            txtCommodity.setText(responseShortBookingModel.getPayload().getData().getCommodity().getCommodity_title());
            createShipment.setShipping_method_id(responseShortBookingModel.getPayload().getData().getShipping_method().getShipping_method_id());
            createShipment.setShipping_title(responseShortBookingModel.getPayload().getData().getShipping_method().getShipping_method_title());
            createShipment.setCommodity_id(responseShortBookingModel.getPayload().getData().getCommodity().getCommodity_id());
            edtCommodityRemark.setText(responseShortBookingModel.getPayload().getData().getCommodity().getCommodity_title());
        }
    }

    private File destination;

    /**
     * Callback given to the photo adapter; prepare is not read. The size check allows at most
     * three photos, since the list also holds the placeholder.
     */
    private OnResponseListener onResponseListener = new OnResponseListener() {
        @Override
        public void onResponded(boolean prepare) {
            if (strings.size() < 4) {
                onTakePhone();
            }
        }
    };

    /**
     * The camera starts only when all three permission calls return true; because && stops at the
     * first false, later permissions are requested only after earlier ones pass.
     */
    private void onTakePhone() {
        if (AppUtil.askForPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, 7)
                && AppUtil.askForPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 8)
                && AppUtil.askForPermission(this, Manifest.permission.CAMERA, 8)) {
            dispatchTakePictureIntent();
        }
    }

    /**
     * The camera writes the full image to the FileProvider URI rather than returning a thumbnail;
     * the authority string has to match the provider declared for the app, or getUriForFile
     * throws. Result arrives as request 1888.
     */
    private void dispatchTakePictureIntent() {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            //tạo ảnh
            Uri photo = FileProvider.getUriForFile(this, "com.evvonor.evvonor_system.provider", createImageFile());

            // chuyển dữ liệu truyền vào camera rồi lấy về ( hình ảnh vừa chụp )
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    photo);
            startActivityForResult(intent, 1888);

        } catch (IOException e) {
            e.printStackTrace();
            // A failure to create the file is shown in an alert and the camera is not started.
            AppUtil.showAlert(this, "", "" + e.getMessage());
        }
    }

    // tạo file lưu cho camera
    public File createImageFile() throws IOException {
        // The timestamp makes the name prefix distinct per second, and createTempFile adds random
        // characters, so repeated captures do not overwrite each other.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File result = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // Stored in the field so onActivityResult knows which file the camera wrote.
        destination = result;
        return result;
    }

    private void AddImage() {

        // The add-photo button path calls onTakePhone directly, without the photo count check
        // applied in onResponseListener.
        onTakePhone();
    }

    @Override
    public void onClick(View v) {
        // Request codes: 0 payment, 1 shipping method, 2 commodity, 3 declare currency, 4 COD
        // currency, 5 incoterm, 6 pieces; onActivityResult dispatches on the same numbers.
        switch (v.getId()) {
            case R.id.btnAddPhoto:
                AddImage();
                break;
            case R.id.btnNext:
                onNext();
                break;
            case R.id.lnBack:
                onBackPressed();
                break;
            case R.id.lnChooseCommodity:
                startActivityForResult(new Intent(this, ChooseCommodityActivity.class), 2);
                break;
            case R.id.lnChooseShippingMethod:
                startActivityForResult(new Intent(this, ShippingMethodActivity.class), 1);
                break;
            case R.id.txtDeclareValueCurrency:
                startActivityForResult(new Intent(this, ChooseCurrencyActivity.class), 3);
                break;
            case R.id.txtCODCurrency:
                startActivityForResult(new Intent(this, ChooseCurrencyActivity.class), 4);
                break;
            case R.id.lnChooseIncoterm:
                startActivityForResult(new Intent(this, ChooseIncotermActivity.class), 5);
                break;

            case R.id.imgPieces:
                ArrayList<ParamsWarehouseBooking.Shipment_piece> temp;
                // Resizes shipment_pieces to the typed count before editing. Example: count 5 with
                // 2 stored adds 3 blank pieces; count 3 with 5 stored keeps the first 3 and drops
                // the rest. onNext repeats the same resizing.
                if (Integer.parseInt(edtPiece.getText().toString())>= shipment_pieces.size()){
                    int index_i=shipment_pieces.size();
                    for (int i = 0; i < Integer.parseInt(edtPiece.getText().toString())-index_i; i++) {
                        ParamsWarehouseBooking.Shipment_piece piece=new ParamsWarehouseBooking.Shipment_piece();
                        shipment_pieces.add(piece);
                    }

                }else {
                     // The old list is kept as temp while a new list is built, so the copy loop
                     // can read from it.
                     temp=shipment_pieces;
                    shipment_pieces=new ArrayList<>();
                    for (int i = 0; i < Integer.parseInt(edtPiece.getText().toString()); i++) {
                        shipment_pieces.add(temp.get(i));
                    }
                }
                // The pieces go out as JSON; the edited list comes back as request 6.
                startActivityForResult(new Intent(this,PiecesDetailActivity.class).putExtra("data",new Gson().toJson(shipment_pieces)),6);
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every keystroke in the dimension and weight fields recomputes the chargeable values.
        onTextChange();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }


    /**
     * Refreshes the remark, shipping method and both currency labels from createShipment after a
     * picker returns; txtCommodity and txtIncoterm are set by their own handlers.
     */
    private void prepareData() {
        edtCommodityRemark.setText(createShipment.getCommodity_remark());
        txtShippingMethod.setText(createShipment.getShipping_title());
        txtDeclareValueCurrency.setText(createShipment.getDeclare_value_currency());
        txtCODCurrency.setText(createShipment.getCod_currency_value());
    }

    /**
     * Validates the form, copies every field into createShipment and opens the payment screen.
     * Each check shows an alert and returns at the first failure, so later fields are not checked
     * until earlier ones pass.
     */
    private void onNext() {
        if (edtDeclareValue.getText().toString().isEmpty() || edtDeclareValue.getText().toString().equals(".")) {
            AppUtil.showAlert(this, "", getResources().getString(R.string.please_enter_declare_value));
            return;
        }


        // A shipping method is required only for this service code.
        if (txtShippingMethod.getText().toString().isEmpty() && createShipment.getShipment_service_code().equals("2020002")) {
            AppUtil.showAlertErrorMessage(this, "" + getResources().getString(R.string.shipping_methodss), "" + getResources().getString(R.string.please_choose_shipping_method));
            return;
        }
        if (txtCommodity.getText().toString().isEmpty()) {
            AppUtil.showAlertErrorMessage(this, "" + getResources().getString(R.string.commodity), "" + getResources().getString(R.string.please_choose_commodity));
            return;
        }
        if (edtCommodityRemark.getText().toString().isEmpty()) {
            AppUtil.showAlertErrorMessage(this, "" + getResources().getString(R.string.commodity), "" + getResources().getString(R.string.please_enter_commodity_remark));
            return;
        }

        if (edtActualWeight.getText().toString().isEmpty()) {
            AppUtil.showAlertErrorMessage(this, "" + getResources().getString(R.string.actual_weight), "" + getResources().getString(R.string.please_enter_actual_weight));
            return;
        }
        if (edtPiece.getText().toString().isEmpty()) {
            AppUtil.showAlertErrorMessage(this, "" + getResources().getString(R.string.price), "" + getResources().getString(R.string.please_enter_price));
            return;
        }
        ArrayList<ParamsWarehouseBooking.Shipment_piece> temp;
        // Same resizing as the pieces button, so the list sent always has exactly as many entries
        // as the piece count.
        if (Integer.parseInt(edtPiece.getText().toString())>= shipment_pieces.size()){
            int index_i=shipment_pieces.size();
            for (int i = 0; i < Integer.parseInt(edtPiece.getText().toString())-index_i; i++) {
                ParamsWarehouseBooking.Shipment_piece piece=new ParamsWarehouseBooking.Shipment_piece();
                shipment_pieces.add(piece);
            }

        }else {
            temp=shipment_pieces;
            shipment_pieces=new ArrayList<>();
            for (int i = 0; i < Integer.parseInt(edtPiece.getText().toString()); i++) {
                shipment_pieces.add(temp.get(i));
            }
        }
        // The resized list is sent even if the pieces screen was never opened; its entries are
        // then blank.
        createShipment.setShipment_piece(shipment_pieces);
        createShipment.setLocal_tracking_number(edtLocalTracking.getText().toString());
        createShipment.setCommodity_remark(edtCommodityRemark.getText().toString());
        // The minimums are sent with the chosen values so the next screen receives both.
        createShipment.setMin_chargable_cbm(minimum_cbm);
        createShipment.setMin_chargable_weight(minimum_kg);
        // txtChargeableWeight shows the computed value of the chosen option, so its text is sent
        // for that option; a user allowed to modify it may have changed it. Empty or "." sends the
        // computed value.
        String chargeable = txtChargeableWeight.getText().toString();
        boolean typed = !chargeable.isEmpty() && !chargeable.equals(".");
        createShipment.setChargable_weight(typed && chooseOption == 1 ? Double.parseDouble(chargeable) : chargeable_kg);
        createShipment.setChargable_cbm(typed && chooseOption == 2 ? Double.parseDouble(chargeable) : chargeable_cbm);
        createShipment.setPiece_amount(Integer.parseInt(edtPiece.getText().toString()));
        createShipment.setChargable_option(chooseOption);
        // The declare value check above guarantees this parse gets text other than empty or ".".
        createShipment.setDeclare_value(Double.parseDouble(edtDeclareValue.getText().toString()));
        // An empty COD is sent as 0, also after an earlier Next had set one.
        if (!edtCODValue.getText().toString().isEmpty() && !edtCODValue.getText().toString().equals(".")){
            createShipment.setCod_value(Double.parseDouble(edtCODValue.getText().toString()));
        } else {
            createShipment.setCod_value(0);
        }
        createShipment.setFragile(cbFragile.isChecked() ? 1 : 0);
        createShipment.setHs_code(edtSHCode.getText().toString());
        // Actual weight is required above, but a lone "." is not rejected there; onTextChange
        // replaces it with "0." as the user types.
        createShipment.setActual_weight(Double.parseDouble(edtActualWeight.getText().toString()));
        // Dimensions are optional; an empty or "." field is sent as 0.
        createShipment.setDimension_hight(edtHeight.getText().toString().isEmpty() || edtHeight.getText().toString().equals(".") ? 0 : Double.parseDouble(edtHeight.getText().toString()));
        createShipment.setDimension_width(edtWidth.getText().toString().isEmpty() || edtWidth.getText().toString().equals(".") ? 0 : Double.parseDouble(edtWidth.getText().toString()));
        createShipment.setDimension_length(edtLength.getText().toString().isEmpty() || edtLength.getText().toString().equals(".") ? 0 : Double.parseDouble(edtLength.getText().toString()));
        createShipment.setCommodity_remark(edtCommodityRemark.getText().toString());
        ArrayList<Shipment_gallery_image> shipment_gallery_images = new ArrayList<>();
        // Stops before the last entry, so the placeholder is not sent as an image.
        for (int i = 0; i < strings.size() - 1; i++) {
            Shipment_gallery_image shipment_gallery_image = new Shipment_gallery_image();
            shipment_gallery_image.setImage_base64(strings.get(i));
            shipment_gallery_images.add(shipment_gallery_image);
        }
        // The photos travel through StaticData rather than the intent, which keeps the intent
        // payload small.
        StaticData.ImageCreateShipment = new Gson().toJson(shipment_gallery_images);
        // Request 0: when payment finishes OK, onActivityResult passes its result up and closes
        // this screen.
        startActivityForResult(new Intent(this, DomesticPaymentActivity.class).putExtra("data", new Gson().toJson(createShipment)), 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every result, so text typed into the remark survives the prepareData refreshes
        // below.
        createShipment.setCommodity_remark(edtCommodityRemark.getText().toString());
        if (requestCode == 0 && resultCode == RESULT_OK) {
            Intent intent = new Intent();
            // The int "data" from the payment screen is forwarded unchanged to whoever started
            // this activity, defaulting to 0 when absent.
            intent.putExtra("data", data.getIntExtra("data", 0));
            setResult(RESULT_OK, intent);
            finish();
        }
        if (requestCode == 1 && resultCode == RESULT_OK) {
            createShipment.setShipping_title(data.getStringExtra("shipping_title"));
            createShipment.setShipping_method_id(data.getIntExtra("shipping_id", 0));
            prepareData();
        }
        if (requestCode == 2 && resultCode == RESULT_OK) {
            // The picker returns the commodity title as commodity_remark; it becomes both the
            // remark and the text in txtCommodity.
            createShipment.setCommodity_remark(data.getStringExtra("commodity_remark"));
            createShipment.setCommodity_id(data.getIntExtra("commodity_id", 0));
            // When the picker returns a commodity_code, the remark is cleared and shown for the
            // user to type; otherwise the remark stays hidden and holds the title set just above.
            if (data.getStringExtra("commodity_code")!=null){
                edtCommodityRemark.setText("");
                createShipment.setCommodity_remark("");
                edtCommodityRemark.setEnabled(true);
                lnCommodityRemark.setVisibility(View.VISIBLE);
            }else {
                lnCommodityRemark.setVisibility(View.GONE);
                edtCommodityRemark.setEnabled(false);
            }
            txtCommodity.setText(data.getStringExtra("commodity_remark"));
            prepareData();
        }
        if (requestCode == 3 && resultCode == RESULT_OK) {
            createShipment.setDeclare_value_currency(data.getStringExtra("currency_code"));
            // The declare currency also becomes the freight currency; the COD currency in request
            // 4 does not.
            createShipment.setFreight_currency_code(data.getStringExtra("currency_code"));
            createShipment.setDeclare_currency_id(data.getIntExtra("currency_id", 0));
            prepareData();
        }
        if (requestCode == 4 && resultCode == RESULT_OK) {
            createShipment.setCod_currency_value(data.getStringExtra("currency_code"));
            createShipment.setCod_value_currency_id(data.getIntExtra("currency_id", 0));
            prepareData();
        }
        if (requestCode == 5 && resultCode == RESULT_OK) {
            createShipment.setIncoterm_title(data.getStringExtra("incoterm_title"));
            createShipment.setShipping_incoterm_id(data.getIntExtra("inconterm_id", 0));
            txtIncoterm.setText(data.getStringExtra("incoterm_title"));

        }else if (requestCode==6&&resultCode==RESULT_OK){
            // Replaces the local list with the edited pieces, which onNext then resizes to the
            // piece count.
            shipment_pieces=PrepareData.shipment_pieces(data.getStringExtra("data"));
            Log.e("string ----","1"+data.getStringExtra("data"));

        }




        // Camera result: the file is decoded, turned upright by its EXIF orientation, rewritten as
        // JPEG at quality 30 and added at index 0 as a base64 data URI. Any failure is shown in
        // an alert and the photo is dropped.
        try {
            // destination must be non-null because the decoded file is the one createImageFile
            // recorded.
            if (requestCode == 1888&&resultCode == RESULT_OK&&destination!=null) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                //last saved image
                fileUri = Uri.fromFile(destination);
                String path = fileUri.getPath();
                final Bitmap bitmap = BitmapFactory.decodeFile(path, options);
                // The EXIF data is read from the path CameraHelper resolves for the file URI.
                String filePath = CameraHelper.getRealPathFromURIPath(fileUri, this);
                ExifInterface exif = new ExifInterface(filePath);
                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_UNDEFINED);
                // Without rotation a photo taken in portrait may show sideways, as the orientation
                // is only in EXIF.
                Bitmap rotatedBitmap = CameraHelper.rotateBitmap(bitmap, orientation);
                File fileImage = new File(fileUri.getPath());
                // Overwrites the captured file with the rotated, compressed bitmap.
                FileOutputStream out = new FileOutputStream(fileImage);
                rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 30, out);
                out.flush();
                out.close();
                RequestBody requestFileLogo = RequestBody.create(MediaType.parse("image/*"), fileImage);
                String encoded = CameraHelper.encodeToBase64(rotatedBitmap, Bitmap.CompressFormat.JPEG);
                // Inserted at index 0 so the placeholder stays last and the newest photo is shown
                // first.
                strings.add(0, "data:image/jpeg;base64," + encoded);
                // Gives the adapter the updated list so the grid shows the new photo.
                adapter.addItem(onResponseListener, strings);
            }
        }catch (Exception e){
            e.printStackTrace();
            AppUtil.showAlert(this, "", "" + e.getMessage());
        }

        // Gallery result: the picked image is decoded from its content URI and added like a camera
        // photo, but no EXIF rotation is applied. A failure shows a short toast instead of an
        // alert.
        if (requestCode == 1889 && resultCode == RESULT_OK) {
            try {
                Uri selectedImaged = data.getData();
                InputStream imageStream = getContentResolver().openInputStream(selectedImaged);
                Bitmap bitmap = BitmapFactory.decodeStream(imageStream);
                imageStream.close();
                strings.add(0, "data:image/jpeg;base64," + CameraHelper.encodeToBase64(bitmap, Bitmap.CompressFormat.JPEG));
                adapter.addItem(onResponseListener, strings);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "" + "Could not load image", Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Opens the system picker for any image type; its result is handled as request 1889.
     */
    private void getGalleryPhoto() {
        Intent intent=new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent,1889);
    }
    /**
     * Set from destination while a camera result is processed.
     */
    private Uri fileUri;
}
