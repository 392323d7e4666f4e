/*
 * Records one scanned tracking waybill together with a checked flag, both settable.
 */
package com.evvonor.evvonor_system.Model;

public class ScanBarCodeModel {
    private String tracking_waybill;
    /**
     * Starts false; isCheck and setCheck follow bean naming, so the property reads as check rather
     * than isCheck.
     */
    private boolean isCheck;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getTracking_waybill() {
        return tracking_waybill;
    }

    public void setTracking_waybill(String tracking_waybill) {
        this.tracking_waybill = tracking_waybill;
    }
}
