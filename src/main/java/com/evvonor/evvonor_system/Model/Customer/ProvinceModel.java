/*
 * Flat record pairing a province id with its title; unset values read 0 and null.
 */
package com.evvonor.evvonor_system.Model.Customer;

public class ProvinceModel {
    private int province_id;
    private String province_title;

    public int getProvince_id() {
        return province_id;
    }

    public String getProvince_title() {
        return province_title;
    }
}
