/*
 * Drives the warehouse screens end to end, from sign-in through pass-in and booking, the arrival
 * and shipment lists, sorting and the parcel-arrived screens, then checks the records on the test
 * server through ShipmentApi. Each test chains screens by reading the intent a screen started,
 * opening it, and sending its result back with returnResult so the earlier screen reacts as on a
 * device. The arrived helper changes a shipment on the server between screen steps, to stand in
 * for a booking made elsewhere. The private helpers at the end wrap dialogs, date pickers, gallery
 * picks and screen hand-offs, polling with waitUntil where the app works asynchronously.
 */
package com.evvonor.evvonor_system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.evvonor.evvonor_system.Custom.StaticData;
import com.evvonor.evvonor_system.View.Activity.MainActivity;
import com.evvonor.evvonor_system.View.Activity.WarehouseOperation.ShipmentPassInActivity;
import com.evvonor.evvonor_system.View.Activity.WarehouseOperation.WarehouseBookingActivity;
import com.evvonor.evvonor_system.View.Activity.WarehouseOperation.WarehouseShortingActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import backend.ShipmentApi;

/** Jobs 27-30: pass-in and warehouse booking, the warehouse lists, sorting, parcel arrived. */
public class WarehouseTest extends AppTest {

    /** The checkpoint screen keeps its scanned list in StaticData; each test starts without. */
    @Before
    public void forgetScannedList() {
        // StaticData is static, so without this reset a list scanned in one test would still be
        // there when the next test opens the checkpoint screen.
        StaticData.CheckPoint = "{}";
    }

    @Test
    public void job27_passInAndWarehouseBooking() {
        ShipmentPassInActivity passIn = openTile(signIn("admin", "123456"), "Warehouse booking");

        // a number the server does not hold is refused, on the row too
        type(passIn, R.id.edtTracking, "LT9999");
        click(passIn, R.id.rlCheckTracking);
        // An unknown number is refused twice over: as an alert, and as an error row in the
        // tracking list.
        assertEquals("Local tracking number LT9999 is not in the system", alertShown());
        assertTrue(texts(row(passIn, R.id.rclListTrackingNumber, 0)).contains("LT9999 is not in the system"));

        type(passIn, R.id.edtTracking, "LT1001");
        click(passIn, R.id.rlCheckTracking);
        // A known local tracking number moves straight on to the booking screen, filled in from
        // the stored shipment.
        Intent toBooking = nextStarted(passIn);
        WarehouseBookingActivity booking = open(toBooking);
        assertEquals("EV20000001", text(booking, R.id.txtTrackingNumber));
        assertEquals("LT1001", text(booking, R.id.txtLocalTracking));
        assertEquals("100002", text(booking, R.id.txtCustomer));
        assertEquals("Clothing", text(booking, R.id.edtCommodityRemark));
        assertEquals("2", text(booking, R.id.edtPiece));

        // The weight comes filled in from the server while the sides start empty, and either way
        // booking is blocked until a photo is added.
        assertEquals("4.0", text(booking, R.id.edtActualWeight));
        assertEquals("", text(booking, R.id.edtLength));
        click(booking, R.id.btnBooking);
        assertEquals("Please add image", ShadowToast.getTextOfLatestToast());
        type(booking, R.id.edtActualWeight, "4.5");
        type(booking, R.id.edtLength, "50");
        type(booking, R.id.edtWidth, "40");
        type(booking, R.id.edtHeight, "30");
        // The typed sides are 50 x 40 x 30 cm, which is 60000 cm3, and the screen shows the value
        // it derives from them.
        assertEquals("12.0", text(booking, R.id.txtValueKG));
        click(booking, R.id.btnBooking);
        // Typed weight and sides still do not get past the photo rule.
        assertEquals("Please add image", ShadowToast.getTextOfLatestToast());
        addPhoto(booking);
        addPhoto(booking);

        // each piece gets its weight on the pieces screen
        click(booking, R.id.imgPieces);
        // The pieces screen lists one row per piece, two here from the piece count, and its result
        // only reaches the booking screen through returnResult.
        Intent toPieces = nextStarted(booking);
        Activity pieces = open(toPieces);
        ((EditText) row(pieces, R.id.rclPiecesDetail, 0).findViewById(R.id.edtActualWeight)).setText("2.5");
        ((EditText) row(pieces, R.id.rclPiecesDetail, 1).findViewById(R.id.edtActualWeight)).setText("2");
        pieces.onBackPressed();
        returnResult(booking, toPieces, pieces);

        click(booking, R.id.btnBooking);
        // Other screens may be started on the way, so the finish screen is picked out by name, and
        // its extra names the shipment saved.
        Intent toFinish = nextStartedOf(booking, "WarehouseFinishActivity");
        assertEquals(1, toFinish.getIntExtra("shipment_id", 0));
        Activity finish = open(toFinish);
        // The stored record is read only once the latest dialog has closed, after the booking has
        // gone through.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());

        JsonObject stored = ShipmentApi.byId(server, 1);
        assertEquals(1, stored.get("wh_arrival_status").getAsInt());
        assertEquals(4.5, stored.get("actual_weight").getAsDouble(), 0);
        // 60000 cm3 is 0.06 m3; the small tolerance absorbs floating-point rounding.
        assertEquals(0.06, stored.get("dimension_cbm_m3").getAsDouble(), 1e-9);
        assertEquals(2, stored.getAsJsonArray("images").size());
        assertEquals("2.5", stored.getAsJsonArray("shipment_piece").get(0).getAsJsonObject().get("actual_weight").getAsString());
        // Each piece's warehouse label is the shipment number plus its piece number, so the second
        // piece ends in -2.
        assertEquals("EV20000001-2", stored.getAsJsonArray("shipment_piece").get(1).getAsJsonObject().get("warehouse_label").getAsString());
        assertEquals(202006, stored.get("shipment_checkpoint_id").getAsInt());

        // Home closes the finish, booking and pass-in screens
        click(finish, R.id.btnHome);
        // The finish result goes back to booking and then booking's result to pass-in; pass-in
        // finishing shows that Home unwinds the whole chain.
        returnResult(booking, toFinish, finish);
        returnResult(passIn, toBooking, booking);
        assertTrue(passIn.isFinishing());
    }

    @Test
    public void job27_bookingWithoutLocalTrackingForACustomer() {
        ShipmentPassInActivity passIn = openTile(signIn("admin", "123456"), "Warehouse booking");
        // Booking with no local tracking number first asks for confirmation; clickOk answers it
        // and returns the question text.
        click(passIn, R.id.btnUpdateCheckPoint);
        assertEquals("You booking without local tracking", clickOk());
        Intent toBooking = nextStarted(passIn);
        WarehouseBookingActivity booking = open(toBooking);
        type(booking, R.id.edtActualWeight, "1.2");
        type(booking, R.id.edtPiece, "3");
        addPhoto(booking);
        click(booking, R.id.btnBooking);
        // With no local tracking there is no stored customer, so one must be picked before
        // booking.
        assertEquals("Please add customer", ShadowToast.getTextOfLatestToast());

        click(booking, R.id.lnCustomer);
        Intent toCustomers = nextStarted(booking);
        Activity customers = open(toCustomers);
        // Rows are found by customer code rather than by position, so a change in list order does
        // not break the step.
        rowWith(customers, R.id.rclCustomerList, "100004").findViewById(R.id.lnItem).performClick();
        returnResult(booking, toCustomers, customers);
        assertEquals("100004", text(booking, R.id.txtCustomer));
        click(booking, R.id.btnBooking);
        assertEquals("Please add commodity remark", ShadowToast.getTextOfLatestToast());
        type(booking, R.id.edtCommodityRemark, "Shoes");
        click(booking, R.id.btnBooking);
        // The new shipment gets id 4, since the stored record below is read by that id.
        assertEquals(4, nextStartedOf(booking, "WarehouseFinishActivity").getIntExtra("shipment_id", 0));

        JsonObject stored = ShipmentApi.byId(server, 4);
        // Picking customer 100004 stores customer id 4.
        assertEquals(4, stored.get("customer_id").getAsInt());
        assertEquals("Lina Kim", stored.get("sender_name").getAsString());
        // The piece count typed as 3 becomes three piece records.
        assertEquals(3, stored.getAsJsonArray("shipment_piece").size());
        assertEquals(1, stored.get("wh_arrival_status").getAsInt());
    }

    @Test
    public void job28_warehouseListAndArrivalsByDate() {
        // Today's time is written in the same pattern the arrived helper uses, so the default
        // filter of today matches shipments 1 and 3.
        String today = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        arrived(1, today);
        arrived(3, today);
        arrived(2, "2024-05-01 15:00:00");
        ShipmentPassInActivity passIn = openTile(signIn("admin", "123456"), "Warehouse booking");

        // arrivals at the home branch: today by default, then by the dates picked
        click(passIn, R.id.imgListing);
        Activity arrivals = open(nextStarted(passIn));
        // Only shipments 1 and 3 arrived today, so the default list has 2 rows.
        waitUntil(() -> count(arrivals, R.id.rclShipmentList) == 2);
        // Date picker months start at 0, so month 4 is May, as the shown 2024-05-01 confirms.
        pickDate(arrivals, R.id.lnFromDate, 2024, 4, 1);
        assertEquals("2024-05-01", text(arrivals, R.id.txtFromDate));
        // From 2024-05-01 to today takes in shipment 2 as well, giving 3 rows.
        waitUntil(() -> count(arrivals, R.id.rclShipmentList) == 3);
        pickDate(arrivals, R.id.lnToDate, 2024, 4, 1);
        // Ending the range on 2024-05-01 leaves only shipment 2.
        waitUntil(() -> count(arrivals, R.id.rclShipmentList) == 1);
        assertTrue(texts(row(arrivals, R.id.rclShipmentList, 0)).contains("EV20000002"));
        pickDate(arrivals, R.id.lnFromDate, 2024, 4, 2);
        // A from date of 2024-05-02 after the to date of 2024-05-01 leaves nothing.
        waitUntil(() -> count(arrivals, R.id.rclShipmentList) == 0);

        // the shipment list with its search
        click(passIn, R.id.imgFunction);
        Activity list = open(nextStarted(passIn));
        int all = ShipmentApi.all(server).size();
        // The count reads shown of total, so with no search both sides equal the number of
        // shipments the server holds.
        waitUntil(() -> text(list, R.id.txtCount).equals(all + " of " + all));
        type(list, R.id.edtTracking, "LT1001");
        click(list, R.id.rclSearch);
        waitUntil(() -> text(list, R.id.txtCount).equals("1 of 1"));
        assertTrue(texts(row(list, R.id.rclShipmentList, 0)).contains("EV20000001"));
        type(list, R.id.edtTracking, "LT9999");
        click(list, R.id.rclSearch);
        waitUntil(() -> text(list, R.id.txtCount).equals("0 of 0"));
    }

    @Test
    public void job29_sorting() {
        WarehouseShortingActivity sorting = openTile(signIn("admin", "123456"), "Sorting");
        // The tile for sorting opens WarehouseShortingActivity, and its title confirms it.
        assertEquals("Sorting", text(sorting, R.id.txtTitle));
        click(sorting, R.id.btnNext);
        // A warehouse label is required before scanning starts.
        assertEquals("Please input warehouse label", alertShown());
        type(sorting, R.id.edtLabel, "A-01");
        click(sorting, R.id.btnNext);
        Activity scan = open(nextStarted(sorting));

        type(scan, R.id.edtTracking, "EV00000000");
        click(scan, R.id.rlCheckTracking);
        // The refusal for an unknown number comes from a string resource, so it is compared
        // through getString.
        assertEquals(scan.getString(R.string.tracking_do_not_have_system), alertShown());
        for (String number : new String[]{"LT1001", "EV20000003"}) {
            type(scan, R.id.edtTracking, number);
            click(scan, R.id.rlCheckTracking);
            // An accepted number clears the field; waiting for that makes sure each scan has gone
            // through before the next one is typed.
            waitUntil(() -> text(scan, R.id.edtTracking).isEmpty());
        }
        assertEquals(2, count(scan, R.id.rclListTrackingNumber));

        // both have several pieces: each must be accepted first
        click(scan, R.id.btnUpdateCheckPoint);
        // The first update is refused with a note on the row, since each multi-piece shipment must
        // be ticked as accepted.
        assertTrue(texts(row(scan, R.id.rclListTrackingNumber, 0)).contains(scan.getString(R.string.please_accept_pieces)));
        row(scan, R.id.rclListTrackingNumber, 0).findViewById(R.id.cbAcceptPieces).performClick();
        row(scan, R.id.rclListTrackingNumber, 1).findViewById(R.id.cbAcceptPieces).performClick();
        click(scan, R.id.btnUpdateCheckPoint);
        nextStartedOf(scan, "CompleteCheckPointActivity");

        // LT1001 is shipment 1's local number and EV20000003 is shipment 3, so both get the label
        // and the new checkpoint.
        for (int id : new int[]{1, 3}) {
            JsonObject stored = ShipmentApi.byId(server, id);
            assertEquals("A-01", stored.get("warehouse_label").getAsString());
            assertEquals(202007, stored.get("shipment_checkpoint_id").getAsInt());
        }
    }

    @Test
    public void job30_parcelArrived() {
        signIn("admin", "123456");
        MainActivity home = home();
        for (String number : new String[]{"LT1001", "EV20000003"}) {
            // Each pass reopens the parcel list, since the one before finished when result 2 came
            // back.
            Activity parcels = openFrom(home, R.id.lnWarehouse);
            click(parcels, R.id.btnAdd);
            Intent toScan = nextStarted(parcels);
            Activity scan = open(toScan);
            if (number.equals("LT1001")) {
                // Only on the first pass are the empty and the unknown waybill checked, before the
                // real one is typed.
                click(scan, R.id.btnNextInput);
                assertEquals("Input local waybill", alertShown());
                type(scan, R.id.edtLocalWaybill, "LT9999");
                click(scan, R.id.btnNextInput);
                assertEquals("Local tracking number LT9999 is not in the system", alertShown());
            }
            type(scan, R.id.edtLocalWaybill, number);
            click(scan, R.id.btnNextInput);
            Intent toInfo = nextStartedOf(scan, "ItemInfoActivity");
            // The local number is handed to the item screen unchanged, whichever kind of number
            // was typed.
            assertEquals(number, toInfo.getStringExtra("location_tracking"));
            Activity info = open(toInfo);
            assertTrue(text(info, R.id.txtWaybillDI).startsWith("EV2000000"));
            // The weight is cleared first, so the confirm must complain about it.
            type(info, R.id.edtActualWeight, "");
            click(info, R.id.btnConfirm);
            assertEquals("Input actual weight", alertShown());
            type(info, R.id.edtActualWeight, "7");
            type(info, R.id.edtLength, "10");
            type(info, R.id.edtWidth, "20");
            type(info, R.id.edtHeight, "30");
            click(info, R.id.btnConfirm);
            // The confirm saves asynchronously; the result is read only once the item screen has
            // finished.
            waitUntil(info::isFinishing);
            // result 2 closes the scan screen and the parcel list
            returnResult(scan, toInfo, info);
            returnResult(parcels, toScan, scan);
            assertTrue(parcels.isFinishing());
        }

        // the other way in: the parcel-arrived tiles, with the typed waybill and the parcel list
        Activity tiles = openFrom(home, R.id.db_parcelArrivedWarehouse);
        type(tiles, R.id.edt_input, "LT1001");
        click(tiles, R.id.btn_Add);
        Intent toEdit = nextStartedOf(tiles, "EditParcelArrivedWarehouseActivity");
        assertEquals("LT1001", toEdit.getStringExtra("waybillID"));
        Activity edit = open(toEdit);
        // The commodity choices load asynchronously, so the field is tapped again until the list
        // dialog has all 5 items.
        waitUntil(() -> {
            click(edit, R.id.ln_commodity);
            return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems().length == 5;
        });
        pick("Electronics");
        assertEquals("Electronics", text(edit, R.id.txt_commodityType));
        Activity parcels = openFrom(tiles, R.id.lnParcelArrived);
        // Both shipments confirmed in the loop above appear in the parcel-arrived list.
        waitUntil(() -> count(parcels, R.id.listParcelArriveWarehouse) == 2);
        View first = rowWith(parcels, R.id.listParcelArriveWarehouse, "LT1001");
        // The sides were typed as 10, 20 and 30, and their product is 6000 cm3 whichever order the
        // row prints them in.
        assertTrue(texts(first).contains("(10.0x30.0x20.0) = 6000.0 cm3"));
        first.findViewById(R.id.lnItem).performClick();
        Activity detail = open(nextStarted(parcels));
        assertEquals("EV20000001", text(detail, R.id.txt_waybillID));
        assertEquals("Sokha Chan", text(detail, R.id.txt_senderName));
        assertEquals("7.0 kg", text(detail, R.id.txt_actualWeight));
        // Confirming EV20000003 on the older screens also marks shipment 3 as arrived.
        assertEquals(1, ShipmentApi.byId(server, 3).get("wh_arrival_status").getAsInt());
    }

    @Test
    public void errors_parcelsThatCannotComeIn() {
        ShipmentPassInActivity passIn = openTile(signIn("admin", "123456"), "Warehouse booking");
        type(passIn, R.id.edtTracking, "LT1002");
        click(passIn, R.id.rlCheckTracking);
        // A delivered shipment is refused at the pass-in check.
        assertEquals("Shipment LT1002 is already delivered", alertShown());

        // taken in elsewhere while the form was open: the booking is refused, and so is a new pass-in
        type(passIn, R.id.edtTracking, "LT1001");
        click(passIn, R.id.rlCheckTracking);
        WarehouseBookingActivity booking = open(nextStarted(passIn));
        type(booking, R.id.edtActualWeight, "4");
        addPhoto(booking);
        // Shipment 1 is marked arrived after its booking form is open, so the check happens again
        // at booking time.
        arrived(1, "2024-05-02 08:00:00");
        click(booking, R.id.btnBooking);
        assertEquals("Shipment LT1001 already arrived at the warehouse", alertShown());
        // The field still holds LT1001, so checking again now refuses it at pass-in too.
        click(passIn, R.id.rlCheckTracking);
        assertEquals("Shipment LT1001 already arrived at the warehouse", alertShown());

        // the same on the older parcel-arrived screens: the confirm is refused
        MainActivity home = home();
        Activity parcels = openFrom(home, R.id.lnWarehouse);
        click(parcels, R.id.btnAdd);
        Activity scan = open(nextStarted(parcels));
        type(scan, R.id.edtLocalWaybill, "EV20000003");
        click(scan, R.id.btnNextInput);
        Activity info = open(nextStartedOf(scan, "ItemInfoActivity"));
        type(info, R.id.edtActualWeight, "6");
        // Shipment 3 arrives elsewhere between opening the item screen and confirming.
        arrived(3, "2024-05-02 09:00:00");
        click(info, R.id.btnConfirm);
        assertEquals("Shipment EV20000003 already arrived at the warehouse", alertShown());
        // The refused confirm keeps the item screen open.
        assertTrue(!info.isFinishing());
    }

    // ---- steps ----

    /** Marks a shipment arrived at branch 1's warehouse at that time, as a booking elsewhere would. */
    private static void arrived(int shipmentId, String at) {
        // Only the arrival fields are sent, and update merges them into the stored shipment found
        // by id.
        JsonObject fields = new JsonObject();
        fields.addProperty("wh_arrival_status", 1);
        fields.addProperty("wh_arrival_branch_id", 1);
        fields.addProperty("wh_arrival_created_at", at);
        ShipmentApi.update(ShipmentApi.byId(server, shipmentId), fields);
    }

    /** The older courier home, started from its launcher entry; its notice that Google Play services are missing is closed. */
    private static MainActivity home() {
        // The launcher intent carries no extras, so the screen starts as from its launcher entry.
        MainActivity home = start(MainActivity.class, new Intent());
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        // A notice may or may not show, so it is closed only when present and showing.
        if (notice != null && notice.isShowing()) notice.dismiss();
        return home;
    }

    /** Adds a photo from the gallery through the empty photo slot. */
    private static void addPhoto(WarehouseBookingActivity booking) {
        RecyclerView photos = booking.findViewById(R.id.rclListImage);
        // The last item is the empty slot; with no photos the count is 1 and the slot is 0.
        int slot = photos.getAdapter().getItemCount() - 1;
        row(booking, R.id.rclListImage, slot).findViewById(R.id.imgImage).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.lnGallery).performClick();
        Intent pick = nextStarted(booking);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The URI ends in the slot index, so each added photo has its own URI.
        Uri photo = Uri.parse("content://media/external/images/media/" + slot);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A real 8x8 PNG is encoded so that the app's read of the picked image gets valid image
        // bytes.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(booking.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
        // The gallery result is delivered to the booking screen as if the picker returned the
        // registered URI.
        shadowOf(booking).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        // One photo is added and the empty slot stays, so from slot 0 the count goes to 2.
        assertEquals(slot + 2, photos.getAdapter().getItemCount());
    }

    /**
     * Sets a date through the picker dialog the field opens; months are 0-based as in
     * DatePickerDialog.
     */
    private static void pickDate(Activity activity, int field, int year, int month, int day) {
        click(activity, field);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the date listener and any list reload it posts before the
        // caller checks the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the tile and opens the screen it starts (past any permission request). */
    private static Activity openFrom(Activity activity, int tile) {
        click(activity, tile);
        // A one-element array carries the intent out of the lambda, which can only capture
        // effectively final locals.
        Intent[] next = new Intent[1];
        // Intents with no component, such as a permission request, are passed over until a real
        // screen is started.
        waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null && next[0].getComponent() != null);
        return open(next[0]);
    }

    /** The next screen started of that name, skipping others started on the way (the Bluetooth request). */
    private static Intent nextStartedOf(Activity activity, String screen) {
        Intent[] found = new Intent[1];
        waitUntil(() -> {
            // Each poll takes one started intent off the queue, so screens of other names are
            // dropped for good.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().endsWith("." + screen)) found[0] = next;
            return found[0] != null;
        });
        return found[0];
    }

    /** Answers OK on the question showing and gives its message. */
    private static String clickOk() {
        // The dialog may appear after some work, so the helper waits until it is showing before
        // pressing OK.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The message is read from the shadow after the click, and String.valueOf turns the
        // CharSequence into a String for comparison.
        return String.valueOf(shadowOf(dialog).getMessage());
    }
}
