/*
 * Signs in under three accounts, reads which bottom-navigation tabs are visible and which fragment
 * the navigation marks primary, then taps Home tiles and checks the Intent each one starts. The
 * helpers idle the main looper before reading the shown fragment, and after selecting a tab, so
 * fragment transactions queued by the navigation have run before any assertion. Tile checks
 * compare the target class and the title, function_code, data and remark_description extras. A
 * tile whose code maps to no screen must raise a "Permission denied" alert instead of starting
 * anything.
 */
package com.evvonor.evvonor_system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.evvonor.evvonor_system.View.Activity.CheckPoint.RequireRemarkActivity;
import com.evvonor.evvonor_system.View.Activity.Clearance.ImportClearanceActivity;
import com.evvonor.evvonor_system.View.Activity.MainControlActivity;
import com.evvonor.evvonor_system.View.Activity.People.CustomerActivity;
import com.evvonor.evvonor_system.View.Activity.WarehouseOperation.WarehouseArriveActivity;
import com.evvonor.evvonor_system.View.Fragment.HomeFragment;
import com.evvonor.evvonor_system.View.Fragment.JobHistoryFragment;
import com.evvonor.evvonor_system.View.Fragment.MapFragment;
import com.evvonor.evvonor_system.View.Fragment.PaymentFragment;
import com.evvonor.evvonor_system.View.Fragment.ProfileFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;

/** Jobs 5 and 6: the tabs each role gets, and the Home menu's tiles. */
public class ShellTest extends AppTest {

    @Test
    public void job05_tabsByRole() {
        // 2020: Home and Profile
        MainControlActivity admin = signIn("admin", "123456");
        // The order follows the menu's item order, not the order tabs were selected, since
        // visibleTabs walks the menu by index.
        assertEquals("Home Profile", visibleTabs(admin));
        assertTrue(shown(admin) instanceof HomeFragment);
        assertTrue(texts(shown(admin).getView()).contains("Customers"));
        tab(admin, R.id.menuCourierProfile);
        assertTrue(shown(admin) instanceof ProfileFragment);
        assertTrue(texts(shown(admin).getView()).contains("Sophea Keo\n(admin)"));

        // 2021: all five, each showing the courier's jobs from the server
        MainControlActivity courier = signIn("courier1", "123456");
        assertEquals("Home History Map Payment Profile", visibleTabs(courier));
        tab(courier, R.id.menuCourierHistory);
        assertTrue(shown(courier) instanceof JobHistoryFragment);
        // The job list comes from the server asynchronously, so the test polls until the tracking
        // number appears and only then checks the status text.
        waitUntil(() -> texts(shown(courier).getView()).contains("EV20000002"));
        assertTrue(texts(shown(courier).getView()).contains("Completed"));
        tab(courier, R.id.menuCourierPayment);
        assertTrue(shown(courier) instanceof PaymentFragment);
        waitUntil(() -> texts(shown(courier).getView()).contains("Your cash: 40.38 USD"));
        assertTrue(texts(shown(courier).getView()).contains("Your cash today: 0.00"));
        // a Payment tab that leaves its screen before its reply arrives drops the reply
        MainControlActivity closing = start(MainControlActivity.class, new Intent());
        closing.<BottomNavigationView>findViewById(R.id.navigation).setSelectedItemId(R.id.menuCourierPayment);
        FragmentManager fragments = closing.getSupportFragmentManager();
        // Running the pending transactions first makes the Payment fragment the primary one, so
        // the removal below targets it rather than whatever fragment was primary before the
        // selection.
        fragments.executePendingTransactions();
        fragments.beginTransaction().remove(fragments.getPrimaryNavigationFragment()).commitNow();
        // about half a second of the main looper, while the reply comes back
        int[] ticks = {0};
        // The counter rises on every evaluation, so the condition turns true on the 21st check;
        // the test goes on only if the late reply reaching the removed fragment throws nothing.
        waitUntil(() -> ++ticks[0] > 20);
        tab(courier, R.id.menuCourierMap);
        assertTrue(shown(courier) instanceof MapFragment);
        assertEquals("Map", ((TextView) courier.findViewById(R.id.txtTitle)).getText().toString());

        // any other value: Profile only
        MainControlActivity viewer = signIn("viewer", "123456");
        assertEquals("Profile", visibleTabs(viewer));
        assertTrue(shown(viewer) instanceof ProfileFragment);
        assertTrue(texts(shown(viewer).getView()).contains("Nary Lim\n(viewer)"));
    }

    @Test
    public void job06_homeTilesOpenTheirScreens() {
        MainControlActivity main = signIn("admin", "123456");

        Intent customers = tap(main, "Customers");
        assertEquals(CustomerActivity.class.getName(), customers.getComponent().getClassName());
        assertEquals("Customers", customers.getStringExtra("title"));
        assertEquals("202001101", customers.getStringExtra("function_code"));
        // The Customers tile carries no checkpoint data, so its data extra is the four-letter text
        // "null", not a missing extra.
        assertEquals("null", customers.getStringExtra("data"));
        open(customers);

        Intent clearance = tap(main, "Import clearance");
        assertEquals(ImportClearanceActivity.class.getName(), clearance.getComponent().getClassName());
        assertEquals("202004101", clearance.getStringExtra("function_code"));
        assertTrue(clearance.getStringExtra("data").contains("\"shipment_checkpoint_id\":202004"));

        // a code that maps to no screen
        tile(main, "Reports").performClick();
        // No Intent is read here, because this tile shows an alert instead of starting a screen.
        assertEquals("Permission denied", latestAlert());

        // a remark first, then the checkpoint screen with the same extras and the remark
        Intent remark = tap(main, "Return to shipper");
        assertEquals(RequireRemarkActivity.class.getName(), remark.getComponent().getClassName());
        RequireRemarkActivity require = open(remark);
        type(require, R.id.edtLocalTracking, "Receiver refused");
        click(require, R.id.btnNext);
        Intent next = nextStarted(require);
        assertEquals(WarehouseArriveActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Return to shipper", next.getStringExtra("title"));
        assertEquals("202008110", next.getStringExtra("function_code"));
        // The checkpoint id in data does not follow the function code: function code 202008110
        // carries checkpoint 202018.
        assertTrue(next.getStringExtra("data").contains("\"shipment_checkpoint_id\":202018"));
        assertEquals("Receiver refused", next.getStringExtra("remark_description"));
    }

    private static String visibleTabs(MainControlActivity main) {
        Menu menu = main.<BottomNavigationView>findViewById(R.id.navigation).getMenu();
        StringBuilder tabs = new StringBuilder();
        for (int i = 0; i < menu.size(); i++) {
            // A space goes in only once the builder holds text, so two visible items give "Home
            // Profile" with no leading or trailing space. Hidden items are skipped, and a menu
            // with none visible yields an empty string.
            if (menu.getItem(i).isVisible()) tabs.append(tabs.length() > 0 ? " " : "").append(menu.getItem(i).getTitle());
        }
        return tabs.toString();
    }

    private static void tab(MainControlActivity main, int item) {
        main.<BottomNavigationView>findViewById(R.id.navigation).setSelectedItemId(item);
        // Idling lets the fragment switch that the selection queued commit before the caller
        // inspects the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Fragment shown(MainControlActivity main) {
        shadowOf(Looper.getMainLooper()).idle();
        // The navigation keeps the current tab's fragment as the primary navigation fragment;
        // idling first makes sure a just-queued switch is already reflected.
        return main.getSupportFragmentManager().getPrimaryNavigationFragment();
    }

    private static Intent tap(MainControlActivity main, String title) {
        tile(main, title).performClick();
        // The click starts the tile's screen right away, so the next started Intent belongs to
        // that tile.
        return nextStarted(main);
    }
}
