package com.evvonor.evvonor_system.View.Activity.Route;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evvonor.evvonor_system.R;
import com.evvonor.evvonor_system.View.Activity.BaseActivity;

/**
 * Success screen of a route departure, arrival or in-transit arrival, showing the server's
 * message passed in "message". Both exits return RESULT_OK, so the screens before it close too.
 */
public class DepartureSuccessActivity extends BaseActivity implements View.OnClickListener {

    private TextView txtSuccess;
    private Button btnHome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_departure_success);
        initUI();
        initEvent();
    }

    private void initUI() {
        txtSuccess = (TextView) findViewById(R.id.txtSuccess);
        txtSuccess.setText(getIntent().getStringExtra("message"));
        btnHome = (Button) findViewById(R.id.btnHome);
    }

    private void initEvent() {
        btnHome.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnHome:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }
}
