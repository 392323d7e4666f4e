/*
 * Holds the filter and option values for a shipment list query, which callers fill in through
 * setters. The filters cover warehouse arrival, branch, manifest, route, sender and receiver
 * locations, customer, shipping method and type, and tracking numbers. No method does more than
 * store or return one field, so nothing is validated and setters can be called in any order. An
 * int left unset stays 0 and a String, array or id list left unset stays null. The exceptions are
 * paginate, order_by_status, the two tracking-number lists and request_fields, which start with
 * their own defaults.
 */
package com.evvonor.evvonor_system.API.ParamsModel;

import java.util.ArrayList;

public class ParamsListShipment {

    /**
     * action_status, the wh_arrival_* fields, manifest_id, transit_route_id and
     * allowed_shipment_status have setters but no getters, so no method of this class reads them
     * back; only direct field access sees their values.
     */
    private int action_status;

    private int wh_arrival_branch_id;

    private int wh_arrival_status;

    /**
     * The arrival date bounds are raw Strings: nothing here parses or compares them, so any text,
     * including a range whose from value is after its to value, is stored exactly as given.
     */
    private String wh_arrival_created_at_from;

    private String wh_arrival_created_at_to;

    public void setWh_arrival_branch_id(int wh_arrival_branch_id) {
        this.wh_arrival_branch_id = wh_arrival_branch_id;
    }

    public void setWh_arrival_status(int wh_arrival_status) {
        this.wh_arrival_status = wh_arrival_status;
    }

    public void setWh_arrival_created_at_from(String wh_arrival_created_at_from) {
        this.wh_arrival_created_at_from = wh_arrival_created_at_from;
    }

    public void setWh_arrival_created_at_to(String wh_arrival_created_at_to) {
        this.wh_arrival_created_at_to = wh_arrival_created_at_to;
    }

    private int manifest_id;

    public void setManifest_id(int manifest_id) {
        this.manifest_id = manifest_id;
    }

    public void setTransit_route_id(int transit_route_id) {
        this.transit_route_id = transit_route_id;
    }

    private int transit_route_id;

    public void setAction_status(int action_status) {
        this.action_status = action_status;
    }

    private int allowed_shipment_status;

    public void setAllowed_shipment_status(int allowed_shipment_status) {
        this.allowed_shipment_status = allowed_shipment_status;
    }

    private int disable_walkedin;

    public int getDisable_walkedin() {
        return disable_walkedin;
    }

    public void setDisable_walkedin(int disable_walkedin) {
        this.disable_walkedin = disable_walkedin;
    }

    /**
     * Unlike the two tracking-number lists further down, this list has no initializer, so
     * getShipment_ids returns null until setShipment_ids has been called.
     */
    private ArrayList<Integer>shipment_ids;

    public ArrayList<Integer> getShipment_ids() {
        return shipment_ids;
    }

    /**
     * Stores the caller's list reference itself rather than a copy, so later additions or removals
     * the caller makes on that list are seen through this object as well.
     */
    public void setShipment_ids(ArrayList<Integer> shipment_ids) {
        this.shipment_ids = shipment_ids;
    }

    private int current_branch_id;

    public int getCurrent_branch_id() {
        return current_branch_id;
    }

    public void setCurrent_branch_id(int current_branch_id) {
        this.current_branch_id = current_branch_id;
    }

    private int print_status;

    public int getPrint_status() {
        return print_status;
    }

    public void setPrint_status(int print_status) {
        this.print_status = print_status;
    }

    private String tracking;

    public  String getTracking(){
        return tracking;
    }
    public void setTracking(String tracking) {
        this.tracking = tracking;
    }

    private String customer;

    public String getCustomer() {
        return customer;
    }
    public void setCustomer(String customer) {
        this.customer = customer;
    }

    private String shipment_checkpoint;

    /**
     * shipment_checkpoint is a single String while shipment_checkpoint_ids is a separate list;
     * setting one never updates the other.
     */
    public String getShipment_checkpoint() {
        return shipment_checkpoint;
    }

    public void setShipment_checkpoint(String shipment_checkpoint) {
        this.shipment_checkpoint = shipment_checkpoint;
    }

    /**
     * Has no initializer, so it is null until setShipment_checkpoint_ids runs, and the setter
     * keeps the caller's list reference.
     */
    private ArrayList<Integer> shipment_checkpoint_ids;

    public ArrayList<Integer> getShipment_checkpoint_ids() {
        return shipment_checkpoint_ids;
    }

    public void setShipment_checkpoint_ids(ArrayList<Integer> shipment_checkpoint_ids) {
        this.shipment_checkpoint_ids = shipment_checkpoint_ids;
    }

    public String getOriginAddress() {
        return OriginAddress;
    }

    /**
     * The capitalized field is assigned without this. because the lower-camel parameter name does
     * not shadow it; the same holds for setDestinationAddress.
     */
    public void setOriginAddress(String originAddress) {
        OriginAddress = originAddress;
    }

    private String OriginAddress;

    public String getDestinationAddress() {
        return DestinationAddress;
    }

    public void setDestinationAddress(String destinationAddress) {
        DestinationAddress = destinationAddress;
    }

    private String DestinationAddress;

    public int getReceiver_commune_id() {
        return receiver_commune_id;
    }

    public void setReceiver_commune_id(int receiver_commune_id) {
        this.receiver_commune_id = receiver_commune_id;
    }

    private int receiver_commune_id;

    public int getReceiver_country_id() {
        return receiver_country_id;
    }

    public void setReceiver_country_id(int receiver_country_id) {
        this.receiver_country_id = receiver_country_id;
    }

    private int receiver_country_id;

    public int getReceiver_district_id() {
        return receiver_district_id;
    }

    public void setReceiver_district_id(int receiver_district_id) {
        this.receiver_district_id = receiver_district_id;
    }

    private int receiver_district_id;

    public int getReceiver_province_id() {
        return receiver_province_id;
    }

    public void setReceiver_province_id(int receiver_province_id) {
        this.receiver_province_id = receiver_province_id;
    }
    private int receiver_province_id;

    public int getSender_commune_id() {
        return sender_commune_id;
    }

    public void setSender_commune_id(int sender_commune_id) {
        this.sender_commune_id = sender_commune_id;
    }

    /**
     * The sender_* and receiver_* location ids are eight independent ints, and nothing here checks
     * that a district belongs to the given province or country.
     */
    private int sender_commune_id;

    public int getSender_country_id() {
        return sender_country_id;
    }

    public void setSender_country_id(int sender_country_id) {
        this.sender_country_id = sender_country_id;
    }

    private int sender_country_id;

    public int getSender_district_id() {
        return sender_district_id;
    }

    public void setSender_district_id(int sender_district_id) {
        this.sender_district_id = sender_district_id;
    }

    private int sender_district_id;

    public int getSender_province_id() {
        return sender_province_id;
    }

    public void setSender_province_id(int sender_province_id) {
        this.sender_province_id = sender_province_id;
    }

    private int sender_province_id;

    public String getWarehouse_label() {
        return warehouse_label;
    }

    public void setWarehouse_label(String warehouse_label) {
        this.warehouse_label = warehouse_label;
    }

    private String warehouse_label;

    public String getShipping_method() {
        return shipping_method;
    }

    public void setShipping_method(String shipping_method) {
        this.shipping_method = shipping_method;
    }

    private String shipping_method;

    public int getShipping_method_id() {
        return shipping_method_id;
    }

    public void setShipping_method_id(int shipping_method_id) {
        this.shipping_method_id = shipping_method_id;
    }

    private int shipping_method_id;

    public String getShipment_type() {
        return shipment_type;
    }

    public void setShipment_type(String shipment_type) {
        this.shipment_type = shipment_type;
    }

    private String shipment_type;

    public int getShipment_type_id() {
        return shipment_type_id;
    }

    public void setShipment_type_id(int shipment_type_id) {
        this.shipment_type_id = shipment_type_id;
    }
    private int shipment_type_id;

    /**
     * shipment_create_by (String) and shipment_created_by (int) are two separate fields with their
     * own accessors, so setting one leaves the other unchanged.
     */
    public String getShipment_create_by() {
        return shipment_create_by;
    }

    public void setShipment_create_by(String shipment_create_by) {
        this.shipment_create_by = shipment_create_by;
    }

    private String shipment_create_by;

    public int getShipment_created_by() {
        return shipment_created_by;
    }

    public void setShipment_created_by(int shipment_created_by) {
        this.shipment_created_by = shipment_created_by;
    }
    private int shipment_created_by;

    public String getCustomer_reference_code() {
        return customer_reference_code;
    }

    public void setCustomer_reference_code(String customer_reference_code) {
        this.customer_reference_code = customer_reference_code;
    }

    private String customer_reference_code;

    /**
     * customer_id is independent of the customer String above, and nothing keeps the two
     * consistent.
     */
    public int getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(int customer_id) {
        this.customer_id = customer_id;
    }

    private int customer_id;

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    private String user_name;

    public void setOrder_by_status(int order_by_status) {
        this.order_by_status = order_by_status;
    }

    public void setSearch_data(String search_data) {
        this.search_data = search_data;
    }

    public void setRequest_fields(String[] request_fields) {
        this.request_fields = request_fields;
    }

    public void setShipment_tracking_numbers(ArrayList<String> shipment_tracking_numbers) {
        this.shipment_tracking_numbers = shipment_tracking_numbers;
    }

    public void setLocal_tracking_numbers(ArrayList<String> local_tracking_numbers) {
        this.local_tracking_numbers = local_tracking_numbers;
    }

    /**
     * Starts at 10. setPaginate stores any int, including 0 or a negative number, without a range
     * check.
     */
    public int getPaginate() {
        return paginate;
    }

    public void setPaginate(int paginate) {
        this.paginate = paginate;
    }

    /**
     * Per-instance defaults set at construction: a page size of 10 and an order_by_status of 1,
     * which stay in effect until the matching setters are called.
     */
    private int paginate = 10;
    /**
     * Both tracking-number lists start empty rather than null, so callers can add to
     * getShipment_tracking_numbers() directly. A setter swaps in the caller's own list, and
     * passing null makes the getter return null.
     */
    private ArrayList<String> shipment_tracking_numbers = new ArrayList<>();
    private ArrayList<String> local_tracking_numbers = new ArrayList<>();
    private int order_by_status = 1;

    public ArrayList<String> getShipment_tracking_numbers() {
        return shipment_tracking_numbers;
    }

    public ArrayList<String> getLocal_tracking_numbers() {
        return local_tracking_numbers;
    }

    public int getOrder_by_status() {
        return order_by_status;
    }

    public String getSearch_data() {
        return search_data;
    }

    private String search_data;

    /**
     * branch_id is separate from current_branch_id and wh_arrival_branch_id. Each has its own
     * setter, and setting one does not change the others.
     */
    public int getBranch_id() {
        return branch_id;
    }

    public void setBranch_id(int branch_id) {
        this.branch_id = branch_id;
    }


    private int branch_id ;

    /**
     * Returns the stored array itself, so writing an element through the returned array changes
     * this instance's field list.
     */
    public String[] getRequest_fields() {
        return request_fields;
    }

    /**
     * Default list of 20 requested field names, built anew for each instance. setRequest_fields
     * replaces the whole array, so any default name missing from the new array is no longer
     * included.
     */
    private String [] request_fields = {"customer",
                                        "shipment_checkpoint_title",
                                        "shipment_checkpoint_at",
                                        "commodity",
                                        "shipment_assigned_job",
                                        "job_process_job_by",
                                        "shipping_method",
                                        "shipment_type",
                                        "shipment_pickedup_checkpoint_updated_id",
                                        "shipment_delivered_checkpoint_updated_id",
                                        "customer_reference_remark",
                                        "customer_reference_code",
                                        "created_by",
                                        "created_at",
                                        "piece_amount",
                                        "cod_value",
                                        "actual_weight",
                                        "shipment_dimension",
                                        "dimension_weight",
                                        "dimension_cbm_m3"};

    public int getCustomer_reference_type_id() {
        return customer_reference_type_id;
    }

    public void setCustomer_reference_type_id(int customer_reference_type_id) {
        this.customer_reference_type_id = customer_reference_type_id;
    }

    /**
     * customer_reference_type_id (int) and customer_reference_type (String) are separate fields;
     * the same split applies to customer_type_id and customer_type.
     */
    private int customer_reference_type_id;
    public int getCustomer_type_id() {
        return customer_type_id;
    }

    public void setCustomer_type_id(int customer_type_id) {
        this.customer_type_id = customer_type_id;
    }

    private int customer_type_id;

    public int getCountry_id() {
        return country_id;
    }

    public void setCountry_id(int country_id) {
        this.country_id = country_id;
    }

    public int getProvince_id() {
        return province_id;
    }

    public void setProvince_id(int province_id) {
        this.province_id = province_id;
    }

    public int getDistrict_id() {
        return district_id;
    }

    public void setDistrict_id(int district_id) {
        this.district_id = district_id;
    }

    public int getCommune_id() {
        return commune_id;
    }

    public void setCommune_id(int commune_id) {
        this.commune_id = commune_id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * These location ids and address carry no sender_ or receiver_ prefix and are stored apart
     * from those fields, so setting country_id does not change sender_country_id or
     * receiver_country_id.
     */
    private  int country_id;
    private  int province_id;
    private  int district_id;
    private  int commune_id;
    private String address;

    public String getContact_person() {
        return contact_person;
    }

    public void setContact_person(String contact_person) {
        this.contact_person = contact_person;
    }

    /**
     * contact_phone is declared at the end of the class; Java field scope covers the whole class
     * body, so these accessors can use it before its declaration.
     */
    public String getContact_phone() {
        return contact_phone;
    }

    public void setContact_phone(String contact_phone) {
        this.contact_phone = contact_phone;
    }

    private String contact_person;

    public String getCustomer_reference_type() {
        return customer_reference_type;
    }

    public void setCustomer_reference_type(String customer_reference_type) {
        this.customer_reference_type = customer_reference_type;
    }

    private String customer_reference_type;

    public String getCustomer_type() {
        return customer_type;
    }

    public void setCustomer_type(String customer_type) {
        this.customer_type = customer_type;
    }

    private String customer_type;

    public int getAccount_number() {
        return account_number;
    }

    public void setAccount_number(int account_number) {
        this.account_number = account_number;
    }

    /**
     * Kept as an int, so account numbers with leading zeros, or values above Integer.MAX_VALUE
     * (2147483647), cannot be stored here.
     */
    private  int account_number;

    private String contact_phone;

}
