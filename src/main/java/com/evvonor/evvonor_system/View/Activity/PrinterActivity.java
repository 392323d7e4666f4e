/*
 * Connects to a Bluetooth label printer and prints labels on request. The search button opens
 * DeviceList for a result. The returned string holds the device name followed by its 17-character
 * address, which onConnectBluetooth uses to connect the shared Printer and then saves to Token.
 * The link is dropped in onPause and reopened in onResume once an address is known, so it is held
 * only while the screen is in front. Printing runs on a background thread, guarded by isSending so
 * that one job runs at a time.
 */
package com.evvonor.evvonor_system.View.Activity;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.qr.printer.Printer;
import com.evvonor.evvonor_system.API.DataAPI.DataManager;
import com.evvonor.evvonor_system.API.ResponeModel.TrackingResponeseModel.GetTracking;
import com.evvonor.evvonor_system.Custom.AppUtil;
import com.evvonor.evvonor_system.Interface.OnResponseListener;
import com.evvonor.evvonor_system.Local.Token;
import com.evvonor.evvonor_system.Printer.DeviceList;
import com.evvonor.evvonor_system.Printer.YTprintLable;
import com.evvonor.evvonor_system.R;

public class PrinterActivity extends BaseActivity implements View.OnClickListener{
    private Toolbar toolbar;
    private ImageView btn_search;
    private Button btn_printer;
    private static final String TAG = "MainActivity";
    private static final boolean D = true;
    private TextView txt_connect;

    // DataVails
    private Bundle extras;
    /**
     * True only after printPP_cpcl.connect succeeds; every disconnect path sets it back to false.
     */
    private boolean isConnected = false;
    private int getIndex;
    /**
     * Empty until a device is picked; onResume reconnects only when this is non-empty.
     */
    private String address = "";
    private String name = "";
    private GetTracking model;

    private Printer printPP_cpcl;
    private  BluetoothAdapter mBluetoothAdapter = null;

    /**
     * Volatile because it is set on the UI thread and cleared on the print thread.
     */
    private volatile boolean isSending = false;

    private static final int REQUEST_CONNECT_DEVICE = 1;
    private static final int REQUEST_ENABLE_BT = 2;


    /**
     * On success it stores the tracking model from DataManager; on failure it shows DataManager's
     * error message in an alert titled Profile.
     */
    private OnResponseListener onResponseListeners = new OnResponseListener() {
        @Override
        public void onResponded(boolean isSuccess) {

            if(isSuccess){
                model = new DataManager(PrinterActivity.this).getTrackingModel();
            }else{
                AppUtil.showAlert(PrinterActivity.this,"Profile",new DataManager(PrinterActivity.this).getMessageError());
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_printer);
        printPP_cpcl = new Printer();
        InitailUI();
        EventUI();
        GetTracking();



    }

    private void InitailUI() {
        toolbar = findViewById(R.id.toolbar);
        btn_search = findViewById(R.id.img_search);
        btn_printer = findViewById(R.id.btn_printer);
        txt_connect = findViewById(R.id.txt_connect);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }


    }

    private void EventUI() {
        btn_printer.setOnClickListener(this);
        btn_search.setOnClickListener(this);
        // Devices without Bluetooth return a null adapter, and the activity then finishes.
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter == null) {
            finish();
        }



    }

    @Override
    public void onStart() {
        super.onStart();

        // If BT is not on, request that it be enabled.
        if (!mBluetoothAdapter.isEnabled()) {
            // Asks the user to turn Bluetooth on; the reply arrives with REQUEST_ENABLE_BT, which
            // onActivityResult has no case for, so nothing follows from it.
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult " + resultCode);

        switch (requestCode) {
            case REQUEST_CONNECT_DEVICE:
                if (resultCode == RESULT_OK) {



                    // Drops any current link before switching to the newly picked printer.
                    if (isConnected & printPP_cpcl != null) {
                        printPP_cpcl.disconnect();
                        isConnected = false;
                    }

                    // The extra holds the name immediately followed by the address. A Bluetooth
                    // MAC such as 00:11:22:33:44:55 is 17 characters, so the last 17 characters
                    // are the address and the rest is the name. Example:
                    // "Printer00:11:22:33:44:55" gives name "Printer". A string shorter than 17
                    // characters makes substring throw StringIndexOutOfBoundsException.
                    String ads = data.getExtras().getString(DeviceList.EXTRA_DEVICE_ADDRESS);
                    address = ads.substring(ads.length() - 17);
                    name = ads.substring(0, ads.length() - 17);
                    if (!isConnected) {
                        onConnectBluetooth(name, address);
                    }
                    Log.e("Strind ----", "hello");


                }



                break;
        }
    }
    private void onConnectBluetooth(String name, String address) {
        Log.e("String ----", "conndect");

        if (isConnected & printPP_cpcl != null) {
            printPP_cpcl.disconnect();
            isConnected = false;
        }
        // On success the name and address are saved in Token and the name is shown; on failure
        // isConnected stays false and the label keeps its old text.
        if (printPP_cpcl.connect(name, address)) {
            Token.getInstance(PrinterActivity.this).setBluetooth(name);
            Token.getInstance(PrinterActivity.this).setBluetoothAddress(address);
            isConnected = true;
            txt_connect.setText(name);

        } else {
            isConnected = false;
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.img_search:
                Intent serverIntent = new Intent(this, DeviceList.class);
                startActivityForResult(serverIntent, REQUEST_CONNECT_DEVICE);
                break;
            case R.id.btn_printer:
                onPrint();
                break;

            default:


                break;
        }
    }

    private void onPrint()
    {
        // onClick runs on the UI thread, so this check and the set below cannot interleave with
        // another click; a tap while a job is running is ignored.
        if(! isSending)

        {
            isSending = true;
            Thread lablePrintThread = new Thread(new Runnable()
            {
                public void run()
                {
                    // With no connection, the thread only clears the flag.
                    if(isConnected)
                    {
                        new YTprintLable().newLabel(PrinterActivity.this,printPP_cpcl,getIndex);
                    }
                    isSending = false;
                }
            });


            lablePrintThread.start();

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing the printer here pairs with the reconnect in onResume.
        printPP_cpcl.disconnect();
        isConnected = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reconnects to the last picked printer after a pause; before any pick the address is
        // empty and nothing happens.
        if (!isConnected && !address.isEmpty()) {
            onConnectBluetooth(name, address);
        }
    }



    private void GetTracking(){
    }




}
