/*
 * Carries a set of assignment request values: two user ids, an option id, two lists of tracking
 * numbers, a from/to pair held as strings, free-text search data and a page size. It only stores
 * and returns them through one getter and setter per field. Nothing here checks, combines or
 * converts any value.
 */
package com.evvonor.evvonor_system.API.ParamsModel;

import java.util.ArrayList;

public class ParamsAssignJobModel {
    private int assigned_by ;
    private int assigned_job_option_id ;
    /**
     * The setter keeps the caller's list itself and the getter returns that same list, so adding
     * to it after setting changes what this object holds.
     */
    private ArrayList<String> local_tracking_numbers;
    /**
     * Kept as raw strings; no date format and no from-before-to ordering is enforced here.
     */
    private String operated_at_from ;
    private String operated_at_to ;
    /**
     * Defaults to 25, the only non-zero default here; the other ints start at 0 and the String and
     * list fields at null until set.
     */
    private int paginate = 25;
    private int process_job_by ;
    private String search_data ;
    private ArrayList<String> shipment_tracking_numbers;

    public int getAssigned_by() {
        return assigned_by;
    }

    public void setAssigned_by(int assigned_by) {
        this.assigned_by = assigned_by;
    }

    public int getAssigned_job_option_id() {
        return assigned_job_option_id;
    }

    public void setAssigned_job_option_id(int assigned_job_option_id) {
        this.assigned_job_option_id = assigned_job_option_id;
    }

    public ArrayList<String> getLocal_tracking_numbers() {
        return local_tracking_numbers;
    }

    public void setLocal_tracking_numbers(ArrayList<String> local_tracking_numbers) {
        this.local_tracking_numbers = local_tracking_numbers;
    }

    public String getOperated_at_from() {
        return operated_at_from;
    }

    public void setOperated_at_from(String operated_at_from) {
        this.operated_at_from = operated_at_from;
    }

    public String getOperated_at_to() {
        return operated_at_to;
    }

    public void setOperated_at_to(String operated_at_to) {
        this.operated_at_to = operated_at_to;
    }

    public int getPaginate() {
        return paginate;
    }

    public void setPaginate(int paginate) {
        this.paginate = paginate;
    }

    public int getProcess_job_by() {
        return process_job_by;
    }

    public void setProcess_job_by(int process_job_by) {
        this.process_job_by = process_job_by;
    }

    public String getSearch_data() {
        return search_data;
    }

    public void setSearch_data(String search_data) {
        this.search_data = search_data;
    }

    public ArrayList<String> getShipment_tracking_numbers() {
        return shipment_tracking_numbers;
    }

    public void setShipment_tracking_numbers(ArrayList<String> shipment_tracking_numbers) {
        this.shipment_tracking_numbers = shipment_tracking_numbers;
    }
}
