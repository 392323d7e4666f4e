/*
 * Shows a waybill picked up by the scan screen and reports its measured weight, size and piece
 * count to the server. The fields are prefilled from the waybill. The confirm tap turns them into
 * numbers through value() and derives volume and volumetric weight. It then posts a single-element
 * list with the saved bearer token and the device time zone. The reply reaches onResponseListener,
 * which either closes the screen or shows DataService.message and leaves it open for another try.
 */
package com.evvonor.evvonor_system.View.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.evvonor.evvonor_system.API.ApiAccess;
import com.evvonor.evvonor_system.API.ApiModel.DataParcelArriveWarehouseModel;
import com.evvonor.evvonor_system.API.ApiModel.ShipmentArrivedWareHouseModel;
import com.evvonor.evvonor_system.API.ApiModel.ShipmentArrivedWarehouseDataModel;
import com.evvonor.evvonor_system.API.DataAPI.DataService;
import com.evvonor.evvonor_system.API.DataUse.DataUse;
import com.evvonor.evvonor_system.Custom.AppUtil;
import com.evvonor.evvonor_system.Interface.OnResponseListener;
import com.evvonor.evvonor_system.Local.Token;
import com.evvonor.evvonor_system.R;

import java.util.ArrayList;

/**
 * Shows the waybill that ScanItemActivity found for the local tracking number in
 * "location_tracking" (DataUse.dataParcelArriveWarehouseModel). The courier checks the weight,
 * size and pieces and confirms the parcel as arrived at the warehouse; on success the screen
 * closes with result code 2, which closes the scan screen too.
 */
public class ItemInfoActivity extends BaseActivity implements View.OnClickListener {

    private Toolbar toolbar;
    private TextView txtLocalTrackingNumber, txtWaybillDI, txtCommodity, txtCreatedDate;
    private EditText edtActualWeight, edtLength, edtWidth, edtHeight, edtPiece;
    private Button btnConfirm;
    /**
     * Kept from the intent so the request sends the same number the header shows.
     */
    private String localTracking;
    private DataParcelArriveWarehouseModel waybill;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_info);
        initUI();
        initEvent();
    }

    private void initUI() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Item info");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        txtLocalTrackingNumber = findViewById(R.id.txtLocalTrackingNumber);
        txtWaybillDI = findViewById(R.id.txtWaybillDI);
        txtCommodity = findViewById(R.id.txtCommodity);
        txtCreatedDate = findViewById(R.id.txtCreatedDate);
        edtActualWeight = findViewById(R.id.edtActualWeight);
        edtLength = findViewById(R.id.edtLength);
        edtWidth = findViewById(R.id.edtWidth);
        edtHeight = findViewById(R.id.edtHeight);
        edtPiece = findViewById(R.id.edtPiece);
        btnConfirm = findViewById(R.id.btnConfirm);
    }

    private void initEvent() {
        localTracking = getIntent().getStringExtra("location_tracking");
        // Read from a static field, not the intent, so it holds whatever the scan screen stored
        // last. It and its commodity must be non-null before this screen starts, since the next
        // lines read them.
        waybill = DataUse.dataParcelArriveWarehouseModel;
        txtLocalTrackingNumber.setText(localTracking);
        txtWaybillDI.setText(waybill.getWaybill_tracking_number());
        txtCommodity.setText(waybill.getCommodity().getCommodity_name());
        txtCreatedDate.setText(waybill.getCreated_at_local());
        // Zero or negative measurements show as empty fields for the courier to type. For example,
        // an actual weight of 0 leaves the box blank.
        edtActualWeight.setText(waybill.getActual_weight() > 0 ? "" + waybill.getActual_weight() : "");
        edtLength.setText(waybill.getPackage_length() > 0 ? "" + waybill.getPackage_length() : "");
        edtWidth.setText(waybill.getPackage_width() > 0 ? "" + waybill.getPackage_width() : "");
        edtHeight.setText(waybill.getPackage_height() > 0 ? "" + waybill.getPackage_height() : "");
        // Pieces default to 1 when the waybill has none. A stored count is cast to int so the
        // field shows a whole number.
        edtPiece.setText(waybill.getTotal_piece() > 0 ? "" + (int) waybill.getTotal_piece() : "1");
        btnConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnConfirm:
                // Only weight and pieces are required. An empty length, width or height is sent as
                // 0 by value().
                if (edtActualWeight.getText().toString().isEmpty()) {
                    AppUtil.showAlert(ItemInfoActivity.this, "Actual weight", "Input actual weight");
                } else if (edtPiece.getText().toString().isEmpty()) {
                    AppUtil.showAlert(ItemInfoActivity.this, "Piece", "Input piece amount");
                } else {
                    onArrivedWarehouse();
                }
                break;
        }
    }

    /**
     * Empty text reads as 0. Any other text goes to Double.parseDouble, which throws
     * NumberFormatException on text it can't parse, such as a lone ".".
     */
    private double value(EditText editText) {
        return editText.getText().toString().isEmpty() ? 0 : Double.parseDouble(editText.getText().toString());
    }

    private void onArrivedWarehouse() {
        ShipmentArrivedWarehouseDataModel data = new ShipmentArrivedWarehouseDataModel();
        data.setWaybill_shipment_order_id(waybill.getWaybill_shipment_order_id());
        data.setWaybill_tracking_number(waybill.getWaybill_tracking_number());
        data.setLocal_tracking_number(localTracking);
        data.setActual_weight(value(edtActualWeight));
        data.setDimension_length(value(edtLength));
        data.setDimension_width(value(edtWidth));
        data.setDimession_height(value(edtHeight));
        // Volume in cm3; the volumetric weight divides it by 5000, as the parcel list shows it.
        data.setDimension_volume(value(edtLength) * value(edtWidth) * value(edtHeight));
        // Worked example: 50 × 40 × 30 gives 60000, and 60000 / 5000 = 12.0. A blank side makes
        // both the volume and this weight 0.
        data.setDimenssion_weight(data.getDimension_volume() / 5000);
        // Integer.parseInt throws on text that is not a whole number, such as "1.5". Emptiness was
        // already ruled out in onClick.
        data.setPiece_number(Integer.parseInt(edtPiece.getText().toString()));
        // The endpoint takes a list, so the single parcel is wrapped in a one-element list.
        ArrayList<ShipmentArrivedWarehouseDataModel> list = new ArrayList<>();
        list.add(data);
        ShipmentArrivedWareHouseModel model = new ShipmentArrivedWareHouseModel();
        model.setData(list);
        // The request goes out as JSON with the saved token as a bearer header and the device time
        // zone. The answer comes back through onResponseListener.
        ApiAccess.getInstance(this).getClAirDataService().shipmentArrivedWarehouse(onResponseListener,
                "application/json",
                "Bearer " + Token.getInstance(this).getSaveToken(),
                AppUtil.getTimeZone(),
                model);
    }

    private OnResponseListener onResponseListener = new OnResponseListener() {
        @Override
        public void onResponded(boolean isSuccess) {
            if (isSuccess) {
                Toast.makeText(ItemInfoActivity.this, "Parcel arrived warehouse", Toast.LENGTH_SHORT).show();
                // The caller needs only the result code, so the returned intent carries no extras.
                setResult(2, new Intent());
                finish();
            } else {
                // On failure the screen stays open with its fields intact, so the courier can
                // correct them and confirm again. The text shown comes from the static
                // DataService.message.
                AppUtil.showAlert(ItemInfoActivity.this, "", "" + DataService.message);
            }
        }
    };
}
