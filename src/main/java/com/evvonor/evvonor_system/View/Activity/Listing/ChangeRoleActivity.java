/*
 * Lets the user pick one of the mobile roles from the stored login data and restarts the app under
 * that role. initEvent parses the login model and marks the role whose code matches the stored
 * change_role as primary. It then fills the adapter and builds one radio button per role, using
 * the role's list index as the button id. checkPrimaryStatus checks the button for the stored
 * role, or for the primary one. Pressing the change button saves the checked role's code in Token
 * and relaunches SplashActivity on a cleared task.
 */
package com.evvonor.evvonor_system.View.Activity.Listing;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.evvonor.evvonor_system.Adapter.ListRoleAdapter;
import com.evvonor.evvonor_system.Custom.StaticData;
import com.evvonor.evvonor_system.Local.PrepareData;
import com.evvonor.evvonor_system.Local.Token;
import com.evvonor.evvonor_system.Model.Authentication.AccessMobileRole;
import com.evvonor.evvonor_system.Model.Authentication.LoginModel;
import com.evvonor.evvonor_system.R;
import com.evvonor.evvonor_system.View.Activity.BaseActivity;
import com.evvonor.evvonor_system.View.Activity.SplashActivity;

public class ChangeRoleActivity extends BaseActivity implements View.OnClickListener {
    private RadioGroup rgChangeRole;
    private Button btnChange;
    /**
     * Index of the role whose radio button should be checked. Button ids equal list indexes, so
     * this value is passed straight to RadioGroup.check.
     */
    private int accessRoleIDl;
    private LinearLayout lnBack;
    private TextView txtTitle;
    private LoginModel model;
    private ListRoleAdapter adapter;
    private RecyclerView rclRole;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_role);
        initUI();
        initEvent();
    }

    private void initUI() {
        rgChangeRole = findViewById(R.id.rgChangeRole);
        btnChange = findViewById(R.id.btnChange);
        lnBack = findViewById(R.id.lnBack);
        txtTitle = findViewById(R.id.txtTitle);
        rclRole = findViewById(R.id.rclRole);
    }

    /**
     * The first scan does not break, so when several roles share the stored code, j ends on the
     * last match. next stays false when no code is stored or none matches, which leaves
     * primary_status as the server sent it.
     */
    private void initEvent() {
        int j = 0;
        Boolean next = false;

        model = PrepareData.loginModel(StaticData.DataLogin);
        txtTitle.setText(getResources().getString(R.string.change_role));

        if (Token.getInstance(this).getChange_role() != null) {
            for (int i = 0; i < model.getPayload().getData().getAccess_mobile_role().getData().size(); i++) {
                if (Token.getInstance(this).getChange_role().equals(model.getPayload().getData().getAccess_mobile_role().getData().get(i).getMobile_role_code())) {
                    j = i;
                    next = true;
                }
            }
        }

        // Example: with three roles and the stored code matching index 1, the statuses become 0,
        // 1, 0, so exactly one role is primary before the adapter and the radio buttons read them.
        if (next) {
            for (int i = 0; i < model.getPayload().getData().getAccess_mobile_role().getData().size(); i++) {

                model.getPayload().getData().getAccess_mobile_role().getData().get(i).setPrimary_status(0);

                if (i == j) {
                    model.getPayload().getData().getAccess_mobile_role().getData().get(i).setPrimary_status(1);
                }
            }

        }

        btnChange.setOnClickListener(this);

        rclRole.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ListRoleAdapter();
        // The adapter receives the model after the primary statuses have been rewritten above, so
        // it shows the same selection as the radio group.
        adapter.addItem(model);
        rclRole.setAdapter(adapter);

        for (int i = 0; i < model.getPayload().getData().getAccess_mobile_role().getData().size(); i++) {
            RadioButton radioButton = new RadioButton(this);
            radioButton.setText(model.getPayload().getData().getAccess_mobile_role().getData().get(i).getMobile_role_title());
            // Using the index as the id ties each button to its list position. onChangeRole relies
            // on this to index back into the role list.
            radioButton.setId(i);
            rgChangeRole.addView(radioButton);
            // If several roles are primary, the last one wins. If none is, accessRoleIDl keeps its
            // default of 0, and the first button is checked.
            if (model.getPayload().getData().getAccess_mobile_role().getData().get(i).getPrimary_status() == 1) {
                accessRoleIDl = i;
            }
        }
        lnBack.setOnClickListener(this);
        checkPrimaryStatus();
    }


    /**
     * Repeats the stored-code match so that the stored role takes precedence over the
     * primary-status choice, then checks the matching button.
     */
    private void checkPrimaryStatus() {
        Log.e("string-----", new Gson().toJson(model.getPayload().getData().getAccess_mobile_role().getData()));
        if (Token.getInstance(this).getChange_role() != null) {
            for (int i = 0; i < model.getPayload().getData().getAccess_mobile_role().getData().size(); i++) {
                Log.e("String ----", Token.getInstance(this).getChange_role() + " == " + model.getPayload().getData().getAccess_mobile_role().getData().get(i).getMobile_role_code());
                if (Token.getInstance(this).getChange_role().equals(model.getPayload().getData().getAccess_mobile_role().getData().get(i).getMobile_role_code())) {
                    accessRoleIDl = i;
                }
            }
        }
        rgChangeRole.check(accessRoleIDl);
    }

    /**
     * The checked button id is used directly as a list index, so a button must be checked.
     * checkPrimaryStatus provides one when the screen opens.
     */
    private void onChangeRole() {
        int radioBtnId = rgChangeRole.getCheckedRadioButtonId();
        Token.getInstance(this).setChange_role(model.getPayload().getData().getAccess_mobile_role().getData().get(radioBtnId).getMobile_role_code());
        // finishAffinity closes this activity and those below it in the task, so the splash screen
        // starts on a fresh stack and loads everything again under the new role.
        startActivity(new Intent(this, SplashActivity.class));
        finishAffinity();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnChange:
                onChangeRole();
                break;
            case R.id.lnBack:
                onBackPressed();
                break;
        }
    }
}
