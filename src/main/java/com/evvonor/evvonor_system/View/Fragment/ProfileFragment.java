/*
 * Provides the profile and settings screen: the user's name, home branch, app version and a flag
 * for the current language, plus actions for profile, printer, role, language, password and
 * logout. onCreateView runs initUI, which finds the views and sets mContext, before initEvent,
 * which fills them and wires every click to onClick. The logout and change-password actions each
 * show the shared dialog before their API call and dismiss it in their own response listener. A
 * language change or a successful logout ends the current activities and restarts the app at the
 * splash or login screen.
 */
package com.evvonor.evvonor_system.View.Fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.firebase.iid.FirebaseInstanceId;
import com.squareup.picasso.Picasso;
import com.evvonor.evvonor_system.API.ApiAccess;
import com.evvonor.evvonor_system.API.ApiModel.LoginNewModel;
import com.evvonor.evvonor_system.API.ResponeModel.ResponeChangePasswordModel;
import com.evvonor.evvonor_system.Custom.AppUtil;
import com.evvonor.evvonor_system.Custom.StaticData;
import com.evvonor.evvonor_system.Interface.OnResponseListener;
import com.evvonor.evvonor_system.Interface.OnlistenerResponse;
import com.evvonor.evvonor_system.Local.PrepareData;
import com.evvonor.evvonor_system.Local.Token;
import com.evvonor.evvonor_system.Model.Authentication.LoginModel;
import com.evvonor.evvonor_system.R;
import com.evvonor.evvonor_system.Service.MyService;
import com.evvonor.evvonor_system.Translation.LocalHelper;
import com.evvonor.evvonor_system.View.Activity.Listing.ChangeRoleActivity;
import com.evvonor.evvonor_system.View.Activity.LoginActivity;
import com.evvonor.evvonor_system.View.Activity.Printer.MainPrinterActivity;
import com.evvonor.evvonor_system.View.Activity.ProfileActivity;
import com.evvonor.evvonor_system.View.Activity.SplashActivity;

import java.util.ArrayList;

public class ProfileFragment extends Fragment implements View.OnClickListener {

    private View view;
    private LinearLayout lnChangeProfile, lnChangeLanguage, lnChangeRole, lnChangePassword, lnLogout;
    private TextView txtUsername, txtBranch;
    /**
     * Taken from the inflated view in initUI. Everything that uses it relies on onCreateView
     * having run first.
     */
    private Context mContext;
    private ImageView imgFlag;
    /**
     * Shared by the logout and change-password requests, and dismissed in their listeners.
     */
    private Dialog dialog;
    private TextView txtVersionName;

    /**
     * Parsed once, when the fragment instance is created, not on each onCreateView. A later change
     * to the login data shows only in a new instance.
     */
    private LoginModel loginModel = PrepareData.loginModel(StaticData.DataLogin);

    private Button btnProfile, btnChangePassword, btnPrinter;

    public ProfileFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_profile, container, false);
        initUI();
        initEvent();
        return view;
    }

    private void initUI() {

        btnProfile = (Button) view.findViewById(R.id.btnProfile);
        btnChangePassword = (Button) view.findViewById(R.id.btnChangePassword);
        btnPrinter = (Button) view.findViewById(R.id.btnPrinter);

        mContext = view.getContext();

        lnChangeProfile = (LinearLayout) view.findViewById(R.id.lnChangeProfile);
        lnChangeLanguage = (LinearLayout) view.findViewById(R.id.lnChangeLanguage);
        lnChangeRole = (LinearLayout) view.findViewById(R.id.lnChangeRole);
        txtUsername = (TextView) view.findViewById(R.id.txtUsername);
        txtBranch = (TextView) view.findViewById(R.id.txtBranch);
        lnChangePassword = (LinearLayout) view.findViewById(R.id.lnChangePassword);
        lnLogout = (LinearLayout) view.findViewById(R.id.lnLogout);
        imgFlag = (ImageView) view.findViewById(R.id.imgFlag);
        txtVersionName = (TextView) view.findViewById(R.id.txtVersionName);
    }

    private void initEvent() {

        // If the package lookup fails, the label is set to this empty string.
        String versionName = "";
        PackageManager packageManager = mContext.getPackageManager();
        try {
            versionName = packageManager.getPackageInfo(mContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        txtVersionName.setText(versionName);

        btnProfile.setOnClickListener(this);
        btnChangePassword.setOnClickListener(this);
        btnPrinter.setOnClickListener(this);

        lnChangeProfile.setOnClickListener(this);
        lnChangeLanguage.setOnClickListener(this);
        lnChangeRole.setOnClickListener(this);
        lnChangePassword.setOnClickListener(this);
        lnLogout.setOnClickListener(this);

        // Produces "first last" on one line and "(username)" on the next, using the user and
        // home-branch data from the login model parsed at construction.
        txtUsername.setText(loginModel.getPayload().getData().getUser().getFirst_name() + " " + loginModel.getPayload().getData().getUser().getLast_name() + "\n("
                + loginModel.getPayload().getData().getUser().getUsername() + ")");
        txtBranch.setText(loginModel.getPayload().getData().getHome_branch().getBranch_code());

        dialog = AppUtil.showAlert(mContext);

        // The stored code selects the flag: "kh" and "en" each have their own image, and any other
        // value, such as "ch", falls through to the China flag.
        String language = Token.getInstance(mContext).getLanaguage();
        if (language.equals("kh")) {
            Picasso.get().load(R.drawable.flag_cambodia).into(imgFlag);
        } else if (language.equals("en")) {
            Picasso.get().load(R.drawable.flag_united_kingdom).into(imgFlag);
        } else {
            Picasso.get().load(R.drawable.flag_china).into(imgFlag);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnProfile:
                startActivity(new Intent(getContext(), ProfileActivity.class));
                break;

            case R.id.btnChangePassword:
                startActivity(new Intent(getContext(), ChangeRoleActivity.class));
                break;
            case R.id.btnPrinter:
                startActivity(new Intent(getContext(), MainPrinterActivity.class));
                break;
            case R.id.lnChangeProfile:
                startActivity(new Intent(getContext(), ProfileActivity.class));
                break;
            case R.id.lnChangeLanguage:
                changeLanguage();
                break;
            case R.id.lnChangeRole:
                startActivity(new Intent(getContext(), ChangeRoleActivity.class));
                break;
            case R.id.lnChangePassword:
                OnChangePassword();
                break;
            // The logout runs only from the confirm button. The cancel listener has an empty body.
            case R.id.lnLogout:
                AppUtil.showAlertCompletedMessage(mContext, ""
                                + getResources().getString(R.string.logout),
                        "" + getResources().getString(R.string.do_you_want_to_logout), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LogOut();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                break;
        }
    }

    private void changeLanguage() {
        // The order of this list decides the index passed to onChangeLanguage: 0 maps to "kh", 1
        // to "en" and 2 to "ch".
        final ArrayList<String> strings = new ArrayList<>();
        strings.add("ខ្មែរ");
        strings.add("English");
        strings.add("中文");

        OptionsPickerView pickerView = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Only the first column index is used, since the picker gets a single list.
                onChangeLanguage(options1);
            }
        }).setSubmitText(getString(R.string.done))
                .setCancelText(getString(R.string.cancel))
                .setTitleText("Demo Courier")
                .setOutSideCancelable(false)
                .build();

        pickerView.setPicker(strings);
        pickerView.show();
    }

    private void LogOut() {

        LoginNewModel loginNewModel = new LoginNewModel();
        // The logout request carries the OS release, the device model and the Firebase token.
        loginNewModel.setDevice_os_version(Build.VERSION.RELEASE);
        loginNewModel.setDevice_name(Build.MODEL);
        loginNewModel.setDevice_token(FirebaseInstanceId.getInstance().getToken());

        dialog.show();
        // The auth header is "Bearer " followed by the saved token. The result is handled in
        // onResponseListener.
        ApiAccess.getInstance(mContext).getClAirManager().LogoutRespone(onResponseListener, "Bearer " + Token.getInstance(mContext).getSaveToken(), loginNewModel);

    }

    private void OnChangePassword() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // The local view hides the field; a fresh layout is inflated on each call.
        View view = inflater.inflate(R.layout.item_message_change_password, null);

        TextView txtMessage = view.findViewById(R.id.txtMessage);
        TextView txtTitle = view.findViewById(R.id.txtTitle);
        EditText edtCurrentPassword = view.findViewById(R.id.edtCurrentPassword);
        EditText edtNewPassword = view.findViewById(R.id.edtNewPassword);
        EditText edtReNewPassword = view.findViewById(R.id.edtReNewPassword);
        edtCurrentPassword.setText("");
        edtNewPassword.setText("");
        edtReNewPassword.setText("");
        TextView btnOK = view.findViewById(R.id.btnOK);
        builder.setView(view);

        txtTitle.setText(getResources().getString(R.string.change_password));
        // This local dialog hides the field of the same name. The OK listener dismisses this one,
        // while onChangePassword shows the shared field dialog.
        final Dialog dialog = builder.create();

        txtMessage.setVisibility(View.GONE);
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order, and the first failure shows its message while keeping
                // the dialog open. Each field needs at least 5 characters: "abcd" is rejected,
                // "abcde" passes.
                if (edtCurrentPassword.getText().toString().length() < 5) {
                    txtMessage.setVisibility(View.VISIBLE);
                    txtMessage.setText(getResources().getString(R.string.password_need_least_then_6));
                } else if (edtNewPassword.getText().toString().length() < 5) {
                    txtMessage.setVisibility(View.VISIBLE);
                    txtMessage.setText(getResources().getString(R.string.new_password_need_least_then_6));
                } else if (edtReNewPassword.getText().toString().length() < 5) {
                    txtMessage.setVisibility(View.VISIBLE);
                    txtMessage.setText(getResources().getString(R.string.re_password_need_least_then_6));
                } else if (!edtNewPassword.getText().toString().equals(edtReNewPassword.getText().toString())) {
                    txtMessage.setVisibility(View.VISIBLE);
                    txtMessage.setText(getResources().getString(R.string.new_password_and_re_password_not_match));
                } else if (edtCurrentPassword.getText().toString().equals(edtNewPassword.getText().toString())) {
                    txtMessage.setVisibility(View.VISIBLE);
                    txtMessage.setText(getResources().getString(R.string.current_password_equal_new_password));
                } else {
                    txtMessage.setVisibility(View.GONE);
                    // The request is sent before this dialog closes, and its outcome is shown by
                    // onResponseListeners.
                    onChangePassword(edtCurrentPassword.getText().toString(), edtNewPassword.getText().toString());
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    private OnResponseListener onResponseListener = new OnResponseListener() {
        @Override
        public void onResponded(boolean isSuccess) {
            // Dismissed on every reply. A failed logout shows nothing else and leaves the user
            // signed in.
            dialog.dismiss();
            if (isSuccess) {
                // The language and device ID are read before Logout() and written back after it,
                // so they are kept whatever Logout() clears.
                String language = Token.getInstance(mContext).getLanaguage();
                String deviceID = Token.getInstance(mContext).getDeviceID();

                Token.getInstance(mContext).Logout();

                Token.getInstance(mContext).setLanaguage(language);
                Token.getInstance(mContext).setDeviceID(deviceID);
                // The background service is stopped and the login screen is started.
                // finishAffinity then closes this task's activities, so Back does not return to
                // the signed-in screens.
                mContext.stopService(new Intent(mContext, MyService.class));
                startActivity(new Intent(mContext, LoginActivity.class));
                getActivity().finishAffinity();
            }
        }
    };

    private void onChangeLanguage(final int position) {

        AppUtil.showAlertCompletedMessage(mContext, ""
                        + getResources().getString(R.string.change_language),
                "" + getResources().getString(R.string.do_you_want_to_change_language), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Any index other than 0 or 1 also selects "ch".
                        if (position == 0) {
                            LocalHelper.setNewLanguage(mContext, "kh");
                            Token.getInstance(mContext).setLanaguage("kh");
                        } else if (position == 1) {
                            LocalHelper.setNewLanguage(mContext, "en");
                            Token.getInstance(mContext).setLanaguage("en");
                        } else {
                            LocalHelper.setNewLanguage(mContext, "ch");
                            Token.getInstance(mContext).setLanaguage("ch");
                        }
                        ((Activity) mContext).finishAffinity();
                        startActivity(new Intent(mContext, SplashActivity.class));
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });

    }

    private void onChangePassword(String currentPassword, String newPassword) {
        dialog.show();
        // The reply is handled in onResponseListeners, which dismisses the shared dialog.
        ApiAccess.getInstance(mContext).getClAirManager().ChangePasswordResponse(onResponseListeners, currentPassword, newPassword);
    }

    private OnlistenerResponse onResponseListeners = new OnlistenerResponse() {
        @Override
        public void onResponse(boolean isSuccess, String response) {
            // The response is parsed before isSuccess is checked, so parsing also runs on failure,
            // where only the raw response text is shown.
            ResponeChangePasswordModel responeChangePasswordModel = PrepareData.responeChangePasswordModel(response);
            dialog.dismiss();
            if (isSuccess) {
                // Both outcomes show the text from getErrors().getError_message(): a success alert
                // when getSuccess() is true, and an error alert otherwise.
                if (responeChangePasswordModel.getSuccess()) {
                    AppUtil.showAlertCompletedMessage(mContext, "" + getResources().getString(R.string.change_password), "" + responeChangePasswordModel.getErrors().getError_message());
                } else {
                    AppUtil.showAlertErrorMessage(mContext, "" + getResources().getString(R.string.change_password), responeChangePasswordModel.getErrors().getError_message());
                }
            } else {
                AppUtil.showAlertErrorMessage(mContext, "" + getResources().getString(R.string.change_password), response);
            }
        }
    };
}
