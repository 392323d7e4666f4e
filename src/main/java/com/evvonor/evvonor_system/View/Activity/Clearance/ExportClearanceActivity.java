/*
 * Shows a screen whose header comes from the launching intent's "title" extra; its back view
 * triggers the normal back behaviour.
 */
package com.evvonor.evvonor_system.View.Activity.Clearance;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvonor.evvonor_system.R;
import com.evvonor.evvonor_system.View.Activity.BaseActivity;

public class ExportClearanceActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout lnBack;
    private TextView txtTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_export_clearance);
        initUI();
        initEvent();
    }

    private void initUI(){
        txtTitle = (TextView) findViewById(R.id.txtTitle);
        lnBack = (LinearLayout) findViewById(R.id.lnBack);
    }

    private void initEvent(){
        // The launching intent must carry an extras bundle, since getExtras() gives null when no
        // extras were put. A missing "title" key leaves the header empty.
        txtTitle.setText(getIntent().getExtras().getString("title"));
        lnBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // lnBack is the only view wired to this listener, so it is the only case handled.
        switch (view.getId()){
            case R.id.lnBack:
                onBackPressed();
                break;
        }
    }
}
