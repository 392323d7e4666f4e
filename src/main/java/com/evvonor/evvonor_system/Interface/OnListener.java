/*
 * Generic callback offering separate paths for an error report and for delivered data.
 */
package com.evvonor.evvonor_system.Interface;

public interface OnListener<T> {

    void onError(boolean isError, String message);
    void onListenCalldata(T data);
}
