/*
 * Shows one of two server lists in a three-column grid, chosen by the integer extra "Pickup
 * Problem": 1 loads statuses, and any other value loads check points. Each request is sent with
 * the saved bearer token and time zone. Its listener casts the result, hands it to the matching
 * adapter, and only then attaches that adapter to the RecyclerView. Check points are filtered down
 * to a fixed set of track point ids before display, and errors are only logged.
 */
package com.evvonor.evvonor_system.View.Activity;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvonor.evvonor_system.API.ApiAccess;
import com.evvonor.evvonor_system.API.ResponeModel.CheckPointResponseModel;
import com.evvonor.evvonor_system.API.ResponeModel.StatusResponseModel;
import com.evvonor.evvonor_system.Adapter.ListCheckPointsAdapter;
import com.evvonor.evvonor_system.Adapter.ListStatusAdapter;
import com.evvonor.evvonor_system.Custom.AppUtil;
import com.evvonor.evvonor_system.Interface.OnListener;
import com.evvonor.evvonor_system.Local.Token;
import com.evvonor.evvonor_system.R;

public class StatusActivity extends BaseActivity {
    private Toolbar toolbar;
    private RecyclerView rclItemStatus;
    private ListStatusAdapter adapter;
    private ListCheckPointsAdapter checkPointsAdapter;
    private StatusResponseModel statusResponseModel;
    private CheckPointResponseModel checkPointResponseModel;
    private Bundle extras;
    private OnListener onResponseListener = new OnListener() {
        @Override
        public void onError(boolean status, String message) {
            Log.e("-----", message);
        }

        @Override
        public void onListenCalldata(Object object) {
            // The adapter is attached only after the data arrives, so the grid stays empty until
            // the status call answers.
            statusResponseModel = (StatusResponseModel) object;
            adapter.addItem(statusResponseModel);
            rclItemStatus.setAdapter(adapter);
        }
    };
    private OnListener onResponseListeners = new OnListener() {
        @Override
        public void onError(boolean status, String message) {
            Log.e("-----", message);
        }

        @Override
        public void onListenCalldata(Object object) {
            checkPointResponseModel = (CheckPointResponseModel) object;

            // keep only the check points listed below, drop the rest
            for (int k = checkPointResponseModel.getData().size() - 1; k >= 0; k--) {
                Log.e("String ---", checkPointResponseModel.getData().get(k).getWaybill_shipment_track_point_id() + "");
                if (checkPointResponseModel.getData().get(k).getWaybill_shipment_track_point_id() != 139 &&
                        checkPointResponseModel.getData().get(k).getWaybill_shipment_track_point_id() != 140 &&
                        checkPointResponseModel.getData().get(k).getWaybill_shipment_track_point_id() != 143 &&
                        checkPointResponseModel.getData().get(k).getWaybill_shipment_track_point_id() != 144 &&
                        checkPointResponseModel.getData().get(k).getWaybill_shipment_track_point_id() != 147 &&
                        checkPointResponseModel.getData().get(k).getWaybill_shipment_track_point_id() != 154 &&
                        checkPointResponseModel.getData().get(k).getWaybill_shipment_track_point_id() != 155) {
                    // The filter edits the response list in place, so the model stored in
                    // checkPointResponseModel also holds only the kept ids.
                    checkPointResponseModel.getData().remove(k);
                }
            }
            checkPointsAdapter.addItem(checkPointResponseModel);
            rclItemStatus.setAdapter(checkPointsAdapter);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status);
        initUI();
        initEvent();
    }

    private void initUI() {
        extras = getIntent().getExtras();
        toolbar = findViewById(R.id.toolbar);
        rclItemStatus = findViewById(R.id.rclItemStatus);
        adapter = new ListStatusAdapter();
        checkPointsAdapter = new ListCheckPointsAdapter();
        // Both lists use three columns; the layout manager is set once and reused when either
        // adapter is attached.
        rclItemStatus.setLayoutManager(new GridLayoutManager(this, 3));
    }

    private void initEvent() {
        // extras comes from initUI, which must run first; getInt returns 0 when the key is absent,
        // which selects the check point branch.
        if (extras.getInt("Pickup Problem") == 1) {
            toolbar.setTitle("STATUS");
            ApiAccess.getInstance(this).getClAirDataService().getStatus(
                    onResponseListener,
                    "application/json",
                    "Bearer " + Token.getInstance(this).getSaveToken(),
                    AppUtil.getTimeZone()
            );
        } else {
            toolbar.setTitle("CHECK POINT");
            ApiAccess.getInstance(this).getClAirDataService().getCheckPoint(
                    onResponseListeners,
                    "application/json",
                    "Bearer " + Token.getInstance(this).getSaveToken(),
                    AppUtil.getTimeZone()
            );
        }

        // The title is set in each branch before setSupportActionBar, so the chosen title is what
        // the action bar shows.
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

}
