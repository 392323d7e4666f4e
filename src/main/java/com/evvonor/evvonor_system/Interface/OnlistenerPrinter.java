/*
 * Callback that delivers a printer-related outcome as an integer status code.
 */
package com.evvonor.evvonor_system.Interface;

public interface OnlistenerPrinter {
    void onResponse(int status);
}
