/*
 * Describes one track point status: its numeric id and name, an order level and integer flags for
 * transit, enablement and completion.
 */
package com.evvonor.evvonor_system.API.ResponeModel.TrackingResponeseModel;

public class Track_pointModel {
    /**
     * An int here while Check_pointModel stores its status id as a String, so matching the two
     * needs a conversion.
     */
    private int waybill_shipment_track_point_status_id;
    private String waybill_shipment_track_point_status_name;
    private int order_level;
    private int transit_status;
    private int waybill_shipment_track_point_status_enable_status;
    private int completed_state;

    public int getWaybill_shipment_track_point_status_id() {
        return waybill_shipment_track_point_status_id;
    }

    public String getWaybill_shipment_track_point_status_name() {
        return waybill_shipment_track_point_status_name;
    }

    public int getOrder_level() {
        return order_level;
    }

    public int getTransit_status() {
        return transit_status;
    }

    public int getWaybill_shipment_track_point_status_enable_status() {
        return waybill_shipment_track_point_status_enable_status;
    }

    public int getCompleted_state() {
        return completed_state;
    }
}
