/*
 * Shows the assigned jobs for one selected day, optionally narrowed by a tracking number, above a
 * menu grid of four blank entries. The chosen day lives in cldr and is mirrored in formattedDate,
 * the day, month and year fields and txtDate. The picker and the previous and next buttons update
 * all of these together and then call onGetOnAssignJob. That method rebuilds the query in models,
 * shows the progress dialog and sends the request. onResponse dismisses the dialog and then either
 * hands the parsed result to the list adapter or shows the error text.
 */
package com.evvonor.evvonor_system.View.Activity.Shipment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.evvonor.evvonor_system.API.ApiAccess;
import com.evvonor.evvonor_system.API.ParamsModel.ParamsAssignJobModel;
import com.evvonor.evvonor_system.Adapter.ListAssignJobAdapter;
import com.evvonor.evvonor_system.Adapter.ListJobMenuShipmentAdapter;
import com.evvonor.evvonor_system.Custom.AppUtil;
import com.evvonor.evvonor_system.Interface.OnResponse;
import com.evvonor.evvonor_system.Local.PrepareData;
import com.evvonor.evvonor_system.Model.AssignJob.AssignJobModel;
import com.evvonor.evvonor_system.Model.ShipmentService.ListJobMenuShipment;
import com.evvonor.evvonor_system.R;
import com.evvonor.evvonor_system.View.Activity.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class JobShipmentActivity extends BaseActivity implements View.OnClickListener{

    private RecyclerView rclListMenuJob,rclAssignJob;
    private ListJobMenuShipmentAdapter listJobMenuShipmentAdapter;
    private ArrayList<ListJobMenuShipment> strings;
    private ListAssignJobAdapter adapter;
    private AssignJobModel model;
    private ParamsAssignJobModel models;
    private TextView txtDate,txtTitle;
    private EditText edtTracking;
    private ImageView imgNextDate,imgPreviousDate,rlSearch;
    private Dialog dialog;
    private LinearLayout lnBack;
    private DatePickerDialog picker;
    /**
     * Shared calendar for the selected day; Calendar.add rolls across month and year ends, so
     * stepping back from the first of a month lands on the previous month's last day.
     */
    private final Calendar cldr = Calendar.getInstance();
    /**
     * Copies of cldr's fields, used only to open the date picker on the selected day; every date
     * change must refresh them.
     */
    private int day,month,year;
    private SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Day sent in the query, as "yyyy-MM-dd". The date picker and the previous and next buttons
     * change it after creation.
     */
    private String formattedDate = df.format(cldr.getTime());
    /**
     * Day of creation, never reassigned; compared with txtDate's text to keep the next button from
     * moving past it.
     */
    private String current_date = df.format(cldr.getTime());
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_shipment);
        // initUI must run first: initEvent registers listeners on the views it finds, and the
        // first request shows the dialog it creates.
        initUI();
        initEvent();
    }

    private void initUI() {
        day = cldr.get(Calendar.DAY_OF_MONTH);
        month = cldr.get(Calendar.MONTH);
        year = cldr.get(Calendar.YEAR);

        txtTitle = findViewById(R.id.txtTitle);
        lnBack = findViewById(R.id.lnBack);
        rclListMenuJob = findViewById(R.id.rclListMenuJob);
        txtDate = findViewById(R.id.txtDate);
        imgPreviousDate = findViewById(R.id.imgPreviousDate);
        imgNextDate = findViewById(R.id.imgNextDate);
        rlSearch = findViewById(R.id.rlSearch);
        rclAssignJob = findViewById(R.id.rclAssignJob);
        edtTracking = findViewById(R.id.edtTracking);

        listJobMenuShipmentAdapter = new ListJobMenuShipmentAdapter();
        txtDate.setText(formattedDate);
        // One dialog for the whole screen, shown at each request and dismissed in onResponse.
        dialog = AppUtil.showAlert(JobShipmentActivity.this);
    }

    private void initEvent() {
        // Needs a launching intent with extras; getExtras() returns null when there are none, and
        // this line then throws.
        txtTitle.setText(getIntent().getExtras().getString("title"));
        adapter = new ListAssignJobAdapter();
        model = new AssignJobModel();
        lnBack.setOnClickListener(this);
        txtDate.setOnClickListener(this);
        imgPreviousDate.setOnClickListener(this);
        imgNextDate.setOnClickListener(this);
        rlSearch.setOnClickListener(this);

        rclAssignJob.setLayoutManager(new LinearLayoutManager(JobShipmentActivity.this));
        // The list is bound with an empty AssignJobModel before the first response; each
        // successful response passes a parsed model to addItem again.
        adapter.addItem(model);
        rclAssignJob.setAdapter(adapter);
        models = new ParamsAssignJobModel();
        createListMenuJobShipment();
        onGetOnAssignJob();

    }

    private void createListMenuJobShipment() {
        strings = new ArrayList<>();
        // Four columns, so the four blank menu entries added below fill exactly one row.
        rclListMenuJob.setLayoutManager(new GridLayoutManager(JobShipmentActivity.this,4));
        strings.add(new ListJobMenuShipment());strings.add(new ListJobMenuShipment());strings.add(new ListJobMenuShipment()); strings.add(new ListJobMenuShipment());
        listJobMenuShipmentAdapter.addItem(strings);
        rclListMenuJob.setAdapter(listJobMenuShipmentAdapter);
    }



    private void onGetOnAssignJob() {

        dialog.show();
        ArrayList<String> list = new ArrayList<>();
        // With text in the tracking box the list holds that text followed by an empty string; with
        // no text it stays empty, and the same list goes into both tracking-number filters.
        if (!edtTracking.getText().toString().isEmpty()){
            list.add(edtTracking.getText().toString());
            list.add("");
        }

        models.setLocal_tracking_numbers(list);
        models.setShipment_tracking_numbers(list);
        // The window spans the whole selected day, from 00:00:00 to 23:59:59 of formattedDate.
        models.setOperated_at_from(formattedDate+" 00:00:00");
        models.setOperated_at_to(formattedDate+" 23:59:59");
        Log.e("string ----",""+new Gson().toJson( model));
        // The result arrives later through onResponse, which also closes the dialog.
        ApiAccess.getInstance(JobShipmentActivity.this).getClAirDataService().getOnAssignJob(onResponse,models,1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.txtDate:
                picker = new DatePickerDialog(JobShipmentActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // cldr.set changes only the date and keeps the time of day, so later
                        // previous and next steps start from the picked day.
                        cldr.set(year,monthOfYear,dayOfMonth);

                        formattedDate = df.format(cldr.getTime());
                        txtDate.setText(formattedDate);
                        JobShipmentActivity.this.year = year;
                        JobShipmentActivity.this.month = monthOfYear;
                        JobShipmentActivity.this.day = dayOfMonth;
                        // Next stays enabled unless the picked day equals current_date.
                        imgNextDate.setEnabled(true);
                        if (!current_date.equals(txtDate.getText().toString())){
                            imgNextDate.setEnabled(true);
                        }
                        else {
                            imgNextDate.setEnabled(false);
                        }
                        onGetOnAssignJob();
                    }
                }, year, month, day);
                // Days after the current moment cannot be picked.
                picker.getDatePicker().setMaxDate(System.currentTimeMillis());
                picker.show();
                break;
                case R.id.rlSearch:
                    onGetOnAssignJob();
                    break;
                case R.id.imgPreviousDate:
                    // Previous has no lower bound and re-enables the next button after each step.
                    cldr.add(Calendar.DATE, -1);
                    formattedDate = df.format(cldr.getTime());
                    txtDate.setText(formattedDate);
                    day = cldr.get(Calendar.DAY_OF_MONTH);
                    month = cldr.get(Calendar.MONTH);
                    year = cldr.get(Calendar.YEAR);
                    models.setOperated_at_from(formattedDate+" 00:00:00");
                    models.setOperated_at_to(formattedDate+" 23:59:59");
                    onGetOnAssignJob();
                    imgNextDate.setEnabled(true);
                    break;
                case R.id.imgNextDate:

                    // Moves forward one day only while the shown day differs from current_date; on
                    // that day the tap disables the button instead and sends no request.
                    if (!current_date.equals(txtDate.getText().toString())){
                        cldr.add(Calendar.DATE, 1);
                        formattedDate = df.format(cldr.getTime());
                        txtDate.setText(formattedDate);
                        day = cldr.get(Calendar.DAY_OF_MONTH);
                        month = cldr.get(Calendar.MONTH);
                        year = cldr.get(Calendar.YEAR);
                        models.setOperated_at_from(formattedDate+" 00:00:00");
                        models.setOperated_at_to(formattedDate+" 23:59:59");
                        onGetOnAssignJob();
                    }
                    else {
                        imgNextDate.setEnabled(false);
                    }
                    break;
                case R.id.lnBack:
                    onBackPressed();
                    break;
        }
    }

    private void onRespondAssignJob(String data) {
        // PrepareData parses the raw response text into the model the adapter shows.
        adapter.addItem(PrepareData.assignJobModel(data));
    }

    private OnResponse onResponse = new OnResponse() {
        @Override
        public void onResponded(boolean success,String data) {
            // Dismissed on both outcomes, pairing with dialog.show() in onGetOnAssignJob.
            dialog.dismiss();
            if (success) {
                onRespondAssignJob(data);
            }
            else {
                // Shows the response text in an alert, with the R.string.data string passed before
                // it.
                AppUtil.showAlertErrorMessage(JobShipmentActivity.this, "" + getResources().getString(R.string.data),"" +data);
            }

        }
    };
}
