/*
 * Lets the user pick a commodity type from a list fetched from the server and attach a cropped
 * photo taken with the camera. onCreate binds the views and click handlers, starts the
 * asynchronous commodity request whose callback fills the name list, and asks for camera and
 * storage permission. Tapping the commodity row or the add button opens a picker over name.
 * Tapping the capture image starts the camera, which writes to a new file; that result goes
 * through the crop screen before the cropped image is shown in img_photo.
 */
package com.evvonor.evvonor_system.View.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.theartofdev.edmodo.cropper.CropImage;
import com.evvonor.evvonor_system.API.ApiAccess;
import com.evvonor.evvonor_system.API.ResponeModel.GetCommodity;
import com.evvonor.evvonor_system.Interface.OnlistenerResponse;
import com.evvonor.evvonor_system.Local.PrepareData;
import com.evvonor.evvonor_system.Local.Token;
import com.evvonor.evvonor_system.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class EditParcelArrivedWarehouseActivity extends BaseActivity implements View.OnClickListener {
    private Toolbar toolbar;
    private LinearLayout ln_commodity;
    private Button btn_Add;
    private TextView txt_commodityType;
    private ImageView img_capture, img_photo;
    /**
     * Commodity titles in server order. The picker reads this list each time it opens, so it is
     * empty until the response arrives.
     */
    ArrayList<String> name = new ArrayList<>();
    private Uri fileUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_pacel_arrived_warehouse);
        initUI();
        initEvent();
        // The request runs asynchronously, and its result reaches onResponseListeners rather than
        // this method.
        getUser_2();
        permission();
    }

    private void initUI() {
        toolbar = findViewById(R.id.toolbar);
        ln_commodity = findViewById(R.id.ln_commodity);
        btn_Add = findViewById(R.id.btn_Add);
        txt_commodityType = findViewById(R.id.txt_commodityType);
        img_capture = findViewById(R.id.img_capture);
        img_photo = findViewById(R.id.img_photo);
        toolbar.setTitle("Arrive Warehouse");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

    }

    private void initEvent() {
        ln_commodity.setOnClickListener(this);
        btn_Add.setOnClickListener(this);
        img_capture.setOnClickListener(this);
    }

    private void getUser_2() {
        // The saved token is sent as a Bearer authorization value.
        ApiAccess.getInstance(EditParcelArrivedWarehouseActivity.this).getClAirManager().getCommodity(onResponseListeners, "Bearer " + Token.getInstance(EditParcelArrivedWarehouseActivity.this).getSaveToken());
    }

    private OnlistenerResponse onResponseListeners = new OnlistenerResponse() {
        @Override
        public void onResponse(boolean status, String message) {
            // On failure nothing is added and the list stays as it was; each success appends
            // titles, so repeated responses would duplicate them.
            if (status) {
                for (GetCommodity.Data data : PrepareData.getCommonity(message).getPayload().getData().getData()) {
                    name.add(data.getCommodity_title());
                }
            }
        }
    };

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ln_commodity) {
            chooseOption();
        } else if (id == R.id.btn_Add) {
            chooseOption();
        } else if (id == R.id.img_capture) {
            startCamera();
        }
    }

    private void chooseOption() {
        // A new picker is built on each tap so it shows the current contents of name; tapping
        // outside it does not dismiss it.
        OptionsPickerView commodityPicker = new OptionsPickerBuilder(EditParcelArrivedWarehouseActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Only the first column is used, and the bounds check skips a selection while the
                // list is empty.
                if (options1 >= 0 && options1 < name.size()) {
                    txt_commodityType.setText(name.get(options1));
                }
            }
        }).setSubmitText(getString(R.string.done)).setCancelText(getString(R.string.cancel)).setTitleText("CL-Air Express").setOutSideCancelable(false).build();
        commodityPicker.setPicker(name);
        commodityPicker.show();
    }

    private void startCamera() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // getOutputMediaFile returns null when the folder cannot be created, and the camera is then
        // not started.
        File outputFile = getOutputMediaFile();
        if (outputFile == null) {
            return;
        }
        // fileUri is kept in a field because, with EXTRA_OUTPUT set, the camera writes the full
        // image to that file and the result intent need not carry its location; the field is held
        // only in memory.
        fileUri = Uri.fromFile(outputFile);
        cameraIntent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT,fileUri );
        startActivityForResult(cameraIntent,1888);
    }

    private static File getOutputMediaFile() {
        // Files go in a CLAir folder under the public Pictures directory, which is created on
        // first use.
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "CLAir");
        if (! mediaStorageDir.exists()){
            if (! mediaStorageDir.mkdirs()){
                return null;
            }
        }

        // Names are IMG_ plus a timestamp to the second, so two captures within the same second
        // map to the same file.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        File mediaFile;

        mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_"+ timeStamp + ".jpg");

        return mediaFile;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1234 crops the Uri carried in the result intent and, like the camera branch,
        // needs fileUri to be set.
        if (requestCode == 1234 && resultCode == RESULT_OK){
            try {
                if (fileUri != null) {
                    CropImage.ActivityBuilder activityBuilder = CropImage.activity(data.getData());
                    Intent intent = activityBuilder.getIntent(EditParcelArrivedWarehouseActivity.this);
                    startActivityForResult(intent, 1235);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode ==1888 && resultCode == RESULT_OK) {
            try {
                // For the camera result, the file written to fileUri is cropped; the crop screen
                // answers with request code 1235.
                if (fileUri != null) {
                    CropImage.ActivityBuilder activityBuilder = CropImage.activity(fileUri);
                    Intent intent = activityBuilder.getIntent(EditParcelArrivedWarehouseActivity.this);
                    startActivityForResult(intent, 1235);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 1235 && resultCode == RESULT_OK) {
            try {
                // Crop errors are printed and a null Uri is logged; in both cases img_photo is
                // left unchanged.
                CropImage.ActivityResult activityResult = CropImage.getActivityResult(data);
                if (activityResult.getUri() != null) {
                    img_photo.setImageURI(activityResult.getUri());
                } else {
                    Log.e("Path", "Null uri");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void permission() {
        // Both permissions are requested together with request code 0, but only when camera
        // permission is missing.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Checks both entries in the order they were requested, CAMERA first and then
        // WRITE_EXTERNAL_STORAGE.
        if (requestCode == 0 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
        }
    }
}
