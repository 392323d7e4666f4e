/*
 * Shows the message passed in the "data" extra after a successful load or unload. Both the Home
 * button and the back key reset StaticData.CheckPoint to an empty JSON object and return
 * RESULT_OK, which ConfirmUploadShipmentActivity receives under request code 10 before closing
 * itself.
 */
package com.evvonor.evvonor_system.View.Activity.Transit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evvonor.evvonor_system.Custom.StaticData;
import com.evvonor.evvonor_system.R;
import com.evvonor.evvonor_system.View.Activity.BaseActivity;

public class FinishUploadUnloadActivity extends BaseActivity implements View.OnClickListener {

    private TextView txtSuccess;
    private Button btnHome;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finish_upload_unload);
        initUI();
        initEvent();
    }
    private void initUI(){
        txtSuccess = (TextView)findViewById(R.id.txtSuccess);
        txtSuccess.setText(getIntent().getStringExtra("data"));
        btnHome = (Button)findViewById(R.id.btnHome);
    }
    private void initEvent(){
        btnHome.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnHome:
                // Clears the shared checkpoint list so the next flow starts without the shipments
                // just submitted.
                StaticData.CheckPoint = "{}";
                Intent intent = new Intent();
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        StaticData.CheckPoint = "{}";
        Intent intent = new Intent();
        // The result is set before super.onBackPressed, because the result has to be in place
        // before the activity finishes.
        setResult(Activity.RESULT_OK, intent);
        super.onBackPressed();
        finish();
    }
}
