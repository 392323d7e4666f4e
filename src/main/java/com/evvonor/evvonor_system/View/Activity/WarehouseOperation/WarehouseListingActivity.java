/*
 * Lists warehouse arrivals for the logged-in user's home branch between two picked dates, and
 * loads more pages as the user scrolls to the bottom. Both dates start as today in yyyy-MM-dd
 * form. Each request reads the date range back from the two text views, so those views are the
 * single source of the range. Picking either date, refreshing or reaching the end of the list
 * calls getShipmentListing. Its response flows through onResponseListeners into prepareData, which
 * replaces or extends shipmentListModel and advances page and lastPage.
 */
package com.evvonor.evvonor_system.View.Activity.WarehouseOperation;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evvonor.evvonor_system.API.ApiAccess;
import com.evvonor.evvonor_system.API.ParamsModel.ParamsListShipment;
import com.evvonor.evvonor_system.Adapter.ShipmentListDetailAdapter;
import com.evvonor.evvonor_system.Custom.AppUtil;
import com.evvonor.evvonor_system.Custom.StaticData;
import com.evvonor.evvonor_system.Interface.OnResponse;
import com.evvonor.evvonor_system.Local.PrepareData;
import com.evvonor.evvonor_system.Model.Authentication.LoginModel;
import com.evvonor.evvonor_system.Model.ShipmentListModel;
import com.evvonor.evvonor_system.R;
import com.evvonor.evvonor_system.View.Activity.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class WarehouseListingActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout lnBack, lnFromDate, lnToDate;
    private ImageView imgFunction, imgListing;
    private ParamsListShipment paramsListShipment;
    private TextView txtTitle, txtFromDate, txtToDate;
    private Dialog builder;
    private DatePickerDialog picker;
    private RecyclerView rclShipmentList;
    private ShipmentListModel shipmentListModel;
    private ShipmentListDetailAdapter adapter;
    private SwipeRefreshLayout swipeList;
    /**
     * page is the next page to request: prepareData sets it to the server's current page plus one.
     * Setting it to 1 makes the next response replace the list. lastPage limits scroll loading.
     */
    private int lastPage, page = 1;
    private final Calendar cldr = Calendar.getInstance();
    /**
     * Initial selection of the from-date picker. Picking a from-date updates it, so reopening the
     * picker starts at the last choice.
     */
    private int day = cldr.get(Calendar.DAY_OF_MONTH);
    private int month = cldr.get(Calendar.MONTH);
    private int year = cldr.get(Calendar.YEAR);
    /**
     * Same role for the to-date picker, kept separate so each picker reopens at its own last
     * choice.
     */
    private int day1 = cldr.get(Calendar.DAY_OF_MONTH);
    private int month1 = cldr.get(Calendar.MONTH);
    private int year1 = cldr.get(Calendar.YEAR);
    private SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Today's date in the yyyy-MM-dd form that both date fields start with.
     */
    private String formattedDate = df.format(cldr.getTime());
    private String current_date= df.format(cldr.getTime());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warehouse_listing);

        initUI();
        initEvent();

        // The first load runs after initEvent because getShipmentListing reads the date text
        // views, which initEvent fills with today's date.
        getShipmentListing();
    }

    private void initUI() {
        lnBack = findViewById(R.id.lnBack);
        imgFunction = findViewById(R.id.imgFunction);
        builder = AppUtil.showAlert(this);
        swipeList = findViewById(R.id.swipeList);
        rclShipmentList = findViewById(R.id.rclShipmentList);
        txtTitle = findViewById(R.id.txtTitle);
        lnFromDate = findViewById(R.id.lnFromDate);
        lnToDate = findViewById(R.id.lnToDate);
        txtFromDate = findViewById(R.id.txtFromDate);
        txtToDate = findViewById(R.id.txtToDate);
        swipeList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh rebuilds the query from the current date fields and replaces the list
                // from page 1.
                page = 1;
                getShipmentListing();
            }
        });
    }

    private void initEvent() {
        adapter = new ShipmentListDetailAdapter();
        rclShipmentList.setLayoutManager(new LinearLayoutManager(this));
        rclShipmentList.setAdapter(adapter);
        adapter.addItem(shipmentListModel);
        txtTitle.setText(getResources().getString(R.string.warehouse_arrival));
        rclShipmentList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (!recyclerView.canScrollVertically(1)) {
                    if (newState == 0) {
                        // Loads more only when the list cannot scroll further down, scrolling has
                        // stopped (state 0, idle) and pages remain. For example, with lastPage 2,
                        // page becomes 3 once page 2 arrives, and loading stops.
                        if (page <= lastPage) {
                            getShipmentListing();
                        }
                    }
                }
            }
        });

        lnBack.setOnClickListener(this);
        lnFromDate.setOnClickListener(this);
        lnToDate.setOnClickListener(this);
        txtFromDate.setText(formattedDate);
        txtToDate.setText(formattedDate);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lnBack:
                onBackPressed();
                break;
            case R.id.lnFromDate:
                picker = new DatePickerDialog(this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear,int dayOfMonth) {
                                cldr.set(year, monthOfYear, dayOfMonth);
                                // The month is shifted to one-based and padded: a monthOfYear of 2
                                // becomes "03". The day is padded the same way, so day 5 gives "-05".
                                txtFromDate.setText(year + "-" + ((monthOfYear + 1) >= 10 ? (monthOfYear + 1) : "0" + (monthOfYear + 1)) + "-" + (dayOfMonth >= 10 ? dayOfMonth : "0" + dayOfMonth));
                                WarehouseListingActivity.this.year = year;
                                WarehouseListingActivity.this.month = monthOfYear;
                                WarehouseListingActivity.this.day = dayOfMonth;
                                // Any new date restarts from page 1, so the response replaces the
                                // rows of the old range instead of extending them.
                                page = 1;
                                getShipmentListing();
                            }
                        }, year, month, day);
                // Dates after the present moment cannot be picked; the to-date picker below has
                // the same limit.
                picker.getDatePicker().setMaxDate(System.currentTimeMillis());
                picker.show();
                break;
            case R.id.lnToDate:
                picker = new DatePickerDialog(this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                                  int dayOfMonth) {
                                cldr.set(year, monthOfYear, dayOfMonth);
                                // Produces the same zero-padded yyyy-MM-dd text as the from-date,
                                // which getShipmentListing extends with a time of day.
                                txtToDate.setText(year + "-" + ((monthOfYear + 1) >= 10 ? (monthOfYear + 1) : "0" + (monthOfYear + 1)) + "-" + (dayOfMonth >= 10 ? dayOfMonth : "0" + dayOfMonth));
                                WarehouseListingActivity.this.year1 = year;
                                WarehouseListingActivity.this.month1 = monthOfYear;
                                WarehouseListingActivity.this.day1 = dayOfMonth;
                                page = 1;
                                getShipmentListing();
                            }
                        }, year1, month1, day1);
                picker.getDatePicker().setMaxDate(System.currentTimeMillis());
                picker.show();
                break;
        }
    }

    private OnResponse onResponseListeners = new OnResponse() {
        @Override
        public void onResponded(boolean isSuccess, String response) {
            // The spinner and the dialog are cleared on both outcomes. Failures are shown as an
            // error titled with the shipment string.
            swipeList.setRefreshing(false);
            builder.dismiss();
            if (isSuccess) {
                prepareData(response);
            } else {
                AppUtil.showAlertErrorMessage(WarehouseListingActivity.this, "" + getResources().getString(R.string.shipment), "" + response);
            }
        }
    };

    private void getShipmentListing() {
        // Each call builds fresh params: the branch from the stored login's home branch, status 1,
        // and the range widened to whole days. For example, from and to on the same day cover that
        // day from 00:00:00 to 23:59:59.
        paramsListShipment = new ParamsListShipment();
        LoginModel userData = PrepareData.loginModel(StaticData.DataLogin);
        paramsListShipment.setWh_arrival_branch_id(userData.getPayload().getData().getHome_branch().getBranch_id());
        paramsListShipment.setWh_arrival_created_at_from(txtFromDate.getText().toString() + " 00:00:00");
        paramsListShipment.setWh_arrival_created_at_to(txtToDate.getText().toString() + " 23:59:59");
        paramsListShipment.setWh_arrival_status(1);
        builder.show();
        ApiAccess.getInstance(this).getClAirDataService().getListingShipment(onResponseListeners, paramsListShipment,page);
    }

    private void prepareData(String string) {
        // page still holds the page just requested, since only this method advances it. Page 1
        // replaces the model. Later pages append their rows to the existing list and pass the same
        // model to the adapter again.
        if (page == 1) {
            shipmentListModel = PrepareData.shipmentListModel(string);
            page = shipmentListModel.getPayload().getData().getCurrentPage() + 1;
            lastPage = shipmentListModel.getPayload().getData().getLastPage();
            adapter.addItem(shipmentListModel);
        } else {
            ShipmentListModel shipmentListModed = PrepareData.shipmentListModel(string);
            page = shipmentListModed.getPayload().getData().getCurrentPage() + 1;
            lastPage = shipmentListModed.getPayload().getData().getLastPage();
            shipmentListModel.getPayload().getData().getData().addAll(shipmentListModed.getPayload().getData().getData());
            adapter.addItem(shipmentListModel);
        }
    }
}
