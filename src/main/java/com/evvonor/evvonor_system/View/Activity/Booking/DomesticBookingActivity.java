/*
 * Collects shipper and consignee details for a domestic shipment into one ParamCreateShipment
 * request, checks them, and hands the request as JSON to DomesticShipmentValueActivity. onCreate
 * binds the views, prefills the request and the shipper fields from the stored login's branch and
 * walk-in customer, then attaches the two maps and parses the function params. Taps launch pickers
 * under request codes 1 to 6, and onActivityResult merges what they return into the request and
 * the views. The live request is createShipment; create_shipment is a JSON snapshot of it that is
 * refreshed only at some steps. When the value screen returns 1, the form restarts through
 * create_new; when it returns 3, the screen finishes and passes that code back.
 */
package com.evvonor.evvonor_system.View.Activity.Booking;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.evvonor.evvonor_system.API.ParamsModel.ParamCreateShipment;
import com.evvonor.evvonor_system.API.ParamsModel.ParamsCreateCustomer;
import com.evvonor.evvonor_system.Custom.AppUtil;
import com.evvonor.evvonor_system.Custom.StaticData;
import com.evvonor.evvonor_system.Local.PrepareData;
import com.evvonor.evvonor_system.Model.Authentication.Function_params;
import com.evvonor.evvonor_system.Model.Authentication.LoginModel;
import com.evvonor.evvonor_system.Model.Customer.CustomerListModel;
import com.evvonor.evvonor_system.R;
import com.evvonor.evvonor_system.View.Activity.BaseActivity;
import com.evvonor.evvonor_system.View.Activity.Location.ChooseAddressActivity;
import com.evvonor.evvonor_system.View.Activity.Map.DroppingActivity;
import com.evvonor.evvonor_system.View.Activity.People.CustomerActivity;

/**
 * Single screen that owns the request for its whole life. Both maps are wired through the
 * callbacks returned by onMapReadyCallback1 and onMapReadyCallback2, not through this class's own
 * onMapReady.
 */
public class DomesticBookingActivity extends BaseActivity implements View.OnClickListener, OnMapReadyCallback, GoogleMap.OnMarkerClickListener {

    private TextView txtTitle;
    private Button btnNext;
    private RelativeLayout rlScanner;

    private TextView txtConsigneeShowAdvance;
    private TextView txtShipperShowAdvance;
    private TextView txtCustomerReferenceRemark;
    private LinearLayout lnBack;
    private LinearLayout lnDropBranch;
    private ImageView imgPickUpdateAddress;
    private ImageView imgDeliveryAddress;

    private TextView txtDropBranch;

    private EditText edtConsigneeHouse;
    private EditText edtConsigneeName;
    private EditText edtConsigneePhone;
    private EditText edtConsigneeEmail;
    private EditText edtConsigneePostalCode;
    private EditText edtConsigneeReferenceAddress;
    private EditText edtDeliveryAddress;
    private EditText edtShipperPhone;
    private EditText edtCustomerReferenceCode;
    private EditText edtShipperName;
    private EditText edtShipperReferenceCode;
    private EditText edtShipperEmail;
    private EditText edtShipperPostalCode;
    private EditText edtShipperSt;
    private EditText edtPickUpAddress;


    private LinearLayout lnChooseCustomer;
    private LinearLayout lnChooseShipperLocation;
    private LinearLayout lnChooseConsigneeLocation;

    private LinearLayout lnShipperStName;
    private LinearLayout lnShipperEmail;
    private LinearLayout lnShipperPostalCode;
    private LinearLayout lnShipperReferenceCode;
    private LinearLayout lnPickUpAddress;

    private LinearLayout lnConsigneeSt;
    private LinearLayout lnConsigneeEmail;
    private LinearLayout lnConsigneePostalCode;
    private LinearLayout lnConsigneeReference;
    private LinearLayout lnPickupAddress;
    private LinearLayout lnDeliveryAddress;
    private LinearLayout lnDeliveryLocation;

    private LinearLayout lnChooseCollectedBranch;

    private TextView txtShipperLocation;
    private TextView txtConsigneeLocation;
    private TextView txtChooseCustomer;
    private TextView txtCollectBranch;

    /**
     * Advanced-section toggles for shipper and consignee. Each tap on a show-advance label flips
     * one of them, and the new value picks the branch in onShowShipper or onShowConsignee.
     */
    private boolean shipperShow = false;
    private boolean consigneeShow = false;
    /**
     * The request being built. initEvent creates it, pickers fill area, map and branch fields, and
     * onNext copies the typed text into it just before handing it on. prepareData and create_new
     * replace it with a new object.
     */
    private ParamCreateShipment createShipment;

    /**
     * JSON snapshot of the request, taken in initEvent, create_new and after the results for codes
     * 1, 2 and 3, but not after codes 4, 5 or 6. It is what the customer picker receives and what
     * prepareData parses, so it can lag behind createShipment.
     */
    private String create_shipment;
    /**
     * Parsed from the "data" extra in onMap and replaced with an empty Function_params when
     * parsing gives null. From then on it is non-null for the click handlers and onNext.
     */
    private Function_params params;

    /**
     * Service id from the "service_id" extra. It is 0 when the extra is absent, and create_new
     * copies it into every fresh request.
     */
    private int shipmentType;

    private String service_code;

    /**
     * The first fragment and map (R.id.map) belong to the sender position and request code 4. The
     * second pair (R.id.maps) belongs to the receiver and code 5.
     */
    private SupportMapFragment mapFragment, mapFragments;
    private GoogleMap mMap, mMaps;

    /**
     * Sent as the request's customer type in onNext. It starts at 1 and changes only when a
     * customer is picked, so the walk-in prefill and create_new leave it as it was.
     */
    private int customer_type_id = 1;


    /**
     * Order matters. initUI binds the views and reads the service extras that initEvent then puts
     * into the request, and onMap sets params before any tap can reach the handlers that read it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_domesticbooking);

        initUI();
        initEvent();
        onMap();
    }

    /**
     * Both fragments must be present in activity_domesticbooking, or the casts give null and
     * getMapAsync fails. The map callbacks arrive later, after onCreate has returned.
     */
    private void onMap() {

        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragments = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.maps);
        mapFragment.getMapAsync(onMapReadyCallback1());
        mapFragments.getMapAsync(onMapReadyCallback2());

        params = PrepareData.function_params(getIntent().getStringExtra("data"));
        // A menu item without params ("null", as on the short-operation path) requires nothing.
        if (params == null) params = new Function_params();
    }

    /**
     * Neither fragment is given this callback, so map setup happens in the two factory methods
     * further down.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {

    }

    /**
     * Returning false leaves the map's default marker-click handling in place.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    /**
     * Binds every view by id and also reads the "service_id" and "service_code" extras, because
     * initEvent needs them right after.
     */
    private void initUI() {

        btnNext = findViewById(R.id.btnNext);
        rlScanner = findViewById(R.id.rlScanner);
        lnChooseCustomer = findViewById(R.id.lnChooseCustomer);
        lnChooseShipperLocation = findViewById(R.id.lnChooseShipperLocation);
        lnChooseConsigneeLocation = findViewById(R.id.lnChooseConsigneeLocation);

        txtChooseCustomer = findViewById(R.id.txtChooseCustomer);
        txtShipperLocation = findViewById(R.id.txtShipperLocation);
        txtConsigneeLocation = findViewById(R.id.txtConsigneeLocation);

        txtShipperShowAdvance = findViewById(R.id.txtShipperShowAdvance);
        txtConsigneeShowAdvance = findViewById(R.id.txtConsigneeShowAdvance);
        txtTitle = findViewById(R.id.txtTitle);
        txtCustomerReferenceRemark = findViewById(R.id.txtCustomerReferenceRemark);

        lnBack = findViewById(R.id.lnBack);
        lnConsigneeReference = findViewById(R.id.lnConsigneeReference);
        lnShipperStName = findViewById(R.id.lnShipperStName);
        lnShipperEmail = findViewById(R.id.lnShipperEmail);
        lnShipperPostalCode = findViewById(R.id.lnShipperPostalCode);
        lnShipperReferenceCode = findViewById(R.id.lnShipperReferenceCode);

        lnDeliveryAddress = findViewById(R.id.lnDeliveryAddress);
        lnDeliveryLocation = findViewById(R.id.lnDeliveryLocation);

        lnPickUpAddress = findViewById(R.id.lnPickUpAddress);

        lnConsigneeSt = findViewById(R.id.lnConsigneeSt);
        lnConsigneeEmail = findViewById(R.id.lnConsigneeEmail);
        lnConsigneePostalCode = findViewById(R.id.lnConsigneePostalCode);

        edtShipperName = findViewById(R.id.edtShipperName);
        edtShipperPhone = findViewById(R.id.edtShipperPhone);
        edtCustomerReferenceCode = findViewById(R.id.edtCustomerReferenceCode);
        edtShipperReferenceCode = findViewById(R.id.edtShipperReferenceCode);
        edtPickUpAddress = findViewById(R.id.edtPickUpAddress);
        edtShipperEmail = findViewById(R.id.edtShipperEmail);
        edtShipperPostalCode = findViewById(R.id.edtShipperPostalCode);


        edtConsigneeName = findViewById(R.id.edtConsigneeName);
        edtConsigneePhone = findViewById(R.id.edtConsigneePhone);
        edtDeliveryAddress = findViewById(R.id.edtDeliveryAddress);
        edtConsigneeHouse = findViewById(R.id.edtConsigneeHouse);
        edtConsigneeEmail = findViewById(R.id.edtConsigneeEmail);
        edtConsigneePostalCode = findViewById(R.id.edtConsigneePostalCode);
        edtConsigneeReferenceAddress = findViewById(R.id.edtConsigneeReferenceAddress);
        shipmentType = getIntent().getIntExtra("service_id", 0);

        // Stays null when the extra is absent. Concatenating it with "" in the log then prints the
        // text null.
        service_code = getIntent().getStringExtra("service_code");
        Log.e("string ----service_code", "" + service_code);

        imgPickUpdateAddress = findViewById(R.id.imgPickUpdateAddress);
        imgDeliveryAddress = findViewById(R.id.imgDeliveryAddress);
        lnDropBranch = findViewById(R.id.lnDropBranch);

        lnChooseCollectedBranch = findViewById(R.id.lnChooseCollectedBranch);

        txtDropBranch = findViewById(R.id.txtDropBranch);
        txtCollectBranch = findViewById(R.id.txtCollectBranch);
    }

    /**
     * Builds a fresh request and registers this activity as the click listener for the tappable
     * views. It then fills in the branch ids from the logged-in user and, if there is one, the
     * home branch's walk-in customer as the default shipper.
     */
    private void initEvent() {

        txtTitle.setText("Create shipment");
        createShipment = new ParamCreateShipment();
        // The snapshot is taken before any prefill below. Until a later result refreshes it, the
        // customer picker receives an empty request.
        create_shipment = new Gson().toJson(createShipment);

        btnNext.setOnClickListener(this);
        txtShipperShowAdvance.setOnClickListener(this);
        txtConsigneeShowAdvance.setOnClickListener(this);
        lnBack.setOnClickListener(this);
        rlScanner.setOnClickListener(this);
        lnChooseCustomer.setOnClickListener(this);
        lnChooseShipperLocation.setOnClickListener(this);
        lnChooseConsigneeLocation.setOnClickListener(this);
        txtShipperLocation.setOnClickListener(this);
        txtConsigneeLocation.setOnClickListener(this);
        imgPickUpdateAddress.setOnClickListener(this);
        imgDeliveryAddress.setOnClickListener(this);
        lnDropBranch.setOnClickListener(this);
        txtDropBranch.setOnClickListener(this);

        // Expects the stored login to contain payload, data, user and branch all the way down. The
        // user's branch id becomes the booking, operation and collect branch.
        LoginModel model = PrepareData.loginModel(StaticData.DataLogin);


        createShipment.setShipment_service_id(shipmentType);
        createShipment.setShipment_service_code(service_code);
        createShipment.setBranch_id(model.getPayload().getData().getUser().getBranch().getBranch_id());
        createShipment.setOperation_branch_id(model.getPayload().getData().getUser().getBranch().getBranch_id());
        createShipment.setCollect_branch_id(model.getPayload().getData().getUser().getBranch().getBranch_id());
        // A walk-in customer fills the customer label, the sender area and the sender contact. For
        // each area part that is missing, the id is set to 0 and the title to "".
        if (model.getPayload().getData().getHome_branch().getWalkedin_customer() != null) {

            createShipment.setCustomer_id(model.getPayload().getData().getHome_branch().getWalkedin_customer().getCustomer_id());
            txtChooseCustomer.setText("" + model.getPayload().getData().getHome_branch().getWalkedin_customer().getAccount_number());
            txtCustomerReferenceRemark.setText(model.getPayload().getData().getHome_branch().getWalkedin_customer().getCustomer_reference_remark());
            createShipment.setSender_country_id(model.getPayload().getData().getHome_branch().getWalkedin_customer().getCountry() != null ? model.getPayload().getData().getHome_branch().getWalkedin_customer().getCountry().getCountry_id() : 0);
            createShipment.setSender_province_id(model.getPayload().getData().getHome_branch().getWalkedin_customer().getProvince() != null ? model.getPayload().getData().getHome_branch().getWalkedin_customer().getProvince().getProvince_id() : 0);
            createShipment.setSender_district_id(model.getPayload().getData().getHome_branch().getWalkedin_customer().getDistrict() != null ? model.getPayload().getData().getHome_branch().getWalkedin_customer().getDistrict().getDistrict_id() : 0);
            createShipment.setSender_commune_id(model.getPayload().getData().getHome_branch().getWalkedin_customer().getCommune() != null ? model.getPayload().getData().getHome_branch().getWalkedin_customer().getCommune().getCommune_id() : 0);
            createShipment.setSender_country(model.getPayload().getData().getHome_branch().getWalkedin_customer().getCountry() != null ? model.getPayload().getData().getHome_branch().getWalkedin_customer().getCountry().getCountry_title() : "");
            createShipment.setSender_province(model.getPayload().getData().getHome_branch().getWalkedin_customer().getProvince() != null ? model.getPayload().getData().getHome_branch().getWalkedin_customer().getProvince().getProvince_title() : "");
            createShipment.setSender_district(model.getPayload().getData().getHome_branch().getWalkedin_customer().getDistrict() != null ? model.getPayload().getData().getHome_branch().getWalkedin_customer().getDistrict().getDistrict_title() : "");
            createShipment.setSender_commune(model.getPayload().getData().getHome_branch().getWalkedin_customer().getCommune() != null ? model.getPayload().getData().getHome_branch().getWalkedin_customer().getCommune().getCommune_title() : "");

            edtShipperName.setText(model.getPayload().getData().getHome_branch().getWalkedin_customer().getContact_name());
            edtShipperPhone.setText(model.getPayload().getData().getHome_branch().getWalkedin_customer().getContact_phone());
            edtShipperEmail.setText(model.getPayload().getData().getHome_branch().getWalkedin_customer().getContact_email());
            edtShipperPostalCode.setText(model.getPayload().getData().getHome_branch().getWalkedin_customer().getPostal_code());
            String country_name = model.getPayload().getData().getHome_branch().getWalkedin_customer().getCountry() != null ? model.getPayload().getData().getHome_branch().getWalkedin_customer().getCountry().getCountry_title() : "";
            // Every part after the country carries a leading ", ", so only the parts that exist
            // appear. For example, country A, province B, no district and commune C gives "A, B,
            // C". With no country, the label would begin with ", B".
            String province = model.getPayload().getData().getHome_branch().getWalkedin_customer().getProvince() != null ? ", " + model.getPayload().getData().getHome_branch().getWalkedin_customer().getProvince().getProvince_title() : "";
            String district = model.getPayload().getData().getHome_branch().getWalkedin_customer().getDistrict() != null ? ", " + model.getPayload().getData().getHome_branch().getWalkedin_customer().getDistrict().getDistrict_title() : "";
            String commune = model.getPayload().getData().getHome_branch().getWalkedin_customer().getCommune() != null ? ", " + model.getPayload().getData().getHome_branch().getWalkedin_customer().getCommune().getCommune_title() : "";
            edtPickUpAddress.setText(model.getPayload().getData().getHome_branch().getWalkedin_customer().getAddress());
            txtShipperLocation.setText(country_name + province + district + commune);

            createShipment.setSender_name(model.getPayload().getData().getHome_branch().getWalkedin_customer().getContact_name());
            createShipment.setSender_phone(model.getPayload().getData().getHome_branch().getWalkedin_customer().getContact_phone());

            createShipment.setFreight_offer_code(model.getPayload().getData().getHome_branch().getWalkedin_customer().getFreight_manager_code());
        }

        // This runs even without a walk-in customer. The label shows the home branch code and the
        // drop branch defaults to the home branch, while the collect branch id set above comes
        // from the user's branch.
        txtCollectBranch.setText(model.getPayload().getData().getHome_branch().getBranch_code());
        createShipment.setDrop_branch_id(model.getPayload().getData().getHome_branch().getBranch_id());

    }

    /**
     * Request codes used: 0 value screen, 1 customer, 2 sender area, 3 receiver area, 4 sender map
     * point, 5 receiver map point, 6 drop branch. onActivityResult dispatches on these numbers.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnNext:
                onNext();
                break;
            case R.id.lnChooseCustomer:
                // The address pickers serialize createShipment at tap time, but this passes the
                // stored snapshot, which may be older than the live request.
                startActivityForResult(new Intent(this, CustomerActivity.class)
                        .putExtra("select", true).putExtra("data", create_shipment), 1);
                break;
            case R.id.lnChooseShipperLocation:
                // Type 1 marks the sender side. params decides whether the picker must insist on a
                // district. The result comes back as code 2.
                startActivityForResult(new Intent(this, ChooseAddressActivity.class)
                        .putExtra("data", new Gson().toJson(createShipment))
                        .putExtra("type", 1)
                        .putExtra("required_district", params.getRequired_sender_district()), 2);
                break;
            case R.id.lnChooseConsigneeLocation:
                // Type 2 marks the receiver side, with the receiver-district requirement from
                // params. The result comes back as code 3.
                startActivityForResult(new Intent(this, ChooseAddressActivity.class)
                        .putExtra("data", new Gson().toJson(createShipment))
                        .putExtra("type", 2)
                        .putExtra("required_district", params.getRequired_receiver_district()), 3);
                break;
            case R.id.rlScanner:
                startActivity(new Intent(this, ScannerUserActivity.class));
                break;
            case R.id.lnBack:
                onBackPressed();
                break;
            case R.id.txtShipperShowAdvance:
                shipperShow = !shipperShow;
                onShowShipper(shipperShow);
                break;
            case R.id.txtConsigneeShowAdvance:
                consigneeShow = !consigneeShow;
                onShowConsignee(consigneeShow);
                break;
            // Launches exactly what lnChooseShipperLocation launches, so tapping the label or its
            // row behaves the same.
            case R.id.txtShipperLocation:
                startActivityForResult(new Intent(this, ChooseAddressActivity.class)
                        .putExtra("data", new Gson().toJson(createShipment))
                        .putExtra("type", 1)
                        .putExtra("required_district", params.getRequired_sender_district()), 2);
                break;
            // Launches exactly what lnChooseConsigneeLocation launches.
            case R.id.txtConsigneeLocation:
                startActivityForResult(new Intent(this, ChooseAddressActivity.class)
                        .putExtra("data", new Gson().toJson(createShipment))
                        .putExtra("type", 2)
                        .putExtra("required_district", params.getRequired_receiver_district()), 3);
                break;
            case R.id.imgPickUpdateAddress:

                // Joins the area label and the postal code with no separator. "A, B" and "12000"
                // give "A, B12000". Any address typed before is replaced.
                edtPickUpAddress.setText(txtShipperLocation.getText().toString() + edtShipperPostalCode.getText().toString());
                break;
            case R.id.imgDeliveryAddress:

                // Fills the delivery address the same way from the consignee area label and postal
                // code.
                edtDeliveryAddress.setText(txtConsigneeLocation.getText().toString() + edtConsigneePostalCode.getText().toString());
                break;
            case R.id.txtDropBranch:
            case R.id.lnDropBranch:

                // Filters the branch list by the receiver area. Any part not yet chosen is passed
                // as whatever the request holds, 0 in a fresh request. The result comes back as
                // code 6.
                startActivityForResult(new Intent(this, ChooseBranchActivity.class)
                        .putExtra("country_id", createShipment.getReceiver_country_id())
                        .putExtra("province_id", createShipment.getReceiver_province_id())
                        .putExtra("district_id", createShipment.getReceiver_district_id()), 6);
                break;
        }
    }

    /**
     * Checks the fields in a fixed order and stops at the first empty one, so each tap shows at
     * most one alert. The test is isEmpty, so text made only of spaces passes. Once everything is
     * filled, it copies all typed text into the request and opens the value screen.
     */
    private void onNext() {

        // This label is filled only by the walk-in prefill or by a customer pick, so without
        // either the user cannot proceed.
        if (txtChooseCustomer.getText().toString().isEmpty()) {

            AppUtil.showAlertErrorMessage(this, "" + getResources().getString(R.string.customer), getResources().getString(R.string.please_enter_customer));
            return;
        }

        if (edtShipperName.getText().toString().isEmpty()) {

            AppUtil.showAlertErrorMessage(this, "" + getResources().getString(R.string.shipper), getResources().getString(R.string.please_enter_shipper_name));
            return;
        }

        if (edtShipperPhone.getText().toString().isEmpty()) {

            AppUtil.showAlertErrorMessage(this, "" + getResources().getString(R.string.shipper), getResources().getString(R.string.please_enter_shipper_phone));
            return;
        }

        // The area label is set by the prefill, a customer pick or the sender area picker. The
        // pickup address itself is checked separately below.
        if (txtShipperLocation.getText().toString().isEmpty()) {

            AppUtil.showAlertErrorMessage(this, "" + getResources().getString(R.string.shipper), getResources().getString(R.string.please_enter_shipper_address));
            return;
        }

        if (edtPickUpAddress.getText().toString().isEmpty()) {

            AppUtil.showAlertErrorMessage(this, "" + getResources().getString(R.string.shipper), getResources().getString(R.string.please_pick_location));
            return;
        }

        if (edtConsigneeName.getText().toString().isEmpty()) {

            AppUtil.showAlertErrorMessage(this, "" + getResources().getString(R.string.consignee), getResources().getString(R.string.please_enter_consignee_name));
            return;
        }

        if (edtConsigneePhone.getText().toString().isEmpty()) {

            AppUtil.showAlertErrorMessage(this, "" + getResources().getString(R.string.consignee), getResources().getString(R.string.please_enter_consignee_phone));
            return;
        }

        if (txtConsigneeLocation.getText().toString().isEmpty()) {

            AppUtil.showAlertErrorMessage(this, "" + getResources().getString(R.string.consignee), getResources().getString(R.string.choose_consignee_location));
            return;
        }

        if (edtDeliveryAddress.getText().toString().isEmpty()) {

            AppUtil.showAlertErrorMessage(this, "" + getResources().getString(R.string.consignee), getResources().getString(R.string.please_enter_delivery_address));
            return;
        }

        // The drop branch is required only when params says so with status 1. The receiver area
        // result clears txtDropBranch, so changing the consignee area forces a new branch pick
        // before Next.
        if (params != null && params.getRequired_drop_branch_status() == 1) {

            if (txtDropBranch.getText().toString().isEmpty()) {

                // This message is a literal string, unlike the others, which come from string
                // resources.
                AppUtil.showAlertErrorMessage(this, "" + getResources().getString(R.string.consignee), "Please drop branch");
                return;
            }
        }

        // Writes the customer type remembered from the last pick, or 1 if none was picked.
        createShipment.setCustomer_type_id(customer_type_id);
        createShipment.setCustomer_reference_code(edtCustomerReferenceCode.getText().toString());
        createShipment.setCustomer_reference_code(edtCustomerReferenceCode.getText().toString());

        // The typed text always wins. Sender name, phone and reference code set earlier by the
        // prefill or a customer pick are overwritten with what the fields hold now.
        createShipment.setSender_name(edtShipperName.getText().toString());
        createShipment.setSender_phone(edtShipperPhone.getText().toString());
        createShipment.setSender_address(edtPickUpAddress.getText().toString());
        createShipment.setSender_email(edtShipperEmail.getText().toString());
        createShipment.setSender_postal_code(edtShipperPostalCode.getText().toString());
        createShipment.setSender_reference_code(edtShipperReferenceCode.getText().toString());

        createShipment.setReceiver_name(edtConsigneeName.getText().toString());
        createShipment.setReceiver_phone(edtConsigneePhone.getText().toString());
        createShipment.setReceiver_address(edtDeliveryAddress.getText().toString());
        createShipment.setReceiver_email(edtConsigneeEmail.getText().toString());
        createShipment.setReceiver_postal_code(edtConsigneePostalCode.getText().toString());
        createShipment.setReceiver_reference_code(edtConsigneeReferenceAddress.getText().toString());
        // Logs the full request JSON, contact details included, at error level.
        Log.e("data---", "" + new Gson().toJson(createShipment));

        // Sends a fresh serialization instead of the possibly stale snapshot. The value screen's
        // answer comes back under request code 0.
        startActivityForResult(new Intent(this, DomesticShipmentValueActivity.class)
                .putExtra("data", new Gson().toJson(createShipment)), 0);
    }

    /**
     * Shows or hides the shipper's optional rows and switches the label between hide and show. The
     * toggle state itself lives in shipperShow.
     */
    private void onShowShipper(boolean status) {

        if (status) {

            txtShipperShowAdvance.setText(getResources().getString(R.string.hide_advance));

            lnShipperEmail.setVisibility(View.VISIBLE);
            lnShipperPostalCode.setVisibility(View.VISIBLE);
            lnShipperPostalCode.setVisibility(View.VISIBLE);
            lnShipperReferenceCode.setVisibility(View.VISIBLE);
            lnPickUpAddress.setVisibility(View.VISIBLE);

        } else {

            txtShipperShowAdvance.setText(getResources().getString(R.string.show_advance));

            lnShipperEmail.setVisibility(View.GONE);
            lnShipperPostalCode.setVisibility(View.GONE);
            lnShipperReferenceCode.setVisibility(View.GONE);

            lnPickUpAddress.setVisibility(View.GONE);
        }
    }

    /**
     * Same pattern for the consignee's optional rows, the delivery location row included.
     */
    private void onShowConsignee(boolean status) {

        if (status) {

            txtConsigneeShowAdvance.setText(getResources().getString(R.string.hide_advance));
            lnConsigneeEmail.setVisibility(View.VISIBLE);
            lnConsigneePostalCode.setVisibility(View.VISIBLE);
            lnConsigneeReference.setVisibility(View.VISIBLE);

            lnDeliveryLocation.setVisibility(View.VISIBLE);

        } else {

            txtConsigneeShowAdvance.setText(getResources().getString(R.string.show_advance));

            lnConsigneeEmail.setVisibility(View.GONE);
            lnConsigneePostalCode.setVisibility(View.GONE);
            lnConsigneeReference.setVisibility(View.GONE);
            lnDeliveryLocation.setVisibility(View.GONE);
        }
    }


    private void onCreateCustomer() {


    }

    /**
     * Replaces the live request with one parsed from the snapshot. Any change made since the
     * snapshot was taken is therefore lost, so the only caller refreshes the snapshot just before.
     * It then copies the sender name, phone and customer reference code back into their fields.
     */
    private void prepareData() {

        createShipment = PrepareData.create_shipment(create_shipment);
        edtShipperName.setText(createShipment.getSender_name());
        edtShipperPhone.setText(createShipment.getSender_phone());
        // The customer reference code is stored only by onNext. A customer pick before the first
        // Next therefore replaces whatever was typed here with the stored value, which may be
        // empty.
        edtCustomerReferenceCode.setText(createShipment.getCustomer_reference_code());
    }


    /**
     * Keeps the sender map. Any tap on it opens DroppingActivity with position 1. The tapped point
     * itself is not used: the coordinates come back from that screen as code 4.
     */
    public OnMapReadyCallback onMapReadyCallback1() {
        return new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {


                mMap = googleMap;

                mMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                    @Override
                    public void onMapClick(LatLng latLng) {

                        startActivityForResult(new Intent(DomesticBookingActivity.this, DroppingActivity.class)
                                .putExtra("position", 1), 4);

                    }
                });
            }
        };
    }

    /**
     * Keeps the receiver map. A tap opens DroppingActivity with position 2, and the chosen
     * coordinates come back as code 5.
     */
    public OnMapReadyCallback onMapReadyCallback2() {
        return new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {

                mMaps = googleMap;

                mMaps.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                    @Override
                    public void onMapClick(LatLng latLng) {

                        startActivityForResult(new Intent(DomesticBookingActivity.this, DroppingActivity.class)
                                .putExtra("position", 2), 5);
                    }
                });
            }
        };
    }


    /**
     * Starts a fresh shipment that keeps the service code, the branches, the drop branch, the
     * customer, both sender and receiver areas and both map coordinates. The contacts and payment
     * are not carried over. The views keep their text, and onNext copies it in again.
     */
    private void create_new() {

        // Holds the old request so its fields can be copied once the field points at the new one.
        ParamCreateShipment pickup = createShipment;
        createShipment = new ParamCreateShipment();
        // This snapshot is taken before the copies below, so create_shipment holds an empty
        // request until a later result refreshes it. The freight offer code is also among the
        // values not copied, and customer_type_id keeps its last value.
        create_shipment = new Gson().toJson(createShipment);

        createShipment.setShipment_service_id(shipmentType);
        createShipment.setShipment_service_code(service_code);

        createShipment.setBranch_id(pickup.getBranch_id());
        createShipment.setOperation_branch_id(pickup.getOperation_branch_id());
        createShipment.setCollect_branch_id(pickup.getCollect_branch_id());
        createShipment.setCustomer_id(pickup.getCustomer_id());
        createShipment.setSender_country_id(pickup.getSender_country_id());
        createShipment.setSender_province_id(pickup.getSender_province_id());
        createShipment.setSender_district_id(pickup.getSender_district_id());
        createShipment.setSender_commune_id(pickup.getSender_commune_id());

        createShipment.setSender_country(pickup.getSender_country());
        createShipment.setSender_province(pickup.getSender_province());
        createShipment.setSender_district(pickup.getSender_district());
        createShipment.setSender_commune(pickup.getSender_commune());


        createShipment.setReceiver_country_id(pickup.getReceiver_country_id());
        createShipment.setReceiver_province_id(pickup.getReceiver_province_id());
        createShipment.setReceiver_district_id(pickup.getReceiver_district_id());
        createShipment.setReceiver_commune_id(pickup.getReceiver_commune_id());

        createShipment.setReceiver_country(pickup.getReceiver_country());
        createShipment.setReceiver_province(pickup.getReceiver_province());
        createShipment.setReceiver_district(pickup.getReceiver_district());
        createShipment.setReceiver_commune(pickup.getReceiver_commune());

        createShipment.setSender_map_latitude(pickup.getSender_map_latitude());
        createShipment.setSender_map_longitude(pickup.getSender_map_longitude());
        createShipment.setReceiver_map_latitude(pickup.getReceiver_map_latitude());
        createShipment.setReceiver_map_longitude(pickup.getReceiver_map_longitude());
        createShipment.setDrop_branch_id(pickup.getDrop_branch_id());
    }

    /**
     * The value-screen result is handled on its own. Picker results then go through one else-if
     * chain, each step guarded by RESULT_OK, so a cancelled picker leaves the form unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && resultCode == RESULT_OK) {

            // The "data" extra selects the next step: 1 restarts the form, 2 keeps everything as
            // it is, and 3 closes this screen. A missing extra reads as 0 and matches none of
            // them.
            if (data.getIntExtra("data", 0) == 1) {

                create_new();
            } else if (data.getIntExtra("data", 0) == 2) {

            } else if (data.getIntExtra("data", 0) == 3) {

                // Passes the same code 3 back to whoever opened this screen, so it can close its
                // own step too.
                Intent intentExtra = new Intent();
                intentExtra.putExtra("data", data.getIntExtra("data", 0));
                setResult(RESULT_OK, intentExtra);
                finish();
            }
        }

        if (requestCode == 1 && resultCode == RESULT_OK) {

            // Parses the chosen customer from the JSON extra. If parsing gives null, the else
            // branch clears the sender area but leaves the labels as they were.
            CustomerListModel.DataUser user = PrepareData.customer_detail(data.getStringExtra("data"));

            if (user != null) {

                createShipment.setCustomer_id(user.getCustomer_id());
                // Concatenating with "" turns the account number into text. A null remark on the
                // next line appears as the word null.
                txtChooseCustomer.setText("" + user.getAccount_number());
                txtCustomerReferenceRemark.setText("" + user.getCustomer_reference_remark());
                createShipment.setSender_name(user.getContact_name());
                createShipment.setSender_phone(user.getContact_phone());
                createShipment.setSender_reference_code(user.getCustomer_reference_remark());
                // Expects the picked customer to have a customer type. The value is kept for
                // onNext.
                customer_type_id = user.getCustomer_type().getCustomer_type_id();

                // Each area part is overwritten only when the customer has it. With no district,
                // the earlier district id and title stay in the request, while the label below
                // leaves the district out, so the label and the stored ids can differ.
                if (user.getCountry() != null) {

                    createShipment.setSender_country_id(user.getCountry().getCountry_id());
                    createShipment.setSender_country(user.getCountry().getCountry_title());
                }

                if (user.getProvince() != null) {

                    createShipment.setSender_province_id(user.getProvince().getProvince_id());
                    createShipment.setSender_province(user.getProvince().getProvince_title());
                }

                if (user.getDistrict() != null) {

                    createShipment.setSender_district_id(user.getDistrict().getDistrict_id());
                    createShipment.setSender_district(user.getDistrict().getDistrict_title());
                }

                if (user.getCommune() != null) {

                    createShipment.setSender_commune_id(user.getCommune().getCommune_id());
                    createShipment.setSender_commune(user.getCommune().getCommune_title());
                }

                // The payment method's title fills both the payment title and the remark. Without
                // a payment method, every payment field is reset to 0 or "".
                if (user.getCompany_payment_method() != null) {

                    createShipment.setCompany_payment_method_id(user.getCompany_payment_method().getCompany_payment_method_id());
                    createShipment.setPayment_title(user.getCompany_payment_method().getPayment_method_title());
                    createShipment.setPayment_method_remark(user.getCompany_payment_method().getPayment_method_title());
                    createShipment.setPayment_method_code(user.getCompany_payment_method().getPayment_method_code());
                } else {

                    createShipment.setCompany_payment_method_id(0);
                    createShipment.setCompany_payment_method_title("");
                    createShipment.setPayment_title("");
                    createShipment.setPayment_method_remark("");
                    createShipment.setPayment_method_code("");
                }

                createShipment.setFreight_offer_code(user.getFreight_manager_code());

                // Builds the label the same way as initEvent: for example country A, province B
                // and commune C give "A, B, C".
                String country_name = user.getCountry() != null ? user.getCountry().getCountry_title() : "";
                String province = user.getProvince() != null ? ", " + user.getProvince().getProvince_title() : "";
                String district = user.getDistrict() != null ? ", " + user.getDistrict().getDistrict_title() : "";
                String commune = user.getCommune() != null ? ", " + user.getCommune().getCommune_title() : "";

                txtShipperLocation.setText(country_name + province + district + commune);

            } else {

                createShipment.setSender_country_id(0);
                createShipment.setSender_country("");
                createShipment.setSender_province_id(0);
                createShipment.setSender_province("");
                createShipment.setSender_district_id(0);
                createShipment.setSender_district("");
                createShipment.setSender_commune_id(0);
                createShipment.setSender_commune("");
            }

            // The snapshot must be refreshed before prepareData, which parses it back. prepareData
            // then pushes the customer's contact name and phone into the shipper fields, replacing
            // anything typed there.
            create_shipment = new Gson().toJson(createShipment);
            prepareData();

        } else if (requestCode == 2 && resultCode == RESULT_OK) {

            // The sender area picker returns a ParamsCreateCustomer JSON. Ids and titles are
            // copied as they are, 0 or null included.
            ParamsCreateCustomer create = PrepareData.createCustomer(data.getStringExtra("data"));
            if (create != null) {

                createShipment.setSender_country_id(create.getCountry_id());
                createShipment.setSender_province_id(create.getProvince_id());
                createShipment.setSender_district_id(create.getDistrict_id());
                createShipment.setSender_commune_id(create.getCommune_id());

                createShipment.setSender_country(create.getCountry_title());
                createShipment.setSender_province(create.getProvince_tile());
                createShipment.setSender_district(create.getDistrict_title());
                createShipment.setSender_commune(create.getCommune_title());

                // Always joins four parts with ", ". An empty district title gives "A, B, , D",
                // and a null one appears as the text null.
                txtShipperLocation.setText(create.getCountry_title() + ", "
                        + create.getProvince_tile() + ", "
                        + create.getDistrict_title() + ", "
                        + create.getCommune_title());

            }

            // Only the snapshot is refreshed here. The live request is kept and the typed fields
            // are left alone.
            create_shipment = new Gson().toJson(createShipment);

        } else if (requestCode == 3 && resultCode == RESULT_OK) {

            // Mirrors the sender case for the receiver side, filling the receiver ids, titles and
            // consignee label.
            ParamsCreateCustomer create = PrepareData.createCustomer(data.getStringExtra("data"));
            if (create != null) {

                createShipment.setReceiver_country_id(create.getCountry_id());
                createShipment.setReceiver_province_id(create.getProvince_id());
                createShipment.setReceiver_district_id(create.getDistrict_id());
                createShipment.setReceiver_commune_id(create.getCommune_id());

                createShipment.setReceiver_country(create.getCountry_title());
                createShipment.setReceiver_province(create.getProvince_tile());
                createShipment.setReceiver_district(create.getDistrict_title());
                createShipment.setReceiver_commune(create.getCommune_title());

                txtConsigneeLocation.setText(create.getCountry_title() + ", "
                        + create.getProvince_tile() + ", "
                        + create.getDistrict_title() + ", "
                        + create.getCommune_title());
            }

            // The drop branch can only be chosen once a province is known
            if (create == null || create.getProvince_id() == 0) {
                lnDropBranch.setVisibility(View.GONE);
            } else {
                lnDropBranch.setVisibility(View.VISIBLE);
            }

            // The label is cleared on every receiver area result, but drop_branch_id keeps its
            // earlier value until a new branch is picked as code 6.
            txtDropBranch.setText("");


            create_shipment = new Gson().toJson(createShipment);
        } else if (requestCode == 4 && resultCode == RESULT_OK) {

            // Code 4 is started only by a tap on the sender map, so mMap is already set. Clearing
            // it leaves a single marker.
            mMap.clear();
            // A missing extra reads as 0, which puts the point at latitude 0, longitude 0.
            createShipment.setSender_map_latitude(data.getDoubleExtra("latitude", 0));
            createShipment.setSender_map_longitude(data.getDoubleExtra("longitude", 0));

            Log.e("string -----1", data.getDoubleExtra("latitude", 0) + " , " + data.getDoubleExtra("longitude", 0));

            // Centres the chosen point at zoom 15 before adding its marker.
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom
                    (new LatLng(createShipment.getSender_map_latitude(), createShipment.getSender_map_longitude()), 15);

            mMap.animateCamera(cameraUpdate);
            mMap.addMarker(new MarkerOptions().position
                    (new LatLng(createShipment.getSender_map_latitude(), createShipment.getSender_map_longitude())));

        } else if (requestCode == 5 && resultCode == RESULT_OK) {

            // Same steps for the receiver map, which also had to be ready for code 5 to be
            // started.
            mMaps.clear();
            createShipment.setReceiver_map_latitude(data.getDoubleExtra("latitude", 0));
            createShipment.setReceiver_map_longitude(data.getDoubleExtra("longitude", 0));

            Log.e("string -----", data.getDoubleExtra("latitude", 0) + " , " + data.getDoubleExtra("longitude", 0));

            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom
                    (new LatLng(createShipment.getReceiver_map_latitude(), createShipment.getReceiver_map_longitude()), 15);

            mMaps.animateCamera(cameraUpdate);
            mMaps.addMarker(new MarkerOptions().position
                    (new LatLng(createShipment.getReceiver_map_latitude(), createShipment.getReceiver_map_longitude())));

        } else if (requestCode == 6 && resultCode == RESULT_OK) {

            // Shows the chosen branch code and stores its id. A missing "branch_id" stores 0.
            txtDropBranch.setText(data.getStringExtra("branch_code"));
            createShipment.setDrop_branch_id(data.getIntExtra("branch_id", 0));
        }
    }

    private void getLocation() {

    }

}
