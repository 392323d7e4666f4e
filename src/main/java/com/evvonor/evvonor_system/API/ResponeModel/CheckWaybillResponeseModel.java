package com.evvonor.evvonor_system.API.ResponeModel;

/**
 * One checked waybill, listed by ListShipmentAdapter with its waybill and local tracking numbers.
 */
public class CheckWaybillResponeseModel {
    private int waybill_shipment_order_id;
    private String waybill_tracking_number;
    private String local_tracking_number;

    public int getWaybill_shipment_order_id() {
        return waybill_shipment_order_id;
    }

    public String getWaybill_tracking_number() {
        return waybill_tracking_number;
    }

    public String getLocal_tracking_number() {
        return local_tracking_number;
    }
}
