/*
 * Lists the communes of one district and lets the user filter them by name. The district comes
 * either from a ParamsCreateCustomer passed as JSON, whose district id is sent to the commune-list
 * API, or from a ready-made commune list passed in the "commune" extra. A loading dialog stays up
 * until the API answers. Each time the list changes, the adapter receives the full or filtered
 * model, the breadcrumb text and the original selection JSON.
 */
package com.evvonor.evvonor_system.View.Activity.Location;

import android.app.Dialog;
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
import com.evvonor.evvonor_system.API.ParamsModel.ParamsCreateCustomer;
import com.evvonor.evvonor_system.API.ParamsModel.ParamsListAddress;
import com.evvonor.evvonor_system.Adapter.ListCommuneAdapter;
import com.evvonor.evvonor_system.Custom.AppUtil;
import com.evvonor.evvonor_system.Interface.OnResponse;
import com.evvonor.evvonor_system.Local.PrepareData;
import com.evvonor.evvonor_system.Model.Location.CountryModel;
import com.evvonor.evvonor_system.R;
import com.evvonor.evvonor_system.View.Activity.BaseActivity;

public class CommuneActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout lnBack;
    private TextView txtTitle,txtAddress;
    private Dialog builder;
    private CountryModel model;
    private EditText edtSearchCommune;
    private ListCommuneAdapter adapter;
    /**
     * Raw selection JSON from the caller, handed unchanged to the adapter on every rebind.
     */
    private String create_customer;
    private RecyclerView rclCommune;
    private ParamsCreateCustomer createCustomer;
    private ParamsListAddress paramsListAddress;

    @Override
    protected void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commune);
        initUI();
        initEvent();
    }

    private void initUI() {
        rclCommune = findViewById(R.id.rclCommune);
        lnBack = findViewById(R.id.lnBack);
        txtTitle = findViewById(R.id.txtTitle);
        txtAddress = findViewById(R.id.txtAddress);
        txtTitle.setText(getApplicationContext().getText(R.string.commune_location));
        // Loading dialog shown while the commune request is in flight and dismissed by
        // onResponseListeners.
        builder = AppUtil.showAlert(this);
        adapter = new ListCommuneAdapter();
        edtSearchCommune = findViewById(R.id.edtSearchCommune);

        create_customer = getIntent().getStringExtra("create_customer");
        rclCommune.setLayoutManager(new LinearLayoutManager(this));
        model = new CountryModel();
        // First bind uses an empty model and whatever text the layout gives txtAddress, since
        // getCommune sets the breadcrumb only afterwards.
        adapter.addItem(model,txtAddress.getText().toString(),create_customer);
        rclCommune.setAdapter(adapter);
    }

    private void initEvent() {
        lnBack.setOnClickListener(this);
        edtSearchCommune.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke rebuilds the list from the full model, so deleting characters
                // widens the results again.
                adapter.addItem(filter(model,s.toString()),txtAddress.getText().toString(),create_customer);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        getCommune();
    }

    private void getCommune() {
        // Without a "commune" extra the list is fetched by the district id from the selection;
        // with one, the given JSON is used directly and no request is made.
        if (getIntent().getStringExtra("commune")==null){
            createCustomer = PrepareData.createCustomer(create_customer);
            paramsListAddress = new ParamsListAddress();
            txtAddress.setText(getIntent().getStringExtra("title"));
            paramsListAddress.setDistrict_id(createCustomer.getDistrict_id());
            ApiAccess.getInstance(this).getClAirDataService().communeList(onResponseListeners,paramsListAddress);
            builder.show();
        }else {
            txtAddress.setText(getIntent().getStringExtra("commune_name"));
            // The passed list is parsed with the same PrepareData.province call as the API
            // response, so both sources share one model shape.
            model = PrepareData.province(getIntent().getStringExtra("commune"));
            adapter.addItem(model,txtAddress.getText().toString(),create_customer);
        }
    }
    /**
     * Returns a new model with the items whose commune title contains the query, ignoring case; an
     * empty query keeps every item, e.g. "KAN" becomes "kan" and matches "Kandal".
     */
    private CountryModel filter(CountryModel model, String query) {
        query = query.toLowerCase();
        CountryModel data = new CountryModel();
        for (CountryModel.Country item: model.getPayload().getData().getData()) {
            if (item.getCommune_title().toLowerCase().contains(query)) {
                data.getPayload().getData().getData().add(item);
            }
        }
        return data;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.lnBack:
                onBackPressed();
                break;
        }
    }

    private OnResponse onResponseListeners = new OnResponse() {
        @Override
        public void onResponded(boolean success, String data) {
            builder.dismiss();
            if (success) {
                CountryModel parsed = PrepareData.province(data);
                // A response that does not parse leaves the previous list in place, though the
                // dialog is still dismissed.
                if(parsed != null) {
                    model = parsed;
                    adapter.addItem(model,txtAddress.getText().toString(),create_customer);
                }
            }else AppUtil.showAlert(CommuneActivity.this,"",""+data);
        }
    };
}
