/*
 * Shows one shipment passed as JSON in the "data" intent extra, asks the listing service for that
 * shipment's label data, and prints the labels over Bluetooth. ControlApp.controller_printer picks
 * one of two printer paths. Value 2 binds PosprinterService, finds devices with DeviceReceiver and
 * its own picker dialog, then sends bytes through the static binder. Any other value drives a
 * com.qr.printer Printer that connects to the name and MAC returned by the DeviceList activity.
 * Both print paths depend on printerLabelModel, which is only filled once the listing response
 * succeeds, and the caller gets an int "data" result of 1, 2 or 3.
 */
package com.evvonor.evvonor_system.View.Activity.Booking;

import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.qr.printer.Printer;
import com.evvonor.evvonor_system.API.ApiAccess;
import com.evvonor.evvonor_system.API.ParamsModel.ParamsListShipment;
import com.evvonor.evvonor_system.Custom.AppUtil;
import com.evvonor.evvonor_system.Custom.ControlApp;
import com.evvonor.evvonor_system.Custom.StaticData;
import com.evvonor.evvonor_system.Interface.OnResponse;
import com.evvonor.evvonor_system.Local.PrepareData;
import com.evvonor.evvonor_system.Model.Authentication.LoginModel;
import com.evvonor.evvonor_system.Model.PrinterLabel.PrinterLabelModel;
import com.evvonor.evvonor_system.Model.ShipmentService.ResponseCreateShipmentModel;
import com.evvonor.evvonor_system.Printer.DeviceList;
import com.evvonor.evvonor_system.Printer.XPrinterLabel;
import com.evvonor.evvonor_system.Printer.YTprintLable;
import com.evvonor.evvonor_system.R;
import com.evvonor.evvonor_system.View.Activity.BaseActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import net.posprinter.posprinterface.IMyBinder;
import net.posprinter.posprinterface.ProcessData;
import net.posprinter.posprinterface.UiExecute;
import net.posprinter.service.PosprinterService;

/**
 * Implements View.OnClickListener itself, so every button and the top-bar icon share the onClick
 * switch keyed on view id.
 */
public class DomesticBookingDetailActivity extends BaseActivity implements View.OnClickListener {

    private TextView txtTitle,txtTrackingNumber,txtCustomerNo,txtCustomerName,txtCommodity,txtShipmentMethod,txtFrom,txtTo,txtConsigneeName,
            txtConsigneePhoneNumber,txtPickUpAddress,txtShipperName,txtShipperPhone,txtDeliverLocation,txtPaymentTerm,txtLocalTrackingNumber,
            txtChargeableWeight,txtFreight,txtBluetoothConnection;
    private ImageView imgFunction;
    private LinearLayout lnBack,lnShowConnectBluetooth;
    private Button btnPrinter,btnCreateNewShipment,btnCopyShipment,btnViewShipmentDetail,btnHome;
    /**
     * Copy and create-new reuse this instance, while home and back replace it with a fresh Intent
     * before putting their code.
     */
    private Intent returnIntent = new Intent();
    /**
     * Parsed in initEvent; its nested payload supplies every displayed field and the shipment id
     * for the label request.
     */
    private ResponseCreateShipmentModel model;
    private Dialog dialogProgress;
    /**
     * Stays null until onResponses gets a successful reply, and onPrint and Printer both return
     * with a toast while it is null.
     */
    private PrinterLabelModel printerLabelModel;


    //PP CPCL
    private static final int REQUEST_CONNECT_DEVICE = 123;
    /**
     * Used when asking the user to enable Bluetooth; onActivityResult sends this code to its
     * default branch.
     */
    private static final int REQUEST_ENABLE_BT = 1234;
    private Printer printPP_cpcl;
    /**
     * Passed as the request_fields of the listing call, naming the shipment attributes the server
     * should return for the label.
     */
    private String[] request_fields = {
            "customer","created_at","created_by","shipment_checkpoint_title",
            "shipment_checkpoint_at","commodity","piece_amount","shipment_assigned_job",
            "job_process_job_by","shipping_method","shipment_type","shipment_pickedup_checkpoint_updated_id",
            "shipment_delivered_checkpoint_updated_id","customer_reference_remark","customer_reference_code",
            "drop_branch","piece_amount","actual_weight","chargable_option","chargable_cbm","chargable_weight",
            "shipment_dimension","dimension_cbm_m3","dimension_weight","orgin_location","destination_location",
            "company_payment_method","receiver_name","receiver_phone","receiver_address","receiver_country",
            "receiver_province","declare_value","freight_value","cod_value","sender_reference_code","sender_name",
            "sender_phone","sender_address","sender_country","sender_province","sender_postal_code","receiver_postal_code",
            "shipment_description"
    };
    /**
     * Parsed once at construction from StaticData.DataLogin; its home branch feeds the listing
     * request and it is handed to the label printer.
     */
    private LoginModel loginModel = PrepareData.loginModel(StaticData.DataLogin);

    //PP Dold
    private BluetoothAdapter blueadapter;
    private ListView lv1,lv2;
    private Button btn_scan;
    private View dialogView;
    private LinearLayout ll1;
    private AlertDialog dialog;
    private String mac;
    /**
     * adapter1 and adapter2 are bound to deviceList_bonded and deviceList_found, so changing those
     * lists and notifying shows the change in the dialog.
     */
    private ArrayAdapter<String> adapter1,adapter2,adapter3;

    /**
     * Static and only set in onServiceConnected, so sendble and Printer need the service
     * connection to have finished before they run.
     */
    public static IMyBinder binder;
    private ServiceConnection conn=new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            binder= (IMyBinder) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };
    /**
     * Connection flag for the service path, set true and false only by the callbacks in sendble.
     */
    private boolean isConnect=false;
    private DeviceReceiver myDevice = new DeviceReceiver();
    /**
     * Both device lists hold entries of the form name + newline + MAC, and the pickers cut the MAC
     * as the last 17 characters.
     */
    private ArrayList<String> deviceList_bonded =new ArrayList<>();
    private ArrayList<String> deviceList_found =new ArrayList<>();
    /**
     * The MAC that sendble connects to; both picker lists write it.
     */
    private String device_address = "";

    //PP CPCL
    private boolean isFress=true;
    /**
     * Connection flag for the Printer path, set by onConnectBluetooth and cleared on disconnect
     * and in onPause.
     */
    private boolean isConnected=false;
    private BluetoothAdapter mBluetoothAdapter=null;
    private String address="";
    private String name="";
    /**
     * Checked before the label loop in onPrint, and the loop writes false after each label.
     */
    private boolean isSending=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initUI runs before initEvent because initEvent attaches listeners to, and writes into,
        // the views that initUI looks up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_domestic_booking_detail);
        initUI();
        initEvent();
    }

    private void initUI()
    {
        lnBack=findViewById(R.id.lnBack);
        txtTitle=findViewById(R.id.txtTitle);
        txtTrackingNumber=findViewById(R.id.txtTrackingNumber);
        txtLocalTrackingNumber=findViewById(R.id.txtLocalTrackingNumber);
        txtCustomerNo=findViewById(R.id.txtCustomerNo);
        txtCustomerName=findViewById(R.id.txtCustomerName);
        txtCommodity=findViewById(R.id.txtCommodity);
        txtShipmentMethod=findViewById(R.id.txtShipmentMethod);
        txtFrom=findViewById(R.id.txtFrom);
        txtTo=findViewById(R.id.txtTo);
        txtConsigneeName=findViewById(R.id.txtConsigneeName);
        txtConsigneePhoneNumber=findViewById(R.id.txtConsigneePhoneNumber);
        txtPickUpAddress=findViewById(R.id.txtPickUpAddress);
        txtShipperName=findViewById(R.id.txtShipperName);
        txtShipperPhone=findViewById(R.id.txtShipperPhone);
        txtDeliverLocation=findViewById(R.id.txtDeliverLocation);
        txtPaymentTerm=findViewById(R.id.txtPaymentTerm);
        txtChargeableWeight=findViewById(R.id.txtChargeableWeight);
        txtFreight=findViewById(R.id.txtFreight);
        imgFunction=findViewById(R.id.imgFunction);
        lnShowConnectBluetooth=findViewById(R.id.lnShowConnectBluetooth);
        txtBluetoothConnection=findViewById(R.id.txtBluetoothConnection);

        //Button
        btnPrinter=findViewById(R.id.btnPrinter);
        btnCreateNewShipment=findViewById(R.id.btnCreateNewShipment);
        btnCopyShipment=findViewById(R.id.btnCopyShipment);
        btnViewShipmentDetail=findViewById(R.id.btnViewShipmentDetail);
        btnHome=findViewById(R.id.btnHome);
    }

    /**
     * Sets up the printer path, wires clicks, fills the detail fields from the intent JSON, and
     * then starts the label-data request.
     */
    private void initEvent()
    {
        // The service path binds the service and registers the receiver here, and onDestroy undoes
        // both only under the same condition.
        if(ControlApp.controller_printer==2) {
            Intent intent = new Intent(this, PosprinterService.class);
            bindService(intent, conn, BIND_AUTO_CREATE);
            IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
            IntentFilter filter2 = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);

            this.registerReceiver(myDevice, filter);
            this.registerReceiver(myDevice, filter2);
            blueadapter = BluetoothAdapter.getDefaultAdapter();
        }else {
            // The Printer path only creates the printer object here; the connection waits until a
            // device is chosen from DeviceList.
            printPP_cpcl = new Printer();
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            // Ask the user to turn Bluetooth on if it's off
            if (!mBluetoothAdapter.isEnabled()) {
                Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
            }
            Log.e("string ---", "connect  ---" + printPP_cpcl.isConnected());

        }

        lnBack.setOnClickListener(this);
        btnCopyShipment.setOnClickListener(this);
        btnCreateNewShipment.setOnClickListener(this);
        btnViewShipmentDetail.setOnClickListener(this);
        btnHome.setOnClickListener(this);
        btnPrinter.setOnClickListener(this);
        imgFunction.setVisibility(View.VISIBLE);
        imgFunction.setOnClickListener(this);

        txtTitle.setText(getResources().getString(R.string.shipment_detail));

        // Every setText below walks model.getPayload().getData().getData(), so a missing level in
        // the JSON throws here.
        model= PrepareData.responseCreateShipmentModel(getIntent().getStringExtra("data"));

//Tracking number
        txtTrackingNumber.setText(model.getPayload().getData().getData().getShipment_tracking_number());
//Customer No
        txtCustomerNo.setText(""+model.getPayload().getData().getData().getCustomer().getAccount_number());
//Customer Name
        txtCustomerName.setText(model.getPayload().getData().getData().getCustomer().getUsername());
//Commodity
        txtCommodity.setText(model.getPayload().getData().getData().getCommodity().getCommodity_remark());
//Shipment Method
        txtShipmentMethod.setText(model.getPayload().getData().getData().getShipment_service().getShipment_service_title());
//Sender address
        String country="";
        // Each address part is added only when non-null and joined with ", ", for example a
        // country "Cambodia" plus a province "Kandal" gives "Cambodia, Kandal". With no country,
        // the text starts with ", ".
        if (model.getPayload().getData().getData().getSender_country()!=null)
            country=model.getPayload().getData().getData().getSender_country().getCountry_title();
        country+=(model.getPayload().getData().getData().getSender_province()!=null?", "+model.getPayload().getData().getData().getSender_province().getProvince_title():"");
        country+=(model.getPayload().getData().getData().getSender_district()!=null?", "+model.getPayload().getData().getData().getSender_district().getDistrict_title():"");
        country+=(model.getPayload().getData().getData().getSender_commune()!=null?", "+model.getPayload().getData().getData().getSender_commune().getCommune_title():"");
        txtFrom.setText(country);
        // Reset so the receiver address is built from an empty string, not appended to the sender
        // text.
        country="";
//Receiver Address
        if (model.getPayload().getData().getData().getReceiver_country()!=null)
            country=model.getPayload().getData().getData().getReceiver_country().getCountry_title();
        country+=(model.getPayload().getData().getData().getReceiver_province()!=null?", "+model.getPayload().getData().getData().getReceiver_province().getProvince_title():"");
        country+=(model.getPayload().getData().getData().getReceiver_district()!=null?", "+model.getPayload().getData().getData().getReceiver_district().getDistrict_title():"");
        country+=(model.getPayload().getData().getData().getReceiver_commune()!=null?", "+model.getPayload().getData().getData().getReceiver_commune().getCommune_title():"");
        txtTo.setText(country);
//Sender
        txtConsigneeName.setText(model.getPayload().getData().getData().getSender_name());
        txtConsigneePhoneNumber.setText(model.getPayload().getData().getData().getSender_phone());
        txtPickUpAddress.setText(model.getPayload().getData().getData().getSender_address());
//receiver
        txtShipperName.setText(model.getPayload().getData().getData().getReceiver_name());
        txtShipperPhone.setText(model.getPayload().getData().getData().getReceiver_phone());
        txtDeliverLocation.setText(model.getPayload().getData().getData().getReceiver_address());

        // The payment method object is dereferenced without a null check, unlike the address
        // parts.
        txtPaymentTerm.setText(model.getPayload().getData().getData().getCompany_payment_method().getPayment_method_title());
//Chargeable Weight
        txtChargeableWeight.setText(""+model.getPayload().getData().getData().getChargable_weight());
//Freight
        txtFreight.setText(model.getPayload().getData().getData().getFreight_value()+" "+model.getPayload().getData().getData().getFreight_currency().getCurrency_code());
        // The "" + prefix on the numeric fields above makes setText take a CharSequence; a bare
        // int would be taken as a string resource id.
        txtFreight.setText(model.getPayload().getData().getData().getFreight_value()+" "+model.getPayload().getData().getData().getFreight_currency().getCurrency_code());

        // The progress dialog is only created here; onPrint shows it and dismisses it when the
        // print thread ends.
        dialogProgress= AppUtil.showAlert(this);
        ParamsListShipment paramsCreateShipment = new ParamsListShipment();
        // The request is narrowed to this one shipment id with print_status 1 and paginate 1000,
        // so its reply holds the label rows that onPrint loops over.
        paramsCreateShipment.setPrint_status(1);
        paramsCreateShipment.setPaginate(1000);
        ArrayList<Integer> shipment_ids = new ArrayList<>();
        shipment_ids.add(model.getPayload().getData().getData().getShipment_id());
        paramsCreateShipment.setShipment_ids(shipment_ids);
        paramsCreateShipment.setRequest_fields(request_fields);
        // The branch sent is the branch-type id of the logged-in user's home branch.
        paramsCreateShipment.setCurrent_branch_id(loginModel.getPayload().getData().getHome_branch().getBranch_type().getBranch_type_id());
        // Asynchronous: the reply arrives in onResponses, so a print tapped before then hits the
        // null check in onPrint or Printer.
        ApiAccess.getInstance(this).getClAirDataService().getListingShipment(onResponses,paramsCreateShipment,1);

    }

    /**
     * On success the raw response text is parsed into printerLabelModel; on failure the server
     * message is shown in an error alert and the model stays unchanged.
     */
    private OnResponse onResponses = new OnResponse() {
        @Override
        public void onResponded(boolean statuses, String message) {
            if(statuses) {
                Log.e("string -----",""+message);
                printerLabelModel= PrepareData.printerLabelModel(message);
            }else {
                AppUtil.showAlertErrorMessage(DomesticBookingDetailActivity.this,""+getResources().getString(R.string.data),""+message);
            }

        }
    };

    /**
     * Any existing connection is dropped first, and after a successful connect the labels print at
     * once, so choosing a device also prints.
     */
    private void onConnectBluetooth(String name, String address) {
        // The non-short-circuit & evaluates both sides, and the null test only guards the
        // disconnect call.
        if (isConnected&printPP_cpcl!=null) {
            printPP_cpcl.disconnect();
            isConnected=false;
        }
        if (printPP_cpcl.connect(name, address)) {
            isConnected=true;
            Log.e("string connect ----","");
            Toast.makeText(this, "Printer connect", Toast.LENGTH_SHORT).show();
            onPrint();
        }else {
            isConnected=false;
            Toast.makeText(this, "Fail", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The result codes back to the caller are 1 for create new, 2 for copy, and 3 for home or
     * back.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.lnBack:
                onBackPressed();
                break;
            case R.id.btnCopyShipment:
                returnIntent.putExtra("data",2);
                setResult(RESULT_OK, returnIntent);
                finish();
                break;
            case R.id.btnCreateNewShipment:
                returnIntent.putExtra("data",1);
                setResult(RESULT_OK, returnIntent);
                finish();
                break;
            // View detail gives the same result as back, code 3 through onBackPressed.
            case R.id.btnViewShipmentDetail:
                onBackPressed();
                break;
            case R.id.btnHome:
                returnIntent=new Intent();
                returnIntent.putExtra("data",3);
                setResult(RESULT_OK, returnIntent);
                finish();
                break;
            case R.id.btnPrinter:
                    // When connected it prints; otherwise it opens that path's device picker, and
                    // the Printer path then prints once the connection succeeds.
                    if(ControlApp.controller_printer==2) {
                        if (isConnect) {
                            Printer();
                        } else {
                            setbluetooth();
                        }
                    }else {
                        if (isConnected) {
                            onPrint();
                        } else {
                            Intent serverIntent = new Intent(this, DeviceList.class);
                            startActivityForResult(serverIntent, REQUEST_CONNECT_DEVICE);
                        }
                    }
                break;
            // Opens the picker of the printer path in use, as btnPrinter does when not connected.
            case R.id.imgFunction:
                    if(ControlApp.controller_printer==2) {
                        setbluetooth();
                    }else {
                        Intent serverIntent = new Intent(this, DeviceList.class);
                        startActivityForResult(serverIntent, REQUEST_CONNECT_DEVICE);
                    }
                break;
                default:
                    break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
            // Only the DeviceList result is handled; the Bluetooth-enable results fall to default.
            switch (requestCode) {
                case REQUEST_CONNECT_DEVICE:
                    // When DeviceList returns with a device to connect
                    if (resultCode == RESULT_OK) {
                        if (isConnected&printPP_cpcl!=null) {
                            printPP_cpcl.disconnect();
                            isConnected=false;
                        }


                        // Get the device name and MAC address
                        String infromation = data.getExtras()
                                .getString(DeviceList.EXTRA_DEVICE_ADDRESS);
                        // A MAC in colon form is 17 characters, so a returned
                        // "Lab\n00:11:22:33:44:55" of 21 characters gives the address from index 4
                        // and the name "Lab\n" from the first four characters, separator included.
                        address = infromation.substring(infromation.length() - 17);
                        name = infromation
                                .substring(0, infromation.length() - 17);
                        //Real connected
                        if (!isConnected) {
                            Log.e("string ----","data");
                            onConnectBluetooth(name,address);
                        }
                    }
                    break;
                default:
                    break;
            }

    }

    /**
     * Printing runs on a new thread so the label loop does not block the UI thread, with the
     * progress dialog shown before it starts.
     */
    private void onPrint()
    {
        if (printerLabelModel == null) {
            Toast.makeText(this, "No label data", Toast.LENGTH_SHORT).show();
            return;
        }
        dialogProgress.show();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                if(!isSending) {
                    // One label per entry in the response data list, passing index x so
                    // YTprintLable can pick that entry from the shared model.
                    for (int x=0;x<printerLabelModel.getPayload().getData().getData().size();x++) {
                        new YTprintLable();
                        YTprintLable.printer_old_label_3_label(DomesticBookingDetailActivity.this,printPP_cpcl, printerLabelModel, x,loginModel);
                        isSending=false;
                    }
                }

                dialogProgress.dismiss();
            }
        });
        thread.start();
    }

    /**
     * Service-path print: the binder writes whatever processDataBeforeSend returns and reports
     * back through the UiExecute toasts.
     */
    private void Printer()
    {
        if (printerLabelModel == null) {
            Toast.makeText(this, "No label data", Toast.LENGTH_SHORT).show();
            return;
        }
        if(isConnect)
        {
            binder.writeDataByYouself(new UiExecute() {

                @Override
                public void onsucess() {
                    Toast.makeText(DomesticBookingDetailActivity.this, "Send success", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onfailed() {
                    Toast.makeText(DomesticBookingDetailActivity.this, "Send failed", Toast.LENGTH_SHORT).show();
                }
            }, new ProcessData() {

                @Override
                public List<byte[]> processDataBeforeSend() {
                    // Builds the byte commands from the label model with argument 0.
                    return XPrinterLabel.list(printerLabelModel,0);
                }
            });

        }else {
            Toast.makeText(this, getResources().getString(R.string.you_not_connect_printer), Toast.LENGTH_SHORT).show();
        }
    }


    //广播
    private class DeviceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action=intent.getAction();

            if(BluetoothDevice.ACTION_FOUND.equals(action))//找到设备
            {
                BluetoothDevice device=intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Paired devices are left out because findAvalibleDevice already lists them.
                if(device.getBondState()!=BluetoothDevice.BOND_BONDED)
                {
                    if (!deviceList_found.contains(device.getName()+"\n"+device.getAddress())) {
                        deviceList_found.add(device.getName()+"\n"+device.getAddress());
                        // adapter2 is only created in showblueboothlist, so a device found before
                        // the dialog opens makes this call fail, and the catch keeps the receiver
                        // running.
                        try {
                            adapter2.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            else if(BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) //搜索结束
            {

            }
        }
    }

    /**
     * Connects the binder to device_address and, on success, starts reading data from the printer;
     * a failure of either step sets isConnect back to false.
     */
    public void sendble()
    {
        binder.connectBtPort(device_address, new UiExecute() {
            @Override
            public void onsucess() {
                isConnect=true;

                binder.acceptdatafromprinter(new UiExecute() {
                    @Override
                    public void onfailed() {
                        isConnect = false;
                        Toast.makeText(DomesticBookingDetailActivity.this, "Failed", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onsucess() {

                    }
                });
            }

            @Override
            public void onfailed() {
                isConnect=false;
                Toast.makeText(DomesticBookingDetailActivity.this, "Failed", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //dold
    protected void setbluetooth(){
        blueadapter = BluetoothAdapter.getDefaultAdapter();
        if (!blueadapter.isEnabled()) {
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableIntent,1);
        }else {
            showblueboothlist();
        }
    }

    /**
     * Starts discovery, builds the picker dialog with both lists bound to the shared device lists,
     * then adds listeners and fills the paired list.
     */
    private void showblueboothlist(){
        if (!blueadapter.isDiscovering()) {
            blueadapter.startDiscovery();
        }
        dialogView = LayoutInflater.from(this).inflate(R.layout.printer_list, null);

        adapter1=new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, deviceList_bonded);
        lv1=(ListView) dialogView.findViewById(R.id.listView1);
        btn_scan=(Button) dialogView.findViewById(R.id.btn_scan);
        ll1=(LinearLayout) dialogView.findViewById(R.id.ll1);
        lv2=(ListView) dialogView.findViewById(R.id.listView2);
        adapter2=new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, deviceList_found);

        lv1.setAdapter(adapter1);
        lv2.setAdapter(adapter2);

        dialog=new AlertDialog.Builder(this).setTitle("BLE").setView(dialogView).create();
        dialog.show();

        // Both calls must follow the adapter setup above, since they use lv1, lv2, btn_scan and
        // adapter1.
        setlistener();
        findAvalibleDevice();
    }

    private void setlistener() {
        // Scan only makes the ll1 section visible; discovery was already started when the dialog
        // opened.
        btn_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll1.setVisibility(View.VISIBLE);
            }
        });
        lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                try
                {
                    // Discovery is cancelled before connecting, since an ongoing scan slows
                    // Bluetooth connections.
                    if (blueadapter!=null && blueadapter.isDiscovering()) {
                        blueadapter.cancelDiscovery();
                    }
                    String str = deviceList_bonded.get(position);
                    // For "MyPrinter\n00:11:22:33:44:55" (27 characters) the MAC starts at index
                    // 10, and the name ends before index 9, leaving out the newline.
                    mac = str.substring(str.length() - 17);
                    String name=str.substring(0, str.length() - 18);
                    dialog.cancel();
                    device_address=mac;
                    // sendble only starts the asynchronous connect, so isConnect stays false until
                    // its success callback runs.
                    sendble();
                    Toast.makeText(DomesticBookingDetailActivity.this, "Printer connect success", Toast.LENGTH_SHORT).show();
                }
                catch(Exception e)
                {
                    dialog.dismiss();
                    e.printStackTrace();
                }
            }
        });


        lv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                try
                {
                    if (blueadapter!=null && blueadapter.isDiscovering()) {
                        blueadapter.cancelDiscovery();
                    }
                    // Tapping a discovered device only stores its MAC in device_address and closes
                    // the dialog; no connection is started here.
                    String str = deviceList_found.get(position);
                    mac = str.substring(str.length() - 17);
                    String name=str.substring(0, str.length() - 18);
                    dialog.cancel();
                    device_address=mac;
                    Log.i("TAG", "mac="+mac);

                }catch(Exception e)
                {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Rebuilds the paired-device list from the adapter's bonded set each time the dialog opens.
     */
    private void findAvalibleDevice(){
        // 获取已配对的蓝牙设备
        Set<BluetoothDevice> device = blueadapter.getBondedDevices();

        deviceList_bonded.clear();
        if (blueadapter!=null && blueadapter.isDiscovering()) {
            adapter1.notifyDataSetChanged();
        }
        // With no paired devices a placeholder line is added so the list is not empty.
        if (device.size() > 0) { // 存在已经配对过的蓝牙设备
            for (Iterator<BluetoothDevice> it = device.iterator(); it.hasNext();) {
                BluetoothDevice btd = it.next();
                deviceList_bonded.add(btd.getName() + '\n' + btd.getAddress());
                adapter1.notifyDataSetChanged();
            }
        } else { // 不存在已经配对过的蓝牙设备
            deviceList_bonded.add("No can be matched to use bluetooth");
            adapter1.notifyDataSetChanged();
        }
    }

    /**
     * Renders text into a white bitmap sized to fit it: the baseline is -ascent, and the height is
     * baseline plus descent, rounded. For example, an ascent of -23.2 and a descent of 6.1 give a
     * baseline of 23.2 and a height of (int) 29.8 = 29.
     */
    public Bitmap textAsBitmap(String text) {
        Paint paint = new Paint();
        paint.setTextSize(25);
        // Resources.getFont needs API 26, so older devices draw with the default typeface.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Typeface typeface = getResources().getFont(R.font.khmer_os_battambang);
            paint.setTypeface(typeface);
        }
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.LEFT);
        float baseline = -paint.ascent(); // ascent() is negative
        int width = (int) (paint.measureText(text) + 0.5f); // round
        int height = (int) (baseline + paint.descent() + 0.5f);
        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        canvas.drawColor(Color.WHITE);
        canvas.drawText(text, 0, baseline, paint);
        return image;
    }

    /**
     * Same layout as the one-argument version, but bold default typeface and a caller-chosen size.
     */
    public Bitmap textAsBitmap(String text,float textSize) {
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        Typeface alegreya = Typeface.DEFAULT_BOLD;
        paint.setTypeface(alegreya);
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.LEFT);
        float baseline = -paint.ascent(); // ascent() is negative
        int width = (int) (paint.measureText(text) + 0.5f); // round
        int height = (int) (baseline + paint.descent() + 0.5f);
        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        canvas.drawColor(Color.WHITE);
        canvas.drawText(text, 0, baseline, paint);
        return image;
    }
    /**
     * Doesn't call super; it sets result 3 and finishes, so every back route reports code 3 to the
     * caller.
     */
    @Override
    public void onBackPressed() {
        returnIntent=new Intent();
        returnIntent.putExtra("data",3);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only the Printer path disconnects on pause, so opening DeviceList drops the link, and
        // printing later needs a reconnect.
        if(ControlApp.controller_printer==1) {
            printPP_cpcl.disconnect();
            isConnected = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The service path bound the printer service and registered the receiver in initEvent.
        if(ControlApp.controller_printer==2) {
            unbindService(conn);
            unregisterReceiver(myDevice);
        }
    }
}
