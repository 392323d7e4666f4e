package com.evvonor.evvonor_system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvonor.evvonor_system.View.Activity.Booking.ScannerUserActivity;
import com.evvonor.evvonor_system.View.Activity.CheckPointActivity;
import com.evvonor.evvonor_system.View.Activity.ScannerActivity;
import com.evvonor.evvonor_system.View.Activity.Shipment.ScanTrackingActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 35: the scanning screens. The camera is the device: a scan is delivered to the screen's
 * own ZXing result handler.
 */
public class ScanTest extends AppTest {

    @Before
    public void allowCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @Test
    public void job35_scannedTextReachesTheCaller() {
        // ScanTrackingActivity: the shipment list searches what was scanned
        Activity list = openTile(signIn("admin", "123456"), "Shipment list");
        waitUntil(() -> text(list, R.id.txtCount).equals("3 of 3"));
        click(list, R.id.imgScan);
        Intent toScan = nextStarted(list);
        ScanTrackingActivity scan = open(toScan);
        scan.handleResult(scanned("EV20000002"));
        returnResult(list, toScan, scan);
        assertEquals("EV20000002", text(list, R.id.edtTracking));
        click(list, R.id.rclSearch);
        waitUntil(() -> text(list, R.id.txtCount).equals("1 of 1"));

        // ScannerActivity (the older checkpoint flow): each code scanned is listed once
        Activity checkpoint = start(CheckPointActivity.class, new Intent());
        click(checkpoint, R.id.ln_pickUp);
        ScannerActivity scanner = open(nextStarted(checkpoint));
        scanner.handleResult(scanned("EV20000001"));
        scanner.handleResult(scanned("LT1002"));
        scanner.handleResult(scanned("EV20000001"));
        RecyclerView codes = scanner.findViewById(R.id.rcl_listScanBarcode);
        assertEquals(2, codes.getAdapter().getItemCount());
        assertEquals("EV20000001", code(codes, 0));
        assertEquals("LT1002", code(codes, 1));

        // ScannerUserActivity: the booking screen starts it without asking for a result, so
        // scanning just goes on
        ScannerUserActivity user = start(ScannerUserActivity.class, new Intent());
        user.handleResult(scanned("100002"));
        assertFalse(user.isFinishing());
        assertNull(shadowOf(user).getResultIntent());
    }

    @Test
    public void scanMistakes() {
        // an empty scan is not handed back; the scanner keeps scanning
        ScanTrackingActivity scan = start(ScanTrackingActivity.class, new Intent().putExtra("check", 1));
        scan.handleResult(scanned(""));
        assertFalse(scan.isFinishing());

        // a number the server does not know finds nothing
        Activity list = openTile(signIn("admin", "123456"), "Shipment list");
        click(list, R.id.imgScan);
        Intent toScan = nextStarted(list);
        ScanTrackingActivity again = open(toScan);
        again.handleResult(scanned("EV99999999"));
        returnResult(list, toScan, again);
        click(list, R.id.rclSearch);
        waitUntil(() -> text(list, R.id.txtCount).equals("0 of 0"));
    }

    // ---- steps ----

    private static Result scanned(String text) {
        return new Result(text, null, null, BarcodeFormat.CODE_128);
    }

    private static String code(RecyclerView list, int row) {
        list.scrollToPosition(row);
        waitUntil(() -> list.findViewHolderForAdapterPosition(row) != null);
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.txt_barCode)).getText().toString();
    }
}
