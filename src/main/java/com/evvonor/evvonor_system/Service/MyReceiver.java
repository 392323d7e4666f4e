/*
 * Copies the lat and lon extras of each broadcast into the static StaticMessage fields, falling
 * back to 0.0 when an extra is missing.
 */
package com.evvonor.evvonor_system.Service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evvonor.evvonor_system.Local.StaticMessage;

public class MyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        StaticMessage.lat =intent.getDoubleExtra("lat",0D);
        StaticMessage.lon =intent.getDoubleExtra("lon",0D);
    }
}
