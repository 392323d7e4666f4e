/*
 * Holds a shipment order id and its tracking number, with getters and setters for both.
 */
package com.evvonor.evvonor_system.API.ResponeModel.TrackingResponeseModel;

public class Waybill_numberModel {
    private int waybill_shipment_order_id;
    private String waybill_shipment_tracking_number;

    public int getWaybill_shipment_order_id() {
        return waybill_shipment_order_id;
    }

    public void setWaybill_shipment_order_id(int waybill_shipment_order_id) {
        this.waybill_shipment_order_id = waybill_shipment_order_id;
    }

    public String getWaybill_shipment_tracking_number() {
        return waybill_shipment_tracking_number;
    }

    public void setWaybill_shipment_tracking_number(String waybill_shipment_tracking_number) {
        this.waybill_shipment_tracking_number = waybill_shipment_tracking_number;
    }

    /**
     * An alias for the order id: getWaybill_number and setWaybill_number read and write
     * waybill_shipment_order_id, so after setWaybill_shipment_order_id(42), getWaybill_number()
     * returns 42 and there is no separate waybill number to keep in sync.
     */
    public int getWaybill_number() {
        return waybill_shipment_order_id;
    }

    public void setWaybill_number(int waybill_shipment_order_id) {
        this.waybill_shipment_order_id = waybill_shipment_order_id;
    }
}
