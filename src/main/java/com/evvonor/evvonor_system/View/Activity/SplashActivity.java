/*
 * Launch screen that applies the saved language, waits three seconds, and then routes the user.
 * With a saved token it asks the server to log in again using the stored role code, and the
 * response decides between the main control screen and the login screen. With no token it goes
 * straight to login. The delayed step runs through a Handler that onDestroy clears.
 */
package com.evvonor.evvonor_system.View.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.evvonor.evvonor_system.API.ApiAccess;
import com.evvonor.evvonor_system.API.ApiModel.LoginNewModel;
import com.evvonor.evvonor_system.Custom.AppUtil;
import com.evvonor.evvonor_system.Interface.OnlistenerResponse;
import com.evvonor.evvonor_system.Local.PrepareData;
import com.evvonor.evvonor_system.Local.Token;
import com.evvonor.evvonor_system.Model.Authentication.LoginModel;
import com.evvonor.evvonor_system.R;
import com.evvonor.evvonor_system.Translation.LocalHelper;

public class SplashActivity extends AppCompatActivity {
    private Activity mActivity;
    private Handler mHandler;
    private OnlistenerResponse onResponseListener = new OnlistenerResponse() {
        @Override
        public void onResponse(boolean check, String json) {
            LoginModel loginModel = PrepareData.loginModel(json);
            if (check) {
                // A successful relogin skips the login screen only when the server reports no
                // required password change; otherwise the saved token is cleared so the next
                // launch goes to login.
                if (loginModel.getPayload().getData().getUser().getRequired_change_password() == 0) {
                    startActivity(new Intent(SplashActivity.this, MainControlActivity.class));
                    finish();
                } else {
                    startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                    Token.getInstance(SplashActivity.this).setSaveToken(null);
                    finish();
                }
            } else {
                // On failure the token is kept, so the next launch tries the relogin again.
                startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        LocalHelper.setNewLanguage(this, Token.getInstance(this).getLanaguage());
        mActivity = this;
        mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Routing happens only when AppUtil.isConnection reports a connection; otherwise
                // no navigation is started.
                if (AppUtil.isConnection(mActivity)) {
                    gotoMain();
                }
            }
        }, 3000);
    }

    @Override
    protected void onDestroy() {
        // Removing every pending callback stops the 3000 ms runnable from starting an activity
        // after this one is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void onNotificationCall() {
        startActivity(new Intent(this, LoginActivity.class));
    }


    private void gotoMain() {
        if (!Token.getInstance(this).getSaveToken().isEmpty()) {
            Re_relogin();
        } else {
            startActivity(new Intent(mActivity, LoginActivity.class));
            finish();
        }

    }

    private void Re_relogin() {
        LoginNewModel loginNewModel = new LoginNewModel();
        loginNewModel.setMobile_role_code(Token.getInstance(this).getChange_role());
        ApiAccess.getInstance(this).getClAirManager().ReloginRespone(
                onResponseListener,
                AppUtil.getTimeZone(),
                "Bearer " + Token.getInstance(this).getSaveToken(),
                loginNewModel
        );
    }
}
