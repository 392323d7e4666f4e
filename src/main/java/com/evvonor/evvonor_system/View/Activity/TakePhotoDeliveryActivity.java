/*
 * Runs a capture-then-two-requests flow. onTakePhoto creates a target file and starts the camera,
 * and onActivityResult promotes that file to photo. The submit tap uploads the photo as multipart,
 * and onUploadListener then posts body through ApiAccess, whose reply reaches onResponseListener.
 * destination, photo and body are shared by these steps, and the progress bar stays visible from
 * the start of the upload until the upload fails or the update replies.
 */
package com.evvonor.evvonor_system.View.Activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.evvonor.evvonor_system.API.ApiAccess;
import com.evvonor.evvonor_system.API.ApiHelper;
import com.evvonor.evvonor_system.API.ApiModel.CourierUpdateCheckPointModel;
import com.evvonor.evvonor_system.API.DataAPI.DataService;
import com.evvonor.evvonor_system.API.ResponeModel.UploadImageResponseModel;
import com.evvonor.evvonor_system.Custom.AppUtil;
import com.evvonor.evvonor_system.Custom.CameraHelper;
import com.evvonor.evvonor_system.Interface.OnResponseListener;
import com.evvonor.evvonor_system.Local.PrepareData;
import com.evvonor.evvonor_system.Local.Token;
import com.evvonor.evvonor_system.R;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Proof of delivery step of the courier check point. ConfirmActivity hands over the update as JSON
 * under "data"; the courier takes a photo of the delivery, the photo is uploaded, and the update
 * is posted with the stored photo as the received sign photo.
 */
public class TakePhotoDeliveryActivity extends BaseActivity implements View.OnClickListener {

    private Toolbar toolbar;
    private ImageView imgTakePhoto;
    private Button btnSubmit;
    private View dlProgressBar;
    /**
     * The check-point update parsed from the "data" extra; only its first shipment receives the
     * uploaded photo's id.
     */
    private CourierUpdateCheckPointModel body;
    /**
     * The file the camera writes into. It holds a photo once onActivityResult has shown it.
     */
    private File destination;
    /**
     * Stays null until the camera returns RESULT_OK, and submit refuses to upload while it is
     * null; a cancelled capture leaves any earlier photo in place.
     */
    private File photo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_photo_delivery);
        initUI();
        initEvent();
        // Runs after initEvent and, paired with onSaveInstanceState, keeps the camera's target
        // file known if this activity is recreated while the camera app is in front.
        destination = CameraHelper.restoredPhotoFile(savedInstanceState, destination);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        CameraHelper.savePhotoFile(outState, destination);
    }

    private void initUI() {
        toolbar = findViewById(R.id.toolbar);
        imgTakePhoto = findViewById(R.id.imgTakePhoto);
        btnSubmit = findViewById(R.id.btnSubmit);
        dlProgressBar = findViewById(R.id.dlProgressBar);
    }

    private void initEvent() {
        toolbar.setTitle("Proof of delivery");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // body is built once here; later steps change it in place rather than parsing "data"
        // again.
        body = PrepareData.courierUpdateCheckPointModel(getIntent().getStringExtra("data"));
        imgTakePhoto.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgTakePhoto:
                onTakePhoto();
                break;
            case R.id.btnSubmit:
                if (photo == null) {
                    AppUtil.showAlert(this, "", getResources().getString(R.string.please_take_photo));
                } else {
                    onUploadPhoto();
                }
                break;
        }
    }

    private void onTakePhoto() {
        // The camera opens only when askForPermission returns true; otherwise this tap does
        // nothing more, and the courier taps again.
        if (AppUtil.askForPermission(this, Manifest.permission.CAMERA, 8)) {
            try {
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                // createTempFile adds its own unique part after the timestamp prefix, so two
                // captures within the same second still get different files in the app's external
                // pictures folder.
                destination = File.createTempFile("JPEG_" + timeStamp + "_", ".jpg",
                        getExternalFilesDir(Environment.DIRECTORY_PICTURES));
                // The authority must match a FileProvider declared in the manifest, or
                // getUriForFile throws; the camera app writes through this content URI instead of
                // a file path.
                Uri photoURI = FileProvider.getUriForFile(this,
                        "com.evvonor.evvonor_system.provider",
                        destination);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                // 1888 is the request code that onActivityResult checks; both numbers must stay
                // equal.
                startActivityForResult(takePictureIntent, 1888);
            } catch (IOException e) {
                e.printStackTrace();
                AppUtil.showAlert(this, "", "" + e.getMessage());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1888 && resultCode == RESULT_OK) {
            // destination becomes photo only on success, so a retake that is cancelled does not
            // replace the photo already shown.
            photo = destination;
            imgTakePhoto.setImageBitmap(BitmapFactory.decodeFile(photo.getAbsolutePath()));
        }
    }

    private void onUploadPhoto() {
        dlProgressBar.setVisibility(View.VISIBLE);
        // The upload's form field is "file", it carries the file's own name, and the content type
        // is fixed to image/jpeg.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", photo.getName(),
                RequestBody.create(MediaType.parse("image/jpeg"), photo));
        ApiHelper.getManagementService().addPhoto("Bearer " + Token.getInstance(this).getSaveToken(), part)
                .enqueue(onUploadListener);
    }

    /**
     * The stored photo's id goes into the update as the received sign photo, then the update is
     * posted. A refused upload shows the server's message.
     */
    private Callback<UploadImageResponseModel> onUploadListener = new Callback<UploadImageResponseModel>() {
        @Override
        public void onResponse(Call<UploadImageResponseModel> call, Response<UploadImageResponseModel> response) {
            if (response.code() == 200 && response.body().isSuccess()) {
                // The update needs this id, so it can only be posted after the upload has replied;
                // the progress bar is left visible for that second request.
                body.getShipments().get(0).setReceived_sign_photo_id(response.body().getPayload().getData().getFile_manager_id());
                // Unlike getNewJob, this call takes the time zone before the branch id.
                ApiAccess.getInstance(TakePhotoDeliveryActivity.this).getClAirDataService().courierUpdateCheckPoint(
                        onResponseListener,
                        "application/json",
                        "Bearer " + Token.getInstance(TakePhotoDeliveryActivity.this).getSaveToken(),
                        AppUtil.getTimeZone(),
                        Token.getInstance(TakePhotoDeliveryActivity.this).getBranch_id(),
                        body);
            } else {
                dlProgressBar.setVisibility(View.GONE);
                // On a 200 that reports failure, the English message from the body's errors is
                // shown; on any other status code, the HTTP status message is shown.
                AppUtil.showAlert(TakePhotoDeliveryActivity.this, "", response.code() == 200
                        ? response.body().getErrors().getError_message().getMessage_en() : response.message());
            }
        }

        @Override
        public void onFailure(Call<UploadImageResponseModel> call, Throwable t) {
            dlProgressBar.setVisibility(View.GONE);
            AppUtil.showAlert(TakePhotoDeliveryActivity.this, "", "" + t.getMessage());
        }
    };

    /**
     * As in ConfirmActivity: on success MainActivity opens after 1000 ms and the task is cleared;
     * on failure the server's reason is shown.
     */
    private OnResponseListener onResponseListener = new OnResponseListener() {
        @Override
        public void onResponded(boolean isSuccess) {
            dlProgressBar.setVisibility(View.GONE);
            if (isSuccess) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // finishAffinity closes this activity and those below it in the task, so
                        // back from MainActivity does not return to the check-point screens.
                        startActivity(new Intent(TakePhotoDeliveryActivity.this, MainActivity.class));
                        finishAffinity();
                    }
                }, 1000);
            } else {
                // The failure reason is read from the static DataService.message rather than from
                // this callback's arguments.
                AppUtil.showAlert(TakePhotoDeliveryActivity.this, "", "" + DataService.message);
            }
        }
    };
}
