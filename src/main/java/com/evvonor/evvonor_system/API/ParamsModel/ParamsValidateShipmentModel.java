/*
 * Holds the local tracking numbers to validate; the list starts empty, so the getter returns null
 * only if null was passed to the setter. The setter keeps the caller's list reference.
 */
package com.evvonor.evvonor_system.API.ParamsModel;

import java.util.ArrayList;

public class ParamsValidateShipmentModel {

    public ArrayList<String> getLocal_tracking_numbers() {
        return local_tracking_numbers;
    }

    public void setLocal_tracking_numbers(ArrayList<String> local_tracking_numbers) {
        this.local_tracking_numbers = local_tracking_numbers;
    }

    private ArrayList<String> local_tracking_numbers =  new ArrayList<>();
}
