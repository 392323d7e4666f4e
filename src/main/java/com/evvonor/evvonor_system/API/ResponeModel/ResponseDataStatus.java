package com.evvonor.evvonor_system.API.ResponeModel;

/**
 * One waybill shipment order status of api/modal/waybill_status.
 */
public class ResponseDataStatus {
    private String waybill_shipment_order_status_name;
    /**
     * The track point value a courier update is sent with (MainActivity's tiles pass the same
     * value under the "required_description" extra).
     */
    private int required_description;

    public String getWaybill_shipment_order_status_name() {
        return waybill_shipment_order_status_name;
    }

    public int getRequired_description() {
        return required_description;
    }
}
