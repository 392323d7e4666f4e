/*
 * Flat record pairing a country id with its title; unset values read 0 and null.
 */
package com.evvonor.evvonor_system.Model.Customer;

public class CountryModel {
    private int country_id;
    private String country_title;

    public int getCountry_id() {
        return country_id;
    }

    public String getCountry_title() {
        return country_title;
    }
}
