// Stand-in for the CPCL label printer SDK (com.qr.printer): a Bluetooth label printer. There is
// no device here: connect succeeds for a well-formed Bluetooth address, and while connected each
// page command is recorded as one text line in the public static list `recorded`
// ("PAGE w h", "TEXT x y text", "BARCODE x y content", "QRCODE x y content",
// "LINE x0 y0 x1 y1", "GRAPHIC x y w h", then "PRINT" when the page is printed), and the image of
// each GRAPHIC line in the same order in `graphics`, so a test can read the label.
package com.qr.printer;

import android.bluetooth.BluetoothAdapter;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Printer {
    public static final List<String> recorded = Collections.synchronizedList(new ArrayList<String>());
    public static final List<Bitmap> graphics = Collections.synchronizedList(new ArrayList<Bitmap>());

    private volatile boolean connected;

    public boolean connect(String name, String address) {
        connected = address != null && BluetoothAdapter.checkBluetoothAddress(address);
        return connected;
    }

    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    public void pageSetup(int width, int height) {
        record("PAGE " + width + " " + height);
    }

    /** The four style values after the text (size, rotation and so on) are not recorded. */
    public void drawText(int x, int y, String text, int size, int rotation, int style,
                         boolean reverse, boolean underline) {
        record("TEXT " + x + " " + y + " " + text);
    }

    public void drawBarCode(int x, int y, String content, int type, int rotation, int width, int height) {
        record("BARCODE " + x + " " + y + " " + content);
    }

    public void drawQrCode(int x, int y, String content, int p1, int p2, int p3) {
        record("QRCODE " + x + " " + y + " " + content);
    }

    public void drawLine(int lineWidth, int x0, int y0, int x1, int y1, boolean fullLine) {
        record("LINE " + x0 + " " + y0 + " " + x1 + " " + y1);
    }

    public void drawGraphic(int x, int y, int width, int height, Bitmap bitmap) {
        if (connected) {
            graphics.add(bitmap);
        }
        record("GRAPHIC " + x + " " + y + " " + width + " " + height);
    }

    public void print(int p1, int p2) {
        record("PRINT");
    }

    private void record(String line) {
        if (connected) {
            recorded.add(line);
        }
    }
}
