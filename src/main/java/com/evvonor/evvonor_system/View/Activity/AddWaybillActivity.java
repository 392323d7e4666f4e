/*
 * Runs the first step of a courier check point. The waybill number is typed, entered with Enter or
 * the search icon, or scanned through ScanTrackingActivity, then sent to checkWaybill. A found
 * waybill replaces the one shown in the list, and its presence makes Next visible. Next forwards
 * this screen's extras plus that waybill's id to ConfirmActivity. The list, the adapter and the
 * Next button share the waybills field, with the onItemCount callback keeping Next in step with
 * it.
 */
package com.evvonor.evvonor_system.View.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.evvonor.evvonor_system.API.ApiAccess;
import com.evvonor.evvonor_system.API.ApiModel.ParameterListNewJobModel;
import com.evvonor.evvonor_system.API.ApiModel.RequestFieldsModel;
import com.evvonor.evvonor_system.API.DataUse.DataUse;
import com.evvonor.evvonor_system.API.ResponeModel.CheckWaybillResponeseModel;
import com.evvonor.evvonor_system.Adapter.ListShipmentAdapter;
import com.evvonor.evvonor_system.Custom.AppUtil;
import com.evvonor.evvonor_system.Interface.OnItemCount;
import com.evvonor.evvonor_system.Interface.OnResponse;
import com.evvonor.evvonor_system.Local.Key;
import com.evvonor.evvonor_system.Local.Token;
import com.evvonor.evvonor_system.R;
import com.evvonor.evvonor_system.View.Activity.Shipment.ScanTrackingActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * First step of a courier check point (MainActivity's tiles, the status and check point lists):
 * the courier types or scans the waybill, the server checks it, and Next opens ConfirmActivity
 * for that waybill with the extras this screen was opened with.
 */
public class AddWaybillActivity extends BaseActivity implements View.OnClickListener {

    private Toolbar toolbar;
    private EditText edtWaybill;
    private ImageView imgScan, rlSearch;
    private RecyclerView rclListWaybill;
    private Button btnNext;
    private View dlProgressBar;
    private ListShipmentAdapter adapter;
    /**
     * The waybill the check point is posted for. A new search replaces it.
     */
    private ArrayList<CheckWaybillResponeseModel> waybills = new ArrayList<>();
    /**
     * Holds the launching intent's extras. They are forwarded whole to ConfirmActivity, with
     * REQUIREDDSCRIPTION added when the screen is opened from the status list.
     */
    private Bundle extras;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_waybill);
        initUI();
        initEvent();
    }

    private void initUI() {
        toolbar = findViewById(R.id.toolbar);
        edtWaybill = findViewById(R.id.edtWaybill);
        imgScan = findViewById(R.id.imgScan);
        rlSearch = findViewById(R.id.rlSearch);
        rclListWaybill = findViewById(R.id.rclListWaybill);
        btnNext = findViewById(R.id.btnNext);
        dlProgressBar = findViewById(R.id.dlProgressBar);
    }

    private void initEvent() {
        // The screen must be opened with extras: with none, this is null and the containsKey call
        // below fails.
        extras = getIntent().getExtras();
        // The status list sends only "name" and hands the chosen status over through DataUse.
        if (extras.containsKey("name")) {
            toolbar.setTitle(DataUse.responseDataStatus.getWaybill_shipment_order_status_name().toUpperCase());
            extras.putInt(Key.CheckType.REQUIREDDSCRIPTION, DataUse.responseDataStatus.getRequired_description());
        } else {
            toolbar.setTitle(extras.getString(Key.CheckType.TITLE));
        }
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // The adapter is handed the same list instance that addWaybill later refills.
        adapter = new ListShipmentAdapter(onItemCount);
        adapter.addItem(waybills);
        rclListWaybill.setLayoutManager(new LinearLayoutManager(this));
        rclListWaybill.setAdapter(adapter);
        // Next stays hidden until a search finds a waybill.
        btnNext.setVisibility(View.GONE);

        imgScan.setOnClickListener(this);
        rlSearch.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        edtWaybill.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Only the key-down half of Enter triggers a search, so one press searches once.
                // Returning true consumes the key so the field gets no newline.
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && i == KeyEvent.KEYCODE_ENTER) {
                    onSearch();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgScan:
                // Request code 1 is what onActivityResult checks for the scanned number.
                startActivityForResult(new Intent(this, ScanTrackingActivity.class).putExtra("check", 1), 1);
                break;
            case R.id.rlSearch:
                onSearch();
                break;
            case R.id.btnNext:
                Intent intent = new Intent(this, ConfirmActivity.class);
                intent.putExtras(extras);
                // get(0) cannot fail here, because Next is only visible while the list holds a
                // waybill.
                intent.putExtra("waybill_shipment_order_id", waybills.get(0).getWaybill_shipment_order_id());
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled scan or another request code leaves the field untouched. A successful scan
        // fills the field from the "data" extra and searches straight away.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            edtWaybill.setText(intent.getStringExtra("data"));
            onSearch();
        }
    }

    private void onSearch() {
        // Only a truly empty field is rejected: spaces are not trimmed and go to the server.
        if (edtWaybill.getText().toString().isEmpty()) {
            AppUtil.showAlertErrorMessage(this, "" + getResources().getString(R.string.tracking_number), getResources().getString(R.string.please_input_tracking_number));
            return;
        }
        ParameterListNewJobModel parameterListNewJobModel = new ParameterListNewJobModel();
        ArrayList<RequestFieldsModel> requestFields = new ArrayList<>();
        ArrayList<String> value = new ArrayList<>();
        // The value list holds the typed text and an empty second entry. The same list is set on
        // both number fields below.
        value.add(edtWaybill.getText().toString());
        value.add("");
        // The typed text is matched against both the waybill and the local tracking number.
        parameterListNewJobModel.setWaybill_tracking_number(value);
        parameterListNewJobModel.setLocal_tracking_number(value);
        // These are the columns asked back. waybill_shipment_order_id is the one Next forwards.
        requestFields.add(new RequestFieldsModel("waybill_shipment_order_id"));
        requestFields.add(new RequestFieldsModel("waybill_tracking_number"));
        requestFields.add(new RequestFieldsModel("local_tracking_number"));
        parameterListNewJobModel.setRequest_fields(requestFields);
        // The progress view stays up until onResponseListener hides it, whatever the outcome.
        dlProgressBar.setVisibility(View.VISIBLE);
        // The request carries a JSON content type, a bearer token from Token and the device time
        // zone.
        ApiAccess.getInstance(this).getClAirDataService().checkWaybill(onResponseListener,
                "application/json",
                "Bearer " + Token.getInstance(this).getSaveToken(),
                AppUtil.getTimeZone(),
                parameterListNewJobModel);
    }

    private OnResponse onResponseListener = new OnResponse() {
        @Override
        public void onResponded(boolean isSuccess, String mess) {
            // The progress view is hidden before branching, so it goes away on failure too.
            dlProgressBar.setVisibility(View.GONE);
            if (isSuccess) {
                // On success, mess is the raw JSON body that addWaybill parses.
                addWaybill(mess);
            } else {
                AppUtil.showAlert(AddWaybillActivity.this, "", "" + mess);
            }
        }
    };

    /**
     * Lists the first waybill of the reply (payload.waybill.data). An empty reply means the number
     * is unknown.
     */
    private void addWaybill(String response) {
        try {
            // A body missing payload, waybill or data throws JSONException, and the catch below
            // shows the raw body instead.
            JSONArray data = new JSONObject(response).getJSONObject("payload").getJSONObject("waybill").getJSONArray("data");
            if (data.length() > 0) {
                // Clearing first keeps at most one waybill. For example, searching A and then B
                // leaves only B listed and used by Next.
                waybills.clear();
                waybills.add(new Gson().fromJson(data.getJSONObject(0).toString(), CheckWaybillResponeseModel.class));
                adapter.addItem(waybills);
                // Next's visibility is updated directly here with the new count of 1.
                onItemCount.OnItem(waybills.size());
                // The field is emptied for the next entry only after a hit.
                edtWaybill.setText("");
            } else {
                // On an empty result the previous waybill, if any, stays listed and Next stays
                // visible.
                AppUtil.showAlert(this, "", getResources().getString(R.string.tracking_do_not_have_system));
            }
        } catch (JSONException e) {
            AppUtil.showAlert(this, "", "" + response);
        }
    }

    /**
     * Next is shown only while a waybill is listed.
     */
    private OnItemCount onItemCount = new OnItemCount() {
        @Override
        public void OnItem(int count) {
            // A count of 0 hides Next; any other count shows it.
            btnNext.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
        }
    };
}
