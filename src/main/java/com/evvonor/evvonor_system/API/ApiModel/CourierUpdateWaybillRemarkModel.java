/*
 * Carries new remark text for one shipment order through plain getters and setters. The order is
 * identified by its numeric order id and by a local tracking number.
 */
package com.evvonor.evvonor_system.API.ApiModel;

public class CourierUpdateWaybillRemarkModel {
    private String new_remark_description;
    /**
     * A primitive int, so it reads 0 if never set. The two strings stay null until their setters
     * run.
     */
    private int waybill_shipment_order_id;
    private String local_tracking_number;

    public String getNew_remark_description() {
        return new_remark_description;
    }

    public void setNew_remark_description(String new_remark_description) {
        this.new_remark_description = new_remark_description;
    }

    public int getWaybill_shipment_order_id() {
        return waybill_shipment_order_id;
    }

    public void setWaybill_shipment_order_id(int waybill_shipment_order_id) {
        this.waybill_shipment_order_id = waybill_shipment_order_id;
    }

    public String getLocal_tracking_number() {
        return local_tracking_number;
    }

    public void setLocal_tracking_number(String local_tracking_number) {
        this.local_tracking_number = local_tracking_number;
    }
}
