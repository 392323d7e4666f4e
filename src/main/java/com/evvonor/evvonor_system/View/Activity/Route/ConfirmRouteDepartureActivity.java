/*
 * Shows one route entry taken from a JSON list passed in the intent, and lets the user post either
 * a departure or an arrival confirmation for it once a checkbox is ticked. onCreate inflates the
 * layout, initUI binds the views, and initEvent reads the "position", "type" and "data" extras,
 * parses the list and calls getData to fill the text views from the entry at position. The Next
 * button runs onSubmitted, then getDepart, which calls the API service; the reply arrives in
 * onResponseListener. On success DepartureSuccessActivity opens with request code 10, and
 * onActivityResult passes its integer "data" extra back to this screen's caller and finishes.
 */
package com.evvonor.evvonor_system.View.Activity.Route;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evvonor.evvonor_system.API.ApiAccess;
import com.evvonor.evvonor_system.API.ParamsModel.RouteDepartureListModel;
import com.evvonor.evvonor_system.API.ResponeModel.Departure.ResponseConfirmDeparture;
import com.evvonor.evvonor_system.API.ResponeModel.Departure.ResponseDepartListModel;
import com.evvonor.evvonor_system.Custom.AppUtil;
import com.evvonor.evvonor_system.Interface.OnResponse;
import com.evvonor.evvonor_system.Local.PrepareData;
import com.evvonor.evvonor_system.R;
import com.evvonor.evvonor_system.View.Activity.BaseActivity;

public class ConfirmRouteDepartureActivity extends BaseActivity implements View.OnClickListener {
    private CheckBox cbConfirmDeparture;
    private LinearLayout lnBack;
    private TextView txtTitle;
    private Button btnNext;
    /**
     * Loading alert built once in initEvent, shown before the API call and dismissed first thing
     * in onResponseListener.
     */
    private Dialog dialog;

    private TextView txtOriginBranch, txtOrigin, txtOriginAddress, txtEstimateDeparture, txtReferenceCode, txtServiceID, txtDestinationBranch, txtDestination, txtDestinationAddress, txtEstimateArrival, txtDescription;
    private TextView txtCoDriver,txtVehicle,txtDriver;


    private TextView txtCreateDate, txtUpdatedAt, txtCreated, txtUpdated;

    /**
     * Index of the displayed entry inside the parsed list; it must be in range, or every list get
     * in getData and getDepart throws.
     */
    private int position;
    /**
     * A value of 1 selects departure labels and the confirm_departure call; any other value,
     * including the default 0, selects arrival.
     */
    private int type;
    /**
     * Parsed list set in initEvent and read by getData and getDepart.
     */
    private ResponseDepartListModel responseDepartListModel, model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_route_departure);
        // initUI must run before initEvent, because initEvent writes to txtTitle and the checkbox
        // and getData fills the bound text views.
        initUI();
        initEvent();
    }

    private void initUI() {
        lnBack = (LinearLayout) findViewById(R.id.lnBack);
        txtTitle = (TextView) findViewById(R.id.txtTitle);
        btnNext = (Button) findViewById(R.id.btnNext);
        cbConfirmDeparture = (CheckBox) findViewById(R.id.cbConfirmDeparture);
        // This generic title is replaced in initEvent by the departure or arrival title.
        txtTitle.setText(getResources().getString(R.string.confirm));


        txtOriginBranch = (TextView) findViewById(R.id.txtOriginBranch);
        txtOrigin = (TextView) findViewById(R.id.txtOrigin);
        txtOriginAddress = (TextView) findViewById(R.id.txtOriginAddress);
        txtEstimateDeparture = (TextView) findViewById(R.id.txtEstimateDeparture);
        txtReferenceCode = (TextView) findViewById(R.id.txtReferenceCode);
        txtServiceID = (TextView) findViewById(R.id.txtServiceID);
        txtDestinationBranch = (TextView) findViewById(R.id.txtDestinationBranch);
        txtDestination = (TextView) findViewById(R.id.txtDestination);
        txtDestinationAddress = (TextView) findViewById(R.id.txtDestinationAddress);
        txtEstimateArrival = (TextView) findViewById(R.id.txtEstimateArrival);
        txtDescription = (TextView) findViewById(R.id.txtDescription);
        txtCreateDate = (TextView) findViewById(R.id.txtCreateDate);
        txtUpdatedAt = (TextView) findViewById(R.id.txtUpdatedAt);
        txtCreated = (TextView) findViewById(R.id.txtCreated);
        txtUpdated = (TextView) findViewById(R.id.txtUpdated);
        txtCoDriver = (TextView) findViewById(R.id.txtCoDriver);
        txtVehicle = (TextView) findViewById(R.id.txtVehicle);
        txtDriver = (TextView) findViewById(R.id.txtDriver);
    }

    private void initEvent() {
        // Only creates the dialog; it stays hidden until a confirmation is submitted.
        dialog = AppUtil.showAlert(this);
        btnNext.setOnClickListener(this);
        lnBack.setOnClickListener(this);
        // A missing extra falls back to 0, the first entry of the list.
        position = getIntent().getIntExtra("position", 0);
        type = getIntent().getIntExtra("type", 0);
        // For example, type 2 or a missing extra gives the arrival title, arrival checkbox text
        // and later the confirm_arrival endpoint.
        if(type ==1)
        {
            txtTitle.setText(getResources().getString(R.string.confirm_departure));
            cbConfirmDeparture.setText(getResources().getString(R.string.confirm_departure));
        }
        else
        {
            txtTitle.setText(getResources().getString(R.string.confirm_arrival));
            cbConfirmDeparture.setText(getResources().getString(R.string.confirm_arrival));
        }

        String data =getIntent().getStringExtra("data");
        // The whole list is parsed here, and only the entry at position is ever read from it.
        responseDepartListModel = PrepareData.responseDepartListModel(data);
        getData();
    }

    /**
     * Every nested object (branch, location parts, users, vehicle) is null-checked before it is
     * dereferenced, while plain string fields are set directly; a view whose object is null keeps
     * its layout text or gets an empty string.
     */
    private void getData() {
        if(responseDepartListModel.getPayload().getData().getData().get(position).getOrigin_branch() !=null)
        {
            txtOriginBranch.setText(responseDepartListModel.getPayload().getData().getData().get(position).getOrigin_branch().getBranch_code());
        }
        String address="";
        // Joins country, province, district and commune, each skipped when null, with " ," before
        // every part after the country; for example country "A", province null, district "C",
        // commune "D" gives "A ,C ,D", and a null country with province "B" starts the text with "
        // ,B".
        address = ((responseDepartListModel.getPayload().getData().getData().get(position).getOrigin_country() != null ? responseDepartListModel.getPayload().getData().getData().get(position).getOrigin_country().getCountry_title():"") +
                (responseDepartListModel.getPayload().getData().getData().get(position).getOrigin_province() != null ? " ," + responseDepartListModel.getPayload().getData().getData().get(position).getOrigin_province().getProvince_title():"") +
                (responseDepartListModel.getPayload().getData().getData().get(position).getOrigin_district() != null ? " ," + responseDepartListModel.getPayload().getData().getData().get(position).getOrigin_district().getDistrict_title() : "") +
                (responseDepartListModel.getPayload().getData().getData().get(position).getOrigin_commune() != null ? " ," + responseDepartListModel.getPayload().getData().getData().get(position).getOrigin_commune().getCommune_title() : "")).toString();
        txtOrigin.setText(address);
        txtOriginAddress.setText(responseDepartListModel.getPayload().getData().getData().get(position).getOrigin_address());
        // The creation time is shown by default and is replaced by the estimated departure only
        // when route_departure_status is 1.
        txtEstimateDeparture.setText(responseDepartListModel.getPayload().getData().getData().get(position).getCreated_at());
        if(responseDepartListModel.getPayload().getData().getData().get(position).getRoute_departure_status() ==1)
        {
            txtEstimateDeparture.setText(responseDepartListModel.getPayload().getData().getData().get(position).getEstimate_departure_at());
        }

        if(responseDepartListModel.getPayload().getData().getData().get(position).getDestination_branch() !=null)
        {
            txtDestinationBranch.setText(responseDepartListModel.getPayload().getData().getData().get(position).getDestination_branch().getBranch_code());
        }
        String destination_address="";
        destination_address = ((responseDepartListModel.getPayload().getData().getData().get(position).getDestination_country() != null ? responseDepartListModel.getPayload().getData().getData().get(position).getDestination_country().getCountry_title() : "") +
                (responseDepartListModel.getPayload().getData().getData().get(position).getDestination_province() != null ? " ," + responseDepartListModel.getPayload().getData().getData().get(position).getDestination_province().getProvince_title():"") +
                (responseDepartListModel.getPayload().getData().getData().get(position).getDestination_district() != null ? " ," + responseDepartListModel.getPayload().getData().getData().get(position).getDestination_district().getDistrict_title() : "") +
                (responseDepartListModel.getPayload().getData().getData().get(position).getDestination_commune() != null ? " ," + responseDepartListModel.getPayload().getData().getData().get(position).getDestination_commune().getCommune_title() : "")).toString();
        txtDestination.setText(destination_address);
        txtDestinationAddress.setText(responseDepartListModel.getPayload().getData().getData().get(position).getDestination_address());
        // The approval time is shown by default and is replaced by the estimated arrival only when
        // route_arrival_status is 1.
        txtEstimateArrival.setText(responseDepartListModel.getPayload().getData().getData().get(position).getApproval_at());
        if(responseDepartListModel.getPayload().getData().getData().get(position).getRoute_arrival_status() ==1)
        {
            txtEstimateArrival.setText(responseDepartListModel.getPayload().getData().getData().get(position).getEstimate_arrival_at());
        }

        txtDescription.setText(responseDepartListModel.getPayload().getData().getData().get(position).getTransit_route_description());
        txtReferenceCode.setText(responseDepartListModel.getPayload().getData().getData().get(position).getTransit_route_reference_code());
        txtServiceID.setText(responseDepartListModel.getPayload().getData().getData().get(position).getTransit_route_service());
        // Creator and approver each show as the username, a line break, then the matching
        // timestamp.
        if(responseDepartListModel.getPayload().getData().getData().get(position).getCreated_by() !=null)
        {
            txtCreateDate.setText(responseDepartListModel.getPayload().getData().getData().get(position).getCreated_by().getUsername()
                    + "\n" + responseDepartListModel.getPayload().getData().getData().get(position).getCreated_at());
        }
        if(responseDepartListModel.getPayload().getData().getData().get(position).getApproval_by() !=null)
        {
            txtUpdatedAt.setText(responseDepartListModel.getPayload().getData().getData().get(position).getApproval_by().getUsername()
                    + "\n" + responseDepartListModel.getPayload().getData().getData().get(position).getApproval_at());
        }

        txtCoDriver.setText(responseDepartListModel.getPayload().getData().getData().get(position).getCo_driver() !=null ? responseDepartListModel.getPayload().getData().getData().get(position).getCo_driver().getUsername():"");
        // The vehicle shows as three lines: reference code, model and plate number.
        txtVehicle.setText(responseDepartListModel.getPayload().getData().getData().get(position).getVehicle() !=null ? responseDepartListModel.getPayload().getData().getData().get(position).getVehicle().getVehicle_reference_code()+
                "\n" +responseDepartListModel.getPayload().getData().getData().get(position).getVehicle().getVehicle_model() +
                "\n" +responseDepartListModel.getPayload().getData().getData().get(position).getVehicle().getVehicle_plate_number() :"");
        txtDriver.setText(responseDepartListModel.getPayload().getData().getData().get(position).getDriver() !=null ? responseDepartListModel.getPayload().getData().getData().get(position).getDriver().getUsername():"");
    }

    @Override
    public void onClick(View v) {
        // Only the back row and the Next button have this listener, so other ids fall through and
        // do nothing.
        switch (v.getId()) {
            case R.id.lnBack:
                onBackPressed();
                break;
            case R.id.btnNext:
                onSubmitted();
                break;
        }
    }

    private void onSubmitted() {
        // Submitting is blocked with a toast until the checkbox is ticked; nothing is sent in that
        // case.
        if (!cbConfirmDeparture.isChecked()) {
            Toast.makeText(this, getResources().getString(R.string.please_confirm), Toast.LENGTH_SHORT).show();
        } else {
            dialog.show();
            getDepart();
        }
    }

    /**
     * The request carries only the transit_route_id of the selected entry; type picks the
     * endpoint, and both calls reply to the same listener.
     */
    private void getDepart() {
        RouteDepartureListModel model = new RouteDepartureListModel();
        model.setTransit_route_id(responseDepartListModel.getPayload().getData().getData().get(position).getTransit_route_id());
        if (type == 1) {
            dialog.show();
            ApiAccess.getInstance(this).getClAirDataService().confirm_departure(onResponseListener, model);
        } else {
            dialog.show();
            ApiAccess.getInstance(this).getClAirDataService().confirm_arrival(onResponseListener, model);
        }
    }

    private OnResponse onResponseListener = new OnResponse() {
        @Override
        public void onResponded(boolean isSuccess, String string) {
            // Dismissing before any branch means the loading alert is hidden whether the call
            // succeeds, fails or throws below.
            dialog.dismiss();
            if (isSuccess) {
                try {
                    Log.e("string ----", string + "");
                    // isSuccess only means a reply arrived; the parsed body's own success flag
                    // decides between the success screen and the error alert.
                    ResponseConfirmDeparture responseConfirmDeparture = PrepareData.responseConfirmDeparture(string);
                    Log.e("string ----", responseConfirmDeparture.isSuccess() + "");
                    if (responseConfirmDeparture.isSuccess()) {
                        // The server's error_message text is passed on as the success message, and
                        // request code 10 is what onActivityResult waits for.
                        startActivityForResult(new Intent(ConfirmRouteDepartureActivity.this, DepartureSuccessActivity.class).putExtra("message", responseConfirmDeparture.getErrors().getError_message())
                                , 10);
                    } else {
                        AppUtil.showAlertErrorMessage(ConfirmRouteDepartureActivity.this, getResources().getString(R.string.route_departure) + "", responseConfirmDeparture.getErrors().getError_message() + "");
                    }
                } catch (Exception e) {
                    AppUtil.showAlertErrorMessage(ConfirmRouteDepartureActivity.this, "", getResources().getString(R.string.please_contact_it));
                }
            } else {
                // When the call itself fails, the returned string is shown as the alert body.
                AppUtil.showAlertErrorMessage(ConfirmRouteDepartureActivity.this, getResources().getString(R.string.data) + "", string + "");

            }
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only code 10 with RESULT_OK returns to the caller, forwarding the success screen's
        // integer "data" extra (0 when absent); any other result leaves this screen open, and
        // super is called in both cases.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            Intent intent = new Intent();
            intent.putExtra("data", data.getIntExtra("data", 0));
            setResult(RESULT_OK, intent);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
