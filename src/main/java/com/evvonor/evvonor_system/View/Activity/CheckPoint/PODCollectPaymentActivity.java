/*
 * Shows the POD collect-payment screen. onCreate inflates the layout, finds the back view, and
 * registers the activity as its click listener.
 */
package com.evvonor.evvonor_system.View.Activity.CheckPoint;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.evvonor.evvonor_system.R;
import com.evvonor.evvonor_system.View.Activity.BaseActivity;

public class PODCollectPaymentActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout lnBack;

    /**
     * initUI must run before initEvent, because initEvent attaches the listener to the view initUI
     * looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_p_o_d_collect_payment);
        initUI();
        initEvent();
    }

    private void initUI() {
        lnBack = (LinearLayout) findViewById(R.id.lnBack);
    }

    private void initEvent() {
        lnBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.lnBack: break;
        }
    }

}
