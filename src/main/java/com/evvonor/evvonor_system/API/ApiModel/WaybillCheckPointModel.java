/*
 * Gathers one checkpoint record: contact and signer names and phones, coordinates, an upload file
 * id, the processing user id, a ResponseDataCheckPoint, a list of Waybill_numberModel entries and
 * a description text. All of these are plain fields, and none is derived from another.
 * contact_name and contact_person have setters only, so this class can fill them but cannot read
 * them back.
 */
package com.evvonor.evvonor_system.API.ApiModel;

import com.evvonor.evvonor_system.API.ResponeModel.ResponseDataCheckPoint;
import com.evvonor.evvonor_system.API.ResponeModel.TrackingResponeseModel.Waybill_numberModel;

import java.util.ArrayList;

public class WaybillCheckPointModel {
    private String contact_phone;
    private String contact_name;
    private String contact_person;

    private String sign_by;
    private String sign_by_phone;
    /**
     * Both are declared on one line and start at 0.0 when unset, unlike the 1.00 defaults in
     * CourierUpdateCheckPointModel.
     */
    private double map_latitude, map_longitude;
    /**
     * Reads 0 when no file id has been set.
     */
    private int upload_file_id;

    private int process_user_id;

    /**
     * Stays null until setWaybill_checkpoint runs.
     */
    private ResponseDataCheckPoint waybill_checkpoint;
    /**
     * Has no empty-list default, so it stays null until setWaybill_number runs, and readers must
     * handle null.
     */
    private ArrayList<Waybill_numberModel> waybill_number;

    private String waybill_checkpoint_description;

    public void setContact_person(String contact_person) {
        this.contact_person = contact_person;
    }

    public void setContact_name(String contact_name) {
        this.contact_name = contact_name;
    }

    public double getMap_latitude() {
        return map_latitude;
    }

    public double getMap_longitude() {
        return map_longitude;
    }

    public int getUpload_file_id() {
        return upload_file_id;
    }

    public void setUpload_file_id(int upload_file_id) {
        this.upload_file_id = upload_file_id;
    }

    public String getContact_phone() {
        return contact_phone;
    }

    public void setContact_phone(String contact_phone) {
        this.contact_phone = contact_phone;
    }

    public ResponseDataCheckPoint getWaybill_checkpoint() {
        return waybill_checkpoint;
    }

    public void setWaybill_checkpoint(ResponseDataCheckPoint waybill_checkpoint) {
        this.waybill_checkpoint = waybill_checkpoint;
    }

    public String getWaybill_checkpoint_description() {
        return waybill_checkpoint_description;
    }

    public void setWaybill_checkpoint_description(String waybill_checkpoint_description) {
        this.waybill_checkpoint_description = waybill_checkpoint_description;
    }

    public String getSign_by() {
        return sign_by;
    }

    public void setSign_by(String sign_by) {
        this.sign_by = sign_by;
    }

    public String getSign_by_phone() {
        return sign_by_phone;
    }

    public void setSign_by_phone(String sign_by_phone) {
        this.sign_by_phone = sign_by_phone;
    }

    public int getProcess_user_id() {
        return process_user_id;
    }

    public void setProcess_user_id(int process_user_id) {
        this.process_user_id = process_user_id;
    }

    public ArrayList<Waybill_numberModel> getWaybill_number() {
        return waybill_number;
    }

    public void setWaybill_number(ArrayList<Waybill_numberModel> waybill_number) {
        this.waybill_number = waybill_number;
    }

    public void setMap_latitude(double map_latitude) {
        this.map_latitude = map_latitude;
    }

    public void setMap_longitude(double map_longitude) {
        this.map_longitude = map_longitude;
    }
}
