/*
 * Logs the additional data of each notification received, at error level; string concatenation
 * makes null additionalData print as the text null instead of throwing.
 */
package com.evvonor.evvonor_system.ongsignal;

import android.content.Context;
import android.util.Log;

import com.onesignal.OSNotification;
import com.onesignal.OneSignal;

public class OneSignalNotificationReceivedHandler implements OneSignal.NotificationReceivedHandler {
    private String TAG = this.getClass().getSimpleName();
    private Context mContext;

    public OneSignalNotificationReceivedHandler(Context context) {
        this.mContext = context;
    }

    @Override
    public void notificationReceived(OSNotification notification) {
        Log.e("string ----", "" + notification.payload.additionalData);
    }
}
