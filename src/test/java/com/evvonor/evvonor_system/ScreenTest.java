/*
 * Walks the app by real touches on a 360 by 740 dp screen: splash, login, the profile tab with its
 * change-password dialog and role list, every home tile and each customer's detail. On each
 * screen, controls() walks the view tree and checks that every visible clickable or editable view
 * lies inside its window with a nonzero size. touch() sends a down and an up event at a view's
 * centre through the root view, so hit-testing decides what gets them. It fails unless that view
 * itself received the up.
 */
package com.evvonor.evvonor_system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.evvonor.evvonor_system.View.Activity.LoginActivity;
import com.evvonor.evvonor_system.View.Activity.MainControlActivity;
import com.evvonor.evvonor_system.View.Activity.SplashActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The screens on a phone of 360 by 740 dp, walked by touch from the first screen. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenTest extends AppTest {

    /**
     * Titles looked up by tile(); each one must open a screen that its lnBack, possibly after a
     * confirm dialog, finishes.
     */
    private static final String[] TILES = {"Customers", "New customer", "Create shipment", "Shipment list",
            "Quick import", "Assigned jobs", "Accept jobs", "Import clearance", "Export clearance",
            "Warehouse booking", "Arrive at warehouse", "Sorting", "Out for delivery", "Collect payment",
            "Delivery failed", "Return to shipper", "Proof of delivery", "Route departure", "Route arrival",
            "In-transit arrival", "Truck loading", "Truck unloading"};

    @Test
    public void walkFromTheStartByTouch() {
        SplashActivity splash = start(SplashActivity.class, new Intent());
        // Advances the main looper's clock three seconds before expecting the splash to have
        // started the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        LoginActivity login = open(nextStarted(splash));
        controls(login.getWindow().getDecorView());
        touch(login.findViewById(R.id.edt_userName));
        type(login, R.id.edt_userName, "admin");
        type(login, R.id.edt_userPassword, "123456");
        touch(login.findViewById(R.id.btnLogin));
        MainControlActivity main = open(nextStarted(login));
        // Tiles come from this list, so the walk waits for its rows before touching anything.
        waitUntil(() -> count(main, R.id.rclHomeFragment) > 0);

        // the profile tab, its change password dialog and the role list
        touch(main.findViewById(R.id.menuCourierProfile));
        controls(main.getWindow().getDecorView());
        touch(main.findViewById(R.id.lnChangePassword));
        Dialog password = ShadowDialog.getLatestDialog();
        controls(password.getWindow().getDecorView());
        touch(password.findViewById(R.id.btnOK));
        // Touching OK with nothing typed must make the message view visible.
        assertEquals(View.VISIBLE, password.findViewById(R.id.txtMessage).getVisibility());
        password.dismiss();
        touch(main.findViewById(R.id.lnChangeRole));
        Activity roles = open(nextStarted(main));
        waitUntil(() -> count(roles, R.id.rclRole) > 0);
        controls(roles.getWindow().getDecorView());
        // Returns to the home tab so tile() can find the tiles.
        touch(main.findViewById(R.id.menuCourierHome));

        // each tile's screen, left by its Back
        for (String title : TILES) {
            touch(tile(main, title));
            Activity screen = open(nextStarted(main));
            // Lets one second of the new screen's posted and delayed work run before its layout is
            // checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            controls(screen.getWindow().getDecorView());
            touch(screen.findViewById(R.id.lnBack));
            // some screens ask first
            if (!screen.isFinishing()) touch(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
            assertTrue(title, screen.isFinishing());
        }

        // a list's rows, each one tapped opens its detail
        touch(tile(main, "Customers"));
        Activity customers = open(nextStarted(main));
        waitUntil(() -> count(customers, R.id.rclCustomerList) == 3);
        for (int i = 0; i < 3; i++) {
            touch(row(customers, R.id.rclCustomerList, i).findViewById(R.id.lnItem));
            controls(open(nextStarted(customers)).getWindow().getDecorView());
        }
    }

    /** Every control that the screen shows, scrolled to, is larger than 0 px and lies on the screen. */
    private static void controls(View view) {
        // A view that is not VISIBLE is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) return;
        // Only views with a click listener, or edit texts, are checked, so plain labels may be
        // clipped without failing.
        if (view.hasOnClickListeners() || view instanceof EditText) onScreen(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) controls(((ViewGroup) view).getChildAt(i));
        }
    }

    /** Scrolls the view into sight; fails if it is 0 px or lies off the screen. Gives its place. */
    private static int[] onScreen(View view) {
        View window = view.getRootView();
        // With immediate set, scrolling parents jump to show the view; idling lets that layout
        // pass finish before measuring.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        String name = view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceName(view.getId());
        int[] at = new int[2];
        view.getLocationInWindow(at);
        assertTrue(name + " is 0 px", view.getWidth() > 0 && view.getHeight() > 0);
        // For example, a view at x 300 and 80 px wide in a 360 px window ends at 380 and fails.
        assertTrue(name + " is off the screen", at[0] >= 0 && at[1] >= 0
                && at[0] + view.getWidth() <= window.getWidth() && at[1] + view.getHeight() <= window.getHeight());
        return at;
    }

    /** Taps the middle of the view through its window, as a finger would; fails if the tap goes elsewhere. */
    private static void touch(View view) {
        int[] at = onScreen(view);
        boolean[] reached = {false};
        // Replaces any touch listener the view had; returning false leaves normal handling, such
        // as the click, to run.
        view.setOnTouchListener((v, event) -> {
            reached[0] |= event.getAction() == MotionEvent.ACTION_UP;
            return false;
        });
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Both events share the down time; the up comes 50 ms later, so the gesture counts as a
        // tap and not a long press.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The click itself is posted, so idling runs it and records any screen start it makes.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view + " is not reached by a touch", reached[0]);
    }
}
