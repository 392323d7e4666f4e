/*
 * Drives the booking and shipment screens end to end under Robolectric against the test server
 * `server`, one screen at a time. Each step clicks a view, takes the Intent the screen started
 * with nextStarted, opens it, and hands the picker's result back with returnResult.
 * bookUpToPayment walks the whole booking wizard and keeps the booking screen, the value screen
 * and the Intent between them in fields, so a test can go back to those screens after reaching
 * payment. The booking in progress lives in StaticData and is cleared before each test. What the
 * app stored is read and changed on the server through ShipmentApi.
 */
package com.evvonor.evvonor_system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.evvonor.evvonor_system.Custom.StaticData;
import com.evvonor.evvonor_system.Local.PrepareData;
import com.evvonor.evvonor_system.View.Activity.MainControlActivity;
import com.evvonor.evvonor_system.View.Activity.Shipment.ScanTrackingActivity;
import com.evvonor.evvonor_system.View.Activity.Shipment.ShipmentDetailActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import backend.ShipmentApi;

/** Jobs 7 and 13-16: quick lookup, booking, shipment list and filter, detail, quick import. */
@Config(shadows = AppTest.PhoneLocation.class, instrumentedPackages = "com.google.android.gms.location")
public class BookingTest extends AppTest {

    /** The booking and value screens that bookUpToPayment went through, and the start of the latter. */
    private Activity booking;
    /**
     * Intent from the booking screen to the value screen; job13 replays the summary's result
     * against it so the booking screen receives a reply to the request it started.
     */
    private Intent toValue;
    /**
     * Value screen of the latest bookUpToPayment call; job13 types into it again after the payment
     * screen has been opened on top of it.
     */
    private Activity value;

    /** The booking in progress is kept in StaticData; each test starts with none. */
    @Before
    public void forgetBooking() {
        // Cleared so that bookUpToPayment's wait for a loaded booking (short_booking != null)
        // cannot be met by what an earlier test left behind.
        StaticData.short_booking = null;
    }

    /**
     * Home search: an empty field and an unknown number are refused with alerts, and a scanned
     * local tracking number opens its shipment's detail.
     */
    @Test
    public void job07_quickLookupOnHome() {
        MainControlActivity main = signIn("admin", "123456");
        // Clicking search while the field is still empty gives the please-enter alert; the unknown
        // EV99999999 then gives the not-in-system alert.
        click(main, R.id.imgSearch);
        assertEquals(main.getString(R.string.please_enter_tracking_number), alertShown());
        type(main, R.id.edtTracking, "EV99999999");
        click(main, R.id.imgSearch);
        assertEquals(main.getString(R.string.tracking_do_not_have_system), alertShown());

        // scanned: the local tracking number finds the shipment and opens its detail
        click(main, R.id.imgScan);
        // The scanner is started for a result; handleResult acts as a decoded CODE_128 barcode,
        // and returnResult delivers what the scanner set back to the home screen.
        Intent toScan = nextStarted(main);
        ScanTrackingActivity scan = open(toScan);
        scan.handleResult(new Result("LT1002", null, null, BarcodeFormat.CODE_128));
        returnResult(main, toScan, scan);
        // The home field keeps the local number LT1002 as scanned, while the detail opened from it
        // shows the system number EV20000002, so the lookup matches local tracking numbers as
        // well.
        assertEquals("LT1002", text(main, R.id.edtTracking));
        Activity detail = open(nextStarted(main));
        waitUntil(() -> text(detail, R.id.txtTrackingNumber).equals("EV20000002"));
        assertEquals("Delivered", text(detail, R.id.txtCheckPointTitle));
    }

    /**
     * Books a shipment with local tracking SHOP-778 and checks the value screen's input rules and
     * the commodity list without a server. It then prices the booking, picks a courier and
     * submits, and checks the summary, the stored record and the detail screen.
     */
    @Test
    public void job13_createDomesticShipment() throws Exception {
        Activity payment = bookUpToPayment("SHOP-778");
        // back on the value screen: ".5" typed in an empty weight reads 0.5, a lone "." is no
        // declared value, and a cleared COD is sent as none
        EditText weight = value.findViewById(R.id.edtActualWeight);
        // The field is emptied first and then edited through insert at the cursor, as keystrokes
        // would do; the screen turns the leading dot into 0.5.
        weight.setText("");
        weight.getText().insert(weight.getSelectionStart(), ".");
        weight.getText().insert(weight.getSelectionStart(), "5");
        assertEquals("0.5", weight.getText().toString());
        // Back to the 5 kg the booking was priced with, so the later figures stay those set in
        // bookUpToPayment.
        type(value, R.id.edtActualWeight, "5");
        type(value, R.id.edtDeclareValue, ".");
        click(value, R.id.btnNext);
        assertEquals(value.getString(R.string.please_enter_declare_value), alertShown());
        type(value, R.id.edtDeclareValue, "40");
        // with all three dimensions the chargeable value can be taken by volume
        click(value, R.id.rb2);
        assertEquals("CBM", text(value, R.id.txtChargeableType));
        click(value, R.id.rb1);
        type(value, R.id.edtCODValue, "");
        click(value, R.id.btnNext);
        // The started Intent is only inspected: PrepareData.create_shipment parses its data extra,
        // and the cleared COD comes out as 0. The payment screen opened earlier still holds the
        // 80000 KHR COD that the detail screen shows later.
        assertEquals(0, PrepareData.create_shipment(nextStarted(value).getStringExtra("data")).getCod_value(), 0);
        // with the server out of reach the commodity list stops waiting and says so itself
        StaticData.BaseURL = UNREACHABLE;
        click(value, R.id.lnChooseCommodity);
        Activity noCommodities = open(nextStarted(value));
        // alertShown is called first so that the alert exists; its title, not its message, is then
        // compared with the data string.
        alertShown();
        assertEquals(noCommodities.getString(R.string.data), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        StaticData.BaseURL = server.url();

        // Works on the payment screen from bookUpToPayment, which the steps above left open. With
        // the 12 kg chargeable weight: 2 + 18 = 20, and 20 x 1.5 = 30.00.
        click(payment, R.id.btnCalculate);
        // Standard: (2 + 1.5 x 12 kg chargeable) x 1.5 to another province
        waitUntil(() -> text(payment, R.id.edtFreight).equals("30.00"));
        // The next card is shown once the freight is in.
        assertEquals(View.VISIBLE, payment.findViewById(R.id.cvNext).getVisibility());

        click(payment, R.id.lnChooseCourier);
        Intent toCourier = nextStarted(payment);
        Activity couriers = open(toCourier);
        // The courier list for this booking holds a single entry, which the assertion below shows
        // to be courier1.
        waitUntil(() -> count(couriers, R.id.rclChooseCourier) == 1);
        row(couriers, R.id.rclChooseCourier, 0).findViewById(R.id.itemItem).performClick();
        returnResult(payment, toCourier, couriers);
        assertEquals("courier1", text(payment, R.id.txtCourier));
        ((CheckBox) payment.findViewById(R.id.cbAcceptBooking)).setChecked(true);

        // Submitting starts the summary screen for the created shipment; EV20000004 follows the
        // seeded EV20000001 to EV20000003.
        click(payment, R.id.btnNext);
        Intent toDetail = nextStarted(payment);
        Activity done = open(toDetail);
        String tracking = text(done, R.id.txtTrackingNumber);
        assertEquals("EV20000004", tracking);
        assertEquals("100002", text(done, R.id.txtCustomerNo));
        assertEquals("Books", text(done, R.id.txtCommodity));
        assertEquals("Cambodia, Siem Reap, Siem Reap City, Sla Kram", text(done, R.id.txtTo));
        // 30.0 USD is the freight calculated above, written with one decimal here and with two on
        // the payment screen.
        assertEquals("30.0 USD", text(done, R.id.txtFreight));

        // stored with its pieces' labels, and a pickup job for the courier
        JsonObject s = ShipmentApi.find(server, "SHOP-778");
        // Two pieces, as typed in the wizard; each label is the tracking number with a suffix, so
        // the second is tracking-2.
        JsonArray pieces = s.getAsJsonArray("shipment_piece");
        assertEquals(2, pieces.size());
        assertEquals(tracking + "-2", pieces.get(1).getAsJsonObject().get("warehouse_label").getAsString());
        // A Pickup job is assigned together with the shipment.
        assertEquals("Pickup", s.get("assigned_job_option_title").getAsString());
        assertEquals(2, s.get("job_process_job_by").getAsInt());

        // the shipment detail shows what was booked, with its photo and checkpoints
        Activity detail = start(ShipmentDetailActivity.class, new Intent().putExtra("shipment_id", s.get("shipment_id").getAsInt()));
        waitUntil(() -> text(detail, R.id.txtTrackingNumber).equals(tracking));
        assertEquals("SHOP-778", text(detail, R.id.txtLocalTrackingNumber));
        assertEquals("Accepted", text(detail, R.id.txtCheckPointTitle));
        assertEquals("Domestic express", text(detail, R.id.txtShipmentService));
        // COD value and currency as typed in the wizard (80000 in riel), not the cleared COD of
        // the Intent inspected above.
        assertEquals("80000.0 KHR", text(detail, R.id.txtCODValue));
        assertEquals("2.0", text(detail, R.id.txtPieces));
        // The dimensions come back as decimals from the 50, 40 and 30 typed. rclImage holds the
        // one photo written by the camera step.
        assertEquals("50.0 x 40.0 x 30.0", text(detail, R.id.txtDimension));
        assertEquals(1, count(detail, R.id.rclImage));

        // a new shipment from the summary starts again at the booking screen
        click(done, R.id.btnCreateNewShipment);
        // The summary finishes with result data 1. Robolectric does not route results between
        // activities, so the test passes that Intent to the booking screen itself through toValue.
        // After that, Next on the booking screen opens a fresh value screen with the Standard
        // method.
        assertTrue(done.isFinishing());
        assertEquals(1, shadowOf(done).getResultIntent().getIntExtra("data", 0));
        shadowOf(booking).receiveResult(toValue, Activity.RESULT_OK, shadowOf(done).getResultIntent());
        click(booking, R.id.btnNext);
        // This local variable shadows the field, which still points at the first value screen.
        Activity value = open(nextStarted(booking));
        assertEquals("Standard", text(value, R.id.txtShippingMethod));
    }

    /**
     * Adds nine copies of shipment 3, for 12 shipments in all. The list shows 10 of 12 at first
     * and loads the other two once scrolled to the end; text search and the filter screen then
     * narrow it.
     */
    @Test
    public void job14_shipmentListSearchAndFilter() {
        for (int i = 0; i < 9; i++) {
            // deepCopy keeps each copy apart from shipment 3's object in the store; ids from 10
            // upward stay clear of the seeded ones.
            JsonObject copy = ShipmentApi.byId(server, 3).deepCopy();
            copy.addProperty("shipment_id", 10 + i);
            copy.addProperty("shipment_tracking_number", "EV300000" + i);
            ShipmentApi.all(server).add(copy);
        }
        Activity list = openTile(signIn("admin", "123456"), "Shipment list");
        waitUntil(() -> text(list, R.id.txtCount).equals("10 of 12"));
        ((RecyclerView) list.findViewById(R.id.rclShipmentList)).smoothScrollToPosition(9);
        waitUntil(() -> text(list, R.id.txtCount).equals("12 of 12"));

        // rclSearch acts as the search button; the count reads matches loaded "of" matches in all.
        type(list, R.id.edtTracking, "dara");
        click(list, R.id.rclSearch);
        waitUntil(() -> text(list, R.id.txtCount).equals("2 of 2"));
        type(list, R.id.edtTracking, "EV99999999");
        click(list, R.id.rclSearch);
        waitUntil(() -> text(list, R.id.txtCount).equals("0 of 0"));

        // the filter: several tracking numbers, one per line
        click(list, R.id.imgFilter);
        Intent toFilter = nextStarted(list);
        Activity filter = open(toFilter);
        // The free-text field is emptied so that only the tracking lines below narrow the list.
        type(filter, R.id.edtSearch, "");
        // The blank line is skipped and ev20000002 matches despite its case, so the two numbers
        // give 2 of 2.
        type(filter, R.id.edtTracking, "LT1001\n\nev20000002");
        click(filter, R.id.btnSearch);
        returnResult(list, toFilter, filter);
        waitUntil(() -> text(list, R.id.txtCount).equals("2 of 2"));

        // again: checkpoint Delivered and created by courier2, picked on their screens
        click(list, R.id.imgFilter);
        Intent toFilter2 = nextStarted(list);
        Activity filter2 = open(toFilter2);
        // The tracking lines are cleared so that this run filters only by checkpoint and user.
        type(filter2, R.id.edtTracking, "");
        click(filter2, R.id.lnShipmentCheckPoint);
        Intent toCheckpoint = nextStarted(filter2);
        Activity checkpoints = open(toCheckpoint);
        // More than ten checkpoint types load; typing narrows them in place, so row 0 is
        // Delivered.
        waitUntil(() -> count(checkpoints, R.id.rclChooseShipmentCheckPoint) > 10);
        type(checkpoints, R.id.edtChooseShipmentCheckPoint, "delivered");
        row(checkpoints, R.id.rclChooseShipmentCheckPoint, 0).findViewById(R.id.itemItem).performClick();
        returnResult(filter2, toCheckpoint, checkpoints);
        click(filter2, R.id.lnOperateBy);
        Intent toUser = nextStarted(filter2);
        Activity users = open(toUser);
        waitUntil(() -> count(users, R.id.rclChooseCourier) == 2);
        // Typing 9003 narrows the two users to one, which is then shown as courier2.
        type(users, R.id.edtCourier, "9003");
        row(users, R.id.rclChooseCourier, 0).findViewById(R.id.itemItem).performClick();
        returnResult(filter2, toUser, users);
        assertEquals("courier2", text(filter2, R.id.txtOperateBy));
        click(filter2, R.id.btnSearch);
        returnResult(list, toFilter2, filter2);
        waitUntil(() -> text(list, R.id.txtCount).equals("1 of 1"));
        // Only LT1002 (EV20000002) is both delivered and created by courier2.
        assertTrue(texts(row(list, R.id.rclShipmentList, 0)).contains("LT1002"));
    }

    /**
     * Opens a shipment from the list, checks its detail and its checkpoint history, then tries an
     * id the server does not have.
     */
    @Test
    public void job15_detailAndCheckpointHistory() {
        Activity list = openTile(signIn("admin", "123456"), "Shipment list");
        waitUntil(() -> text(list, R.id.txtCount).equals("3 of 3"));
        // With the 3 seeded shipments, the third row is EV20000001.
        row(list, R.id.rclShipmentList, 2).findViewById(R.id.lnItem).performClick();
        Activity detail = open(nextStarted(list));
        waitUntil(() -> text(detail, R.id.txtTrackingNumber).equals("EV20000001"));
        assertEquals("Arrived at warehouse", text(detail, R.id.txtCheckPointTitle));
        // The remark is shown behind a label and a line break. The location below uses " ," as its
        // separator, unlike the booking screen's ", ".
        assertEquals("Remark \nShelf A3", text(detail, R.id.txtRemark));
        assertEquals("Cambodia ,Siem Reap ,Siem Reap City ,Sla Kram", text(detail, R.id.txtConsigneeLocation));
        assertEquals("Sokha Shop", text(detail, R.id.txtReferenceName));
        assertEquals("12.0", text(detail, R.id.txtFright));

        click(detail, R.id.lnCheckPoint);
        Activity history = open(nextStarted(detail));
        // Four checkpoints; the third (row 2) is the pickup, with its courier and the shipper
        // Sokha Chan.
        assertEquals(4, count(history, R.id.rclCheckPoint));
        String picked = texts(row(history, R.id.rclCheckPoint, 2));
        assertTrue(picked, picked.contains("Picked up") && picked.contains("courier1") && picked.contains("Sokha Chan"));

        // an unknown shipment: the server's reason is shown
        start(ShipmentDetailActivity.class, new Intent().putExtra("shipment_id", 99));
        assertEquals("Shipment not found", alertShown());
    }

    /**
     * Quick import asks for a country before the branch, then fills the form from four pickers and
     * opens the list of shipment rows.
     */
    @Test
    public void job16_quickImport() {
        Activity form = openTile(signIn("admin", "123456"), "Quick import");
        // Opening the branch picker before any country is chosen gives only a toast and starts
        // nothing.
        click(form, R.id.lnChooseOperationBranch);
        assertEquals("Please choose import country", ShadowToast.getTextOfLatestToast());

        click(form, R.id.lnChooseCountryImport);
        Intent toCountry = nextStarted(form);
        Activity countries = open(toCountry);
        waitUntil(() -> count(countries, R.id.rclProvince) == 4);
        row(countries, R.id.rclProvince, 0).findViewById(R.id.itemItem).performClick();
        returnResult(form, toCountry, countries);
        assertEquals("Cambodia", text(form, R.id.txtCountryImport));

        click(form, R.id.lnChooseOperationBranch);
        Intent toBranch = nextStarted(form);
        Activity branches = open(toBranch);
        waitUntil(() -> count(branches, R.id.rclBranch) == 3);
        type(branches, R.id.edtBranch, "siem");
        // Checked without waiting: the branch list filters its loaded rows as the text is typed.
        assertEquals(1, count(branches, R.id.rclBranch));
        row(branches, R.id.rclBranch, 0).findViewById(R.id.itemItem).performClick();
        returnResult(form, toBranch, branches);
        assertEquals("SRP", text(form, R.id.txtOperationBranch));
        assertEquals("Siem Reap", text(form, R.id.txtOperationBranchTitle));

        click(form, R.id.lnChooseCustomer);
        Intent toCustomer = nextStarted(form);
        Activity customers = open(toCustomer);
        waitUntil(() -> count(customers, R.id.rclCustomerList) == 3);
        row(customers, R.id.rclCustomerList, 1).findViewById(R.id.lnItem).performClick();
        returnResult(form, toCustomer, customers);
        // Row 1 of the customer list is 100003; its payment method, Pay at pickup, is filled in
        // together with the customer.
        assertEquals("100003", text(form, R.id.txtChooseCustomer));
        assertEquals("Pay at pickup", text(form, R.id.txtPaymentMethod));

        click(form, R.id.lnChooseIncoterm);
        Intent toIncoterm = nextStarted(form);
        Activity incoterms = open(toIncoterm);
        waitUntil(() -> count(incoterms, R.id.rclIncoterm) == 5);
        row(incoterms, R.id.rclIncoterm, 2).findViewById(R.id.itemItem).performClick();
        returnResult(form, toIncoterm, incoterms);
        assertEquals("CIF", text(form, R.id.txtIncoterm));

        click(form, R.id.btnNext);
        Activity shipments = open(nextStarted(form));
        assertEquals(1, count(shipments, R.id.rclAddShipment));
        // The new shipment list starts with one row, whose currency spinner offers 4 choices.
        assertEquals(4, ((Spinner) row(shipments, R.id.rclAddShipment, 0).findViewById(R.id.SpCurrency)).getCount());
    }

    /**
     * Checks the freight offer and promotion codes on the payment screen, then a booking that is
     * refused because its local tracking number is already used.
     */
    @Test
    public void freightRulesReachThePaymentScreen() throws Exception {
        Activity payment = bookUpToPayment("");
        // an offer code with a 6-letter promotion: an unknown promotion is refused by the server
        type(payment, R.id.edtFreightOffer, "PROMO@6");
        type(payment, R.id.edtFreightOfferPromotionCode, "XXXXXX");
        click(payment, R.id.btnCalculate);
        assertEquals("Promotion code XXXXXX is not valid", alertShown());
        // a known one takes its 10 % off
        type(payment, R.id.edtFreightOfferPromotionCode, "MAY024");
        click(payment, R.id.btnCalculate);
        // MAY024 takes 10 % off the 30.00 freight: 30 - 3 = 27.00.
        waitUntil(() -> text(payment, R.id.edtFreight).equals("27.00"));

        // a local tracking number already in use is refused at creation, and nothing is stored
        Activity again = bookUpToPayment("LT1001");
        click(again, R.id.btnCalculate);
        waitUntil(() -> text(again, R.id.edtFreight).equals("30.00"));
        click(again, R.id.btnNext);
        assertEquals("Local tracking number LT1001 is already used", alertShown());
        // Still the three seeded shipments, so the refused booking stored nothing.
        assertEquals(3, ShipmentApi.all(server).size());
    }

    /**
     * Customer row 1 pays at pickup. Next needs the collected box, a received amount equal to the
     * freight and a gateway, and the stored shipment ends fully paid at the Picked up checkpoint.
     */
    @Test
    public void payAtPickupMustBeCollectedWithTheFreight() throws Exception {
        // Dara pays at pickup: the booking needs the parcel collected and the freight received
        Activity payment = bookUpToPayment("", 1);
        assertEquals("Pay at pickup", text(payment, R.id.txtPayment));
        click(payment, R.id.btnCalculate);
        waitUntil(() -> !text(payment, R.id.edtFreight).isEmpty());
        click(payment, R.id.btnNext);
        // Without the collected box, Next only warns with a toast.
        assertEquals(payment.getString(R.string.please_collect_parcel), ShadowToast.getTextOfLatestToast());

        ((CheckBox) payment.findViewById(R.id.cbAcceptBooking)).setChecked(true);
        ((CheckBox) payment.findViewById(R.id.cbShipmentCollected)).setChecked(true);
        ((CheckBox) payment.findViewById(R.id.cbConfirmPaymentReceived)).setChecked(true);
        // An amount of 1 against a freight of about 30 is refused with the not-equal alert.
        type(payment, R.id.edtCollectMoney, "1");
        click(payment, R.id.btnNext);
        assertEquals(payment.getString(R.string.receiver_payment_not_equal_freight), alertShown());

        // The amount is copied from the freight field, so the two strings match exactly.
        type(payment, R.id.edtCollectMoney, text(payment, R.id.edtFreight));
        type(payment, R.id.edtPaymentGatewayRemark, "CASH");
        type(payment, R.id.edtPaymentReferenceNo, "R-1");
        click(payment, R.id.lnPaymentGateway);
        Intent toGateway = nextStarted(payment);
        Activity gateways = open(toGateway);
        // Four gateways load; row 0 is taken.
        waitUntil(() -> count(gateways, R.id.rclPaymentGateWay) == 4);
        row(gateways, R.id.rclPaymentGateWay, 0).findViewById(R.id.itemItem).performClick();
        returnResult(payment, toGateway, gateways);
        click(payment, R.id.btnNext);
        open(nextStarted(payment));
        // The new shipment is id 4, after the three seeded ones. Its bill's due amount is 0, and
        // its checkpoint id resolves to Picked up in the server's checkpoints table.
        JsonObject s = ShipmentApi.byId(server, 4);
        assertEquals(0, s.getAsJsonArray("shipment_billing").get(0).getAsJsonObject().get("due_amount").getAsDouble(), 0);
        assertEquals("Picked up", server.find("checkpoints", "shipment_checkpoint_id", s.get("shipment_checkpoint_id").getAsInt())
                .get("shipment_checkpoint_title").getAsString());
    }

    // ---- the booking wizard ----

    private Activity bookUpToPayment(String localTracking) throws Exception {
        // Customer row 2, which job13 sees as customer 100002.
        return bookUpToPayment(localTracking, 2);
    }

    /**
     * From the Home tile to the payment screen: the customer in that row of the picker, a
     * consignee in Sla Kram with its branch, Other goods "Books" of 5 kg in 50x40x30 cm, 2
     * pieces, a photo.
     */
    private Activity bookUpToPayment(String localTracking, int customerRow) throws Exception {
        // Camera, storage and location permissions are granted and GPS is switched on, so the
        // wizard's photo and position steps run without prompts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Create shipment lists 3 services. Row 1 is booked once short_booking has loaded, and the
        // booking screen opens with customer 100001 already set.
        Activity services = openTile(signIn("admin", "123456"), "Create shipment");
        waitUntil(() -> count(services, R.id.rclListCreateBooking) == 3);
        waitUntil(() -> StaticData.short_booking != null);
        row(services, R.id.rclListCreateBooking, 1).findViewById(R.id.itemItem).performClick();
        booking = open(nextStarted(services));
        assertEquals("100001", text(booking, R.id.txtChooseCustomer));

        click(booking, R.id.lnChooseCustomer);
        Intent toCustomer = nextStarted(booking);
        Activity customers = open(toCustomer);
        waitUntil(() -> count(customers, R.id.rclCustomerList) == 3);
        // The picked customer replaces the default 100001.
        row(customers, R.id.rclCustomerList, customerRow).findViewById(R.id.lnItem).performClick();
        returnResult(booking, toCustomer, customers);
        type(booking, R.id.edtPickUpAddress, "House 21, Street 360");

        click(booking, R.id.lnChooseConsigneeLocation);
        Intent toAddress = nextStarted(booking);
        Activity address = open(toAddress);
        click(address, R.id.lnCountry);
        Intent toPlace = nextStarted(address);
        Activity place = open(toPlace);
        ((CheckBox) place.findViewById(R.id.cbCountry)).setChecked(false);
        // With the country box unchecked, searching "sla kram" returns one place; picking it fills
        // the whole path from Cambodia down to Sla Kram.
        type(place, R.id.edtSearchProvince, "sla kram");
        click(place, R.id.rclSearch);
        waitUntil(() -> count(place, R.id.rclProvince) == 1);
        row(place, R.id.rclProvince, 0).findViewById(R.id.lnItem).performClick();
        // Results go back innermost first: the address screen must hold the place before it
        // returns to the booking screen.
        returnResult(address, toPlace, place);
        returnResult(booking, toAddress, address);
        assertEquals("Cambodia, Siem Reap, Siem Reap City, Sla Kram", text(booking, R.id.txtConsigneeLocation));

        click(booking, R.id.lnDropBranch);
        Intent toBranch = nextStarted(booking);
        Activity branches = open(toBranch);
        // Only one drop branch, SRP, is offered for this consignee location.
        waitUntil(() -> count(branches, R.id.rclBranch) == 1);
        row(branches, R.id.rclBranch, 0).findViewById(R.id.itemItem).performClick();
        returnResult(booking, toBranch, branches);
        assertEquals("SRP", text(booking, R.id.txtDropBranch));

        click(booking, R.id.btnNext);
        // Next with the consignee fields empty stops at the name; name, phone and delivery address
        // are then filled in.
        assertEquals(booking.getString(R.string.please_enter_consignee_name), alertShown());
        type(booking, R.id.edtConsigneeName, "Dara Mao");
        type(booking, R.id.edtConsigneePhone, "017 222 333");
        type(booking, R.id.edtDeliveryAddress, "Sivatha Road");
        click(booking, R.id.btnNext);

        // Kept in fields so that job13 can return to the value screen and feed results back to the
        // booking screen.
        toValue = nextStarted(booking);
        value = open(toValue);
        assertEquals("Standard", text(value, R.id.txtShippingMethod));
        click(value, R.id.lnChooseCommodity);
        Intent toCommodity = nextStarted(value);
        Activity commodities = open(toCommodity);
        // Five commodity types load; filtering on "other" leaves one at once, without a wait.
        waitUntil(() -> count(commodities, R.id.rclChooseServiceType) == 5);
        type(commodities, R.id.edtCommodity, "other");
        assertEquals(1, count(commodities, R.id.rclChooseServiceType));
        row(commodities, R.id.rclChooseServiceType, 0).findViewById(R.id.itemItem).performClick();
        returnResult(value, toCommodity, commodities);

        click(value, R.id.lnChooseIncoterm);
        Intent toIncoterm = nextStarted(value);
        Activity incoterms = open(toIncoterm);
        waitUntil(() -> count(incoterms, R.id.rclIncoterm) == 5);
        // "board" narrows the incoterms so that row 0 is the one wanted.
        type(incoterms, R.id.edtIncoterm, "board");
        row(incoterms, R.id.rclIncoterm, 0).findViewById(R.id.itemItem).performClick();
        returnResult(value, toIncoterm, incoterms);

        click(value, R.id.txtCODCurrency);
        Intent toCurrency = nextStarted(value);
        Activity currencies = open(toCurrency);
        waitUntil(() -> count(currencies, R.id.rclCurrency) == 3);
        // "riel" narrows the currencies to KHR, which becomes the COD currency.
        type(currencies, R.id.edtCurrency, "riel");
        row(currencies, R.id.rclCurrency, 0).findViewById(R.id.itemItem).performClick();
        returnResult(value, toCurrency, currencies);
        assertEquals("KHR", text(value, R.id.txtCODCurrency));

        // each pick shows the stored remark again, so the remark is typed last
        type(value, R.id.edtCommodityRemark, "Books");
        type(value, R.id.edtDeclareValue, "40");
        type(value, R.id.edtCODValue, "80000");
        type(value, R.id.edtActualWeight, "5");
        type(value, R.id.edtLength, "50");
        type(value, R.id.edtWidth, "40");
        type(value, R.id.edtHeight, "30");
        // Two pieces, which become the two piece labels job13 checks on the server.
        type(value, R.id.edtPiece, "2");
        type(value, R.id.edtLocalTracking, localTracking);
        // A chargeable weight of 12.0 is above the 5 kg actual weight, so it comes from the
        // dimensions; the freight figures in the tests rely on it.
        assertEquals("12.0", text(value, R.id.txtChargeableWeight));

        // the camera writes its photo into the file the screen made for it
        click(value, R.id.btnAddPhoto);
        Intent toCamera = nextStarted(value);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, toCamera.getAction());
        // The screen creates an empty file for the camera before starting it. The single
        // zero-length file in Pictures is that file, and any second empty file would fail this
        // check.
        File[] made = value.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles(f -> f.length() == 0);
        assertEquals(1, made.length);
        try (OutputStream out = new FileOutputStream(made[0])) {
            // An 8x8 JPEG is written into that file, then RESULT_OK is delivered so that the
            // screen reads the photo from it.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(value).receiveResult(toCamera, Activity.RESULT_OK, new Intent());

        click(value, R.id.btnNext);
        // Returns the payment screen, opened by the value screen's Next.
        return open(nextStarted(value));
    }

    // ---- steps ----
}
