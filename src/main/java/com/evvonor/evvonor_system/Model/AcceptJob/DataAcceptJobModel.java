/*
 * Holds one accept-job result entry as a status code and a message, both read-only through getters
 * and left at 0 or null when not set.
 */
package com.evvonor.evvonor_system.Model.AcceptJob;

public class DataAcceptJobModel {
    private int error_status;
    private String error_message;

    public int getError_status() {
        return error_status;
    }

    public String getError_message() {
        return error_message;
    }
}
