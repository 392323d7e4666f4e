/*
 * Shows a paged, searchable list of customers fetched from the server, ten per request, and
 * appends later pages as the user scrolls to the bottom. addListShipment builds the request from
 * params, the search box and page, then shows the loading dialog and sends it. The response
 * listener hides the dialog and passes the JSON to prepareData, which replaces or extends model
 * and advances page and lastPage. Pull-to-refresh, the search button and results from the scan and
 * filter screens all restart at page 1. The create button is shown only when the login check
 * allows it.
 */
package com.evvonor.evvonor_system.View.Activity.People;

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
import com.evvonor.evvonor_system.Adapter.ListCustomerAdapter;
import com.evvonor.evvonor_system.Custom.AppUtil;
import com.evvonor.evvonor_system.Custom.ControllerHelper;
import com.evvonor.evvonor_system.Custom.StaticData;
import com.evvonor.evvonor_system.Interface.OnResponse;
import com.evvonor.evvonor_system.Local.PrepareData;
import com.evvonor.evvonor_system.Model.Customer.CustomerListModel;
import com.evvonor.evvonor_system.R;
import com.evvonor.evvonor_system.View.Activity.BaseActivity;
import com.evvonor.evvonor_system.View.Activity.Shipment.ScanTrackingActivity;

public class CustomerActivity extends BaseActivity implements View.OnClickListener {

    private SwipeRefreshLayout swipeList;
    private LinearLayout lnBack;
    private RecyclerView rclCustomerList;
    private TextView txtTitle, txtCount;
    private ImageView imgFunction, rclSearch, imgScan, imgFilter;
    private EditText edtCustomer;
    /**
     * Read from the "select" intent extra in initUI and handed to the adapter with every model
     * update.
     */
    private boolean select = false;
    private ListCustomerAdapter adapter;
    private CustomerListModel model;
    private Dialog builder;
    private ParamsListShipment params;
    /**
     * page is the next page to request, not the one on screen, because prepareData sets it to the
     * server's current page plus one. lastPage comes from the same response and stops further
     * loading once page passes it. Before the first response lastPage is 0, so scrolling cannot
     * trigger a load yet.
     */
    private int page = 1, lastPage;
    private String nextTitle;

    /**
     * Shared callback for every list request. The dialog is hidden in both outcomes. On failure
     * the refresh spinner is stopped here because prepareData, which stops it on success, is not
     * reached, and data holds the error text shown in the alert.
     */
    private OnResponse onResponseListeners = new OnResponse() {
        @Override
        public void onResponded(boolean res, String data) {
            builder.hide();
            if (res) {
                prepareData(data);
            } else {
                swipeList.setRefreshing(false);
                AppUtil.showAlertErrorMessage(CustomerActivity.this, "" + getResources().getString(R.string.data), "" + data);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer);
        // initUI must run first because initEvent and addListShipment use the views it looks up;
        // the first page is requested at once.
        initUI();
        initEvent();
        addListShipment();
    }

    private void initUI() {
        select = getIntent().getBooleanExtra("select", false);
        txtTitle = findViewById(R.id.txtTitle);
        imgFunction = findViewById(R.id.imgFunction);
        imgFilter = findViewById(R.id.imgFilter);
        imgScan = findViewById(R.id.imgScan);
        rclSearch = findViewById(R.id.rclSearch);
        edtCustomer = findViewById(R.id.edtCustomer);
        lnBack = findViewById(R.id.lnBack);
        rclCustomerList = findViewById(R.id.rclCustomerList);
        swipeList = findViewById(R.id.swipeList);
        txtCount = findViewById(R.id.txtCount);
    }


    private void initEvent() {

        // The starting intent must carry extras with a "title", since getExtras() returns null
        // when there are none.
        txtTitle.setText(getIntent().getExtras().getString("title"));
        // One dialog instance is created and reused: addListShipment shows it and the response
        // listener hides it.
        builder = AppUtil.showAlert(this);

        lnBack.setOnClickListener(this);
        imgFunction.setOnClickListener(this);
        rclSearch.setOnClickListener(this);
        imgScan.setOnClickListener(this);
        imgFilter.setOnClickListener(this);


        //Add params
        model = new CustomerListModel();
        params = new ParamsListShipment();

        //recycleview shipment
        rclCustomerList.setLayoutManager(new LinearLayoutManager(CustomerActivity.this));


        // The create button stays hidden unless the check on the stored login passes; the title
        // kept here is passed to the create screen opened from onClick.
        if (ControllerHelper.checkExit(PrepareData.loginModel(StaticData.DataLogin)).isCheck()) {
            imgFunction.setVisibility(View.VISIBLE);
            nextTitle = ControllerHelper.checkExit(PrepareData.loginModel(StaticData.DataLogin)).getTitle();

        }

        model = new CustomerListModel();
        adapter = new ListCustomerAdapter();

        swipeList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarting at page 1 makes prepareData replace model rather than append to it.
                page = 1;
                addListShipment();
            }
        });

        rclCustomerList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Load the next page once the list is scrolled to the bottom
                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Example: a response with current page 2 and last page 3 leaves page at 3, so
                    // one more request is allowed. After page 3 arrives, page becomes 4 and
                    // reaching the bottom again does nothing.
                    if (page <= lastPage) {
                        addListShipment();
                    }
                }
            }
        });
    }


    private void addListShipment() {

        // The adapter gets the model as it stands before the request goes out, which after a scan
        // or filter result is a newly created one.
        adapter.addItem(model, select);
        rclCustomerList.setAdapter(adapter);

        params.setPaginate(10);

        // disable_walkedin is sent as 0 only when the filter's customer type id is 1, and as 1 for
        // every other type.
        if (params.getCustomer_type_id() == 1) {
            params.setDisable_walkedin(0);
        } else {
            params.setDisable_walkedin(1);
        }
        // The search box is read on every request, including scroll-triggered page loads, so text
        // edited without pressing search also changes which later pages are fetched.
        params.setSearch_data(edtCustomer.getText().toString());

        ApiAccess.getInstance(CustomerActivity.this).getClAirDataService().customerList(onResponseListeners, params, page);
        builder.show();
    }


    private void prepareData(String data) {
        swipeList.setRefreshing(false);
        // Page 1 replaces the whole model. Later pages only append their rows to the existing
        // list, so the total shown below stays from the first response while page and lastPage
        // follow the newest one.
        if (page == 1) {
            model = PrepareData.customerListModel(data);
            page = model.getPayload().getData().getCurrentPage() + 1;
            lastPage = model.getPayload().getData().getLastPage();
            adapter.addItem(model, select);

        } else {
            CustomerListModel NewData = PrepareData.customerListModel(data);
            page = NewData.getPayload().getData().getCurrentPage() + 1;
            lastPage = NewData.getPayload().getData().getLastPage();
            model.getPayload().getData().getData().addAll(NewData.getPayload().getData().getData());

            adapter.addItem(model, select);
        }

        // Shows loaded rows over the server total, e.g. "20 / 35" after two pages of ten when 35
        // customers match.
        txtCount.setText(model.getPayload().getData().getData().size() + " / " + model.getPayload().getData().getTotal());


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lnBack:
                onBackPressed();
                break;
            case R.id.imgFilter:
                // The filter screen receives the current params as JSON; its result is handled
                // under request code 2.
                startActivityForResult(new Intent(CustomerActivity.this, CustomerFilterActivity.class).putExtra("data", new Gson().toJson(params)), 2);
                break;
            case R.id.rclSearch:
                page = 1;
                addListShipment();
                break;
            case R.id.imgScan:
                // Request code 1: the scanner's "data" result becomes the search text.
                startActivityForResult(new Intent(CustomerActivity.this, ScanTrackingActivity.class).putExtra("check", 1), 1);
                break;
            case R.id.imgFunction:
                startActivity(new Intent(CustomerActivity.this, CreateCustomerActivity.class).putExtra("title", nextTitle));
                break;
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // The scanned text goes into the search box because addListShipment reads the search
            // term from there.
            edtCustomer.setText(data.getStringExtra("data"));
            model = new CustomerListModel();
            page = 1;
            addListShipment();
        }

        if (requestCode == 2 && resultCode == RESULT_OK) {
            // params is replaced whole by the filter result, and its search term is copied into
            // the box so addListShipment sends that term rather than the text typed earlier.
            params = PrepareData.ParamsListShipment(data.getStringExtra("data"));
            model = new CustomerListModel();
            edtCustomer.setText(params.getSearch_data());
            page = 1;
            addListShipment();

        }
    }
}
