package com.evvonor.evvonor_system;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evvonor.evvonor_system.API.ApiAccess;
import com.evvonor.evvonor_system.Custom.StaticData;
import com.evvonor.evvonor_system.Local.Token;
import com.evvonor.evvonor_system.View.Activity.LoginActivity;
import com.evvonor.evvonor_system.View.Activity.MainControlActivity;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import backend.Backend;

/**
 * The tests' base: one backend replacement on a free loopback port, its state put back before
 * each test, and the steps a person takes on the screens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static Backend server;

    @Before
    public void startBackend() throws Exception {
        if (server == null) server = Backend.start(0);
        else server.reset();
        StaticData.BaseURL = server.url();
        Field instance = Token.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // ApiAccess keeps the first screen it was given (for Token, alerts and a 401's restart)
        Field access = ApiAccess.class.getDeclaredField("mInstance");
        access.setAccessible(true);
        access.set(null, null);
        // Picasso.get() takes its context from its provider; Robolectric creates no provider itself
        Robolectric.setupContentProvider(PicassoProvider.class, "com.evvonor.evvonor_system.com.squareup.picasso");
    }

    /** Runs the main looper until the condition holds; replies arrive from the server meanwhile. */
    protected static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting");
    }

    /**
     * The next screen that the activity starts, once it has started one. Robolectric records the
     * started screens of all activities in one queue; permission requests in it are skipped.
     */
    protected static Intent nextStarted(Activity activity) {
        waitUntil(() -> {
            Intent next;
            while ((next = shadowOf(activity).peekNextStartedActivity()) != null
                    && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                shadowOf(activity).getNextStartedActivity();
            }
            return next != null;
        });
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Opens the screen that the intent names, as the app would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T open(Intent intent) {
        try {
            return start((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** Signs in on the Login screen and opens the main screen that it starts. */
    protected static MainControlActivity signIn(String user, String password) {
        LoginActivity login = start(LoginActivity.class, new Intent());
        type(login, R.id.edt_userName, user);
        type(login, R.id.edt_userPassword, password);
        click(login, R.id.btnLogin);
        return open(nextStarted(login));
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The message of the last alert shown, once one is shown. */
    protected static String latestAlert() {
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return String.valueOf(shadowOf(dialog).getMessage());
    }

    /** Every text that the view shows, one line each. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
