/*
 * Lets the user photograph a transfer proof for the shipments of the check point held in
 * StaticData.CheckPoint, then sends a collect-money request and continues the check point. A tap
 * on an adapter row stores its position and opens the camera. onActivityResult rotates and shrinks
 * the photo and stores it as base64 on that shipment in the shared model. Next validates the
 * photos, posts collect-money, and then either opens the payment screen or posts the check point
 * with the last known location. Both follow-up screens use request code 10, and an OK result from
 * either closes this activity.
 */
package com.evvonor.evvonor_system.View.Activity.CheckPoint;

import android.Manifest;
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
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.gson.Gson;
import com.evvonor.evvonor_system.API.ApiAccess;
import com.evvonor.evvonor_system.API.ParamsModel.ParamsCheckPointModel;
import com.evvonor.evvonor_system.API.ParamsModel.ParamsCollectMoney;
import com.evvonor.evvonor_system.Adapter.ListSkipCODAdapter;
import com.evvonor.evvonor_system.Custom.AppUtil;
import com.evvonor.evvonor_system.Custom.CameraHelper;
import com.evvonor.evvonor_system.Custom.StaticData;
import com.evvonor.evvonor_system.Interface.OnItemCount;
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
import java.util.List;

public class SkipCODActivity extends BaseActivity implements View.OnClickListener {
    private TextView txtTitle;
    private LinearLayout lnBack;
    private RecyclerView rclListSkipCOD;
    private Button btnNext;
    /**
     * Dialog shown before each network call and dismissed by the response listener of that call.
     */
    private Dialog build;
    private ListSkipCODAdapter adapter;
    /**
     * Index of the shipment whose photo is being taken. It is saved with the instance state so the
     * camera result lands on the right shipment if the activity is recreated while the camera is
     * open.
     */
    private int positionImage;
    private String base64Cod;
    /**
     * File the camera writes into. createImageFile replaces it for each capture, and
     * onActivityResult reads it back.
     */
    private File destination;
    private Uri fileUri;
    /**
     * Check point parsed from StaticData.CheckPoint. Photo results, the collect-money totals and
     * the location all write into this shared object.
     */
    private ParamsCheckPointModel model;
    private Function_params function_params;
    private FusedLocationProviderClient fusedLocationClient;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skip_c_o_d);
        initUI();
        initEvent();
        // Runs after initEvent has set defaults, so restored values overwrite them. The pending
        // photo file and shipment index then survive recreation while the camera app is in front.
        if (savedInstanceState != null) {
            positionImage = savedInstanceState.getInt("positionImage");
            destination = CameraHelper.restoredPhotoFile(savedInstanceState, destination);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("positionImage", positionImage);
        CameraHelper.savePhotoFile(outState, destination);
    }

    private void initUI(){
        rclListSkipCOD =findViewById(R.id.rclListSkipCOD);
        btnNext = (Button) findViewById(R.id.btnNext);
        lnBack = (LinearLayout) findViewById(R.id.lnBack);
        txtTitle = (TextView) findViewById(R.id.txtTitle);

    }

    private void initEvent(){
        btnNext.setOnClickListener(this);
        build = AppUtil.showAlert(this);
        lnBack.setOnClickListener(this);
        txtTitle.setText(getResources().getString(R.string.skip_cod));
        // Default only: createImageFile replaces this before every capture, so it matters only if
        // the state is saved before any photo is started.
        destination = new File(Environment.getExternalStorageDirectory(), "CLair_photo.jpg");
        function_params = PrepareData.function_params(getIntent().getStringExtra("function_params"));
        model = PrepareData.paramsCheckPointModel(StaticData.CheckPoint);
        rclListSkipCOD.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ListSkipCODAdapter();
        // The two-argument addItem registers the row-tap callback. After a photo, the one-argument
        // addItem refreshes the rows from the updated model.
        adapter.addItem(model, onItemCount);
        rclListSkipCOD.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.lnBack:
                onBackPressed();
                break;
            case R.id.btnNext:
                onVerify();
                break;
        }
    }

    /**
     * The adapter calls this with the tapped row's position, which must be a valid index into
     * model.getShipment().
     */
    private OnItemCount onItemCount = new OnItemCount() {
        @Override
        public void OnItem(int position) {
            positionImage = position;
            dispatchTakePictureIntent();
        }
    };

    private void dispatchTakePictureIntent() {
        try {
            Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The authority string must match a FileProvider declared for the app. createImageFile
            // also sets destination as a side effect, which onActivityResult later reads.
            Uri photoURI = FileProvider.getUriForFile(this,"com.evvonor.evvonor_system.provider", createImageFile());
            i.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            // 1887 is the request code onActivityResult matches to handle the photo.
            startActivityForResult(i, 1887);
        } catch (IOException e) {
            e.printStackTrace();
            AppUtil.showAlert(this, "", "" + e.getMessage());
        }

    }

    public File createImageFile() throws IOException {
        // The timestamp makes the name prefix readable, and createTempFile adds its own unique
        // part, so two shots in the same second still get different files.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        destination = File.createTempFile(
                imageFileName,".jpg", getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        return destination;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 covers both the payment screen and the complete screen. On OK, their
        // "finish" extra (default 1) is passed back and this activity closes, so the chain of
        // screens unwinds together.
        if(requestCode == 10 && resultCode == RESULT_OK){
            Intent intent = new Intent();
            intent.putExtra("finish", data.getIntExtra("finish", 1));
            setResult(RESULT_OK, intent);
            finish();
        }
        try {
            // A cancelled capture returns a result other than RESULT_OK and leaves the model
            // unchanged.
            if (requestCode == 1887 && resultCode == RESULT_OK && destination != null) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                fileUri = Uri.fromFile(destination);
                Bitmap bitmap = BitmapFactory.decodeFile(fileUri.getPath(),options);
                String picturePath = CameraHelper.getRealPathFromURIPath(fileUri, this);
                ExifInterface exif = new ExifInterface(picturePath);
                // The EXIF orientation is read from the file the camera wrote and applied to the
                // decoded bitmap, since decodeFile ignores it.
                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
                bitmap = CameraHelper.rotateBitmap(bitmap, orientation);
                File file = new File(fileUri.getPath());
                FileOutputStream fOut;
                // Overwrites the camera file with the rotated image at JPEG quality 30, keeping
                // the stored copy small.
                fOut = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 30, fOut);
                fOut.flush();
                fOut.close();
                // The base64 text gets a data-URI prefix naming its JPEG type.
                base64Cod = "data:image/jpeg;base64," + CameraHelper.encodeToBase64(bitmap, Bitmap.CompressFormat.JPEG);
                ArrayList<ParamsCheckPointModel.Checkpoint_images> parmImage = new ArrayList<>();
                ParamsCheckPointModel.Checkpoint_images parm = new ParamsCheckPointModel.Checkpoint_images();
                parm.setImage_base64(base64Cod);
                parmImage.add(parm);
                // Replaces the shipment's image list with a new one-entry list, so retaking a
                // photo for the same row overwrites the earlier one instead of adding to it.
                model.getShipment().get(positionImage).setReceiver_transfer_cod_image(parmImage);
                adapter.addItem(model);
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.showAlert(this, "", "" + e.getMessage());
        }
    }

    private void onVerify(){
            // Only shipments whose transfer status is true need a photo. The first one without an
            // image stops the submit with an alert.
            for (int i = 0;  i < model.getShipment().size(); i++){
                if(model.getShipment().get(i).isReceiver_transfer_cod_status()) {
                    if (model.getShipment().get(i).getReceiver_transfer_cod_image().size() == 0) {
                        AppUtil.showAlert(this, "", "Please add image");
                        return;
                    }
                }

            }
        ParamsCollectMoney money = new ParamsCollectMoney();
        ArrayList<ParamsCollectMoney.Shipment> listShipment = new ArrayList<>();
        for (int j = 0; j < model.getShipment().size(); j++ ) {
            ParamsCollectMoney.Shipment shipment= new ParamsCollectMoney.Shipment();
            shipment.setShipment_id(model.getShipment().get(j).getShipment_id());
            shipment.setReceiver_transfer_cod_status(model.getShipment().get(j).isReceiver_transfer_cod_status());
            // a single image is padded with an empty second entry
            if(model.getShipment().get(j).getReceiver_transfer_cod_image().size() == 1) {
                model.getShipment().get(j).getReceiver_transfer_cod_image().add(new ParamsCheckPointModel.Checkpoint_images());}
            // The list passed here is the model's own list, so the padding above changes the model
            // too. For example, a list of size 1 becomes size 2, and a second press of Next does
            // not pad it again.
            shipment.setReceiver_transfer_cod_image(model.getShipment().get(j).getReceiver_transfer_cod_image());
            listShipment.add(shipment);
        }
        // Both ids come from the "function_params" extra parsed in initEvent.
        money.setSummary_payment_status(function_params.getSummary_payment_status());
        money.setShipment_checkpoint_id(function_params.getShipment_checkpoint_id());
        money.setShipment(listShipment);
        build.show();
        ApiAccess.getInstance(this).getClAirDataService().collectMoney(onCollectMooney, money);
    }

    private OnResponse onCollectMooney = new OnResponse() {
        @Override
        public void onResponded(boolean isSuccess, String responseString) {
            build.dismiss();
            // The response is parsed before checking isSuccess. On transport failure,
            // responseString is shown as the alert text instead.
            CheckPointModel checkPointModel = PrepareData.checkPointModel(responseString);
            if(isSuccess){
                if(checkPointModel.isSuccess()){
                    // Total is freight plus COD from the summary; for example, freight 10 and COD
                    // 25 give a total of 35.
                    model.setTotal_amount(checkPointModel.getPayload().getData().getSummary_payment().getTotal_freight_value() + checkPointModel.getPayload().getData().getSummary_payment().getTotal_cod_value());
                    model.setReceived_payment_currency_id(checkPointModel.getPayload().getData().getSummary_payment().getFreight_currency().getCurrency_id());
                    model.setReceived_payment_currency_code(checkPointModel.getPayload().getData().getSummary_payment().getFreight_currency().getCurrency_code());
                    model.setBuy_in_rate(checkPointModel.getPayload().getData().getSummary_payment().getFreight_currency().getBuy_in_rate());
                    model.setFright_value(checkPointModel.getPayload().getData().getSummary_payment().getTotal_freight_value());
                    model.setCod_value(checkPointModel.getPayload().getData().getSummary_payment().getTotal_cod_value());
                    // Writes the updated model back so later reads of StaticData.CheckPoint see
                    // the payment totals and currency.
                    StaticData.CheckPoint = new Gson().toJson(model);
                    // A receive_payment_status of 1 opens the payment screen with the summary as
                    // JSON under request code 10. Any other value skips straight to posting the
                    // check point.
                    if(checkPointModel.getPayload().getData().getReceive_payment_status() == 1){
                        startActivityForResult(new Intent(SkipCODActivity.this, CheckPointReceivePaymentActivity.class).putExtra("function_params", getIntent().getStringExtra("function_params")).putExtra("summary_payment", new Gson().toJson(checkPointModel.getPayload().getData().getSummary_payment())), 10);
                    }else{
                        onCheckRequire();
                    }

                }else{
                    AppUtil.showAlert(SkipCODActivity.this, "", "" + checkPointModel.getErrors().getError_message());
                }
            }else{
                AppUtil.showAlert(SkipCODActivity.this, "", "" + responseString);
            }
        }
    };

    private void onCheckRequire(){
        // The dialog stays up until onResponseListener dismisses it.
        build.show();
        // Without location permission the check point goes out with the coordinates the model holds.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ApiAccess.getInstance(this).getClAirDataService().check_point(onResponseListener, model);
            return ;
        }
        final boolean[] checkI = {false};
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        // getLastLocation can report null when no recent fix exists, and then the coordinates
        // already in the model are sent. Success and failure each post the check point exactly
        // once.
        fusedLocationClient.getLastLocation().addOnSuccessListener(this, new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                checkI[0] = true;
                if (location != null) {
                    model.setMap_latitude(location.getLatitude());
                    model.setMap_longitude(location.getLongitude());
                    ApiAccess.getInstance(SkipCODActivity.this).getClAirDataService().check_point(onResponseListener, model);
                }else{
                    ApiAccess.getInstance(SkipCODActivity.this).getClAirDataService().check_point(onResponseListener, model);
                }
            }
        }).addOnFailureListener(this, new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                checkI[0] = true;
                ApiAccess.getInstance(SkipCODActivity.this).getClAirDataService().check_point(onResponseListener, model);
            }
        });

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                checkI[0] = false;
            }
        }, 5000);
    }

    private OnResponse onResponseListener = new OnResponse() {
        @Override
        public void onResponded(boolean isSuccess, String responseString) {
            CheckPointModel checkPointModel = PrepareData.checkPointModel(responseString);
            build.dismiss();
            if(isSuccess){
                if(checkPointModel.isSuccess()){
                    // The complete screen uses request code 10, so its OK result closes this
                    // activity through onActivityResult.
                    startActivityForResult(new Intent(SkipCODActivity.this, CompleteCheckPointActivity.class), 10);
                }else{
                    AppUtil.showAlert(SkipCODActivity.this, "", "" + checkPointModel.getErrors().getError_message());
                }
            }else{
                AppUtil.showAlert(SkipCODActivity.this, "", "" + responseString);
            }
        }
    };
}
