/*
 * Shows a paged list of shipments that can be narrowed by typed search text, a scanned code or a
 * filter screen, and loads more pages as the user scrolls to the bottom. Every request goes
 * through one of the two getShipmentListing overloads. Each overload shows the dialog and passes
 * the current page to the shared onResponseListeners. On success that listener calls prepareData,
 * which replaces or extends shipmentListModel and advances page and lastPage. The scroll listener,
 * the refresh listener, the search button and the activity results all share these two counters.
 * Any action that starts a fresh list must set page to 1 before calling a loader.
 */
package com.evvonor.evvonor_system.View.Activity.WarehouseOperation;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.evvonor.evvonor_system.API.ApiAccess;
import com.evvonor.evvonor_system.API.ParamsModel.ParamsListShipment;
import com.evvonor.evvonor_system.Adapter.ShipmentListDetailAdapter;
import com.evvonor.evvonor_system.Custom.AppUtil;
import com.evvonor.evvonor_system.Custom.ControllerHelper;
import com.evvonor.evvonor_system.Custom.StaticData;
import com.evvonor.evvonor_system.Interface.OnResponse;
import com.evvonor.evvonor_system.Local.PrepareData;
import com.evvonor.evvonor_system.Model.ShipmentListModel;
import com.evvonor.evvonor_system.R;
import com.evvonor.evvonor_system.View.Activity.BaseActivity;
import com.evvonor.evvonor_system.View.Activity.Listing.ShipmentFilterActivity;
import com.evvonor.evvonor_system.View.Activity.Shipment.ScanTrackingActivity;
import com.evvonor.evvonor_system.View.CreateShipmentListActivity;

public class WarehouseListShipmentActivity extends BaseActivity implements View.OnClickListener {
    private SwipeRefreshLayout swipeList;
    private ShipmentListDetailAdapter adapter;
    /**
     * page is the next page to request, not the one on screen: prepareData sets it to the server's
     * current page plus one. Setting it back to 1 means the next response replaces the list.
     * lastPage is the server's last page and limits scroll loading.
     */
    private int page = 1, lastPage;
    private RecyclerView rclShipmentList;
    private ParamsListShipment paramsListShipment;
    private EditText edtTracking;
    private LinearLayout lnBack;
    private ImageView rclSearch,imgFilter, imgFunction,imgScan;
    private ShipmentListModel shipmentListModel;
    private TextView txtTitle, txtCount;
    /**
     * Dialog returned by AppUtil.showAlert(this). Each loader shows it before its request, and the
     * response callback dismisses it.
     */
    private Dialog builder;
    private String nextTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warehouse_list_shipment);

        initUI();
        initEvent();
    }

    private void initUI() {
        lnBack = findViewById(R.id.lnBack);
        rclShipmentList = findViewById(R.id.rclShipmentList);
        edtTracking = findViewById(R.id.edtTracking);
        rclSearch = findViewById(R.id.rclSearch);
        imgFilter = findViewById(R.id.imgFilter);
        imgFunction = findViewById(R.id.imgFunction);
        shipmentListModel = new ShipmentListModel();
        txtTitle = findViewById(R.id.txtTitle);
        swipeList = findViewById(R.id.swipeList);
        txtCount = findViewById(R.id.txtCount);
        imgScan =findViewById(R.id.imgScan);
        builder = AppUtil.showAlert(this);
        StaticData.printer_warehouse = true;
    }

    private void initEvent() {
        // The create-list button is shown only when ControllerHelper.checkExit reports true for
        // the stored login. Its title is then kept in nextTitle and passed to
        // CreateShipmentListActivity.
        if (ControllerHelper.checkExit(PrepareData.loginModel(StaticData.DataLogin)).isCheck()) {
            imgFunction.setVisibility(View.VISIBLE);
            imgFunction.setOnClickListener(this);
            nextTitle = ControllerHelper.checkExit(PrepareData.loginModel(StaticData.DataLogin)).getTitle();
        } else {
            imgFunction.setVisibility(View.GONE);
        }
        txtTitle.setText("Listing");
        lnBack.setOnClickListener(this);
        imgScan.setOnClickListener(this);
        imgFilter.setOnClickListener(this);
        adapter = new ShipmentListDetailAdapter();
        // The adapter first gets the empty model built in initUI, before any response arrives.
        adapter.addItem(shipmentListModel);
        rclShipmentList.setLayoutManager(new LinearLayoutManager(this));
        rclShipmentList.setAdapter(adapter);

        rclSearch.setOnClickListener(this);
        // The first load uses the no-argument overload, which also creates paramsListShipment, so
        // the refresh and scroll listeners below have params to reuse.
        getShipmentListing();

        swipeList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getShipmentListing(paramsListShipment);
            }
        });

        rclShipmentList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Loads more only when the list cannot scroll further down, scrolling has stopped
                // (state 0, idle) and pages remain. For example, with lastPage 3, page becomes 4
                // once page 3 arrives, and loading stops.
                if (!recyclerView.canScrollVertically(1)) {
                    if (newState == 0) {
                        if (page <= lastPage) {
                            getShipmentListing(paramsListShipment);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.lnBack:
                onBackPressed();
                break;
            case R.id.imgScan:
                startActivityForResult(new Intent(this, ScanTrackingActivity.class).putExtra("check",1),1);
                break;
            case R.id.imgFilter:
                // The current params go to the filter screen as JSON so it can start from them.
                // The edited params come back under request code 2.
                startActivityForResult(new Intent(this, ShipmentFilterActivity.class).putExtra("check",1).putExtra("data",new Gson().toJson(paramsListShipment)),2);
                break;
            case R.id.rclSearch:
                // Search starts again from page 1 with fresh params that hold only the typed text,
                // so fields set earlier through the filter screen are not sent.
                page = 1;
                getShipmentListing();
                break;
            case R.id.imgFunction:
                startActivity(new Intent(this,CreateShipmentListActivity.class).putExtra("title",nextTitle));
                break;
        }
    }

    private OnResponse onResponseListeners = new OnResponse() {
        @Override
        public void onResponded(boolean isSuccess, String response) {
            // The refresh spinner and the dialog are cleared on both success and failure, so a
            // failed request never leaves them showing.
            swipeList.setRefreshing(false);
            builder.dismiss();
            if (isSuccess) {
                prepareData(response);
            } else {
                AppUtil.showAlert(WarehouseListShipmentActivity.this, "", "" + response);
            }
        }
    };

    /**
     * Builds new params with only search_data set from the text box. Unlike the overload below, it
     * keeps nothing from earlier params.
     */
    private void getShipmentListing() {
        paramsListShipment = new ParamsListShipment();
        paramsListShipment.setSearch_data(edtTracking.getText().toString());
        builder.show();
        ApiAccess.getInstance(this).getClAirDataService().getListingShipment(onResponseListeners, paramsListShipment, page);
    }

    private void prepareData(String string) {
        // page still equals the page just requested, because only this method advances it. Page 1
        // replaces the model. Later pages append their rows to the existing list and hand the same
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
        // Shows loaded rows against the server total, for example "40 of 57" after two pages of
        // 20.
        txtCount.setText(shipmentListModel.getPayload().getData().getData().size()+" of "+
                shipmentListModel.getPayload().getData().getTotal());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A scan result only fills the text box; nothing loads until the user searches.
        if(requestCode == 1 && resultCode == RESULT_OK){
            edtTracking.setText(data.getStringExtra("data"));
        }
        if(requestCode == 2 && resultCode == RESULT_OK){
            // The filter result replaces the params. Its search text is copied into the box first,
            // because the overload below overwrites search_data from the box.
            paramsListShipment = PrepareData.ParamsListShipment(data.getStringExtra("data"));
            edtTracking.setText(paramsListShipment.getSearch_data());
            page = 1;
            getShipmentListing(paramsListShipment);
        }
    }

    /**
     * Reuses the given params, keeping their filter fields, but always sets search_data from the
     * text box and requests the current page.
     */
    private void getShipmentListing(ParamsListShipment params) {
        paramsListShipment = params;
        paramsListShipment.setSearch_data(edtTracking.getText().toString());
        builder.show();
        ApiAccess.getInstance(this).getClAirDataService().getListingShipment(onResponseListeners, paramsListShipment, page);
    }
}
