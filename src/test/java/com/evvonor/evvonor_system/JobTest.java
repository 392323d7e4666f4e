package com.evvonor.evvonor_system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Switch;

import org.robolectric.RuntimeEnvironment;

import com.evvonor.evvonor_system.Local.StaticMessage;
import com.evvonor.evvonor_system.Local.Token;
import com.evvonor.evvonor_system.Service.MyService;
import com.evvonor.evvonor_system.View.Activity.DetailItemActivity;
import com.evvonor.evvonor_system.View.Activity.MainActivity;
import com.evvonor.evvonor_system.View.Activity.SettingActivity;
import com.evvonor.evvonor_system.View.Activity.Shipment.JobAcceptedActivity;
import com.evvonor.evvonor_system.View.Activity.Shipment.JobShipmentActivity;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.concurrent.TimeUnit;

/** Jobs 17-20: assigned jobs by day, accept jobs, the courier home of the older flow, live location. */
@Config(shadows = AppTest.PhoneLocation.class, instrumentedPackages = "com.google.android.gms.location")
public class JobTest extends AppTest {

    /** The phone's position provider hands out the position the test feeds it (none until then). */
    @Before
    public void noPosition() {
        PhoneLocation.last = null;
    }

    @Test
    public void job17_assignedJobsByDay() {
        JobShipmentActivity jobs = openTile(signIn("courier1", "123456"), "Assigned jobs");
        assertEquals("Assigned jobs", text(jobs, R.id.txtTitle));
        waitUntil(() -> count(jobs, R.id.rclAssignJob) == 2);
        assertTrue(texts(row(jobs, R.id.rclAssignJob, 0)).contains("EV20000001\nLT1001\nDelivery"));
        assertTrue(texts(row(jobs, R.id.rclAssignJob, 1)).contains("EV20000003"));

        // the day before: yesterday's delivery, already done; then back to today
        click(jobs, R.id.imgPreviousDate);
        assertEquals(LocalDate.now().minusDays(1).toString(), text(jobs, R.id.txtDate));
        waitUntil(() -> count(jobs, R.id.rclAssignJob) == 1);
        assertTrue(texts(row(jobs, R.id.rclAssignJob, 0)).contains("EV20000002\nLT1002\nDelivery\nReceived in good order"));
        click(jobs, R.id.imgNextDate);
        waitUntil(() -> count(jobs, R.id.rclAssignJob) == 2);

        // search by a tracking number; an unknown one finds no job
        type(jobs, R.id.edtTracking, "LT1001");
        click(jobs, R.id.rlSearch);
        waitUntil(() -> count(jobs, R.id.rclAssignJob) == 1);
        type(jobs, R.id.edtTracking, "EV99999999");
        click(jobs, R.id.rlSearch);
        waitUntil(() -> count(jobs, R.id.rclAssignJob) == 0);

        // a tap on a job opens its shipment
        type(jobs, R.id.edtTracking, "");
        click(jobs, R.id.rlSearch);
        waitUntil(() -> count(jobs, R.id.rclAssignJob) == 2);
        row(jobs, R.id.rclAssignJob, 1).findViewById(R.id.ln_itemNewJob).performClick();
        assertEquals(3, nextStarted(jobs).getIntExtra("shipment_id", 0));

        // a day picked in the date dialog lists that day's jobs
        click(jobs, R.id.txtDate);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate yesterday = LocalDate.now().minusDays(1);
        picker.updateDate(yesterday.getYear(), yesterday.getMonthValue() - 1, yesterday.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> count(jobs, R.id.rclAssignJob) == 1);
        assertTrue(texts(row(jobs, R.id.rclAssignJob, 0)).contains("EV20000002"));
    }

    @Test
    public void job18_acceptJobs() {
        JobAcceptedActivity accept = openTile(signIn("courier1", "123456"), "Accept jobs");
        click(accept, R.id.rlSearch);
        assertEquals(accept.getString(R.string.please_input_tracking_number), alertShown());

        lookUp(accept, "EV20000003");
        waitUntil(() -> count(accept, R.id.rclListTrackingNumber) == 1);
        lookUp(accept, "LT1001");
        waitUntil(() -> count(accept, R.id.rclListTrackingNumber) == 2);
        assertEquals("2 | 5", text(accept, R.id.txtTitle));
        lookUp(accept, "EV20000001");
        assertEquals(accept.getString(R.string.duplicate), alertShown());
        lookUp(accept, "EV99999999");
        assertEquals(accept.getString(R.string.tracking_do_not_have_system), alertShown());

        // pieces must be ticked first
        click(accept, R.id.btnAccepted);
        assertTrue(texts(row(accept, R.id.rclListTrackingNumber, 0)).contains(accept.getString(R.string.please_accept_pieces)));
        tickPieces(accept, 0);
        tickPieces(accept, 1);
        click(accept, R.id.btnAccepted);
        Intent toFinish = nextStarted(accept);
        Activity finish = open(toFinish);
        assertEquals("2 job(s) accepted", text(finish, R.id.txtMessage));
        assertEquals(1, job(1).get("process_job_accepted_status").getAsInt());
        assertEquals(1, job(2).get("process_job_accepted_status").getAsInt());

        // accept more: the list starts again; a job accepted before is refused on its row
        click(finish, R.id.btnAcceptNewJob);
        returnResult(accept, toFinish, finish);
        assertEquals(0, count(accept, R.id.rclListTrackingNumber));
        lookUp(accept, "EV20000003");
        waitUntil(() -> count(accept, R.id.rclListTrackingNumber) == 1);
        tickPieces(accept, 0);
        click(accept, R.id.btnAccepted);
        assertEquals("Some jobs can not be accepted", alertShown());
        assertTrue(texts(row(accept, R.id.rclListTrackingNumber, 0)).contains("This job is already accepted"));
    }

    @Test
    public void job19_courierHomeOfTheOlderFlow() {
        signIn("courier1", "123456");
        MainActivity home = start(MainActivity.class, new Intent(Intent.ACTION_MAIN));
        // no Play services on this device: the home says so and starts no location service
        assertEquals("Google play not available", ShadowToast.getTextOfLatestToast());

        // new jobs: the courier's three jobs, newest first
        click(home, R.id.lnNewJob);
        Activity newJobs = open(nextStarted(home));
        waitUntil(() -> count(newJobs, R.id.rcl_listNewJob) == 3);
        assertTrue(texts(row(newJobs, R.id.rcl_listNewJob, 0)).contains("EV20000002"));
        View pickup = row(newJobs, R.id.rcl_listNewJob, 2);
        assertTrue(texts(pickup).contains("EV20000003\n6.0Kg\nLina Kim"));
        assertTrue(texts(pickup).contains("Pick up\nShipment created"));

        // its detail, with the check points the courier may post for a pickup
        pickup.findViewById(R.id.ln_itemNewJob).performClick();
        Activity detail = open(nextStarted(newJobs));
        waitUntil(() -> text(detail, R.id.txt_waybillID).equals("EV20000003"));
        assertEquals("Lina Kim", text(detail, R.id.txt_senderName));
        assertEquals("Documents", text(detail, R.id.txtCommodityType));
        waitUntil(() -> count(detail, R.id.rclButtonCheck) == 3);
        assertTrue(texts(row(detail, R.id.rclButtonCheck, 0)).contains("Pick up"));

        // job history
        click(home, R.id.lnHistory);
        Activity history = open(nextStarted(home));
        waitUntil(() -> count(history, R.id.rcl_listNewJob) == 3);
        assertTrue(texts(row(history, R.id.rcl_listNewJob, 0)).contains("Completed\nEV20000002\nSophea Keo\n2024-05-03 11:20:00"));

        // order statuses and check points
        click(home, R.id.lnListStatute);
        Activity statuses = open(nextStarted(home));
        waitUntil(() -> count(statuses, R.id.rclItemStatus) == 4);
        click(home, R.id.lnListCheckPoint);
        Activity checkPoints = open(nextStarted(home));
        waitUntil(() -> count(checkPoints, R.id.rclItemStatus) == 7);
        assertTrue(texts(row(checkPoints, R.id.rclItemStatus, 6)).contains("PROOF OF DELIVERY"));

        // the jobs on a map
        click(home, R.id.lnOnMap);
        assertTrue(open(nextStarted(home)).getWindow().getDecorView().isShown());

        // settings: a language restarts the home
        click(home, R.id.lnSetting);
        Activity setting = open(nextStarted(home));
        click(setting, R.id.ln_changeLanguage);
        pick("English");
        assertEquals(MainActivity.class.getName(), nextStarted(setting).getComponent().getClassName());
        assertEquals("en", Token.getInstance(setting).getLanaguage());
    }

    @Test
    public void job19_detailOfAWaybillThatIsNotThere() {
        signIn("courier1", "123456");
        start(DetailItemActivity.class, new Intent().putExtra("waybill_shipment_order_id", 99));
        assertEquals("Waybill not found", alertShown());
    }

    @Test
    public void job20_liveLocation() {
        signIn("courier1", "123456");
        MainActivity home = start(MainActivity.class, new Intent(Intent.ACTION_MAIN));
        click(home, R.id.lnSetting);
        SettingActivity setting = open(nextStarted(home));
        Switch service = setting.findViewById(R.id.switch_Service);
        assertFalse(service.isChecked());

        // the switch starts the service, which sends each fix and broadcasts it
        service.performClick();
        assertTrue(Token.getInstance(setting).isService());
        Application app = RuntimeEnvironment.getApplication();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MyService.class.getName(), started.getComponent().getClassName());
        ServiceController<MyService> running = Robolectric.buildService(MyService.class, started).create().startCommand(0, 1);

        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue("no fix, nothing sent", server.table("user_locations").size() == 0);

        PhoneLocation.last = at(11.5564, 104.9282);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        waitUntil(() -> server.find("user_locations", "user_id", 2) != null);
        assertEquals(11.5564, server.find("user_locations", "user_id", 2).get("latitude").getAsDouble(), 1e-6);
        assertEquals(104.9282, StaticMessage.lon, 1e-6);

        PhoneLocation.last = at(11.5700, 104.9300);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        waitUntil(() -> server.find("user_locations", "user_id", 2).get("latitude").getAsDouble() == 11.57);
        assertEquals(11.57, StaticMessage.lat, 1e-6);

        // the switch stops it again
        service.performClick();
        assertFalse(Token.getInstance(setting).isService());
        assertEquals(MyService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        running.destroy();

        // on again, then the logout of the profile stops it (logout reads the Firebase device token,
        // which a phone sets up from the app's Google services file)
        FirebaseApp.clearInstancesForTest();
        FirebaseApp.initializeApp(app, new FirebaseOptions.Builder().setApplicationId("1:100000000000:android:0000000000000000")
                .setProjectId("courier-test").setApiKey("AIzaSy000000000000000000000000000000000").setGcmSenderId("100000000000").build());
        service.performClick();
        assertEquals(MyService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        click(home, R.id.lnProfile);
        Activity profile = open(nextStarted(home));
        click(profile, R.id.btn_Logout);
        Intent[] stopped = new Intent[1];
        waitUntil(() -> (stopped[0] = shadowOf(app).getNextStoppedService()) != null);
        assertEquals(MyService.class.getName(), stopped[0].getComponent().getClassName());
    }

    // ---- steps ----

    private static JsonObject job(int id) {
        return server.find("assigned_jobs", "shipment_assigned_job_id", id);
    }

    private static void lookUp(Activity accept, String number) {
        type(accept, R.id.edtTracking, number);
        click(accept, R.id.rlSearch);
    }

    private static void tickPieces(Activity accept, int position) {
        ((CheckBox) row(accept, R.id.rclListTrackingNumber, position).findViewById(R.id.cbAcceptPieces)).setChecked(true);
    }
}
