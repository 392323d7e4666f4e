package com.evvonor.evvonor_system.Printer;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evvonor.evvonor_system.R;
import com.evvonor.evvonor_system.View.Activity.BaseActivity;

import java.util.ArrayList;

/**
 * Lists the paired Bluetooth devices to choose a printer. A pick returns RESULT_OK with
 * EXTRA_DEVICE_ADDRESS holding the device name followed by its 17-character address
 * ("P58AA:BB:CC:DD:EE:FF"); the callers cut the last 17 characters off as the address.
 */
public class DeviceList extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    public static final String EXTRA_DEVICE_ADDRESS = "device_address";

    private LinearLayout lnBack;
    private TextView txtTitle;
    private ListView lvPairedDevices;
    private ArrayList<String> deviceNames = new ArrayList<>();
    private ArrayList<BluetoothDevice> devices = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_list);
        initUI();
        initEvent();
    }

    private void initUI() {
        lnBack = findViewById(R.id.lnBack);
        txtTitle = findViewById(R.id.txtTitle);
        lvPairedDevices = findViewById(R.id.lvPairedDevices);
    }

    private void initEvent() {
        txtTitle.setText(getResources().getString(R.string.select_printer));
        lnBack.setOnClickListener(this);
        // Without a Bluetooth adapter there is nothing to list: the caller gets RESULT_CANCELED.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            finish();
            return;
        }
        for (BluetoothDevice device : bluetoothAdapter.getBondedDevices()) {
            devices.add(device);
            deviceNames.add(device.getName() + "\n" + device.getAddress());
        }
        if (devices.isEmpty()) {
            deviceNames.add(getResources().getString(R.string.no_paired_devices));
        }
        lvPairedDevices.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, deviceNames));
        lvPairedDevices.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lnBack:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The "no paired devices" row has no device behind it.
        if (position >= devices.size()) {
            return;
        }
        BluetoothDevice device = devices.get(position);
        Intent intent = new Intent();
        intent.putExtra(EXTRA_DEVICE_ADDRESS, device.getName() + device.getAddress());
        setResult(RESULT_OK, intent);
        finish();
    }
}
