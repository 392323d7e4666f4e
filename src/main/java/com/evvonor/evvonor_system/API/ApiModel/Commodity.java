package com.evvonor.evvonor_system.API.ApiModel;

/**
 * The commodity of a created shipment (ResponseCreateShipmentModel) or of a warehouse arrival.
 */
public class Commodity {
    private String commodity_remark;

    public String getCommodity_remark() {
        return commodity_remark;
    }
}
