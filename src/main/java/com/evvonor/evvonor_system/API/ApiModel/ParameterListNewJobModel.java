/*
 * Gathers the filter and paging values for a job-list query: page size, tracking-number lists,
 * arrays of processor ids and branch ids, requested field names, an assignee id, and several int
 * flags with preset values. Only three getters exist: getWaybill_job_processed_by,
 * getRequest_fields and getLocal_tracking_number. The object is therefore built, set up through
 * its setters and passed on whole, with no logic of its own.
 */
package com.evvonor.evvonor_system.API.ApiModel;

import java.util.ArrayList;

public class ParameterListNewJobModel {
    /**
     * The page size is 25 unless setPaginate changes it.
     */
    private int paginate=25;

    private ArrayList<String> waybill_tracking_numbers = new ArrayList<>();
    private ArrayList<String> local_tracking_numbers = new ArrayList<>();
    private ArrayList<String> customer_reference_code= new ArrayList<>();

    /**
     * Stays null until its setter runs. The setter stores the array reference, so changing the
     * caller's array afterwards changes this value too.
     */
    private int[] waybill_job_processed_by;
    private ArrayList<RequestFieldsModel> request_fields = new ArrayList<>();
    private int assign_waybill_job_assign_to_id;
    private int shipment_list_option=1;

    /**
     * The preset flags are 1 for status, closed and deleted, and 0 for verified. Each of these
     * four can be changed through its own setter.
     */
    private int assign_waybill_job_status=1;
    private int waybill_job_transaction_verified =0;
    private int waybill_job_transaction_closed=1;
    private int waybill_job_transaction_deleted=1;

    /**
     * Both are preset to 1. No setter is defined for either here, so they keep that value.
     */
    private int assigned_job_status_pickup=1;
    private int assigned_job_status_delivery=1;

    /**
     * Stays null until setWaybill_job_processed_branch stores an array reference.
     */
    private int[] waybill_job_processed_branch;

    /**
     * A field separate from waybill_job_transaction_verified, with its own setter. Both start at 0
     * and are set independently of each other.
     */
    private int waybill_job_transaction_verifield=0;

    public void setWaybill_job_transaction_verified(int waybill_job_transaction_verified) {
        this.waybill_job_transaction_verified = waybill_job_transaction_verified;
    }

    public void setWaybill_job_transaction_verifield(int waybill_job_transaction_verifield) {
        this.waybill_job_transaction_verifield = waybill_job_transaction_verifield;
    }

    public void setWaybill_job_processed_branch(int[] waybill_job_processed_branch) {
        this.waybill_job_processed_branch = waybill_job_processed_branch;
    }

    public void setWaybill_job_transaction_closed(int waybill_job_transaction_closed) {
        this.waybill_job_transaction_closed = waybill_job_transaction_closed;
    }

    public void setWaybill_job_transaction_deleted(int waybill_job_transaction_deleted) {
        this.waybill_job_transaction_deleted = waybill_job_transaction_deleted;
    }

    public int[] getWaybill_job_processed_by() {
        return waybill_job_processed_by;
    }

    public void setPaginate(int paginate) {
        this.paginate = paginate;
    }

    public void setWaybill_job_processed_by(int[] waybill_job_processed_by) {
        this.waybill_job_processed_by = waybill_job_processed_by;
    }

    public void setAssign_waybill_job_status(int assign_waybill_job_status) {
        this.assign_waybill_job_status = assign_waybill_job_status;
    }

    public void setAssign_waybill_job_assign_to_id(int assign_waybill_job_assign_to_id) {
        this.assign_waybill_job_assign_to_id = assign_waybill_job_assign_to_id;
    }

    public ArrayList<RequestFieldsModel> getRequest_fields() {
        return request_fields;
    }

    public void setRequest_fields(ArrayList<RequestFieldsModel> request_fields) {
        this.request_fields = request_fields;
    }

    /**
     * The setter's name is singular, but it stores into waybill_tracking_numbers, replacing the
     * list reference.
     */
    public void setWaybill_tracking_number(ArrayList<String> waybill_tracking_number) {
        this.waybill_tracking_numbers = waybill_tracking_number;
    }

    public ArrayList<String> getLocal_tracking_number() {
        return local_tracking_numbers;
    }

    /**
     * Replaces the local_tracking_numbers reference. The matching getter returns that same live
     * list.
     */
    public void setLocal_tracking_number(ArrayList<String> local_tracking_number) {
        this.local_tracking_numbers = local_tracking_number;
    }
}
