/*
 * Lists shipments page by page. getShipmentListing builds request parameters, shows the loading
 * dialog and calls the listing service. onResponseListeners stops the spinners, and prepareData
 * either replaces the model for page 1 or appends the next page, updating page, lastPage and the
 * count label. Swipe refresh, search and filter results reset page to 1, while scrolling to the
 * bottom asks for the next page as long as page is at most lastPage. imgFunction opens
 * CreateShipmentListActivity with nextTitle. onResponse handles the service lookup from
 * createShipment and goes straight to DomesticBookingActivity when exactly one service comes back.
 */
package com.evvonor.evvonor_system.View.Activity.Listing;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.evvonor.evvonor_system.API.ApiAccess;
import com.evvonor.evvonor_system.API.ParamsModel.ParamsGetCurrency;
import com.evvonor.evvonor_system.API.ParamsModel.ParamsListShipment;
import com.evvonor.evvonor_system.Adapter.ShipmentListDetailAdapter;
import com.evvonor.evvonor_system.Custom.AppUtil;
import com.evvonor.evvonor_system.Custom.ControllerHelper;
import com.evvonor.evvonor_system.Custom.StaticData;
import com.evvonor.evvonor_system.Interface.OnResponse;
import com.evvonor.evvonor_system.Local.PrepareData;
import com.evvonor.evvonor_system.Model.ShipmentListModel;
import com.evvonor.evvonor_system.Model.ShipmentService.ServiceModel;
import com.evvonor.evvonor_system.Model.ShipmentService.ShipmentServiceModel;
import com.evvonor.evvonor_system.R;
import com.evvonor.evvonor_system.View.Activity.BaseActivity;
import com.evvonor.evvonor_system.View.Activity.Booking.DomesticBookingActivity;
import com.evvonor.evvonor_system.View.Activity.Shipment.ScanTrackingActivity;
import com.evvonor.evvonor_system.View.CreateShipmentListActivity;

public class ShipmentListActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout lnBack;
    private RecyclerView rclShipmentList;
    private EditText edtTracking;
    private ImageView rclSearch;
    private ImageView imgFilter;
    private ImageView imgFunction;
    private ShipmentListDetailAdapter adapter;
    private ShipmentListModel shipmentListModel;
    private TextView txtTitle;
    private SwipeRefreshLayout swipeList;
    /**
     * Holds the next page to request, not the page on screen. prepareData sets it to the
     * response's currentPage + 1.
     */
    private int page = 1;
    private TextView txtCount;
    private ImageView imgScan;
    private ParamsListShipment paramsListShipment;
    /**
     * Last page reported by the latest response. Example: currentPage 3 and lastPage 3 give page
     * 4, which is greater than 3, so scrolling stops requesting more.
     */
    private int lastPage;
    /**
     * Loading dialog shown before each request and dismissed in both response callbacks.
     */
    private Dialog builder;

    /**
     * Sent as request_fields on each new params object built by the no-argument
     * getShipmentListing. The overload keeps whatever fields its params already carry.
     */
    private String[] request_fields = new String[]{
            "customer", "shipment_checkpoint_title",
            "shipment_checkpoint_at", "commodity", "shipping_method", "customer_reference_code"
    };
    private String nextTitle;
    private OnResponse onResponse = new OnResponse() {
        @Override
        public void onResponded(boolean exist_status, String body) {
            builder.dismiss();
            if (exist_status) {
                ShipmentServiceModel shipmentServiceModel = PrepareData.serviceModel(body);
                // With a single service, the chooser is skipped and its id, code and title go to
                // the booking screen. Otherwise the create-shipment list opens with nextTitle.
                if (shipmentServiceModel.getPayload().getData().getData().size() == 1) {
                    Intent intent = new Intent(ShipmentListActivity.this, DomesticBookingActivity.class);
                    intent.putExtra("service_id", shipmentServiceModel.getPayload().getData().getData().get(0).getShipment_service_id());
                    intent.putExtra("service_code", shipmentServiceModel.getPayload().getData().getData().get(0).getShipment_service_code());
                    intent.putExtra("service_title", shipmentServiceModel.getPayload().getData().getData().get(0).getShipment_service_title());
                    startActivityForResult(intent, 0);
                } else {
                    startActivity(new Intent(ShipmentListActivity.this, CreateShipmentListActivity.class)
                            .putExtra("title",nextTitle)
                    );
                }
            } else {
                AppUtil.showAlert(ShipmentListActivity.this, "", "" + body);
            }
        }
    };
    private OnResponse onResponseListeners = new OnResponse() {
        @Override
        public void onResponded(boolean exist_status, String body) {
            // The refresh indicator is stopped on success and on failure alike, so it never keeps
            // spinning after a reply.
            swipeList.setRefreshing(false);
            builder.dismiss();
            if (exist_status) {
                prepareData(body);
            } else {
                AppUtil.showAlertErrorMessage(ShipmentListActivity.this, ""+ getResources().getString(R.string.shipment),"" + body);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shipment_list);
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
        imgScan = findViewById(R.id.imgScan);
        // The dialog is created here, before initEvent triggers the first request that shows it.
        builder = AppUtil.showAlert(this);

        StaticData.printer_warehouse = false;
    }

    private void initEvent() {
        // nextTitle is set only when the check passes. Otherwise it stays null and is sent as a
        // null "title" extra. The line after this block makes the icon visible in either case.
        if (ControllerHelper.checkExit(PrepareData.loginModel(StaticData.DataLogin)).isCheck()) {
            imgFunction.setVisibility(View.VISIBLE);
            nextTitle =  ControllerHelper.checkExit(PrepareData.loginModel(StaticData.DataLogin)).getTitle();
        }
        imgFunction.setVisibility(View.VISIBLE);
        // The launching intent must carry extras holding "title".
        txtTitle.setText(getIntent().getExtras().getString("title"));

        lnBack.setOnClickListener(this);
        imgScan.setOnClickListener(this);
        imgFilter.setOnClickListener(this);
        imgFunction.setOnClickListener(this);

        adapter = new ShipmentListDetailAdapter();
        adapter.addItem(shipmentListModel);
        rclShipmentList.setLayoutManager(new LinearLayoutManager(this));
        rclShipmentList.setAdapter(adapter);
        rclSearch.setOnClickListener(this);
        // The first load uses the no-argument version, which also sets paramsListShipment, so the
        // swipe and scroll listeners later have parameters to reuse.
        getShipmentListing();


        swipeList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Setting page back to 1 makes prepareData replace the list instead of appending
                // to it, while the current parameters, including filters, are kept.
                page = 1;
                getShipmentListing(paramsListShipment);
            }
        });


        rclShipmentList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // canScrollVertically(1) is false once the list is at its bottom. Requiring the
                // IDLE state fires the load once, when scrolling settles there.
                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE && page <= lastPage) {
                    getShipmentListing(paramsListShipment);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lnBack:
                onBackPressed();
                break;
            case R.id.imgScan:
                // Request code 1 is the scanner, which returns tracking text. Request code 2 is
                // the filter screen, which returns serialised parameters.
                startActivityForResult(new Intent(this, ScanTrackingActivity.class).putExtra("check", 1), 1);
                break;
            case R.id.rclSearch:
                // Search starts from page 1 with fresh parameters that hold only the typed text
                // and the default fields, dropping any earlier filter.
                page = 1;
                getShipmentListing();
                break;
            case R.id.imgFilter:
                startActivityForResult(new Intent(this, ShipmentFilterActivity.class)
                        .putExtra("check", 1)
                        .putExtra("data", new Gson().toJson(paramsListShipment))
                        , 2);
                break;
            case R.id.imgFunction:
                startActivity(new Intent(this, CreateShipmentListActivity.class)
                        .putExtra("title",nextTitle)
                );
                break;
        }
    }

    /**
     * Asks the service for the available shipment services, using a default ParamsGetCurrency. The
     * reply arrives in onResponse.
     */
    private void createShipment() {
        ParamsGetCurrency params = new ParamsGetCurrency();
        builder.show();
        ApiAccess.getInstance(this).getClAirDataService().getShipmentService(onResponse, params);
    }

    private void getShipmentListing() {
        paramsListShipment = new ParamsListShipment();
        paramsListShipment.setRequest_fields(request_fields);
        paramsListShipment.setSearch_data(edtTracking.getText().toString());

        Log.e("String ----1" , "" + new Gson().toJson(paramsListShipment));
        builder.show();

        ApiAccess.getInstance(this).getClAirDataService().getListingShipment(onResponseListeners, paramsListShipment, page);
    }

    /**
     * Example: a first reply with currentPage 1, lastPage 5 and 20 items gives page 2, lastPage 5
     * and 20 rows. A second reply with currentPage 2 appends 20 more, giving 40 rows and page 3.
     */
    private void prepareData(String body) {
        if (page == 1) {
            shipmentListModel = PrepareData.shipmentListModel(body);
            page = shipmentListModel.getPayload().getData().getCurrentPage() + 1;
            lastPage = shipmentListModel.getPayload().getData().getLastPage();
            adapter.addItem(shipmentListModel);
        } else {
            ShipmentListModel shipmentListModel1 = PrepareData.shipmentListModel(body);
            page = shipmentListModel1.getPayload().getData().getCurrentPage() + 1;
            lastPage = shipmentListModel1.getPayload().getData().getLastPage();
            // Later pages are appended into the first page's list, so the adapter always receives
            // one growing model.
            shipmentListModel.getPayload().getData().getData().addAll(shipmentListModel1.getPayload().getData().getData());
            adapter.addItem(shipmentListModel);
        }

        // The label shows rows loaded against the total reported by the latest reply.
        txtCount.setText(shipmentListModel.getPayload().getData().getData().size() + " of " + shipmentListModel.getPayload().getData().getTotal());

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A scan only fills the search box. Nothing reloads until the user searches.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            edtTracking.setText(data.getStringExtra("data"));
        }

        if (requestCode == 2 && resultCode == RESULT_OK) {
            // The filter's parameters replace the current ones, and their search text goes into
            // the box. The overload then copies the box back into the parameters, so the two match
            // before the reload from page 1.
            paramsListShipment = PrepareData.ParamsListShipment(data.getStringExtra("data"));
            edtTracking.setText(paramsListShipment.getSearch_data());
            page = 1;
            getShipmentListing(paramsListShipment);
        }
    }

    /**
     * Keeps the given parameters, with their fields and filters, and overwrites only search_data
     * with the current text in the box.
     */
    private void getShipmentListing(ParamsListShipment paramsListShipment) {
        this.paramsListShipment = paramsListShipment;
        this.paramsListShipment.setSearch_data(edtTracking.getText().toString());

        builder.show();

        ApiAccess.getInstance(this).getClAirDataService().getListingShipment(onResponseListeners, this.paramsListShipment, page);
    }
}
