package com.evvonor.evvonor_system.View.Activity.Route;

/**
 * Lists the logged-in driver's routes that have departed and not arrived yet (menu 202009102).
 * The adapter gets type 2, so tapping an approved route opens ConfirmRouteDepartureActivity to
 * confirm the arrival.
 */
public class ArrivalActivity extends DepartureActivity {

    @Override
    protected int getType() {
        return 2;
    }

    @Override
    protected int getDepartureStatus() {
        return 2;
    }
}
