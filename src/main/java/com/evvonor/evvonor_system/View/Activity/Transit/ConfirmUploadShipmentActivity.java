/*
 * Confirms a transit load or unload action for the shipments held in StaticData.CheckPoint. The
 * user must take a photo, tick the confirmation box and accept the pieces of every multi-piece
 * shipment before the request is sent with the photo as a base64 data URI. A successful reply
 * opens FinishUploadUnloadActivity with request code 10; when that returns OK, this screen returns
 * "back" 0 and closes. A failed reply writes per-shipment error titles into the shared model, and
 * the back key writes the model back into StaticData.CheckPoint and returns "back" 1. The photo
 * file (destination), its encoded form (base64) and model are the state shared between the camera,
 * submit and result paths.
 */
package com.evvonor.evvonor_system.View.Activity.Transit;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.evvonor.evvonor_system.API.ApiAccess;
import com.evvonor.evvonor_system.API.ApiModel.TrackingUpload;
import com.evvonor.evvonor_system.API.ParamsModel.ParamsCheckPointModel;
import com.evvonor.evvonor_system.API.ParamsModel.ParamsConfirmTransitUpload;
import com.evvonor.evvonor_system.API.ResponeModel.ResponseConfirmUploadUnload;
import com.evvonor.evvonor_system.Adapter.ListShipmentImageAdapter;
import com.evvonor.evvonor_system.Custom.AppUtil;
import com.evvonor.evvonor_system.Custom.CameraHelper;
import com.evvonor.evvonor_system.Custom.StaticData;
import com.evvonor.evvonor_system.Interface.OnItemCount;
import com.evvonor.evvonor_system.Interface.OnResponse;
import com.evvonor.evvonor_system.Local.PrepareData;
import com.evvonor.evvonor_system.Model.Authentication.LoginModel;
import com.evvonor.evvonor_system.R;
import com.evvonor.evvonor_system.View.Activity.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ConfirmUploadShipmentActivity extends BaseActivity implements View.OnClickListener {

    private ImageView imgTakePhoto;
    private Button btnUpdateCheckPoint;
    private RecyclerView rclListShipment;
    /**
     * Shipment list parsed from StaticData.CheckPoint; the adapter shows it, and its check flags
     * and error titles are edited in place and sent in the request.
     */
    private ParamsCheckPointModel model;
    private CheckBox cbConfirm;
    private LinearLayout lnBack;
    private TextView txtTitle;
    private TextView txtShipment,txtPiece;
    private int shipment;
    private int piece;
    private Uri fileUri;
    private Dialog dialog;
    private CheckBox chAllowed_shipment;
    private ListShipmentImageAdapter listShipmentImageAdapter;
    /**
     * Supplies the route, manifest and branch ids for the request; parsed once from
     * StaticData.trackingUpload.
     */
    private TrackingUpload trackingUpload;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_upload_shipment);
        initUI();
        initEvent();
        // Runs after initEvent has set the default file, so a path saved before the activity was
        // recreated replaces that default.
        destination = CameraHelper.restoredPhotoFile(savedInstanceState, destination);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the photo path across recreation, for example when the activity is destroyed while
        // the camera app is in front.
        CameraHelper.savePhotoFile(outState, destination);
    }

    private void initUI() {
        imgTakePhoto = (ImageView) findViewById(R.id.imgTakePhoto);
        btnUpdateCheckPoint = (Button) findViewById(R.id.btnUpdateCheckPoint);
        rclListShipment = (RecyclerView) findViewById(R.id.rclListShipment);
        cbConfirm = (CheckBox) findViewById(R.id.cbConfirm);
        txtShipment = (TextView) findViewById(R.id.txtShipment);
        txtPiece = (TextView) findViewById(R.id.txtPiece);
        lnBack = (LinearLayout) findViewById(R.id.lnBack);
        txtTitle = (TextView) findViewById(R.id.txtTitle);
        chAllowed_shipment = (CheckBox) findViewById(R.id.chAllowed_shipment);
        txtTitle.setText("Confirm shipment");

        // Initial counts come from the caller's extras and default to 0; onItemCount overwrites
        // them once the adapter reports.
        txtShipment.setText("Shipment  :"+getIntent().getIntExtra("shipment",0));
        txtPiece.setText("Piece  :"+ getIntent().getIntExtra("piece", 0));
    }

    private void initEvent() {
        dialog = AppUtil.showAlert(this);
        trackingUpload = PrepareData.trackingUpload(StaticData.trackingUpload);
        imgTakePhoto.setOnClickListener(ConfirmUploadShipmentActivity.this);
        btnUpdateCheckPoint.setOnClickListener(ConfirmUploadShipmentActivity.this);
        lnBack.setOnClickListener(this);
        model = PrepareData.paramsCheckPointModel(StaticData.CheckPoint);
        rclListShipment.setLayoutManager(new LinearLayoutManager(this));
        listShipmentImageAdapter =new ListShipmentImageAdapter();
        // The adapter calls onItemCount back, which recomputes the shipment and piece totals shown
        // above the list.
        listShipmentImageAdapter.addItem(model, onItemCount,true,false);
        rclListShipment.setAdapter(listShipmentImageAdapter);

        // With action_status 2 the box is hidden, but its checked state is still read when the
        // request is built.
        if (StaticData.action_status==2){
            chAllowed_shipment.setVisibility(View.GONE);
        }
        destination = new File(Environment.getExternalStorageDirectory(), "CLair_photo.jpg");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgTakePhoto:
                onTakePhone();
                break;
            case R.id.btnUpdateCheckPoint:
                // Checks run in order: photo first, then the confirmation box, then the pieces
                // rule; only the first failing one is reported.
                if (base64.isEmpty()) {
                    Toast.makeText(ConfirmUploadShipmentActivity.this, getResources().getString(R.string.please_take_photo), Toast.LENGTH_SHORT).show();
                } else {
                    if (!cbConfirm.isChecked()) {
                        Toast.makeText(ConfirmUploadShipmentActivity.this, getResources().getString(R.string.please_confirm), Toast.LENGTH_SHORT).show();
                    } else {
                        boolean isPieces = true;
                        // A shipment with more than one piece must have its pieces accepted; for
                        // example, piece_amount 3 with check_pieces false gets an error title and
                        // blocks the request, while piece_amount 1 always passes. Clearing the
                        // title on passing rows removes errors left from an earlier attempt.
                        for (int i=0; i<model.getShipment().size();i++){
                            if (model.getShipment().get(i).getPiece_amount()>1 && !model.getShipment().get(i).isCheck_pieces()){
                                isPieces = false;
                                model.getShipment().get(i).setError_title(getResources().getString(R.string.please_accept_pieces));
                            }else {
                                model.getShipment().get(i).setError_title("");
                            }
                        }
                        // Refreshes the rows so the error titles show even when the request is not
                        // sent.
                        listShipmentImageAdapter.notifyDataSetChanged();
                        if (isPieces){
                            onConfirmUploadUnLoad();
                        }
                    }
                }
                break;
            case R.id.lnBack:
                onBackPressed();
                break;
        }
    }

    private void onConfirmUploadUnLoad() {
        // Dismissed in onResponseListener, which runs on both success and failure.
        dialog.show();
        LoginModel modelLogin = PrepareData.loginModel(StaticData.DataLogin);
        ParamsConfirmTransitUpload model = new ParamsConfirmTransitUpload();
        model.setAction_status(StaticData.action_status);
        // Checked sends 2, unchecked sends 1.
        model.setAllowed_shipment_status(chAllowed_shipment.isChecked()?2:1);
        model.setTransit_route_id(trackingUpload.getTransit_route_id());
        model.setManifest_id(trackingUpload.getManifest_id());
        model.setBranch_id(trackingUpload.getBranch_id());
        model.setAction_by(modelLogin.getPayload().getData().getUser().getUser_id());


        // this.model is the field; the local model here is the request being built.
        model.setShipment(this.model.getShipment());
        ParamsConfirmTransitUpload.Action_image action_image = new ParamsConfirmTransitUpload.Action_image();
        action_image.setImage_base64(base64);
        model.setAction_image(action_image);

        String str = new Gson().toJson(model);
        // Logs the whole request, including the base64 photo.
        Log.e("string ----", ""+str);

        ApiAccess.getInstance(this)
                .getClAirDataService()
                .upload_unload(onResponseListener,model);
    }

    private OnResponse onResponseListener = new OnResponse() {
        @Override
        public void onResponded(boolean isSuccess, String message) {
            dialog.dismiss();
            // isSuccess reports whether the call got a reply; whether the action itself succeeded
            // is decided by the parsed body below.
            if (isSuccess) {
                Log.e("string ----", ""+message);
                ResponseConfirmUploadUnload model = PrepareData.responseConfirmUploadUnload(message);
                if (model!=null){
                    if (model.isSuccess()){
                        // On success the text shown by the finish screen is read from
                        // errors.error_message. Request code 10 is matched in onActivityResult.
                        startActivityForResult(new Intent(ConfirmUploadShipmentActivity.this, FinishUploadUnloadActivity.class).putExtra("data",model.getErrors().getError_message()),10);
                    }else {
                        // Marks the rejected shipments in the list before the overall message is
                        // shown.
                        prepareData(message);
                        AppUtil.showAlertErrorMessage(ConfirmUploadShipmentActivity.this,
                                getResources().getString(R.string.data)+"",
                                model.getErrors().getError_message()+"");
                    }
                }else {
                    AppUtil.showAlertErrorMessage(ConfirmUploadShipmentActivity.this,
                            getResources().getString(R.string.data)+"",
                            "Please contact IT");
                }

            } else {
                AppUtil.showAlertErrorMessage(ConfirmUploadShipmentActivity.this, "", message + "");
            }
        }
    };


    /**
     * Parses the reply again and copies the message of every entry with error_status 2 onto the
     * shipment with the same id; the inner loop stops at the first match. Titles of shipments
     * without such an entry are left as they were. The updated model is then given to the adapter
     * again.
     */
    private void prepareData(String message){
        ResponseConfirmUploadUnload model = PrepareData.responseConfirmUploadUnload(message);
        for (int i=0; i<model.getPayload().getData().getData().size();i++){
            if (model.getPayload().getData().getData().get(i).getError_status() == 2){
                for (int k=0; k<this.model.getShipment().size();k++){
                    if (model.getPayload().getData().getData().get(i).getShipment_id()==
                    this.model.getShipment().get(k).getShipment_id()){
                        this.model.getShipment().get(k).setError_title(model.getPayload().getData().getData().get(i).getError_message());
                        break;
                    }
                }
            }
        }
        listShipmentImageAdapter.addItem(this.model, onItemCount,true,false);
    }
    /**
     * Photo file the camera writes to. A default is set in initEvent, replaced by createImageFile
     * before each capture, and read back in onActivityResult.
     */
    private File destination;

    private void onTakePhone() {
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        fileUri = Uri.fromFile(destination);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        // each permission is asked only once the previous one is granted
        boolean isAccess = AppUtil.askForPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, 7)
                && AppUtil.askForPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 8)
                && AppUtil.askForPermission(this, Manifest.permission.CAMERA, 8);
        // The camera opens only when all three checks return true; otherwise this tap goes no
        // further.
        if (isAccess) {
            dispatchTakePictureIntent();
        }
    }

    private void dispatchTakePictureIntent() {
        try {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Create the File where the photo should go
            File photoFile = createImageFile();
            // The authority string has to match a FileProvider declared in the app manifest, or
            // getUriForFile throws.
            Uri photoURI = FileProvider.getUriForFile(this,
                    "com.evvonor.evvonor_system.provider",
                    photoFile);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            // 1888 is the code onActivityResult checks to process the photo.
            startActivityForResult(takePictureIntent, 1888);
        } catch (IOException e) {
            // On failure the camera is not opened and the error is shown.
            e.printStackTrace();
            AppUtil.showAlert(this, "", "" + e.getMessage());
        }
    }

    /**
     * Creates a new empty .jpg in the app's external Pictures directory. The name is "JPEG_", the
     * time stamp in yyyyMMdd_HHmmss form and "_", followed by characters added by createTempFile.
     * The field destination is reassigned, so onActivityResult reads this file.
     */
    public File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        destination = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        return destination;
    }
    /**
     * Empty until a photo has been processed; onClick refuses to submit while it is empty.
     */
    private String base64="";
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The photo is decoded from destination, turned upright using its EXIF orientation, and
        // saved over the same file as JPEG at quality 30. The orientation is read before the file
        // is overwritten, since the new file is written from the already-rotated bitmap. The
        // rotated bitmap is then shown and encoded with a data URI prefix into base64.
        if (requestCode == 1888 && resultCode == Activity.RESULT_OK) {
            try {
                if (destination != null) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;

                    Uri fillUri = Uri.fromFile(destination);
                    fileUri = fillUri;
                    Bitmap bitmap = BitmapFactory.decodeFile(fillUri.getPath(),
                            options);

                    String realFilePath = CameraHelper.getRealPathFromURIPath(fillUri, this);
                    Bitmap rotatedImageBitmap = CameraHelper.rotateBitmap(bitmap,
                            new ExifInterface(realFilePath).getAttributeInt("Orientation", 0));
                    File currentFile = new File(fillUri.getPath());
                    FileOutputStream out = new FileOutputStream(currentFile);
                    rotatedImageBitmap.compress(Bitmap.CompressFormat.JPEG, 30, out);
                    out.flush();
                    out.close();

                    imgTakePhoto.setImageBitmap(rotatedImageBitmap);
                    base64 = "data:image/jpeg;base64,"+CameraHelper.encodeToBase64(rotatedImageBitmap, Bitmap.CompressFormat.JPEG);
                }
            } catch (Exception | OutOfMemoryError e) {
                e.printStackTrace();
                Toast.makeText(ConfirmUploadShipmentActivity.this, "Cannot read the photo, please take it again", Toast.LENGTH_SHORT).show();
            }

        }else if (requestCode==10 && resultCode == Activity.RESULT_OK){
            // The finish screen returned OK, so the caller gets "back" 0 and the "data" extra,
            // which is 0 when the returned intent does not carry it.
            Intent intent = new Intent();
            intent.putExtra("back",0);
            intent.putExtra("data",data.getIntExtra("data",0));
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Callback from the adapter: position becomes the shipment count, and piece is summed over
     * every shipment in model, so piece amounts of 2, 1 and 3 show "Piece  :6".
     */
    private OnItemCount onItemCount = new OnItemCount() {
        @Override
        public void OnItem(int position) {

            piece = 0;
            shipment = position;

            for (int i=0;i<model.getShipment().size();i++){
                piece = piece + model.getShipment().get(i).getPiece_amount();
            }
            txtShipment.setText("Shipment  :"+shipment);
            txtPiece.setText("Piece  :"+ piece);
        }
    };
    @Override
    public void onBackPressed() {
        // Writes the edited model, with its check flags and error titles, back to the shared
        // string so the previous screen sees the changes; "back" 1 tells the caller that the user
        // left without finishing.
        StaticData.CheckPoint = new Gson().toJson(model);
        Intent intent = new Intent();
        intent.putExtra("back",1);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
