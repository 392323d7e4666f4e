package com.evvonor.evvonor_system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.evvonor.evvonor_system.Custom.StaticData;
import com.evvonor.evvonor_system.Local.Token;
import com.evvonor.evvonor_system.Service.MyService;
import com.evvonor.evvonor_system.View.Activity.ChangePasswordActivity;
import com.evvonor.evvonor_system.View.Activity.Listing.ChangeRoleActivity;
import com.evvonor.evvonor_system.View.Activity.LoginActivity;
import com.evvonor.evvonor_system.View.Activity.MainControlActivity;
import com.evvonor.evvonor_system.View.Activity.ProfileActivity;
import com.evvonor.evvonor_system.View.Activity.SplashActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Locale;

/** Jobs 1, 3, 4 and 8: sign-in, the forced password change, relogin at the splash, the profile tab. */
public class SignInTest extends AppTest {

    /** On a phone Firebase is set up from the app's Google services file; logout reads its device token. */
    @Before
    public void setUpFirebase() {
        FirebaseApp.clearInstancesForTest();
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication(), new FirebaseOptions.Builder()
                .setApplicationId("1:100000000000:android:0000000000000000").setProjectId("courier-test")
                .setApiKey("AIzaSy000000000000000000000000000000000").setGcmSenderId("100000000000").build());
    }

    @Test
    public void job03_signInWithLanguage() {
        LoginActivity login = start(LoginActivity.class, new Intent());
        ((Spinner) login.findViewById(R.id.spChooseType)).setSelection(1);
        type(login, R.id.edt_userName, "admin");
        type(login, R.id.edt_userPassword, "123456");
        click(login, R.id.btnLogin);
        assertEquals(MainControlActivity.class.getName(), nextStarted(login).getComponent().getClassName());

        Token token = Token.getInstance(login);
        assertTrue(server.sessions.containsKey(token.getSaveToken()));
        assertEquals(1, token.getBranch_id());
        assertEquals(1, token.getUser_id());
        assertEquals("admin", token.getName());
        assertEquals("kh", token.getLanaguage());
        assertTrue(StaticData.DataLogin.contains("\"username\":\"admin\""));
    }

    @Test
    public void job03_wrongPasswordShowsServerMessage() {
        LoginActivity login = start(LoginActivity.class, new Intent());
        type(login, R.id.edt_userName, "admin");
        type(login, R.id.edt_userPassword, "wrong1");
        click(login, R.id.btnLogin);
        assertEquals("Invalid username or password", alertShown());
        assertEquals("", Token.getInstance(login).getSaveToken());
        assertNull(shadowOf(login).getNextStartedActivity());
        // an unknown user is refused with the status's reason
        type(login, R.id.edt_userName, "nobody");
        click(login, R.id.btnLogin);
        assertEquals("Invalid username or password", alertShown());
    }

    @Test
    public void job04_forcedPasswordChange() {
        LoginActivity login = start(LoginActivity.class, new Intent());
        type(login, R.id.edt_userName, "newuser");
        type(login, R.id.edt_userPassword, "123456");
        click(login, R.id.btnLogin);
        waitUntil(() -> login.findViewById(R.id.dlChangePassword).getVisibility() == View.VISIBLE);
        assertEquals("", Token.getInstance(login).getSaveToken());
        assertNull(shadowOf(login).getNextStartedActivity());

        type(login, R.id.edtCurrentPassword, "123456");
        type(login, R.id.edtNewPassword, "654321");
        type(login, R.id.editRePassword, "654321");
        click(login, R.id.btnChangePassword);
        assertEquals("Password changed successfully", latestAlert());
        assertEquals(View.GONE, login.findViewById(R.id.dlChangePassword).getVisibility());

        type(login, R.id.edt_userPassword, "654321");
        click(login, R.id.btnLogin);
        assertEquals(MainControlActivity.class.getName(), nextStarted(login).getComponent().getClassName());
    }

    @Test
    public void job01_reloginAtSplashWithSavedTokenAndRole() {
        MainControlActivity main = signIn("courier1", "123456");
        Token token = Token.getInstance(main);
        token.setChange_role("R001");
        StaticData.DataLogin = null;

        MainControlActivity again = open(nextStarted(splash()));
        assertEquals("R001", server.sessions.get(token.getSaveToken()).get("role").getAsString());
        assertTrue(StaticData.DataLogin.contains("\"username\":\"courier1\""));
        // the saved role's tabs (2020), not the primary role's (2021)
        assertFalse(again.<BottomNavigationView>findViewById(R.id.navigation).getMenu().findItem(R.id.menuCourierHistory).isVisible());

        // a token the server no longer knows: back to Login, the token forgotten
        server.sessions.clear();
        assertEquals(LoginActivity.class.getName(), nextStarted(splash()).getComponent().getClassName());
        assertEquals("", token.getSaveToken());
    }

    @Test
    public void job08_profileAndChangePassword() {
        MainControlActivity main = profileTab(signIn("admin", "123456"));
        assertTrue(texts(main.findViewById(R.id.fragment_container)).contains("Sophea Keo\n(admin)"));

        main.findViewById(R.id.lnChangeProfile).performClick();
        ProfileActivity profile = open(nextStarted(main));
        waitUntil(() -> text(profile, R.id.txt_fullName).equals("Name   : Sophea Keo"));
        assertEquals("UserID : admin", text(profile, R.id.txt_userCode));
        // with the server out of reach the profile screen says so itself
        StaticData.BaseURL = UNREACHABLE;
        start(ProfileActivity.class, new Intent());
        alertShown();
        assertEquals("Profile", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        StaticData.BaseURL = server.url();

        click(profile, R.id.btn_changePassword);
        ChangePasswordActivity change = open(nextStarted(profile));
        type(change, R.id.edt_currentPassword, "123456");
        type(change, R.id.edt_newPassword, "abcdef");
        type(change, R.id.edt_rePassword, "abcdef");
        click(change, R.id.btn_changePassword);
        LoginActivity login = open(nextStarted(change));
        type(login, R.id.edt_userName, "admin");
        type(login, R.id.edt_userPassword, "abcdef");
        click(login, R.id.btnLogin);
        assertEquals(MainControlActivity.class.getName(), nextStarted(login).getComponent().getClassName());

        // the Profile tab's own form: a wrong current password gets the server's message
        main.findViewById(R.id.lnChangePassword).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.edtCurrentPassword)).setText("123456");
        ((EditText) form.findViewById(R.id.edtNewPassword)).setText("zzzzzz");
        ((EditText) form.findViewById(R.id.edtReNewPassword)).setText("zzzzzz");
        form.findViewById(R.id.btnOK).performClick();
        assertEquals("Current password is incorrect", latestAlert());
    }

    @Test
    public void job08_languageSwitchAppliedAtSplash() {
        MainControlActivity main = profileTab(signIn("admin", "123456"));
        main.findViewById(R.id.lnChangeLanguage).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        confirm();
        assertEquals("ch", Token.getInstance(main).getLanaguage());
        Intent restart = nextStarted(main);
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());

        Locale.setDefault(Locale.ENGLISH);
        SplashActivity splash = open(restart);
        assertEquals("zh", Locale.getDefault().getLanguage());
        assertEquals("zh", splash.getResources().getConfiguration().getLocales().get(0).getLanguage());

        // the Login screen keeps the choice
        LoginActivity login = start(LoginActivity.class, new Intent());
        assertEquals(2, ((Spinner) login.findViewById(R.id.spChooseType)).getSelectedItemPosition());
        assertEquals("ch", Token.getInstance(login).getLanaguage());
    }

    @Test
    public void job08_roleChangeReloginsWithTheNewRole() {
        MainControlActivity main = profileTab(signIn("admin", "123456"));
        assertEquals("Change role", ((Button) main.findViewById(R.id.btnChangePassword)).getText().toString());
        main.findViewById(R.id.lnChangeRole).performClick();
        ChangeRoleActivity roles = open(nextStarted(main));
        RecyclerView list = roles.findViewById(R.id.rclRole);
        shadowOf(Looper.getMainLooper()).idle();
        list.getChildAt(1).findViewById(R.id.lnItem).performClick();
        confirm();
        assertEquals("R002", Token.getInstance(roles).getChange_role());

        Intent restart = nextStarted(roles);
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        SplashActivity splash = open(restart);
        open(nextStarted(tick(splash)));
        assertEquals("R002", server.sessions.get(Token.getInstance(main).getSaveToken()).get("role").getAsString());
    }

    @Test
    public void job08_logout() {
        MainControlActivity main = profileTab(signIn("admin", "123456"));
        String old = Token.getInstance(main).getSaveToken();
        // with the server out of reach the wait ends and the session stays
        StaticData.BaseURL = UNREACHABLE;
        main.findViewById(R.id.lnLogout).performClick();
        confirm();
        Dialog loading = ShadowDialog.getLatestDialog();
        waitUntil(() -> !loading.isShowing());
        assertEquals(old, Token.getInstance(main).getSaveToken());
        StaticData.BaseURL = server.url();

        main.findViewById(R.id.lnLogout).performClick();
        confirm();
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertEquals("", Token.getInstance(main).getSaveToken());
        assertFalse(server.sessions.containsKey(old));
        assertEquals(MyService.class.getName(), shadowOf(main.getApplication()).getNextStoppedService().getComponent().getClassName());
    }

    private static MainControlActivity profileTab(MainControlActivity main) {
        main.<BottomNavigationView>findViewById(R.id.navigation)
                .setSelectedItemId(R.id.menuCourierProfile);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Presses OK on the confirmation shown last. */
    private static void confirm() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SplashActivity splash() {
        return tick(start(SplashActivity.class, new Intent()));
    }

    /** The splash waits three seconds before it relogs in. */
    private static <T extends Activity> T tick(T activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return activity;
    }
}
