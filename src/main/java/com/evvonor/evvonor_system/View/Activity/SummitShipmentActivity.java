/*
 * Final step before submitting a courier check-point update. The update body arrives as JSON in
 * the "data" extra and is parsed once in initEvent; its contact person and the first shipment's
 * signer fill the screen. The two collect rows open CollectedMoneyActivity with request codes 1
 * (fee) and 2 (COD). Each result is written into the first shipment of that same body and
 * summarised on screen. Submit sends the body, with whatever was collected so far, to
 * courierUpdateCheckPoint.
 */
package com.evvonor.evvonor_system.View.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.evvonor.evvonor_system.API.ApiAccess;
import com.evvonor.evvonor_system.API.ApiModel.CourierUpdateCheckPointModel;
import com.evvonor.evvonor_system.Custom.AppUtil;
import com.evvonor.evvonor_system.Interface.OnResponseListener;
import com.evvonor.evvonor_system.Local.PrepareData;
import com.evvonor.evvonor_system.Local.Token;
import com.evvonor.evvonor_system.Model.CollectMoneyModel;
import com.evvonor.evvonor_system.R;

import java.util.ArrayList;

public class SummitShipmentActivity extends BaseActivity implements View.OnClickListener {
    private Toolbar toolbar;
    private LinearLayout lnCollectFee;
    private LinearLayout lnCollectCod;
    private TextView txtCollectFee;
    private TextView txtCollectCod;

    private TextView txtCourierName;
    private TextView txtCourierPhone;
    private TextView txtCustomerName;
    private TextView txtCustomerPhone;
    private TextView txtTrackingNumber;
    private TextView txtFright;
    private TextView txtCOD;
    private TextView txtOtherFee;
    private TextView txtRemark;
    /**
     * Progress overlay, shown while the submit request is in flight and hidden when it answers.
     */
    private View dlProgressBar;
    private Button btnSubmit;

    /**
     * Parsed once from the intent and then changed in place by onActivityResult, so the submitted
     * body carries the latest fee and COD lists.
     */
    private CourierUpdateCheckPointModel body;

    private ArrayList<CollectMoneyModel> feeCollected;
    private ArrayList<CollectMoneyModel> codCollected;

    private OnResponseListener onResponseListener = new OnResponseListener() {
        @Override
        public void onResponded(boolean status) {
            // The overlay is hidden on every answer; on failure the screen stays open so the user
            // can submit again.
            dlProgressBar.setVisibility(View.GONE);

            if(status) {
                // After a successful update it waits 1000 ms, restarts at MainActivity, and
                // finishAffinity closes this activity and the ones below it in the task.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(SummitShipmentActivity.this, MainActivity.class));
                        finishAffinity();
                    }
                }, 1000);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_summit_shipment);
        initUI();
        initEvent();
    }
    private void initUI() {
        this.toolbar = findViewById(R.id.toolbar);
        this.toolbar.setTitle("Summit");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        this.lnCollectFee = findViewById(R.id.lnCollectFee);
        this.lnCollectCod = findViewById(R.id.lnCollectCod);
        this.txtCollectFee = findViewById(R.id.txtCollectFee);
        this.txtCollectCod = findViewById(R.id.txtCollectCod);
        this.txtCourierName = findViewById(R.id.txtCourierName);
        this.txtCourierPhone = findViewById(R.id.txtCourierPhone);
        this.txtCustomerName = findViewById(R.id.txtCustomerName);
        this.txtCustomerPhone = findViewById(R.id.txtCustomerPhone);
        this.txtTrackingNumber = findViewById(R.id.txtTrackingNumber);
        this.txtFright = findViewById(R.id.txtFright);
        this.txtCOD = findViewById(R.id.txtCOD);
        this.txtOtherFee = findViewById(R.id.txtOtherFee);
        this.txtRemark = findViewById(R.id.txtRemark);
        this.dlProgressBar = findViewById(R.id.dlProgressBar);
        this.btnSubmit = findViewById(R.id.btnSubmit);

    }

    private void initEvent() {
        this.lnCollectFee.setOnClickListener(this);
        this.lnCollectCod.setOnClickListener(this);
        this.btnSubmit.setOnClickListener(this);

        body = PrepareData.courierUpdateCheckPointModel(getIntent().getStringExtra("data"));
        txtCourierName.setText(body.getContact_person());
        txtCourierPhone.setText(body.getContact_phone());

        // Only the first shipment is read here and updated later, so the body is expected to hold
        // at least one shipment.
        txtCustomerName.setText(body.getShipments().get(0).getSign_by());
        txtCustomerPhone.setText(body.getShipments().get(0).getSign_by_phone());
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lnCollectFee :
                Intent collectFee = new Intent(this, CollectedMoneyActivity.class);
                // The request code tells onActivityResult where to store the result: 1 is the fee
                // list and 2 is the COD list, and both open the same activity.
                startActivityForResult(collectFee, 1);
                break;
            case R.id.lnCollectCod :
                Intent collectCod = new Intent(this, CollectedMoneyActivity.class);
                startActivityForResult(collectCod, 2);
                break;

            case R.id.btnSubmit:
                onSummit();
                break;

        }
    }

    private void onSummit() {
        dlProgressBar.setVisibility(View.VISIBLE);

        // The branch id from Token is sent alongside the body; the listener reports only a success
        // flag.
        ApiAccess.getInstance(this).getClAirDataService().courierUpdateCheckPoint(
                onResponseListener,
                "application/json",
                "Bearer " + Token.getInstance(this).getSaveToken(),
                AppUtil.getTimeZone(),
                Token.getInstance(this).getBranch_id(),
                body);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results other than RESULT_OK, such as backing out, leave the body and the summary text
        // unchanged.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            feeCollected = PrepareData.collectMoneyModels(intent.getStringExtra("data"));
            // Each new result replaces the previous list on the first shipment instead of adding
            // to it; the same holds for the COD list below.
            body.getShipments().get(0).setFee_collected_(feeCollected);

            // Each entry adds its value, a space, its currency and a trailing separator. Example:
            // 5 USD and 20 EUR give "5 USD , 20 EUR , ", and an empty list leaves the text empty.
            String collect = "";
            for (CollectMoneyModel feeCollect : feeCollected) {
                collect += feeCollect.getCollect_value() + " " + feeCollect.getCollect_value_currency() + " , ";
            }
            txtCollectFee.setText("" + collect);
        }
        if (requestCode == 2 && resultCode == RESULT_OK) {
            codCollected = PrepareData.collectMoneyModels(intent.getStringExtra("data"));
            body.getShipments().get(0).setCod_collected(codCollected);

            String collect = "";
            for (CollectMoneyModel feeCollect : codCollected) {
                collect += feeCollect.getCollect_value() + " " + feeCollect.getCollect_value_currency() + " , ";
            }
            txtCollectCod.setText("" + collect);
        }

    }
}
