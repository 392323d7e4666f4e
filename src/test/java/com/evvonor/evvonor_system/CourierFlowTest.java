/*
 * Robolectric tests that drive the courier app's checkpoint screens end to end and then read the
 * server's stored records to check the outcome. Each test signs in through home(), opens a screen
 * from a MainActivity tile, list row or detail button, and searches a waybill with find(). It
 * waits for btnNext before going on, then confirms and posts. backHome() runs the main looper
 * until MainActivity is started again. status() and last() then read the checkpoint title and the
 * newest event from the static server inherited from AppTest.
 */
package com.evvonor.evvonor_system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.evvonor.evvonor_system.View.Activity.CheckPoint.PickUpActivity;
import com.evvonor.evvonor_system.View.Activity.CheckPoint.ProcessCheckPointActivity;
import com.evvonor.evvonor_system.View.Activity.CheckPointActivity;
import com.evvonor.evvonor_system.View.Activity.CheckPointResultActivity;
import com.evvonor.evvonor_system.View.Activity.DeliveryCompletedActivity;
import com.evvonor.evvonor_system.View.Activity.DeliveryProblemActivity;
import com.evvonor.evvonor_system.View.Activity.Listing.ShipmentListActivity;
import com.evvonor.evvonor_system.View.Activity.MainActivity;
import com.evvonor.evvonor_system.View.Activity.MainControlActivity;
import com.evvonor.evvonor_system.View.Activity.MyCashActivity;
import com.evvonor.evvonor_system.View.Activity.NotifyAcceptActivity;
import com.evvonor.evvonor_system.View.Activity.ProofOfDeliveryActivity;
import com.evvonor.evvonor_system.View.Activity.ScannerActivity;
import com.evvonor.evvonor_system.View.Activity.TakePhotoDeliveryActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/** Job 26: the older checkpoint flow, from MainActivity's check point tiles, lists and job detail. */
public class CourierFlowTest extends AppTest {

    /**
     * Three postings run in order from one home screen: a pickup of shipment 3, then out for
     * delivery and proof of delivery for shipment 1, the record that both LT1001 and EV20000001
     * reach in the later status(1) checks.
     */
    @Test
    public void job26_pickUpThenDeliverThroughTheTiles() throws Exception {
        MainActivity home = home();

        // pick up: find the waybill, confirm, collect the fee, submit
        Activity add = tile(home, R.id.lnPickup);
        assertEquals("PICK UP", ((Toolbar) add.findViewById(R.id.toolbar)).getTitle().toString());
        // Searching with the waybill field still empty raises its own alert before any number is
        // looked up.
        click(add, R.id.rlSearch);
        assertEquals(add.getString(R.string.please_input_tracking_number), alertShown());
        // An unknown number gives the not-in-system alert and leaves the screen open, so the real
        // number can be searched on the same screen.
        find(add, "EV99999999");
        assertEquals(add.getString(R.string.tracking_do_not_have_system), alertShown());
        find(add, "EV20000003");
        // The search result arrives asynchronously, and btnNext shows only once a waybill row is
        // listed, so row 0 is read only after this wait.
        waitUntil(add.findViewById(R.id.btnNext)::isShown);
        assertTrue(texts(row(add, R.id.rclListWaybill, 0)).contains("EV20000003"));
        click(add, R.id.btnNext);
        Activity confirm = open(nextStarted(add));
        // The courier name starts filled with the signed-in user, so it is cleared to reach the
        // empty-name alert.
        assertEquals("courier1", text(confirm, R.id.edtCourierName));
        type(confirm, R.id.edtCourierName, "");
        click(confirm, R.id.btnSummit);
        assertEquals("Please enter courier name", alertShown());
        type(confirm, R.id.edtCourierName, "Vanna Chea");
        type(confirm, R.id.edtRemark, "Three boxes");
        click(confirm, R.id.btnSummit);
        Activity summit = open(nextStarted(confirm));
        assertEquals("Vanna Chea", text(summit, R.id.txtCourierName));
        click(summit, R.id.lnCollectFee);
        // The intent is kept so returnResult can hand the money screen's result back to summit.
        Intent toMoney = nextStarted(summit);
        Activity money = open(toMoney);
        click(money, R.id.btnOk);
        // Pressing OK with no declared value names the item, numbering items from 1.
        assertEquals("Please input value item 1", alertShown());
        ((EditText) row(money, R.id.rclCourierInput, 0).findViewById(R.id.edtDeclareValue)).setText("10.5");
        click(money, R.id.btnOk);
        returnResult(summit, toMoney, money);
        // The returned fee shows as amount, currency and a trailing ", " separator: 10.5 becomes
        // "10.5 USD , ".
        assertEquals("10.5 USD , ", text(summit, R.id.txtCollectFee));
        click(summit, R.id.btnSubmit);
        backHome(summit);
        assertEquals("Picked up", status(3));
        JsonObject event = last(3);
        assertEquals("Vanna Chea", event.get("contact_person").getAsString());
        assertEquals("Three boxes", event.get("remark_description").getAsString());
        assertEquals("10.5", event.getAsJsonArray("fee_collected").get(0).getAsJsonObject().get("collected_amount").getAsString());
        // A pickup marks its assigned job finished (1), while out for delivery below leaves it at
        // 0.
        assertEquals(1, server.find("assigned_jobs", "shipment_id", 3).get("job_finished_status").getAsInt());

        // out for delivery is posted from the confirm screen itself
        add = tile(home, R.id.lnOutForDelivery);
        find(add, "LT1001");
        waitUntil(add.findViewById(R.id.btnNext)::isShown);
        click(add, R.id.btnNext);
        confirm = open(nextStarted(add));
        // No field is filled here; submitting the pre-filled screen is enough to post the
        // checkpoint.
        click(confirm, R.id.btnSummit);
        backHome(confirm);
        assertEquals("Out for delivery", status(1));
        assertEquals(0, server.find("assigned_jobs", "shipment_id", 1).get("job_finished_status").getAsInt());

        // proof of delivery: the consignee signs, the courier takes a photo, then it is posted
        add = tile(home, R.id.lnProofOfDelivery1);
        find(add, "EV20000001");
        waitUntil(add.findViewById(R.id.btnNext)::isShown);
        click(add, R.id.btnNext);
        confirm = open(nextStarted(add));
        type(confirm, R.id.edtUserName, "Dara Mao");
        type(confirm, R.id.edtUserPassword, "017 222 333");
        click(confirm, R.id.btnSummit);
        // The controller is kept so the same screen can be recreated later while the camera is
        // out.
        ActivityController<TakePhotoDeliveryActivity> shown = Robolectric.buildActivity(TakePhotoDeliveryActivity.class, nextStarted(confirm)).setup();
        Activity photo = shown.get();
        click(photo, R.id.btnSubmit);
        assertEquals(photo.getString(R.string.please_take_photo), alertShown());
        // Camera permission is granted before imgTakePhoto is tapped, and the test then expects
        // that tap to start the capture intent checked below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(photo, R.id.imgTakePhoto);
        Intent camera = nextStarted(photo);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The picture is written into a file the screen is expected to have already created in its
        // pictures folder when it sent the capture intent.
        takePicture(photo);
        // the screen is recreated while the camera app is open
        photo = shown.recreate().get();
        // The camera result goes to the recreated instance, so the one image counted below shows
        // that the photo's file survived recreation.
        shadowOf(photo).receiveResult(camera, Activity.RESULT_OK, null);
        click(photo, R.id.btnSubmit);
        backHome(photo);
        assertEquals("Delivered", status(1));
        assertEquals("Dara Mao", last(1).get("sign_by").getAsString());
        assertEquals(1, last(1).getAsJsonArray("images").size());
        assertEquals(1, server.find("assigned_jobs", "shipment_id", 1).get("job_finished_status").getAsInt());
    }

    /**
     * The checkpoint screen is reached two other ways: from a row of the status list, and from a
     * checkpoint button on a job's detail screen.
     */
    @Test
    public void job26_fromTheStatusListAndTheJobDetail() {
        MainActivity home = home();

        // a status of the status list
        Activity statuses = tile(home, R.id.lnListStatute);
        // The list holds four statuses; the toolbar title below shows row 1 is out for delivery.
        waitUntil(() -> count(statuses, R.id.rclItemStatus) == 4);
        row(statuses, R.id.rclItemStatus, 1).findViewById(R.id.lnItem).performClick();
        Activity add = open(nextStarted(statuses));
        assertEquals("OUT FOR DELIVERY", ((Toolbar) add.findViewById(R.id.toolbar)).getTitle().toString());
        find(add, "EV20000001");
        waitUntil(add.findViewById(R.id.btnNext)::isShown);
        click(add, R.id.btnNext);
        Activity confirm = open(nextStarted(add));
        click(confirm, R.id.btnSummit);
        backHome(confirm);
        assertEquals("Out for delivery", status(1));

        // a check point button of the job detail: a pickup problem on the pickup job
        Activity newJobs = tile(home, R.id.lnNewJob);
        // Row 2 of the three new jobs is the pickup job of shipment 3, as the later checks on
        // shipment 3 show.
        waitUntil(() -> count(newJobs, R.id.rcl_listNewJob) == 3);
        row(newJobs, R.id.rcl_listNewJob, 2).findViewById(R.id.ln_itemNewJob).performClick();
        Activity detail = open(nextStarted(newJobs));
        waitUntil(() -> count(detail, R.id.rclButtonCheck) == 3);
        // The second of the three checkpoint buttons posts the pickup problem, giving "Pickup
        // failed".
        row(detail, R.id.rclButtonCheck, 1).findViewById(R.id.btnCheckPoint).performClick();
        confirm = open(nextStarted(detail));
        type(confirm, R.id.edtRemark, "Nobody at home");
        click(confirm, R.id.btnSummit);
        backHome(confirm);
        assertEquals("Pickup failed", status(3));
        JsonObject job = server.find("assigned_jobs", "shipment_id", 3);
        // A problem sets job_updated_status to 1 and stores the remark on the job, but does not
        // finish it.
        assertEquals(1, job.get("job_updated_status").getAsInt());
        assertEquals("Nobody at home", job.get("job_verified_remark").getAsString());
        assertEquals(0, job.get("job_finished_status").getAsInt());
    }

    /**
     * LT1002 resolves to waybill EV20000002, which is already delivered, so the post is refused
     * with an alert and the shipment keeps its status.
     */
    @Test
    public void job26_aDeliveredWaybillIsRefused() {
        MainActivity home = home();
        Activity add = tile(home, R.id.lnDeliveryProblem);
        find(add, "LT1002");
        waitUntil(add.findViewById(R.id.btnNext)::isShown);
        click(add, R.id.btnNext);
        Activity confirm = open(nextStarted(add));
        click(confirm, R.id.btnSummit);
        assertEquals("Waybill EV20000002 is already delivered", alertShown());
        assertEquals("Delivered", status(2));
    }

    /** Proof of delivery from its tile, and the screens of the older flow that no screen opens: the host starts them as the README lists. */
    @Test
    public void job26_screensTheHostOpens() {
        MainActivity home = home();
        assertEquals(ProofOfDeliveryActivity.class, tile(home, R.id.lnProofOfDelivery).getClass());
        assertEquals(ShipmentListActivity.class, tile(home, R.id.db_queryShipment).getClass());
        // CheckPointActivity is started directly with an empty intent, since no tile leads to it.
        Activity checkPoint = start(CheckPointActivity.class, new Intent());
        click(checkPoint, R.id.ln_pickUp);
        Activity scanner = open(nextStarted(checkPoint));
        assertEquals(ScannerActivity.class, scanner.getClass());
        // The same CheckPointActivity is clicked again after the scanner opened, and nextStarted
        // then gives the newer start.
        click(checkPoint, R.id.ln_deliveryProblem);
        Activity report = open(nextStarted(checkPoint));
        click(report, R.id.ln_filterCountry);
        // "Delivery" is chosen from the list that the country filter opens.
        pick("Delivery");

        assertEquals("PICK UP", text(start(PickUpActivity.class, new Intent().putExtra("title", "PICK UP")), R.id.txtTitle));
        assertEquals("PROCESS", text(start(ProcessCheckPointActivity.class, new Intent().putExtra("title", "PROCESS")), R.id.txtTitle));
        // Each screen is started with an empty intent, and the check is only that its window is
        // showing.
        for (Class<? extends Activity> screen : java.util.Arrays.asList(DeliveryCompletedActivity.class, DeliveryProblemActivity.class,
                CheckPointResultActivity.class, MyCashActivity.class, NotifyAcceptActivity.class))
            assertTrue(start(screen, new Intent()).getWindow().getDecorView().isShown());
    }

    // ---- steps ----

    /** The courier signs in, then the host opens MainActivity; its notice that Play services are missing is closed. */
    private static MainActivity home() {
        // The credentials are those of "courier1", the name the pickup confirm screen later shows
        // pre-filled.
        MainControlActivity main = signIn("courier1", "123456");
        // getNextStartedActivity removes one queued start per call, so polling until null drains
        // every start that sign-in queued.
        waitUntil(() -> shadowOf(main).getNextStartedActivity() == null);
        // MainActivity is started by the test with ACTION_MAIN, not taken from sign-in's queue.
        MainActivity home = start(MainActivity.class, new Intent(Intent.ACTION_MAIN));
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        return home;
    }

    /**
     * Clicks the tile and returns the activity built from the intent the click started.
     */
    private static Activity tile(Activity home, int id) {
        click(home, id);
        return open(nextStarted(home));
    }

    /**
     * Only types and searches; callers wait for btnNext themselves, because the lookup finishes
     * later.
     */
    private static void find(Activity add, String number) {
        type(add, R.id.edtWaybill, number);
        click(add, R.id.rlSearch);
    }

    /** After a posted update the screen opens MainActivity a second later. */
    private static void backHome(Activity screen) {
        // Each poll moves the main looper on by one second, so a start delayed by a second is
        // eventually run. Peeking leaves it queued for the class check.
        waitUntil(() -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return shadowOf(screen).peekNextStartedActivity() != null;
        });
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** What the camera app does: it writes a picture into the newest file of the screen's pictures folder. */
    private static void takePicture(Activity screen) throws Exception {
        File newest = null;
        // With >=, the last of several files with equal modification times wins, since listFiles
        // gives no set order.
        for (File f : screen.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles())
            if (newest == null || f.lastModified() >= newest.lastModified()) newest = f;
        try (FileOutputStream out = new FileOutputStream(newest)) {
            // A 40x30 bitmap compressed as JPEG at quality 90 gives a small valid image for the
            // screen to read.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    private static String status(int shipmentId) {
        // Two lookups: the shipment's current checkpoint id, then that checkpoint's title.
        int id = server.find("shipments", "shipment_id", shipmentId).get("shipment_checkpoint_id").getAsInt();
        return server.find("checkpoints", "shipment_checkpoint_id", id).get("shipment_checkpoint_title").getAsString();
    }

    private static JsonObject last(int shipmentId) {
        JsonArray events = server.find("shipments", "shipment_id", shipmentId).getAsJsonArray("checkpoints");
        // The newest event is the last element of the shipment's checkpoints array.
        return events.get(events.size() - 1).getAsJsonObject();
    }
}
