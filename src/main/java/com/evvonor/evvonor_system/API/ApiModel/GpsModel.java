/*
 * Holds one latitude and longitude with the id of the user they belong to. It has setters and no
 * getters, and a new model holds 0 in all three fields until each setter is called.
 */
package com.evvonor.evvonor_system.API.ApiModel;

/**
 * The device position sent to api/user/active_location while MyService runs.
 */
public class GpsModel {
    private double latitude;
    private double longitude;
    private int user_id;

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
