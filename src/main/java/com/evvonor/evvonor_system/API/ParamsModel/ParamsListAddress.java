/*
 * Holds address lookup filters: ids default to 0, paginate to 100 and search_location to null, and
 * each setter overwrites one field with no checks.
 */
package com.evvonor.evvonor_system.API.ParamsModel;

public class ParamsListAddress {

    /**
     * No getters exist; values are only written here.
     */
    private int district_id, country_id, paginate = 100,province_id;
    private String search_location;

    public void setCountry_id(int country_id) {
        this.country_id = country_id;
    }

    public void setProvince_id(int province_id) {
        this.province_id = province_id;
    }

    public void setDistrict_id(int district_id) {
        this.district_id = district_id;
    }

    public void setPaginate(int paginate) {
        this.paginate = paginate;
    }

    public void setSearch_location(String search_location) {
        this.search_location = search_location;
    }
}
