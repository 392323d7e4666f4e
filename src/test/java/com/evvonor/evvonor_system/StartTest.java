package com.evvonor.evvonor_system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.evvonor.evvonor_system.Custom.StaticData;
import com.evvonor.evvonor_system.View.Activity.LoginActivity;
import com.evvonor.evvonor_system.View.Activity.MainControlActivity;
import com.evvonor.evvonor_system.View.Activity.SplashActivity;
import com.evvonor.evvonor_system.View.InputIPAddressActivity;

import org.junit.Test;

import java.time.Duration;

import backend.Backend;

/** Jobs 1 and 2: the splash with no saved session, and the server address screen. */
public class StartTest extends AppTest {

    @Test
    public void job01_splashWithoutTokenOpensLogin() {
        SplashActivity splash = start(SplashActivity.class, new Intent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(LoginActivity.class.getName(), nextStarted(splash).getComponent().getClassName());

        // no network: the splash stays
        ConnectivityManager manager = (ConnectivityManager) splash.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        SplashActivity offline = start(SplashActivity.class, new Intent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(offline).getNextStartedActivity());
    }

    @Test
    public void job02_serverAddressIsUsedBySignIn() throws Exception {
        StaticData.BaseURL = null;
        InputIPAddressActivity address = start(InputIPAddressActivity.class, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        type(address, R.id.edtIPAddress, server.url());
        click(address, R.id.btnLogin);
        assertEquals(server.url(), StaticData.BaseURL);

        LoginActivity login = open(nextStarted(address));
        type(login, R.id.edt_userName, "admin");
        type(login, R.id.edt_userPassword, "123456");
        click(login, R.id.btnLogin);
        assertEquals(MainControlActivity.class.getName(), nextStarted(login).getComponent().getClassName());

        // a second address typed later is the one that signs in
        Backend second = Backend.start(0);
        try {
            InputIPAddressActivity again = start(InputIPAddressActivity.class, new Intent());
            type(again, R.id.edtIPAddress, second.url());
            click(again, R.id.btnLogin);
            LoginActivity login2 = open(nextStarted(again));
            type(login2, R.id.edt_userName, "admin");
            type(login2, R.id.edt_userPassword, "123456");
            click(login2, R.id.btnLogin);
            nextStarted(login2);
            assertEquals(1, second.sessions.size());
        } finally {
            second.stop();
        }
    }
}
