/*
 * Shows the label screen for one shipment in the warehouse flow: it loads label rows for the
 * shipment id passed in the intent, lets the user connect a Bluetooth label printer, and prints
 * one label per row. Two printer links exist side by side: a Printer object connected from the
 * DeviceList picker result, which onPrint uses through YTprintLable, and a bound PosprinterService
 * whose binder connects to an address picked in an in-app device list and can send TSC command
 * lists. Either link sets isConnected, which gates the commodity dialog; that dialog's OK button
 * runs onPrint with the commodity code typed or scanned into it. Label data arrives asynchronously
 * into printerLabelModel, so printing before the response only shows a notice. Home and Back both
 * finish with RESULT_OK.
 */
package com.evvonor.evvonor_system.View.Activity.WarehouseOperation;

import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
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

import com.qr.printer.Printer;
import com.evvonor.evvonor_system.API.ApiAccess;
import com.evvonor.evvonor_system.API.ParamsModel.ParamsGetCurrency;
import com.evvonor.evvonor_system.API.ParamsModel.ParamsListShipment;
import com.evvonor.evvonor_system.Custom.AppUtil;
import com.evvonor.evvonor_system.Custom.StaticData;
import com.evvonor.evvonor_system.Interface.OnResponse;
import com.evvonor.evvonor_system.Local.PrepareData;
import com.evvonor.evvonor_system.Local.Token;
import com.evvonor.evvonor_system.Model.Authentication.LoginModel;
import com.evvonor.evvonor_system.Model.PrinterLabel.PrinterLabelModel;
import com.evvonor.evvonor_system.Printer.DeviceList;
import com.evvonor.evvonor_system.Printer.YTprintLable;
import com.evvonor.evvonor_system.R;
import com.evvonor.evvonor_system.View.Activity.BaseActivity;
import com.evvonor.evvonor_system.View.Activity.Shipment.ScanTrackingActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import net.posprinter.posprinterface.IMyBinder;
import net.posprinter.posprinterface.ProcessData;
import net.posprinter.posprinterface.UiExecute;
import net.posprinter.service.PosprinterService;
import net.posprinter.utils.BitmapToByteData;
import net.posprinter.utils.DataForSendToPrinterTSC;

public class WarehouseFinishActivity extends BaseActivity implements View.OnClickListener {
    private Button btnPrinter, btnCancel, btnOk, btnHome;
    private ListView lv1;
    private Dialog build;
    private AlertDialog.Builder builder;
    private ImageView imgFunction, imgScan;
    private TextView txtTitle;
    private LinearLayout lnShowConnectBluetooth;
    private TextView txtBluetoothConnection;
    private Button btn_scan;
    private AlertDialog dialog;
    private ArrayAdapter<String> adapter1;
    private ArrayAdapter<String> adapter2;
    private BluetoothAdapter blueadapter;
    private View dialogView;
    private LinearLayout ll1;
    private ListView lv2;
    private Printer printPP_cpcl;
    /**
     * Set in conn.onServiceConnected and used by sendble and Printer; being static it is shared by
     * every instance of this activity, and it stays null until the service connects.
     */
    public static IMyBinder binder;
    private String mac;
    /**
     * Request code for the enable prompt in initEvent; onActivityResult has no branch for it,
     * while the plain code 1 is the enable request that leads on to sendble.
     */
    private static final int REQUEST_ENABLE_BT = 1234;
    /**
     * Request code for the DeviceList picker; its result connects printPP_cpcl in
     * onActivityResult.
     */
    private static final int REQUEST_CONNECT_DEVICE = 123;
    private ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.e("string ---", "Disconnect");
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Stored first because sendble and Printer call through it.
            binder = (IMyBinder) service;
            // When Bluetooth is off, the prompt uses request code 1, and its RESULT_OK in
            // onActivityResult calls sendble, so connecting resumes once the user agrees.
            if (!blueadapter.isEnabled()) {
                // Start the bluetooth on the device
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBtIntent, 1);
            } else {
                // sendble acts only when txtAddress holds an address picked from the device list
                // dialog.
                if (isConnect == false) {
                    //连接蓝牙
                    sendble();
                }

            }
        }
    };
    /**
     * Tracks the service binder's port link only; set and cleared in the sendble callbacks and
     * checked by Printer.
     */
    private boolean isConnect = false;
    /**
     * Handles discovery broadcasts and fills deviceList_found.
     */
    private DeviceReceiver myDevice = new DeviceReceiver();
    /**
     * Entries are "name\naddress"; the list click handlers take the address as the last 17
     * characters, so this format must be kept.
     */
    private ArrayList<String> deviceList_bonded = new ArrayList<>();
    private ArrayList<String> deviceList_found = new ArrayList<>();
    /**
     * Address picked in the device list dialog; sendble connects to it.
     */
    private String txtAddress = "";
    private View v;
    private EditText edtCommodityTye;
    private Dialog popup;
    /**
     * Read once when the activity is built; labels print the username from it.
     */
    private LoginModel loginModel = PrepareData.loginModel(StaticData.DataLogin);
    private boolean isFress = true;
    private PrinterLabelModel printerLabelModel;
    /**
     * True once either link is up, after sendble succeeds or printPP_cpcl.connect returns true;
     * the print button and sticker option check it before opening the commodity dialog.
     */
    private boolean isConnected = false;
    private BluetoothAdapter mBluetoothAdapter = null;
    /**
     * Name and address from the DeviceList result, passed to onConnectBluetooth.
     */
    private String address = "";
    private String name = "";
    private boolean isSending = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warehouse_finish);
        // initUI must run first: it finds btnPrinter and btnHome, creates the loading dialog and
        // starts the shipment request, and initEvent then wires listeners onto those views.
        initUI();
        initEvent();
    }

    private void initUI() {
        btnPrinter = (Button) findViewById(R.id.btnPrinter);
        btnHome = (Button) findViewById(R.id.btnHome);
        lnShowConnectBluetooth = (LinearLayout) findViewById(R.id.lnShowConnectBluetooth);
        txtBluetoothConnection = (TextView) findViewById(R.id.txtBluetoothConnection);
        Log.e("string ----", "Printer" + txtAddress);
        blueadapter = BluetoothAdapter.getDefaultAdapter();
        // Loading dialog shown by getShipmentDetail and dismissed in onResponses.
        build = AppUtil.showAlert(this);
        // The request starts here, so label data may arrive before or after a printer is
        // connected.
        getShipmentDetail();
    }

    private void initEvent() {
        // The dialog view is inflated once and reused by popup, so the text in edtCommodityTye
        // stays from one print to the next until changed.
        v = LayoutInflater.from(this).inflate(R.layout.dialog_other_commodity, null);
        builder = new AlertDialog.Builder(this);
        btnCancel = (Button) v.findViewById(R.id.btnCancel);
        btnOk = (Button) v.findViewById(R.id.btnOk);
        btnOk = (Button) v.findViewById(R.id.btnOk);
        edtCommodityTye = (EditText) v.findViewById(R.id.edtCommodityType);
        imgScan = (ImageView) v.findViewById(R.id.imgScan);
        builder.setView(v);
        popup = builder.create();
        txtTitle = (TextView) findViewById(R.id.txtTitle);
        imgFunction = (ImageView) findViewById(R.id.imgFunction);
        txtTitle.setText(getResources().getString(R.string.shipment_detail));
        imgFunction.setVisibility(View.VISIBLE);
        imgFunction.setImageDrawable(getResources().getDrawable(R.drawable.ic_bluetooth_printer));
        imgFunction.setOnClickListener(this);
        btnPrinter.setOnClickListener(this);
        btnOk.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnHome.setOnClickListener(this);
        imgScan.setOnClickListener(this);
        // Created before any click can reach onConnectBluetooth or onPrint, both of which use it.
        printPP_cpcl = new Printer();
        // Binding is asynchronous; binder stays null until conn.onServiceConnected runs.
        bindService(new Intent(this, PosprinterService.class), conn, BIND_AUTO_CREATE);
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Requires a device with a Bluetooth adapter, since getDefaultAdapter returns null
        // otherwise.
        if (!mBluetoothAdapter.isEnabled()) {
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The sticker option and the print button behave the same: the commodity dialog opens
            // only when a printer is connected.
            case R.id.lnPrinterSticker:
                if (isConnected) {
                    popup.show();
                } else {
                    Toast.makeText(this, "Please connect bluetooth", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btnPrinter:
                if (isConnected) {
                    popup.show();
                } else {
                    Toast.makeText(this, "Please connect bluetooth", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btnHome:
                // Home and Back both return RESULT_OK, so the caller handles either exit the same
                // way.
                setResult(RESULT_OK, new Intent());
                finish();
                break;
            case R.id.btnOk:
                // onPrint runs before dismiss and reads edtCommodityTye while it still holds the
                // entered code.
                onPrint();
                popup.dismiss();
                break;
            case R.id.btnCancel:
                popup.dismiss();
                break;
            case R.id.imgFunction:
                // The picked device comes back in onActivityResult under REQUEST_CONNECT_DEVICE
                // and is connected through printPP_cpcl.
                Intent ServerIntent = new Intent(this, DeviceList.class);
                startActivityForResult(ServerIntent, REQUEST_CONNECT_DEVICE);
                break;
            case R.id.imgScan:
                AppUtil.hideKeyboard(this);
                // The scanner gets check=1; its result under request code 2 fills edtCommodityTye
                // from the data extra.
                startActivityForResult(new Intent(this, ScanTrackingActivity.class).putExtra("check", 1), 2);
                break;
        }
    }

    /**
     * Sends one TSC job per label row through the service binder, building each job's commands in
     * processDataBeforeSend when the binder asks for them. Only printer value 2 draws the label
     * layout; any other value sends the setup commands and print(1) alone. Each job reports
     * through its own toast, so three rows give three toasts.
     */
    private void Printer(final int printer) {
        if (isConnect) {
            for (int k = 0; k < printerLabelModel.getPayload().getData().getData().size(); k++) {
                // Anonymous classes can capture only effectively final locals, and k changes each
                // pass, so the index is copied.
                final int finalK = k;
                binder.writeDataByYouself(
                        new UiExecute() {
                            @Override
                            public void onsucess() {
                                Toast.makeText(WarehouseFinishActivity.this, "Send success", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onfailed() {
                                Toast.makeText(WarehouseFinishActivity.this, "Send failed", Toast.LENGTH_SHORT).show();
                            }
                        },
                        new ProcessData() {
                            @Override
                            public List<byte[]> processDataBeforeSend() {
                                List<byte[]> list = new ArrayList<byte[]>();
                                // Set on the command builder before any command in this list is
                                // created.
                                DataForSendToPrinterTSC.setCharsetName("gbk");
                                //设置标签尺寸
                                list.add(DataForSendToPrinterTSC.sizeBymm(50 * 10, 1500));
                                //设置缝隙
                                list.add(DataForSendToPrinterTSC.gapBymm(2, 0));
                                //清除打印缓冲区
                                list.add(DataForSendToPrinterTSC.cls());
                                if (printer == 2) {
                                    // Bars are drawn across the label width, and the sections
                                    // below stack by their y values: route line, tracking codes,
                                    // local tracking code, delivery node and customer, weight and
                                    // size, page and remark, commodity code, then user and time.
                                    list.add(DataForSendToPrinterTSC.bar(0, 70, 570, 4));
                                    // Route line: with no receiver country, the sender country is
                                    // printed with an empty receiver part. When the two countries
                                    // differ or the sender country is missing, the country pair is
                                    // printed. When they are equal, the province pair is printed
                                    // instead. Missing provinces become empty strings, so the line
                                    // is never blank because of " - ".
                                    if (printerLabelModel.getPayload().getData().getData().get(finalK).getReceiver_country() == null) {
                                        list.add(DataForSendToPrinterTSC.bitmap(70, 30, 0, textAsBitmap((printerLabelModel.getPayload().getData().getData().get(finalK).getSender_country() == null ? "" : printerLabelModel.getPayload().getData().getData().get(finalK).getSender_country().getCountry_title()).toUpperCase() + " - " + (printerLabelModel.getPayload().getData().getData().get(finalK).getReceiver_country() == null ? "" : printerLabelModel.getPayload().getData().getData().get(finalK).getReceiver_country().getCountry_title()).toUpperCase(), 30), BitmapToByteData.BmpType.Threshold, 640, 12000));
                                    } else {
                                        if (printerLabelModel.getPayload().getData().getData().get(finalK).getSender_country() == null || !printerLabelModel.getPayload().getData().getData().get(finalK).getReceiver_country().getCountry_title().equals(printerLabelModel.getPayload().getData().getData().get(finalK).getSender_country().getCountry_title())) {
                                            list.add(DataForSendToPrinterTSC.bitmap(70, 30, 0, textAsBitmap((printerLabelModel.getPayload().getData().getData().get(finalK).getSender_country() == null ? "" : printerLabelModel.getPayload().getData().getData().get(finalK).getSender_country().getCountry_title()).toUpperCase() + " - " + (printerLabelModel.getPayload().getData().getData().get(finalK).getReceiver_country() == null ? "" : printerLabelModel.getPayload().getData().getData().get(finalK).getReceiver_country().getCountry_title()).toUpperCase(), 30), BitmapToByteData.BmpType.Threshold, 640, 12000));
                                        } else {
                                            list.add(DataForSendToPrinterTSC.bitmap(70, 30, 0, textAsBitmap((printerLabelModel.getPayload().getData().getData().get(finalK).getSender_province() == null ? "" : printerLabelModel.getPayload().getData().getData().get(finalK).getSender_province().getProvince_title()).toUpperCase() + " - " + (printerLabelModel.getPayload().getData().getData().get(finalK).getReceiver_province() == null ? "" : printerLabelModel.getPayload().getData().getData().get(finalK).getReceiver_province().getProvince_title()).toUpperCase(), 30), BitmapToByteData.BmpType.Threshold, 640, 12000));
                                        }
                                    }
                                    // The shipment tracking number is printed twice, as a Code 128
                                    // barcode on the left and as a QR code on the right.
                                    list.add(DataForSendToPrinterTSC.barCode(10, 80, "128", 80, 2, 0, 3, 3,
                                            printerLabelModel.getPayload().getData().getData().get(finalK).getShipment_tracking_number()));
                                    list.add(DataForSendToPrinterTSC.qrCode(480, 80, "L", 4, "A", 0,
                                            "M2", "S7", printerLabelModel.getPayload().getData().getData().get(finalK).getShipment_tracking_number() + ""));
                                    list.add(DataForSendToPrinterTSC.bar(0, 190, 570, 4));
                                    // Without a local tracking number this band stays empty
                                    // between its two bars.
                                    if (printerLabelModel.getPayload().getData().getData().get(finalK).getLocal_tracking_number() != null) {
                                        list.add(DataForSendToPrinterTSC.barCode(10, 200, "128", 80, 2, 0, 2, 2, printerLabelModel.getPayload().getData().getData().get(finalK).getLocal_tracking_number()));
                                    }
                                    list.add(DataForSendToPrinterTSC.bar(0, 310, 570, 4));
                                    // A null field becomes " " because textAsBitmap needs non-null
                                    // text; the single space gives a blank bitmap.
                                    list.add(DataForSendToPrinterTSC.bitmap(20, 330, 0, textAsBitmap(printerLabelModel.getPayload().getData().getData().get(finalK).getDelivery_node() == null ? " " : printerLabelModel.getPayload().getData().getData().get(finalK).getDelivery_node(), 25), BitmapToByteData.BmpType.Threshold, 640, 12000));
                                    // The customer account number is printed as a barcode, so
                                    // getCustomer must not be null here.
                                    list.add(DataForSendToPrinterTSC.barCode(10, 380, "128", 80, 2, 0, 2, 2,
                                            printerLabelModel.getPayload().getData().getData().get(finalK).getCustomer().getAccount_number()));
                                    list.add(DataForSendToPrinterTSC.bar(0, 370, 570, 4));
                                    list.add(DataForSendToPrinterTSC.bitmap(270, 380, 0, textAsBitmap(printerLabelModel.getPayload().getData().getData().get(finalK).getCustomer().getCustomer_reference_remark(), 20), BitmapToByteData.BmpType.Threshold, 640, 12000));
                                    list.add(DataForSendToPrinterTSC.bitmap(270, 410, 0, textAsBitmap(printerLabelModel.getPayload().getData().getData().get(finalK).getCustomer().getContact_phone() == null ? " " : printerLabelModel.getPayload().getData().getData().get(finalK).getDrop_branch().getBranch_code(), 20), BitmapToByteData.BmpType.Threshold, 640, 12000));
                                    // Drop branch code, or a blank when there is no drop branch.
                                    list.add(DataForSendToPrinterTSC.bitmap(270, 440, 0, textAsBitmap(printerLabelModel.getPayload().getData().getData().get(finalK).getDrop_branch() == null ? " " : printerLabelModel.getPayload().getData().getData().get(finalK).getDrop_branch().getBranch_code(), 20), BitmapToByteData.BmpType.Threshold, 640, 12000));
                                    list.add(DataForSendToPrinterTSC.bar(0, 490, 570, 4));
                                    // The weight is joined as it is, so a value of 2.5 prints "2.5
                                    // kg".
                                    list.add(DataForSendToPrinterTSC.bitmap(15, 500, 0, textAsBitmap(printerLabelModel.getPayload().getData().getData().get(finalK).getActual_weight() + " kg", 20), BitmapToByteData.BmpType.Threshold, 640, 12000));
                                    // The size block prints only when length × width × height is
                                    // positive: 10, 20 and 30 give 6000 and print "10x20x30 =
                                    // <dimension weight> kg" plus the m3 value, while any zero
                                    // dimension gives 0 and leaves the block empty.
                                    if (printerLabelModel.getPayload().getData().getData().get(finalK).getDimension_length() * printerLabelModel.getPayload().getData().getData().get(finalK).getDimension_width() * printerLabelModel.getPayload().getData().getData().get(finalK).getDimension_hight() > 0) {
                                        list.add(DataForSendToPrinterTSC.bitmap(120, 500, 0, textAsBitmap(printerLabelModel.getPayload().getData().getData().get(finalK).getDimension_length() + "x" + printerLabelModel.getPayload().getData().getData().get(finalK).getDimension_width() + "x" + printerLabelModel.getPayload().getData().getData().get(finalK).getDimension_hight() + " = " + printerLabelModel.getPayload().getData().getData().get(finalK).getDimension_weight() + " kg", 18), BitmapToByteData.BmpType.Threshold, 640, 12000));
                                        list.add(DataForSendToPrinterTSC.bitmap(470, 500, 0, textAsBitmap(printerLabelModel.getPayload().getData().getData().get(finalK).getDimension_cbm_m3() + " m3", 20), BitmapToByteData.BmpType.Threshold, 640, 12000));
                                    }
                                    list.add(DataForSendToPrinterTSC.bar(0, 530, 570, 4));
                                    // Vertical bars split the weight row into weight, dimension
                                    // and volume columns; the bar at x 110 also runs down through
                                    // the page row, the one at x 420 stops after the weight row.
                                    list.add(DataForSendToPrinterTSC.bar(110, 490, 4, 80));
                                    list.add(DataForSendToPrinterTSC.bar(420, 490, 4, 40));
                                    list.add(DataForSendToPrinterTSC.bar(0, 570, 570, 4));

                                    // The first row always prints "1/1"; later rows print their
                                    // page_name.
                                    list.add(DataForSendToPrinterTSC.bitmap(40, 540, 0, textAsBitmap(finalK == 0 ? "1/1" : printerLabelModel.getPayload().getData().getData().get(finalK).getPage_name() + "", 22), BitmapToByteData.BmpType.Threshold, 640, 12000));
                                    list.add(DataForSendToPrinterTSC.bitmap(120, 540, 0, textAsBitmap(printerLabelModel.getPayload().getData().getData().get(finalK).getCommodity_remark(), 22), BitmapToByteData.BmpType.Threshold, 640, 12000));
                                    list.add(DataForSendToPrinterTSC.bar(0, 710, 580, 4));
                                    // The operator's username from the login data, with the
                                    // current time on the right.
                                    list.add(DataForSendToPrinterTSC.bitmap(20, 720, 0, textAsBitmap(loginModel.getPayload().getData().getUser().getUsername() + "", 18), BitmapToByteData.BmpType.Threshold, 640, 12000));
                                    list.add(DataForSendToPrinterTSC.bitmap(400, 720, 0, textAsBitmap(AppUtil.getTime() + "", 18), BitmapToByteData.BmpType.Threshold, 640, 12000));

                                    // The commodity code is optional; when it is empty, the area
                                    // between the page row and the user row stays blank.
                                    if (!edtCommodityTye.getText().toString().isEmpty()) {
                                        list.add(DataForSendToPrinterTSC.barCode(10, 580, "128", 80, 0, 0, 2, 2, edtCommodityTye.getText().toString()));
                                        list.add(DataForSendToPrinterTSC.bitmap(20, 660, 0, textAsBitmap(edtCommodityTye.getText().toString(), 35), BitmapToByteData.BmpType.Threshold, 640, 12000));
                                    }
                                }
                                // print(1) ends every job, including jobs with a printer value
                                // other than 2.
                                list.add(DataForSendToPrinterTSC.print(1));
                                return list;
                            }
                        });
            }
        } else {
            // Reached whenever the service link is down, even if printPP_cpcl is connected.
            Toast.makeText(this, "You not connect printer", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the in-app device list, first asking to enable Bluetooth under request code 1, whose
     * result leads on to sendble instead of the list.
     */
    protected void setbluetooth() {
        blueadapter = BluetoothAdapter.getDefaultAdapter();
        if (!blueadapter.isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, 1);
        } else showblueboothlist();
    }

    /**
     * Discovery starts only if it is not already running, so a running scan is not restarted;
     * found devices reach deviceList_found through DeviceReceiver.
     */
    private void showblueboothlist() {
        if (blueadapter.isDiscovering()) {

        } else {
            blueadapter.startDiscovery();
        }
        //ListView数据来源于ArrayAdapter
        dialogView = LayoutInflater.from(this).inflate(R.layout.printer_list, null);
        // Both adapters wrap the same list objects that findAvalibleDevice and DeviceReceiver
        // change, so notifyDataSetChanged is enough to refresh the views.
        adapter1 = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, deviceList_bonded);
        lv1 = (ListView) dialogView.findViewById(R.id.listView1);
        btn_scan = (Button) dialogView.findViewById(R.id.btn_scan);
        ll1 = (LinearLayout) dialogView.findViewById(R.id.ll1);
        lv2 = (ListView) dialogView.findViewById(R.id.listView2);
        adapter2 = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, deviceList_found);
        lv1.setAdapter(adapter1);
        lv2.setAdapter(adapter2);
        dialog = new AlertDialog.Builder(this).
                setTitle("BLE").setView(dialogView).create();
        // The dialog is shown before listeners are set and before findAvalibleDevice fills lv1 in
        // place.
        dialog.show();
        setlistener();
        findAvalibleDevice();
    }

    private void setlistener() {
        btn_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only reveals the found-devices section ll1; discovery was already started in
                // showblueboothlist.
                ll1.setVisibility(View.VISIBLE);
            }
        });
        lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                try {
                    // Discovery is cancelled before connecting, since an active Bluetooth scan
                    // slows connections.
                    if (blueadapter != null && blueadapter.isDiscovering()) {
                        blueadapter.cancelDiscovery();
                    }
                    // position indexes deviceList_bonded directly because adapter1 wraps that same
                    // list.
                    String str = deviceList_bonded.get(position);
                    // For an 8-character name the entry is 26 characters long: the address is
                    // substring(9) and the name is characters 0 to 7, skipping the newline.
                    String add = str.substring(str.length() - 17);
                    String name = str.substring(0, (str.length() - 18));
                    mac = add;
                    dialog.cancel();
                    txtAddress = mac;
                    // Only a bonded device from lv1 connects right away, and only when the service
                    // link is not already up.
                    if (isConnect == false) {
                        sendble();
                    }
                } catch (Exception e) {

                    e.printStackTrace();

                }
            }
        });
        lv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                try {
                    if (blueadapter != null && blueadapter.isDiscovering()) {
                        blueadapter.cancelDiscovery();
                    }
                    String str = deviceList_found.get(position);
                    String add = str.substring(str.length() - 17);
                    String name = str.substring(0, (str.length() - 18));
                    // The address is stored in mac and txtAddress for a later sendble, but no
                    // connection starts from this list.
                    mac = add;
                    dialog.cancel();
                    txtAddress = mac;
                    Log.i("TAG", "mac=" + mac);

                } catch (Exception e) {

                    e.printStackTrace();

                }
            }
        });
    }

    // 清空已配对蓝牙设备列表并重新填充
    private void findAvalibleDevice() {

        // 获取已配对蓝牙设备
        Set<BluetoothDevice> device = blueadapter.getBondedDevices();

        // Cleared first so that opening the list again does not duplicate entries.
        deviceList_bonded.clear();
        if (blueadapter != null && blueadapter.isDiscovering()) {
            adapter1.notifyDataSetChanged();
        }
        if (device.size() > 0) { // 存在已经配对过的蓝牙设备

            for (Iterator<BluetoothDevice> it = device.iterator(); it.hasNext(); ) {
                BluetoothDevice btd = it.next();
                // Same "name\naddress" format that the click handlers parse.
                deviceList_bonded.add(btd.getName() + '\n' + btd.getAddress());

                adapter1.notifyDataSetChanged();

            }
        } else { // 不存在已经配对过的蓝牙设备
            deviceList_bonded.add("No can be matched to use bluetooth");

            adapter1.notifyDataSetChanged();

        }

    }

    /**
     * Renders one line of bold black text on a white bitmap sized tightly to the text, for sending
     * as a printer bitmap. The text must be non-null. Empty text gives a bitmap 1 px wide.
     */
    public Bitmap textAsBitmap(String text, float textSize) {
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.LEFT);
        float baseline = -paint.ascent(); // ascent() is negative
        int width = Math.max(1, (int) (paint.measureText(text) + 0.5f)); // round
        // Height is ascent plus descent, rounded, so the bitmap fits exactly one line with no
        // extra spacing.
        int height = (int) (baseline + paint.descent() + 0.5f);
        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        // A new ARGB_8888 bitmap starts fully transparent, so the white fill gives the background
        // a defined colour before the text is drawn.
        canvas.drawColor(Color.WHITE);
        // Drawn at x 0 with the baseline at -ascent, so the tallest glyphs reach the top edge.
        canvas.drawText(text, 0, baseline, paint);
        return image;
    }

    /**
     * Collects devices found by discovery that are not yet bonded, so the found list does not
     * repeat the bonded list; a given entry string is added only once because of the contains
     * check.
     */
    private class DeviceReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice device = intent
                        .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (device.getBondState() != BluetoothDevice.BOND_BONDED) {
                    if (!deviceList_found.contains(device.getName() + '\n'
                            + device.getAddress())) {
                        deviceList_found.add(device.getName() + '\n'
                                + device.getAddress());
                        try {
                            // The refresh is guarded because adapter2 exists only after
                            // showblueboothlist has run.
                            adapter2.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {

            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the enable prompt from conn or setbluetooth; once Bluetooth is on,
        // sendble connects the picked address.
        if (resultCode == RESULT_OK && requestCode == 1) {
            sendble();
        } else if (requestCode == REQUEST_CONNECT_DEVICE && resultCode == RESULT_OK) {
            // Any existing printPP_cpcl link is closed before switching to the new device.
            if (isConnected & printPP_cpcl != null) {
                printPP_cpcl.disconnect();
                isConnected = false;
            }
            // The picker returns name and address in one string; the address is its last 17
            // characters and the name is everything before them.
            String mac_address = data.getExtras().getString(DeviceList.EXTRA_DEVICE_ADDRESS);
            address = mac_address.substring(mac_address.length() - 17);
            name = mac_address.substring(0, mac_address.length() - 17);
            Log.e("string -----", name + " , " + address);
            // After the disconnect above isConnected is false, so the chosen device is connected.
            if (!isConnected) {
                onConnectBluetooth(name, address);
            }
        } else if (resultCode == RESULT_OK && requestCode == 2) {
            // The scanned text replaces the commodity code in the dialog.
            edtCommodityTye.setText(data.getStringExtra("data"));
        }
    }

    /**
     * printPP_cpcl.connect returns its result directly, so the attempt finishes on the UI thread
     * before the banner changes. On success the name and address are saved in Token, isConnected
     * is set and the banner shows the address; on failure only isConnected is cleared, with no
     * message.
     */
    private void onConnectBluetooth(String name, String address) {
        if (isConnected & printPP_cpcl != null) {
            printPP_cpcl.disconnect();
            isConnected = false;
        }
        boolean result = printPP_cpcl.connect(name, address);
        if (result) {
            Token.getInstance(this).setBluetooth(name);
            Token.getInstance(this).setBluetoothAddress(address);
            isConnected = true;
            Toast.makeText(this, "Bluetooth connection", Toast.LENGTH_SHORT).show();
            lnShowConnectBluetooth.setVisibility(View.VISIBLE);
            txtBluetoothConnection.setText(address);
        } else {
            isConnected = false;
        }
    }

    /**
     * Connects the service binder to txtAddress and does nothing when no address was picked. On
     * success it starts listening for printer data, whose failure callback marks the link down
     * again, then saves the address in Token, shows it in the banner and sets both isConnect and
     * isConnected, so Printer and the print button accept it.
     */
    public void sendble() {
        if (!txtAddress.isEmpty()) {
            binder.connectBtPort(txtAddress, new UiExecute() {
                @Override
                public void onsucess() {
                    isConnect = true;
                    //连接成功接收打印机的指令
                    binder.acceptdatafromprinter(new UiExecute() {
                        @Override
                        public void onsucess() {

                        }

                        @Override
                        public void onfailed() {
                            isConnect = false;
                            Toast.makeText(WarehouseFinishActivity.this, "Failed", Toast.LENGTH_SHORT).show();
                        }
                    });
                    Token.getInstance(WarehouseFinishActivity.this).setBluetoothAddress(txtAddress);
                    lnShowConnectBluetooth.setVisibility(View.VISIBLE);
                    txtBluetoothConnection.setText(txtAddress);
                    isConnected = true;
                    Toast.makeText(WarehouseFinishActivity.this, "Connect printer success", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onfailed() {
                    isConnect = false;
                    Toast.makeText(WarehouseFinishActivity.this, "Failed", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Prints one label per row in printerLabelModel through printPP_cpcl, handing a new
     * YTprintLable the row index, the login data and the current commodity code text each time.
     */
    private void onPrint() {
        if (printerLabelModel == null) {
            Toast.makeText(this, "No label data", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!isSending) {
            Log.e("string ----", "" + printerLabelModel.getPayload().getData().getData().size() + "" + isConnected);
            for (int k = 0; k < printerLabelModel.getPayload().getData().getData().size(); k++) {
                YTprintLable ytPrintLable = new YTprintLable();
                ytPrintLable.printer_older(this, printPP_cpcl, printerLabelModel, k, loginModel, edtCommodityTye.getText().toString());
                isSending = false;
            }

        }
    }

    /**
     * Requests labels for the single shipment id passed in the intent; a missing extra gives id 0.
     * Print status 1 and a page size of 1000 are sent, with current_branch_id taken from the
     * branch type id of the login's home branch.
     */
    private void getShipmentDetail() {
        ParamsGetCurrency paramsShipment = new ParamsGetCurrency();
        paramsShipment.setShipment_id(getIntent().getIntExtra("shipment_id", 0));
        LoginModel loginModel = PrepareData.loginModel(StaticData.DataLogin);
        ParamsListShipment paramsListShipment = new ParamsListShipment();
        paramsListShipment.setPrint_status(1);
        paramsListShipment.setPaginate(1000);
        ArrayList<Integer> listId = new ArrayList<>();
        listId.add(getIntent().getIntExtra("shipment_id", 0));
        paramsListShipment.setShipment_ids(listId);
        paramsListShipment.setCurrent_branch_id(loginModel.getPayload().getData().getHome_branch().getBranch_type().getBranch_type_id());
        // The loading dialog stays up until onResponses runs.
        build.show();
        ApiAccess.getInstance(this).getClAirDataService().getListingShipment(onResponses, paramsListShipment, 1);
    }

    /**
     * Only the success path sets printerLabelModel, so after a failed request onPrint keeps
     * showing "No label data".
     */
    private OnResponse onResponses = new OnResponse() {
        @Override
        public void onResponded(boolean isSuccess, String response) {
            // The loading dialog is dismissed on success and on failure. A failure shows the
            // response text in an alert.
            if (isSuccess) {
                build.dismiss();
                Log.e("string -----", "" + response);
                // The parsed response replaces any earlier label data.
                printerLabelModel = PrepareData.printerLabelModel(response);
            } else {
                build.dismiss();
                AppUtil.showAlert(WarehouseFinishActivity.this, "", "" + response);
            }
        }
    };

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // initEvent bound the printer service.
        unbindService(conn);
    }
}
