/*
 * Holds parameters for a shipping-method lookup, with setters only for the operation branch and
 * the origin and destination country ids. Getters read back those country ids, the page size, and
 * the sender, receiver and search values. The status fields and user_type_code at the bottom get
 * fixed values at construction and have no accessors.
 */
package com.evvonor.evvonor_system.API.ParamsModel;

public class ParamsShippingMethod {

    public void setOperation_branch_id(int operation_branch_id) {
        this.operation_branch_id = operation_branch_id;
    }
    private int operation_branch_id;

    public void setDestination_country_id(int destination_country_id) {
        this.destination_country_id = destination_country_id;
    }

    public void setOrigin_country_id(int origin_country_id) {
        this.origin_country_id = origin_country_id;
    }
    private int destination_country_id;
    private int origin_country_id;

    public int getDestination_country_id() {
        return destination_country_id;
    }

    public int getOrigin_country_id() {
        return origin_country_id;
    }

    public int getPaginate() {
        return paginate;
    }

    /**
     * Has no setter, so every instance requests pages of 1000.
     */
    private int paginate = 1000;

    public int getSender_commune_id() {
        return sender_commune_id;
    }

    public int getSender_country_id() {
        return sender_country_id;
    }

    public int getSender_district_id() {
        return sender_district_id;
    }

    public int getSender_province_id() {
        return sender_province_id;
    }

    public int getReceiver_commune_id() {
        return receiver_commune_id;
    }

    public int getReceiver_country_id() {
        return receiver_country_id;
    }

    public int getReceiver_district_id() {
        return receiver_district_id;
    }

    public int getReceiver_province_id() {
        return receiver_province_id;
    }

    /**
     * search_data is an int here, unlike the String search_data in ParamsListShipment.
     */
    public int getSearch_data() {
        return search_data;
    }

    private int sender_commune_id;
    private int sender_country_id;
    private int sender_district_id;
    private int sender_province_id;

    private int receiver_commune_id;
    private int receiver_country_id;
    private int receiver_district_id;
    private int receiver_province_id;
    private int search_data;

    /**
     * Fixed values set at construction; with no getters or setters, this class offers no way to
     * read or change them.
     */
    private int actived_status = 1;
    private int enable_status = 1;
    private int operation_actived_status = 1;
    private String user_type_code = "ST0002";

}
