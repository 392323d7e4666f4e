/*
 * Shows the process-checkpoint screen with a caller-supplied title and a back control. The views
 * are bound in initUI first, then initEvent sets the title from the intent and makes back call
 * onBackPressed.
 */
package com.evvonor.evvonor_system.View.Activity.CheckPoint;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvonor.evvonor_system.R;
import com.evvonor.evvonor_system.View.Activity.BaseActivity;

public class ProcessCheckPointActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout lnBack;
    private TextView txtTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_process_check_point);
        initUI();
        initEvent();
    }

    private void initUI() {
        txtTitle = (TextView) findViewById(R.id.txtTitle);
        lnBack = (LinearLayout) findViewById(R.id.lnBack);
    }

    private void initEvent() {
        // Callers must start this activity with a "title" extra, since getExtras() is null when
        // the intent carries no extras at all.
        txtTitle.setText(getIntent().getExtras().getString("title"));
        lnBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lnBack:onBackPressed();break;
        }
    }
}
