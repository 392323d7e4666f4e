/*
 * Holds a currency query with fixed defaults; only shipment_id can be set.
 */
package com.evvonor.evvonor_system.API.ParamsModel;

public class ParamsGetCurrency {

    private int enable_status = 1, shipment_id, operation_active = 1, paginate = 1000;

    public void setShipment_id(int shipment_id) {
        this.shipment_id = shipment_id;
    }
}
