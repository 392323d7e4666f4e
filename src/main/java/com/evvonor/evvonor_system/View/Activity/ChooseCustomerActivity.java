/*
 * Lets the user search for a customer on the server and return the chosen one to the calling
 * screen. A search runs only when the box holds more than two characters. getAPI sends the keyword
 * with the saved token as a Bearer header, and onResponseListener replaces the list field with the
 * parsed reply and gives it to the adapter. Tapping an item passes its position to onItemCount,
 * which reads the name and id from that same list and finishes with RESULT_OK.
 */
package com.evvonor.evvonor_system.View.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvonor.evvonor_system.API.ApiAccess;
import com.evvonor.evvonor_system.API.ResponeModel.GetCustomerModel;
import com.evvonor.evvonor_system.Adapter.ListChooseCustomerAdapter;
import com.evvonor.evvonor_system.Custom.AppUtil;
import com.evvonor.evvonor_system.Interface.OnItemCount;
import com.evvonor.evvonor_system.Interface.OnResponse;
import com.evvonor.evvonor_system.Local.PrepareData;
import com.evvonor.evvonor_system.Local.Token;
import com.evvonor.evvonor_system.R;

public class ChooseCustomerActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView rclChooseCustomer;
    private Toolbar toolbar;
    private ListChooseCustomerAdapter adapter;
    /**
     * Shared by the adapter and the tap handler. Adapter positions index into this object, so both
     * must see the same list.
     */
    private GetCustomerModel list;
    private Button btnSearch;
    private EditText txtSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_customer);
        initUI();
        initEvent();
    }

    private void initUI() {
        btnSearch = findViewById(R.id.btnSearch);
        txtSearch = findViewById(R.id.txtSearch);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Choose customer");
        rclChooseCustomer = (RecyclerView) findViewById(R.id.rclChooseCustomer);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    private void initEvent() {
        btnSearch.setOnClickListener(this);
        // Starts as an empty model, so no rows show until the first search.
        list = new GetCustomerModel();
        adapter = new ListChooseCustomerAdapter(onItemCount);
        rclChooseCustomer.setLayoutManager(new LinearLayoutManager(this));
        adapter.addItem(list);
        rclChooseCustomer.setAdapter(adapter);
    }


    private OnItemCount onItemCount = new OnItemCount() {
        @Override
        public void OnItem(int i) {
            Intent intent = new Intent();
            // i is the adapter's row position; it matches list because the adapter was given this
            // same object.
            intent.putExtra("result", list.getData().get(i).getCustomer_fullname());
            // The caller reads the full name from the "result" extra and the customer id from
            // "id".
            intent.putExtra("id",list.getData().get(i).getCustomer_id());
            setResult(RESULT_OK, intent);
            finish();
        }
    };

    private OnResponse onResponseListener = new OnResponse() {
        @Override
        public void onResponded(boolean result, String data) {
            if (result) {
                // Replaces the whole list, so results from earlier searches are dropped.
                list = PrepareData.getTrackWaybillBody(data);
                adapter.addItem(list);
            } else {
                // On failure the raw response text is shown as the alert message.
                AppUtil.showAlert(ChooseCustomerActivity.this, "", "" + data);
            }
        }
    };


    private void getAPI(String keywork) {
        ApiAccess.getInstance(ChooseCustomerActivity.this).getClAirDataService().
                getCustomer(onResponseListener, "Bearer " + Token.getInstance(ChooseCustomerActivity.this).getSaveToken(), keywork);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnSearch:
                // The length must be greater than 2: "abc" searches, while "ab" shows the alert.
                if (txtSearch.getText().toString().length()>2){
                    getAPI(txtSearch.getText().toString());
                } else {
                    AppUtil.showAlert(ChooseCustomerActivity.this, "", "Please input less 3 text");
                }
                break;
        }

    }
}
