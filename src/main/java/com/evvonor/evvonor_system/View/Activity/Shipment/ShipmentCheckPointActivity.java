/*
 * Shows a searchable list of shipment checkpoints fetched from the server. The full result is kept
 * in model, and both each text change and the arrival of the response run filter over that full
 * list and hand the matches to the adapter. Narrowing or widening the query therefore always
 * starts from the complete data. Until the response arrives, the list shows the empty model
 * created in initUI.
 */
package com.evvonor.evvonor_system.View.Activity.Shipment;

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
import com.evvonor.evvonor_system.API.ParamsModel.ParamsGetCurrency;
import com.evvonor.evvonor_system.Adapter.ListShipmentCheckPointAdapter;
import com.evvonor.evvonor_system.Custom.AppUtil;
import com.evvonor.evvonor_system.Interface.OnResponse;
import com.evvonor.evvonor_system.Local.PrepareData;
import com.evvonor.evvonor_system.Model.checkPoint.ShipmentCheckPointModel;
import com.evvonor.evvonor_system.R;
import com.evvonor.evvonor_system.View.Activity.BaseActivity;

public class ShipmentCheckPointActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout lnBack;
    private TextView txtTitle;
    private RecyclerView rclChooseShipmentCheckPoint;
    private EditText edtChooseShipmentCheckPoint;
    private ListShipmentCheckPointAdapter adapter;
    /**
     * Full, unfiltered checkpoint data; replaced when the server responds and never overwritten by
     * a filtered result.
     */
    private ShipmentCheckPointModel model;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shipment_check_point);
        initUI();
        initEvent();
    }
    private void initUI(){
        lnBack = (LinearLayout)findViewById(R.id.lnBack);
        txtTitle = (TextView)findViewById(R.id.txtTitle);
        edtChooseShipmentCheckPoint = (EditText)findViewById(R.id.edtChooseShipmentCheckPoint);
        rclChooseShipmentCheckPoint = (RecyclerView)findViewById(R.id.rclChooseShipmentCheckPoint);
        model = new ShipmentCheckPointModel();
        adapter = new ListShipmentCheckPointAdapter();
        rclChooseShipmentCheckPoint.setLayoutManager(new LinearLayoutManager(this));
        // An empty model is bound first so the list has something to show before the request
        // completes.
        adapter.addItem(model);
        rclChooseShipmentCheckPoint.setAdapter(adapter);
    }
    private void initEvent(){
        lnBack.setOnClickListener(this);
        txtTitle.setText(getResources().getString(R.string.shipping_methods));
        edtChooseShipmentCheckPoint.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Filters from the full model each time rather than from the last result, so
                // deleting characters brings back items hidden earlier.
                adapter.addItem(filter(model, s.toString()));

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Sent after the text listener is attached, so text typed while the request is pending is
        // still applied when the response arrives.
        onGetShippingMethod();
    }
    private void onGetShippingMethod(){
        // This local shadows the model field; the request goes out with a freshly constructed
        // parameter object.
        ParamsGetCurrency model = new ParamsGetCurrency();
        ApiAccess.getInstance(ShipmentCheckPointActivity.this)
                .getClAirDataService()
                .shipment_check_point(onResponse, model, 1);
    }
    /**
     * Assigned when the activity object is constructed, so it is already set when
     * onGetShippingMethod passes it during onCreate.
     */
    private OnResponse onResponse = new OnResponse() {
        @Override
        public void onResponded(boolean isSuccess, String message) {
            if (isSuccess) {

                // Replaces the full list that later filtering reads from, and shows it filtered by
                // whatever text is in the box.
                model = PrepareData.shipmentCheckPointModel(message);
                adapter.addItem(filter(model, edtChooseShipmentCheckPoint.getText().toString()));

            } else {

                // On failure the list keeps what it showed before, and the server message is shown
                // in an alert.
                AppUtil.showAlertErrorMessage(ShipmentCheckPointActivity.this,
                        getResources().getString(R.string.data)+"",
                        message+"");

            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.lnBack:
                onBackPressed();
                break;
        }
    }
    /**
     * Case-insensitive substring match on each checkpoint title; returns a new model and leaves
     * the input untouched. An empty query is contained in every title, so all items are kept.
     * Example: the query "Port" becomes "port" and keeps the title "Main PORT Gate", which
     * lowercases to "main port gate". Matches are added, in input order, to the list reached
     * through the new model's payload.
     */
    private ShipmentCheckPointModel filter(ShipmentCheckPointModel model, String query) {
        query = query.toLowerCase();


        ShipmentCheckPointModel filteredModelList = new ShipmentCheckPointModel();

        for (ShipmentCheckPointModel.ShipmentData data : model.getPayload().getData().getData()) {

            final String text = data.getShipment_checkpoint_title().toLowerCase();
            if (text.contains(query)) {
                filteredModelList.getPayload().getData().getData().add(data);
            }

        }
        return filteredModelList;
    }
}
