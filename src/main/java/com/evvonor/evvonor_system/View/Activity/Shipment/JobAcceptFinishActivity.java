/*
 * Ends the job-accept flow by sending one choice back to the screen that started it for a result.
 * The two buttons, the back area and the back key all go through onResult, which sets RESULT_OK
 * with the choice and finishes.
 */
package com.evvonor.evvonor_system.View.Activity.Shipment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvonor.evvonor_system.R;
import com.evvonor.evvonor_system.View.Activity.BaseActivity;

/**
 * Result screen after jobs were accepted. It shows the server's message and reports
 * "accept_new_job" 1 (accept more jobs) or 0 (done) to JobAcceptedActivity.
 */
public class JobAcceptFinishActivity extends BaseActivity implements View.OnClickListener {
    private Button btnAcceptNewJob;
    private Button btnFinish;
    private LinearLayout lnBack;
    private TextView txtTitle, txtMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_accept_finish);
        initUI();
        initEvent();
    }

    private void initUI() {
        btnAcceptNewJob = findViewById(R.id.btnAcceptNewJob);
        btnFinish = findViewById(R.id.btnFinish);
        lnBack = findViewById(R.id.lnBack);
        txtTitle = findViewById(R.id.txtTitle);
        txtMessage = findViewById(R.id.txtMessage);
    }

    private void initEvent() {
        btnAcceptNewJob.setOnClickListener(this);
        btnFinish.setOnClickListener(this);
        lnBack.setOnClickListener(this);

        txtTitle.setText(getResources().getString(R.string.accepted_job));
        txtMessage.setText(getIntent().getStringExtra("message"));
    }

    @Override
    public void onClick(View v) {
        // btnFinish and lnBack share a case, so leaving by the header's back area counts the same
        // as tapping finish.
        switch (v.getId()) {
            case R.id.btnAcceptNewJob:
                onResult(1);
                break;
            case R.id.btnFinish:
            case R.id.lnBack:
                onResult(0);
                break;
        }
    }

    /**
     * Not calling super skips the default finish, which would return RESULT_CANCELED with no
     * extra; the caller gets RESULT_OK and 0 instead.
     */
    @Override
    public void onBackPressed() {
        onResult(0);
    }

    /**
     * setResult must run before finish, because the result is delivered when the activity
     * finishes.
     */
    private void onResult(int acceptNewJob) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("accept_new_job", acceptNewJob);
        setResult(RESULT_OK, returnIntent);
        finish();
    }
}
