/*
 * Lets the user attach photos to one shipment inside the checkpoint model kept as JSON in
 * StaticData.CheckPoint. The photos appear in a three-column grid whose last entry is an empty
 * placeholder. initEvent parses the model and loads the existing base64 images of the shipment at
 * the "item" extra index. The adapter's callback starts a camera capture, and the captured file is
 * rotated upright, recompressed and prepended as a JPEG data URI. On OK the placeholder is
 * dropped, that shipment's image list is rebuilt with each size in megabytes, the model is written
 * back to StaticData.CheckPoint, and RESULT_OK is returned.
 */
package com.evvonor.evvonor_system.View.Activity.Clearance;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.evvonor.evvonor_system.API.ParamsModel.ParamsCheckPointModel;
import com.evvonor.evvonor_system.Adapter.ListImageBase64Adapter;
import com.evvonor.evvonor_system.Custom.CameraHelper;
import com.evvonor.evvonor_system.Custom.StaticData;
import com.evvonor.evvonor_system.Interface.OnResponseListener;
import com.evvonor.evvonor_system.Local.PrepareData;
import com.evvonor.evvonor_system.R;
import com.evvonor.evvonor_system.View.Activity.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class TakePhotoListActivity extends BaseActivity implements View.OnClickListener{

    private LinearLayout lnBack;

    private TextView txtTitle;

    private Button btnOK;

    private RecyclerView rclListImage;

    /**
     * The file the camera writes into; saved and restored with the instance state so the capture
     * result can still be found if the activity is recreated.
     */
    private File destination;

    private Uri fileUri;

    private ListImageBase64Adapter adapter = new ListImageBase64Adapter();

    private ParamsCheckPointModel model;

    /**
     * Image data URIs followed by one empty placeholder; new images are inserted at index 0 so the
     * placeholder stays last, which the OK handler relies on when it removes the last entry.
     */
    private ArrayList<String> strings;

    /**
     * Passed unchanged to the adapter with every list refresh from the camera path.
     */
    private boolean take_photo_1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_photo_list);
        initUI();
        initEvent();
        // Runs after initEvent has assigned the default destination, so the restore call sees that
        // value.
        destination = CameraHelper.restoredPhotoFile(savedInstanceState, destination);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        CameraHelper.savePhotoFile(outState, destination);
    }

    private void initUI(){
        rclListImage = findViewById(R.id.rclListImage);
        lnBack = findViewById(R.id.lnBack);
        txtTitle = findViewById(R.id.txtTitle);
        btnOK = findViewById(R.id.btnOK);
        take_photo_1 = getIntent().getBooleanExtra("take_photo_1",false);
        Log.e("string ----",take_photo_1+"");
    }

    private void initEvent(){
        Log.e("String ----1",StaticData.CheckPoint + " " +getIntent().getStringExtra("data"));
        model = PrepareData.paramsCheckPointModel(StaticData.CheckPoint);
        lnBack.setOnClickListener(this);
        btnOK.setOnClickListener(this);
        txtTitle.setText("Add Image");
        strings = new ArrayList<>();
        // The "item" extra selects which shipment's images are shown and later replaced; the
        // existing images are copied in order.
        for(int i =0;i<model.getShipment().get(getIntent().getIntExtra("item",-1)).getCheckpoint_updated_image().size();i++){
            strings.add(model.getShipment().get(getIntent().getIntExtra("item",-1)).getCheckpoint_updated_image().get(i).getImage_base64());
        }
        strings.add("");
        rclListImage.setLayoutManager(new GridLayoutManager(this,3));
        adapter.addItem(onResponseListener,strings,take_photo_1);
        rclListImage.setAdapter(adapter);
        // Only a default; createImageFile replaces it before each capture.
        destination = new File(Environment.getExternalStorageDirectory(), "CLair_photo.jpg");
    }

    private void onTakePhone() {
        dispatchTakePictureIntent();
    }

    private void dispatchTakePictureIntent() {
        try {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The authority must match the app's FileProvider so the camera app can write the
            // full-size image to this file; 1888 is matched in onActivityResult.
            Uri photoURI = FileProvider.getUriForFile(this, "com.evvonor.evvonor_system.provider", createImageFile());
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            startActivityForResult(takePictureIntent, 1888);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(TakePhotoListActivity.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Creates a uniquely named JPEG_<yyyyMMdd_HHmmss>_....jpg file in the app-specific pictures
     * directory and, as a side effect, makes it the destination read back by onActivityResult.
     */
    public File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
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

    private void AddImage(){
        onTakePhone();
    }

    /**
     * Invoked by the adapter; the size includes the placeholder, so with two photos (size 3) a
     * capture starts, while with three photos (size 4) nothing happens.
     */
    private OnResponseListener onResponseListener = new OnResponseListener() {
        @Override
        public void onResponded(boolean state) {
            if(strings.size() < 4){
                AddImage();
            }
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.lnBack:
                onBackPressed();
                break;
            case R.id.btnOK:
                // Drops the trailing placeholder before the list is copied into the model.
                strings.remove(strings.size()-1);
                model.getShipment().get(getIntent().getIntExtra("item",-1)).getCheckpoint_updated_image().clear();
                for(int i =0;i<strings.size();i++){
                    ParamsCheckPointModel.Checkpoint_images checkpoint_images = new ParamsCheckPointModel.Checkpoint_images();
                    checkpoint_images.setImage_base64(strings.get(i));
                    // Strips either data URI prefix, decodes the rest to bytes and divides by
                    // 1048576 to get megabytes, e.g. 524288 bytes gives 0.5.
                    checkpoint_images.setFile_size(((double)(bytes(strings.get(i).replace("data:image/png;base64,","")
                            .replace("data:image/jpeg;base64,","")).length/1048576.0)));
                    model.getShipment().get(getIntent().getIntExtra("item",-1)).getCheckpoint_updated_image().add(checkpoint_images);
                }
                Intent intent = new Intent();
                // The result intent carries nothing; the caller reads the updated model from
                // StaticData.CheckPoint.
                StaticData.CheckPoint = new Gson().toJson(model);
                setResult(RESULT_OK,intent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1888 && resultCode == RESULT_OK) {
            try {
                if (destination != null) {
                    // Decodes the captured file, rotates it by its EXIF orientation so the stored
                    // pixels are upright, and overwrites the same file at JPEG quality 30. Any
                    // failure is reported with a toast and no photo is added.
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    fileUri = Uri.fromFile(destination);
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    Bitmap bitmap = BitmapFactory.decodeFile(fileUri.getPath(), options);
                    String realPath = CameraHelper.getRealPathFromURIPath(fileUri, this);
                    ExifInterface exifInterface = new ExifInterface(realPath);
                    int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                    Bitmap bmp = CameraHelper.rotateBitmap(bitmap, orientation);
                    File file = new File(fileUri.getPath());
                    FileOutputStream out = new FileOutputStream(file);
                    bmp.compress(Bitmap.CompressFormat.JPEG, 30, out);
                    out.flush();
                    out.close();
                    // The list entry is encoded from the in-memory bitmap by encodeToBase64, not
                    // read back from the file written above.
                    String img_str = CameraHelper.encodeToBase64(bmp, Bitmap.CompressFormat.JPEG);
                    strings.add(0, "data:image/jpeg;base64," + img_str);
                    adapter.addItem(onResponseListener,strings,take_photo_1);
                }
            } catch (Exception | OutOfMemoryError e) {
                e.printStackTrace();
                Toast.makeText(TakePhotoListActivity.this, "Cannot read the photo, please take it again", Toast.LENGTH_SHORT).show();
            }
        }
        // Handles a gallery pick (request 1889 from getGalleryPhoto): the image is decoded from
        // the content stream without any EXIF rotation and prepended the same way.
        if(requestCode == 1889 && resultCode == RESULT_OK){
            try {
                final Uri imageUri = data.getData();
                final InputStream imageStream = getContentResolver().openInputStream(imageUri);
                final Bitmap selectedImage = BitmapFactory.decodeStream(imageStream);
                imageStream.close();
                String img_str = CameraHelper.encodeToBase64(selectedImage, Bitmap.CompressFormat.JPEG);
                strings.add(0, "data:image/jpeg;base64," + img_str);
                adapter.addItem(onResponseListener,strings);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(TakePhotoListActivity.this, "" + "Could not load image", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void getGalleryPhoto(){
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, 1889);
    }

    /**
     * BitmapFactory returns null when the bytes are not a decodable image.
     */
    public Bitmap decodeBase64(byte[] input){
        return BitmapFactory.decodeByteArray(input,0,input.length);
    }

    /**
     * Expects bare base64 with no data URI prefix, which is why callers strip it first.
     */
    public byte[] bytes(String input){
        return Base64.decode(input, Base64.DEFAULT);
    }
}
