/*
 * Collects a warehouse label, typed or scanned, and forwards it to WarehouseArriveActivity under
 * request code 10, together with the "data" extra this screen was started with. If that screen
 * returns a finish value of 1, or none, this screen passes the value back to its caller and
 * closes. Otherwise it runs initEvent again and stays open.
 */
package com.evvonor.evvonor_system.View.Activity.WarehouseOperation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvonor.evvonor_system.Custom.AppUtil;
import com.evvonor.evvonor_system.R;
import com.evvonor.evvonor_system.View.Activity.BaseActivity;
import com.evvonor.evvonor_system.View.Activity.Shipment.ScanTrackingActivity;

public class WarehouseShortingActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout lnBack;
    private TextView txtTitle;
    private Button btnNext;
    private EditText edtLabel;
    private ImageView imgNext, imgScan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warehouse_shoting);

        initUI();
        initEvent();
    }

    private void initUI() {
        txtTitle = findViewById(R.id.txtTitle);
        lnBack = findViewById(R.id.lnBack);
        btnNext = findViewById(R.id.btnNext);
        edtLabel = findViewById(R.id.edtLabel);
        imgNext = findViewById(R.id.imgNext);
        imgScan = findViewById(R.id.imgScan);
    }

    private void initEvent() {
        // The title comes from the "title" extra the caller supplies.
        txtTitle.setText(getIntent().getExtras().getString("title"));
        lnBack.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        imgNext.setOnClickListener(this);
        imgScan.setOnClickListener(this);

        // If the caller passes the literal text "null" as data, the alert's button leaves the
        // screen instead of allowing the check.
        if(getIntent().getStringExtra("data").equals("null")){
            AppUtil.showAlert(this, "You can't do this check point", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.lnBack:
                onBackPressed();
                break;
            case R.id.btnNext:
                // The button and the image both submit through onNext, so they apply the same
                // label check.
                onNext();
                break;
            case R.id.imgNext:
                onNext();
                break;
            case R.id.imgScan:
                startActivityForResult(new Intent(this, ScanTrackingActivity.class).putExtra("check",1),1);
                break;
        }
    }

    private void onNext() {
        // An empty label stops here with an alert. Otherwise the original data extra travels on
        // unchanged, together with the label.
        if(!edtLabel.getText().toString().isEmpty()){
            startActivityForResult(new Intent(this, WarehouseArriveActivity.class)
                    .putExtra("data",getIntent().getStringExtra("data")).putExtra("warehouse_label",edtLabel.getText().toString()),10);
        }else{
            AppUtil.showAlert(this,"Warehouse label","Please input warehouse label");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 10 && resultCode == RESULT_OK){
            // A missing finish extra counts as 1, so the result is forwarded and this screen
            // closes.
            if(data.getIntExtra("finish",1) == 1){
                Intent intent = new Intent();
                intent.putExtra("finish", data.getIntExtra("finish", 1));
                setResult(RESULT_OK, intent);
                finish();
            }else{
                // Running initEvent again sets the title and listeners again and repeats the
                // "null" data check.
                initEvent();
            }
        }
        if(requestCode == 1 && resultCode == RESULT_OK){
            edtLabel.setText(data.getStringExtra("data"));
            // A scanned label is submitted at once and goes through the same checks as a typed
            // one.
            onNext();
        }
    }
}
