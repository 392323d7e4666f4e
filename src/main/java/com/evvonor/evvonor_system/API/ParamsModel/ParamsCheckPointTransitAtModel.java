/*
 * Holds checkpoint transit values as plain fields: payment amounts, currency and gateway ids,
 * location ids and coordinates, contact and remark strings, base64 proof images and a list of
 * Shipment entries. Nothing is computed or validated; each setter stores its argument and each
 * getter returns it, so fields can be filled in any order. Each Shipment carries its own
 * Checkpoint_images lists, titles, piece count and an optional Job_process_job_by. List fields
 * start as empty ArrayLists and are kept by reference, so edits through a getter, or to a list
 * passed to a setter, change this model.
 */
package com.evvonor.evvonor_system.API.ParamsModel;

import java.util.ArrayList;

public class ParamsCheckPointTransitAtModel {

    /**
     * Amounts start at 0.0, so an amount never set reads back the same as an explicit zero. No
     * setter checks sign or range, so a negative total_amount or received_payment_amount is kept
     * as given.
     */
    private double total_amount,received_payment_amount,cod_value,fright_value, buy_in_rate;
    /**
     * Ids and summary_payment_status start at 0 until set; transit_route_id and
     * summary_payment_status have setters but no getters in this class.
     */
    private int received_payment_currency_id,company_payment_gateway_id,shipment_checkpoint_id,commune_id,
            country_id, district_id, province_id,transit_route_id, summary_payment_status;

    /**
     * A single String here, while Shipment has its own consignee_received_image that is a list of
     * Checkpoint_images; setting one does not touch the other.
     */
    private String consignee_received_image;
    private String consignee_received_name;

    /**
     * All start as null; checkpoint_backdate is plain text with no parsing, so its format is
     * whatever the caller stores.
     */
    private String received_payment_currency_code,remark_description,
            received_payment_transaction_reference,warehouse_label,
            received_payment_transaction_remark,checkpoint_backdate,
            checkpoint_contact_person,checkpoint_contact_phone;

    /**
     * Like the consignee fields and the coordinates, the two base64 payment images can be set but
     * have no getter in this class; they stay null until set.
     */
    private String received_payment_image_base64;
    private String received_payment_cod_image_base64;
    /**
     * Both start at 0.0 and no range check is made, so a latitude such as 95.0 is stored
     * unchanged.
     */
    private double map_latitude, map_longitude;
    /**
     * Initialized empty so getReceived_payment_freight_images returns a usable list on a new
     * object; only a setter call with null makes it null.
     */
    private ArrayList<Checkpoint_images> received_payment_freight_images = new ArrayList<>();
    private ArrayList<Shipment> shipment = new ArrayList<>();

    public void setTransit_route_id(int transit_route_id) {
        this.transit_route_id = transit_route_id;
    }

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
     * Returns the stored list itself rather than a copy, so adding a Checkpoint_images to the
     * result adds it to this model.
     */
    public ArrayList<Checkpoint_images> getReceived_payment_freight_images() {
        return received_payment_freight_images;
    }

    /**
     * Replaces the default list with the caller's reference, so the caller's later changes to that
     * list appear here; passing null replaces the empty list with null.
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
     * The same sharing applies here: the returned ArrayList is the one this model holds, so
     * shipment entries can be appended through it.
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
     * Per-shipment entry; being static, it is created with new Shipment() and needs no enclosing
     * model instance. Its three image lists start empty. shipment_checkpoint_title and
     * assigned_job_option_title start as an empty string, so their getters return an empty string
     * rather than null until set, and the other strings start as null.
     */
    public static class Shipment{

        private ArrayList<Checkpoint_images> receiver_transfer_cod_image = new ArrayList<>();
        private ArrayList<Checkpoint_images> consignee_received_image = new ArrayList<>();
        private ArrayList<Checkpoint_images> checkpoint_updated_image = new ArrayList<>();
        /**
         * All three start at 0; piece_amount takes any int, including 0 or negatives, since
         * setPiece_amount checks nothing.
         */
        private int shipment_id, piece_amount, shipment_assigned_job_id;
        /**
         * All null until set; error_title, like the other strings, is stored text that no setter
         * links to check_pieces or any other field.
         */
        private String local_tracking_number, commodity, customer_name, error_title, shipment_tracking_number;
        private String shipment_checkpoint_title = "", assigned_job_option_title = "",warehouse_label, consignee_received_name;
        /**
         * Both start false; receiver_transfer_cod_status can be set but has no getter in this
         * class, while check_pieces is read through isCheck_pieces.
         */
        private boolean receiver_transfer_cod_status, check_pieces;

        /**
         * Null on a new entry, so getJob_process_job_by returns null until setJob_process_job_by
         * runs, and callers must check before reading user_id or username.
         */
        private Job_process_job_by job_process_job_by;

        /**
         * Replaces the empty default list with the given reference; this list and
         * consignee_received_image have setters but no getters here.
         */
        public void setReceiver_transfer_cod_image(ArrayList<Checkpoint_images> receiver_transfer_cod_image) {
            this.receiver_transfer_cod_image = receiver_transfer_cod_image;
        }

        public void setConsignee_received_image(ArrayList<Checkpoint_images> consignee_received_image) {
            this.consignee_received_image = consignee_received_image;
        }

        public void setConsignee_received_name(String consignee_received_name) {
            this.consignee_received_name = consignee_received_name;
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
         * Returns the live list, so images can be added to a new entry without first calling
         * setCheckpoint_updated_image.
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
     * Static, so it is created without an outer instance. image_base64 starts null, image_id 0 and
     * file_size 0.0, and nothing computes file_size from image_base64, so it holds whatever the
     * caller sets.
     */
    public static class Checkpoint_images{
        private String image_base64;
        private int image_id;
        private double file_size;

        public double getFile_size() {
            return file_size;
        }

        public void setImage_id(int image_id) {
            this.image_id = image_id;
        }

        public void setImage_base64(String image_base64) {
            this.image_base64 = image_base64;
        }

        public void setFile_size(double file_size) {
            this.file_size = file_size;
        }

        public int getImage_id() {
            return image_id;
        }

        public String getImage_base64() {
            return image_base64;
        }
    }

    /**
     * Unlike Shipment and Checkpoint_images, this is an inner class rather than a static one, so
     * creating one needs an enclosing model instance, as in model.new Job_process_job_by();
     * user_id starts at 0 and username at null.
     */
    public class Job_process_job_by {
        private int user_id;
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
