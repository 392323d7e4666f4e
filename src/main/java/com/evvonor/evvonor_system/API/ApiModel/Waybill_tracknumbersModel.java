/*
 * Holds a single waybill tracking number string, which stays null until its setter runs.
 */
package com.evvonor.evvonor_system.API.ApiModel;

public class Waybill_tracknumbersModel {
    private String waybill_tracking_number;

    public String getWaybill_tracking_number() {
        return waybill_tracking_number;
    }

    public void setWaybill_tracking_number(String waybill_tracking_number) {
        this.waybill_tracking_number = waybill_tracking_number;
    }
}
