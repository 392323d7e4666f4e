/*
 * Shown after a checkpoint is accepted. Each exit sets RESULT_OK with a "finish" extra, which the
 * payment screen forwards to its own caller. The buttons and the back arrow also reset the shared
 * StaticData.CheckPoint JSON to "{}", so the next checkpoint is parsed from an empty model.
 */
package com.evvonor.evvonor_system.View.Activity.CheckPoint;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvonor.evvonor_system.Custom.StaticData;
import com.evvonor.evvonor_system.R;
import com.evvonor.evvonor_system.View.Activity.BaseActivity;

public class CompleteCheckPointActivity extends BaseActivity implements View.OnClickListener {
    private Button btnNewCheckPoint;
    private Button btnFinish;
    private LinearLayout lnBack;
    private TextView txtTitle;
    /**
     * Rebuilt on each exit, so only the last exit's extra is returned.
     */
    private Intent returnIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_check_point);
        initUI();
        initEvent();
    }
    private void initUI() {
        btnNewCheckPoint = findViewById(R.id.btnNewCheckPoint);
        btnFinish = findViewById(R.id.btnFinish);

        lnBack = findViewById(R.id.lnBack);
        txtTitle = findViewById(R.id.txtTitle);

    }
    private void initEvent() {
        btnNewCheckPoint.setOnClickListener(this);
        btnFinish.setOnClickListener(this);
        lnBack.setOnClickListener(this);

        txtTitle.setText(getResources().getString(R.string.completed_check_point));
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Finish returns 1, the same value used by the back arrow and by system back.
            case R.id.btnFinish:
                returnIntent = new Intent();
                returnIntent.putExtra("finish", 1);
                StaticData.CheckPoint = "{}";
                setResult(RESULT_OK, returnIntent);
                finish();
                break;
            // New checkpoint is the only exit that returns 2.
            case R.id.btnNewCheckPoint:
                returnIntent = new Intent();
                // Resets the shared checkpoint JSON, like the other exits.
                returnIntent.putExtra("finish", 2);
                StaticData.CheckPoint = "{}";
                setResult(RESULT_OK, returnIntent);
                finish();
                break;
            case R.id.lnBack:
                returnIntent = new Intent();
                returnIntent.putExtra("finish", 1);
                StaticData.CheckPoint = "{}";
                setResult(RESULT_OK, returnIntent);
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        returnIntent = new Intent();
        returnIntent.putExtra("finish", 1);
        setResult(RESULT_OK, returnIntent);
    }
}
