/*
 * Lets the user pick a commodity from a server-loaded list, with live filtering while typing.
 * initEvent shows a progress dialog and calls getCommodity, which sends the saved token as a
 * Bearer header. onResponseListeners dismisses the dialog and replaces the getCommodity field with
 * the parsed reply. Each keystroke runs filter over that field and gives the adapter a new,
 * narrowed GetCommodity, so the full list stays in the field and every filter starts from it.
 */
package com.evvonor.evvonor_system.View.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvonor.evvonor_system.API.ApiAccess;
import com.evvonor.evvonor_system.API.ResponeModel.GetCommodity;
import com.evvonor.evvonor_system.Adapter.ListCommodityAdapter;
import com.evvonor.evvonor_system.Custom.AppUtil;
import com.evvonor.evvonor_system.Interface.OnlistenerResponse;
import com.evvonor.evvonor_system.Local.PrepareData;
import com.evvonor.evvonor_system.Local.Token;
import com.evvonor.evvonor_system.R;

public class ChooseCommodityActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView rclChooseServiceType;
    private EditText edtCommodity;
    private ListCommodityAdapter adapter;
    private LinearLayout lnBack;
    private TextView txtTitle;
    private Dialog dialog;
    /**
     * Holds the full, unfiltered commodity list. It starts as an empty model so the adapter and
     * the filter have something to read before the server replies.
     */
    private GetCommodity getCommodity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_commodity);
        initUI();
        initEvent();
    }

    private void initUI() {
        getCommodity = new GetCommodity();
        lnBack = (LinearLayout) findViewById(R.id.lnBack);
        txtTitle = (TextView) findViewById(R.id.txtTitle);
        edtCommodity = (EditText) findViewById(R.id.edtCommodity);
    edtCommodity.addTextChangedListener(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Filters from the full list on every change, so deleting characters widens the
            // results again.
            adapter.addItem(filter(getCommodity,s.toString()));
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    });
        rclChooseServiceType = (RecyclerView) findViewById(R.id.rclChooseServiceType);
        // The adapter is created after the watcher is registered; the watcher only uses it once
        // text changes, which needs user typing after onCreate has finished.
        adapter = new ListCommodityAdapter();
    }

    private void initEvent() {
        txtTitle.setText(getResources().getString(R.string.commodity));
        lnBack.setOnClickListener(this);
        // Creates the loading dialog that getCommodity shows and the response listener dismisses.
        dialog = AppUtil.showAlert(ChooseCommodityActivity.this);
        adapter.addItem(getCommodity);
        rclChooseServiceType.setLayoutManager(new LinearLayoutManager(ChooseCommodityActivity.this));
        rclChooseServiceType.setAdapter(adapter);

        // Called last so the dialog and adapter already exist when the request starts.
        getCommodity();
    }
    private void returnBack(int id) {
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }


    private void getCommodity() {
        dialog.show();
        ApiAccess.getInstance(this).getClAirManager().getCommodity(onResponseListeners, "Bearer " + Token.getInstance(this).getSaveToken());
    }

    private OnlistenerResponse onResponseListeners = new OnlistenerResponse() {
        @Override
        public void onResponse(boolean result, String data) {
            // The dialog is dismissed whether the request succeeded or failed.
            dialog.dismiss();
            if(result){
            // Replaces the full list. Text already typed is not reapplied, so every item shows
            // until the next keystroke.
            getCommodity = PrepareData.getCommonity(data);
                adapter.addItem(getCommodity);
            }
            else{
                AppUtil.showAlertErrorMessage(ChooseCommodityActivity.this,getResources()
                        .getString(R.string.data),""+data);
            }
        }
    };

    /**
     * Case-insensitive substring match on the commodity title. For example, the text "ele" keeps
     * "Electronics" and "Telecom" but drops "Food", and empty text keeps every item. Matching
     * items are added to a new GetCommodity, so the source list is not changed.
     */
    private GetCommodity filter(GetCommodity list, String text) {
        String newtext = text.toLowerCase();
        GetCommodity newA = new GetCommodity();
        for (GetCommodity.Data a : list.getPayload().getData().getData()) {
            String key = a.getCommodity_title().toLowerCase();
            if (key.contains(newtext)) {
                newA.getPayload().getData().getData().add(a);
            }
        }

        return newA;
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.txtTitle:
                onBackPressed();
                break;
            case R.id.lnBack:
                onBackPressed();
                break;
        }
    }
}
