/*
 * Holds the values for creating a customer: login and name strings, contact details, address and
 * location titles, location and type ids, map coordinates and an enable flag. Each setter stores
 * its argument as is and each getter returns it, with no validation, parsing or derived fields.
 * Ints start at 0 except enable_status, which starts at 1, and strings start as null, so callers
 * set only the fields they need.
 */
package com.evvonor.evvonor_system.API.ParamsModel;

public class ParamsCreateCustomer {

    /**
     * Stored as plain text; expired_at and actived_at are not parsed, so any date format is kept
     * exactly as the caller sets it.
     */
    private String customer_id,contact_name, auth_password, username, last_name, first_name, gender, in_company_position,
    contact_phone, contact_telephone, postal_code, customer_reference_remark, contact_email, address, expired_at, actived_at;

    /**
     * Titles are held separately from the matching ids below; setting commune_id does not fill
     * commune_title or the reverse, so the two can disagree if only one is set.
     */
    private String commune_title, district_title,province_tile,country_title;
    /**
     * enable_status starts at 1 through its initializer, so getEnable_status returns 1 on a new
     * object. Every other int starts at 0, which a caller cannot tell apart from an explicit 0.
     */
    private int commune_id,district_id, province_id,country_id, customer_company_id, branch_id, customer_reference_type_id,
    customer_type_id, enable_status = 1;

    /**
     * Both start at 0.0 and take any double; no range or pairing check is made, so setting only
     * map_latitude leaves map_longitude at 0.0.
     */
    private double map_latitude, map_longitude;

    public void setCountry_id(int country_id) {
        this.country_id = country_id;
    }

    public void setCustomer_company_id(int customer_company_id) {
        this.customer_company_id = customer_company_id;
    }

    public void setBranch_id(int branch_id) {
        this.branch_id = branch_id;
    }

    public void setCommune_id(int commune_id) {
        this.commune_id = commune_id;
    }

    public void setCustomer_reference_type_id(int customer_reference_type_id) {
        this.customer_reference_type_id = customer_reference_type_id;
    }

    public void setCustomer_type_id(int customer_type_id) {
        this.customer_type_id = customer_type_id;
    }

    public void setDistrict_id(int district_id) {
        this.district_id = district_id;
    }

    /**
     * Overrides the default of 1; any int is accepted, so values other than 0 and 1 are stored
     * too.
     */
    public void setEnable_status(int enable_status) {
        this.enable_status = enable_status;
    }

    public void setProvince_id(int province_id) {
        this.province_id = province_id;
    }

    public void setActived_at(String actived_at) {
        this.actived_at = actived_at;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAuth_password(String auth_password) {
        this.auth_password = auth_password;
    }

    public void setContact_email(String contact_email) {
        this.contact_email = contact_email;
    }

    public void setContact_name(String contact_name) {
        this.contact_name = contact_name;
    }

    public void setContact_phone(String contact_phone) {
        this.contact_phone = contact_phone;
    }

    public void setContact_telephone(String contact_telephone) {
        this.contact_telephone = contact_telephone;
    }

    /**
     * customer_id is a String here, while customer_company_id and the other ids are ints.
     */
    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public void setCustomer_reference_remark(String customer_reference_remark) {
        this.customer_reference_remark = customer_reference_remark;
    }

    public void setExpired_at(String expired_at) {
        this.expired_at = expired_at;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIn_company_position(String in_company_position) {
        this.in_company_position = in_company_position;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public void setMap_latitude(double map_latitude) {
        this.map_latitude = map_latitude;
    }

    public void setMap_longitude(double map_longitude) {
        this.map_longitude = map_longitude;
    }

    /**
     * username, auth_password and customer_id are independent fields; nothing here checks
     * uniqueness or links them.
     */
    public void setUsername(String username) {
        this.username = username;
    }

    public void setPostal_code(String postal_code) {
        this.postal_code = postal_code;
    }

    public String getCommune_title() {
        return commune_title;
    }

    public String getDistrict_title() {
        return district_title;
    }

    public String getProvince_tile() {
        return province_tile;
    }

    public String getCountry_title() {
        return country_title;
    }

    public int getCommune_id() {
        return commune_id;
    }

    public int getDistrict_id() {
        return district_id;
    }

    public int getProvince_id() {
        return province_id;
    }

    public int getCountry_id() {
        return country_id;
    }

    public int getCustomer_company_id() {
        return customer_company_id;
    }

    public int getBranch_id() {
        return branch_id;
    }

    public int getCustomer_reference_type_id() {
        return customer_reference_type_id;
    }

    public int getCustomer_type_id() {
        return customer_type_id;
    }

    public int getEnable_status() {
        return enable_status;
    }

    /**
     * Returns the stored text unchanged; actived_at and expired_at have no ordering check, so an
     * expired_at earlier than actived_at is kept.
     */
    public String getActived_at() {
        return actived_at;
    }

    public String getAddress() {
        return address;
    }

    public String getAuth_password() {
        return auth_password;
    }

    public String getContact_email() {
        return contact_email;
    }

    public String getContact_name() {
        return contact_name;
    }

    public String getContact_phone() {
        return contact_phone;
    }

    public String getContact_telephone() {
        return contact_telephone;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public String getCustomer_reference_remark() {
        return customer_reference_remark;
    }

    public String getExpired_at() {
        return expired_at;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getGender() {
        return gender;
    }

    public String getIn_company_position() {
        return in_company_position;
    }

    public String getLast_name() {
        return last_name;
    }

    /**
     * Returns 0.0 on a new object, the same as a real coordinate of 0.0.
     */
    public double getMap_latitude() {
        return map_latitude;
    }

    public double getMap_longitude() {
        return map_longitude;
    }

    public String getUsername() {
        return username;
    }

    public String getPostal_code() {
        return postal_code;
    }

    public void setCommune_title(String commune_title) {
        this.commune_title = commune_title;
    }

    public void setDistrict_title(String district_title) {
        this.district_title = district_title;
    }

    public void setProvince_tile(String province_tile) {
        this.province_tile = province_tile;
    }

    public void setCountry_title(String country_title) {
        this.country_title = country_title;
    }
}
