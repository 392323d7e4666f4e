// Stand-in for the label printer SDK (net.posprinter): the bound service that talks to the
// Bluetooth label printer. There is no device here: connecting to a well-formed Bluetooth
// address succeeds and records it, and every byte written is appended to the public static
// buffer `sent`, so a test can read the TSC commands of the label.
package net.posprinter.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import net.posprinter.posprinterface.IMyBinder;
import net.posprinter.posprinterface.ProcessData;
import net.posprinter.posprinterface.UiExecute;

import java.io.ByteArrayOutputStream;
import java.util.List;

public class PosprinterService extends Service {
    /** Every byte sent to the printer, in order. */
    public static final ByteArrayOutputStream sent = new ByteArrayOutputStream();
    /** The address of the printer last connected, or null. */
    public static volatile String connectedAddress;

    private final PrinterBinder binder = new PrinterBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public class PrinterBinder extends Binder implements IMyBinder {
        private boolean connected;

        @Override
        public void connectBtPort(String address, UiExecute uiExecute) {
            if (address != null && BluetoothAdapter.checkBluetoothAddress(address)) {
                connected = true;
                connectedAddress = address;
                uiExecute.onsucess();
            } else {
                connected = false;
                uiExecute.onfailed();
            }
        }

        @Override
        public void writeDataByYouself(UiExecute uiExecute, ProcessData processData) {
            if (!connected) {
                uiExecute.onfailed();
                return;
            }
            List<byte[]> data = processData.processDataBeforeSend();
            if (data == null) {
                uiExecute.onfailed();
                return;
            }
            synchronized (sent) {
                for (byte[] bytes : data) {
                    sent.write(bytes, 0, bytes.length);
                }
            }
            uiExecute.onsucess();
        }

        /** Nothing comes back from the stand-in printer; listening fails only without a connection. */
        @Override
        public void acceptdatafromprinter(UiExecute uiExecute) {
            if (connected) {
                uiExecute.onsucess();
            } else {
                uiExecute.onfailed();
            }
        }
    }
}
