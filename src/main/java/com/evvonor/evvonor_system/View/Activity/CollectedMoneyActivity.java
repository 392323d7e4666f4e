/*
 * Shows amounts to be collected next to amounts the courier enters, and returns the entries as
 * JSON on OK. The upper list shows fixed amount strings. The lower list is backed by strings, a
 * list of CollectMoneyModel that CollectMoneyAdapter displays. onClick checks that every entry has
 * a collect value, then serialises strings with Gson into the "data" extra and finishes with
 * RESULT_OK.
 */
package com.evvonor.evvonor_system.View.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.evvonor.evvonor_system.Adapter.CollectMoneyAdapter;
import com.evvonor.evvonor_system.Adapter.NeedCollectMoneyAdapter;
import com.evvonor.evvonor_system.Custom.AppUtil;
import com.evvonor.evvonor_system.Model.CollectMoneyModel;
import com.evvonor.evvonor_system.R;

import java.util.ArrayList;

public class CollectedMoneyActivity extends BaseActivity implements View.OnClickListener {
    private Toolbar toolbar;
    private CollectMoneyAdapter adapter;
    private RecyclerView rclMoneyNeedCollect, rclCourierInput;
    private NeedCollectMoneyAdapter needCollectMoneyAdapter;
    /**
     * Shared with CollectMoneyAdapter, and onClick reads the values from this same list, so the
     * entered values have to end up in these objects.
     */
    private ArrayList<CollectMoneyModel> strings;
    private Button btnOk;
    /**
     * Reset to true on each OK press before the entries are scanned.
     */
    private boolean check = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collected_money);
        initUI();
        initEvent();
    }

    private void initUI() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        rclMoneyNeedCollect =  findViewById(R.id.rclMoneyNeedCollect);
        rclCourierInput =  findViewById(R.id.rclCourierInput);
        btnOk =  findViewById(R.id.btnOk);


    }

    private void initEvent() {
        toolbar.setTitle("Collected Money");
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        adapter = new CollectMoneyAdapter();
        needCollectMoneyAdapter = new NeedCollectMoneyAdapter();
        btnOk.setOnClickListener(this);
        rclCourierInput.setLayoutManager(new LinearLayoutManager(this));
        rclMoneyNeedCollect.setLayoutManager(new LinearLayoutManager(this));

        strings = new ArrayList<>();
        // Four identical amount rows fill the upper list.
        ArrayList<String> s = new ArrayList<>();
        s.add("100 USD");
        s.add("100 USD");
        s.add("100 USD");
        s.add("100 USD");
        // One empty entry, so the courier starts with a single input row.
        strings.add(new CollectMoneyModel());
        adapter.addItem(strings);
        needCollectMoneyAdapter.addItem(s);
        rclMoneyNeedCollect.setAdapter(needCollectMoneyAdapter);
        rclCourierInput.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnOk:
                check = true;
                // Counts items up to and including the first empty one, which gives a 1-based
                // position for the alert. For example, with the values "10", "", "5" the loop
                // stops with count at 2.
                int count= 0;
                for (CollectMoneyModel value : strings) {
                    count++;
                    if (value.getCollect_value().isEmpty()){
                        check = false;
                        value.getCollect_value();
                        break;
                    }
                }
                if (check) {
                    Intent intent = new Intent();
                    // The caller receives the whole list as one JSON array string under "data".
                    intent.putExtra("data", new Gson().toJson(strings));
                    setResult(RESULT_OK, intent);
                    finish();
                } else AppUtil.showAlert(this,"","Please input value item " + count);
                break;
            default:
                break;
        }
    }
}
