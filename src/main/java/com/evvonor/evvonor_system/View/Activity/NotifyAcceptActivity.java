/*
 * Vibrates the device for ten seconds each time this screen is created, using the VibrationEffect
 * API on Android 8.0 and later and the older millisecond overload before that.
 */
package com.evvonor.evvonor_system.View.Activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;

import androidx.appcompat.app.AppCompatActivity;

import com.evvonor.evvonor_system.R;

public class NotifyAcceptActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notify_accept);
        Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        //Check if the api level is at least 26 (oreo)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Both branches use 10000 ms; DEFAULT_AMPLITUDE leaves the strength to the device.
            v.vibrate(VibrationEffect.createOneShot(10000, VibrationEffect.DEFAULT_AMPLITUDE));
        }
        else
        {
            //deprecated in API 26
            v.vibrate(10000);
        }
    }
}
