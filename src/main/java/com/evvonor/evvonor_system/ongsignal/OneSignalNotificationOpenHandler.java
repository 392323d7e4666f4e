/*
 * Starts the splash screen when a notification is opened, handing it the notification's additional
 * data as a JSON string extra named "data"; if that launch throws, the splash screen is started
 * again without extras.
 */
package com.evvonor.evvonor_system.ongsignal;

import android.content.Context;
import android.content.Intent;

import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;
import com.evvonor.evvonor_system.View.Activity.SplashActivity;

import org.json.JSONObject;

public class OneSignalNotificationOpenHandler implements OneSignal.NotificationOpenedHandler {
    private String TAG = this.getClass().getSimpleName();
    private Context mContext;

    public OneSignalNotificationOpenHandler(Context context) {
        this.mContext = context;
    }

    @Override
    public void notificationOpened(OSNotificationOpenResult result) {
        OSNotificationAction.ActionType actionType = result.action.type;
        JSONObject data = result.notification.payload.additionalData;
        try {
            // When additionalData is null, toString throws a NullPointerException, which sends
            // control to the catch block.
            Intent intent = new Intent(mContext, SplashActivity.class).putExtra("data", data.toString());
            // NEW_TASK is required to start an activity from a non-activity context, and with
            // CLEAR_TASK the splash screen replaces any existing task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            mContext.startActivity(intent);
        } catch (Exception ex) {
            // No additional data: open the splash screen without extras
            Intent intent = new Intent(mContext, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            mContext.startActivity(intent);
        }
    }
}
