package com.evvonor.evvonor_system.Custom;

import android.app.Application;

import com.evvonor.evvonor_system.ongsignal.OneSignalNotificationOpenHandler;
import com.evvonor.evvonor_system.ongsignal.OneSignalNotificationReceivedHandler;
import com.onesignal.OneSignal;

/**
 * The application. controller_printer chooses the label printer path: 2 is the bound
 * PosprinterService, any other value the CPCL Printer. On start it registers the OneSignal
 * handlers: a received push is logged, an opened one restarts the app at SplashActivity.
 */
public class ControlApp extends Application {

    public static int controller_printer = 1;

    @Override
    public void onCreate() {
        super.onCreate();
        OneSignal.startInit(this)
                .setNotificationOpenedHandler(new OneSignalNotificationOpenHandler(this))
                .setNotificationReceivedHandler(new OneSignalNotificationReceivedHandler(this))
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .init();
    }
}
