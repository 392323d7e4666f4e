/*
 * Displays a payment summary passed in by the caller. The "summary_payment" intent extra is parsed
 * into a Summary_payment object, which feeds both the list adapter and the header that shows the
 * collected COD total with its currency code. The back button is the only click handled.
 */
package com.evvonor.evvonor_system.View.Activity.POD;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvonor.evvonor_system.Adapter.FreightTransactionAdapter;
import com.evvonor.evvonor_system.Local.PrepareData;
import com.evvonor.evvonor_system.Model.checkPoint.CheckPointModel;
import com.evvonor.evvonor_system.R;
import com.evvonor.evvonor_system.View.Activity.BaseActivity;

public class FreightTransactionActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView rclFrightTransaction;
    private TextView txtTitles, txtAmount, txtTitle;
    private FreightTransactionAdapter adapter;
    private LinearLayout lnBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_freight_transaction);

        initUI();
        initEvent();
    }

    private void initUI(){
        rclFrightTransaction = findViewById(R.id.rclFrightTransaction);
        txtTitles = findViewById(R.id.txtTitles);
        txtAmount = findViewById(R.id.txtAmount);
        lnBack = findViewById(R.id.lnBack);
        txtTitle = findViewById(R.id.txtTitle);
        adapter = new FreightTransactionAdapter();
    }

    private void initEvent(){
        Intent intent = getIntent();

        // Requires the "summary_payment" extra to be present and parseable, because its COD
        // currency is read below.
        CheckPointModel.Summary_payment checkPointModel = PrepareData.summary_payment(intent.getStringExtra("summary_payment"));

        rclFrightTransaction.setLayoutManager(new LinearLayoutManager(this));
        adapter.addItem(checkPointModel);

        txtTitle.setText(getResources().getString(R.string.collected_amount));
        txtTitles.setText("COD");
        // Joins the total and the code with a space, so a total of 25 with code USD shows "25
        // USD".
        txtAmount.setText(checkPointModel.getTotal_cod_value() + " " + checkPointModel.getCod_currency().getCurrency_code());
        // The adapter already holds its item when it is attached, so the first layout shows the
        // data.
        rclFrightTransaction.setAdapter(adapter);

        lnBack.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.lnBack:
                // Leaves the screen the same way as the system back button.
                onBackPressed();
                break;
        }
    }
}
