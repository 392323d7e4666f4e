package com.evvonor.evvonor_system.API.ApiModel;

/**
 * The branch of a shipment recorded on arrival at a warehouse (ShipmentArrivedWarehouseDataModel).
 * Nothing reads or sets its values.
 */
public class Branch {
}
