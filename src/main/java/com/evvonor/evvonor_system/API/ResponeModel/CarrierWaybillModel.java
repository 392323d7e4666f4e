/*
 * Holds one waybill record as plain state: shipment identity and tracking numbers, sender and
 * receiver contacts and coordinates, package measurements and charges, and the status of a job
 * tied to the waybill. Nothing is computed here, and each method reads or assigns exactly one
 * field. Nested values such as branch, country, commodity or checkpoint status are held as
 * instances of inner classes declared after the fields. Those inner classes are non-static, so
 * every instance carries a hidden reference to an enclosing CarrierWaybillModel and must be
 * created through one. Many top-level fields have a getter but no setter, so outside this class
 * they can only be filled reflectively, and otherwise read as 0, 0.0 or null.
 */
package com.evvonor.evvonor_system.API.ResponeModel;

/**
 * Accessors come first and the private fields follow the last setter. Java resolves fields
 * regardless of where they are declared, so the field list further down is the full picture of the
 * state.
 */
public class CarrierWaybillModel {

    /**
     * The timestamp is kept as raw text and returned unchanged. No parsing or format check happens
     * here, so callers that need a date must parse it themselves and handle null when it was never
     * assigned.
     */
    public String getWaybill_job_updated_at() {
        return waybill_job_updated_at;
    }

    public String getWaybill_job_transaction_verify_at() {
        return waybill_job_transaction_verify_at;
    }

    /**
     * Returns the nested Waybill_job_updated_by instance itself, not a copy. It is null when
     * unset, so a chained call such as getUser_fullname() on the result needs a null check first.
     */
    public Waybill_job_updated_by getWaybill_job_updated_by() {
        return waybill_job_updated_by;
    }

    /**
     * The flag is returned as a bare int with no conversion to boolean. It reads 0 when never
     * assigned, so 0 cannot be told apart from an absent value.
     */
    public int getWaybill_job_transaction_deleted() {
        return waybill_job_transaction_deleted;
    }

    public String getWaybill_job_transaction_updated_at() {
        return waybill_job_transaction_updated_at;
    }

    public String getWaybill_job_transaction_completed_at() {
        return waybill_job_transaction_completed_at;
    }

    /**
     * Like the other job flags, this int has no setter and no range check. Any integer that was
     * assigned is passed through unchanged.
     */
    public int getWaybill_job_transaction_verify() {
        return waybill_job_transaction_verify;
    }

    public String getWaybill_job_assigned_at() {
        return waybill_job_assigned_at;
    }

    /**
     * Returns the verifier's nested object by reference, or null. This class and
     * Waybill_job_assigned_by and Waybill_job_updated_by have the same two fields but are separate
     * types, so one cannot be assigned where another is expected.
     */
    public Waybill_job_transaction_verify_by getWaybill_job_transaction_verify_by() {
        return waybill_job_transaction_verify_by;
    }

    public Waybill_job_assigned_by getWaybill_job_assigned_by() {
        return waybill_job_assigned_by;
    }

    /**
     * Coordinates are stored as float, which keeps only about seven significant decimal digits.
     * For example, 103.851234 reads back as roughly 103.85123, and widening the result to double
     * later does not restore the lost digits.
     */
    public float getSender_latitude() {
        return sender_latitude;
    }

    public float getSender_longitude() {
        return sender_longitude;
    }

    public float getReceiver_latitude() {
        return receiver_latitude;
    }

    public float getReceiver_longitude() {
        return receiver_longitude;
    }

    /**
     * This int is unrelated to Checkpoint_status.getWaybill_shipment_track_point_value(), which
     * returns a String. Nothing keeps the two values in agreement.
     */
    public int getWaybill_shipment_track_point_value() {
        return waybill_shipment_track_point_value;
    }

    /**
     * Plain text passed through unchanged. There is no setter, so it stays null unless filled
     * reflectively.
     */
    public String getCheckpoint_name_alias() {
        return checkpoint_name_alias;
    }

    public int getWaybill_job_allow_delivery() {
        return waybill_job_allow_delivery;
    }

    public int getWaybill_job_status() {
        return waybill_job_status;
    }

    public int getWaybill_job_transaction_completed() {
        return waybill_job_transaction_completed;
    }

    public int getWaybill_job_transaction_updated() {
        return waybill_job_transaction_updated;
    }

    public String getCustomer_fullname() {
        return customer_fullname;
    }
    public String getPrice_currency_code() {
        return price_currency_code;
    }
    /**
     * The returned Created_by exposes only a full name. No user code or identifier is held for the
     * creator, unlike the job user classes.
     */
    public Created_by getCreated_by() {
        return created_by;
    }
    /**
     * Read-only from outside: there is no setter for actual_weight, so it stays 0.0 unless filled
     * reflectively.
     */
    public double getActual_weight() {
        return actual_weight;
    }

    public double getDeclare_value() {
        return declare_value;
    }

    public double getPackage_length() {
        return package_length;
    }

    public double getPackage_width() {
        return package_width;
    }

    public double getPackage_height() {
        return package_height;
    }

    /**
     * Returns the stored volume as is; nothing here multiplies length, width and height. For
     * example, dimensions 10, 20 and 30 give 6000 only if the stored field already says 6000, and
     * the two sources can disagree.
     */
    public double getPackage_volume() {
        return package_volume;
    }

    /**
     * A stored figure, not derived here from the package dimensions or from any divisor. It reads
     * 0.0 when never assigned.
     */
    public double getPackage_dimession_weight() {
        return package_dimession_weight;
    }

    /**
     * Returned exactly as stored; no comparison of actual and dimensional weight takes place in
     * this class.
     */
    public double getChargable_weight() {
        return chargable_weight;
    }

    public double getPrice() {
        return price;
    }

    public double getCod_value() {
        return cod_value;
    }

    /**
     * The getter widens to double, although setTotal_piece takes a float. A value set through that
     * setter is always exactly representable as a float.
     */
    public double getTotal_piece() {
        return total_piece;
    }

    /**
     * Primitive id, so an unset order id reads 0 rather than null. Any code treating 0 as "no
     * order" relies on that default.
     */
    public int getWaybill_shipment_order_id() {
        return waybill_shipment_order_id;
    }

    public void setWaybill_shipment_order_id(int waybill_shipment_order_id) {
        this.waybill_shipment_order_id = waybill_shipment_order_id;
    }

    /**
     * Returns the live Branch instance. Calling its setters changes what this model holds, because
     * no copy is made on the way out.
     */
    public Branch getBranch() {
        return branch;
    }

    /**
     * Stores the reference without copying it. A Branch built from a different CarrierWaybillModel
     * still carries its hidden link to that other outer instance.
     */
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

    public String getWaybill_tracking_number() {
        return waybill_tracking_number;
    }

    public void setWaybill_tracking_number(String waybill_tracking_number) {
        this.waybill_tracking_number = waybill_tracking_number;
    }

    public String getLocal_tracking_number() {
        return local_tracking_number;
    }

    public void setLocal_tracking_number(String local_tracking_number) {
        this.local_tracking_number = local_tracking_number;
    }

    /**
     * An int status kept independently of the Waybill_status object. Setting one does not update
     * the other.
     */
    public int getShipment_status() {
        return shipment_status;
    }

    public void setShipment_status(int shipment_status) {
        this.shipment_status = shipment_status;
    }

    /**
     * Int flag with no validation. Whether a return reason or return tracking number is present
     * does not depend on this value in this class.
     */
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

    /**
     * The pickup date is an unchecked String. Any text, including an empty string, is accepted and
     * returned unchanged.
     */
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

    /**
     * Returns the nested Commodity by reference, or null when unset.
     */
    public Commodity getCommodity() {
        return commodity;
    }

    public void setCommodity(Commodity commodity) {
        this.commodity = commodity;
    }

    /**
     * This setter sits far from its getter, which appears near the top among the read-only
     * accessors. It is one of the few monetary values that can be assigned from outside.
     */
    public void setDeclare_value(double declare_value) {
        this.declare_value = declare_value;
    }

    /**
     * The currency code is a separate field. Setting declare_value does not set or check it, so a
     * value can exist with a null code.
     */
    public String getDeclare_value_currency_code() {
        return declare_value_currency_code;
    }

    public void setDeclare_value_currency_code(String declare_value_currency_code) {
        this.declare_value_currency_code = declare_value_currency_code;
    }

    /**
     * The COD amount and its currency code are assigned separately.
     * Payment_method.getRequired_cod_value() is not consulted here, so any amount is accepted.
     */
    public void setCod_value(double cod_value) {
        this.cod_value = cod_value;
    }

    public String getCod_value_currency_code() {
        return cod_value_currency_code;
    }

    public void setCod_value_currency_code(String cod_value_currency_code) {
        this.cod_value_currency_code = cod_value_currency_code;
    }

    public String getRemark_description() {
        return remark_description;
    }

    public void setRemark_description(String remark_description) {
        this.remark_description = remark_description;
    }

    /**
     * The float argument is widened to the double field. For example, 2.5f is stored as 2.5, but
     * 0.1f becomes 0.10000000149011612 because float cannot hold 0.1 exactly.
     */
    public void setTotal_piece(float total_piece) {
        this.total_piece = total_piece;
    }

    public String getGroup_reference_code() {
        return group_reference_code;
    }

    public void setGroup_reference_code(String group_reference_code) {
        this.group_reference_code = group_reference_code;
    }

    /**
     * Sender location is split into three nested objects: country, province and district. Each is
     * set and read on its own, and no consistency between them is enforced.
     */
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


    /**
     * Receiver_country has no native-name field, unlike Sender_country, so the two country types
     * are not interchangeable.
     */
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

    public Transfer_service_type getTransfer_service_type() {
        return transfer_service_type;
    }

    public void setTransfer_service_type(Transfer_service_type transfer_service_type) {
        this.transfer_service_type = transfer_service_type;
    }

    /**
     * Returns the order-level status object. It is separate from the checkpoint status returned by
     * getCheckpoint_status().
     */
    public Waybill_status getWaybill_status() {
        return waybill_status;
    }

    public void setWaybill_status(Waybill_status waybill_status) {
        this.waybill_status = waybill_status;
    }

    /**
     * Returns the track-point status object, or null when unset. Its fields describe a single
     * checkpoint, including order level and parent code.
     */
    public Checkpoint_status getCheckpoint_status() {
        return checkpoint_status;
    }

    public void setCheckpoint_status(Checkpoint_status checkpoint_status) {
        this.checkpoint_status = checkpoint_status;
    }

    /**
     * Private state starts here. Primitive fields default to 0, 0.0f or 0.0, and object fields
     * default to null until something assigns them.
     */
    private double chargable_weight;
    private double price;
    private double cod_value;
    /**
     * Declared double, while its setter takes float. Reads always go through the double.
     */
    private double total_piece;
    private Branch branch;
    private Payment_method payment_method;
    private String receiver_postal_code;
    private String waybill_tracking_number;
    private String local_tracking_number;
    /**
     * Int status kept apart from the waybill_status object declared below.
     */
    private int shipment_status;
    private int is_return_waybill;
    private String return_waybill_reason;
    private String return_waybill_tracking_number;
    /**
     * Raw date text, with no parsing on assignment or read.
     */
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
    private Commodity commodity;
    private double package_length;
    private double package_width;
    private double package_height;
    private double package_volume;
    /**
     * Stored alongside the three dimensions and the volume. No relation between these values is
     * maintained in this class.
     */
    private double package_dimession_weight;

    private double actual_weight;
    private Created_by created_by;
    /**
     * Only a getter exists, so this field is filled only reflectively.
     */
    private String checkpoint_name_alias;
    private double declare_value;

    private String declare_value_currency_code;
    private String cod_value_currency_code;
    private String remark_description;
    private String group_reference_code;
    private Sender_country sender_country;
    private Sender_province sender_province;
    private Sender_district sender_district;
    private Receiver_country receiver_country;
    private Receiver_province receiver_province;
    private Receiver_district receiver_district;
    private Transfer_service_type transfer_service_type;
    private Waybill_status waybill_status;
    private Checkpoint_status checkpoint_status;
    private String customer_fullname;
    private String price_currency_code;
    private int waybill_shipment_order_id;
    private int waybill_shipment_track_point_value;
    /**
     * Float coordinates; see getSender_latitude() for the precision this gives.
     */
    private float sender_latitude;
    private float sender_longitude;
    private float receiver_latitude;
    private float receiver_longitude;
    /**
     * Job user references are nested objects that default to null; each has only getters for its
     * code and full name.
     */
    private Waybill_job_assigned_by waybill_job_assigned_by;
    private Waybill_job_transaction_verify_by waybill_job_transaction_verify_by;
    private String waybill_job_assigned_at;
    /**
     * The job int fields below have getters only and read 0 until filled reflectively.
     */
    private int waybill_job_transaction_verify;
    private String waybill_job_transaction_completed_at;
    private String waybill_job_transaction_updated_at;
    private int waybill_job_transaction_updated;
    private int waybill_job_transaction_deleted;
    private Waybill_job_updated_by waybill_job_updated_by;
    private String waybill_job_updated_at;
    private String waybill_job_transaction_verify_at;
    private int waybill_job_transaction_completed;
    private int waybill_job_status;
    private int waybill_job_allow_delivery;


    /**
     * Inner, non-static class describing one shipment track point. Creating one needs an existing
     * CarrierWaybillModel, written as outer.new Checkpoint_status().
     */
    public class Checkpoint_status{
        private int waybill_shipment_track_id;
        private String waybill_shipment_check_point_code;
        private int waybill_shipment_track_point_id;
        private String waybill_shipment_track_point_status_id;
        private int required_description;
        private String remark_description;
        private int waybill_shipment_track_point_visible_status;
        private int waybill_shipment_track_point_enable_status;
        private int waybill_shipment_track_allowed_skip;
        /**
         * Int ordering value, returned unchanged; nothing in this class sorts by it.
         */
        private int waybill_shipment_track_point_order_level;
        private String waybill_shipment_track_point_name;
        /**
         * A String here, while the outer class keeps an int field of the same name. The two are
         * distinct values.
         */
        private String waybill_shipment_track_point_value;
        private String waybill_shipment_track_point_code;
        /**
         * The parent is held as a String code, not as a reference to another Checkpoint_status
         * instance.
         */
        private String waybill_shipment_track_point_parent;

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
     * Order-level status with its own name, value, description flag and visibility and enable
     * ints. It is set on the outer model through setWaybill_status.
     */
    public class Waybill_status {
        private int waybill_shipment_order_status_id;
        private String waybill_shipment_order_status_name;
        private String waybill_shipment_order_status_value;
        private int required_description;
        private String remark_description;
        /**
         * Kept as a String rather than an int or boolean. It is returned exactly as assigned.
         */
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
     * Service-type entry whose enable status is an int, while Commodity keeps its enable status as
     * a String.
     */
    public class Transfer_service_type {
        private int transfer_service_type_id;
        private String transfer_service_type_name;
        private String transfer_service_type_description;
        private int transfer_service_type_enable_status;

        public int getTransfer_service_type_id() {
            return transfer_service_type_id;
        }

        public void setTransfer_service_type_id(int transfer_service_type_id) {
            this.transfer_service_type_id = transfer_service_type_id;
        }

        public String getTransfer_service_type_name() {
            return transfer_service_type_name;
        }

        public void setTransfer_service_type_name(String transfer_service_type_name) {
            this.transfer_service_type_name = transfer_service_type_name;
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
     * Carries only a district name, with no id or code. The sender-side district class has the
     * same shape but is a separate type.
     */
    public class Receiver_district {
        private String district_name;

        public String getDistrict_name() {
            return district_name;
        }

        public void setDistrict_name(String district_name) {
            this.district_name = district_name;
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
    /**
     * Receiver country with an id and two code strings. It has no native-name field.
     */
    public class Receiver_country {
        private int country_id;
        private String country_code;
        private String country_short_code;
        private String country_name;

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
    public class Sender_district {
        private String district_name;

        public String getDistrict_name() {
            return district_name;
        }

        public void setDistrict_name(String district_name) {
            this.district_name = district_name;
        }
    }
    public class Sender_province {
        private String province_name;

        public String getProvince_name() {
            return province_name;
        }

        public void setProvince_name(String province_name) {
            this.province_name = province_name;
        }
    }
    /**
     * Adds country_name_native on top of the receiver country's fields. The setter for
     * country_name is placed last, away from its getter.
     */
    public class Sender_country {
        private String country_name;
        private int country_id;
        private String country_code;
        private String country_short_code;
        private String country_name_native;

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
     * Commodity enable status is a String, so comparing it with an int status from another class
     * needs a conversion.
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
    /**
     * required_receiver_pay is a String while required_cod_value is an int. Neither changes
     * cod_value on the outer model.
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
    /**
     * Minimal branch reference holding an int id, which defaults to 0, and a name.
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
     * Read-only holder with no setter, so user_fullname stays null unless filled reflectively.
     */
    public class Created_by {
        private String user_fullname;
        public String getUser_fullname() {
            return user_fullname;
        }

    }
    /**
     * Same two read-only fields as the verify-by and updated-by classes, kept as a separate type.
     */
    public class Waybill_job_assigned_by {
        private String usercode;
        private String user_fullname;

        public String getUser_fullname() {
            return user_fullname;
        }

        public String getUsercode() {
            return usercode;
        }

    }
    /**
     * Holds the verifier's code and full name, both read-only and null until filled reflectively.
     */
    public class Waybill_job_transaction_verify_by {
        private String usercode;
        private String user_fullname;

        public String getUsercode() {
            return usercode;
        }
        public String getUser_fullname() {
            return user_fullname;
        }

    }
    /**
     * Updated-by user, with the same read-only code and full-name pair as the other job user
     * classes.
     */
    public class Waybill_job_updated_by {
        private String usercode;
        private String user_fullname;

        public String getUser_fullname() {
            return user_fullname;
        }

        public String getUsercode() {
            return usercode;
        }

    }

}
