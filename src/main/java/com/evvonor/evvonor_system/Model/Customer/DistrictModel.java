/*
 * Flat record pairing a district id with its title; unset values read 0 and null.
 */
package com.evvonor.evvonor_system.Model.Customer;

public class DistrictModel {
    private int district_id;
    private String district_title;

    public int getDistrict_id() {
        return district_id;
    }

    public String getDistrict_title() {
        return district_title;
    }
}
