/*
 * Collects proof-of-delivery evidence for a checkpoint and submits it: a receiver photo from the
 * camera or gallery, an optional COD transfer photo, and the receiver's name and phone. At
 * start-up the checkpoint parameters are parsed from StaticData.CheckPoint into model. Each
 * accepted image is written into every shipment of that model as a base64 JPEG data URI in
 * onActivityResult. Submit validates the input, then either hands off to SkipCODActivity or calls
 * collectMoney, whose reply fills payment totals into model and leads to the payment screen or to
 * onCheckRequire. A next-step screen started with request code 10 that returns OK makes this
 * screen pass its finish extra up and close.
 */
package com.evvonor.evvonor_system.View.Activity.POD;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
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

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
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
import com.evvonor.evvonor_system.View.Activity.CheckPoint.CheckPointReceivePaymentActivity;
import com.evvonor.evvonor_system.View.Activity.CheckPoint.CompleteCheckPointActivity;
import com.evvonor.evvonor_system.View.Activity.CheckPoint.SkipCODActivity;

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
 * Both photo paths, the text fields and the two response listeners all read and write the shared
 * model field, so the order in which the user takes photos and submits decides what each shipment
 * carries when the request is sent.
 */
public class ProofOfDeliveryImageActivity extends BaseActivity implements View.OnClickListener {
    private ImageView imgFunction, imgPhoto, imgCOD;
    private LinearLayout lnBack;
    private ParamsCheckPointModel model;
    private Button btnNext;
    private TextView txtTitle;
    /**
     * Comes from the "require" intent extra, defaulting to 0; the value 0 relabels the next button
     * with the update string.
     */
    private int require;
    /**
     * Both stay empty strings until a photo is accepted, and Submit treats an empty value as "no
     * photo yet".
     */
    private String base64 = "", base64Cod = "";
    private Uri fileUri;
    private EditText edtReceiveByName, edtReceiveByPhone;
    /**
     * Loading dialog shown by onCheckRequire and dismissed by both response listeners.
     */
    private Dialog build;
    private LinearLayout lnGallery, lnCamera, lnCollectCod;
    private Function_params function_params;
    /**
     * Bottom sheet built by onChoosePhoto; the gallery result handler dismisses it, so that path
     * expects onChoosePhoto to have run first.
     */
    private Dialog d;
    private FusedLocationProviderClient fusedLocationClient;
    private CheckBox cbSkip;
    /**
     * The file the camera app writes into; createImageFile replaces it before every capture, and
     * the result handlers decode whatever file it points to.
     */
    private File destination;
    private double cod_value;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proof_of_delivery_image);
        initUI();
        initEvent();
        // Runs after initUI, so the value it returns replaces the default path that initUI
        // assigned to destination.
        destination = CameraHelper.restoredPhotoFile(savedInstanceState, destination);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the capture path across activity recreation, so a photo taken while this screen
        // was destroyed is still read from the right file.
        CameraHelper.savePhotoFile(outState, destination);
    }

    private void initUI() {
        edtReceiveByName = findViewById(R.id.edtReceiveByName);
        edtReceiveByPhone = findViewById(R.id.edtReceiveByPhone);
        imgFunction = findViewById(R.id.imgFunction);
        imgPhoto = findViewById(R.id.imgPhoto);
        lnBack = findViewById(R.id.lnBack);
        txtTitle = findViewById(R.id.txtTitle);
        require = getIntent().getIntExtra("require", 0);
        btnNext = findViewById(R.id.btnNext);
        imgCOD = findViewById(R.id.imgCOD);
        cbSkip = findViewById(R.id.cbSkip);
        // model is the mutable checkpoint request for this screen; every later step (photos,
        // names, payment totals, coordinates) writes into this one object.
        model = PrepareData.paramsCheckPointModel(StaticData.CheckPoint);
        build = AppUtil.showAlert(ProofOfDeliveryImageActivity.this);
        Log.e("string ----2", "" + new Gson().toJson(model));
        lnCollectCod  = findViewById(R.id.lnCollectCod);

        // Default path only; any capture goes through createImageFile, which points destination at
        // a fresh temp file first.
        destination = new File(Environment.getExternalStorageDirectory(), "CLair_photo.jpg");

        // function_params arrives as a JSON string extra; its checkpoint id picks the title here
        // and drives checkbox and validation rules later.
        function_params = PrepareData.function_params(getIntent().getStringExtra("function_params"));

        if (require == 0) {
            btnNext.setText(getResources().getString(R.string.update));
        }

        Log.e("string ----", "" + getIntent().getStringExtra("function_params"));

        // The id 202019 selects the proof-of-delivery title; any other id shows the
        // return-to-shipper title.
        if (function_params.getShipment_checkpoint_id() == 202019) {
            txtTitle.setText(getResources().getText(R.string.proof_of_delivery));
        } else {
            txtTitle.setText(getResources().getText(R.string.return_to_shipper));
        }

        cod_value = getIntent().getDoubleExtra("cod_value",0.0);

        // The listener is registered here, before initEvent may tick the box, so that programmatic
        // check also reveals the COD image.
        cbSkip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    imgCOD.setVisibility(View.VISIBLE);
                } else {
                    imgCOD.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initEvent() {
        imgFunction.setVisibility(View.VISIBLE);

        // For checkpoint id 202018 the box starts ticked, which through the listener above makes
        // imgCOD visible.
        if (function_params.getShipment_checkpoint_id() == 202018)
            cbSkip.setChecked(true);

        btnNext.setOnClickListener(this);
        lnBack.setOnClickListener(this);
        imgPhoto.setOnClickListener(this);
        imgCOD.setOnClickListener(this);
        imgFunction.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnNext: {
               this.Submit();
                break;
            }
            case R.id.lnBack: {
               this.onBackPressed();
                break;
            }
            case R.id.imgFunction: {
                // Forwards the summary_payment extra this screen received unchanged to the
                // transaction screen.
                startActivity(new Intent(ProofOfDeliveryImageActivity.this,
                        FreightTransactionActivity.class).putExtra("summary_payment",getIntent().getStringExtra("summary_payment")));
                break;
            }
            case R.id.imgPhoto: {
                this.onTakePhone();
                break;
            }
            case R.id.imgCOD: {
                this.onTakePhoneCOD();
                break;
            }
            // lnGallery and lnCamera live in the bottom sheet from onChoosePhoto, which registers
            // this activity as their click listener.
            case R.id.lnGallery:
                this.getGalleryPhoto();
                break;
            case R.id.lnCamera:
                this.onTakePhone();
                break;
            default:
                break;
        }
    }


    /**
     * Shows the loading dialog, copies the receiver into the model as name and phone joined by a
     * bare comma ("Receiver" and "012345" give "Receiver,012345"), then posts the checkpoint
     * through onResponseListener.
     */
    private void onCheckRequire() {
        build.show();
        model.setConsignee_received_name(edtReceiveByName.getText().toString() + "," + edtReceiveByPhone.getText().toString());
        // Without location permission the checkpoint goes out with the coordinates the model holds.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ApiAccess.getInstance(this).getClAirDataService().check_point(onResponseListener, model);
            return;
        }

        final boolean[] check_point = {false};
        // With permission, the last known location is tried first; every outcome (a location, a
        // null location, or a failure) still posts the checkpoint exactly once.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

        fusedLocationClient.getLastLocation().addOnSuccessListener(this, new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                check_point[0] = true;
                // getLastLocation can succeed with null; then the coordinates already in model are
                // sent unchanged.
                if (location != null) {
                    model.setMap_latitude(location.getLatitude());
                    model.setMap_longitude(location.getLongitude());
                    ApiAccess.getInstance(ProofOfDeliveryImageActivity.this).getClAirDataService().check_point(onResponseListener, model);
                } else {
                    ApiAccess.getInstance(ProofOfDeliveryImageActivity.this).getClAirDataService().check_point(onResponseListener, model);
                }
            }
        }).addOnFailureListener(this, new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                check_point[0] = true;
                ApiAccess.getInstance(ProofOfDeliveryImageActivity.this).getClAirDataService().check_point(onResponseListener, model);
            }
        });

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                check_point[0] = false;
            }
        }, 5000);
    }


    /**
     * Handles the checkpoint reply: on success it opens CompleteCheckPointActivity with request
     * code 10, and on any failure it shows the server error message or the raw response.
     */
    private OnResponse onResponseListener = new OnResponse() {
        @Override
        public void onResponded(boolean isSuccess, String response) {
            // The local model parses the reply and shadows the request field of the same name
            // inside this listener.
            CheckPointModel model = PrepareData.checkPointModel(response);
            build.dismiss();
            if (isSuccess) {
                if (model.isSuccess()) {
                    startActivityForResult(new Intent(ProofOfDeliveryImageActivity.this, CompleteCheckPointActivity.class), 10);
                } else {
                    AppUtil.showAlert(ProofOfDeliveryImageActivity.this, "", "" + model.getErrors().getError_message());
                }
            } else {
                AppUtil.showAlert(ProofOfDeliveryImageActivity.this, "", "" + response);
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 is shared by SkipCODActivity, CheckPointReceivePaymentActivity and
        // CompleteCheckPointActivity; an OK result from any of them relays their finish extra,
        // defaulting to 1, and closes this screen.
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            Intent intent = new Intent();
            intent.putExtra("finish", data.getIntExtra("finish", 1));
            setResult(RESULT_OK, intent);
            finish();
        }

        // The camera and COD-camera branches sit in separate try blocks, so a failure while
        // handling one shows the please-take-photo toast without touching the other.
        try {
            // 1888 is the receiver-photo camera request started by dispatchTakePictureIntent.
            if (requestCode == 1888) {
                if (resultCode == Activity.RESULT_OK) {
                    if (destination != null) {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                        fileUri = Uri.fromFile(destination);
                        // Decodes the full-size file the camera wrote into destination.
                        Bitmap bitmap = BitmapFactory.decodeFile(fileUri.getPath(), options);
                        String filePath = CameraHelper.getRealPathFromURIPath(fileUri, ProofOfDeliveryImageActivity.this);
                        ExifInterface exif = new ExifInterface(filePath);
                        // Defaults to 0 when the EXIF tag is missing, and rotateBitmap receives
                        // that value.
                        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
                        Bitmap rotatedBitmap = CameraHelper.rotateBitmap(bitmap, orientation);
                        File file = new File(fileUri.getPath());

                        // Overwrites the captured file in place with the rotated image,
                        // recompressed as JPEG at quality 30, so the file on disk matches the
                        // preview.
                        FileOutputStream fileOutputStream = new FileOutputStream(file);

                        rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 30, fileOutputStream);

                        fileOutputStream.flush();
                        fileOutputStream.close();

                        //Create request body with file and media type
                        RequestBody photo = RequestBody.create(MediaType.parse("image/*"), file);

                        // The request carries the image as a data URI: the JPEG prefix followed by
                        // the base64 text from CameraHelper.encodeToBase64.
                        base64 = "data:image/jpeg;base64," + CameraHelper.encodeToBase64(rotatedBitmap, Bitmap.CompressFormat.JPEG);

                        // One single-image list is built and the same list instance is set on
                        // every shipment, replacing any receiver image stored before.
                        ArrayList<ParamsCheckPointModel.Checkpoint_images> checkpointImages = new ArrayList<>();
                        ParamsCheckPointModel.Checkpoint_images checkpointImg = new ParamsCheckPointModel.Checkpoint_images();
                        checkpointImg.setImage_base64(base64);
                        checkpointImages.add(checkpointImg);

                        for (int i = 0; i < model.getShipment().size(); i++) {
                            model.getShipment().get(i).setConsignee_received_image(checkpointImages);
                        }
                        imgPhoto.setImageBitmap(rotatedBitmap);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(ProofOfDeliveryImageActivity.this, getResources().getString(R.string.please_take_photo), Toast.LENGTH_SHORT).show();
        }

        try {
            // 1887 is the COD-transfer camera request from dispatchTakePictureIntent1; it follows
            // the same decode, rotate and recompress steps but fills base64Cod and the
            // receiver-transfer COD image.
            if (requestCode == 1887) {
                if (resultCode == Activity.RESULT_OK) {
                    if (destination != null) {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                        fileUri = Uri.fromFile(destination);
                        Bitmap bitmap = BitmapFactory.decodeFile(fileUri.getPath(), options);
                        String filePath = CameraHelper.getRealPathFromURIPath(fileUri, ProofOfDeliveryImageActivity.this);
                        ExifInterface exif = new ExifInterface(filePath);
                        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
                        Bitmap rotatedBitmap = CameraHelper.rotateBitmap(bitmap, orientation);
                        File file = new File(fileUri.getPath());

                        FileOutputStream fileOutputStream = new FileOutputStream(file);
                        rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 30, fileOutputStream);
                        fileOutputStream.flush();
                        fileOutputStream.close();

                        //Create request body with file and media type
                        RequestBody photo = RequestBody.create(MediaType.parse("image/*"), file);

                        base64Cod = "data:image/jpeg;base64," + CameraHelper.encodeToBase64(rotatedBitmap, Bitmap.CompressFormat.JPEG);

                        ArrayList<ParamsCheckPointModel.Checkpoint_images> checkpointImages = new ArrayList<>();
                        ParamsCheckPointModel.Checkpoint_images checkpointImg = new ParamsCheckPointModel.Checkpoint_images();
                        checkpointImg.setImage_base64(base64Cod);
                        checkpointImages.add(checkpointImg);
                        for (int i = 0; i < model.getShipment().size(); i++) {
                            model.getShipment().get(i).setReceiver_transfer_cod_image(checkpointImages);
                        }
                        imgCOD.setImageBitmap(rotatedBitmap);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(ProofOfDeliveryImageActivity.this, getResources().getString(R.string.please_take_photo), Toast.LENGTH_SHORT).show();
        }

        // 1889 is the gallery pick; it closes the chooser sheet and reads the chosen image through
        // the content resolver.
        if (requestCode == 1889) {
            if (resultCode == Activity.RESULT_OK) {
                d.dismiss();
                try {
                    final Uri imageUri = data.getData();
                    final InputStream imageStream = getContentResolver().openInputStream(imageUri);
                    // Unlike the camera path, the picked image is neither EXIF-rotated nor
                    // rewritten to disk before encoding.
                    Bitmap bitmap = BitmapFactory.decodeStream(imageStream);
                    imageStream.close();
                    base64 = "data:image/jpeg;base64," + CameraHelper.encodeToBase64(bitmap, Bitmap.CompressFormat.JPEG);
                    ArrayList<ParamsCheckPointModel.Checkpoint_images> checkpointImages = new ArrayList<>();
                    ParamsCheckPointModel.Checkpoint_images checkpointImg = new ParamsCheckPointModel.Checkpoint_images();
                    checkpointImg.setImage_base64(base64);
                    checkpointImages.add(checkpointImg);
                    // A gallery pick replaces the receiver image on every shipment, exactly as a
                    // camera shot does.
                    for (int i = 0; i < model.getShipment().size(); i++) {
                        model.getShipment().get(i).setConsignee_received_image(checkpointImages);
                    }
                    imgPhoto.setImageBitmap(bitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(ProofOfDeliveryImageActivity.this, "" + "Could not load image", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Camera capture for the receiver photo; createImageFile runs before the intent starts, so
     * destination already names the file the camera will fill when the 1888 result arrives.
     */
    private void dispatchTakePictureIntent() {
        try {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The file is exposed to the camera app through the FileProvider authority, since it
            // lives in this app's external files directory.
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(this,
                            "com.evvonor.evvonor_system.provider", this.createImageFile()));
            startActivityForResult(takePictureIntent, 1888);
        } catch (IOException e) {
            e.printStackTrace();
            // An IOException from creating the temp file is shown to the user and no camera is
            // started.
            AppUtil.showAlert(this, "", "" + e.getMessage());
        }
    }

    /**
     * Creates a uniquely named temp JPEG under the app's Pictures directory and records it in
     * destination as a side effect, so every caller resets where the next capture result is read
     * from.
     */
    public File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // The prefix is JPEG_ plus the timestamp and an underscore; createTempFile appends a
        // unique part and the .jpg suffix.
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        destination = image;
        return image;
    }

    /**
     * Checks run in a fixed order and stop at the first failure: COD photo (only when the box is
     * ticked and the checkpoint id is 202019), receiver photo, receiver name, receiver phone.
     */
    private void Submit() {
            if (cbSkip.isChecked()){
                if (base64Cod.isEmpty() && function_params.getShipment_checkpoint_id() == 202019) {
                    Toast.makeText(ProofOfDeliveryImageActivity.this, getResources().getString(R.string.please_take_photo), Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            if (base64.isEmpty()) {
                Toast.makeText(ProofOfDeliveryImageActivity.this, getResources().getString(R.string.please_take_photo), Toast.LENGTH_SHORT).show();
            } else if (edtReceiveByName.getText().toString().isEmpty()) {
                Toast.makeText(ProofOfDeliveryImageActivity.this, getResources().getString(R.string.please_insert_receiver_name), Toast.LENGTH_SHORT).show();
            } else if (edtReceiveByPhone.getText().toString().isEmpty()) {
                Toast.makeText(ProofOfDeliveryImageActivity.this, getResources().getString(R.string.please_insert_receiver_phone), Toast.LENGTH_SHORT).show();
            } else {
                    for (int i = 0; i < model.getShipment().size(); i++) {
                        // Each shipment gets name and phone joined by " , " ("Receiver" and
                        // "012345" give "Receiver , 012345"), unlike the bare comma onCheckRequire
                        // puts on the model itself.
                        model.getShipment().get(i).setConsignee_received_name(edtReceiveByName.getText().toString() + " , " + edtReceiveByPhone.getText().toString());
                    }
                // Writes the updated model back to StaticData.CheckPoint, the same JSON this
                // screen parsed at start-up, so it now includes the photos and receiver details.
                StaticData.CheckPoint = new Gson().toJson(model);

                    // When the model already carries a COD value above zero, the flow moves to
                    // SkipCODActivity with request code 10 and no collectMoney request is sent
                    // from here.
                    if (model.getCod_value() > 0.0){
                        startActivityForResult(new Intent(ProofOfDeliveryImageActivity.this, SkipCODActivity.class)
                                .putExtra("function_params",getIntent().getStringExtra("function_params")), 10);
                    }else {

                        // The collect-money request carries only the shipment ids plus the payment
                        // status and checkpoint id from function_params.
                        ParamsCollectMoney collectMoney = new ParamsCollectMoney();
                        ArrayList<ParamsCollectMoney.Shipment> shipments = new ArrayList<>();

                        for (int i = 0; i < model.getShipment().size(); i++) {
                            ParamsCollectMoney.Shipment shipment = new ParamsCollectMoney.Shipment();
                            shipment.setShipment_id(model.getShipment().get(i).getShipment_id());
                            shipments.add(shipment);
                        }
                        collectMoney.setSummary_payment_status(function_params.getSummary_payment_status());
                        collectMoney.setShipment_checkpoint_id(function_params.getShipment_checkpoint_id());
                        collectMoney.setShipment(shipments);

                        ApiAccess.getInstance(ProofOfDeliveryImageActivity.this).getClAirDataService().collectMoney(onCollectMooney, collectMoney);
                    }
            }
    }


    /**
     * Handles the collect-money reply by copying its summary payment into model, then branches on
     * receive_payment_status.
     */
    private OnResponse onCollectMooney = new OnResponse() {
        @Override
        public void onResponded(boolean isSuccess, String response) {
            CheckPointModel model = PrepareData.checkPointModel(response);
            build.dismiss();
            if (isSuccess) {
                if (model.isSuccess()) {

                    // The local reply model shadows the field, so the request model is reached
                    // explicitly through the activity; total_amount is freight plus COD, so 10.0
                    // and 5.5 give 15.5.
                    ProofOfDeliveryImageActivity.this.model.setTotal_amount(model.getPayload().getData().getSummary_payment().getTotal_freight_value() + model.getPayload().getData().getSummary_payment().getTotal_cod_value());
                    ProofOfDeliveryImageActivity.this.model.setReceived_payment_currency_id(model.getPayload().getData().getSummary_payment().getFreight_currency().getCurrency_id());
                    ProofOfDeliveryImageActivity.this.model.setReceived_payment_currency_code(model.getPayload().getData().getSummary_payment().getFreight_currency().getCurrency_code());
                    ProofOfDeliveryImageActivity.this.model.setBuy_in_rate(model.getPayload().getData().getSummary_payment().getFreight_currency().getBuy_in_rate());
                    ProofOfDeliveryImageActivity.this.model.setFright_value(model.getPayload().getData().getSummary_payment().getTotal_freight_value());
                    ProofOfDeliveryImageActivity.this.model.setCod_value(model.getPayload().getData().getSummary_payment().getTotal_cod_value());

                    for (int i = 0;i < ProofOfDeliveryImageActivity.this.model.getShipment().size();i++){
                        // The COD transfer status of each shipment follows the checkbox at the
                        // moment the reply arrives.
                        ProofOfDeliveryImageActivity.this.model.getShipment().get(i).setReceiver_transfer_cod_status(cbSkip.isChecked());
                        ProofOfDeliveryImageActivity.this.model.getShipment().get(i).setConsignee_received_name(edtReceiveByName.getText().toString() + " , " + edtReceiveByPhone.getText().toString());
                    }
                    // The payment totals are saved back into StaticData.CheckPoint before either
                    // branch runs, so the next step works from the updated checkpoint.
                    StaticData.CheckPoint = new Gson().toJson(ProofOfDeliveryImageActivity.this.model);

                    // A status of 1 opens the payment screen with the summary payment as JSON; any
                    // other value posts the checkpoint directly through onCheckRequire.
                    if (model.getPayload().getData().getReceive_payment_status() == 1){
                        startActivityForResult(new Intent(ProofOfDeliveryImageActivity.this, CheckPointReceivePaymentActivity.class)
                                .putExtra("function_params",getIntent().getStringExtra("function_params")).putExtra("summary_payment",
                                        new Gson().toJson(model.getPayload().getData().getSummary_payment()))
                                , 10);
                    }else {
                        onCheckRequire();
                    }

                } else {
                    AppUtil.showAlert(ProofOfDeliveryImageActivity.this, "", "" + model.getErrors().getError_message());
                }
            } else {
                AppUtil.showAlert(ProofOfDeliveryImageActivity.this, "", "" + response);
            }
        }
    };

    /**
     * Opens the system image picker; its result comes back under request code 1889.
     */
    private void getGalleryPhoto() {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
        photoPickerIntent.setType("image/*");
        startActivityForResult(photoPickerIntent, 1889);
    }

    private void onTakePhone() {
        this.dispatchTakePictureIntent();
    }


    private void onTakePhoneCOD() {
        this.dispatchTakePictureIntent1();
    }

    /**
     * Same capture flow as dispatchTakePictureIntent, but it requests code 1887 so the result is
     * stored as the COD transfer image.
     */
    private void dispatchTakePictureIntent1() {
        try {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(this,
                            "com.evvonor.evvonor_system.provider", this.createImageFile()));
            startActivityForResult(takePictureIntent, 1887);
        } catch (IOException e) {
            e.printStackTrace();
            AppUtil.showAlert(this, "", "" + e.getMessage());
        }
    }

    /**
     * Builds the camera-or-gallery bottom sheet and keeps it in d, which the gallery result
     * handler later dismisses.
     */
    public void onChoosePhoto() {
        d = new BottomSheetDialog(ProofOfDeliveryImageActivity.this);
        d.setContentView(R.layout.item_choose_photo_gallery);
        lnGallery = d.findViewById(R.id.lnGallery);
        lnCamera = d.findViewById(R.id.lnCamera);
        lnGallery.setOnClickListener(this);
        lnCamera.setOnClickListener(this);
        d.setCancelable(true);
        d.show();
    }
}
