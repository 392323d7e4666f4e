/*
 * Shows a screen whose heading comes from the "title" string extra of the launching intent, with a
 * back row that closes it through the normal back behaviour. initUI must run before initEvent,
 * because initEvent uses the views that initUI finds.
 */
package com.evvonor.evvonor_system.View.Activity.CheckPoint;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvonor.evvonor_system.R;
import com.evvonor.evvonor_system.View.Activity.BaseActivity;

public class ReturnedToShipperActivity extends BaseActivity implements View.OnClickListener {
    private TextView txtTitle;
    private LinearLayout lnBack;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_returned_to_shipper);
        initUI();
        initEvent();
    }

    private void initUI(){
        txtTitle = (TextView) findViewById(R.id.txtTitle);
        lnBack = (LinearLayout) findViewById(R.id.lnBack);
    }

    private void initEvent(){
        // getExtras() returns null when the intent carries no extras, so the launching intent must
        // supply extras that include "title".
        txtTitle.setText(getIntent().getExtras().getString("title"));
        lnBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.lnBack){
            onBackPressed();
        }
    }
}
