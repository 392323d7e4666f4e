/*
 * Holds one checkpoint update from a courier: location, status values, contact and remark text,
 * and a list of per-shipment entries. Each Shipments entry carries a shipment order id, the
 * signer's name and phone, a signature photo id, and two lists of CollectMoneyModel records, one
 * for fees and one for cash-on-delivery amounts. All state is plain fields with matching getters
 * and setters. Nothing is computed or checked, so callers fill the object field by field and pass
 * it on whole.
 */
package com.evvonor.evvonor_system.API.ApiModel;

import com.evvonor.evvonor_system.Model.CollectMoneyModel;

import java.util.ArrayList;

public class CourierUpdateCheckPointModel {

    /**
     * Declared static, so entries can be created with new CourierUpdateCheckPointModel.Shipments()
     * without an enclosing instance.
     */
    public static class Shipments{
        private int waybill_shipment_order_id;
        private String sign_by;
        private String sign_by_phone;
        private int received_sign_photo_id;
        /**
         * Starts as an empty list, not null. The setter stores the caller's list reference without
         * copying it, so later changes to that list show up here.
         */
        private ArrayList<CollectMoneyModel> fee_collected_= new ArrayList<>();
        private ArrayList<CollectMoneyModel> cod_collected= new ArrayList<>();

        public int getWaybill_shipment_order_id() {
            return waybill_shipment_order_id;
        }

        public String getSign_by() {
            return sign_by;
        }

        public String getSign_by_phone() {
            return sign_by_phone;
        }

        public int getReceived_sign_photo_id() {
            return received_sign_photo_id;
        }

        /**
         * Returns the live list, so adding to the result changes this entry directly.
         */
        public ArrayList<CollectMoneyModel> getFee_collected_() {
            return fee_collected_;
        }

        public ArrayList<CollectMoneyModel> getCod_collected() {
            return cod_collected;
        }

        public void setWaybill_shipment_order_id(int waybill_shipment_order_id) {
            this.waybill_shipment_order_id = waybill_shipment_order_id;
        }

        public void setSign_by(String sign_by) {
            this.sign_by = sign_by;
        }

        public void setSign_by_phone(String sign_by_phone) {
            this.sign_by_phone = sign_by_phone;
        }

        public void setReceived_sign_photo_id(int received_sign_photo_id) {
            this.received_sign_photo_id = received_sign_photo_id;
        }

        public void setFee_collected_(ArrayList<CollectMoneyModel> fee_collected_) {
            this.fee_collected_ = fee_collected_;
        }

        public void setCod_collected(ArrayList<CollectMoneyModel> cod_collected) {
            this.cod_collected = cod_collected;
        }
    }


    /**
     * Explicitly set to 0, which is the same value an unset int would hold; every other int field
     * here also reads 0 until its setter runs.
     */
    private int required_map_location=0;
    private int arrived_address_status;
    private int track_point_value;
    private int process_user_id;
    private String contact_person;
    private String contact_phone;
    private String remark_description;
    /**
     * Both coordinates start at 1.00 rather than 0. An object whose coordinate setters are never
     * called therefore reports the position (1.0, 1.0).
     */
    private double map_latitude=1.00;
    private double map_longitude=1.00;
    /**
     * Starts empty. getShipments returns this same list, so callers may append entries to it,
     * while setShipments replaces the reference outright.
     */
    private ArrayList<Shipments> shipments = new ArrayList<>();

    public ArrayList<Shipments> getShipments() {
        return shipments;
    }

    public void setShipments(ArrayList<Shipments> shipments) {
        this.shipments = shipments;
    }

    public int getRequired_map_location() {
        return required_map_location;
    }

    public int getArrived_address_status() {
        return arrived_address_status;
    }

    public int getTrack_point_value() {
        return track_point_value;
    }

    public int getProcess_user_id() {
        return process_user_id;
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

    public double getMap_latitude() {
        return map_latitude;
    }

    public double getMap_longitude() {
        return map_longitude;
    }


    public void setRequired_map_location(int required_map_location) {
        this.required_map_location = required_map_location;
    }

    public void setArrived_address_status(int arrived_address_status) {
        this.arrived_address_status = arrived_address_status;
    }

    public void setTrack_point_value(int track_point_value) {
        this.track_point_value = track_point_value;
    }

    public void setProcess_user_id(int process_user_id) {
        this.process_user_id = process_user_id;
    }

    public void setContact_person(String contact_person) {
        this.contact_person = contact_person;
    }

    public void setContact_phone(String contact_phone) {
        this.contact_phone = contact_phone;
    }

    public void setRemark_description(String remark_description) {
        this.remark_description = remark_description;
    }

    public void setMap_latitude(double map_latitude) {
        this.map_latitude = map_latitude;
    }

    public void setMap_longitude(double map_longitude) {
        this.map_longitude = map_longitude;
    }
}
