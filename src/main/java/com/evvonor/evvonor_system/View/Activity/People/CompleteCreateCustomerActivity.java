/*
 * Ends the create-customer flow by returning a choice to the activity that launched it. Each of
 * the three clickable views sets RESULT_OK and then finishes. The "data" extra carries the choice:
 * 1 means create another customer, 2 means finish.
 */
package com.evvonor.evvonor_system.View.Activity.People;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.evvonor.evvonor_system.R;
import com.evvonor.evvonor_system.View.Activity.BaseActivity;

public class CompleteCreateCustomerActivity extends BaseActivity implements View.OnClickListener {
    private Button btnCreateNewCustomer, btnFinish;
    private LinearLayout lnBack;
    /**
     * One Intent is reused by every branch. Each branch calls finish right after putExtra, so only
     * one value of "data" is ever returned.
     */
    private Intent returnIntent = new Intent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_create_customer);
        iniUI();
        initEvent();
    }

    private void iniUI() {
        btnCreateNewCustomer = (Button) findViewById(R.id.btnCreateNewCustomer);
        btnFinish = (Button) findViewById(R.id.btnFinish);
        lnBack = (LinearLayout) findViewById(R.id.lnBack);
    }

    private void initEvent() {
        btnCreateNewCustomer.setOnClickListener(this);
        btnFinish.setOnClickListener(this);
        lnBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnCreateNewCustomer:
                // Code 1 asks the caller to start another customer creation.
                returnIntent.putExtra("data", 1);
                setResult(RESULT_OK, returnIntent);
                finish();
                break;
            case R.id.btnFinish:
                returnIntent.putExtra("data", 2);
                setResult(RESULT_OK, returnIntent);
                finish();
                break;
            case R.id.lnBack:
                // The back row returns the same code 2 as Finish, so the caller treats going back
                // as finishing.
                returnIntent.putExtra("data", 2);
                setResult(RESULT_OK, returnIntent);
                finish();
                break;
        }
    }
}
