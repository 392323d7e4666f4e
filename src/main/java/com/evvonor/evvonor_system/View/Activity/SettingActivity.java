/*
 * Settings screen with two controls: a switch that stores the background-service preference in
 * Token and starts or stops MyService, and a row that opens a wheel picker of three languages.
 * onCreate builds the views and toolbar first, then check() wires the switch, so the toolbar is
 * already the action bar when the up button is enabled. Picking a language stores its code both
 * through LocalHelper and in Token, then restarts the app at MainActivity.
 */
package com.evvonor.evvonor_system.View.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.appcompat.widget.Toolbar;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.evvonor.evvonor_system.Local.Token;
import com.evvonor.evvonor_system.R;
import com.evvonor.evvonor_system.Service.MyService;
import com.evvonor.evvonor_system.Translation.LocalHelper;

import java.util.ArrayList;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    private Switch switch_service;
    private LinearLayout ln_changeLanguage;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        InitailUI();
        check();
    }

    private void InitailUI() {
        this.switch_service = findViewById(R.id.switch_Service);
        this.ln_changeLanguage = findViewById(R.id.ln_changeLanguage);
        this.toolbar = findViewById(R.id.toolbar);

        //set event
        ln_changeLanguage.setOnClickListener(this);
        toolbar.setTitle("Setting");
        setSupportActionBar(toolbar);
    }

    private void check() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // The saved state is applied before the listener is attached, so restoring the switch does
        // not start or stop MyService.
        switch_service.setChecked(Token.getInstance(this).isService());
        switch_service.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Token.getInstance(SettingActivity.this).setService(b);
                if (b == true) {
                    startService(new Intent(SettingActivity.this, MyService.class));
                } else {
                    stopService(new Intent(SettingActivity.this, MyService.class));
                }
            }
        });
    }

    /**
     * Only the language row is registered with this listener; any other id is ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ln_changeLanguage:
                changeLanguage();
                break;
            default:
                break;
        }
    }

    private void changeLanguage() {
        ArrayList<String> lisLanguage = new ArrayList<>();
        lisLanguage.add("ខ្មែរ");
        lisLanguage.add("English");
        lisLanguage.add("中文");

        // The picker index maps to a language code: 0 gives kh, 1 gives en, and any other index
        // falls through to ch.
        OptionsPickerView pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int i, int i1, int i2, View view) {
                if (i == 0) {
                    LocalHelper.setNewLanguage(SettingActivity.this, "kh");
                    Token.getInstance(SettingActivity.this).setLanaguage("kh");
                } else if (i == 1) {
                    LocalHelper.setNewLanguage(SettingActivity.this, "en");
                    Token.getInstance(SettingActivity.this).setLanaguage("en");
                } else {
                    LocalHelper.setNewLanguage(SettingActivity.this, "ch");
                    Token.getInstance(SettingActivity.this).setLanaguage("ch");
                }
                // finishAffinity closes this activity and the ones below it in the task, leaving
                // the freshly started MainActivity as the only screen after the language change.
                startActivity(new Intent(SettingActivity.this, MainActivity.class));
                finishAffinity();
            }
        })
                .setSubmitText(getString(R.string.done))
                .setCancelText(getString(R.string.cancel))
                .setTitleText("Northwind Parcel")
                .setOutSideCancelable(false)
                .build();
        // The single list fills only the first wheel, so only the first index i of the callback
        // carries the choice.
        pickerView.setPicker(lisLanguage);
        pickerView.show();

    }
}
