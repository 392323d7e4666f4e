package com.evvonor.evvonor_system;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.evvonor.evvonor_system.API.ApiAccess;
import com.evvonor.evvonor_system.Custom.StaticData;
import com.evvonor.evvonor_system.Local.Token;
import com.evvonor.evvonor_system.View.Activity.LoginActivity;
import com.evvonor.evvonor_system.View.Activity.MainControlActivity;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.Backend;

/**
 * The tests' base: one backend replacement on a free loopback port, its state put back before
 * each test, and the steps a person takes on the screens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static Backend server;
    /** A server address that refuses every connection: the server out of reach. */
    protected static final String UNREACHABLE = "http://127.0.0.1:1/";

    /**
     * The phone's last known position, as the location service gives it: branch 1's, unless the
     * test feeds another (or none). Tests that need it name it in their @Config(shadows).
     */
    @Implements(FusedLocationProviderClient.class)
    public static class PhoneLocation {
        static Location last;

        @Implementation
        protected Task<Location> getLastLocation() {
            return Tasks.forResult(last);
        }
    }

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
        // FileProvider keeps the folders of the first test's files
        Field paths = FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((Map<?, ?>) paths.get(null)).clear();
        PhoneLocation.last = at(11.5564, 104.9282);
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

    /** A position as the phone's GPS gives it. */
    protected static Location at(double lat, double lon) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        return l;
    }

    /** Taps the Home tile with this title and opens the screen it starts. */
    protected static <T extends Activity> T openTile(MainControlActivity main, String title) {
        View[] tile = new View[1];
        int[] section = {0};
        waitUntil(() -> {
            // the sections lower down are laid out once scrolled to
            RecyclerView home = main.findViewById(R.id.rclHomeFragment);
            if (home != null && home.getAdapter() != null && home.getAdapter().getItemCount() > 0)
                home.scrollToPosition(section[0]++ % home.getAdapter().getItemCount());
            return (tile[0] = find(main.getWindow().getDecorView(), title)) != null;
        });
        ((View) tile[0].getParent()).findViewById(R.id.lnItem).performClick();
        return open(nextStarted(main));
    }

    /** The Home tile with that title. */
    protected static View tile(MainControlActivity main, String title) {
        View[] found = new View[1];
        waitUntil(() -> (found[0] = findTile(main.findViewById(R.id.rclHomeFragment), title)) != null);
        return found[0];
    }

    private static View findTile(View view, String title) {
        if (view.getId() == R.id.lnItem && view.findViewById(R.id.imgLogo) != null
                && title.equals(((TextView) view.findViewById(R.id.txtTitle)).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findTile(((ViewGroup) view).getChildAt(i), title);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The first view inside this one that shows exactly this text. */
    protected static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The row view of the list at this position, scrolled into place. */
    protected static View row(Activity activity, int list, int position) {
        RecyclerView rows = activity.findViewById(list);
        rows.scrollToPosition(position);
        waitUntil(() -> rows.findViewHolderForAdapterPosition(position) != null);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The first row of the list that shows this text, once the list has rows. */
    protected static View rowWith(Activity activity, int list, String text) {
        waitUntil(() -> count(activity, list) > 0);
        for (int i = 0; i < count(activity, list); i++) if (texts(row(activity, list, i)).contains(text)) return row(activity, list, i);
        throw new AssertionError("no row with " + text);
    }

    /** The number of rows of the list; -1 while it has no adapter. */
    protected static int count(Activity activity, int list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) activity.findViewById(list)).getAdapter();
        return adapter == null ? -1 : adapter.getItemCount();
    }

    /** Picks the option with this text in the picker that is showing. */
    protected static void pick(String option) {
        waitUntil(() -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            return d != null && d.isShowing() && shadowOf(d).getItems() != null;
        });
        CharSequence[] items = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems();
        for (int i = 0; i < items.length; i++) {
            if (option.contentEquals(items[i])) {
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(i);
                return;
            }
        }
        throw new AssertionError("no option " + option);
    }

    /** The message of the alert that is showing; the alert is closed. */
    protected static String alertShown() {
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.dismiss();
        return String.valueOf(shadowOf(dialog).getMessage());
    }

    /** Hands the finished screen's result back to the screen that started it. */
    protected static void returnResult(Activity caller, Intent started, Activity finished) {
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }
}
