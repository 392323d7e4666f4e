/*
 * Signs a user in, lets them pick the interface language, and handles a server demand to change
 * the password before entering the app. Login sends the typed credentials with device details and
 * the OneSignal user id. Its listener either saves the language and opens MainControlActivity, or
 * keeps the returned access token and shows the change-password overlay. The overlay's button
 * validates its three fields locally before calling the change-password service with that token.
 * One dialog from AppUtil serves as the busy indicator for both requests and is dismissed in each
 * listener.
 */
package com.evvonor.evvonor_system.View.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.onesignal.OneSignal;
import com.evvonor.evvonor_system.API.ApiAccess;
import com.evvonor.evvonor_system.API.ApiModel.LoginNewModel;
import com.evvonor.evvonor_system.API.ResponeModel.ResponeChangePasswordModel;
import com.evvonor.evvonor_system.Custom.AppUtil;
import com.evvonor.evvonor_system.Interface.OnlistenerResponse;
import com.evvonor.evvonor_system.Local.PrepareData;
import com.evvonor.evvonor_system.Local.Token;
import com.evvonor.evvonor_system.Model.Authentication.LoginModel;
import com.evvonor.evvonor_system.R;
import com.evvonor.evvonor_system.Translation.LocalHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Sign-in screen with a language picker and an overlay for a required password change. Spinner
 * positions map to stored codes: 0 is "en", 1 is "kh", 2 is "ch".
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener{
    private EditText edt_userName,edt_userPassword;
    private Button btn_login,btnChangePassword;
    /**
     * Busy dialog shown while a request is in flight; both response listeners dismiss it before
     * handling the result.
     */
    private Dialog builder;
    private Spinner spChooseType;
    private EditText edt_currentPassword,edt_rePassword,edt_newPassword;
    private View layoutChangePassword;
    /**
     * Access token from a login response that requires a password change; set only in that branch
     * and passed to ChangePassword.
     */
    private String token;
    /**
     * OneSignal user id, filled in asynchronously by the handler registered in onCreate; Login
     * sends whatever value this holds when the button is tapped.
     */
    private String device_id;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        OneSignal.idsAvailable(new OneSignal.IdsAvailableHandler() {
            @Override
            public void idsAvailable(String userId, String registrationId) {
                device_id = userId;
            }
        });
        intialUI();
    }

    private void intialUI() {
        builder = AppUtil.showAlert(this);
        edt_userName = findViewById(R.id.edt_userName);
        edt_userPassword = findViewById(R.id.edt_userPassword);
        btn_login = findViewById(R.id.btnLogin);
        spChooseType = findViewById(R.id.spChooseType);

        // The change-password fields live inside the overlay view, so they are looked up from it
        // rather than from the activity.
        layoutChangePassword = findViewById(R.id.dlChangePassword);
        edt_currentPassword = layoutChangePassword.findViewById(R.id.edtCurrentPassword);
        edt_newPassword = layoutChangePassword.findViewById(R.id.edtNewPassword);
        edt_rePassword = layoutChangePassword.findViewById(R.id.editRePassword);
        btnChangePassword = layoutChangePassword.findViewById(R.id.btnChangePassword);

        btn_login.setOnClickListener(this);
        btnChangePassword.setOnClickListener(this);

        List<String> categories = new ArrayList<>();
        categories.add("English");
        categories.add("Khmer");
        categories.add("China");

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, categories);
        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spChooseType.setAdapter(dataAdapter);

        // Restore the saved language after the adapter is set, since setting the adapter resets the selection
        if (Token.getInstance(this).getLanaguage().equals("ch")){
            // Only "ch" and "kh" move the selection; any other stored code leaves position 0,
            // English.
            spChooseType.setSelection(2);
        }else if(Token.getInstance(this).getLanaguage().equals("kh")){
            spChooseType.setSelection(1);
        }

        spChooseType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Positions other than 0 or 1 fall through to "ch". The code is saved to Token
                // before onChangeLanguage, because that method reads the language back from Token.
                if (spChooseType.getSelectedItemPosition() ==0){
                    Token.getInstance(LoginActivity.this).setLanaguage("en");
                }else if(spChooseType.getSelectedItemPosition() ==1){
                    Token.getInstance(LoginActivity.this).setLanaguage("kh");
                }else{
                    Token.getInstance(LoginActivity.this).setLanaguage("ch");
                }
                onChangeLanguage();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void Login() {
        LoginNewModel loginNewModel = new LoginNewModel();
        loginNewModel.setUsercode(edt_userName.getText().toString());
        loginNewModel.setPassword(edt_userPassword.getText().toString());
        loginNewModel.setDevice_os_version(Build.VERSION.RELEASE);
        loginNewModel.setDevice_name(Build.MODEL);
        loginNewModel.setDevice_token(device_id);
        loginNewModel.setMobile_role_code(Token.getInstance(this).getChange_role());
        ApiAccess.getInstance(this).getClAirManager().logingNewRespone(onResponseListener,
                "application/json" , loginNewModel);
        // The dialog is shown after the call is queued; the response listener dismisses it.
        builder.show();
    }

    private OnlistenerResponse onResponseListener = new OnlistenerResponse() {
        @Override
        public void onResponse(boolean respone, String message) {
            builder.dismiss();
            // The body is parsed before the success flag is checked; on failure loginModel is not
            // used and the raw message is shown instead.
            LoginModel loginModel = PrepareData.loginModel(message);
            if (respone){
                // A value of 0 means no password change is needed; any other value keeps the user
                // on this screen with the overlay shown.
                if (loginModel.getPayload().getData().getUser().getRequired_change_password() == 0){
                    // The spinner's language is saved again here, so the next screen starts with
                    // the chosen code.
                    if (spChooseType.getSelectedItemPosition() ==0){
                        Token.getInstance(LoginActivity.this).setLanaguage("en");
                    }else if(spChooseType.getSelectedItemPosition() ==1){
                        Token.getInstance(LoginActivity.this).setLanaguage("kh");
                    }else{
                        Token.getInstance(LoginActivity.this).setLanaguage("ch");
                    }
                    startActivity(new Intent(LoginActivity.this , MainControlActivity.class));
                    // finish removes the login screen from the back stack, so Back from the main
                    // screen does not return here.
                    finish();
                }else{
                    token = loginModel.getPayload().getData().getAccess_token();
                    layoutChangePassword.setVisibility(View.VISIBLE);
                }
            }else {
                AppUtil.showAlertErrorMessage(LoginActivity.this,"network",message);
            }
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btnLogin:
                Login();
                break;
            case R.id.btnChangePassword:
                onCheckChangePassword();
                break;
        }
    }

    private void onCheckChangePassword(){
        // All three fields need at least five characters. Then the new password must match the
        // retyped one, and the current one must differ from it. At that point the retyped value
        // equals the new one, so comparing with it is the same as comparing with the new password.
        // Example: current "abcde", new "abcdf", retyped "abcdf" passes every check.
        if (edt_currentPassword.getText().toString().length()>=5&& edt_newPassword.getText().toString().length()>=5&&
                edt_rePassword.getText().toString().length() >= 5){
            if (!edt_newPassword.getText().toString().equals(edt_rePassword.getText().toString())){
                AppUtil.showAlert(this,"",getResources().getString(R.string.new_password_and_re_password_not_match));
            }else if(edt_currentPassword.getText().toString().equals(edt_rePassword.getText().toString())){
                AppUtil.showAlert(this,"",getResources().getString(R.string.current_password_equal_new_password));
            }else{
                ChangePassword(edt_currentPassword.getText().toString(),edt_newPassword.getText().toString());
            }
        }else{
            AppUtil.showAlert(this,"",getResources().getString(R.string.password_need_least_then_6));
        }
    }

    private void ChangePassword(String Currentpassword ,String newPassword){
        builder.show();
        // Uses the token kept from the login response, not one read from Token.
        ApiAccess.getInstance(this).getClAirManager().ChangePasswordResponse(onResponseListeners, token ,
                Currentpassword , newPassword);
    }

    private OnlistenerResponse onResponseListeners = new OnlistenerResponse() {
        @Override
        public void onResponse(boolean staus, String message) {
            // Parsed before the status check, as in the login listener.
            ResponeChangePasswordModel responeChangePasswordModel = PrepareData.responeChangePasswordModel(message);
            builder.dismiss();
            if (staus){
                if (responeChangePasswordModel.getSuccess()){
                    AppUtil.showAlertCompletedMessage(LoginActivity.this,
                            ""+getResources().getString(R.string.password),
                            ""+responeChangePasswordModel.getErrors().getError_message());
                    // Re-enables the sign-in fields and hides the overlay; nothing navigates away,
                    // so entering the app needs another login.
                    edt_userName.setEnabled(true);
                    edt_userPassword.setEnabled(true);
                    layoutChangePassword.setVisibility(View.GONE);
                }else{
                    AppUtil.showAlert(LoginActivity.this,"", responeChangePasswordModel.getErrors().getError_message());
                }
            }else{
                AppUtil.showAlert(LoginActivity.this,"", message);
            }
        }
    };

    /**
     * Switches the locale through LocalHelper, then resets these four texts by hand, because views
     * that are already inflated keep the strings they were created with. Any view not reset here
     * keeps its current text.
     */
    private void onChangeLanguage(){
        LocalHelper.setNewLanguage(this,Token.getInstance(this).getLanaguage());
        btn_login.setText(getResources().getString(R.string.login));
        edt_userName.setHint(getResources().getString(R.string.enter_Username));
        edt_userPassword.setHint(getResources().getString(R.string.enter_Password));
        edt_currentPassword.setHint(getResources().getString(R.string.current_password));
    }
}
