/*
 * Provides the home screen: a list built from the stored login data, and a lookup that turns a
 * typed or scanned tracking number into a shipment detail screen. onCreateView runs initUI and
 * then initEvent, which marks function groups visible and hands the login model to the list
 * adapter. The search button, or a successful scan result, calls getShipmentListing, which shows
 * the shared dialog and sends the listing request. The reply comes back through
 * onResponseListeners, which dismisses that dialog and either opens the first matching shipment or
 * shows an alert.
 */
package com.evvonor.evvonor_system.View.Fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvonor.evvonor_system.API.ApiAccess;
import com.evvonor.evvonor_system.API.ParamsModel.ParamsListShipment;
import com.evvonor.evvonor_system.Adapter.ListHomeFragmentAdapter;
import com.evvonor.evvonor_system.Custom.AppUtil;
import com.evvonor.evvonor_system.Custom.StaticData;
import com.evvonor.evvonor_system.Interface.OnResponse;
import com.evvonor.evvonor_system.Local.PrepareData;
import com.evvonor.evvonor_system.Model.Authentication.LoginModel;
import com.evvonor.evvonor_system.Model.Authentication.MobileFunctionModel;
import com.evvonor.evvonor_system.Model.ShipmentListModel;
import com.evvonor.evvonor_system.R;
import com.evvonor.evvonor_system.View.Activity.Shipment.ScanTrackingActivity;
import com.evvonor.evvonor_system.View.Activity.Shipment.ShipmentDetailActivity;

import java.util.ArrayList;

public class HomeFragment extends Fragment implements View.OnClickListener {

    private View view;
    private RecyclerView rclHomeFragment;
    private EditText edtTracking;
    private ImageView imgScan, imgSearch;

    private Dialog dialog;
    private ArrayList<ArrayList<String>> arrayLists = new ArrayList<>();
    private ArrayList<String> strings = new ArrayList<>();

    /**
     * Created with the fragment and filled once in initEvent with the whole login model.
     */
    private ListHomeFragmentAdapter listHomeFragmentAdapter = new ListHomeFragmentAdapter();

    private ShipmentListModel shipmentListModel;

    public HomeFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_home, container, false);
        // initUI must run first, because initEvent sets the adapter on rclHomeFragment, which
        // initUI looks up.
        initUI();
        initEvent();
        return view;
    }

    private void initUI() {
        rclHomeFragment = (RecyclerView) view.findViewById(R.id.rclHomeFragment);
        edtTracking = (EditText) view.findViewById(R.id.edtTracking);
        imgScan = (ImageView) view.findViewById(R.id.imgScan);
        imgSearch = (ImageView) view.findViewById(R.id.imgSearch);

        imgScan.setOnClickListener(this);
        imgSearch.setOnClickListener(this);

        rclHomeFragment.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    private void initEvent() {

        LoginModel loginModel = PrepareData.loginModel(StaticData.DataLogin);

        // A group is marked visible (setVisible(1)) as soon as one of its entries has
        // main_function_status 1, and the break skips the rest of that group. For example,
        // statuses [0, 1, 0] set the flag at the second entry. A group with no status 1 is left
        // untouched.
        for (int i = 0; i < loginModel.getPayload().getData().getMobile_function().size(); i++) {
            for (int ii = 0; ii < ((MobileFunctionModel) loginModel.getPayload().getData().getMobile_function().get(i)).getData().size(); ii++) {
                if (((MobileFunctionModel.Data) ((MobileFunctionModel) loginModel.getPayload().getData().getMobile_function().get(i)).getData().get(ii)).getMain_function_status() == 1) {
                    ((MobileFunctionModel) loginModel.getPayload().getData().getMobile_function().get(i)).setVisible(1);
                    break;
                }
            }
        }

        // The flags must be set before this call, since the adapter receives the model as it
        // stands at this point.
        listHomeFragmentAdapter.addItem(loginModel);
        rclHomeFragment.setAdapter(listHomeFragmentAdapter);

        // This one dialog is shown before each listing request and dismissed in
        // onResponseListeners.
        dialog = AppUtil.showAlert(getContext());
    }

    private void getShipmentListing() {

        ParamsListShipment paramsListShipment = new ParamsListShipment();
        // Empty input sends no request and shows an error alert instead.
        if (!edtTracking.getText().toString().isEmpty()) {

            // This local list hides the field of the same name. It holds the tracking number
            // followed by an empty string, and the same list is sent as both the shipment and the
            // local tracking numbers.
            ArrayList<String> strings = new ArrayList<>();
            strings.add(edtTracking.getText().toString());
            strings.add("");

            paramsListShipment.setShipment_tracking_numbers(strings);
            paramsListShipment.setLocal_tracking_numbers(strings);

            dialog.show();

            // The reply arrives in onResponseListeners.
            ApiAccess.getInstance(getContext()).getClAirDataService().getListingShipment(onResponseListeners, paramsListShipment, 1);
        } else {
            AppUtil.showAlertErrorMessage(getContext(), "" + getResources().getString(R.string.tracking_number), "" + getResources().getString(R.string.please_enter_tracking_number));
        }
    }

    private void prepareData(String response) {
        shipmentListModel = PrepareData.shipmentListModel(response);
        // Only the first row is used: with three results, the detail screen opens for the shipment
        // at index 0.
        if (shipmentListModel.getPayload().getData().getData().size() > 0) {
            startActivity(new Intent(getContext(), ShipmentDetailActivity.class)
                    .putExtra("shipment_id", ((ShipmentListModel.Data) shipmentListModel.getPayload().getData().getData().get(0)).getShipment_id()));
        } else {
            // With no match, focus returns to the input so the number can be corrected.
            edtTracking.requestFocus();
            AppUtil.showAlert(getContext(), "" + getResources().getString(R.string.shipment), "" + getResources().getString(R.string.tracking_do_not_have_system));
        }
    }

    private OnResponse onResponseListeners = new OnResponse() {
        @Override
        public void onResponded(boolean isSuccess, String message) {
            // Dismissed before the branch, so the dialog closes on both success and failure.
            dialog.dismiss();
            if (isSuccess) {
                prepareData(message);
            } else {
                AppUtil.showAlert(getContext(), "", "" + message);
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgScan:
                AppUtil.hideKeyboard(getActivity());
                // Request code 2 is matched in onActivityResult. The extra "check" = 1 goes to the
                // scan screen.
                startActivityForResult(new Intent(getContext(), ScanTrackingActivity.class).putExtra("check", 1), 2);
                break;
            case R.id.imgSearch:
                getShipmentListing();
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 2 is handled, so a cancelled scan leaves the field as it
        // was. The scanned value goes through the same empty check and request as a typed search.
        if (requestCode == 2 && Activity.RESULT_OK == resultCode) {
            edtTracking.setText(data.getStringExtra("data"));
            getShipmentListing();
        }
    }
}
