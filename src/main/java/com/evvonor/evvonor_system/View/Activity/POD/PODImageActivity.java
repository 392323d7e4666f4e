/*
 * Collects cash on delivery for a checkpoint, with an optional photo, and then hands off to
 * ProofOfDeliveryImageActivity. Tapping the image launches the camera into a temp file, and the
 * result is rotated by its EXIF orientation, recompressed in place and shown; its Base64 form
 * marks that a photo exists. Pressing next, once a photo exists or the skip box is checked, sends
 * the shipment ids and checkpoint parameters to collectMoney. A successful reply copies the
 * payment totals into the checkpoint model, writes it back to StaticData.CheckPoint as JSON and
 * starts the next screen. When that screen returns OK, its result is passed up and this screen
 * finishes.
 */
package com.evvonor.evvonor_system.View.Activity.POD;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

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

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PODImageActivity extends BaseActivity implements View.OnClickListener {
    private Button btnNext;
    private ImageView imgCOD;
    private CheckBox cbSkip;

    /**
     * File the camera writes to; replaced each time a capture starts and kept across recreation
     * through the saved state.
     */
    private File destination;
    private Uri fileUri;
    /**
     * Set only after a photo is processed; null means no photo yet, which Submit checks.
     */
    private String base64;

    /**
     * Checkpoint data parsed from the shared StaticData.CheckPoint string; Submit reads its
     * shipment list and the collectMoney reply fills in its payment fields.
     */
    private ParamsCheckPointModel model;
    private Function_params function_params;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_p_o_d_image);

        initUI();
        initEvent();
        // Runs after initEvent, so whatever CameraHelper returns from the saved state replaces the
        // default path set there.
        destination = CameraHelper.restoredPhotoFile(savedInstanceState, destination);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the capture path so onCreate can restore it if the activity is recreated while
        // the camera is open.
        CameraHelper.savePhotoFile(outState, destination);
    }

    private void initUI(){
        btnNext = findViewById(R.id.btnNext);
        imgCOD = findViewById(R.id.imgCOD);
        cbSkip = findViewById(R.id.cbSkip);
    }

    private void initEvent(){
        destination = new File(Environment.getExternalStorageDirectory(), "CLair_photo.jpg");
        model = PrepareData.paramsCheckPointModel(StaticData.CheckPoint);
        function_params = PrepareData.function_params(getIntent().getStringExtra("function_params"));

        btnNext.setOnClickListener(this);
        imgCOD.setOnClickListener(this);
    }

    private void Submit(){
        // While cbSkip is unchecked and no photo is taken, no request is sent and only the toast appears.
        if(!cbSkip.isChecked() && base64 == null){
            Toast.makeText(this,"Please take Photo",Toast.LENGTH_SHORT).show();
        }else{
            ParamsCollectMoney data = new ParamsCollectMoney();
            ArrayList<ParamsCollectMoney.Shipment> list = new ArrayList<>();

            Log.e("string ----" , "" + new Gson().toJson(model));
            // Only the shipment ids are copied into the request; no other shipment field of the
            // model is sent.
            for(int x = 0 ; x < model.getShipment().size() ; x ++){
                ParamsCollectMoney.Shipment models =
                        new ParamsCollectMoney.Shipment();

                models.setShipment_id(model.getShipment().get(x).getShipment_id());

                list.add(models);
            }

            data.setSummary_payment_status(function_params.getSummary_payment_status());
            data.setShipment_checkpoint_id(function_params.getShipment_checkpoint_id());
            data.setShipment(list);

            Log.e("string -----" , "" + new Gson().toJson(data));
            ApiAccess.getInstance(this).getClAirDataService().collectMoney(
                    onCollectMooney, data);
        }
    }

    private OnResponse onCollectMooney = new OnResponse() {
        @Override
        public void onResponded(boolean success, String data) {
            CheckPointModel checkPointModel = PrepareData.checkPointModel(data);
            if(success){
                if(checkPointModel.isSuccess()){
                    // The total is freight plus COD, so 100 freight and 20 COD give 120; both
                    // totals are also stored separately below.
                    model.setTotal_amount(checkPointModel.getPayload().getData().getSummary_payment().getTotal_freight_value() + checkPointModel.getPayload().getData().getSummary_payment().getTotal_cod_value());
                    // The received payment currency and buy-in rate come from the freight
                    // currency, not the COD currency.
                    model.setReceived_payment_currency_id(checkPointModel.getPayload().getData().getSummary_payment().getFreight_currency().getCurrency_id());
                    model.setReceived_payment_currency_code(checkPointModel.getPayload().getData().getSummary_payment().getFreight_currency().getCurrency_code());
                    model.setBuy_in_rate(checkPointModel.getPayload().getData().getSummary_payment().getFreight_currency().getBuy_in_rate());
                    model.setFright_value(checkPointModel.getPayload().getData().getSummary_payment().getTotal_freight_value());
                    model.setCod_value(checkPointModel.getPayload().getData().getSummary_payment().getTotal_cod_value());

                    // The updated model is written back to the shared string before the next
                    // screen starts.
                    StaticData.CheckPoint = new Gson().toJson(model);
                    Log.e("string --- 2" , "" + StaticData.CheckPoint);
                    // Request code 10 is matched in onActivityResult, and this screen's
                    // function_params extra is forwarded unchanged.
                    startActivityForResult(
                            new Intent(PODImageActivity.this, ProofOfDeliveryImageActivity.class)
                            .putExtra("require",checkPointModel.getPayload().getData().getReceive_payment_status())
                            .putExtra(
                                    "function_params", getIntent().getStringExtra("function_params")
                            ), 10);
                }else{
                    // The call succeeded but the reply reports an error, so its error message is
                    // shown.
                    AppUtil.showAlertErrorMessage(
                            PODImageActivity.this,
                            "" + getResources().getString(R.string.data) ,
                            "" + checkPointModel.getErrors().getError_message());
                }
            }else {
                // When the call itself fails, data is shown as the message.
                AppUtil.showAlertErrorMessage(
                        PODImageActivity.this,
                        "" + getResources().getString(R.string.data) ,
                        "" + data);
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnNext:
                Submit();
                break;
            case R.id.imgCOD:
                onTakePhone();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the next screen's finish value up to the caller, using 1 when the extra is
        // absent, and then closes this screen.
        if( requestCode == 10 && resultCode == RESULT_OK){
            Intent intent = new Intent();
            intent.putExtra("finish", data.getIntExtra("finish" ,1));
            setResult(RESULT_OK, intent);
            finish();
        }

        // The photo is read from destination rather than from the returned intent, because the
        // camera wrote it to the EXTRA_OUTPUT file.
        if(requestCode == 1888 && resultCode == RESULT_OK){
            try{
                if(destination != null){
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;

                    fileUri = Uri.fromFile(destination);

                    Bitmap bitmapd = BitmapFactory.decodeFile(fileUri.getPath(), options);

                    String ImagePath = CameraHelper.getRealPathFromURIPath(fileUri, this);
                    ExifInterface plg = new ExifInterface(ImagePath);
                    // When the photo has no orientation tag, ORIENTATION_UNDEFINED is passed to
                    // rotateBitmap.
                    int orientation = plg.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                    Bitmap bitmap = CameraHelper.rotateBitmap(bitmapd,orientation);

                    // Overwrite the captured photo with the rotated, compressed version
                    File file = new File(fileUri.getPath());
                    FileOutputStream fOut = new FileOutputStream(file);
                    // Quality 30 of 100 shrinks the file; the same rotated bitmap is then
                    // Base64-encoded and displayed.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 30, fOut);
                    fOut.flush();
                    fOut.close();

                    RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);

                    base64= CameraHelper.encodeToBase64(bitmap, Bitmap.CompressFormat.JPEG);
                    imgCOD.setImageBitmap(bitmap);
                }
            }catch (Exception e){
                e.printStackTrace();
                // A failure while decoding, reading EXIF or writing leaves base64 unchanged, so
                // Submit still blocks unless an earlier photo succeeded.
                Toast.makeText(this,"Could not process photo, please try again",Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void onTakePhone(){
        dispatchTakePictureIntent();
    }

    private void dispatchTakePictureIntent() {
        try {
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            // The authority string must match the FileProvider registered for the app, or
            // getUriForFile throws.
            Uri photoURI = FileProvider.getUriForFile(this,
                        "com.evvonor.evvonor_system.provider", createImageFile());
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            // Request code 1888 selects the photo branch in onActivityResult.
            startActivityForResult(intent, 1888);
        }catch (IOException e){
            e.printStackTrace();
            AppUtil.showAlert(this, "", "" + e.getMessage());
        }
    }

    /**
     * Creates a new empty file in the app's external pictures folder, named from the current time,
     * and records it as destination so onActivityResult reads the same file.
     */
    public File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File photo = File.createTempFile(imageFileName, ".jpg", getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        destination = photo;

        return photo;
    }
}
