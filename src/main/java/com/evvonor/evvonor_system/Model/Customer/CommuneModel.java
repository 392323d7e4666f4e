/*
 * Flat record pairing a commune id with its title; unset values read 0 and null.
 */
package com.evvonor.evvonor_system.Model.Customer;

public class CommuneModel {
    private int commune_id;
    private String commune_title;

    public int getCommune_id() {
        return commune_id;
    }

    public String getCommune_title() {
        return commune_title;
    }
}
