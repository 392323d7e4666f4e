/*
 * Lists parcels in the warehouse page by page and lets the user print a tracking label for any row
 * on a Bluetooth printer. listShipmentTracking reports only a success flag to onResponseListener.
 * addList then reads the page from the static DataUse.findTrackingNumberModels, replacing the list
 * after a refresh and appending to it after a scroll-triggered page. A print tap on a row comes
 * back through onlistenerPrinter, which checks that Bluetooth is on and a printer has been chosen
 * through DeviceList before onPrint sends the label on a background thread. The add button opens
 * ScanItemActivity.
 */
package com.evvonor.evvonor_system.View.Activity;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.qr.printer.Printer;
import com.evvonor.evvonor_system.API.ApiAccess;
import com.evvonor.evvonor_system.API.ApiModel.DataParcelArriveWarehouseModel;
import com.evvonor.evvonor_system.API.DataUse.DataUse;
import com.evvonor.evvonor_system.Adapter.ListParcelArriveWarehouseAdapter;
import com.evvonor.evvonor_system.Custom.AppUtil;
import com.evvonor.evvonor_system.Interface.OnResponseListener;
import com.evvonor.evvonor_system.Interface.OnlistenerPrinter;
import com.evvonor.evvonor_system.Local.Token;
import com.evvonor.evvonor_system.Printer.DeviceList;
import com.evvonor.evvonor_system.Printer.YTprintLable;
import com.evvonor.evvonor_system.R;

import java.util.ArrayList;

public class ParcelArrivedActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    private Toolbar toolbar;
    private ImageView btnAdd;
    private RecyclerView listParcelArriveWarehouse;
    private ListParcelArriveWarehouseAdapter adapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private View dlProgressBar;

    /*printer*/
    private static final int REQUEST_CONNECT_DEVICE = 123;
    /**
     * In onActivityResult these codes are told apart from the literal 1 used for ScanItemActivity;
     * REQUEST_ENABLE_BT has no case there, so turning Bluetooth on does not resume a print.
     */
    private static final int REQUEST_ENABLE_BT = 1234;
    private Printer printPP_cpcl;
    /**
     * Name and MAC of the chosen printer, split from the DeviceList result.
     */
    private String address = "", name = "";
    private BluetoothAdapter mBluetoothAdapter = null;
    /**
     * When true, the next successful response replaces the list instead of appending to it; it
     * starts true so the first load replaces, onRefresh sets it again, and addList clears it.
     */
    private boolean isFress = true;
    private  ArrayList<DataParcelArriveWarehouseModel> list;
    /**
     * Whether printPP_cpcl holds an open connection; it is checked before connecting, before
     * printing and in onDestroy.
     */
    private boolean isConnected = false;
    private Context mContext;
    /**
     * Set while a print thread runs, so further print taps are ignored until the thread clears it
     * after printing.
     */
    private boolean isSending = false;
    private TextView txt_title;
    /**
     * Last page requested; the scroll listener works out the next page from the response, not from
     * this field.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parcel_arrived);
        initUI();
        initEvent();
    }

    private void initUI(){
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        btnAdd = (ImageView)findViewById(R.id.btnAdd);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeListNewJob);
        txt_title = (TextView)findViewById(R.id.txt_title);
        txt_title.setText("Parcel in Warehouse");
        setSupportActionBar(toolbar);

        /*printer*/
        printPP_cpcl = new Printer();
        // onlistenerPrinter is a field initializer, so it already exists when the adapter is built
        // here.
        adapter = new ListParcelArriveWarehouseAdapter(onlistenerPrinter);
        dlProgressBar = (View) findViewById(R.id.dlProgressBar);
        mContext = this;
        list = new ArrayList<>();
        listParcelArriveWarehouse = (RecyclerView)findViewById(R.id.listParcelArriveWarehouse);
        listParcelArriveWarehouse.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        // The adapter gets the empty list at once, so the RecyclerView has an adapter before the
        // first response arrives.
        adapter.addItem(list);
        listParcelArriveWarehouse.setAdapter(adapter);
        listParcelArriveWarehouse.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                boolean canScrollDown = recyclerView.canScrollVertically(1);
                // load the next page once the list is scrolled to the bottom and has come to rest
                if(!canScrollDown && newState == 0) {
                    // Paging comes from the last response: with current_page 2 and last_page 5,
                    // page 3 is requested; once current_page equals last_page, reaching the bottom
                    // loads nothing.
                    if(DataUse.findTrackingNumberModels.getPayload().getWaybill().getCurrent_page() < DataUse.findTrackingNumberModels.getPayload().getWaybill().getLast_page()){
                        page = DataUse.findTrackingNumberModels.getPayload().getWaybill().getCurrent_page() + 1;
                        dlProgressBar.setVisibility(View.VISIBLE);
                        onRequestParcelArriveWarehouse(page);
                    }
                }
            }
        });

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    @Override
    protected void onDestroy() {
        // Closes the printer connection before the activity is torn down.
        if (isConnected && printPP_cpcl != null) {
            printPP_cpcl.disconnect();
            isConnected = false;
        }
        super.onDestroy();
    }

    private void initEvent(){
        btnAdd.setOnClickListener(this);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        dlProgressBar.setVisibility(View.VISIBLE);
        // First load asks for page 1; isFress starts true, so this response fills the list rather
        // than appending.
        onRequestParcelArriveWarehouse(1);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btnAdd:
                startActivityForResult(new Intent(this,ScanItemActivity.class),1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                switch (resultCode) {
                    // A result code of 2 from ScanItemActivity closes this screen as well; any
                    // other result leaves it open.
                    case 2:
                        finish();
                        break;
                }
                break;
            case REQUEST_CONNECT_DEVICE:
                if (resultCode == Activity.RESULT_OK) {
                    // Drops any existing connection before switching to the newly chosen printer.
                    if (isConnected & printPP_cpcl != null) {
                        printPP_cpcl.disconnect();
                        isConnected = false;

                    }
                    // the extra holds the device name followed by its 17-character MAC address
                    String le_sMac = data.getExtras().getString(DeviceList.EXTRA_DEVICE_ADDRESS);
                    // For an extra of 25 characters, the last 17 become the address and the first
                    // 8 the name; an extra shorter than 17 characters makes substring throw.
                    address = le_sMac.substring(le_sMac.length() - 17);
                    name = le_sMac.substring(0, le_sMac.length() - 17);
                    if (!isConnected) {
                        onConnectBluetooth(name, address);
                    }
                }
                break;

        }
    }

    @Override
    public void onRefresh() {
        // Page 1 replaces whatever pages were loaded, because isFress is set first.
        isFress = true;
        onRequestParcelArriveWarehouse(1);
    }

    private void onRequestParcelArriveWarehouse(int page){
        // The page number is stored, but response handling reads paging from DataUse instead.
        this.page = page;
        ApiAccess.getInstance(this).getClAirDataService().listShipmentTracking(onResponseListener,"application/json","Bearer "+Token.getInstance(this).getSaveToken(),AppUtil.getTimeZone(),page);

    }

    private void addList() {
        if (isFress) {
            // The list field now refers to the response's own data list, so later pages are
            // appended to that list.
            list = DataUse.findTrackingNumberModels.getPayload().getWaybill().getData();
            adapter.addItem(list);
            listParcelArriveWarehouse.setAdapter(adapter);
        } else {
            // Each appended model triggers adapter.addItem with the whole growing list.
            for (DataParcelArriveWarehouseModel model : DataUse.findTrackingNumberModels.getPayload().getWaybill().getData()) {
                list.add(model);
                adapter.addItem(list);
            }
        }
            // Cleared after either branch, so every following response appends until the next
            // swipe.
            isFress = false;

    }

    private OnResponseListener onResponseListener = new OnResponseListener() {
        @Override
        public void onResponded(boolean isSuccess) {
            // On failure the indicators are cleared and the current list stays as it was.
            if(isSuccess){
                addList();
                mSwipeRefreshLayout.setRefreshing(false);
                dlProgressBar.setVisibility(View.GONE);
            }else {
                mSwipeRefreshLayout.setRefreshing(false);
                dlProgressBar.setVisibility(View.GONE);

            }
        }
    };



    private void onConnectBluetooth(String name , String address){
        if (isConnected & printPP_cpcl != null) {
            printPP_cpcl.disconnect();
            isConnected = false;

        }
        // connect reports success as a boolean; only a successful printer's name and address are
        // saved to Token.
        if (printPP_cpcl.connect(name, address)) {
            Token.getInstance(this).setBluetooth(name);//remember the printer name
            Token.getInstance(this).setBluetoothAddress(address);//remember the printer address
            isConnected = true;
            Toast.makeText(mContext, "Bluetooth connection", Toast.LENGTH_SHORT).show();
        } else {
            // A failed connect leaves isConnected false and shows the user no message.
            isConnected = false;
        }
    }

    private void onPrint(int id) {
        // The isSending check stops a second tap from starting another print thread while one is
        // running.
        if (!isSending) {
            isSending = true;
            new Thread(new Runnable() {
                public void run() {
                    if (isConnected) {
                        YTprintLable printPP = new YTprintLable();
                        Log.e("String ----",""+id);
                        // The row id from the adapter is passed, with the context and the
                        // connected printer, to YTprintLable.LableTrancking.
                        printPP.LableTrancking(mContext, printPP_cpcl, id);
                        isSending = false;
                    }
                }
            }).start();
        }
    }

    private OnlistenerPrinter onlistenerPrinter = new OnlistenerPrinter() {
        @Override
        public void onResponse(int id) {
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            // Without Bluetooth hardware, a print tap closes this screen.
            if (mBluetoothAdapter == null) {
                finish();
                return;
            }
            // Asks the user to turn Bluetooth on and returns; the tap must be repeated afterwards.
            if (!mBluetoothAdapter.isEnabled()) {
                Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
                return;
            }

            // When no printer is connected, the user picks one in DeviceList; the
            // REQUEST_CONNECT_DEVICE result connects but does not print, so the row must be tapped
            // again.
            if (!isConnected) {
                Intent serverIntent = new Intent(mContext, DeviceList.class);
                startActivityForResult(serverIntent, REQUEST_CONNECT_DEVICE);

            } else {
                onPrint(id);
            }

        }
    };
}
