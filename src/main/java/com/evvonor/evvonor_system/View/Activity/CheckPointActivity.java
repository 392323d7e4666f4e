/*
 * A menu screen with four check-point rows. The pickup and delivery rows both open
 * ScannerActivity, and the two problem rows both open ReportProduction. initUI must run before
 * eventUI, because eventUI attaches listeners to the views that initUI binds.
 */
package com.evvonor.evvonor_system.View.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.evvonor.evvonor_system.R;

public class CheckPointActivity extends BaseActivity implements View.OnClickListener {

    private Toolbar toolbar;
    private LinearLayout ln_pickUp, ln_pickUpProblem, ln_delivery, ln_deliveryProblem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_point);
        initUI();
        eventUI();
    }

    private void initUI() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        ln_pickUp = (LinearLayout) findViewById(R.id.ln_pickUp);
        ln_pickUpProblem = (LinearLayout) findViewById(R.id.ln_pickUpProblem);
        ln_delivery = (LinearLayout) findViewById(R.id.ln_delivery);
        ln_deliveryProblem = (LinearLayout) findViewById(R.id.ln_deliveryProblem);
    }

    private void eventUI() {
        //set toolbar
        toolbar.setTitle("Check point");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        //event
        ln_pickUp.setOnClickListener(this);
        ln_pickUpProblem.setOnClickListener(this);
        ln_delivery.setOnClickListener(this);
        ln_deliveryProblem.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Cases are paired by kind, not by pickup or delivery. The opened screen gets no extra
        // saying which row was tapped, so pickup and delivery lead to the same scanner state.
        switch (v.getId()) {
            case R.id.ln_delivery:
                onDoFunction();
                break;
            case R.id.ln_deliveryProblem:
                onReportProblem();
                break;
            case R.id.ln_pickUp:
                onDoFunction();
                break;
            case R.id.ln_pickUpProblem:
                onReportProblem();
                break;
        }
    }

    /**
     * Opens the problem-report screen with a plain Intent that carries no extras.
     */
    private void onReportProblem() {
        startActivity(new Intent(CheckPointActivity.this, ReportProduction.class));
    }

    /**
     * Opens the scanner with a plain Intent that carries no extras.
     */
    private void onDoFunction() {
        startActivity(new Intent(CheckPointActivity.this, ScannerActivity.class));
    }
}
