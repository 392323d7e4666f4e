/*
 * Shows the signed-in user's profile and offers photo change, password change and logout. On
 * create it binds views, creates the progress dialog and requests the profile with the saved
 * bearer token; the reply fills the name and user ID labels. The photo flow is a chain of activity
 * results: camera or gallery, then CropImage, and finally the cropped image is shown in img_photo,
 * with fileUri carrying the capture target between calls. Logout sends device details and, on
 * success, ends the session and returns to login.
 */
package com.evvonor.evvonor_system.View.Activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.iid.FirebaseInstanceId;
import com.theartofdev.edmodo.cropper.CropImage;
import com.evvonor.evvonor_system.API.ApiAccess;
import com.evvonor.evvonor_system.API.ApiModel.LoginNewModel;
import com.evvonor.evvonor_system.API.DataAPI.DataManager;
import com.evvonor.evvonor_system.Custom.AppUtil;
import com.evvonor.evvonor_system.Interface.OnResponseListener;
import com.evvonor.evvonor_system.Local.Token;
import com.evvonor.evvonor_system.R;
import com.evvonor.evvonor_system.Service.MyService;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ProfileActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Request codes that tell the three activity results apart in onActivityResult.
     */
    private static final int REQUEST_GALLERY = 1234;
    private static final int REQUEST_CROP_PHOTO = 1235;
    private static final int REQUEST_CAMERA = 1888;

    private Button btn_logout,btn_changePassword;
    private TextView txt_fullName,txt_userCode;
    private ImageView btnImage,img_photo;
    private Toolbar toolbar;
    /**
     * Progress dialog created in initialUI; both API listeners dismiss it, so it must exist before
     * getUser_2 or Singout runs.
     */
    private Dialog dialog;
    /**
     * Target of the latest camera capture or gallery pick, read again when the result returns.
     */
    private Uri fileUri;


    /**
     * Handles the profile reply: it always dismisses the dialog, then either fills the labels or
     * shows the server's error message.
     */
    private OnResponseListener onResponseListeners = new OnResponseListener() {
        @Override
        public void onResponded(boolean isSuccess) {
            dialog.dismiss();
            if(isSuccess){
				new DataManager(ProfileActivity.this);
				// The name and user ID are read from static fields of DataManager.
				txt_fullName.setText("Name   : "+DataManager.userName);
				new DataManager(ProfileActivity.this);
				txt_userCode.setText("UserID : "+DataManager.userCode);




			}else{
                 AppUtil.showAlert(ProfileActivity.this,"Profile",new DataManager(ProfileActivity.this).getMessageError());
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        initialUI();
        clickUI();
        getUser_2();
        permission();




    }

    /**
     * Asks for camera and storage together, but only when camera is not yet granted; request code
     * 0 is matched in onRequestPermissionsResult.
     */
    private void permission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    0
            );



        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 0) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // grantResults follows the order of the requested array, so index 1 is
                // WRITE_EXTERNAL_STORAGE; it is read only when index 0, the camera, was granted.
                int writeStoragePermission = grantResults[1];
            }
        }
    }

    private void initialUI()
    {
        btn_changePassword = findViewById(R.id.btn_changePassword);
        btn_logout = findViewById(R.id.btn_Logout);
        txt_fullName = findViewById(R.id.txt_fullName);
        txt_userCode = findViewById(R.id.txt_userCode);
        btnImage = findViewById(R.id.img_profile);
        img_photo = findViewById(R.id.img_photo);
        toolbar = findViewById(R.id.toolbar);
        btn_changePassword.setOnClickListener(this);
        btn_logout.setOnClickListener(this);
        // One dialog instance from AppUtil is reused for every request on this screen.
        dialog = AppUtil.showAlert(this);


    }



    private void clickUI()
    {
        btnImage.setOnClickListener(this);
        toolbar.setTitle("Profile");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }


    }

    /**
     * Handles the logout reply; on failure it only dismisses the dialog.
     */
    private OnResponseListener onResponseListener = new OnResponseListener() {
        @Override
        public void onResponded(boolean isSuccess) {
            dialog.dismiss();

			if(isSuccess){
				// Keep language and device id across the logout
				String lang = Token.getInstance(ProfileActivity.this).getLanaguage();
                String device_id = Token.getInstance(ProfileActivity.this).getDeviceID();
                // Token.Logout runs between reading and restoring the two values, so they have to
                // be read before it.
                Token.getInstance(ProfileActivity.this).Logout();
                Token.getInstance(ProfileActivity.this).setLanaguage(lang);
                Token.getInstance(ProfileActivity.this).setDeviceID(device_id);
				// MyService is stopped before login opens; finishAffinity then closes this
				// activity and those below it with the same affinity, so Back cannot return to a
				// signed-in screen.
				Intent intent = new Intent(ProfileActivity.this, MyService.class);
				stopService(intent);
				startActivity(new Intent(ProfileActivity.this, LoginActivity.class));
                stopService(new Intent(ProfileActivity.this, MyService.class));
				finishAffinity();




			}
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_Logout:
                Singout();
                break;
            case R.id.btn_changePassword:
                Intent intent = new Intent(this,ChangePasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.img_profile:
                // The first listener starts the camera and the second opens the gallery.
                AppUtil.showAlert(this, "Image", "Image choose", "Gallery", "Capture", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startCamera();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startGallery();
                    }
                });


                break;
        }
    }

    private void getUser_2() {
        dialog.show();
        // The saved token is sent with a "Bearer " prefix, and the reply arrives in
        // onResponseListeners.
        ApiAccess.getInstance(this).getClAirManager().ProfileRespone(onResponseListeners,"Bearer "+Token.getInstance(this).getSaveToken());
    }
    private void Singout(){
        // The OS version, model and Firebase messaging token describe the device being logged out.
        LoginNewModel loginModel = new LoginNewModel();
        loginModel.setDevice_os_version(Build.VERSION.RELEASE);
        loginModel.setDevice_name(Build.MODEL);
        loginModel.setDevice_token(FirebaseInstanceId.getInstance().getToken());
        dialog.show();
        ApiAccess.getInstance(this).getClAirManager().LogoutRespone(onResponseListener,"Bearer "+Token.getInstance(this).getSaveToken(),loginModel);
    }

    private void startCamera(){
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // getOutputMediaFile returns null if the folder cannot be made, and the camera is then
        // not started.
        File mediaFile = getOutputMediaFile();
        if (mediaFile == null) {
            AppUtil.showAlert(this, "Image", "Cannot create image file");
            return;
        }
        fileUri = Uri.fromFile(mediaFile);
        // The camera writes the full image to fileUri, and the field keeps that URI for
        // onActivityResult.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        startActivityForResult(intent, REQUEST_CAMERA);
    }
    private void startGallery(){

        try {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            File mediaFile = getOutputMediaFile();
            // For this intent getData returns the images content URI, so fileUri is non-null in
            // both cases, which the gallery branch of onActivityResult requires.
            fileUri = mediaFile != null ? Uri.fromFile(mediaFile) : intent.getData();
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Launches only if some app can handle the pick; otherwise nothing happens.
            if ((intent.resolveActivity(getApplicationContext().getPackageManager()) != null)) {
                startActivityForResult(intent, REQUEST_GALLERY);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancel, matches no branch and does nothing.
        if (requestCode == REQUEST_GALLERY && resultCode == RESULT_OK) {
            try {
                if (fileUri != null) {
                    // The gallery branch crops the picked image from data, not fileUri.
                    Intent intent = CropImage.activity(data.getData()).getIntent(this);
                    startActivityForResult(intent, REQUEST_CROP_PHOTO);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
            try {
                if (fileUri != null) {
                    // The camera branch crops the file the camera wrote to fileUri.
                    Intent intent = CropImage.activity(fileUri).getIntent(this);
                    startActivityForResult(intent, REQUEST_CROP_PHOTO);
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == REQUEST_CROP_PHOTO && resultCode == RESULT_OK) {

            try {
                // The cropped image's URI is shown in img_photo; a null URI is only logged.
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                if (result.getUri() != null) {
                    img_photo.setImageURI(result.getUri());
                } else {
                    Log.e("Path", "Null uri");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static File getOutputMediaFile() {

        // To be safe, you should check that the SDCard is mounted
        // using Environment.getExternalStorageState() before doing this.
        File mediaStorageDir = new File(
                Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "CLAir");

        // Creates Pictures/CLAir on first use and returns null if it cannot be created.
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
                Locale.getDefault()).format(new Date());
        File mediaFile;

        // The name has no varying part, so every call returns the same file and each capture
        // replaces the previous one.
        String mImageName = "IMG_" + ".jpg";
        mediaFile = new File(mediaStorageDir.getPath() + File.separator
                + mImageName);

        return mediaFile;
    }

}
