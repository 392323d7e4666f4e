/*
 * Drives the checkpoint flows under Robolectric against the test server. Scan screens take
 * tracking numbers, pieces are accepted row by row, and the update button leads through contact,
 * photo, proof-of-delivery, COD and payment screens before the checkpoint is posted. Each opened
 * screen's result is handed back with returnResult, innermost first, and the tests then read what
 * the server stored through ShipmentApi and lastCheckpoint. The screens share the checkpoint being
 * built in StaticData.CheckPoint, which is reset before each test, and permissions and an enabled
 * GPS provider are set up at the same time.
 */
package com.evvonor.evvonor_system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;


import com.evvonor.evvonor_system.Custom.StaticData;
import com.evvonor.evvonor_system.View.Activity.CheckPoint.PODActivity;
import com.evvonor.evvonor_system.View.Activity.CheckPoint.PODCollectPaymentActivity;
import com.evvonor.evvonor_system.View.Activity.CheckPoint.ReturnedToShipperActivity;
import com.evvonor.evvonor_system.View.Activity.Clearance.ExportClearanceActivity;
import com.evvonor.evvonor_system.View.Activity.MainControlActivity;
import com.evvonor.evvonor_system.View.Activity.POD.PODImageActivity;
import com.evvonor.evvonor_system.View.Activity.POD.ProofOfDeliveryImageActivity;
import com.evvonor.evvonor_system.View.Activity.Shipment.ScanTrackingActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import backend.Backend;
import backend.ShipmentApi;

/**
 * Jobs 21-25: scanning shipments and posting a checkpoint, checkpoints with contact, location and
 * date, proof of delivery and COD evidence, remark first and return to shipper, collecting payment.
 * Seeded: EV20000001 (LT1001, 2 pieces, paid), EV20000002 (delivered), EV20000003 (3 pieces,
 * 10.5 USD freight due on delivery).
 */
@Config(shadows = AppTest.PhoneLocation.class, instrumentedPackages = "com.google.android.gms.location")
public class CheckpointTest extends AppTest {

    /** The checkpoint screens share their list. */
    @Before
    public void phone() {
        // An empty JSON object, so no checkpoint built by an earlier test reaches the next
        // screens.
        StaticData.CheckPoint = "{}";
        // Permissions and GPS let the photo and location steps run without prompts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /**
     * Arrive at warehouse: an unknown number is refused, two shipments are scanned, and one
     * checkpoint with contact and photo is posted to both.
     */
    @Test
    public void job21_scanShipmentsAndPostCheckpoint() throws Exception {
        Activity arrive = openTile(signIn("admin", "123456"), "Arrive at warehouse");
        scan(arrive, "NOPE-1");
        assertEquals(arrive.getString(R.string.tracking_do_not_have_system), alertShown());
        scan(arrive, "LT1001");
        scan(arrive, "EV20000003");
        // 2 shipments and 5 pieces, since EV20000001 has 2 pieces and EV20000003 has 3.
        assertEquals("2 | 5", text(arrive, R.id.txtTitle));

        // pieces must be accepted first
        click(arrive, R.id.btnUpdateCheckPoint);
        // Updating before the pieces are accepted marks the row with the please-accept error and
        // starts nothing.
        assertEquals(arrive.getString(R.string.please_accept_pieces), ((TextView) row(arrive, R.id.rclListTrackingNumber, 0).findViewById(R.id.txtError)).getText().toString());
        acceptPieces(arrive, 2);

        // the contact of the checkpoint
        click(arrive, R.id.imgFunction);
        Intent toContact = nextStarted(arrive);
        Activity contact = open(toContact);
        // The contact screen starts with Sophea Keo filled in; the test replaces the name.
        assertEquals("Sophea Keo", text(contact, R.id.edtContactPerson));
        type(contact, R.id.edtContactPerson, "Chan Dara");
        type(contact, R.id.edtContactPhone, "");
        click(contact, R.id.btnUpdate);
        // An empty phone is refused with an alert; the filled contact is then returned to the scan
        // screen.
        assertEquals(contact.getString(R.string.required_contact_phone), alertShown());
        type(contact, R.id.edtContactPhone, "012 999 888");
        click(contact, R.id.btnUpdate);
        returnResult(arrive, toContact, contact);

        // a photo of the first shipment
        row(arrive, R.id.rclListTrackingNumber, 0).findViewById(R.id.imgPhoto).performClick();
        Intent toPhotos = nextStarted(arrive);
        Activity photos = open(toPhotos);
        // Tapping the first image slot starts the camera; after the photo the list has 2 rows.
        row(photos, R.id.rclListImage, 0).findViewById(R.id.imgImage).performClick();
        takePhoto(photos);
        assertEquals(2, count(photos, R.id.rclListImage));
        click(photos, R.id.btnOK);
        returnResult(arrive, toPhotos, photos);

        click(arrive, R.id.btnUpdateCheckPoint);
        // With the pieces accepted, the update opens the completed screen; Finish and its result
        // close the scan screen.
        Intent toComplete = nextStarted(arrive);
        Activity complete = open(toComplete);
        click(complete, R.id.btnFinish);
        returnResult(arrive, toComplete, complete);
        assertTrue(arrive.isFinishing());

        JsonObject last = lastCheckpoint(3);
        // Both shipments get the same checkpoint id, 202006, with the edited contact; shipment 3's
        // checkpoint carries the one photo taken.
        assertEquals(202006, last.get("shipment_checkpoint_id").getAsInt());
        assertEquals("Chan Dara", last.get("contact_person").getAsString());
        assertEquals("012 999 888", last.get("contact_phone").getAsString());
        assertEquals(1, last.getAsJsonArray("images").size());
        assertEquals(202006, lastCheckpoint(1).get("shipment_checkpoint_id").getAsInt());
        // deliveredShipmentIsRefused counts 4 checkpoints on shipment 1 when nothing is posted, so
        // this post adds one, for 5.
        assertEquals(5, ShipmentApi.byId(server, 1).getAsJsonArray("checkpoints").size());
    }

    /**
     * Import clearance: contact, place and a back-dated checkpoint time are set first; then
     * shipments are added and the checkpoint is posted.
     */
    @Test
    public void job22_checkpointWithContactLocationAndDate() throws Exception {
        Activity clearance = openTile(signIn("admin", "123456"), "Import clearance");
        assertEquals("Sophea Keo", text(clearance, R.id.edtContactPerson));
        type(clearance, R.id.edtContactPerson, "");
        click(clearance, R.id.btnNext);
        // An empty contact name stops Next with an alert.
        assertEquals(clearance.getString(R.string.required_contact_name), alertShown());
        type(clearance, R.id.edtContactPerson, "Chan Dara");

        click(clearance, R.id.lnLocation);
        Intent toAddress = nextStarted(clearance);
        Activity address = open(toAddress);
        click(address, R.id.lnCountry);
        Intent toPlace = nextStarted(address);
        Activity place = open(toPlace);
        ((CheckBox) place.findViewById(R.id.cbCountry)).setChecked(false);
        type(place, R.id.edtSearchProvince, "sla kram");
        click(place, R.id.rclSearch);
        waitUntil(() -> count(place, R.id.rclProvince) == 1);
        row(place, R.id.rclProvince, 0).findViewById(R.id.lnItem).performClick();
        returnResult(address, toPlace, place);
        returnResult(clearance, toAddress, address);
        assertEquals("Cambodia, Siem Reap, Siem Reap City, Sla Kram", text(clearance, R.id.txtLocation));

        // a checkpoint date of the day before yesterday, at 09:30
        click(clearance, R.id.lnOperationDate);
        // Item 1 of the operation-date choice shows the checkpoint-date row.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals(View.VISIBLE, clearance.findViewById(R.id.lnCheckPointDate).getVisibility());
        Calendar day = Calendar.getInstance();
        // Two days back from today; the same Calendar is used later to build the expected stored
        // date.
        day.add(Calendar.DAY_OF_MONTH, -2);
        click(clearance, R.id.lnCheckPointDate);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The time picker comes up after the date is confirmed, so the test waits for it.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof TimePickerDialog);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(9, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        click(clearance, R.id.btnNext);
        Intent toShipments = nextStarted(clearance);
        Activity add = open(toShipments);
        scan(add, "EV0000");
        assertEquals(add.getString(R.string.tracking_do_not_have_system), alertShown());
        scan(add, "LT1001");
        scan(add, "EV20000003");
        assertEquals("2 | 5", text(add, R.id.txtTitle));
        acceptPieces(add, 2);
        click(add, R.id.btnUpdateCheckPoint);
        Intent toComplete = nextStarted(add);
        Activity complete = open(toComplete);
        click(complete, R.id.btnFinish);
        returnResult(add, toComplete, complete);
        returnResult(clearance, toShipments, add);
        assertTrue(clearance.isFinishing());

        JsonObject last = lastCheckpoint(3);
        assertEquals(202004, last.get("shipment_checkpoint_id").getAsInt());
        assertEquals("Chan Dara", last.get("contact_person").getAsString());
        // The picked date plus 09:30 with zero seconds, in yyyy-MM-dd HH:mm:ss form.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()) + " 09:30:00", last.get("checkpoint_at").getAsString());
        // The country, province and commune ids come from the Sla Kram path picked above.
        assertEquals(1, last.get("country_id").getAsInt());
        assertEquals(2, last.get("province_id").getAsInt());
        assertEquals(5, last.get("commune_id").getAsInt());
        assertEquals(11.5564, last.get("checkpoint_map_latitude").getAsDouble(), 1e-6);
        assertEquals(202004, lastCheckpoint(1).get("shipment_checkpoint_id").getAsInt());

        // export clearance is a screen of its own, started from the host
        Activity export = start(ExportClearanceActivity.class, new Intent().putExtra("title", "Export clearance"));
        assertEquals("Export clearance", text(export, R.id.txtTitle));
        click(export, R.id.lnBack);
        assertTrue(export.isFinishing());
    }

    /**
     * Proof of delivery for EV20000001 and EV20000003: photo and receiver, proof for the COD paid
     * by transfer, then the remaining freight collected.
     */
    @Test
    public void job23_proofOfDeliveryWithCodEvidence() throws Exception {
        // EV20000001 now carries 20 USD cash on delivery, for the same customer as EV20000003
        ShipmentApi.update(ShipmentApi.byId(server, 1), Backend.obj("cod_value", 20, "customer_id", 4));
        Activity arrive = openTile(signIn("admin", "123456"), "Proof of delivery");
        scan(arrive, "LT1001");
        scan(arrive, "NOPE-2");
        assertEquals(arrive.getString(R.string.tracking_do_not_have_system), alertShown());
        scan(arrive, "EV20000003");
        acceptPieces(arrive, 2);
        click(arrive, R.id.btnUpdateCheckPoint);

        // the photo, the receiver's name and phone
        Intent toPod = nextStarted(arrive);
        Activity pod = open(toPod);
        assertEquals(pod.getString(R.string.proof_of_delivery), text(pod, R.id.txtTitle));
        click(pod, R.id.btnNext);
        // Next without a photo gives a toast; takePhoto answers the camera started by imgPhoto.
        assertEquals(pod.getString(R.string.please_take_photo), ShadowToast.getTextOfLatestToast());
        click(pod, R.id.imgPhoto);
        takePhoto(pod);
        type(pod, R.id.edtReceiveByName, "Lina Kim");
        type(pod, R.id.edtReceiveByPhone, "089 444 555");
        click(pod, R.id.btnNext);

        // the receiver paid the COD of EV20000001 by transfer: its proof
        Intent toSkip = nextStarted(pod);
        Activity skip = open(toSkip);
        // Row 1 of the skip-COD list is EV20000001's 20 USD COD; once it is checked, Next demands
        // a proof image.
        assertEquals("USD 20.0", ((TextView) row(skip, R.id.rclListSkipCOD, 1).findViewById(R.id.txtCODAmount)).getText().toString());
        ((CheckBox) row(skip, R.id.rclListSkipCOD, 1).findViewById(R.id.cbSkiCODAmount)).setChecked(true);
        click(skip, R.id.btnNext);
        assertEquals("Please add image", alertShown());
        row(skip, R.id.rclListSkipCOD, 1).findViewById(R.id.imgSkipCOD).performClick();
        takePhoto(skip);
        click(skip, R.id.btnNext);

        // what is left is the freight of EV20000003
        Intent toPay = nextStarted(skip);
        Activity pay = open(toPay);
        // 10.50 is EV20000003's freight, and the skipped COD adds nothing to it. 10 is refused
        // with a toast; 10.5 through gateway row 0 is accepted.
        assertEquals("10.50", text(pay, R.id.txtTotalAmount));
        type(pay, R.id.edtCollectAmount, "10");
        click(pay, R.id.btnUpdateCheckPoint);
        assertEquals(pay.getString(R.string.collected_amount_not_equals_total_amount), ShadowToast.getTextOfLatestToast());
        payAndFinish(pay, "10.5", 0);
        // Results go back innermost first, from payment to skip to POD to the scan screen, which
        // then finishes.
        returnResult(skip, toPay, pay);
        returnResult(pod, toSkip, skip);
        returnResult(arrive, toPod, pod);
        assertTrue(arrive.isFinishing());

        JsonObject shipment = ShipmentApi.byId(server, 3);
        // EV20000003 is marked delivered, its bill is paid off and 10.5 is recorded as received.
        assertTrue(shipment.get("shipment_delivered_checkpoint_updated_id").getAsInt() > 0);
        assertEquals(0, shipment.getAsJsonArray("shipment_billing").get(0).getAsJsonObject().get("due_amount").getAsDouble(), 0);
        assertEquals(10.5, shipment.getAsJsonObject("received_payment").get("received_payment_amount").getAsDouble(), 0);
        assertEquals(2, ShipmentApi.byId(server, 1).get("cod_collected_status").getAsInt());
        JsonObject last = lastCheckpoint(1);
        assertEquals(202019, last.get("shipment_checkpoint_id").getAsInt());
        // Two images on EV20000001's checkpoint 202019, matching the two photos taken in this
        // flow, and the receiver becomes the contact.
        assertEquals(2, last.getAsJsonArray("images").size());
        assertEquals("Lina Kim", last.get("contact_person").getAsString());
    }

    /**
     * The standalone POD screens: lookup by local or scanned number, the COD check that leads to
     * collect payment, and the COD photo step fed through StaticData.CheckPoint.
     */
    @Test
    public void job23_olderProofOfDeliveryScreens() {
        signIn("admin", "123456");
        // the lookup screen, started from the host: a shipment's detail, then the COD check and collect payment
        Activity pod = start(PODActivity.class, new Intent().putExtra("title", "Proof of delivery"));
        type(pod, R.id.edtTracking, "NOPE-3");
        click(pod, R.id.rlCheckTracking);
        assertEquals(pod.getString(R.string.tracking_do_not_have_system), alertShown());
        type(pod, R.id.edtTracking, "LT1001");
        click(pod, R.id.rlCheckTracking);
        // LT1001 is looked up and shown by its system number EV20000001, with shipper, consignee
        // and pieces.
        waitUntil(() -> text(pod, R.id.txtTrackingNumber).equals("EV20000001"));
        assertEquals("Sokha Chan", text(pod, R.id.txtShippingName));
        assertEquals("Dara Mao", text(pod, R.id.txtConsigneeName));
        assertEquals("2.0", text(pod, R.id.txtPieces));
        click(pod, R.id.imgScan);
        Intent toScan = nextStarted(pod);
        ScanTrackingActivity scanner = open(toScan);
        // The scanner's result replaces the lookup, so the detail switches to EV20000003.
        scanner.handleResult(new Result("EV20000003", null, null, BarcodeFormat.CODE_128));
        returnResult(pod, toScan, scanner);
        waitUntil(() -> text(pod, R.id.txtTrackingNumber).equals("EV20000003"));
        click(pod, R.id.btnNext);
        Activity check = open(nextStarted(pod));
        assertEquals(check.getString(R.string.check_cod), text(check, R.id.txtTitle));
        click(check, R.id.btnNext);
        // Next on the COD check starts PODCollectPaymentActivity; that Intent is only inspected.
        assertEquals(PODCollectPaymentActivity.class.getName(), nextStarted(check).getComponent().getClassName());

        // the COD photo step, started from the host with the shipments of the checkpoint being built
        StaticData.CheckPoint = "{\"shipment_checkpoint_id\":202019,\"shipment\":[{\"shipment_id\":3},{\"shipment_id\":1}]}";
        Activity cod = start(PODImageActivity.class, new Intent().putExtra("function_params", "{\"shipment_checkpoint_id\":202019,\"summary_payment_status\":1}"));
        click(cod, R.id.btnNext);
        assertEquals("Please take Photo", ShadowToast.getTextOfLatestToast());
        // Checking skip lets Next go on without a photo, to ProofOfDeliveryImageActivity with
        // require 1. Along the way the step writes EV20000003's 10.5 freight into the shared
        // checkpoint as total_amount.
        click(cod, R.id.cbSkip);
        click(cod, R.id.btnNext);
        Intent toPod = nextStarted(cod);
        assertEquals(ProofOfDeliveryImageActivity.class.getName(), toPod.getComponent().getClassName());
        assertEquals(1, toPod.getIntExtra("require", 0));
        assertTrue(StaticData.CheckPoint.contains("\"total_amount\":10.5"));
    }

    /**
     * Return to shipper: a remark is demanded first, then both shipments are scanned and the
     * return is signed for like a delivery.
     */
    @Test
    public void job24_remarkFirstThenReturnToShipper() throws Exception {
        Activity remark = openTile(signIn("admin", "123456"), "Return to shipper");
        click(remark, R.id.btnNext);
        assertEquals(remark.getString(R.string.please_remark), ShadowToast.getTextOfLatestToast());
        // On this screen the remark goes into the field named edtLocalTracking.
        type(remark, R.id.edtLocalTracking, "Refused by the receiver");
        click(remark, R.id.btnNext);
        Activity arrive = open(nextStarted(remark));
        scan(arrive, "EV20000003");
        scan(arrive, "LT1001");
        acceptPieces(arrive, 2);
        click(arrive, R.id.btnUpdateCheckPoint);

        Intent toPod = nextStarted(arrive);
        Activity pod = open(toPod);
        assertEquals(pod.getString(R.string.return_to_shipper), text(pod, R.id.txtTitle));
        click(pod, R.id.imgPhoto);
        takePhoto(pod);
        type(pod, R.id.edtReceiveByName, "Sokha Chan");
        click(pod, R.id.btnNext);
        // The receiver's phone is required; leaving it out raises only a toast.
        assertEquals(pod.getString(R.string.please_insert_receiver_phone), ShadowToast.getTextOfLatestToast());
        type(pod, R.id.edtReceiveByPhone, "012 345 678");
        click(pod, R.id.btnNext);
        Intent toComplete = nextStarted(pod);
        Activity complete = open(toComplete);
        click(complete, R.id.btnFinish);
        returnResult(pod, toComplete, complete);
        returnResult(arrive, toPod, pod);
        assertTrue(arrive.isFinishing());

        // Both shipments get checkpoint 202018, with the remark and the receiver as contact.
        for (int id : new int[]{1, 3}) {
            JsonObject last = lastCheckpoint(id);
            assertEquals(202018, last.get("shipment_checkpoint_id").getAsInt());
            assertEquals("Refused by the receiver", last.get("remark_description").getAsString());
            assertEquals("Sokha Chan", last.get("contact_person").getAsString());
            assertEquals("012 345 678", last.get("contact_phone").getAsString());
        }

        // the return screen of its own, started from the host
        Activity returned = start(ReturnedToShipperActivity.class, new Intent().putExtra("title", "Return to shipper"));
        assertEquals("Return to shipper", text(returned, R.id.txtTitle));
        click(returned, R.id.lnBack);
        assertTrue(returned.isFinishing());
    }

    /**
     * Collects EV20000003's 10.50 freight and EV20000001's 20 USD COD, paid in riel; afterwards
     * nothing is left to collect.
     */
    @Test
    public void job25_collectPaymentAndItsSummary() {
        ShipmentApi.update(ShipmentApi.byId(server, 1), Backend.obj("cod_value", 20));
        Activity arrive = openTile(signIn("admin", "123456"), "Collect payment");
        scan(arrive, "LT1001");
        scan(arrive, "EV20000003");
        acceptPieces(arrive, 2);

        // what is to be collected: the freight due of EV20000003 and the COD of EV20000001
        click(arrive, R.id.imgListing);
        Activity summary = open(nextStarted(arrive));
        assertEquals("20.0 USD", text(summary, R.id.txtAmount));
        // Two rows in the summary, the first being the 10.5 USD freight.
        assertEquals(2, count(summary, R.id.rclFrightTransaction));
        assertEquals("10.5 USD", ((TextView) row(summary, R.id.rclFrightTransaction, 0).findViewById(R.id.txtAmount)).getText().toString());

        click(arrive, R.id.btnUpdateCheckPoint);
        Intent toPay = nextStarted(arrive);
        Activity pay = open(toPay);
        // 30.50 = 10.50 freight + 20.00 COD. Submitting without an amount gives a toast.
        assertEquals("30.50", text(pay, R.id.txtTotalAmount));
        click(pay, R.id.btnUpdateCheckPoint);
        assertEquals(pay.getString(R.string.please_collect_amount), ShadowToast.getTextOfLatestToast());

        // paid in riel
        click(pay, R.id.txtTotalAmountCurrency);
        Intent toCurrency = nextStarted(pay);
        Activity currencies = open(toCurrency);
        waitUntil(() -> count(currencies, R.id.rclCurrency) == 3);
        row(currencies, R.id.rclCurrency, 1).findViewById(R.id.itemItem).performClick();
        returnResult(pay, toCurrency, currencies);
        waitUntil(() -> text(pay, R.id.txtTotalAmountCurrency).equals("KHR"));
        // Switching to KHR converts the total: 125050 / 30.50 = 4100 riel per dollar in this data.
        assertEquals("125050.00", text(pay, R.id.txtTotalAmount));
        // Paid through gateway row 3, which is stored as company_payment_gateway_id 4.
        payAndFinish(pay, "125050", 3);
        returnResult(arrive, toPay, pay);
        assertTrue(arrive.isFinishing());

        JsonObject paid = ShipmentApi.byId(server, 3).getAsJsonObject("received_payment");
        assertEquals("KHR", paid.get("currency_code").getAsString());
        assertEquals(125050, paid.get("received_payment_amount").getAsDouble(), 0);
        assertEquals(4, paid.get("company_payment_gateway_id").getAsInt());
        assertEquals(1, ShipmentApi.byId(server, 1).get("cod_collected_status").getAsInt());
        assertEquals(202011, lastCheckpoint(1).get("shipment_checkpoint_id").getAsInt());

        // nothing is due any more: the summary is empty
        Activity again = openTile(signIn("admin", "123456"), "Collect payment");
        scan(again, "LT1001");
        scan(again, "EV20000003");
        click(again, R.id.imgListing);
        Activity none = open(nextStarted(again));
        assertEquals("0.0 USD", text(none, R.id.txtAmount));
        assertEquals(0, count(none, R.id.rclFrightTransaction));
    }

    /**
     * One delivered shipment in a batch makes the whole checkpoint fail: the server's reason
     * appears as an alert and on that shipment's row, and nothing is posted for LT1001.
     */
    @Test
    public void deliveredShipmentIsRefused() {
        MainControlActivity main = signIn("admin", "123456");
        // a checkpoint: the row of the delivered shipment shows why
        Activity arrive = openTile(main, "Arrive at warehouse");
        scan(arrive, "EV20000002");
        scan(arrive, "LT1001");
        acceptPieces(arrive, 1);
        click(arrive, R.id.btnUpdateCheckPoint);
        assertEquals("Shipment EV20000002 is already delivered", alertShown());
        assertEquals("Shipment EV20000002 is already delivered",
                ((TextView) row(arrive, R.id.rclListTrackingNumber, 1).findViewById(R.id.txtError)).getText().toString());
        // Still 4, so the other shipment in the batch got no checkpoint either.
        assertEquals(4, ShipmentApi.byId(server, 1).getAsJsonArray("checkpoints").size());

        // the payment summary of a delivery
        Activity deliver = openTile(main, "Proof of delivery");
        scan(deliver, "EV20000002");
        click(deliver, R.id.btnUpdateCheckPoint);
        assertEquals("Shipment EV20000002 is already delivered", alertShown());
        assertEquals("Shipment EV20000002 is already delivered",
                ((TextView) row(deliver, R.id.rclListTrackingNumber, 0).findViewById(R.id.txtError)).getText().toString());
    }

    /**
     * The due amount changes on the server after the pay screen has loaded 10.50; the server then
     * refuses the old amount and posts nothing.
     */
    @Test
    public void paymentThatNoLongerMatchesIsRefused() {
        Activity arrive = openTile(signIn("admin", "123456"), "Collect payment");
        scan(arrive, "EV20000003");
        acceptPieces(arrive, 1);
        click(arrive, R.id.btnUpdateCheckPoint);
        Activity pay = open(nextStarted(arrive));
        assertEquals("10.50", text(pay, R.id.txtTotalAmount));
        // meanwhile the freight went up at the counter
        JsonObject bill = ShipmentApi.byId(server, 3).getAsJsonArray("shipment_billing").get(0).getAsJsonObject();
        // Edits the stored bill object directly, as the counter would.
        bill.addProperty("due_amount", 12.5);
        ((CheckBox) pay.findViewById(R.id.cbConfirmPaymentReceived)).setChecked(true);
        type(pay, R.id.edtCollectAmount, "10.5");
        click(pay, R.id.lnTransaction);
        Intent toGateway = nextStarted(pay);
        Activity gateways = open(toGateway);
        waitUntil(() -> count(gateways, R.id.rclPaymentGateWay) == 4);
        row(gateways, R.id.rclPaymentGateWay, 0).findViewById(R.id.itemItem).performClick();
        returnResult(pay, toGateway, gateways);
        click(pay, R.id.btnUpdateCheckPoint);
        assertEquals("Please collect 12.5 USD before this checkpoint", alertShown());
        // EV20000003's last checkpoint is still the seeded 202001.
        assertEquals(202001, lastCheckpoint(3).get("shipment_checkpoint_id").getAsInt());
    }

    // ---- steps ----

    /** Types a tracking number into the screen's field and looks it up; waits for the reply. */
    private static void scan(Activity activity, String number) {
        // Waits until the field is cleared, which marks an accepted number, or until an alert
        // shows a refusal; an alert still showing from before ends the wait at once.
        type(activity, R.id.edtTracking, number);
        click(activity, R.id.rlCheckTracking);
        waitUntil(() -> text(activity, R.id.edtTracking).isEmpty()
                || ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    /**
     * Ticks the accept box of the first rows rows; the list must have at least that many.
     */
    private static void acceptPieces(Activity activity, int rows) {
        for (int i = 0; i < rows; i++) ((CheckBox) row(activity, R.id.rclListTrackingNumber, i).findViewById(R.id.cbAcceptPieces)).setChecked(true);
    }

    /** Takes the amount through the gateway in that row, submits, and finishes on the completed screen. */
    private static void payAndFinish(Activity pay, String amount, int gateway) {
        ((CheckBox) pay.findViewById(R.id.cbConfirmPaymentReceived)).setChecked(true);
        // The confirm box and the amount are set before the gateway pick. gateway is a row index,
        // and the list must show its 4 gateways first.
        type(pay, R.id.edtCollectAmount, amount);
        click(pay, R.id.lnTransaction);
        Intent toGateway = nextStarted(pay);
        Activity gateways = open(toGateway);
        waitUntil(() -> count(gateways, R.id.rclPaymentGateWay) == 4);
        row(gateways, R.id.rclPaymentGateWay, gateway).findViewById(R.id.itemItem).performClick();
        returnResult(pay, toGateway, gateways);
        // Submitting must start the completed screen; its Finish result is handed back to the pay
        // screen.
        click(pay, R.id.btnUpdateCheckPoint);
        Intent toComplete = nextStarted(pay);
        Activity complete = open(toComplete);
        click(complete, R.id.btnFinish);
        returnResult(pay, toComplete, complete);
    }

    /** The camera writes a photo where the screen asked, and returns. */
    private static void takePhoto(Activity activity) throws Exception {
        // The camera Intent must be the next one started. The file name is the last segment of its
        // EXTRA_OUTPUT Uri, placed in the activity's Pictures folder.
        Intent toCamera = nextStarted(activity);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, toCamera.getAction());
        Uri photo = toCamera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), photo.getLastPathSegment());
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // RESULT_OK with an empty Intent: the screen reads the photo from the file it named.
        shadowOf(activity).receiveResult(toCamera, Activity.RESULT_OK, new Intent());
    }

    /**
     * The last element of the shipment's checkpoints array, read straight from the server store;
     * an empty history would throw.
     */
    private static JsonObject lastCheckpoint(int shipmentId) {
        JsonArray history = ShipmentApi.byId(server, shipmentId).getAsJsonArray("checkpoints");
        return history.get(history.size() - 1).getAsJsonObject();
    }
}
