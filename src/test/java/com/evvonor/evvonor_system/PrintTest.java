package com.evvonor.evvonor_system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import androidx.test.platform.app.InstrumentationRegistry;

import com.evvonor.evvonor_system.Custom.ControlApp;
import com.evvonor.evvonor_system.Custom.StaticData;
import com.evvonor.evvonor_system.Local.Token;
import com.evvonor.evvonor_system.Printer.DeviceList;
import com.evvonor.evvonor_system.Printer.XPrinterLabel;
import com.evvonor.evvonor_system.Printer.YTprintLable;
import com.evvonor.evvonor_system.View.Activity.Booking.DomesticBookingDetailActivity;
import com.evvonor.evvonor_system.View.Activity.MainControlActivity;
import com.evvonor.evvonor_system.View.Activity.WarehouseOperation.WarehouseFinishActivity;
import com.evvonor.evvonor_system.View.Activity.Shipment.ScanTrackingActivity;
import com.evvonor.evvonor_system.View.Activity.Shipment.ShipmentDetailActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.qr.printer.Printer;

import net.posprinter.service.PosprinterService;
import net.posprinter.utils.BitmapToByteData;
import net.posprinter.utils.DataForSendToPrinterTSC;

import backend.Backend;
import backend.ShipmentApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

/**
 * Job 34: labels printed from the booking summary, the shipment detail and the warehouse finish
 * screen, on the CPCL printer and the TSC label printer, picked through DeviceList. The label
 * printers render their texts as pictures, so the label is read by comparing each picture the
 * printer got with the text drawn the way the label draws it (real graphics, not Robolectric's
 * blank stand-in bitmaps).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrintTest extends AppTest {
    private static final String PRINTER = "00:11:22:33:44:55";
    /** A booking as DomesticPaymentActivity sends it, with no commodity remark. */
    private static final String BOOKING = "{\"customer_id\":2,\"shipment_service_id\":1,"
            + "\"shipping_method_id\":1,\"company_payment_method_id\":1,\"commodity_id\":3,\"commodity_remark\":\"\","
            + "\"sender_name\":\"Sokha Chan\",\"sender_phone\":\"012 345 678\",\"sender_address\":\"Street 360\","
            + "\"sender_country_id\":1,\"sender_province_id\":1,"
            + "\"receiver_name\":\"Vanna Keo\",\"receiver_phone\":\"015 888 999\",\"receiver_address\":\"Pub Street\","
            + "\"customer_reference_code\":\"PO-5521\",\"cod_value\":0,\"cod_value_currency_id\":1,\"declare_value\":20,\"declare_currency_id\":1,"
            + "\"receiver_country_id\":1,\"receiver_province_id\":2,\"actual_weight\":3,\"piece_amount\":2,\"drop_branch_id\":2}";

    /** The phone's paired printer "P58"; the label printer service that binding reaches. */
    @Before
    public void pairPrinter() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.CAMERA);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice printer = adapter.getRemoteDevice(PRINTER);
        shadowOf(printer).setName("P58");
        shadowOf(adapter).setBondedDevices(Collections.singleton(printer));
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), PosprinterService.class),
                Robolectric.setupService(PosprinterService.class).onBind(new Intent()));
        Printer.recorded.clear();
        Printer.graphics.clear();
        PosprinterService.sent.reset();
        PosprinterService.connectedAddress = null;
    }

    @After
    public void cpclPrinter() {
        ControlApp.controller_printer = 1;
    }

    @Test
    public void job34_bookingLabelOnBothPrinters() throws Exception {
        MainControlActivity main = signIn("admin", "123456");
        // the booking as DomesticPaymentActivity creates it and hands it to the summary, with no
        // commodity remark
        String created = post("api/application/shipment/operate", BOOKING);
        Intent toSummary = new Intent(main, DomesticBookingDetailActivity.class).putExtra("data", created);

        // CPCL: the first print asks for the printer; picking it prints a label per piece
        Activity summary = start(DomesticBookingDetailActivity.class, toSummary);
        waitUntil(() -> labelsLoaded(summary));
        assertEquals("EV20000004", text(summary, R.id.txtTrackingNumber));
        click(summary, R.id.btnPrinter);
        pickPrinter(summary);
        waitUntil(() -> count("PRINT") == 2);
        assertTrue(Printer.recorded.contains("BARCODE 20 200 EV20000004"));
        assertEquals(2, graphics(200, 320, YTprintLable.textAsBitmap(" Vanna Keo", 13)));
        assertEquals(1, graphics(350, 220, YTprintLable.textAsBitmap("1/2", 20)));
        assertEquals(1, graphics(350, 220, YTprintLable.textAsBitmap("2/2", 20)));

        // an address exactly two 270 px slices wide prints too
        String wide = "No. 12, Street 360, Sangkat Phsar Thmei, Khan Toul Kork, Phnom Penh 120801";
        assertEquals(540, YTprintLable.textAsBitmap(" " + wide, 15).getWidth());
        Printer.recorded.clear();
        Activity wideSummary = start(DomesticBookingDetailActivity.class, new Intent()
                .putExtra("data", post("api/application/shipment/operate", BOOKING.replace("Pub Street", wide))));
        waitUntil(() -> labelsLoaded(wideSummary));
        click(wideSummary, R.id.btnPrinter);
        pickPrinter(wideSummary);
        waitUntil(() -> count("PRINT") == 2);

        // the label printer chosen in printer setup (Profile tab): picked in the screen's own list
        main.<BottomNavigationView>findViewById(R.id.navigation).setSelectedItemId(R.id.menuCourierProfile);
        waitUntil(() -> main.findViewById(R.id.btnPrinter) != null);
        click(main, R.id.btnPrinter);
        Activity setup = open(nextStarted(main));
        assertTrue(((RadioButton) setup.findViewById(R.id.rbPrinterCpcl)).isChecked());
        click(setup, R.id.rbPrinterLabel);
        assertEquals(2, ControlApp.controller_printer);

        Activity summary2 = start(DomesticBookingDetailActivity.class, toSummary);
        waitUntil(() -> labelsLoaded(summary2));
        click(summary2, R.id.btnPrinter);
        pickFromScreenList(0);
        assertEquals(PRINTER, PosprinterService.connectedAddress);
        click(summary2, R.id.btnPrinter);
        waitUntil(() -> "Send success".equals(ShadowToast.getTextOfLatestToast()));
        byte[] label = PosprinterService.sent.toByteArray();
        assertTrue(tsc(label).contains("BARCODE 30,25,\"128\",50,1,0,2,2,\"EV20000004\""));
        assertTrue(contains(label, tscText(300, 125, "( Vanna Keo ) 015 888 999")));
        assertTrue(contains(label, tscText(400, 205, "កញ្ចប់ 1/2")));
        // the function icon opens this path's own list too
        click(summary2, R.id.imgFunction);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void job34_shipmentLabelAndSticker() {
        ShipmentApi.update(ShipmentApi.find(server, "EV20000001"), Backend.obj("customer_reference_code", "PO-3318"));
        MainControlActivity main = signIn("admin", "123456");
        type(main, R.id.edtTracking, "LT1001");
        click(main, R.id.imgSearch);
        Activity detail = open(nextStarted(main));
        waitUntil(() -> text(detail, R.id.txtTrackingNumber).equals("EV20000001") && labelsLoaded(detail));

        // three-part shipment label, one per piece
        click(detail, R.id.lnPrinterShipment);
        pickPrinter(detail);
        waitUntil(() -> count("PRINT") == 2);
        assertEquals(2, Collections.frequency(Printer.recorded, "BARCODE 20 200 EV20000001"));
        assertEquals(2, graphics(200, 320, YTprintLable.textAsBitmap(" Dara Mao", 13)));
        assertEquals(1, graphics(350, 220, YTprintLable.textAsBitmap("2/2", 20)));

        // sticker: the commodity code is asked for first and printed on each
        Printer.recorded.clear();
        Printer.graphics.clear();
        click(detail, R.id.lnPrinterSticker);
        AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(popup.isShowing());
        ((EditText) popup.findViewById(R.id.edtCommodityType)).setText("SHOES-42");
        popup.findViewById(R.id.btnOk).performClick();
        waitUntil(() -> count("PRINT") == 2);
        assertEquals(2, Collections.frequency(Printer.recorded, "BARCODE 20 570 SHOES-42"));
        assertEquals(2, Collections.frequency(Printer.recorded, "BARCODE 20 250 EV20000001"));
        assertEquals(1, graphics(40, 530, YTprintLable.textAsBitmap("1/2 ", 20)));

        // a scan from the popup pauses the screen, which drops the printer: OK picks it again,
        // the popup comes back with the scanned code, and OK prints
        Printer.recorded.clear();
        click(detail, R.id.lnPrinterSticker);
        popup.findViewById(R.id.imgScan).performClick();
        Intent toScan = nextStarted(detail);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(detail);
        ScanTrackingActivity scan = open(toScan);
        scan.handleResult(new Result("BAGS-9", null, null, BarcodeFormat.CODE_128));
        returnResult(detail, toScan, scan);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(detail);
        popup.findViewById(R.id.btnOk).performClick();
        pickPrinter(detail);
        assertTrue(popup.isShowing());
        popup.findViewById(R.id.btnOk).performClick();
        waitUntil(() -> count("PRINT") == 2);
        assertEquals(2, Collections.frequency(Printer.recorded, "BARCODE 20 570 BAGS-9"));

        // on the label printer, picked in the screen's own list: one label per piece
        ControlApp.controller_printer = 2;
        Activity detail2 = start(ShipmentDetailActivity.class, new Intent().putExtra("shipment_id", 1));
        waitUntil(() -> labelsLoaded(detail2));
        click(detail2, R.id.lnPrinterShipment);
        pickFromScreenList(0);
        click(detail2, R.id.lnPrinterShipment);
        String labels = tsc(PosprinterService.sent.toByteArray());
        assertEquals(2, labels.split("PRINT 1\r\n", -1).length - 1);
        assertTrue(contains(PosprinterService.sent.toByteArray(), tscText(300, 125, "( Dara Mao ) 017 222 333")));
        assertTrue(contains(PosprinterService.sent.toByteArray(), tscText(400, 205, "កញ្ចប់ 2/2")));

        // leaving the screen unbinds the printer service and drops its receiver
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        int bound = app.getBoundServiceConnections().size();
        int receivers = app.getRegisteredReceivers().size();
        Robolectric.buildActivity(ShipmentDetailActivity.class, new Intent().putExtra("shipment_id", 1)).setup().destroy();
        assertEquals(bound, app.getBoundServiceConnections().size());
        assertEquals(receivers, app.getRegisteredReceivers().size());
    }

    @Test
    public void job34_warehouseLabel() {
        signIn("admin", "123456");
        // as WarehouseBookingActivity opens it for a booked shipment
        Activity finish = start(WarehouseFinishActivity.class, new Intent().putExtra("shipment_id", 1));
        waitUntil(() -> labelsLoaded(finish));
        click(finish, R.id.btnPrinter);
        assertEquals("Please connect bluetooth", ShadowToast.getTextOfLatestToast());

        click(finish, R.id.imgFunction);
        pickPrinter(finish);
        assertEquals(PRINTER, text(finish, R.id.txtBluetoothConnection));
        assertEquals(PRINTER, Token.getInstance(finish).getBluetoothAddress());
        // the commodity code, scanned from the popup, goes on each label
        click(finish, R.id.btnPrinter);
        AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
        popup.findViewById(R.id.imgScan).performClick();
        Intent toScan = nextStarted(finish);
        ScanTrackingActivity scan = open(toScan);
        scan.handleResult(new Result("CLOTH-7", null, null, BarcodeFormat.CODE_128));
        returnResult(finish, toScan, scan);
        assertEquals("CLOTH-7", ((EditText) popup.findViewById(R.id.edtCommodityType)).getText().toString());
        popup.findViewById(R.id.btnOk).performClick();
        assertEquals(2, count("PRINT"));
        assertEquals(2, Collections.frequency(Printer.recorded, "BARCODE 20 250 EV20000001"));
        assertEquals(2, Collections.frequency(Printer.recorded, "BARCODE 20 70 LT1001"));
        assertEquals(2, Collections.frequency(Printer.recorded, "BARCODE 20 570 CLOTH-7"));
        assertEquals(1, graphics(40, 530, YTprintLable.textAsBitmap("1/2 ", 20)));
        assertEquals(1, graphics(40, 530, YTprintLable.textAsBitmap("2/2 ", 20)));
    }

    @Test
    public void printerErrors() throws Exception {
        signIn("admin", "123456");
        // a printer whose address is badly formed does not connect, and nothing prints
        Activity finish = start(WarehouseFinishActivity.class, new Intent().putExtra("shipment_id", 1));
        click(finish, R.id.imgFunction);
        Intent toList = nextStarted(finish);
        shadowOf(finish).receiveResult(toList, Activity.RESULT_OK,
                new Intent().putExtra(DeviceList.EXTRA_DEVICE_ADDRESS, "P5800:11:22:33:44"));
        click(finish, R.id.btnPrinter);
        assertEquals("Please connect bluetooth", ShadowToast.getTextOfLatestToast());
        assertTrue(Printer.recorded.isEmpty());

        // no paired device: the list says so, and choosing that row returns nothing
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.emptySet());
        DeviceList list = start(DeviceList.class, new Intent());
        ListView rows = list.findViewById(R.id.lvPairedDevices);
        assertEquals(list.getString(R.string.no_paired_devices), rows.getAdapter().getItem(0));
        rows.performItemClick(null, 0, 0);
        assertFalse(list.isFinishing());

        // the label printer is never reached: printing says so instead of sending
        ControlApp.controller_printer = 2;
        Activity summary = start(ShipmentDetailActivity.class,
                new Intent().putExtra("shipment_id", 2));
        click(summary, R.id.lnPrinterSticker);
        assertEquals("Please connect bluetooth", ShadowToast.getTextOfLatestToast());
        assertEquals(0, PosprinterService.sent.size());

        // the label data never came (the server cannot be reached): each print says so
        pairPrinter();
        Intent toSummary = new Intent().putExtra("data", post("api/application/shipment/operate", BOOKING));
        StaticData.BaseURL = UNREACHABLE;
        Activity noLabels = unreachable(ShipmentDetailActivity.class, new Intent().putExtra("shipment_id", 1), 2);
        click(noLabels, R.id.lnPrinterShipment);
        pickFromScreenList(0);
        click(noLabels, R.id.lnPrinterShipment);
        assertEquals("No label data", ShadowToast.getTextOfLatestToast());
        assertEquals(0, PosprinterService.sent.size());

        ControlApp.controller_printer = 1;
        ShadowToast.reset();
        Activity noLabels2 = unreachable(ShipmentDetailActivity.class, new Intent().putExtra("shipment_id", 1), 2);
        click(noLabels2, R.id.lnPrinterShipment);
        pickPrinter(noLabels2);
        assertEquals("No label data", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        Activity booking = unreachable(DomesticBookingDetailActivity.class, toSummary, 1);
        click(booking, R.id.btnPrinter);
        pickPrinter(booking);
        assertEquals("No label data", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        Activity warehouse = unreachable(WarehouseFinishActivity.class, new Intent().putExtra("shipment_id", 1), 1);
        click(warehouse, R.id.imgFunction);
        pickPrinter(warehouse);
        click(warehouse, R.id.btnPrinter);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btnOk).performClick();
        assertEquals("No label data", ShadowToast.getTextOfLatestToast());
        assertTrue(Printer.recorded.isEmpty());
    }

    // ---- steps ----

    /** Opens the DeviceList the screen started, picks the paired printer and hands it back. */
    private static void pickPrinter(Activity screen) {
        Intent toList = nextStarted(screen);
        assertEquals(DeviceList.class.getName(), toList.getComponent().getClassName());
        DeviceList list = open(toList);
        ListView rows = list.findViewById(R.id.lvPairedDevices);
        assertEquals("P58\n" + PRINTER, rows.getAdapter().getItem(0));
        rows.performItemClick(null, 0, 0);
        assertTrue(list.isFinishing());
        shadowOf(screen).receiveResult(toList, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
    }

    /** Picks the paired device at that row of the screen's own "BLE" list (label printer path). */
    private static void pickFromScreenList(int row) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListView bonded = dialog.findViewById(R.id.listView1);
        bonded.performItemClick(null, row, row);
        waitUntil(() -> PosprinterService.connectedAddress != null);
    }

    /** True once the screen has the label data of its shipment from the server. */
    private static boolean labelsLoaded(Activity screen) {
        try {
            Field labels = screen.getClass().getDeclaredField("printerLabelModel");
            labels.setAccessible(true);
            return labels.get(screen) != null;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** Starts the screen while the server can't be reached, once the alerts of its failed requests show. */
    private static Activity unreachable(Class<? extends Activity> screen, Intent intent, int requests) {
        long before = alerts();
        Activity activity = start(screen, intent);
        waitUntil(() -> alerts() == before + requests);
        return activity;
    }

    /** How many alerts with a message the screens have shown. */
    private static long alerts() {
        return ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof AlertDialog && shadowOf((AlertDialog) d).getMessage() != null).count();
    }

    private static int count(String line) {
        synchronized (Printer.recorded) {
            return Collections.frequency(Printer.recorded, line);
        }
    }

    /** How many pictures the CPCL printer got at (x, y) that look exactly like the expected one. */
    private static int graphics(int x, int y, Bitmap expected) {
        int found = 0;
        List<String> lines;
        List<Bitmap> images;
        synchronized (Printer.recorded) {
            lines = new ArrayList<>(Printer.recorded);
        }
        synchronized (Printer.graphics) {
            images = new ArrayList<>(Printer.graphics);
        }
        int image = 0;
        for (String line : lines) {
            if (!line.startsWith("GRAPHIC ")) continue;
            if (line.startsWith("GRAPHIC " + x + " " + y + " ") && images.get(image).sameAs(expected)) found++;
            image++;
        }
        return found;
    }

    /** The TSC BITMAP command of that text drawn as the label printer's label draws it. */
    private static byte[] tscText(int x, int y, String text) {
        return DataForSendToPrinterTSC.bitmap(x, y, 0, XPrinterLabel.textAsBitmap(text, 17), BitmapToByteData.BmpType.Threshold, 350, 7500);
    }

    private static String tsc(byte[] bytes) {
        return new String(bytes, StandardCharsets.ISO_8859_1);
    }

    private static boolean contains(byte[] all, byte[] part) {
        return tsc(all).contains(tsc(part));
    }

    /** A request to the server with the signed-in user's token; the reply text. */
    private static String post(String path, String json) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(server.url() + path).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        http.setRequestProperty("Authorization", "Bearer " + Token.getInstance(RuntimeEnvironment.getApplication()).getSaveToken());
        try (OutputStream out = http.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(http.getInputStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }
}
