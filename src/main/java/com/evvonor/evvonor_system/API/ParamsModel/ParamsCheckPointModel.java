/*
 * Holds the values of one checkpoint update: its place as country-to-commune ids, map coordinates
 * and a warehouse label; who recorded it and a backdate; contact details; payment received with
 * amount, currency, gateway, reference and images; money totals; and a list of per-shipment
 * entries. Checkpoint_images is an id, a base64 string and a file size, used for the payment image
 * list and for the image lists of each Shipment. Job_process_job_by names a user for a Shipment
 * but is a non-static inner class, so creating one needs an enclosing ParamsCheckPointModel.
 */
package com.evvonor.evvonor_system.API.ParamsModel;

import java.util.ArrayList;

public class ParamsCheckPointModel {
    /**
     * The backdate is a plain string; nothing here parses it or checks its format.
     */
    private String checkpoint_backdate ;
    /**
     * Defaults to 1, not 0, so getCheckpoint_by() reports 1 on an object whose setter was never
     * called.
     */
    private int checkpoint_by = 1 ;
    private String checkpoint_contact_person;
    private String checkpoint_contact_phone ;
    private int commune_id ;
    private int company_payment_gateway_id ;
    /**
     * A single String here, while Shipment has a list field of the same name. The two are
     * separate, and setting one never touches the other. Like consignee_received_name below it, it
     * has a setter but no getter.
     */
    private String consignee_received_image ;
    private String consignee_received_name ;
    private String remark_description ;
    private int country_id ;
    private int district_id ;
    private int province_id ;
    private int shipment_checkpoint_id;
    private String warehouse_label ;
    /**
     * Starts as an empty list, so the getter returns a non-null list until the setter is given
     * null.
     */
    private ArrayList<Checkpoint_images> received_payment_freight_images = new ArrayList<Checkpoint_images>();
    private String received_payment_currency_code ;
    private int received_payment_currency_id ;
    /**
     * These two base64 strings, summary_payment_status and the two map coordinates have setters
     * only, so their values cannot be read back through this class.
     */
    private String received_payment_image_base64 ;
    private String received_payment_cod_image_base64;
    private String received_payment_transaction_reference ;
    private String received_payment_transaction_remark ;
    private int summary_payment_status ;
    /**
     * Also starts empty. Entries added to the list returned by getShipment() go straight into this
     * object.
     */
    private ArrayList<Shipment> shipment = new ArrayList<Shipment>();

    /**
     * Money and coordinate fields are doubles starting at 0.0 with no range check. total_amount is
     * stored on its own: for example, setCod_value(10) and setFright_value(5) leave
     * getTotal_amount() at 0.0 until setTotal_amount is called.
     */
    private double received_payment_amount ;
    private double map_latitude ;
    private double map_longitude ;
    private double cod_value;
    private double fright_value ;
    private double buy_in_rate ;
    private double total_amount ;

    public void setReceived_payment_image_base64(String received_payment_image_base64) {
        this.received_payment_image_base64 = received_payment_image_base64;
    }

    public void setReceived_payment_cod_image_base64(String received_payment_cod_image_base64) {
        this.received_payment_cod_image_base64 = received_payment_cod_image_base64;
    }

    public void setSummary_payment_status(int summary_payment_status) {
        this.summary_payment_status = summary_payment_status;
    }

    public void setConsignee_received_name(String consignee_received_name) {
        this.consignee_received_name = consignee_received_name;
    }

    public void setConsignee_received_image(String consignee_received_image) {
        this.consignee_received_image = consignee_received_image;
    }

    public void setMap_latitude(double map_latitude) {
        this.map_latitude = map_latitude;
    }

    public void setMap_longitude(double map_longitude) {
        this.map_longitude = map_longitude;
    }

    public double getCod_value() {
        return cod_value;
    }

    public void setCod_value(double cod_value) {
        this.cod_value = cod_value;
    }

    public void setFright_value(double fright_value) {
        this.fright_value = fright_value;
    }

    public double getFright_value() {
        return fright_value;
    }

    public double getBuy_in_rate() {
        return buy_in_rate;
    }

    public void setBuy_in_rate(double buy_in_rate) {
        this.buy_in_rate = buy_in_rate;
    }
    /**
     * Static nested, so it can be created without an outer instance.
     */
    public static class Checkpoint_images {
        private int image_id ;
        /**
         * Image content is carried as text; nothing here encodes or decodes it or checks its
         * length against file_size.
         */
        private String image_base64;
        /**
         * A double with no unit defined here. It is set independently of image_base64.
         */
        private  double file_size;

        public double getFile_size() {
            return file_size;
        }

        public void setImage_id(int image_id){
            this.image_id = image_id;
        }
        public void setImage_base64(String image_base64){
            this.image_base64 = image_base64;
        }
        public void setFile_size(double file_size){
            this.file_size = file_size;
        }
        public int getImage_id(){
            return this.image_id;
        }
        public String getImage_base64(){
            return this.image_base64;
        }


    }

    public ArrayList<Checkpoint_images> getReceived_payment_freight_images() {
        return received_payment_freight_images;
    }

    /**
     * Replaces the held list rather than copying into it. Passing null makes the getter return
     * null from then on, dropping the empty-list default.
     */
    public void setReceived_payment_freight_images(ArrayList<Checkpoint_images> received_payment_freight_images) {
        this.received_payment_freight_images = received_payment_freight_images;
    }

    public double getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(double total_amount) {
        this.total_amount = total_amount;
    }

    public String getReceived_payment_currency_code() {
        return received_payment_currency_code;
    }

    public void setReceived_payment_currency_code(String received_payment_currency_code) {
        this.received_payment_currency_code = received_payment_currency_code;
    }

    public double getReceived_payment_amount() {
        return received_payment_amount;
    }

    public void setReceived_payment_amount(double received_payment_amount) {
        this.received_payment_amount = received_payment_amount;
    }

    public int getReceived_payment_currency_id() {
        return received_payment_currency_id;
    }

    public void setReceived_payment_currency_id(int received_payment_currency_id) {
        this.received_payment_currency_id = received_payment_currency_id;
    }

    public int getCompany_payment_gateway_id() {
        return company_payment_gateway_id;
    }

    public void setCompany_payment_gateway_id(int company_payment_gateway_id) {
        this.company_payment_gateway_id = company_payment_gateway_id;
    }

    public String getReceived_payment_transaction_reference() {
        return received_payment_transaction_reference;
    }

    public void setReceived_payment_transaction_reference(String received_payment_transaction_reference) {
        this.received_payment_transaction_reference = received_payment_transaction_reference;
    }

    public String getReceived_payment_transaction_remark() {
        return received_payment_transaction_remark;
    }

    public void setReceived_payment_transaction_remark(String received_payment_transaction_remark) {
        this.received_payment_transaction_remark = received_payment_transaction_remark;
    }

    public String getCheckpoint_backdate() {
        return checkpoint_backdate;
    }

    public void setCheckpoint_backdate(String checkpoint_backdate) {
        this.checkpoint_backdate = checkpoint_backdate;
    }

    public int getCheckpoint_by() {
        return checkpoint_by;
    }

    public void setCheckpoint_by(int checkpoint_by) {
        this.checkpoint_by = checkpoint_by;
    }

    public String getCheckpoint_contact_person() {
        return checkpoint_contact_person;
    }

    public void setCheckpoint_contact_person(String checkpoint_contact_person) {
        this.checkpoint_contact_person = checkpoint_contact_person;
    }

    public String getCheckpoint_contact_phone() {
        return checkpoint_contact_phone;
    }

    public void setCheckpoint_contact_phone(String checkpoint_contact_phone) {
        this.checkpoint_contact_phone = checkpoint_contact_phone;
    }

    public int getCommune_id() {
        return commune_id;
    }

    public void setCommune_id(int commune_id) {
        this.commune_id = commune_id;
    }

    public int getCountry_id() {
        return country_id;
    }

    public void setCountry_id(int country_id) {
        this.country_id = country_id;
    }

    public int getDistrict_id() {
        return district_id;
    }

    public void setDistrict_id(int district_id) {
        this.district_id = district_id;
    }

    public int getProvince_id() {
        return province_id;
    }

    public void setProvince_id(int province_id) {
        this.province_id = province_id;
    }

    public String getRemark_description() {
        return remark_description;
    }

    public void setRemark_description(String remark_description) {
        this.remark_description = remark_description;
    }

    public int getShipment_checkpoint_id() {
        return shipment_checkpoint_id;
    }

    public void setShipment_checkpoint_id(int shipment_checkpoint_id) {
        this.shipment_checkpoint_id = shipment_checkpoint_id;
    }

    /**
     * Returns the held list itself, not a copy.
     */
    public ArrayList<Shipment> getShipment() {
        return shipment;
    }

    public void setShipment(ArrayList<Shipment> shipment) {
        this.shipment = shipment;
    }

    public String getWarehouse_label() {
        return warehouse_label;
    }

    public void setWarehouse_label(String warehouse_label) {
        this.warehouse_label = warehouse_label;
    }

    /**
     * Static nested class for one shipment entry. Its instances need no outer object and can be
     * built and added to getShipment().
     */
    public static class Shipment {
        private String shipment_tracking_number ;
        private String local_tracking_number;
        /**
         * All three image lists start empty and non-null. Only this one lacks a getter, so it can
         * be set but not read back.
         */
        private ArrayList<Checkpoint_images> consignee_received_image = new ArrayList<Checkpoint_images>();
        private String warehouse_label ;
        /**
         * Setter only, like the list above.
         */
        private String consignee_received_name ;
        private ArrayList<Checkpoint_images> receiver_transfer_cod_image = new ArrayList<Checkpoint_images>();
        /**
         * A boolean that starts false; check_pieces below starts false as well.
         */
        private boolean receiver_transfer_cod_status ;
        /**
         * COD amount and currency for this shipment alone. They are separate from the outer
         * cod_value, and nothing here sums the per-shipment amounts into it.
         */
        private double cod_value;
        private String cod_currency_code;
        /**
         * Int ids and counts start at 0, so a 0 read back cannot be told apart from a value that
         * was never set.
         */
        private int shipment_id ;
        /**
         * Starts as an empty string, as assigned_job_option_title does, so those getters return ""
         * when unset. The other String fields of Shipment return null instead.
         */
        private String shipment_checkpoint_title="";
        private int shipment_assigned_job_id ;
        private int piece_amount ;
        private String assigned_job_option_title = "";
        private int customer_id ;
        private boolean check_pieces ;
        private String customer_name ;
        private String commodity ;
        /**
         * Null until set; nothing in this class fills it.
         */
        private String error_title ;
        private ArrayList<Checkpoint_images> checkpoint_updated_image = new ArrayList<Checkpoint_images>();
        /**
         * Null until set. Because Job_process_job_by is an inner class, a value has to be made as
         * outer.new Job_process_job_by() from some ParamsCheckPointModel instance, even though
         * Shipment itself has no outer instance.
         */
        private Job_process_job_by job_process_job_by ;

        public double getCod_value() {
            return cod_value;
        }

        public void setCod_value(double cod_value) {
            this.cod_value = cod_value;
        }

        public String getCod_currency_code() {
            return cod_currency_code;
        }

        public void setCod_currency_code(String cod_currency_code) {
            this.cod_currency_code = cod_currency_code;
        }

        public int getCustomer_id() {
            return customer_id;
        }

        public void setCustomer_id(int customer_id) {
            this.customer_id = customer_id;
        }

        public ArrayList<Checkpoint_images> getReceiver_transfer_cod_image() {
            return receiver_transfer_cod_image;
        }

        public void setReceiver_transfer_cod_image(ArrayList<Checkpoint_images> receiver_transfer_cod_image) {
            this.receiver_transfer_cod_image = receiver_transfer_cod_image;
        }

        public void setConsignee_received_image(ArrayList<Checkpoint_images> consignee_received_image) {
            this.consignee_received_image = consignee_received_image;
        }

        public void setConsignee_received_name(String consignee_received_name) {
            this.consignee_received_name = consignee_received_name;
        }

        public boolean isReceiver_transfer_cod_status() {
            return receiver_transfer_cod_status;
        }

        public void setReceiver_transfer_cod_status(boolean receiver_transfer_cod_status) {
            this.receiver_transfer_cod_status = receiver_transfer_cod_status;
        }

        public void setAssigned_job_option_title(String assigned_job_option_title) {
            this.assigned_job_option_title = assigned_job_option_title;
        }

        public String getAssigned_job_option_title() {
            return assigned_job_option_title;
        }

        public String getWarehouse_label() {
            return warehouse_label;
        }

        public void setWarehouse_label(String warehouse_label) {
            this.warehouse_label = warehouse_label;
        }

        public boolean isCheck_pieces() {
            return check_pieces;
        }

        public void setCheck_pieces(boolean check_pieces) {
            this.check_pieces = check_pieces;
        }

        public String getError_title() {
            return error_title;
        }

        public void setError_title(String error_title) {
            this.error_title = error_title;
        }

        public int getPiece_amount() {
            return piece_amount;
        }

        public void setPiece_amount(int piece_amount) {
            this.piece_amount = piece_amount;
        }

        public void setShipment_checkpoint_title(String shipment_checkpoint_title) {
            this.shipment_checkpoint_title = shipment_checkpoint_title;
        }

        public void setCustomer_name(String customer_name) {
            this.customer_name = customer_name;
        }

        public void setCommodity(String commodity) {
            this.commodity = commodity;
        }

        public String getCustomer_name() {
            return customer_name;
        }

        public String getCommodity() {
            return commodity;
        }

        public String getShipment_checkpoint_title() {
            return shipment_checkpoint_title;
        }

        public String getShipment_tracking_number() {
            return shipment_tracking_number;
        }

        public void setShipment_tracking_number(String shipment_tracking_number) {
            this.shipment_tracking_number = shipment_tracking_number;
        }

        public String getLocal_tracking_number() {
            return local_tracking_number;
        }

        public void setLocal_tracking_number(String local_tracking_number) {
            this.local_tracking_number = local_tracking_number;
        }

        public int getShipment_id() {
            return shipment_id;
        }

        public void setShipment_id(int shipment_id) {
            this.shipment_id = shipment_id;
        }

        /**
         * Returns the live list, so changes to it show in this shipment.
         */
        public ArrayList<Checkpoint_images> getCheckpoint_updated_image() {
            return checkpoint_updated_image;
        }

        public void setCheckpoint_updated_image(ArrayList<Checkpoint_images> checkpoint_updated_image) {
            this.checkpoint_updated_image = checkpoint_updated_image;
        }

        public int getShipment_assigned_job_id() {
            return shipment_assigned_job_id;
        }

        public void setShipment_assigned_job_id(int shipment_assigned_job_id) {
            this.shipment_assigned_job_id = shipment_assigned_job_id;
        }

        public Job_process_job_by getJob_process_job_by() {
            return job_process_job_by;
        }

        public void setJob_process_job_by(Job_process_job_by job_process_job_by) {
            this.job_process_job_by = job_process_job_by;
        }
    }

    /**
     * Non-static inner class, so each instance keeps a reference to the ParamsCheckPointModel that
     * created it. user_id starts at 0 and username at null until set.
     */
    public class Job_process_job_by {
        private int user_id ;
        private String username;

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
