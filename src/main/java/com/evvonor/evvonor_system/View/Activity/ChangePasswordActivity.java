/*
 * Lets the user change their password. On a button press the three fields are checked locally, and
 * only if they pass are the current and new passwords sent through ApiAccess's manager. The reply
 * comes back to onResponseListener, where PrepareData parses it into a ResponeChangePasswordModel.
 * A successful change opens LoginActivity, and a failure shows the server's error message in an
 * alert.
 */
package com.evvonor.evvonor_system.View.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.evvonor.evvonor_system.API.ApiAccess;
import com.evvonor.evvonor_system.API.ResponeModel.ResponeChangePasswordModel;
import com.evvonor.evvonor_system.Custom.AppUtil;
import com.evvonor.evvonor_system.Interface.OnlistenerResponse;
import com.evvonor.evvonor_system.Local.PrepareData;
import com.evvonor.evvonor_system.R;

public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {
    private EditText edt_currentPassword;
    private EditText edt_newPassword;
    private EditText edt_rePassword;
    private Button btn_changePassword;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_change_password);
        // Binds the views and the click listener, so it must run after setContentView or
        // findViewById returns null.
        initailUI();
    }

    private void initailUI(){
        edt_currentPassword = (EditText) findViewById(R.id.edt_currentPassword);
        edt_newPassword = (EditText) findViewById(R.id.edt_newPassword);
        edt_rePassword = (EditText) findViewById(R.id.edt_rePassword);

        btn_changePassword = (Button) findViewById(R.id.btn_changePassword);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Makes the toolbar the action bar so the up arrow enabled below appears on it.
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        btn_changePassword.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_changePassword:
                // All three fields need at least 5 characters each. For example, "abcd" in any one
                // of them skips the request and shows the length alert instead.
                if(edt_currentPassword.getText().toString().length()>=5 && edt_newPassword.getText().toString().length()>=5 && edt_rePassword.getText().toString().length()>=5){
                    // The comparison is exact and case-sensitive, so "Secret1" and "secret1" count
                    // as a mismatch.
                    if(!edt_newPassword.getText().toString().equals(edt_rePassword.getText().toString())){
                        AppUtil.showAlert(this,
                                ""+getResources().getString(R.string.password),
                                ""+getResources().getString(R.string.new_password_and_re_password_not_match)
                        );
                    } else {
                        ChangePassword(edt_currentPassword.getText().toString(), edt_newPassword.getText().toString());
                    }
                } else {
                    AppUtil.showAlert(this,
                            ""+getResources().getString(R.string.password),
                            ""+getResources().getString(R.string.password_need_least_then_6)
                    );
                }
                break;
        }
    }

    private OnlistenerResponse onResponseListener = new OnlistenerResponse() {
        @Override
        public void onResponse(boolean isSuccess, String data) {
            // The reply is parsed before isSuccess is checked, so both the success and failure
            // branches read the same model.
            ResponeChangePasswordModel model = PrepareData
                    .responeChangePasswordModel(data);
            if(isSuccess){
                    // Transport success alone is not enough; the model's own success flag decides
                    // whether to go to login.
                    if(model.getSuccess()){
                    // Opens LoginActivity so the user signs in with the new password; this
                    // activity itself is not finished here.
                    startActivity(new Intent(ChangePasswordActivity.this,LoginActivity.class));
                    }
                    else{
                        AppUtil.showAlert(ChangePasswordActivity.this,"Your password",model.getErrors().getError_message());
                    }
            }
            else{
                AppUtil.showAlert(ChangePasswordActivity.this,"Your password",model.getErrors().getError_message());
            }
        }
    };
    /**
     * Sends the raw field text, and the reply arrives asynchronously in onResponseListener.
     */
    private void ChangePassword(String current,String newpass){
        ApiAccess.getInstance(ChangePasswordActivity.this)
                .getClAirManager().ChangePasswordResponse(onResponseListener,current,newpass);
    }
}
