/*
 * Screen that installs a toolbar as its action bar with up navigation enabled, and looks up two
 * text views for cash amounts without setting their text.
 */
package com.evvonor.evvonor_system.View.Activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.evvonor.evvonor_system.R;

public class MyCashActivity extends BaseActivity {

    private Toolbar toolbar;
    private TextView txt_youCash, txt_youCashToday;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_cash);

        InitailUI();
    }

    private void InitailUI() {
        toolbar = findViewById(R.id.toolbar);
        txt_youCash = findViewById(R.id.txt_youCash);
        txt_youCashToday = findViewById(R.id.txt_youCashToday);

        setSupportActionBar(toolbar);

        // getSupportActionBar returns null when no action bar is installed, and this guard then
        // skips the up-button setup.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    private void EventUI() {

    }

}
