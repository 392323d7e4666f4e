/*
 * Reacts to every broadcast it receives by opening the alarm screen as a fresh task. It passes
 * along window flags for keeping the display on, turning it on, and showing over and dismissing
 * the lock screen.
 */
package com.evvonor.evvonor_system.Service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.WindowManager;

import com.evvonor.evvonor_system.View.Activity.AlarnNotificationActivity;

public class Broadcasts extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent notificationIntent = new Intent(context, AlarnNotificationActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is required because a receiver's context is not an activity.
        // CLEAR_TASK with it drops any existing task, and NO_HISTORY and EXCLUDE_FROM_RECENTS keep
        // the screen out of the back stack and the recents list.
        notificationIntent.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK |
                        Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS |
                        Intent.FLAG_ACTIVITY_NO_HISTORY);

        // Window flags, handed to the alarm screen for its window rather than read as intent flags
        notificationIntent.putExtra("window_flags",
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                        WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        context.startActivity(notificationIntent);
    }
}
