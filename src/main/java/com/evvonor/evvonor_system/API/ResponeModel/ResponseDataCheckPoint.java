package com.evvonor.evvonor_system.API.ResponeModel;

/**
 * One waybill checkpoint of api/modal/waybill_checkpoint, also the checkpoint a
 * WaybillCheckPointModel is sent for.
 */
public class ResponseDataCheckPoint {
    private int waybill_shipment_track_point_id;
    private String waybill_shipment_track_point_name;
    /**
     * The track point value a courier update is sent with (MainActivity's tiles pass the same
     * value under the "required_description" extra).
     */
    private int required_description;

    public int getWaybill_shipment_track_point_id() {
        return waybill_shipment_track_point_id;
    }

    public String getWaybill_shipment_track_point_name() {
        return waybill_shipment_track_point_name;
    }

    public int getRequired_description() {
        return required_description;
    }
}
