package com.evvonor.evvonor_system.API.ResponeModel;

/**
 * One waybill shipment order status of api/modal/waybill_status.
 */
public class ResponseDataStatus {
    private String waybill_shipment_order_status_name;

    public String getWaybill_shipment_order_status_name() {
        return waybill_shipment_order_status_name;
    }
}
