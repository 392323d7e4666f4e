/*
 * Lets the user search a courier list fetched for one branch. The branch comes from the launching
 * Intent's "branch_id" extra and is sent with the getCourier request. Until the reply arrives, the
 * adapter holds an empty UserListModel. When onResponse parses the reply, it stores it as model
 * and shows it filtered by the current text in edtCourier. The text watcher re-runs the same
 * filter on each edit, matching against account numbers, and the back row closes the screen.
 */
package com.evvonor.evvonor_system.View.Activity.People;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.evvonor.evvonor_system.API.ApiAccess;
import com.evvonor.evvonor_system.API.ParamsModel.ParamsShippingMethod;
import com.evvonor.evvonor_system.Adapter.ListChooseCourierAdapter;
import com.evvonor.evvonor_system.Custom.AppUtil;
import com.evvonor.evvonor_system.Interface.OnResponse;
import com.evvonor.evvonor_system.Local.PrepareData;
import com.evvonor.evvonor_system.Model.User.UserListModel;
import com.evvonor.evvonor_system.Model.User.UserModel;
import com.evvonor.evvonor_system.R;
import com.evvonor.evvonor_system.View.Activity.BaseActivity;

public class ChooseUserActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout lnBack;
    private TextView txtTitle;
    private EditText edtCourier;
    private RecyclerView rclChooseCourier;
    private ListChooseCourierAdapter adapter;
    /**
     * Holds the unfiltered courier list, empty until getCourier succeeds. Filtering always reads
     * from here, so deleting characters from the query brings earlier matches back.
     */
    private UserListModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_user);
        initUI();
        initEvent();
    }

    private void initUI() {
        lnBack = (LinearLayout) findViewById(R.id.lnBack);
        txtTitle = (TextView) findViewById(R.id.txtTitle);
        edtCourier = (EditText) findViewById(R.id.edtCourier);
        rclChooseCourier = (RecyclerView) findViewById(R.id.rclChooseCourier);
        // Starting with an empty model keeps filter from running on a null model if the user types
        // before the list has loaded.
        model = new UserListModel();
        adapter = new ListChooseCourierAdapter();
        rclChooseCourier.setLayoutManager(new LinearLayoutManager(ChooseUserActivity.this));
        adapter.addItem(model);
        rclChooseCourier.setAdapter(adapter);
    }

    private void initEvent() {
        lnBack.setOnClickListener(this);
        txtTitle.setText(getResources().getString(R.string.courier));
        edtCourier.addTextChangedListener(new TextWatcher() {

            // Fires on each keystroke and rebuilds the filtered list from the full model, not from
            // the previous filtered result.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // When user changed the Text
                adapter.addItem(filter(model, s.toString()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }
        });
        getUserList();
    }

    private void getUserList() {
        ParamsShippingMethod param = new ParamsShippingMethod();
        // If the extra is missing, getIntExtra falls back to 0, and that 0 is sent as
        // operation_branch_id.
        param.setOperation_branch_id(getIntent().getIntExtra("branch_id",0));
        // Logs the request parameters serialized to JSON with Gson.
        Log.e("String ----", "" + new Gson().toJson(param));
        ApiAccess.getInstance(ChooseUserActivity.this).getClAirDataService().getCourier(onResponse, param);
    }

    private OnResponse onResponse = new OnResponse() {
        @Override
        public void onResponded(boolean success, String responded) {
            if (success) {
                // Replaces the placeholder. The next line re-applies text typed during the
                // request, so the first visible list already matches the search box.
                model = PrepareData.userListModel(responded);
                adapter.addItem(filter(model, edtCourier.getText().toString()));
            } else {
                // On failure the raw reply is shown under the user title, and model stays as it
                // was.
                AppUtil.showAlertErrorMessage(ChooseUserActivity.this, "" + getResources().getString(R.string.user), "" + responded);
            }
        }
    };

    /**
     * Matches case-insensitively on account number rather than on a name. For example, the query
     * "AB1" becomes "ab1": account "xab12" is kept and "ab2" is dropped. An empty query keeps all
     * entries. Each account number must be non-null, because toLowerCase is called on it.
     */
    private UserListModel filter(UserListModel model, String query) {
        query = query.toLowerCase();
        // Matches are added directly to the nested list of a fresh UserListModel, so its
        // constructor must already provide a payload, data and list.
        final UserListModel filteredModelList = new UserListModel();
        for (UserModel model1 : model.getPayload().getData().getData()) {
            final String text = model1.getAccount_number().toLowerCase();
            if (text.contains(query)) {
                filteredModelList.getPayload().getData().getData().add(model1);
            }
        }
        return filteredModelList;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lnBack:
                onBackPressed();
                break;
        }
    }
}
