/*
 * Shows the COD check step with a title, a back control and Next. Next opens
 * PODCollectPaymentActivity and back returns to the previous screen.
 */
package com.evvonor.evvonor_system.View.Activity.CheckPoint;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvonor.evvonor_system.R;
import com.evvonor.evvonor_system.View.Activity.BaseActivity;

/**
 * COD check step of proof of delivery, opened by PODActivity's Next. Its Next leads on to the
 * collect-payment screen.
 */
public class PODCheckCODActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout lnBack;
    private TextView txtTitle;
    private Button btnNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_p_o_d_check_c_o_d);
        initUI();
        initEvent();
    }

    private void initUI() {
        lnBack = (LinearLayout) findViewById(R.id.lnBack);
        txtTitle = (TextView) findViewById(R.id.txtTitle);
        btnNext = (Button) findViewById(R.id.btnNext);
    }

    private void initEvent() {
        txtTitle.setText(getResources().getString(R.string.check_cod));
        lnBack.setOnClickListener(this);
        btnNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnNext:
                // Nothing is passed on, and this screen is not finished, so back from the payment
                // screen returns here.
                startActivity(new Intent(PODCheckCODActivity.this, PODCollectPaymentActivity.class));
                break;
            case R.id.lnBack:
                // Back leaves through the normal back handling.
                onBackPressed();
                break;
        }
    }
}
