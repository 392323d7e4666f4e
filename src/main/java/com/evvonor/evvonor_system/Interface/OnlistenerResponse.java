/*
 * Callback reporting a result as an OK flag plus a message.
 */
package com.evvonor.evvonor_system.Interface;

public interface OnlistenerResponse {

    void onResponse(boolean isOK, String msg);
}
