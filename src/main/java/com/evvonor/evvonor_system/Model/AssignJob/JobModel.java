/*
 * Carries one assigned shipment job: its ids, two tracking numbers, creation and assignment times
 * kept as strings, several integer status flags, a verification remark, and the chosen job option
 * nested in Assigned_job_option.
 */
package com.evvonor.evvonor_system.Model.AssignJob;

public class JobModel {
    private int shipment_assigned_job_id;
    private int shipment_id;
    private String shipment_tracking_number;
    private String local_tracking_number;
    /**
     * Times stay as the raw strings given; no parsing or time zone handling happens here.
     */
    private String created_at;
    private String assigned_at;
    private int active_job_status;
    /**
     * Created up front, so getAssigned_job_option is non-null on a new object; as a non-static
     * inner class it needs this JobModel as its enclosing instance.
     */
    private Assigned_job_option assigned_job_option = new Assigned_job_option();
    private int job_updated_status;
    private int job_finished_status;
    private String job_verified_remark;
    private int process_job_accepted_status;

    public int getShipment_assigned_job_id() {
        return shipment_assigned_job_id;
    }

    public int getShipment_id() {
        return shipment_id;
    }

    public String getShipment_tracking_number() {
        return shipment_tracking_number;
    }

    public String getLocal_tracking_number() {
        return local_tracking_number;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getAssigned_at() {
        return assigned_at;
    }

    public int getActive_job_status() {
        return active_job_status;
    }

    public Assigned_job_option getAssigned_job_option() {
        return assigned_job_option;
    }

    public int getJob_updated_status() {
        return job_updated_status;
    }

    public int getJob_finished_status() {
        return job_finished_status;
    }

    public String getJob_verified_remark() {
        return job_verified_remark;
    }

    /**
     * Groups the option's id, numeric code and display title; the two ints read 0 and the title
     * null when nothing sets them.
     */
    public class Assigned_job_option
    {
        private int assigned_job_option_id;
        private int assigned_job_option_code;
        private String assigned_job_option_title;

        public int getAssigned_job_option_id() {
            return assigned_job_option_id;
        }

        public int getAssigned_job_option_code() {
            return assigned_job_option_code;
        }

        public String getAssigned_job_option_title() {
            return assigned_job_option_title;
        }
    }

}
