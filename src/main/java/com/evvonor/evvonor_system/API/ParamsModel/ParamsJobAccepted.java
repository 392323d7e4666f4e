/*
 * Carries shipment assigned job ids in a list that callers fill through the getter.
 */
package com.evvonor.evvonor_system.API.ParamsModel;

import java.util.ArrayList;

public class ParamsJobAccepted {

    private ArrayList<Integer> shipment_assigned_job_ids;

    {
        // The instance initializer runs on every construction, so the list starts empty, not null.
        shipment_assigned_job_ids = new ArrayList<>();
    }

    public ArrayList<Integer> getShipment_assigned_job_ids() {
        return shipment_assigned_job_ids;
    }

    public void setShipment_assigned_job_ids(ArrayList<Integer> shipment_assigned_job_ids) {
        this.shipment_assigned_job_ids = shipment_assigned_job_ids;
    }
}
