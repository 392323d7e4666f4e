/*
 * Shows the confirmation form for one shipment checkpoint, lets the courier submit it, and then
 * either hands the data to a follow-up screen or sends it straight to the server. onCreate runs
 * initUI, which binds views and starts an asynchronous last-location lookup, and then initEvent,
 * which fills the courier fields from Token, reads the intent extras and hides form sections. The
 * submit button runs eventUI, which validates the fields and fills the shared body and shipment
 * objects. eventUI then routes on track_point_value. For a direct API call, onResponseListener
 * reports the result and, on success, returns to MainActivity.
 */
package com.evvonor.evvonor_system.View.Activity;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.gson.Gson;
import com.evvonor.evvonor_system.API.ApiAccess;
import com.evvonor.evvonor_system.API.ApiModel.CourierUpdateCheckPointModel;
import com.evvonor.evvonor_system.API.DataAPI.DataService;
import com.evvonor.evvonor_system.Adapter.ListCheckPointProblemAdapter;
import com.evvonor.evvonor_system.Custom.AppUtil;
import com.evvonor.evvonor_system.Interface.OnResponseListener;
import com.evvonor.evvonor_system.Local.Token;
import com.evvonor.evvonor_system.R;

import java.util.ArrayList;

public class ConfirmActivity extends BaseActivity implements View.OnClickListener {

    private Toolbar toolbar;
    private EditText edtUserName, edtMyPhoneNumber, edtUserPassword, edtCollectMoney, edtRemark, edtCourierName;
    private LinearLayout lnReceivedInformation, lnCompleted, lnCollectMoney, lnConfirmProblem, lnDescription;
    private CheckBox cbArriveAddress;
    private Button btnSummit, btnCheckAgain;
    private RecyclerView rclListCheckPointProblem;
    private ListCheckPointProblemAdapter listCheckPointProblemAdapter;
    private FusedLocationProviderClient fusedLocationClient;
    /**
     * Set only by the last-location callback. It stays null if the device has no known location or
     * the callback has not fired before submit, and then no coordinates are put on the body.
     */
    private Location locations;
    /**
     * Reused across submit presses along with shipment and body, so a second press changes the
     * same objects rather than building new ones.
     */
    private ArrayList<CourierUpdateCheckPointModel.Shipments> data = new ArrayList<>();
    private CourierUpdateCheckPointModel.Shipments shipment;
    private CourierUpdateCheckPointModel body;
    /**
     * All three default to 0 when the intent lacks the extra; operation_code decides which
     * sections are hidden and track_point_value decides where submit goes.
     */
    private int operation_code, track_point_value, waybill_shipment_order_id;
    private Bundle extras;
    private View dlProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm);

        initUI();
        initEvent();
    }

    private void initUI() {
        toolbar = findViewById(R.id.toolbar);
        edtUserName = findViewById(R.id.edtUserName);
        edtMyPhoneNumber = findViewById(R.id.edtMyPhoneNumber);
        edtUserPassword = findViewById(R.id.edtUserPassword);
        edtCollectMoney = findViewById(R.id.edtCollectMoney);
        edtRemark = findViewById(R.id.edtRemark);
        lnReceivedInformation = findViewById(R.id.lnReceivedInformation);
        cbArriveAddress = findViewById(R.id.cbArriveAddress);
        btnSummit = findViewById(R.id.btnSummit);
        lnCompleted = findViewById(R.id.lnCompleted);
        lnCollectMoney = findViewById(R.id.lnCollectMoney);
        btnCheckAgain = findViewById(R.id.btnCheckAgain);
        lnConfirmProblem = findViewById(R.id.lnConfirmProblem);
        rclListCheckPointProblem = findViewById(R.id.rclListCheckPointProblem);
        edtCourierName = findViewById(R.id.edtCourierName);
        lnDescription = findViewById(R.id.lnDescription);
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        // Asynchronous: the result arrives after initUI returns, bound to this activity as its
        // lifecycle owner.
        fusedLocationClient.getLastLocation()
                .addOnSuccessListener(this, new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                        if (location != null) {
                            locations = location;
                        }
                    }
                });

        dlProgressBar = findViewById(R.id.dlProgressBar);
    }

    private void initEvent() {
        toolbar.setTitle("Confirm");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        edtMyPhoneNumber.setText(Token.getInstance(this).getContext_phone());
        edtCourierName.setText(Token.getInstance(this).getName());
        extras = getIntent().getExtras();
        operation_code = getIntent().getIntExtra("operation_code", 0);
        // track_point_value is read from the "required_description" extra key.
        track_point_value = getIntent().getIntExtra("required_description", 0);
        waybill_shipment_order_id = getIntent().getIntExtra("waybill_shipment_order_id", 0);
        body = new CourierUpdateCheckPointModel();
        shipment = new CourierUpdateCheckPointModel.Shipments();

        // 2020001 hides both the received-information block and the arrival checkbox, 2020002
        // hides only the block, and any other code, including a missing one (0), leaves both
        // visible.
        if (operation_code == 2020001) {
            lnReceivedInformation.setVisibility(View.GONE);
            cbArriveAddress.setVisibility(View.GONE);
        } else if (operation_code == 2020002) {
            lnReceivedInformation.setVisibility(View.GONE);
        }

        btnSummit.setOnClickListener(this);
        btnCheckAgain.setOnClickListener(this);
    }


    private void eventUI() {
        // Checks courier name first and phone second, showing one alert and building nothing if
        // either is empty; the other fields may be blank.
        if (edtCourierName.getText().toString().isEmpty()) {
            AppUtil.showAlert(this, "", "Please enter courier name");
        } else if (edtMyPhoneNumber.getText().toString().isEmpty()) {
            AppUtil.showAlert(this, "", "Please enter courier phone");
        } else {
            //set data
            body.setArrived_address_status(cbArriveAddress.isChecked() ? 1 : 0);
            // The arrival status from the line above is 1 when checked and 0 otherwise.
            body.setTrack_point_value(track_point_value);
            body.setProcess_user_id(Token.getInstance(this).getUser_id());
            body.setContact_person(edtCourierName.getText().toString());
            body.setContact_phone(edtMyPhoneNumber.getText().toString());
            body.setRemark_description(edtRemark.getText().toString());
            shipment.setSign_by(edtUserName.getText().toString());
            // The signer's phone is taken from the edtUserPassword field.
            shipment.setSign_by_phone(edtUserPassword.getText().toString());
            shipment.setWaybill_shipment_order_id(waybill_shipment_order_id);
            if (locations != null) {
                // Latitude and longitude are set only together, so the body never holds half a
                // coordinate.
                body.setMap_latitude(locations.getLatitude());
                body.setMap_longitude(locations.getLongitude());
            }
            // the same shipment is submitted again on retry; keep it in the list only once
            if (!data.contains(shipment)) {
                data.add(shipment);
            }
            body.setShipments(data);
            // 911020 opens the photo screen and 911004 opens the submit-shipment screen, each with
            // the whole body serialized by Gson under "data". Any other value, such as 0, posts
            // the body directly and waits for onResponseListener.
            if (track_point_value == 911020) {
                startActivity(new Intent(this, TakePhotoDeliveryActivity.class).putExtra("data", new Gson().toJson(body)));
            } else if (track_point_value == 911004) {
                startActivity(new Intent(this, SummitShipmentActivity.class).putExtra("data", new Gson().toJson(body)));
            } else {
                Log.e("String ---", "" + new Gson().toJson(body));
                // Sends the JSON content type, the saved token as a Bearer header, the device time
                // zone and the branch id with the body.
                ApiAccess.getInstance(this).getClAirDataService().courierUpdateCheckPoint(onResponseListener, "application/json", "Bearer " + Token.getInstance(this).getSaveToken(), AppUtil.getTimeZone(), Token.getInstance(this).getBranch_id(), body);
                // The progress view is shown here and hidden only in onResponseListener, whatever
                // the outcome.
                dlProgressBar.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Callback for the direct checkpoint update. On failure it leaves the form as filled, so the
     * courier can press submit again.
     */
    private OnResponseListener onResponseListener = new OnResponseListener() {
        @Override
        public void onResponded(boolean isSuccess) {
            dlProgressBar.setVisibility(View.GONE);
            if (isSuccess) {
                lnCompleted.setVisibility(View.VISIBLE);
                // Waits 1000 ms so the completed panel is visible, then opens MainActivity.
                // finishAffinity closes this activity and those below it in the task that share
                // its affinity.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(ConfirmActivity.this, MainActivity.class));
                        finishAffinity();
                    }
                }, 1000);
            } else {
                // Shows the message held in the static DataService.message field.
                AppUtil.showAlert(ConfirmActivity.this, "", "" + DataService.message);
            }
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnCheckAgain:
                // Makes the problem panel visible and then leaves through back navigation.
                lnConfirmProblem.setVisibility(View.VISIBLE);
                onBackPressed();
                break;
            case R.id.btnSummit:
                eventUI();
                break;
        }
    }
}
