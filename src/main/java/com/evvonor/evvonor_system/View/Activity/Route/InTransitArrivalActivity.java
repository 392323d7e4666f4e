package com.evvonor.evvonor_system.View.Activity.Route;

/**
 * Lists the logged-in driver's routes that are on the way (menu 202009103). The adapter gets
 * type 3, so each row shows its map icon (TransitRouteMapActivity), and tapping an approved route
 * opens ConfirmTransitInActivity to record the arrival at the next branch of the route.
 */
public class InTransitArrivalActivity extends DepartureActivity {

    @Override
    protected int getType() {
        return 3;
    }

    @Override
    protected int getDepartureStatus() {
        return 2;
    }
}
