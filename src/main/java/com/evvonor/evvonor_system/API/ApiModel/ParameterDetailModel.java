/*
 * Pairs one shipment order id with a list of RequestFieldsModel entries, each holding a single
 * field name.
 */
package com.evvonor.evvonor_system.API.ApiModel;

import java.util.ArrayList;

public class ParameterDetailModel {
    private int waybill_shipment_order_id;
    /**
     * Starts empty, not null. The setter swaps in the caller's list reference rather than copying
     * it.
     */
    private ArrayList<RequestFieldsModel> request_fields_detail = new ArrayList<>();

    public int getWaybill_shipment_order_id() {
        return waybill_shipment_order_id;
    }

    public ArrayList<RequestFieldsModel> getRequest_fields_detail() {
        return request_fields_detail;
    }

    public void setWaybill_shipment_order_id(int waybill_shipment_order_id) {
        this.waybill_shipment_order_id = waybill_shipment_order_id;
    }

    public void setRequest_fields_detail(ArrayList<RequestFieldsModel> request_fields_detail) {
        this.request_fields_detail = request_fields_detail;
    }
}
