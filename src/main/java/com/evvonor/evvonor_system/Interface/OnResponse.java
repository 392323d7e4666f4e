/*
 * Callback reporting completion as a success flag plus a message string.
 */
package com.evvonor.evvonor_system.Interface;

public interface OnResponse {

    void onResponded(boolean isSuccess, String message);

}
