package com.evvonor.evvonor_system.API.ResponeModel;

/**
 * Reply of api/shipment/arrived_warehouse. Only the success flag is read.
 */
public class ResponseShipmentArrivedWarehouseModel {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
