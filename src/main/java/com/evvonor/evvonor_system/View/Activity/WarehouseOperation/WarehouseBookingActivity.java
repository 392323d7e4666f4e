/*
 * Runs a warehouse booking form that is filled either from a validation result passed in the
 * "data" extra or by the user, and then submits it as a single shipment. Customer, commodity,
 * shipping method and piece details come back from child screens through onActivityResult (request
 * codes 1 to 4) and are stored on the shared shipment object. Photos from the camera (1888), the
 * gallery (1889) or a crop result (1235) are base64-encoded into the strings list.
 * warehouseBooking validates the form, builds the request and sends it, and onResponse opens the
 * finish screen (request 10). When that screen returns OK, this one closes.
 */
package com.evvonor.evvonor_system.View.Activity.WarehouseOperation;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.theartofdev.edmodo.cropper.CropImage;
import com.evvonor.evvonor_system.API.ApiAccess;
import com.evvonor.evvonor_system.API.ParamsModel.ParamsWarehouseBooking;
import com.evvonor.evvonor_system.Adapter.ListImageBase64Adapter;
import com.evvonor.evvonor_system.Custom.AppUtil;
import com.evvonor.evvonor_system.Custom.CameraHelper;
import com.evvonor.evvonor_system.Custom.StaticData;
import com.evvonor.evvonor_system.Interface.OnResponse;
import com.evvonor.evvonor_system.Interface.OnResponseListener;
import com.evvonor.evvonor_system.Local.PrepareData;
import com.evvonor.evvonor_system.Model.Authentication.LoginModel;
import com.evvonor.evvonor_system.Model.Customer.CustomerListModel;
import com.evvonor.evvonor_system.Model.WarehouseBookingSuccess.WareBookingSuccessModel;
import com.evvonor.evvonor_system.Model.WarehouseBookingSuccess.WarehouseValidateModel;
import com.evvonor.evvonor_system.R;
import com.evvonor.evvonor_system.View.Activity.BaseActivity;
import com.evvonor.evvonor_system.View.Activity.Booking.ShippingMethodActivity;
import com.evvonor.evvonor_system.View.Activity.ChooseCommodityActivity;
import com.evvonor.evvonor_system.View.Activity.People.CustomerActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * All picker results and the submit step write into the same shipment and shipment_pieces fields,
 * so whatever was chosen last is what gets sent.
 */
public class WarehouseBookingActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout lnBack, lnShippingMethod, lnChooseCommodity, lnCustomer, lnGallery, lnCamera, lnCommodityRemark;
    private ImageView imgPieces;
    private Uri fileUri;
    private EditText edtCommodityRemark, edtActualWeight, edtPiece, edtHeight, edtWidth, edtLength;
    private TextView txtTrackingNumber, txtLocalTracking, txtCustomer, txtCommodity, txtValueKG, txtValueCBM, txtShippingMethod, txtTitle, txtCustomerName, txtRequiredCustomer;
    private Button booking;
    private CheckBox cbFragile;
    /**
     * Holds base64 data-URI images followed by one trailing empty string that initEvent adds. New
     * images are inserted at index 0, so the empty entry always stays last, and the submit loop
     * skips it by stopping at size - 1.
     */
    private ArrayList<String> strings = new ArrayList<>();
    private RecyclerView rclListImage;
    /**
     * Receives the whole strings list and onResponseListener each time an image is added;
     * onResponseListener is how a tap in the grid reaches this activity.
     */
    private ListImageBase64Adapter adapter = new ListImageBase64Adapter();
    private ParamsWarehouseBooking paramsWarehouseBooking = new ParamsWarehouseBooking();
    /**
     * The single shipment sent on submit. prepareData and onActivityResult set its customer,
     * commodity, shipping method and id, and warehouseBooking fills in the rest just before
     * sending.
     */
    private ParamsWarehouseBooking.Shipment shipment = new ParamsWarehouseBooking.Shipment();
    /**
     * Piece entries, resized to the piece count both before opening PiecesDetailActivity and
     * before submit; replaced entirely by the list that the detail screen returns.
     */
    private ArrayList<ParamsWarehouseBooking.Shipment_piece> shipment_pieces = new ArrayList<>();
    /**
     * The file the camera writes into. createImageFile replaces it before each capture, and it is
     * saved and restored across recreation, so the 1888 result can still find the photo after the
     * activity is rebuilt.
     */
    private File destination;
    private String filePath = "";
    private Dialog bottomSheet;
    /**
     * Dialog built once in initUI, shown just before the booking request and dismissed first thing
     * in onResponse, whatever the outcome.
     */
    private Dialog builder;
    /**
     * Country of the customer picked on this screen; it stays 0 when the customer only comes from
     * prepareData.
     */
    private int destination_country_id;
    /**
     * One watcher shared by the length, width and height fields, so a change to any of them
     * recomputes both derived values.
     */
    private TextWatcher generalTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            onTextChange();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    /**
     * Opens the photo chooser only while strings has fewer than 4 entries. With the trailing
     * placeholder, that caps the list at three images: 3 images plus the placeholder gives size 4,
     * and the chooser stops opening.
     */
    private OnResponseListener onResponseListener = new OnResponseListener() {
        @Override
        public void onResponded(boolean isSuccess) {
            if (strings.size() < 4) {
                onChoosePhoto();
            }
        }
    };
    /**
     * Handles the booking response. The transport success flag and the model's own success flag
     * are checked separately, and each failure path shows a different message as an alert.
     */
    private OnResponse onResponse = new OnResponse() {
        @Override
        public void onResponded(boolean success, String result) {
            builder.dismiss();
            Log.e("String -----12", "" + result);
            if (success) {
                WareBookingSuccessModel bookingSuccessModel = PrepareData.wareBookingSuccessModels(result);
                if (bookingSuccessModel.getSuccess()) {
                    // Takes the shipment id from the first entry of the response payload. Request
                    // code 10 lets onActivityResult close this screen once the finish screen
                    // returns OK.
                    startActivityForResult(new Intent(WarehouseBookingActivity.this, WarehouseFinishActivity.class).putExtra("shipment_id", bookingSuccessModel.getPayload().getData().getData().get(0).getShipment_id()), 10);
                } else {
                    AppUtil.showAlert(
                            WarehouseBookingActivity.this,
                            "",
                            "" + bookingSuccessModel.getErrors().getError_message()
                    );
                }
            } else {
                AppUtil.showAlert(
                        WarehouseBookingActivity.this,
                        "",
                        "" + result
                );
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warehouse_booking);
        initUI();
        initEvent();
        // Runs after initEvent, so whatever the helper returns replaces the default file that
        // initEvent assigned.
        destination = CameraHelper.restoredPhotoFile(savedInstanceState, destination);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        CameraHelper.savePhotoFile(outState, destination);
    }

    private void initUI() {
        lnBack = findViewById(R.id.lnBack);
        lnCustomer = findViewById(R.id.lnCustomer);
        lnChooseCommodity = findViewById(R.id.lnChooseCommodity);
        txtTrackingNumber = findViewById(R.id.txtTrackingNumber);
        txtLocalTracking = findViewById(R.id.txtLocalTracking);
        txtCustomer = findViewById(R.id.txtCustomer);
        txtCommodity = findViewById(R.id.txtCommodity);
        txtValueKG = findViewById(R.id.txtValueKG);
        txtValueCBM = findViewById(R.id.txtValueCBM);
        edtCommodityRemark = findViewById(R.id.edtCommodityRemark);
        edtActualWeight = findViewById(R.id.edtActualWeight);
        edtPiece = findViewById(R.id.edtPiece);
        edtLength = findViewById(R.id.edtLength);
        edtWidth = findViewById(R.id.edtWidth);
        edtHeight = findViewById(R.id.edtHeight);
        lnShippingMethod = findViewById(R.id.lnShippingMethod);
        txtShippingMethod = findViewById(R.id.txtShippingMethod);
        txtTitle = findViewById(R.id.txtTitle);
        txtCustomerName = findViewById(R.id.txtCustomerName);
        rclListImage = findViewById(R.id.rclListImage);
        cbFragile = findViewById(R.id.cbFragile);
        booking = findViewById(R.id.btnBooking);
        txtRequiredCustomer = findViewById(R.id.txtRequiredCustomer);
        lnCommodityRemark = findViewById(R.id.lnCommodityRemark);
        imgPieces = findViewById(R.id.imgPieces);
        // The dimension watchers are attached here, before initEvent calls prepareData, so
        // prefilled dimensions already update the KG and CBM labels.
        builder = AppUtil.showAlert(this);
        edtHeight.addTextChangedListener(generalTextWatcher);
        edtLength.addTextChangedListener(generalTextWatcher);
        edtWidth.addTextChangedListener(generalTextWatcher);
    }

    /**
     * Fills both derived labels only when all three dimensions are non-empty and none is a lone
     * ".". The product is divided by 5000 for txtValueKG and by 1000000 for txtValueCBM. Example:
     * 50 x 40 x 30 = 60000, shown as 12.0 and 0.06. Otherwise both labels show "0".
     */
    private void onTextChange() {
        if (!edtWidth.getText().toString().isEmpty() && !edtLength.getText().toString().isEmpty()
                && !edtHeight.getText().toString().isEmpty()
                && !edtWidth.getText().toString().equals(".") && !edtLength.getText().toString().equals(".")
                && !edtHeight.getText().toString().equals(".")) {
            double param = Double.parseDouble(edtWidth.getText().toString()) * Double.parseDouble(edtLength.getText().toString())
                    * Double.parseDouble(edtHeight.getText().toString());
            txtValueKG.setText("" + (param / 5000));
            txtValueCBM.setText("" + ((param / 1000000)));
        } else {
            txtValueKG.setText("0");
            txtValueCBM.setText("0");
        }
    }

    private void initEvent() {
        lnBack.setOnClickListener(this);
        lnChooseCommodity.setOnClickListener(this);
        lnCustomer.setOnClickListener(this);
        booking.setOnClickListener(this);
        lnShippingMethod.setOnClickListener(this);
        imgPieces.setOnClickListener(this);
        txtTitle.setText(getString(R.string.shipment_detail));
        // Adds the trailing placeholder entry before the adapter first receives the list, which
        // gives the grid one slot before any photo exists.
        strings.add("");
        rclListImage.setLayoutManager(new GridLayoutManager(this, 3));
        adapter.addItem(onResponseListener, strings);
        rclListImage.setAdapter(adapter);
        // Default camera target; createImageFile replaces it before each capture.
        destination = new File(Environment.getExternalStorageDirectory(), "CLair_photo.jpg");
        // Prefills only when the caller passed a validation result. The piece watcher below is
        // attached after this call, so the prefilled piece count does not change imgPieces
        // visibility.
        if (getIntent().getStringExtra("data") != null) {
            prepareData();
        }
        edtPiece.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the pieces-detail button only for counts above 1. Empty text or a count of
                // 0 or 1 hides it.
                if (s.toString().isEmpty()) {
                    imgPieces.setVisibility(View.GONE);
                } else {
                    if (Integer.parseInt(s.toString()) > 1) {
                        imgPieces.setVisibility(View.VISIBLE);
                    } else {
                        imgPieces.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Parses the "data" extra and reads every value from the first entry of its payload. Customer,
     * commodity and shipping method are set on the shipment only when present, so missing ones
     * stay unset until the user picks them.
     */
    private void prepareData() {
        WarehouseValidateModel warehouseValidateModel = PrepareData.warehouseValidateModel(getIntent().getStringExtra("data"));
        txtTrackingNumber.setText(warehouseValidateModel.getPayload().getData().getData().get(0).getData().getShipment_tracking_number());
        txtLocalTracking.setText(warehouseValidateModel.getPayload().getData().getData().get(0).getData().getLocal_tracking_number());
        ParamsWarehouseBooking.Customer customer = new ParamsWarehouseBooking.Customer();
        if (warehouseValidateModel.getPayload().getData().getData().get(0).getData().getCustomer() != null) {
            txtCustomerName.setVisibility(View.VISIBLE);
            customer.setCustomer_id(warehouseValidateModel.getPayload().getData().getData().get(0).getData().getCustomer().getCustomer_id());
            txtCustomer.setText(warehouseValidateModel.getPayload().getData().getData().get(0).getData().getCustomer().getAccount_number());
            txtCustomerName.setText(warehouseValidateModel.getPayload().getData().getData().get(0).getData().getCustomer().getCustomer_reference_remark());
            shipment.setCustomer(customer);
        }
        if (warehouseValidateModel.getPayload().getData().getData().get(0).getData().getCommodity() != null) {
            ParamsWarehouseBooking.Commodity commodity = new ParamsWarehouseBooking.Commodity();
            txtCommodity.setText(warehouseValidateModel.getPayload().getData().getData().get(0).getData().getCommodity().getCommodity_title());
            edtCommodityRemark.setText(warehouseValidateModel.getPayload().getData().getData().get(0).getData().getCommodity_remark());
            commodity.setCommodity_id(warehouseValidateModel.getPayload().getData().getData().get(0).getData().getCommodity().getCommodity_id());
            shipment.setCommodity(commodity);
        }
        if (warehouseValidateModel.getPayload().getData().getData().get(0).getData().getShipment_service() != null) {
            ParamsWarehouseBooking.Shipping_method shipping_method = new ParamsWarehouseBooking.Shipping_method();
            shipping_method.setShipping_method_id(warehouseValidateModel.getPayload().getData().getData().get(0).getData().getShipment_service().getShipment_service_id());
            txtShippingMethod.setText(warehouseValidateModel.getPayload().getData().getData().get(0).getData().getShipment_service().getShipment_service_title());
            shipment.setShipping_method(shipping_method);
        }
        Log.e("String ----", "" + warehouseValidateModel.getPayload().getData().getData().get(0).getData().getPiece_amount());
        shipment.setShipment_id(warehouseValidateModel.getPayload().getData().getData().get(0).getData().getShipment_id());
        cbFragile.setChecked(warehouseValidateModel.getPayload().getData().getData().get(0).getData().getFragile() != 0);
        // Weights and dimensions of 0 or less are shown as empty fields, which leaves the KG/CBM
        // labels at "0" and the weight check in warehouseBooking still applying.
        edtActualWeight.setText("" + (warehouseValidateModel.getPayload().getData().getData().get(0).getData().getActual_weight() <= 0 ? "" : warehouseValidateModel.getPayload().getData().getData().get(0).getData().getActual_weight()));
        edtPiece.setText("" + warehouseValidateModel.getPayload().getData().getData().get(0).getData().getPiece_amount());
        edtLength.setText("" + (warehouseValidateModel.getPayload().getData().getData().get(0).getData().getDimension_length() <= 0 ? "" : warehouseValidateModel.getPayload().getData().getData().get(0).getData().getDimension_length()));
        edtWidth.setText("" + (warehouseValidateModel.getPayload().getData().getData().get(0).getData().getDimension_width() <= 0 ? "" : warehouseValidateModel.getPayload().getData().getData().get(0).getData().getDimension_width()));
        edtHeight.setText("" + (warehouseValidateModel.getPayload().getData().getData().get(0).getData().getDimension_hight() <= 0 ? "" : warehouseValidateModel.getPayload().getData().getData().get(0).getData().getDimension_hight()));
        // A non-empty local tracking number makes the customer optional. warehouseBooking applies
        // the same rule when it validates.
        if (!txtLocalTracking.getText().toString().isEmpty()) {
            txtRequiredCustomer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lnBack:
                onBackPressed();
                break;
            // Request 1 opens the customer list in selection mode; the result is parsed in
            // onActivityResult.
            case R.id.lnCustomer:
                startActivityForResult(new Intent(this, CustomerActivity.class)
                        .putExtra("select", true).putExtra("disable_walkedin", 1), 1);
                break;
            case R.id.lnChooseCommodity:
                startActivityForResult(new Intent(this, ChooseCommodityActivity.class), 2);
                break;
            case R.id.lnShippingMethod:
                // Origin country comes from the logged-in user's home branch, and destination from
                // the last customer picked on this screen.
                LoginModel loginModel = PrepareData.loginModel(StaticData.DataLogin);
                startActivityForResult(new Intent(this, ShippingMethodActivity.class)
                                .putExtra("origin_country_id", loginModel.getPayload().getData().getHome_branch().getCountry().getCountry_id())
                                .putExtra("destination_country_id", destination_country_id)
                        , 3);
                break;
            // lnCamera and lnGallery are the rows inside the bottom sheet that onChoosePhoto
            // builds, and this activity is their listener.
            case R.id.lnCamera:
                onTakePhone();
                break;
            case R.id.lnGallery:
                getGalleryPhoto();
                break;
            case R.id.imgPieces:
                // Resizes shipment_pieces to the piece count before opening the detail screen.
                // Example: 2 stored pieces and a count of 5 adds 3 empty pieces. 5 stored and a
                // count of 3 keeps the first 3 in a new list.
                int size;
                int amount = Integer.parseInt(edtPiece.getText().toString());
                if (amount >= shipment_pieces.size()) {
                    size = this.shipment_pieces.size();
                    // size is captured before the loop because shipment_pieces grows inside it.
                    for (int j = 0; j < Integer.parseInt(edtPiece.getText().toString()) - size; j++) {
                        ParamsWarehouseBooking.Shipment_piece shipment_piece = new ParamsWarehouseBooking.Shipment_piece();
                        shipment_pieces.add(shipment_piece);
                    }
                } else {
                    ArrayList<ParamsWarehouseBooking.Shipment_piece> shipment_pieces1 = this.shipment_pieces;
                    this.shipment_pieces = new ArrayList<>();
                    for (int i = 0; i < Integer.parseInt(edtPiece.getText().toString()); i++) {
                        this.shipment_pieces.add(shipment_pieces1.get(i));
                    }
                }
                // Request 4 sends the current pieces as JSON. The list that comes back replaces
                // shipment_pieces.
                startActivityForResult(new Intent(WarehouseBookingActivity.this, PiecesDetailActivity.class)
                        .putExtra("data", new Gson().toJson(this.shipment_pieces)), 4);
                break;
            case R.id.btnBooking:
                warehouseBooking();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // The shipment's customer is replaced by a new object even when parsing returns null,
            // and in that case the object carries no id.
            CustomerListModel.DataUser dataCustomer = PrepareData.customer_detail(data.getStringExtra("data"));
            ParamsWarehouseBooking.Customer customer = new ParamsWarehouseBooking.Customer();
            if (dataCustomer != null) {
                customer.setCustomer_id(dataCustomer.getCustomer_id());
                txtCustomer.setText("" + dataCustomer.getAccount_number());
                txtCustomerName.setVisibility(View.VISIBLE);
                txtCustomerName.setText("" + dataCustomer.getCustomer_reference_remark());
                destination_country_id = dataCustomer.getCountry().getCountry_id();
            }
            shipment.setCustomer(customer);
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            ParamsWarehouseBooking.Commodity commodity = new ParamsWarehouseBooking.Commodity();
            // Missing extras fall back to id 0 here and in the shipping-method branch.
            commodity.setCommodity_id(data.getIntExtra("commodity_id", 0));
            // A returned commodity_code turns the remark into a visible, cleared, editable field.
            // Otherwise the returned remark is filled in and the field is hidden and disabled, yet
            // its text still passes the remark check on submit.
            if (data.getStringExtra("commodity_code") != null) {
                edtCommodityRemark.setText("");
                lnCommodityRemark.setVisibility(View.VISIBLE);
                edtCommodityRemark.setEnabled(true);
            } else {
                edtCommodityRemark.setText(data.getStringExtra("commodity_remark"));
                lnCommodityRemark.setVisibility(View.GONE);
                edtCommodityRemark.setEnabled(false);
            }
            txtCommodity.setText(data.getStringExtra("commodity_remark"));
            shipment.setCommodity(commodity);
        } else if (requestCode == 3 && resultCode == RESULT_OK) {
            ParamsWarehouseBooking.Shipping_method shipping_method = new ParamsWarehouseBooking.Shipping_method();
            shipping_method.setShipping_method_id(data.getIntExtra("shipping_id", 0));
            txtShippingMethod.setText(data.getStringExtra("shipping_title"));
            shipment.setShipping_method(shipping_method);
        } else if (requestCode == 4 && resultCode == RESULT_OK) {
            // Replaces the list wholesale with whatever the detail screen returned.
            shipment_pieces = PrepareData.shipment_pieces(data.getStringExtra("data"));
            Log.e("string ----", "1" + data.getStringExtra("data"));
        }
        Log.e("string ---", requestCode + " , " + resultCode);
        // The camera wrote the full image to destination. It is decoded, rotated to match its EXIF
        // orientation, written back to the same file as JPEG at quality 30, then base64-encoded
        // and placed first in the list.
        if (requestCode == 1888 && resultCode == RESULT_OK) {
            // After the screen is recreated while the camera is open, the bottom sheet no longer
            // exists.
            if (bottomSheet != null) bottomSheet.dismiss();
            try {
                if (destination != null) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    fileUri = Uri.fromFile(destination);
                    Bitmap b = BitmapFactory.decodeFile(fileUri.getPath(), options);
                    String path = CameraHelper.getRealPathFromURIPath(fileUri, this);
                    int orientation;
                    ExifInterface ei = new ExifInterface(path);
                    orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                    b = CameraHelper.rotateBitmap(b, orientation);
                    File f = new File(fileUri.getPath());
                    FileOutputStream fo = new FileOutputStream(f);
                    b.compress(Bitmap.CompressFormat.JPEG, 30, fo);
                    fo.flush();
                    fo.close();
                    String image = CameraHelper.encodeToBase64(b, Bitmap.CompressFormat.JPEG);
                    // The data-URI prefix is added here; the same prefix is used for gallery and
                    // crop images.
                    strings.add(0, "data:image/jpeg;base64," + image);
                    // The adapter is handed the whole list again after each insert rather than a
                    // single item.
                    adapter.addItem(onResponseListener, strings);
                }
            } catch (Exception e) {
                e.printStackTrace();
                AppUtil.showAlert(this, "", "" + e.getMessage());
            }
        }
        if (requestCode == 1889 && resultCode == RESULT_OK) {
            bottomSheet.dismiss();
            try {
                // Gallery images are decoded from the content stream and encoded as they are, with
                // no rotation or recompression to a file.
                Uri selectedImage = data.getData();
                InputStream inputStream_photo = getContentResolver().openInputStream(selectedImage);
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream_photo);
                inputStream_photo.close();
                strings.add(0, "data:image/jpeg;base64," + CameraHelper.encodeToBase64(bitmap, Bitmap.CompressFormat.JPEG));
                adapter.addItem(onResponseListener, strings);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(WarehouseBookingActivity.this, "" + "Could not load image", Toast.LENGTH_SHORT).show();
            }
        }
        // Crop results are read from the URI the crop library returns, and a null URI is only
        // logged.
        if (requestCode == 1235 && resultCode == RESULT_OK) {
            try {
                CropImage.ActivityResult results = CropImage.getActivityResult(data);
                if (results.getUri() != null) {
                    InputStream inputStream = getContentResolver().openInputStream(results.getUri());
                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                    inputStream.close();
                    strings.add(0, "data:image/jpeg;base64," + CameraHelper.encodeToBase64(bitmap, Bitmap.CompressFormat.JPEG));
                    adapter.addItem(onResponseListener, strings);
                } else {
                    Log.e("Path", "Null uri");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The finish screen returned OK, so this screen passes RESULT_OK back to its caller and
        // closes.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    private void getGalleryPhoto() {
        Intent i = new Intent(Intent.ACTION_PICK);
        i.setType("image/*");
        startActivityForResult(i, 1889);
    }

    /**
     * When write permission is missing this only requests read and write storage permission, with
     * code 2000, and does not start the camera. A later tap starts it once permission is granted.
     */
    private void onTakePhone() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2000);
        } else {
            dispatchTakePictureIntent();
        }
    }

    /**
     * Checks run in this order and stop at the first failure with a toast: weight, piece count, at
     * least one image (size 2 means one image plus the placeholder), customer unless a local
     * tracking number exists, and commodity remark.
     */
    private void warehouseBooking() {
        if (edtActualWeight.getText().toString().isEmpty()) {
            Toast.makeText(this, "" + "Please add actual weight", Toast.LENGTH_SHORT).show();
            return;
        }
        if (edtPiece.getText().toString().isEmpty()) {
            Toast.makeText(this, "" + "Please add piece amount", Toast.LENGTH_SHORT).show();
            return;
        }
        if (strings.size() < 2) {
            Toast.makeText(this, "" + "Please add image", Toast.LENGTH_SHORT).show();
            return;
        }
        if (txtLocalTracking.getText().toString().isEmpty() && txtCustomer.getText().toString().isEmpty()) {
            Toast.makeText(this, "" + "Please add customer", Toast.LENGTH_SHORT).show();
            return;
        }
        if (edtCommodityRemark.getText().toString().isEmpty()) {
            Toast.makeText(this, "" + "Please add commodity remark", Toast.LENGTH_SHORT).show();
            return;
        }
        ArrayList<ParamsWarehouseBooking.Shipment_gallery_images> shipment_gallery_images = new ArrayList<>();
        // Stops before the last index so the trailing placeholder is not sent as an image.
        for (int i = 0; i < strings.size() - 1; i++) {
            ParamsWarehouseBooking.Shipment_gallery_images shipment_gallery_images1 = new ParamsWarehouseBooking.Shipment_gallery_images();
            shipment_gallery_images1.setImage_base64(strings.get(i));
            shipment_gallery_images.add(shipment_gallery_images1);
        }
        // Same resize as the pieces button: pads with empty pieces or truncates to the first N, so
        // a count typed without opening the detail screen still sends N pieces.
        if (Integer.parseInt(edtPiece.getText().toString()) >= shipment_pieces.size()) {
            int size = this.shipment_pieces.size();
            for (int j = 0; j < Integer.parseInt(edtPiece.getText().toString()) - size; j++) {
                ParamsWarehouseBooking.Shipment_piece shipment_piece = new ParamsWarehouseBooking.Shipment_piece();
                shipment_pieces.add(shipment_piece);
            }
        } else {
            ArrayList<ParamsWarehouseBooking.Shipment_piece> shipment_pieces1 = this.shipment_pieces;
            this.shipment_pieces = new ArrayList<>();
            for (int i = 0; i < Integer.parseInt(edtPiece.getText().toString()); i++) {
                this.shipment_pieces.add(shipment_pieces1.get(i));
            }
        }
        ArrayList<ParamsWarehouseBooking.Shipment> shipments = new ArrayList<>();
        shipment.setShipment_gallery_images(shipment_gallery_images);
        shipment.setShipment_piece(shipment_pieces);
        shipment.setShipment_tracking_number(txtTrackingNumber.getText().toString());
        shipment.setLocal_tracking_number(txtLocalTracking.getText().toString());
        shipment.setCommodity_remark(edtCommodityRemark.getText().toString());
        shipment.setPiece_amount(Integer.parseInt(edtPiece.getText().toString()));
        shipment.setFragile(cbFragile.isChecked() ? 1 : 0);
        shipment.setActual_weight(Double.parseDouble(edtActualWeight.getText().toString()));
        // Each dimension is sent as 0 when its field is empty or a lone ".", using the same guard
        // as onTextChange.
        shipment.setDimension_length(edtLength.getText().toString().isEmpty() || edtLength.getText().toString().equals(".") ? 0 : Double.parseDouble(edtLength.getText().toString()));
        shipment.setDimension_weight(edtWidth.getText().toString().isEmpty() || edtWidth.getText().toString().equals(".") ? 0 : Double.parseDouble(edtWidth.getText().toString()));
        shipment.setDimension_hight(edtHeight.getText().toString().isEmpty() || edtHeight.getText().toString().equals(".") ? 0 : Double.parseDouble(edtHeight.getText().toString()));
        shipments.add(shipment);
        paramsWarehouseBooking.setShipments(shipments);
        // The dialog stays up until onResponse dismisses it.
        builder.show();
        Log.e("string ----", "" + new Gson().toJson(paramsWarehouseBooking));
        ApiAccess.getInstance(this).getClAirDataService().warehouse_booking(onResponse, paramsWarehouseBooking);
    }

    /**
     * Passes a FileProvider URI for a new file so the camera writes the full image there;
     * createImageFile also points destination at that file for the 1888 handler.
     */
    private void dispatchTakePictureIntent() {
        try {
            Intent takePictureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
            Uri photoURI = FileProvider.getUriForFile(this,
                    "com.evvonor.evvonor_system.provider", createImageFile());
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            startActivityForResult(takePictureIntent, 1888);
        } catch (IOException ex) {
            ex.printStackTrace();
            AppUtil.showAlert(this, "", "" + ex.getMessage());
        }
    }

    /**
     * Creates a uniquely named temp file in the app's external pictures directory, with a "JPEG_"
     * timestamp prefix and a ".jpg" suffix. Assigning destination here is what links the capture
     * to the later result.
     */
    public File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(imageFileName, ".jpg", storageDir);
        destination = image;
        filePath = image.getPath();
        return image;
    }

    /**
     * Builds a new bottom sheet on each call. The gallery and camera rows are looked up from it
     * and routed to onClick, where they start the 1889 and 1888 requests.
     */
    public void onChoosePhoto() {
        bottomSheet = new BottomSheetDialog(this);
        bottomSheet.setContentView(R.layout.item_choose_photo_gallery);
        lnGallery = bottomSheet.findViewById(R.id.lnGallery);
        lnCamera = bottomSheet.findViewById(R.id.lnCamera);
        lnGallery.setOnClickListener(this);
        lnCamera.setOnClickListener(this);
        bottomSheet.setCancelable(true);
        bottomSheet.show();
    }
}
