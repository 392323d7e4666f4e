/*
 * Callback reporting completion with only a success flag and no message.
 */
package com.evvonor.evvonor_system.Interface;

public interface OnResponseListener {
    void onResponded(boolean isSuccess);
}
