/*
 * Loads one shipment's details from the server into a long read-only screen and prints its labels
 * over Bluetooth. Startup wires the views, sends a detail request whose reply fills the views
 * through prepare_data, and sends a listing request whose reply becomes printerLabelModel, which
 * every print routine reads. ControlApp.controller_printer picks the printer path. Value 2 binds
 * PosprinterService, connects to a saved or chosen MAC in sendble and sends bytes through the
 * static binder. The other path connects a Printer object chosen through DeviceList and prints on
 * background threads through YTprintLable, with isConnect and isConnected tracking each path's
 * link.
 */
package com.evvonor.evvonor_system.View.Activity.Shipment;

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
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.Gson;
import com.qr.printer.Printer;
import com.evvonor.evvonor_system.API.ApiAccess;
import com.evvonor.evvonor_system.API.ParamsModel.ParamsGetCurrency;
import com.evvonor.evvonor_system.API.ParamsModel.ParamsListShipment;
import com.evvonor.evvonor_system.Adapter.ListImageDetailAdapter;
import com.evvonor.evvonor_system.Custom.AppUtil;
import com.evvonor.evvonor_system.Custom.ControlApp;
import com.evvonor.evvonor_system.Custom.StaticData;
import com.evvonor.evvonor_system.Interface.OnResponse;
import com.evvonor.evvonor_system.Local.PrepareData;
import com.evvonor.evvonor_system.Local.Token;
import com.evvonor.evvonor_system.Model.Authentication.LoginModel;
import com.evvonor.evvonor_system.Model.PrinterLabel.PrinterLabelModel;
import com.evvonor.evvonor_system.Model.ShipmentDetail.ShipmentDetailModel;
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
 * The map is started with the callback returned by onMapReadyCallback(), not with this class's own
 * onMapReady. One View.OnClickListener (this) serves the toolbar, the action rows and the
 * commodity popup's buttons, all routed by view id in onClick.
 */
public class ShipmentDetailActivity extends BaseActivity implements OnMapReadyCallback, GoogleMap.OnMarkerClickListener, View.OnClickListener {
    private SupportMapFragment mapFragment;
    private GoogleMap mMap;
    private LinearLayout lnBack;
    private TextView txtTitle;
    private ImageView imgFunction;
    private LinearLayout lnCheckPoint;
    private LinearLayout lnPrinterShipment;
    private LinearLayout lnPrinterSticker;
    private LinearLayout lnShare;
    private TextView txtCheckPointTitle;
    private TextView txtShipmentCheckPointAt;
    private TextView txtCheckPointAddress;
    private TextView txtCheckPointBy;
    private TextView txtContactName;
    private TextView txtContactPhone;
    private TextView txtBranch;
    private TextView txtCreateBy;
    private TextView txtCreateDate;
    private TextView txtRemark;
    private RecyclerView rclImage;
    private TextView txtTrackingNumber;
    private TextView txtLocalTrackingNumber;
    private TextView txtShipmentService;
    private TextView txtShipmentType;
    private TextView txtShipmentMethod;
    private TextView txtIncoterm;
    private TextView txtCustomerNo;
    private TextView txtFirstName;
    private TextView txtLastName;
    private TextView txtReferenceName;
    private TextView txtReferenceCode;
    private TextView txtShipperReference;
    private TextView txtShippingName;
    private TextView txtShipperPhone;
    private TextView txtShipperEmail;
    private TextView txtShipperLocation;
    private TextView txtShipperAddress;
    private TextView txtShipperPostalCode;
    private TextView txtConsigneeReference;
    private TextView txtConsigneeName;
    private TextView txtConsigneePhone;
    private TextView txtConsigneeEmail;
    private TextView txtConsigneeLocation;
    private TextView txtConsigneeAddress;
    private TextView txtConsigneePostalCode;
    private TextView txtDeclareValue;
    private TextView txtCODValue;
    private TextView txtCommodity;
    private TextView txtSHCode;
    private TextView txtPieces;
    private TextView txtActualWeight;
    private TextView txtChargeableOption;
    private TextView txtMinimumChargeable;
    private TextView txtChargeableWeight;
    private TextView txtDimension;
    private TextView txtValueWeight;
    private TextView txtValueCBM;
    private TextView txtFright;
    private TextView txtFeeOffer;
    private TextView txtPaymentMethod;
    private TextView txtPaymentRemark;

    /**
     * The builder, inflated view, EditText, buttons and popup are the commodity popup, built once
     * in initEvent and reused on every sticker print.
     */
    private AlertDialog.Builder builder;
    private View v;
    private EditText edtCommodityTye;
    private Button btnOk, btnCancel;
    private AlertDialog dialog;
    private View dialogView;
    /**
     * adapter1 backs the paired-device list and adapter2 the discovered-device list. Both are
     * created only when showblueboothlist builds its dialog, so before that the broadcast receiver
     * has no adapter2 to notify.
     */
    private ArrayAdapter adapter1, adapter2;
    private BluetoothAdapter blueadapter;
    private ListView lv1, lv2;
    private LinearLayout ll1;
    private Button btn_scan;
    /**
     * Last MAC picked in the device dialog, copied straight into txtAddress.
     */
    private String mac;
    /**
     * Used only on the service path. When the printer service binds, it keeps the binder. If
     * Bluetooth is off it asks the system to enable it with request code 1, which onActivityResult
     * answers by calling sendble. If Bluetooth is already on it connects to txtAddress, which does
     * nothing while no address is saved.
     */
    private ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.e("string ---", "Disconnect");
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            binder = (IMyBinder) service;
            if (!blueadapter.isEnabled()) {//If Bluetooth is not turned on
                Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(intent, 1);//Let the system open Bluetooth
            } else
            //If bluetooth is turned on, connect to the saved printer
            {
                if (!isConnect) { // connect bluetooth
                    sendble();
                }

            }
        }
    };
    /**
     * Static, so the connected service binder is shared by every instance of this screen.
     */
    public static IMyBinder binder;//初始化IBind
    /**
     * Link flag for the service path only. sendble sets it on a successful connect and clears it
     * when connecting or reading back from the printer fails.
     */
    private boolean isConnect = false;
    private ImageView imgScan;
    private ListImageDetailAdapter adapter;
    /**
     * Request code for the enable-Bluetooth prompt on the CPCL path. onActivityResult has no
     * branch for it, so the printer is connected later, when a print action opens DeviceList.
     */
    private static final int REQUEST_ENABLE_BT = 1234;
    private Printer printPP_cpcl;
    private boolean isFress = true;
    /**
     * Link flag for the CPCL Printer object. onConnectBluetooth sets it, and onPause and a new
     * DeviceList pick clear it.
     */
    private boolean isConnected = false;
    private BluetoothAdapter mBluetoothAdapter = null;
    /**
     * MAC and name taken from the DeviceList result and passed to printPP_cpcl.connect.
     */
    private String address = "";
    private String name = "";
    private static final int REQUEST_CONNECT_DEVICE = 123;
    private boolean isSending = false;
    /**
     * Remembers which print a CPCL action wanted, because the connection finishes in
     * onActivityResult. true runs onPrint3Label after connecting and false opens the commodity
     * popup.
     */
    private boolean printer_3_label = true;
    /**
     * Stays null until the listing request succeeds; each print routine checks for null and shows
     * "No label data" instead of printing.
     */
    private PrinterLabelModel printerLabelModel;
    /**
     * Parsed detail response, serialised to JSON for the checkpoint screen; null until the detail
     * request succeeds.
     */
    private ShipmentDetailModel datas;


    /**
     * Receives discovery broadcasts on the service path and fills deviceList_found.
     */
    private DeviceReceiver myDevice = new DeviceReceiver();//广播接收
    //ListView control
    private ArrayList<String> deviceList_bonded = new ArrayList<String>();
    /**
     * Entries in both lists have the form name + newline + MAC. The item handlers rely on that
     * layout to cut the MAC from the last 17 characters.
     */
    private ArrayList<String> deviceList_found = new ArrayList<String>();
    /**
     * MAC of the service-path printer, loaded from Token in initEvent. An empty string means no
     * printer is known, which makes the toolbar icon open the device chooser and makes sendble do
     * nothing.
     */
    private String txtAddress = "";
    private Dialog showImage;
    /**
     * Read from the stored login data when the activity is constructed and handed to every label
     * print for the logged-in user's details.
     */
    private LoginModel loginModel = PrepareData.loginModel(StaticData.DataLogin);
    private ArrayList<String> strings = new ArrayList<>();
    /**
     * Progress dialog shown while the two server requests run; each response callback dismisses
     * it.
     */
    private Dialog build;
    /**
     * Progress dialog shown while the CPCL print threads run.
     */
    private Dialog dialogProgress;
    private Dialog popup;

    /**
     * Field names sent as request_fields with the listing request, which limits the label data the
     * server returns for printing.
     */
    private String[] request_fields = new String[]{
            "customer", "created_at", "created_by", "shipment_checkpoint_title", "shipment_checkpoint_at",
            "commodity", "piece_amount", "shipment_assigned_job", "job_process_job_by","shipping_method",
            "shipment_type", "shipment_pickedup_checkpoint_updated_id", "shipment_delivered_checkpoint_updated_id",
            "customer_reference_remark", "customer_reference_code","drop_branch",
            "piece_amount", "actual_weight", "chargable_option", "chargable_cbm",
            "chargable_weight", "shipment_dimension",
            "dimension_cbm_m3","dimension_weight", "orgin_location","destination_location",
            "company_payment_method","receiver_name","receiver_phone",
            "receiver_address", "receiver_country", "receiver_province", "declare_value",
            "freight_value","cod_value","sender_reference_code","sender_name",
            "sender_phone", "sender_address",  "sender_country", "sender_province","sender_postal_code","receiver_postal_code","shipment_description"
    };



    /**
     * initUI must run before initEvent, because initEvent attaches listeners to the views initUI
     * looks up and getShipmentDetail shows the dialog initUI creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shipment_detail);
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(onMapReadyCallback());
        initUI();
        initEvent();


    }

    /**
     * Binds every view by id; the only other work is creating the fetch progress dialog.
     */
    private void initUI() {

        lnBack = findViewById(R.id.lnBack);
        txtTitle = findViewById(R.id.txtTitle);
        imgFunction = findViewById(R.id.imgFunction);
        lnCheckPoint = findViewById(R.id.lnCheckPoint);
        lnPrinterShipment = findViewById(R.id.lnPrinterShipment);
        lnPrinterSticker = findViewById(R.id.lnPrinterSticker);
        lnShare = findViewById(R.id.lnShare);

        txtCheckPointTitle = findViewById(R.id.txtCheckPointTitle);
        txtShipmentCheckPointAt = findViewById(R.id.txtShipmentCheckPointAt);
        txtCheckPointAddress = findViewById(R.id.txtCheckPointAddress);
        txtCheckPointBy = findViewById(R.id.txtCheckPointBy);
        txtContactName = findViewById(R.id.txtContactName);
        txtContactPhone = findViewById(R.id.txtContactPhone);
        txtBranch = findViewById(R.id.txtBranch);
        txtCreateBy = findViewById(R.id.txtCreateBy);
        txtCreateDate = findViewById(R.id.txtCreateDate);
        txtRemark = findViewById(R.id.txtRemark);
        rclImage = findViewById(R.id.rclImage);

        txtTrackingNumber = findViewById(R.id.txtTrackingNumber);
        txtLocalTrackingNumber = findViewById(R.id.txtLocalTrackingNumber);
        txtShipmentService = findViewById(R.id.txtShipmentService);
        txtShipmentType = findViewById(R.id.txtShipmentType);
        txtShipmentMethod = findViewById(R.id.txtShipmentMethod);
        txtIncoterm = findViewById(R.id.txtIncoterm);
        txtCustomerNo = findViewById(R.id.txtCustomerNo);
        txtFirstName = findViewById(R.id.txtFirstName);
        txtLastName = findViewById(R.id.txtLastName);

        txtReferenceName = findViewById(R.id.txtReferenceName);
        txtReferenceCode = findViewById(R.id.txtReferenceCode);
        txtShipperReference = findViewById(R.id.txtShipperReference);
        txtShippingName = findViewById(R.id.txtShippingName);
        txtShipperPhone = findViewById(R.id.txtShipperPhone);
        txtShipperEmail = findViewById(R.id.txtShipperEmail);
        txtShipperLocation = findViewById(R.id.txtShipperLocation);
        txtShipperAddress = findViewById(R.id.txtShipperAddress);
        txtShipperPostalCode = findViewById(R.id.txtShipperPostalCode);
        txtConsigneeReference = findViewById(R.id.txtConsigneeReference);
        txtConsigneeName = findViewById(R.id.txtConsigneeName);
        txtConsigneePhone = findViewById(R.id.txtConsigneePhone);
        txtConsigneeEmail = findViewById(R.id.txtConsigneeEmail);
        txtConsigneeLocation = findViewById(R.id.txtConsigneeLocation);
        txtConsigneeAddress = findViewById(R.id.txtConsigneeAddress);
        txtConsigneePostalCode = findViewById(R.id.txtConsigneePostalCode);

        txtDeclareValue = findViewById(R.id.txtDeclareValue);
        txtCODValue = findViewById(R.id.txtCODValue);
        txtCommodity = findViewById(R.id.txtCommodity);
        txtSHCode = findViewById(R.id.txtSHCode);
        txtPieces = findViewById(R.id.txtPieces);
        txtActualWeight = findViewById(R.id.txtActualWeight);
        txtChargeableOption = findViewById(R.id.txtChargeableOption);
        txtMinimumChargeable = findViewById(R.id.txtMinimumChargeable);
        txtChargeableWeight = findViewById(R.id.txtChargeableWeight);

        txtDimension = findViewById(R.id.txtDimension);
        txtValueWeight = findViewById(R.id.txtValueWeight);
        txtValueCBM = findViewById(R.id.txtValueCBM);

        txtFright = findViewById(R.id.txtFright);
        txtFeeOffer = findViewById(R.id.txtFeeOffer);

        txtPaymentMethod = findViewById(R.id.txtPaymentMethod);
        txtPaymentRemark = findViewById(R.id.txtPaymentRemark);




        // Shown in getShipmentDetail and dismissed by both response callbacks, so it must exist
        // before the requests are sent.
        build = AppUtil.showAlert(this);

    }

    /**
     * Builds the commodity popup, attaches click handlers, starts the server requests and prepares
     * the Bluetooth path chosen by ControlApp.controller_printer. Last, it sets up the
     * three-column image grid.
     */
    private void initEvent() {
        // The popup view is inflated once, and the scan result written into edtCommodityTye
        // survives between popup openings.
        v = LayoutInflater.from(this).inflate(R.layout.dialog_other_commodity, null);
        builder = new AlertDialog.Builder(this);
        btnCancel = v.findViewById(R.id.btnCancel);
        btnOk = v.findViewById(R.id.btnOk);
        edtCommodityTye = v.findViewById(R.id.edtCommodityType);
        imgScan = v.findViewById(R.id.imgScan);


        builder.setView(v);
        popup = builder.create();
        lnBack.setOnClickListener(this);
        txtTitle.setText(getResources().getString(R.string.shipment_detail));
        imgFunction.setImageDrawable(getResources().getDrawable(R.drawable.ic_bluetooth_printer));
        imgFunction.setOnClickListener(this);
        lnCheckPoint.setOnClickListener(this);
        getShipmentDetail();
        lnPrinterShipment.setOnClickListener(this);
        lnPrinterSticker.setOnClickListener(this);
        lnShare.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnOk.setOnClickListener(this);
        imgScan.setOnClickListener(this);
        dialogProgress = AppUtil.showAlert(this);
        // Service path. It binds the printer service, whose connection callback connects
        // automatically, and registers myDevice for found and discovery-finished broadcasts so the
        // chooser can list nearby printers.
        if (ControlApp.controller_printer == 2) {
            Intent service = new Intent(this, PosprinterService.class);
            bindService(service, conn, BIND_AUTO_CREATE);//绑定服务

            IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
            IntentFilter filter2 = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
            registerReceiver(myDevice, filter);
            registerReceiver(myDevice, filter2);//注册广播接收者。
            txtAddress = Token.getInstance(ShipmentDetailActivity.this).getBluetoothAddress();
            // Bound-service callbacks arrive later on the main thread, so blueadapter is already
            // set when conn reads it.
            blueadapter = BluetoothAdapter.getDefaultAdapter();
        } else {
            // CPCL path. It creates the Printer object; it is connected later from the DeviceList
            // result, not here.
            printPP_cpcl = new Printer();
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            // ask the system to turn bluetooth on if it is off
            if (!mBluetoothAdapter.isEnabled()) {
                Intent mIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(mIntent, REQUEST_ENABLE_BT);
            }

            Log.e("string ---", "connect  ---" + printPP_cpcl.isConnected());
        }



        // Starts with the empty strings list; prepare_data replaces it with the gallery URLs when
        // the shipment has any.
        rclImage.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new ListImageDetailAdapter();
        adapter.addItem(strings);
        rclImage.setAdapter(adapter);

    }

    /**
     * Sends two requests for the shipment id passed in the launching intent. The detail request
     * fills the screen through onResponse and the listing request supplies the label data through
     * onResponses.
     */
    private void getShipmentDetail() {
        // get data shipment detail
        ParamsGetCurrency data = new ParamsGetCurrency();
        // Without a shipment_id extra the id defaults to 0.
        data.setShipment_id(getIntent().getIntExtra("shipment_id", 0));
        ApiAccess.getInstance(this).getClAirDataService().getShipmentDetail(onResponse, data);

        // get shipment request detail
        LoginModel loginModel = PrepareData.loginModel(StaticData.DataLogin);
        // The listing request asks for print_status 1, up to 1000 rows and a one-element id list
        // holding the same shipment id. The branch id sent is the branch type id of the user's
        // home branch.
        ParamsListShipment paramsListShipment = new ParamsListShipment();
        paramsListShipment.setPrint_status(1);
        paramsListShipment.setPaginate(1000);
        paramsListShipment.setRequest_fields(request_fields);
        ArrayList<Integer> shipment_item = new ArrayList();

        shipment_item.add(getIntent().getIntExtra("shipment_id",0));
        paramsListShipment.setShipment_ids(shipment_item);
        paramsListShipment.setCurrent_branch_id(loginModel.getPayload().getData().getHome_branch().getBranch_type().getBranch_type_id());

        // Both callbacks dismiss this same dialog.
        build.show();
        Log.e(" String ---",""+new Gson().toJson(paramsListShipment));
        ApiAccess.getInstance(this).getClAirDataService().getListingShipment(onResponses, paramsListShipment, 1);
    }


    /**
     * Detail reply: on success it parses into datas and fills the views; on failure it shows the
     * returned text in an alert.
     */
    private OnResponse onResponse = new OnResponse() {
        @Override
        public void onResponded(boolean isSuccess, String respond) {
            build.dismiss();
            if (isSuccess) {
                datas = PrepareData.shipmentDetailModel(respond);
                prepare_data(datas);
            } else {
                AppUtil.showAlert(ShipmentDetailActivity.this, "", respond + "");
            }
        }
    };


    /**
     * Listing reply: on success it stores the parsed label data for printing; on failure it shows
     * the returned text in an alert.
     */
    private OnResponse onResponses = new OnResponse() {
        @Override
        public void onResponded(boolean isSuccess, String respond) {
            build.dismiss();
            if (isSuccess) {

                printerLabelModel = PrepareData.printerLabelModel(respond);

            } else {
                AppUtil.showAlert(ShipmentDetailActivity.this, "", respond + "");

            }
        }
    };

    /**
     * Copies the parsed detail into the views. The checkpoint block reads only the last entry of
     * the checkpoint list and is skipped when the list is empty. Nested objects such as service,
     * type, customer, currency and payment method are null-checked and shown as empty text when
     * missing.
     */
    private void prepare_data(ShipmentDetailModel data) {

        if (data.getPayload().getData().getShipment_checkpoint_updated().size() > 0) {
            txtCheckPointTitle.setText(data.getPayload().getData().getShipment_checkpoint_updated().get(data.getPayload().getData().getShipment_checkpoint_updated().size() - 1).getShipment_checkpoint().getShipment_checkpoint_title());

            txtShipmentCheckPointAt.setText(data.getPayload().getData().getShipment_checkpoint_updated().get(data.getPayload().getData().getShipment_checkpoint_updated().size() - 1).getCheckpoint_at());

            txtContactName.setText(data.getPayload().getData().getShipment_checkpoint_updated().get(data.getPayload().getData().getShipment_checkpoint_updated().size() - 1).getContact_person());
            txtContactPhone.setText(data.getPayload().getData().getShipment_checkpoint_updated().get(data.getPayload().getData().getShipment_checkpoint_updated().size() - 1).getContact_phone());

            // The branch code is set only when the checkpoint has a branch; otherwise the view
            // keeps its layout text.
            if (data.getPayload().getData().getShipment_checkpoint_updated().get(data.getPayload().getData().getShipment_checkpoint_updated().size() - 1).getBranch() != null) {
                txtBranch.setText(data.getPayload().getData().getShipment_checkpoint_updated().get(data.getPayload().getData().getShipment_checkpoint_updated().size() - 1).getBranch().getBranch_code());
            }

            txtRemark.setText("Remark \n" + data.getPayload().getData().getShipment_checkpoint_updated().get(data.getPayload().getData().getShipment_checkpoint_updated().size() - 1).getRemark_description());
            // Each non-null part adds ", " plus its title, so the text starts with a separator.
            // Country A and province B give ", A, B".
            String address = (data.getPayload().getData().getShipment_checkpoint_updated().get(data.getPayload().getData().getShipment_checkpoint_updated().size() - 1).getCountry() == null ? "" : ", " + data.getPayload().getData().getShipment_checkpoint_updated().get(data.getPayload().getData().getShipment_checkpoint_updated().size() - 1).getCountry().getCountry_title()) +
                    (data.getPayload().getData().getShipment_checkpoint_updated().get(data.getPayload().getData().getShipment_checkpoint_updated().size() - 1).getProvince() == null ? "" : ", " + data.getPayload().getData().getShipment_checkpoint_updated().get(data.getPayload().getData().getShipment_checkpoint_updated().size() - 1).getProvince().getProvince_title()) +
                    (data.getPayload().getData().getShipment_checkpoint_updated().get(data.getPayload().getData().getShipment_checkpoint_updated().size() - 1).getDistrict() == null ? "" : ", " + data.getPayload().getData().getShipment_checkpoint_updated().get(data.getPayload().getData().getShipment_checkpoint_updated().size() - 1).getDistrict().getDistrict_title()) +
                    (data.getPayload().getData().getShipment_checkpoint_updated().get(data.getPayload().getData().getShipment_checkpoint_updated().size() - 1).getCommune() == null ? "" : ", " + data.getPayload().getData().getShipment_checkpoint_updated().get(data.getPayload().getData().getShipment_checkpoint_updated().size() - 1).getCommune().getCommune_title());
            txtCheckPointAddress.setText(address);
            // If country, province, district and commune are all null the address is empty and its
            // view is hidden.
            txtCheckPointAddress.setVisibility(txtCheckPointAddress.getText().toString().isEmpty() ? View.GONE : View.VISIBLE);
        }

        // shipment images gallery
        if(data.getPayload().getData().getShipment_gallery_images().size() > 0){
            // Each image URL is file_deeplink followed directly by file_link_url. A shipment
            // without images leaves the grid with its empty initial list.
            strings = new ArrayList<>();
            for(int i = 0;i<data.getPayload().getData().getShipment_gallery_images().size();i++){
               strings.add(data.getPayload().getData().getShipment_gallery_images().get(i).getFile_deeplink() + data.getPayload().getData().getShipment_gallery_images().get(i).getFile_link_url());
            }
            adapter.addItem(strings);
        }

        txtTrackingNumber.setText(data.getPayload().getData().getData().getShipment_tracking_number());
        txtLocalTrackingNumber.setText(data.getPayload().getData().getData().getLocal_tracking_number());
        txtShipmentService.setText(data.getPayload().getData().getData().getShipment_service() == null ? "" : data.getPayload().getData().getData().getShipment_service().getShipment_service_title());
        txtShipmentType.setText(data.getPayload().getData().getData().getShipment_type()==null ? "" : data.getPayload().getData().getData().getShipment_type().getShipment_type_title());
        txtShipmentMethod.setText(data.getPayload().getData().getData().getShipping_method()==null ? "" : data.getPayload().getData().getData().getShipping_method().getShipping_method_title());
        txtCustomerNo.setText(data.getPayload().getData().getData().getCustomer()==null ? "" : data.getPayload().getData().getData().getCustomer().getAccount_number()+"");
        txtFirstName.setText(data.getPayload().getData().getData().getCustomer() == null ? "" : data.getPayload().getData().getData().getCustomer().getFirst_name()+"");
        txtLastName.setText(data.getPayload().getData().getData().getCustomer() == null ? "" :data.getPayload().getData().getData().getCustomer().getLast_name()+"");
        txtReferenceName.setText(data.getPayload().getData().getData().getCustomer() == null ? "" : data.getPayload().getData().getData().getCustomer().getCustomer_reference_remark() +"");
        txtReferenceCode.setText(data.getPayload().getData().getData().getCustomer() == null ? "" :data.getPayload().getData().getData().getCustomer().getReference_code()+"");


        // shipper info
        txtShippingName.setText(data.getPayload().getData().getData().getSender_name());
        txtShipperPhone.setText(data.getPayload().getData().getData().getSender_phone());
        txtShipperEmail.setText(data.getPayload().getData().getData().getSender_email());
        // Country comes first with no separator and each later part adds " ," before its title.
        // Country A and province B give "A ,B"; with no country, province B alone gives " ,B".
        String location = "";
        location += data.getPayload().getData().getData().getSender_country() == null ? "" : data.getPayload().getData().getData().getSender_country().getCountry_title();
        location += data.getPayload().getData().getData().getSender_province() == null ? "" :" ,"+ data.getPayload().getData().getData().getSender_province().getProvince_title();
        location += data.getPayload().getData().getData().getSender_district() == null ? "" :" ,"+ data.getPayload().getData().getData().getSender_district().getDistrict_title();
        location += data.getPayload().getData().getData().getSender_commune() == null ? "" :" ,"+ data.getPayload().getData().getData().getSender_commune().getCommune_title();
        txtShipperLocation.setText(location);
        txtShipperAddress.setText(data.getPayload().getData().getData().getSender_address());
        txtShipperPostalCode.setText(data.getPayload().getData().getData().getSender_postal_code());

        // receiver info
        txtConsigneeName.setText(data.getPayload().getData().getData().getReceiver_name());
        txtConsigneePhone.setText(data.getPayload().getData().getData().getReceiver_phone());
        txtConsigneeEmail.setText(data.getPayload().getData().getData().getReceiver_email());
        String locatio1 = "" ;
        locatio1 += data.getPayload().getData().getData().getReceiver_country() == null ? "" :data.getPayload().getData().getData().getReceiver_country().getCountry_title();
        locatio1 += data.getPayload().getData().getData().getReceiver_province()==null? "" :" ,"+data.getPayload().getData().getData().getReceiver_province().getProvince_title();
        locatio1 += data.getPayload().getData().getData().getReceiver_district()==null? "" :" ,"+data.getPayload().getData().getData().getReceiver_district().getDistrict_title();
        locatio1 += data.getPayload().getData().getData().getReceiver_commune()==null? "" :" ,"+data.getPayload().getData().getData().getReceiver_commune().getCommune_title();
        txtConsigneeLocation.setText(locatio1);
        txtConsigneeAddress.setText(data.getPayload().getData().getData().getReceiver_address());
        txtConsigneePostalCode.setText(data.getPayload().getData().getData().getReceiver_postal_code());

        // shipment description
        txtDeclareValue.setText(data.getPayload().getData().getData().getDeclare_value()+" "+(data.getPayload().getData().getData().getDeclare_currency() == null ? "" : data.getPayload().getData().getData().getDeclare_currency().getCurrency_code()));
        // Money fields show the amount, a space, then the currency code, or only the amount and a
        // trailing space when no currency object is present.
        txtCODValue.setText(data.getPayload().getData().getData().getCod_value()+" "+(data.getPayload().getData().getData().getCod_value_currency() == null ? "" :data.getPayload().getData().getData().getCod_value_currency().getCurrency_code()));
        txtCommodity.setText(data.getPayload().getData().getData().getCommodity_remark());
        txtPieces.setText(data.getPayload().getData().getData().getPiece_amount()+"");
        txtActualWeight.setText(data.getPayload().getData().getData().getActual_weight()+" KG");
        // Option 1 is shown as "Weight" and any other value as "CBM".
        txtChargeableOption.setText(data.getPayload().getData().getData().getChargable_option()==1?"Weight":"CBM");
        txtMinimumChargeable.setText(data.getPayload().getData().getData().getMin_chargable_weight()+" KG");
        txtChargeableWeight.setText(""+data.getPayload().getData().getData().getChargable_weight());
        // Shown as length x width x height in that order.
        txtDimension.setText(data.getPayload().getData().getData().getDimension_length()+" x "+data.getPayload().getData().getData().getDimension_width()+" x "+data.getPayload().getData().getData().getDimension_hight());
        txtValueWeight.setText(data.getPayload().getData().getData().getDimension_weight()+" KG");
        txtValueCBM.setText(""+data.getPayload().getData().getData().getDimension_cbm_m3());
        txtFright.setText(""+data.getPayload().getData().getData().getFreight_value());
        txtPaymentMethod.setText(""+(data.getPayload().getData().getData().getCompany_payment_method() == null ? "" :data.getPayload().getData().getData().getCompany_payment_method().getPayment_method_title()));
        txtPaymentRemark.setText(""+data.getPayload().getData().getData().getPayment_method_remark());
    }


    /**
     * The toolbar printer icon, back, checkpoint, the two print rows, the popup's OK and Cancel
     * and the scan icon all arrive here, told apart by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lnBack:
                onBackPressed();
                break;
            // Value 1 opens DeviceList to pick a CPCL printer. Otherwise the device chooser opens
            // only when no address is saved, because a saved address is connected when the service
            // binds.
            case R.id.imgFunction:

                if (ControlApp.controller_printer == 1) {
                    Intent serverIntent = new Intent(this, DeviceList.class);
                    startActivityForResult(serverIntent, REQUEST_CONNECT_DEVICE);
                } else {
                    if (txtAddress.isEmpty()) { // bluetooth address null

                        setbluetooth();

                    }
                }


                break;
            case R.id.lnCheckPoint:

                Toast.makeText(ShipmentDetailActivity.this, "Hello", Toast.LENGTH_SHORT).show();

                // Hands the whole parsed detail to the checkpoint update screen as JSON.
                startActivity(new Intent(this, ShipmentCheckPointUpdateActivity.class).putExtra("data",new Gson().toJson(datas)));
                break;
            case R.id.lnPrinterShipment:
                // Service path prints with Printer(1) when connected, and otherwise opens the
                // chooser and asks for a connection. CPCL path prints the three-label layout at
                // once when connected, and otherwise flags it and picks a printer first.
                if (ControlApp.controller_printer == 2) {
                    if (isConnect) {
                        Printer(1);
                    } else {
                        setbluetooth();
                        Toast.makeText(ShipmentDetailActivity.this, "Please connect bluetooth", Toast.LENGTH_SHORT).show();

                    }

                } else {
                    printer_3_label = true;
                    // check status  printer
                    if (isConnected) {
                        onPrint3Label();
                    } else {
                        Intent serverIntent = new Intent(this, DeviceList.class);
                        startActivityForResult(serverIntent, REQUEST_CONNECT_DEVICE);
                    }
                }

                break;

            case R.id.lnPrinterSticker:
                // Same split as the shipment print, except the service path only shows a toast
                // when unconnected. The CPCL path goes through the commodity popup instead of
                // printing directly.
                if (ControlApp.controller_printer == 2) {
                    if (isConnect) {
                        Printer(2);
                    } else {
                        Toast.makeText(ShipmentDetailActivity.this, "Please connect bluetooth", Toast.LENGTH_SHORT).show();

                    }

                } else {
                    printer_3_label = false;
                    // check status  printer
                    if (isConnected) {
                        onPrint();
                    } else {
                        Intent serverIntent = new Intent(this, DeviceList.class);
                        startActivityForResult(serverIntent, REQUEST_CONNECT_DEVICE);
                    }
                }

                break;

            case R.id.btnCancel:
                popup.dismiss();
                break;
            case R.id.btnOk:

                // Prints with the current text of edtCommodityTye, which the user typed or filled
                // by scanning (request code 2). Scanning pauses this screen, which drops the CPCL
                // link, so the printer is picked again first; the popup then reopens.
                if (isConnected) {
                    onPrinter();
                } else {
                    startActivityForResult(new Intent(this, DeviceList.class), REQUEST_CONNECT_DEVICE);
                }

                // The popup closes whether printing started or a printer has to be picked first.
                popup.dismiss();
                break;

            // Request code 2 returns the scanned text, which onActivityResult writes into
            // edtCommodityTye.
            case R.id.imgScan:

                AppUtil.hideKeyboard(this);

                startActivityForResult(new Intent(ShipmentDetailActivity.this, ScanTrackingActivity.class).putExtra("check", 1), 2);


                break;
        }

    }

    // send one label per item to the printer bound through PosprinterService
    private void Printer(int type) {
        // Queues one write per label entry. index is copied into a final local so each anonymous
        // ProcessData builds the bytes for its own entry with XPrinterLabel when the binder sends.
        // Each write reports its own success or failure toast.
        if (printerLabelModel == null) {
            Toast.makeText(ShipmentDetailActivity.this, "No label data", Toast.LENGTH_SHORT).show();
            return;
        }
        if (isConnect) {
            for (int i = 0; i < printerLabelModel.getPayload().getData().getData().size(); i++) {
                final int index = i;
                binder.writeDataByYouself(new UiExecute() {
                    @Override
                    public void onsucess() {
                        Toast.makeText(ShipmentDetailActivity.this, "Send success", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onfailed() {
                        Toast.makeText(ShipmentDetailActivity.this, "Send failed", Toast.LENGTH_SHORT).show();
                    }
                }, new ProcessData() {
                    @Override
                    public List<byte[]> processDataBeforeSend() {
                        return XPrinterLabel.list(printerLabelModel, index);
                    }
                });
            }
        } else {
            Toast.makeText(ShipmentDetailActivity.this, "You not connect printer", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Stores the map once it is ready and installs a click listener with an empty body.
     */
    public OnMapReadyCallback onMapReadyCallback() {
        return new OnMapReadyCallback() {
            @Override
            public void onMapReady(final GoogleMap googleMap) {
                mMap = googleMap;
                mMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                    @Override
                    public void onMapClick(LatLng latLng) {
                    }
                });
            }
        };
    }

    /**
     * Required by the implemented interface; the map is delivered to the callback from
     * onMapReadyCallback instead.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
    }

    /**
     * Returning false leaves the map's default marker click behaviour in place.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }


    private class DeviceReceiver extends BroadcastReceiver {
        /**
         * Registered only on the service path. Found devices feed the "found" list; the
         * discovery-finished broadcast is received but has no effect.
         */
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            //每当搜索到一个设备时会调用该方法，找到一个蓝牙设备后，显示其名字和地址
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Paired devices are skipped here because findAvalibleDevice lists them. The
                // name-plus-MAC string is checked first, so a device reported twice appears once.
                if (device.getBondState() != BluetoothDevice.BOND_BONDED) {
                    if (!deviceList_found.contains(device.getName() + '\n' + device.getAddress())) {
                        deviceList_found.add(device.getName() + '\n' + device.getAddress());
                        try {
                            adapter2.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                //搜索完成
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
            }
        }

    }

    /**
     * Does nothing while txtAddress is empty. On connect it sets isConnect, starts reading data
     * back from the printer (whose failure clears the flag again) and saves the MAC through Token
     * so the next visit connects automatically from conn.
     */
    public void sendble() {
        if (!txtAddress.isEmpty()) {


            binder.connectBtPort(txtAddress, new UiExecute() {
                @Override
                public void onsucess() {
                    isConnect = true;
                    binder.acceptdatafromprinter(new UiExecute() {
                        @Override
                        public void onsucess() {
                        }

                        @Override
                        public void onfailed() {
                            isConnect = false;
                            Toast.makeText(ShipmentDetailActivity.this, "Failed", Toast.LENGTH_SHORT).show();

                        }
                    });


                    Token.getInstance(ShipmentDetailActivity.this).setBluetoothAddress(txtAddress);
                    Toast.makeText(ShipmentDetailActivity.this, "Connect printer success", Toast.LENGTH_SHORT).show();

                }

                @Override
                public void onfailed() {
                    isConnect = false;
                    Toast.makeText(ShipmentDetailActivity.this, "Failed", Toast.LENGTH_SHORT).show();

                }
            });
        }
    }

    /**
     * Fetches the adapter again before use. If Bluetooth is off it asks to enable it with request
     * code 1, and the result runs sendble. If it is on, the chooser dialog opens.
     */
    protected void setbluetooth() {
        //连接蓝牙
        blueadapter = BluetoothAdapter.getDefaultAdapter();
        if (!blueadapter.isEnabled()) {//If Bluetooth is not turned on
            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(intent, 1);
        } else
        //If bluetooth is turned on, the device list is automatically scanned
        {
            showblueboothlist();

        }
    }

    /**
     * Starts discovery if it is not already running and builds a new dialog and adapters each time
     * over the two shared lists. deviceList_found is not cleared here, so devices found earlier
     * stay listed.
     */
    private void showblueboothlist() {

        if (!blueadapter.isDiscovering()) {
            blueadapter.startDiscovery();
        }

        dialogView = LayoutInflater.from(this).inflate(R.layout.printer_list, null);

        adapter1 = new ArrayAdapter(this, android.R.layout.simple_list_item_1, deviceList_bonded);
        lv1 = (ListView) dialogView.findViewById(R.id.listView1);

        btn_scan = (Button) dialogView.findViewById(R.id.btn_scan);
        ll1 = (LinearLayout) dialogView.findViewById(R.id.ll1);
        lv2 = (ListView) dialogView.findViewById(R.id.listView2);
        adapter2 = new ArrayAdapter(this, android.R.layout.simple_list_item_1, deviceList_found);

        lv1.setAdapter(adapter1);
        lv2.setAdapter(adapter2);

        dialog = new AlertDialog.Builder(this)
                .setTitle("BLE")
                .setView(dialogView)//Set the layout of the interface
                .create();
        dialog.show();

//Click on an item in the list and connect the device
        setlistener();
//查找配对成功的蓝牙设备
        findAvalibleDevice();


    }

    /**
     * The scan button only reveals the found-devices section. A paired-list pick sets txtAddress
     * and connects at once when not yet connected. A found-list pick stops discovery and only
     * stores the address.
     */
    private void setlistener() {
        btn_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll1.setVisibility(View.VISIBLE);
            }
        });
        lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    if (blueadapter != null && blueadapter.isDiscovering()) {
                        blueadapter.cancelDiscovery();
                    }
                    String str = deviceList_bonded.get(position);
                    // A MAC is 17 characters, so the address is the last 17 characters and the
                    // name ends before the newline. "P1\nAA:BB:CC:DD:EE:FF" (length 20) gives name
                    // "P1" and the address from index 3.
                    String address = str.substring(str.length() - 17);
                    String name = str.substring(0, str.length() - 18);

                    dialog.cancel();
                    mac = address;

                    txtAddress = mac;

                    if (!isConnect) {
                        sendble();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
        lv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    if (blueadapter != null && blueadapter.isDiscovering()) {
                        blueadapter.cancelDiscovery();
                    }
                    String str = deviceList_found.get(position);
                    String address = str.substring(str.length() - 17);
                    String name = str.substring(0, str.length() - 18);

                    dialog.cancel();
                    mac = address;

                    txtAddress = mac;
                    Log.i("TAG", "mac=" + mac);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }



    /*Scan and display the devices that have been bound to the mobile phone*/
    private void findAvalibleDevice() {
        // Rebuilds deviceList_bonded from the adapter's paired set, one name-plus-MAC entry per
        // device. A single placeholder line is added when nothing is paired.
        Set<BluetoothDevice> device = blueadapter.getBondedDevices();//Gets the bluetooth device that's already successfully paired
        deviceList_bonded.clear();
        if (blueadapter != null && blueadapter.isDiscovering()) {
            adapter1.notifyDataSetChanged();

        }
        if (device.size() > 0) {    //existing paired device
            for (Iterator<BluetoothDevice> it = device.iterator(); it.hasNext(); ) {
                BluetoothDevice btd = it.next();
                deviceList_bonded.add(btd.getName() + '\n' + btd.getAddress()); //Get the device name and address
                adapter1.notifyDataSetChanged();

            }
        } else {            //There are currently no paired devices
            deviceList_bonded.add("No can be matched to use bluetooth");
            adapter1.notifyDataSetChanged();
        }
    }


    /**
     * Draws text in bold black on a white bitmap sized to fit it. The baseline is minus the ascent
     * and the height is descent plus baseline, rounded. An ascent of -20 and a descent of 5 give
     * baseline 20 and height 25, with the text drawn at x 0 on that baseline.
     */
    public Bitmap textAsBitmap(String text, float textSize) {
        Paint textPaint = new Paint();
        textPaint.setTextSize(textSize);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.LEFT);
        float baseline = -textPaint.ascent(); // ascent() is negative
        int width = (int) (textPaint.measureText(text) + 0.5f); // round
        int height = (int) (textPaint.descent() + baseline + 0.5f);
        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        canvas.drawColor(Color.WHITE);
        canvas.drawText(text, 0, baseline, textPaint);
        return image;
    }

    /**
     * -1 is RESULT_OK. Code 1 (Bluetooth turned on) runs sendble and code 2 fills the commodity
     * field from the scan. A DeviceList pick drops any existing CPCL link and then connects to the
     * returned device, which also starts the print that was waiting.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == -1 && requestCode == 1) {// bluetooth turned on
            sendble();
        } else if (requestCode == REQUEST_CONNECT_DEVICE && resultCode == RESULT_OK) {
            if (isConnected & printPP_cpcl != null) {
                printPP_cpcl.disconnect();
                isConnected = false;
            }

            String info = data.getExtras().getString(DeviceList.EXTRA_DEVICE_ADDRESS);
            // The address is the last 17 characters of the returned string and the name is
            // everything before them.
            address = info.substring(info.length() - 17);
            name = info.substring(0, info.length() - 17);
            if (!isConnected) {
                onConnectBluetooth(name, address);
            }
        }else if(resultCode == -1 && requestCode == 2){
           edtCommodityTye.setText(data.getStringExtra("data"));
        }
    }

    /**
     * printPP_cpcl.connect reports success as a boolean. On success the print flagged by
     * printer_3_label runs right away; on failure only the flag is cleared.
     */
    private void onConnectBluetooth(String name, String address) {

        if (isConnected & printPP_cpcl != null) {
            printPP_cpcl.disconnect();
            isConnected = false;
        }
        boolean flag = printPP_cpcl.connect(name, address);
        if (flag) {
            isConnected = true;
            if (printer_3_label) {
                onPrint3Label();
            } else
                onPrint();
        } else {
            isConnected = false;
        }
    }

    /**
     * Runs the label prints off the main thread, one YTprintLable call per label entry using the
     * connected printPP_cpcl and the login data. The progress dialog stays up until the loop ends.
     */
    private void onPrint3Label() {
        if (printerLabelModel == null) {
            Toast.makeText(ShipmentDetailActivity.this, "No label data", Toast.LENGTH_SHORT).show();
            return;
        }
        dialogProgress.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!isSending) {
                    for (int i = 0; i < printerLabelModel.getPayload().getData().getData().size(); i++) {
                        YTprintLable ytPrint = new YTprintLable();
                        ytPrint.printer_old_label_3_label(ShipmentDetailActivity.this, printPP_cpcl, printerLabelModel, i, loginModel);
                        isSending = false;
                    }

                }
                dialogProgress.dismiss();
            }
        }).start();
    }

    /**
     * The CPCL link is closed on every pause, including the scan screen and the DeviceList picker.
     * The next CPCL print therefore has to pick a printer again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (ControlApp.controller_printer == 1) {
            printPP_cpcl.disconnect();
            isConnected = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The service path bound the printer service and registered the receiver in initEvent.
        if (ControlApp.controller_printer == 2) {
            unbindService(conn);
            unregisterReceiver(myDevice);
        }
    }

    private void onPrint() {
        // Only opens the commodity popup; its OK button then calls onPrinter with the entered
        // text.
        popup.show();
    }

    /**
     * Like onPrint3Label but with the older label layout, passing the commodity text read from
     * edtCommodityTye to each label entry's print call.
     */
    private void onPrinter(){
        if (printerLabelModel == null) {
            Toast.makeText(ShipmentDetailActivity.this, "No label data", Toast.LENGTH_SHORT).show();
            return;
        }
        dialogProgress.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!isSending) {
                    for (int i = 0; i < printerLabelModel.getPayload().getData().getData().size(); i++) {
                        YTprintLable ytPrint = new YTprintLable();
                        ytPrint.printer_older(ShipmentDetailActivity.this, printPP_cpcl, printerLabelModel, i, loginModel,edtCommodityTye.getText().toString());
                        isSending = false;

                    }

                }
                dialogProgress.dismiss();
            }
        }).start();
    }
}
