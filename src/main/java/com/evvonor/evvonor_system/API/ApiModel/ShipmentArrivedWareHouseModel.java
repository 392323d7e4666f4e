/*
 * Holds a list of ShipmentArrivedWarehouseDataModel rows. The list starts null, not empty, until
 * setData supplies one.
 */
package com.evvonor.evvonor_system.API.ApiModel;

import java.util.ArrayList;

public class ShipmentArrivedWareHouseModel {
    private ArrayList<ShipmentArrivedWarehouseDataModel> data;

    public ArrayList<ShipmentArrivedWarehouseDataModel> getData() {
        return data;
    }

    public void setData(ArrayList<ShipmentArrivedWarehouseDataModel> data) {
        this.data = data;
    }
}
