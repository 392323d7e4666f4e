/*
 * Hosts a bottom navigation bar and swaps fragments inside one container as tabs are selected. On
 * creation, initUI may swap in a service-point menu, then picks the user's tab-viewer code from
 * the role list in the stored login data. It then requests runtime permissions, shows or hides
 * tabs according to that code and loads the first fragment. All fragment changes go through
 * loadFragment, which hides the previous fragment instead of replacing it, so a revisited tab
 * keeps its state.
 */
package com.evvonor.evvonor_system.View.Activity;

import android.Manifest;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.evvonor.evvonor_system.Custom.StaticData;
import com.evvonor.evvonor_system.Local.PrepareData;
import com.evvonor.evvonor_system.Local.Token;
import com.evvonor.evvonor_system.Model.Authentication.AccessMobileRole;
import com.evvonor.evvonor_system.Model.Authentication.LoginModel;
import com.evvonor.evvonor_system.R;
import com.evvonor.evvonor_system.View.Fragment.HomeFragment;
import com.evvonor.evvonor_system.View.Fragment.JobHistoryFragment;
import com.evvonor.evvonor_system.View.Fragment.MapFragment;
import com.evvonor.evvonor_system.View.Fragment.PaymentFragment;
import com.evvonor.evvonor_system.View.Fragment.ProfileFragment;

/**
 * <h1>MainControlActivity</h1>
 * */
public class MainControlActivity extends BaseActivity {

    // View
    private TextView txtTitle;

    /**
     * Stays empty unless initUI finds a matching role; when empty, initUI takes the profile-only
     * branch.
     */
    private String mobile_tabbar_viewer = "";

    private BottomNavigationView navigation;
    /**
     * The tag passed to loadFragment is also the cache key. The new instance is discarded whenever
     * the tag already exists.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            // Each case sets the title bar text and loads its tab's fragment. Returning true shows
            // the item as selected, while false for an unknown id leaves the selection unchanged.
            switch (item.getItemId()) {
                case R.id.menuCourierHome:
                    // The home title is a fixed literal string, not a string resource.
                    txtTitle.setText("210802.0629");
                    loadFragment(new HomeFragment(), "Home fragment");
                    return true;
                case R.id.menuCourierHistory:
                    txtTitle.setText("Job History");
                    loadFragment(new JobHistoryFragment(), "TRACKING");
                    return true;
                case R.id.menuCourierProfile:
                    txtTitle.setText("Profile");
                    loadFragment(new ProfileFragment(), "Profile fragment");
                    return true;
                case R.id.menuCourierMap:
                    txtTitle.setText("Map");
                    loadFragment(new MapFragment(), "BOOKING");
                    return true;
                case R.id.menuCourierPayment:
                    txtTitle.setText("Payment");
                    loadFragment(new PaymentFragment(), "PAYMENT");
                    return true;
            }
            return false;
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_control);

        initUI();
        initEvent();
    }

    private void initUI() {

        navigation = findViewById(R.id.navigation);
        txtTitle = findViewById(R.id.txtTitle);

        // Only an "id" extra of exactly 1 swaps in the service_point menu. A missing extra reads
        // as 0 and keeps the menu from the layout. The listener is attached after this swap.
        if (getIntent().getIntExtra("id", 0) != 0) {
            if (getIntent().getIntExtra("id", 0) == 1) {
                navigation.getMenu().clear();
                navigation.inflateMenu(R.menu.service_point);
            }
        }

        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        // Parses the login payload held in StaticData.DataLogin. The loop below dereferences the
        // payload, its data and the role list without null checks.
        LoginModel mLoginModel = PrepareData.loginModel(StaticData.DataLogin);


        // With no stored role switch (empty getChange_role), the first role with primary status 1
        // wins; with one stored, the first role whose code equals it wins. Example: for roles [A
        // primary 0, B primary 1], no stored switch gives B's viewer, while a stored "A" gives
        // A's.
        for (int i = 0; i<mLoginModel.getPayload().getData().getAccess_mobile_role().getData().size();i++) {
            if(Token.getInstance(MainControlActivity.this).getChange_role().isEmpty() &&
                    ((AccessMobileRole.Data) mLoginModel.getPayload().getData().getAccess_mobile_role().getData().get(i)).getPrimary_status() == 1) {
                mobile_tabbar_viewer = ((AccessMobileRole.Data) mLoginModel.getPayload().getData().getAccess_mobile_role().getData().get(i)).getMobile_tabbar_viewer();
                break;
            }
            else {
                if(Token.getInstance(MainControlActivity.this).getChange_role().equals(((AccessMobileRole.Data) mLoginModel.getPayload().getData().getAccess_mobile_role().getData().get(i)).getMobile_role_code())) {
                    mobile_tabbar_viewer = ((AccessMobileRole.Data) mLoginModel.getPayload().getData().getAccess_mobile_role().getData().get(i)).getMobile_tabbar_viewer();
                    break;
                }
            }
        }
        // Requests storage, camera, fine location and phone permissions on every creation, using
        // request code 1000.
        ActivityCompat.requestPermissions(this, new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CALL_PHONE
        }, 1000);

        // Viewer "2020" hides items 1 to 3 and opens Home, and "2021" keeps every item and opens
        // Home. Any other value, including the empty default, hides items 0 to 3, checks item 4
        // and opens Profile. These indices need a menu with at least five items.
        if (mobile_tabbar_viewer.equals("2020")) {
            navigation.getMenu().getItem(1).setVisible(false);
            navigation.getMenu().getItem(2).setVisible(false);
            navigation.getMenu().getItem(3).setVisible(false);
            txtTitle.setText("210808.0355");
            loadFragment(new HomeFragment(), "Home fragment");
        }

        else if(mobile_tabbar_viewer.equals("2021")) {
            txtTitle.setText("210808.0355");
            loadFragment(new HomeFragment(), "Home fragment");
        }
        else {
            navigation.getMenu().getItem(0).setVisible(false);
            navigation.getMenu().getItem(1).setVisible(false);
            navigation.getMenu().getItem(2).setVisible(false);
            navigation.getMenu().getItem(3).setVisible(false);
            navigation.getMenu().getItem(4).setChecked(true);
            txtTitle.setText(getResources().getString(R.string.profile));
            loadFragment(new ProfileFragment(), "Profile fragment");
        }

    }

    private void initEvent() {

    }

    /**
     * Hides the current primary fragment, then either adds the given fragment under its tag or
     * shows the one already registered under that tag, and makes that fragment the new primary.
     * Example: Home then History hides Home and adds JobHistoryFragment as "TRACKING"; going back
     * to Home hides History and shows the first Home instance again.
     */
    private void loadFragment(Fragment fragment, String tag) {
        // load fragment
        // Begin the transaction
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // The primary navigation fragment marks the visible tab, so it is the one hidden here and
        // replaced at the end.
        Fragment primaryFragment = fm.getPrimaryNavigationFragment();
        if (primaryFragment != null) {
            ft.hide(primaryFragment);
        }
        Fragment currentFragment = fm.findFragmentByTag(tag);
        if (currentFragment == null) {
            ft.add(R.id.fragment_container, fragment, tag);
        } else {
            fragment = currentFragment;
            ft.show(fragment);
        }
        ft.setPrimaryNavigationFragment(fragment);
        ft.setReorderingAllowed(true);
        // Allows the commit after state has been saved, at the cost that this change may be lost
        // if the activity is later restored.
        ft.commitAllowingStateLoss();

    }

}
