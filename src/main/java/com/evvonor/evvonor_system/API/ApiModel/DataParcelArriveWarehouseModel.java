/*
 * Holds one parcel record as a mutable bag of fields with no logic of its own. It has scalar
 * fields for tracking numbers, weights and dimensions, sender and receiver contacts, money values
 * and integer flags, plus non-static inner classes for branch, payment method, commodity,
 * locations, statuses, creator and customer. Most getters return the stored field as is, so unset
 * objects read as null and unset numbers as zero. The exceptions are the commodity, transfer
 * service type, creator and customer getters, which return a fresh default object when their field
 * is null. No method calls another, so calls can come in any order.
 */
package com.evvonor.evvonor_system.API.ApiModel;

import java.util.ArrayList;

public class DataParcelArriveWarehouseModel {

    /**
     * Date and time values here (this one, pickup_date and created_at_local) are plain Strings.
     * Nothing in this class parses or checks them, so their format is whatever the setter or
     * source supplied.
     */
    private String local_current_datetime;
    private String local_tracking_number;
    /**
     * Weights and sizes are doubles, but several setters below take int or float and widen into
     * them. Chargeable weight, dimension weight and volume are stored as given and are never
     * computed from the other measures.
     */
    private double chargable_weight;
    private double actual_weight;
    private double package_length;
    private double package_width;
    private double package_height;
    private double package_volume;
    private double package_dimession_weight;
    /**
     * May be null. getCommodity hides that from callers by returning a new empty Commodity, so
     * read this field directly if null must be told apart from an empty object.
     */
    private Commodity commodity;
    /**
     * An unset id reads as 0, the int default, so 0 cannot be told apart from "not set" through
     * this class.
     */
    private int waybill_shipment_order_id;
    private String waybill_tracking_number;
    /**
     * This and the other flag-like values below are ints rather than booleans. The class gives no
     * meaning to any value, and one never set reads as 0.
     */
    private int transaction_out_for_delivery;
    /**
     * Both status objects stay null until set, and their getters return null rather than a
     * default, unlike getCommodity.
     */
    private Checkpoint_status checkpoint_status;
    private Waybill_status waybill_status;
    private int assign_waybill_job_allow_delivery;

    /**
     * Branch and payment method are held by reference and returned as is, so a caller that mutates
     * the returned object changes this record too.
     */
    private Branch branch;
    private Payment_method payment_method;
    private String receiver_postal_code;
    private int shipment_status;
    private int transaction_closed;
    private int assign_waybill_job_status;
    private int transaction_update;
    private int is_return_waybill;
    private String return_waybill_reason;
    private String return_waybill_tracking_number;
    private String pickup_date;
    private String sender_postal_code;
    private String sender_name;
    private String sender_phone;
    private String sender_email;
    private String sender_pickup_address;
    private String receiver_name;
    private String receiver_phone;
    private String receiver_email;
    private String receiver_delivery_address;
    private String package_type;
    /**
     * Money amounts are floats, which keep about seven significant digits. For example, 12345.67f
     * is stored as 12345.669921875, so rounding for display or comparison is left to the caller.
     */
    private float declare_value;
    private String declare_value_currency_code;
    private float price;
    private float cod_value;
    private String cod_value_currency_code;
    private String remark_description;
    /**
     * A count held as a float: 3 pieces is stored as 3.0f, and any fractional value is accepted.
     */
    private float total_piece;
    /**
     * Offset or zone text kept as a String. Nothing here applies it to the date strings.
     */
    private String gmt;
    private String group_reference_code;
    private String created_at_local;
    private int transaction_completed;
    private int from_server;

    /**
     * The six sender and receiver location objects start as null and their getters return them
     * unchanged, so each read needs a null check.
     */
    private Sender_country sender_country;
    private Sender_province sender_province;
    private Sender_district sender_district;
    private Receiver_country receiver_country;
    private Receiver_province receiver_province;
    private Receiver_district receiver_district;
    private Transfer_service_type transfer_service_type;

    /**
     * Starts as an empty list, so the getter returns an empty list rather than null, unless the
     * setter was later given null.
     */
    private ArrayList<Waybill_shipment_order_file_uploads> waybill_shipment_order_file_uploads = new ArrayList<>();

    /**
     * Like every nested type in this class, this is an inner (non-static) class. Each instance
     * keeps a hidden reference to an enclosing model, and code outside this class must create one
     * as model.new Waybill_shipment_order_file_uploads().
     */
    public class Waybill_shipment_order_file_uploads {

        private String upload_file_source;
        private String upload_file_url;

        public String getUpload_file_source() {
            return upload_file_source;
        }

        public void setUpload_file_source(String upload_file_source) {
            this.upload_file_source = upload_file_source;
        }

        public String getUpload_file_url() {
            return upload_file_url;
        }

        public void setUpload_file_url(String upload_file_url) {
            this.upload_file_url = upload_file_url;
        }

    }

    /**
     * Holds an int id and a name. Its id reads as 0 when never set.
     */
    public class Branch {

        private int branch_id;
        private String branch_name;

        public int getBranch_id() {
            return branch_id;
        }

        public void setBranch_id(int branch_id) {
            this.branch_id = branch_id;
        }

        public String getBranch_name() {
            return branch_name;
        }

        public void setBranch_name(String branch_name) {
            this.branch_name = branch_name;
        }

    }

    /**
     * The two "required" settings use different types: required_receiver_pay is a String and
     * required_cod_value is an int. Compare the first with equals and the second numerically.
     */
    public class Payment_method {

        private int payment_method_id;
        private String payment_method_name;
        private String payment_method_description;
        private String required_receiver_pay;
        private int required_cod_value;

        public int getPayment_method_id() {
            return payment_method_id;
        }

        public void setPayment_method_id(int payment_method_id) {
            this.payment_method_id = payment_method_id;
        }

        public String getPayment_method_name() {
            return payment_method_name;
        }

        public void setPayment_method_name(String payment_method_name) {
            this.payment_method_name = payment_method_name;
        }

        public String getPayment_method_description() {
            return payment_method_description;
        }

        public void setPayment_method_description(String payment_method_description) {
            this.payment_method_description = payment_method_description;
        }

        public String getRequired_receiver_pay() {
            return required_receiver_pay;
        }

        public void setRequired_receiver_pay(String required_receiver_pay) {
            this.required_receiver_pay = required_receiver_pay;
        }

        public int getRequired_cod_value() {
            return required_cod_value;
        }

        public void setRequired_cod_value(int required_cod_value) {
            this.required_cod_value = required_cod_value;
        }

    }

    public String getLocal_current_datetime() {
        return local_current_datetime;
    }

    public void setLocal_current_datetime(String local_current_datetime) {
        this.local_current_datetime = local_current_datetime;
    }

    public double getChargable_weight() {
        return chargable_weight;
    }

    public void setChargable_weight(double chargable_weight) {
        this.chargable_weight = chargable_weight;
    }

    public double getPackage_dimession_weight() {
        return package_dimession_weight;
    }

    public void setPackage_dimession_weight(double package_dimession_weight) {
        this.package_dimession_weight = package_dimession_weight;
    }

    public String getLocal_tracking_number() {
        return local_tracking_number;
    }

    public void setLocal_tracking_number(String local_tracking_number) {
        this.local_tracking_number = local_tracking_number;
    }

    /**
     * Returns the live list rather than a copy, so adding to or removing from it changes this
     * record directly.
     */
    public ArrayList<Waybill_shipment_order_file_uploads> getWaybill_shipment_order_file_uploads() {
        return waybill_shipment_order_file_uploads;
    }

    /**
     * Stores the given reference as is. Passing null makes the getter return null, which drops the
     * empty-list default set at the field.
     */
    public void setWaybill_shipment_order_file_uploads(ArrayList<Waybill_shipment_order_file_uploads> waybill_shipment_order_file_uploads) {
        this.waybill_shipment_order_file_uploads = waybill_shipment_order_file_uploads;
    }

    public double getActual_weight() {
        return actual_weight;
    }

    /**
     * One of two overloads, with setActual_weight(float) further down. An int argument picks this
     * one and widens exactly, so 5 becomes 5.0. There is no double overload, so a double argument
     * does not compile without a cast to float.
     */
    public void setActual_weight(int actual_weight) {
        this.actual_weight = actual_weight;
    }

    public double getPackage_length() {
        return package_length;
    }

    /**
     * Takes an int, so a length set through this method has no fractional part: 12 becomes 12.0.
     * The same holds for the width, height and volume setters below.
     */
    public void setPackage_length(int package_length) {
        this.package_length = package_length;
    }

    public double getPackage_width() {
        return package_width;
    }

    public void setPackage_width(int package_width) {
        this.package_width = package_width;
    }

    public double getPackage_height() {
        return package_height;
    }

    public void setPackage_height(int package_height) {
        this.package_height = package_height;
    }

    public double getPackage_volume() {
        return package_volume;
    }

    /**
     * Volume is stored as passed and is never derived from length, width and height. After setting
     * 10, 20 and 30 for those, the volume still reads 0.0 until set here.
     */
    public void setPackage_volume(int package_volume) {
        this.package_volume = package_volume;
    }

    /**
     * A null field yields a new Commodity that is not stored. Each such call returns a different
     * object, so getCommodity().setCommodity_name("x") is lost when the field is null, and the
     * returned object has id 0 and null strings.
     */
    public Commodity getCommodity() {
        if (commodity == null){
            return new Commodity();
        }

        return commodity;
    }

    public void setCommodity(Commodity commodity) {
        this.commodity = commodity;
    }

    public int getWaybill_shipment_order_id() {
        return waybill_shipment_order_id;
    }

    public void setWaybill_shipment_order_id(int waybill_shipment_order_id) {
        this.waybill_shipment_order_id = waybill_shipment_order_id;
    }

    public String getWaybill_tracking_number() {
        return waybill_tracking_number;
    }

    public void setWaybill_tracking_number(String waybill_tracking_number) {
        this.waybill_tracking_number = waybill_tracking_number;
    }

    public int getTransaction_out_for_delivery() {
        return transaction_out_for_delivery;
    }

    public void setTransaction_out_for_delivery(int transaction_out_for_delivery) {
        this.transaction_out_for_delivery = transaction_out_for_delivery;
    }

    public int getAssign_waybill_job_allow_delivery() {
        return assign_waybill_job_allow_delivery;
    }

    public void setAssign_waybill_job_allow_delivery(int assign_waybill_job_allow_delivery) {
        this.assign_waybill_job_allow_delivery = assign_waybill_job_allow_delivery;
    }

    /**
     * Returns the field as is, which may be null. This differs from the defaulting getters for
     * commodity, transfer service type, creator and customer.
     */
    public Branch getBranch() {
        return branch;
    }

    public void setBranch(Branch branch) {
        this.branch = branch;
    }

    public Payment_method getPayment_method() {
        return payment_method;
    }

    public void setPayment_method(Payment_method payment_method) {
        this.payment_method = payment_method;
    }

    public String getReceiver_postal_code() {
        return receiver_postal_code;
    }

    public void setReceiver_postal_code(String receiver_postal_code) {
        this.receiver_postal_code = receiver_postal_code;
    }

    public int getShipment_status() {
        return shipment_status;
    }

    public void setShipment_status(int shipment_status) {
        this.shipment_status = shipment_status;
    }

    public int getIs_return_waybill() {
        return is_return_waybill;
    }

    public void setIs_return_waybill(int is_return_waybill) {
        this.is_return_waybill = is_return_waybill;
    }

    public String getReturn_waybill_reason() {
        return return_waybill_reason;
    }

    public void setReturn_waybill_reason(String return_waybill_reason) {
        this.return_waybill_reason = return_waybill_reason;
    }

    public String getReturn_waybill_tracking_number() {
        return return_waybill_tracking_number;
    }

    public void setReturn_waybill_tracking_number(String return_waybill_tracking_number) {
        this.return_waybill_tracking_number = return_waybill_tracking_number;
    }

    public String getPickup_date() {
        return pickup_date;
    }

    public void setPickup_date(String pickup_date) {
        this.pickup_date = pickup_date;
    }

    public String getSender_postal_code() {
        return sender_postal_code;
    }

    public void setSender_postal_code(String sender_postal_code) {
        this.sender_postal_code = sender_postal_code;
    }

    public String getSender_name() {
        return sender_name;
    }

    public void setSender_name(String sender_name) {
        this.sender_name = sender_name;
    }

    public String getSender_phone() {
        return sender_phone;
    }

    public void setSender_phone(String sender_phone) {
        this.sender_phone = sender_phone;
    }

    public String getSender_email() {
        return sender_email;
    }

    public void setSender_email(String sender_email) {
        this.sender_email = sender_email;
    }

    public String getSender_pickup_address() {
        return sender_pickup_address;
    }

    public void setSender_pickup_address(String sender_pickup_address) {
        this.sender_pickup_address = sender_pickup_address;
    }

    public String getReceiver_name() {
        return receiver_name;
    }

    public void setReceiver_name(String receiver_name) {
        this.receiver_name = receiver_name;
    }

    public String getReceiver_phone() {
        return receiver_phone;
    }

    public void setReceiver_phone(String receiver_phone) {
        this.receiver_phone = receiver_phone;
    }

    public String getReceiver_email() {
        return receiver_email;
    }

    public void setReceiver_email(String receiver_email) {
        this.receiver_email = receiver_email;
    }

    public String getReceiver_delivery_address() {
        return receiver_delivery_address;
    }

    public void setReceiver_delivery_address(String receiver_delivery_address) {
        this.receiver_delivery_address = receiver_delivery_address;
    }

    public String getPackage_type() {
        return package_type;
    }

    public void setPackage_type(String package_type) {
        this.package_type = package_type;
    }

    /**
     * The float overload of setActual_weight. A float widens to double with its binary error
     * carried over, so 0.1f reads back as 0.10000000149011612, while 2.5f reads back as exactly
     * 2.5.
     */
    public void setActual_weight(float actual_weight) {
        this.actual_weight = actual_weight;
    }

    public float getDeclare_value() {
        return declare_value;
    }

    public void setDeclare_value(float declare_value) {
        this.declare_value = declare_value;
    }

    public String getDeclare_value_currency_code() {
        return declare_value_currency_code;
    }

    public void setDeclare_value_currency_code(String declare_value_currency_code) {
        this.declare_value_currency_code = declare_value_currency_code;
    }

    /**
     * Int overload beside setChargable_weight(double). An int argument picks this one and a double
     * argument picks the other, and both write the same field, so 7 and 7.0 give the same stored
     * value.
     */
    public void setChargable_weight(int chargable_weight) {
        this.chargable_weight = chargable_weight;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public float getCod_value() {
        return cod_value;
    }

    public void setCod_value(float cod_value) {
        this.cod_value = cod_value;
    }

    public String getCod_value_currency_code() {
        return cod_value_currency_code;
    }

    public void setCod_value_currency_code(String cod_value_currency_code) {
        this.cod_value_currency_code = cod_value_currency_code;
    }

    /**
     * This is the record-level remark. Waybill_status, Checkpoint_status and Commodity each keep
     * their own remark_description, and setting one leaves the others unchanged.
     */
    public String getRemark_description() {
        return remark_description;
    }

    public void setRemark_description(String remark_description) {
        this.remark_description = remark_description;
    }

    public float getTotal_piece() {
        return total_piece;
    }

    public void setTotal_piece(float total_piece) {
        this.total_piece = total_piece;
    }

    public String getGmt() {
        return gmt;
    }

    public void setGmt(String gmt) {
        this.gmt = gmt;
    }

    public String getGroup_reference_code() {
        return group_reference_code;
    }

    public void setGroup_reference_code(String group_reference_code) {
        this.group_reference_code = group_reference_code;
    }

    public String getCreated_at_local() {
        return created_at_local;
    }

    public void setCreated_at_local(String created_at_local) {
        this.created_at_local = created_at_local;
    }

    public int getTransaction_closed() {
        return transaction_closed;
    }

    public void setTransaction_closed(int transaction_closed) {
        this.transaction_closed = transaction_closed;
    }

    public int getAssign_waybill_job_status() {
        return assign_waybill_job_status;
    }

    public void setAssign_waybill_job_status(int assign_waybill_job_status) {
        this.assign_waybill_job_status = assign_waybill_job_status;
    }

    public int getTransaction_update() {
        return transaction_update;
    }

    public void setTransaction_update(int transaction_update) {
        this.transaction_update = transaction_update;
    }

    public int getTransaction_completed() {
        return transaction_completed;
    }

    public void setTransaction_completed(int transaction_completed) {
        this.transaction_completed = transaction_completed;
    }

    public int getFrom_server() {
        return from_server;
    }

    public void setFrom_server(int from_server) {
        this.from_server = from_server;
    }

    public Sender_country getSender_country() {
        return sender_country;
    }

    public void setSender_country(Sender_country sender_country) {
        this.sender_country = sender_country;
    }

    public Sender_province getSender_province() {
        return sender_province;
    }

    public void setSender_province(Sender_province sender_province) {
        this.sender_province = sender_province;
    }

    public Sender_district getSender_district() {
        return sender_district;
    }

    public void setSender_district(Sender_district sender_district) {
        this.sender_district = sender_district;
    }

    public Receiver_country getReceiver_country() {
        return receiver_country;
    }

    public void setReceiver_country(Receiver_country receiver_country) {
        this.receiver_country = receiver_country;
    }

    public Receiver_province getReceiver_province() {
        return receiver_province;
    }

    public void setReceiver_province(Receiver_province receiver_province) {
        this.receiver_province = receiver_province;
    }

    public Receiver_district getReceiver_district() {
        return receiver_district;
    }

    public void setReceiver_district(Receiver_district receiver_district) {
        this.receiver_district = receiver_district;
    }

    /**
     * Same null handling as getCommodity: a missing value yields a new default object that is not
     * stored, with id 0 and enable status 0.
     */
    public Transfer_service_type getTransfer_service_type() {
        if (transfer_service_type == null){
            return new Transfer_service_type();
        }

        return transfer_service_type;
    }

    public void setTransfer_service_type(Transfer_service_type transfer_service_type) {
        this.transfer_service_type = transfer_service_type;
    }

    public Waybill_status getWaybill_status() {
        return waybill_status;
    }

    public void setWaybill_status(Waybill_status waybill_status) {
        this.waybill_status = waybill_status;
    }

    public Checkpoint_status getCheckpoint_status() {
        return checkpoint_status;
    }

    public void setCheckpoint_status(Checkpoint_status checkpoint_status) {
        this.checkpoint_status = checkpoint_status;
    }

    /**
     * Sender country carries a native-language name that Receiver_country lacks. The two are
     * separate types, so one cannot be assigned to a field of the other even though their shared
     * fields match.
     */
    public class Sender_country {

        private int country_id;
        private String country_code;
        private String country_short_code;
        private String country_name_native;
        private String country_name;

        public String getCountry_name() {
            return country_name;
        }

        public int getCountry_id() {
            return country_id;
        }

        public void setCountry_id(int country_id) {
            this.country_id = country_id;
        }

        public String getCountry_code() {
            return country_code;
        }

        public void setCountry_code(String country_code) {
            this.country_code = country_code;
        }

        public String getCountry_short_code() {
            return country_short_code;
        }

        public void setCountry_short_code(String country_short_code) {
            this.country_short_code = country_short_code;
        }

        public String getCountry_name_native() {
            return country_name_native;
        }

        public void setCountry_name_native(String country_name_native) {
            this.country_name_native = country_name_native;
        }

        public void setCountry_name(String country_name) {
            this.country_name = country_name;
        }

    }

    /**
     * Sender and receiver provinces and districts hold only a name and no id, so they can be
     * matched only by text.
     */
    public class Sender_province {

        private String province_name;

        public String getProvince_name() {
            return province_name;
        }

        public void setProvince_name(String province_name) {
            this.province_name = province_name;
        }

    }

    public class Sender_district {

        private String district_name;

        public String getDistrict_name() {
            return district_name;
        }

        public void setDistrict_name(String district_name) {
            this.district_name = district_name;
        }

    }

    /**
     * Carries id, code, short code and name, with a setter for each.
     */
    public class Receiver_country {

        private int country_id;
        private String country_code;
        private String country_name;
        private String country_short_code;

        public int getCountry_id() {
            return country_id;
        }

        public void setCountry_id(int country_id) {
            this.country_id = country_id;
        }

        public String getCountry_code() {
            return country_code;
        }

        public void setCountry_code(String country_code) {
            this.country_code = country_code;
        }

        public String getCountry_short_code() {
            return country_short_code;
        }

        public void setCountry_short_code(String country_short_code) {
            this.country_short_code = country_short_code;
        }

        public String getCountry_name() {
            return country_name;
        }

        public void setCountry_name(String country_name) {
            this.country_name = country_name;
        }

    }

    public class Receiver_province {

        private String province_name;

        public String getProvince_name() {
            return province_name;
        }

        public void setProvince_name(String province_name) {
            this.province_name = province_name;
        }

    }

    public class Receiver_district {

        private String district_name;

        public String getDistrict_name() {
            return district_name;
        }

        public void setDistrict_name(String district_name) {
            this.district_name = district_name;
        }

    }

    /**
     * The id and name have getters but no setters, so through its public methods only the
     * description and enable status can be changed. A default instance from
     * getTransfer_service_type reads id 0 and name null.
     */
    public class Transfer_service_type {

        private int transfer_service_type_id;
        private String transfer_service_type_name;
        private String transfer_service_type_description;
        private int transfer_service_type_enable_status;

        public int getTransfer_service_type_id() {
            return transfer_service_type_id;
        }

        public String getTransfer_service_type_name() {
            return transfer_service_type_name;
        }

        public String getTransfer_service_type_description() {
            return transfer_service_type_description;
        }

        public void setTransfer_service_type_description(String transfer_service_type_description) {
            this.transfer_service_type_description = transfer_service_type_description;
        }

        public int getTransfer_service_type_enable_status() {
            return transfer_service_type_enable_status;
        }

        public void setTransfer_service_type_enable_status(int transfer_service_type_enable_status) {
            this.transfer_service_type_enable_status = transfer_service_type_enable_status;
        }

    }

    /**
     * Status fields use mixed types: ids and visible/enable statuses are ints, while the status
     * value and will_closed are Strings. Compare them according to their type.
     */
    public class Waybill_status {

        private int waybill_shipment_order_status_id;
        private String waybill_shipment_order_status_name;
        private String waybill_shipment_order_status_value;
        private int required_description;
        private String remark_description;
        private String waybill_shipment_order_will_closed;
        private int waybill_shipment_order_status_visible_status;
        private int waybill_shipment_order_status_enable_status;

        public int getWaybill_shipment_order_status_id() {
            return waybill_shipment_order_status_id;
        }

        public void setWaybill_shipment_order_status_id(int waybill_shipment_order_status_id) {
            this.waybill_shipment_order_status_id = waybill_shipment_order_status_id;
        }

        public String getWaybill_shipment_order_status_name() {
            return waybill_shipment_order_status_name;
        }

        public void setWaybill_shipment_order_status_name(String waybill_shipment_order_status_name) {
            this.waybill_shipment_order_status_name = waybill_shipment_order_status_name;
        }

        public String getWaybill_shipment_order_status_value() {
            return waybill_shipment_order_status_value;
        }

        public void setWaybill_shipment_order_status_value(String waybill_shipment_order_status_value) {
            this.waybill_shipment_order_status_value = waybill_shipment_order_status_value;
        }

        public int getRequired_description() {
            return required_description;
        }

        public void setRequired_description(int required_description) {
            this.required_description = required_description;
        }

        public String getRemark_description() {
            return remark_description;
        }

        public void setRemark_description(String remark_description) {
            this.remark_description = remark_description;
        }

        public String getWaybill_shipment_order_will_closed() {
            return waybill_shipment_order_will_closed;
        }

        public void setWaybill_shipment_order_will_closed(String waybill_shipment_order_will_closed) {
            this.waybill_shipment_order_will_closed = waybill_shipment_order_will_closed;
        }

        public int getWaybill_shipment_order_status_visible_status() {
            return waybill_shipment_order_status_visible_status;
        }

        public void setWaybill_shipment_order_status_visible_status(int waybill_shipment_order_status_visible_status) {
            this.waybill_shipment_order_status_visible_status = waybill_shipment_order_status_visible_status;
        }

        public int getWaybill_shipment_order_status_enable_status() {
            return waybill_shipment_order_status_enable_status;
        }

        public void setWaybill_shipment_order_status_enable_status(int waybill_shipment_order_status_enable_status) {
            this.waybill_shipment_order_status_enable_status = waybill_shipment_order_status_enable_status;
        }

    }

    /**
     * Stores track and checkpoint fields exactly as given. Neither order level nor allowed skip is
     * applied anywhere in this class.
     */
    public class Checkpoint_status {

        private int waybill_shipment_track_point_id;
        private int waybill_shipment_track_id;
        private String waybill_shipment_track_point_parent;
        private String waybill_shipment_track_point_code;
        private String waybill_shipment_check_point_code;
        private String waybill_shipment_track_point_name;
        /**
         * Held as a String, unlike the int point and track ids beside it, so compare it with
         * equals and not with ==.
         */
        private String waybill_shipment_track_point_status_id;
        private String waybill_shipment_track_point_value;
        private int required_description;
        private String remark_description;
        private int waybill_shipment_track_allowed_skip;
        private int waybill_shipment_track_point_order_level;
        private int waybill_shipment_track_point_visible_status;
        private int waybill_shipment_track_point_enable_status;

        public String getRemark_description() {
            return remark_description;
        }

        public void setRemark_description(String remark_description) {
            this.remark_description = remark_description;
        }

        public int getWaybill_shipment_track_point_id() {
            return waybill_shipment_track_point_id;
        }

        public void setWaybill_shipment_track_point_id(int waybill_shipment_track_point_id) {
            this.waybill_shipment_track_point_id = waybill_shipment_track_point_id;
        }

        public int getWaybill_shipment_track_id() {
            return waybill_shipment_track_id;
        }

        public void setWaybill_shipment_track_id(int waybill_shipment_track_id) {
            this.waybill_shipment_track_id = waybill_shipment_track_id;
        }

        public String getWaybill_shipment_track_point_parent() {
            return waybill_shipment_track_point_parent;
        }

        public void setWaybill_shipment_track_point_parent(String waybill_shipment_track_point_parent) {
            this.waybill_shipment_track_point_parent = waybill_shipment_track_point_parent;
        }

        public String getWaybill_shipment_track_point_code() {
            return waybill_shipment_track_point_code;
        }

        public void setWaybill_shipment_track_point_code(String waybill_shipment_track_point_code) {
            this.waybill_shipment_track_point_code = waybill_shipment_track_point_code;
        }

        public String getWaybill_shipment_check_point_code() {
            return waybill_shipment_check_point_code;
        }

        public void setWaybill_shipment_check_point_code(String waybill_shipment_check_point_code) {
            this.waybill_shipment_check_point_code = waybill_shipment_check_point_code;
        }

        public String getWaybill_shipment_track_point_name() {
            return waybill_shipment_track_point_name;
        }

        public void setWaybill_shipment_track_point_name(String waybill_shipment_track_point_name) {
            this.waybill_shipment_track_point_name = waybill_shipment_track_point_name;
        }

        public String getWaybill_shipment_track_point_status_id() {
            return waybill_shipment_track_point_status_id;
        }

        public void setWaybill_shipment_track_point_status_id(String waybill_shipment_track_point_status_id) {
            this.waybill_shipment_track_point_status_id = waybill_shipment_track_point_status_id;
        }

        public String getWaybill_shipment_track_point_value() {
            return waybill_shipment_track_point_value;
        }

        public void setWaybill_shipment_track_point_value(String waybill_shipment_track_point_value) {
            this.waybill_shipment_track_point_value = waybill_shipment_track_point_value;
        }

        public int getRequired_description() {
            return required_description;
        }

        public void setRequired_description(int required_description) {
            this.required_description = required_description;
        }

        public int getWaybill_shipment_track_allowed_skip() {
            return waybill_shipment_track_allowed_skip;
        }

        public void setWaybill_shipment_track_allowed_skip(int waybill_shipment_track_allowed_skip) {
            this.waybill_shipment_track_allowed_skip = waybill_shipment_track_allowed_skip;
        }

        public int getWaybill_shipment_track_point_order_level() {
            return waybill_shipment_track_point_order_level;
        }

        public void setWaybill_shipment_track_point_order_level(int waybill_shipment_track_point_order_level) {
            this.waybill_shipment_track_point_order_level = waybill_shipment_track_point_order_level;
        }

        public int getWaybill_shipment_track_point_visible_status() {
            return waybill_shipment_track_point_visible_status;
        }

        public void setWaybill_shipment_track_point_visible_status(int waybill_shipment_track_point_visible_status) {
            this.waybill_shipment_track_point_visible_status = waybill_shipment_track_point_visible_status;
        }

        public int getWaybill_shipment_track_point_enable_status() {
            return waybill_shipment_track_point_enable_status;
        }

        public void setWaybill_shipment_track_point_enable_status(int waybill_shipment_track_point_enable_status) {
            this.waybill_shipment_track_point_enable_status = waybill_shipment_track_point_enable_status;
        }

    }

    /**
     * Returns a new unstored Created_by when the field is null. The field is declared below this
     * method, which Java allows for fields used inside methods.
     */
    public Created_by getCreated_by() {
        if (created_by == null){
            return new Created_by();
        }

        return created_by;
    }

    private Created_by created_by;

    /**
     * Read-only through its public methods: it has getters and no setters, and a default instance
     * reads user_id 0 and null strings.
     */
    public class Created_by {

        private int user_id;
        private String user_fullname;
        private String usercode;
        private String contact_phone;

        public int getUser_id() {
            return user_id;
        }

        public String getUser_fullname() {
            return user_fullname;
        }

        public String getUsercode() {
            return usercode;
        }

        public String getContact_phone() {
            return contact_phone;
        }
    }

    /**
     * Same default as getCreated_by: a null field gives a fresh empty Customer on each call, and
     * that object is never stored.
     */
    public Customer getCustomer() {
        if (customer == null){
            return new Customer();
        }

        return customer;
    }

    /**
     * This field is public, unlike the others, so callers can read or assign it directly. A direct
     * read can see null, while getCustomer never returns null.
     */
    public Customer customer;

    /**
     * Like Created_by, it exposes getters only, and an empty instance reads customer_id 0 and null
     * strings.
     */
    public class Customer {

        private int customer_id;
        private String customer_no;
        private String customer_code;
        private String customer_fullname;

        public int getCustomer_id() {
            return customer_id;
        }

        public String getCustomer_no() {
            return customer_no;
        }

        public String getCustomer_code() {
            return customer_code;
        }

        public String getCustomer_fullname() {
            return customer_fullname;
        }
    }

    /**
     * The enable status here is a String, while the enable statuses in Transfer_service_type,
     * Waybill_status and Checkpoint_status are ints, so compare it with equals.
     */
    public class Commodity {

        private int commodity_id;
        private String commodity_name;
        private String remark_description;
        private String commodity_enable_status;

        public int getCommodity_id() {
            return commodity_id;
        }

        public void setCommodity_id(int commodity_id) {
            this.commodity_id = commodity_id;
        }

        public String getCommodity_name() {
            return commodity_name;
        }

        public void setCommodity_name(String commodity_name) {
            this.commodity_name = commodity_name;
        }

        public String getRemark_description() {
            return remark_description;
        }

        public void setRemark_description(String remark_description) {
            this.remark_description = remark_description;
        }

        public String getCommodity_enable_status() {
            return commodity_enable_status;
        }

        public void setCommodity_enable_status(String commodity_enable_status) {
            this.commodity_enable_status = commodity_enable_status;
        }

    }
}
