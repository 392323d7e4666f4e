/*
 * Asks for a remark before opening the warehouse arrival screen. Next with an empty field shows a
 * toast and stays here. Otherwise the remark is stored in a ParamsCheckPointModel, written to
 * StaticData.CheckPoint as JSON, and WarehouseArriveActivity is started. That activity receives
 * this intent's title, function_code and data extras plus the remark. The screen title itself
 * comes from resources, not from the intent.
 */
package com.evvonor.evvonor_system.View.Activity.CheckPoint;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.evvonor.evvonor_system.API.ParamsModel.ParamsCheckPointModel;
import com.evvonor.evvonor_system.Custom.StaticData;
import com.evvonor.evvonor_system.Local.PrepareData;
import com.evvonor.evvonor_system.R;
import com.evvonor.evvonor_system.View.Activity.BaseActivity;
import com.evvonor.evvonor_system.View.Activity.WarehouseOperation.WarehouseArriveActivity;

public class RequireRemarkActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout lnBack;
    private TextView txtTitle;
    private Button btnNext;
    private EditText edtLocalTracking;
    /**
     * One model per activity instance; each successful Next overwrites its remark and
     * re-serializes the whole object.
     */
    private ParamsCheckPointModel model = new ParamsCheckPointModel();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_require_remark);
        initUI();
        initEvent();
    }


    private void initUI() {
        lnBack = (LinearLayout) findViewById(R.id.lnBack);
        txtTitle = (TextView) findViewById(R.id.txtTitle);
        btnNext = (Button) findViewById(R.id.btnNext);
        edtLocalTracking = (EditText) findViewById(R.id.edtLocalTracking);
    }
    private void initEvent(){
        txtTitle.setText(getResources().getString(R.string.remark));
        lnBack.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        PrepareData.loginModel(StaticData.DataLogin);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btnNext:
                // isEmpty does not trim, so a remark of only spaces passes this check.
                if(edtLocalTracking.getText().toString().isEmpty()){
                    Toast.makeText(RequireRemarkActivity.this, ""+getResources().getString(R.string.please_remark), Toast.LENGTH_SHORT).show();
                }else {
                    model.setRemark_description(edtLocalTracking.getText().toString());
                    Log.e("sring -----","");
                    // The remark goes out two ways: as JSON in the shared StaticData.CheckPoint
                    // and as the remark_description extra.
                    StaticData.CheckPoint =  new Gson().toJson(model);
                    // getStringExtra returns null for any extra the launching intent lacked, and
                    // that null is forwarded as is. This activity is not finished, so back from
                    // the arrival screen returns here with the remark still typed.
                    startActivity(new Intent(RequireRemarkActivity.this, WarehouseArriveActivity.class).putExtra("title",getIntent().getStringExtra("title")).putExtra("function_code",getIntent().getStringExtra("function_code")).putExtra("data",getIntent().getStringExtra("data")).putExtra("remark_description",edtLocalTracking.getText().toString()));
                }
                break;
            case R.id.lnBack:onBackPressed();break;
        }
    }
}
