package com.evvonor.evvonor_system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.WindowManager;

import com.evvonor.evvonor_system.Service.Broadcasts;
import com.evvonor.evvonor_system.View.Activity.AlarnNotificationActivity;
import com.evvonor.evvonor_system.View.Activity.SplashActivity;
import com.onesignal.NotificationOpenedReceiver;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 36: a tapped push reaches the handler ControlApp registered with OneSignal, which restarts
 * the app at the splash screen; the alarm broadcast opens the alarm screen.
 */
public class NotificationTest extends AppTest {

    @Test
    public void job36_notifications() throws Exception {
        Application app = RuntimeEnvironment.getApplication();

        // a tapped push arrives as OneSignal's notification intent
        new NotificationOpenedReceiver().onReceive(app, tapped(new JSONObject().put("tracking_number", "EV20000001")));
        Intent restart = nextStartedBy(app);
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("EV20000001", new JSONObject(restart.getStringExtra("data")).getString("tracking_number"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).peekNextStartedActivity());

        // the alarm broadcast opens the alarm screen over the lock screen; OK closes it
        app.sendBroadcast(new Intent(app, Broadcasts.class));
        Intent toAlarm = nextStartedBy(app);
        assertEquals(AlarnNotificationActivity.class.getName(), toAlarm.getComponent().getClassName());
        assertEquals(0, toAlarm.getFlags() & Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        Activity alarm = open(toAlarm);
        assertEquals(alarm.getString(R.string.you_have_new_notification), text(alarm, R.id.txtMessage));
        assertTrue((alarm.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED) != 0);
        click(alarm, R.id.btnOk);
        assertTrue(alarm.isFinishing());
    }

    @Test
    public void pushWithoutData() throws Exception {
        // a push with no additional data still restarts at the splash screen, with no extras
        Application app = RuntimeEnvironment.getApplication();
        new NotificationOpenedReceiver().onReceive(app, tapped(null));
        Intent restart = nextStartedBy(app);
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertFalse(restart.hasExtra("data"));
    }

    /** The intent that tapping a OneSignal notification with that additional data sends. */
    private static Intent tapped(JSONObject additionalData) throws Exception {
        JSONObject custom = new JSONObject().put("i", "7d1c3f52-0000-4000-8000-000000000001");
        if (additionalData != null) custom.put("a", additionalData);
        JSONObject push = new JSONObject().put("alert", "Shipment arrived").put("title", "Evvonor")
                .put("custom", custom.toString());
        return new Intent(RuntimeEnvironment.getApplication(), NotificationOpenedReceiver.class)
                .putExtra("onesignalData", push.toString())
                .putExtra("androidNotificationId", 1);
    }

    private static Intent nextStartedBy(Application app) {
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }
}
