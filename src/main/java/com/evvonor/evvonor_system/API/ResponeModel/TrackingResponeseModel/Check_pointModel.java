/*
 * Holds one checkpoint record of a waybill shipment track, exposing each field through a getter
 * and none through a setter. With no constructor or setter, values can only be written by code
 * that sets private fields directly, such as a reflection-based JSON mapper, and the snake_case
 * field names are the keys such a mapper would match by name. Timestamps, the time zone and
 * several identifiers stay as raw strings, so any parsing or comparison of them is left to
 * callers.
 */
package com.evvonor.evvonor_system.API.ResponeModel.TrackingResponeseModel;

public class Check_pointModel {
    private String waybill_shipment_check_point_code;
    private int waybill_shipment_track_id;
    private String waybill_shipment_track_point_name;
    /**
     * Held as a String here while Track_pointModel keeps its status id as an int, so matching the
     * two needs an explicit conversion such as Integer.parseInt, which throws on non-numeric text.
     */
    private String waybill_shipment_track_point_status_id;
    private int waybill_shipment_track_point_id;
    /**
     * This and the other int flags below are plain ints rather than booleans, and a field never
     * written stays 0, so 0 cannot be told apart from a missing value.
     */
    private int waybill_shipment_track_allowed_skip;
    private int waybill_shipment_track_point_value;
    private String updated_by;
    private String waybill_shipment_track_point_parent;
    private int waybill_shipment_track_point_visible_status;
    private int waybill_shipment_track_point_enable_status;
    private String waybill_shipment_track_point_code;
    private int waybill_shipment_track_point_order_level;
    private int required_description;
    private String gmt;
    private String operation_location;
    /**
     * Kept as an int while created_by and updated_by are Strings, so operator identifiers are not
     * directly comparable across these fields.
     */
    private int operation_by;
    private String operation_date;
    private String remark_description;
    private String created_at;
    private String created_by;
    private int process_branch_id;
    private String updated_at;
    private int check_point_order;
    private String contact_person;
    private String contact_phone;

    public int getWaybill_shipment_track_point_id() {
        return waybill_shipment_track_point_id;
    }

    public int getWaybill_shipment_track_id() {
        return waybill_shipment_track_id;
    }

    public String getWaybill_shipment_track_point_parent() {
        return waybill_shipment_track_point_parent;
    }

    public String getWaybill_shipment_track_point_code() {
        return waybill_shipment_track_point_code;
    }

    public String getWaybill_shipment_check_point_code() {
        return waybill_shipment_check_point_code;
    }

    public String getWaybill_shipment_track_point_name() {
        return waybill_shipment_track_point_name;
    }

    public String getWaybill_shipment_track_point_status_id() {
        return waybill_shipment_track_point_status_id;
    }

    public int getWaybill_shipment_track_point_value() {
        return waybill_shipment_track_point_value;
    }

    public int getRequired_description() {
        return required_description;
    }

    public int getWaybill_shipment_track_allowed_skip() {
        return waybill_shipment_track_allowed_skip;
    }

    public int getWaybill_shipment_track_point_order_level() {
        return waybill_shipment_track_point_order_level;
    }

    public int getWaybill_shipment_track_point_visible_status() {
        return waybill_shipment_track_point_visible_status;
    }

    public int getWaybill_shipment_track_point_enable_status() {
        return waybill_shipment_track_point_enable_status;
    }

    public String getCreated_by() {
        return created_by;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getUpdated_by() {
        return updated_by;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public String getContact_person() {
        return contact_person;
    }

    public String getContact_phone() {
        return contact_phone;
    }

    public String getRemark_description() {
        return remark_description;
    }

    public int getProcess_branch_id() {
        return process_branch_id;
    }

    public int getCheck_point_order() {
        return check_point_order;
    }

    public String getGmt() {
        return gmt;
    }

    public String getOperation_location() {
        return operation_location;
    }

    public int getOperation_by() {
        return operation_by;
    }

    public String getOperation_date() {
        return operation_date;
    }

}
