/*
 * Edits the filter for a shipment list and hands it back to the caller. The current filter arrives
 * as JSON in the "data" intent extra and is shown in the form. Each criterion is then picked
 * through a child screen, an options picker or a shipment-type request, or cleared with its delete
 * icon. Search returns the updated filter as JSON with RESULT_OK. Two objects hold the state:
 * paramsListShipment is the filter that is returned, and createShipment carries the chosen address
 * parts into the address and customer pickers. Request codes 1 to 8 link each
 * startActivityForResult call to its branch in onActivityResult.
 */
package com.evvonor.evvonor_system.View.Activity.Listing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.evvonor.evvonor_system.API.ApiAccess;
import com.evvonor.evvonor_system.API.ParamsModel.ParamCreateShipment;
import com.evvonor.evvonor_system.API.ParamsModel.ParamsCreateCustomer;
import com.evvonor.evvonor_system.API.ParamsModel.ParamsGetCurrency;
import com.evvonor.evvonor_system.API.ParamsModel.ParamsListShipment;
import com.evvonor.evvonor_system.Custom.AppUtil;
import com.evvonor.evvonor_system.Interface.OnResponse;
import com.evvonor.evvonor_system.Local.PrepareData;
import com.evvonor.evvonor_system.Model.Customer.CustomerListModel;
import com.evvonor.evvonor_system.Model.ShipmentService.ShipmentServiceModel;
import com.evvonor.evvonor_system.R;
import com.evvonor.evvonor_system.View.Activity.BaseActivity;
import com.evvonor.evvonor_system.View.Activity.Booking.ShippingMethodActivity;
import com.evvonor.evvonor_system.View.Activity.Location.ChooseAddressActivity;
import com.evvonor.evvonor_system.View.Activity.People.ChooseUserActivity;
import com.evvonor.evvonor_system.View.Activity.People.CustomerActivity;
import com.evvonor.evvonor_system.View.Activity.Shipment.ScanTrackingActivity;
import com.evvonor.evvonor_system.View.Activity.Shipment.ShipmentCheckPointActivity;

import java.util.ArrayList;

public class ShipmentFilterActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Tappable rows, one per criterion, that open the matching picker; txtItem is a container
     * whose tap only dismisses the keyboard.
     */
    private LinearLayout lnBack,lnCustomer, lnOrigin, lnDestination, lnShipmentType, lnShipmentMethod, lnShipmentCheckPoint, lnOperateType, lnOperateBy, lnFromDate, lnToDate
    ,txtItem;
    private TextView txtTitle,txtCustomer,txtOrigin, txtDestination, txtShipmentType, txtShipmentMethod, txtShipmentCheckPoint, txtOperateType, txtOperateBy, txtFromDate, txtToDate;
    private ImageView imgScan,imgScanWarehouse,imgFunction;
    private EditText edtSearch,edtCustomerReferenceCode,edtTracking,edtWarehouseLabel;
    private Button btnSearch;
    /**
     * One delete icon per criterion; the picker results and choose_shipment_type set an icon
     * visible, and clearing that criterion or a reset sets it gone.
     */
    private ImageView imgDeleteOrigin,imgDeleteDestination,imgDeleteShipmentType,imgDeleteShipmentMethod,imgDeleteShipmentCheckPoint,imgDeleteOperateType,imgDeleteOperateBy,imgDeleteFromDate,imgDeleteToDate;
    private ImageView imgSearch;
    private ParamCreateShipment create_shipment;
    /**
     * The filter being edited: it is parsed from the launching intent, changed by every pick and
     * clear, and serialised into the result on Search.
     */
    private ParamsListShipment paramsListShipment;
    /**
     * Holds the sender and receiver country, province, district and commune chosen here, so the
     * address and customer screens receive the current selection as JSON; initEvent replaces it
     * with a fresh instance.
     */
    private ParamCreateShipment createShipment = new ParamCreateShipment();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initUI must run first because initEvent and onPrepare dereference the view fields it
        // assigns.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shipment_filter);
        initUI();
        initEvent();
        onPrepare();
    }

    /**
     * Binds every view field from activity_shipment_filter; any ID missing from that layout leaves
     * its field null and fails later in initEvent.
     */
    private void initUI() {
        lnBack = findViewById(R.id.lnBack);
        imgScan = findViewById(R.id.imgScan);
        imgScanWarehouse = findViewById(R.id.imgScanWarehouse);
        edtWarehouseLabel = findViewById(R.id.edtWarehouseLabel);
        imgFunction = findViewById(R.id.imgFunction);
        edtSearch = findViewById(R.id.edtSearch);
        edtCustomerReferenceCode = findViewById(R.id.edtCustomerReferenceCode);
        txtItem = findViewById(R.id.txtItem);
        txtTitle = findViewById(R.id.txtTitle);
        edtTracking = findViewById(R.id.edtTracking);
        lnCustomer = findViewById(R.id.lnCustomer);
        txtCustomer = findViewById(R.id.txtCustomer);
        btnSearch = findViewById(R.id.btnSearch);


        lnOrigin = findViewById(R.id.lnOrigin);
        lnDestination = findViewById(R.id.lnDestination);
        lnShipmentType =findViewById(R.id.lnShipmentType);
        lnShipmentMethod = findViewById(R.id.lnShipmentMethod);
        lnShipmentCheckPoint = findViewById(R.id.lnShipmentCheckPoint);
        lnOperateType = findViewById(R.id.lnOperateType);
        lnOperateBy = findViewById(R.id.lnOperateBy);
        lnFromDate = findViewById(R.id.lnFromDate);
        lnToDate = findViewById(R.id.lnToDate);


        imgDeleteOrigin = findViewById(R.id.imgDeleteOrigin);
        imgDeleteDestination = findViewById(R.id.imgDeleteDestination);
        imgDeleteShipmentType = findViewById(R.id.imgDeleteShipmentType);
        imgDeleteShipmentMethod = findViewById(R.id.imgDeleteShipmentMethod);
        imgDeleteShipmentCheckPoint = findViewById(R.id.imgDeleteShipmentCheckPoint);
        imgDeleteOperateType = findViewById(R.id.imgDeleteOperateType);
        imgDeleteOperateBy = findViewById(R.id.imgDeleteOperateBy);
        imgDeleteFromDate = findViewById(R.id.imgDeleteFromDate);
        imgDeleteToDate = findViewById(R.id.imgDeleteToDate);

        txtOrigin = findViewById(R.id.txtOrigin);
        txtDestination = findViewById(R.id.txtDestination);
        txtShipmentType = findViewById(R.id.txtShipmentType);
        txtShipmentMethod = findViewById(R.id.txtShipmentMethod);
        txtShipmentCheckPoint = findViewById(R.id.txtShipmentCheckPoint);
        txtOperateType = findViewById(R.id.txtOperateType);
        txtOperateBy = findViewById(R.id.txtOperateBy);
        txtFromDate = findViewById(R.id.txtFromDate);
        txtToDate = findViewById(R.id.txtToDate);
    }

    /**
     * Routes every row, delete icon, scan icon, the reset icon and the Search button to the single
     * onClick handler below.
     */
    private void initEvent() {
        createShipment = new ParamCreateShipment();
        txtTitle.setText(getResources().getString(R.string.filter));
        lnBack.setOnClickListener(this);
        lnCustomer.setOnClickListener(this);
        imgScan.setOnClickListener(this);
        imgScanWarehouse.setOnClickListener(this);
        imgFunction.setOnClickListener(this);

        lnOrigin.setOnClickListener(this);
        lnDestination.setOnClickListener(this);
        lnShipmentType.setOnClickListener(this);
        lnShipmentMethod.setOnClickListener(this);
        lnShipmentCheckPoint.setOnClickListener(this);
        lnOperateType.setOnClickListener(this);
        lnOperateBy.setOnClickListener(this);
        lnFromDate.setOnClickListener(this);
        lnToDate.setOnClickListener(this);
        imgDeleteOrigin.setOnClickListener(this);
        imgDeleteDestination.setOnClickListener(this);
        imgDeleteShipmentType.setOnClickListener(this);
        imgDeleteShipmentMethod.setOnClickListener(this);
        imgDeleteShipmentCheckPoint.setOnClickListener(this);
        imgDeleteOperateType.setOnClickListener(this);
        imgDeleteOperateBy.setOnClickListener(this);
        imgDeleteFromDate.setOnClickListener(this);
        imgDeleteToDate.setOnClickListener(this);
        btnSearch.setOnClickListener(this);
        txtItem.setOnClickListener(this);
        // Let the multi-line tracking field scroll inside its scrolling parent
        edtTracking.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Stops the scrolling parent from taking over the gesture while the field is
                // touched, and hands control back on ACTION_UP; masking with ACTION_MASK drops the
                // pointer-index bits so multi-touch events compare correctly.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                // Returning false lets the EditText still handle the event itself, so cursor
                // placement and text scrolling keep working.
                return false;
            }
        });
        // The function icon is shown on this screen and acts as the reset button (see onReset).
        imgFunction.setVisibility(View.VISIBLE);
    }

    /**
     * Parses the "data" extra and copies its stored display texts into the form. It only sets
     * texts; it never changes delete-icon visibility, operate type or the date fields.
     */
    private void onPrepare() {
        paramsListShipment = PrepareData.ParamsListShipment(getIntent().getStringExtra("data"));
        txtOrigin.setText(paramsListShipment.getOriginAddress());
        txtDestination.setText(paramsListShipment.getDestinationAddress());
        txtShipmentType.setText(paramsListShipment.getShipment_type());
        txtShipmentMethod.setText(paramsListShipment.getShipping_method());
        txtShipmentCheckPoint.setText(paramsListShipment.getShipment_checkpoint());
        edtTracking.setText(paramsListShipment.getTracking());
        edtSearch.setText(paramsListShipment.getSearch_data());
        txtCustomer.setText(paramsListShipment.getCustomer());
        txtOperateBy.setText(paramsListShipment.getShipment_create_by());
        edtWarehouseLabel.setText(paramsListShipment.getWarehouse_label());
        edtCustomerReferenceCode.setText(paramsListShipment.getCustomer_reference_code());
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the tapped view's ID; IDs not listed here, such as the from and to date
        // rows, do nothing.
        switch (view.getId()){
            case R.id.btnSearch:
                // Free-text fields are only read into the filter at Search time, so typing alone
                // never changes paramsListShipment.
                paramsListShipment.setSearch_data(edtSearch.getText().toString());
                paramsListShipment.setWarehouse_label(edtWarehouseLabel.getText().toString());
                paramsListShipment.setCustomer_reference_code(edtCustomerReferenceCode.getText().toString());
                paramsListShipment.setTracking(edtTracking.getText().toString());


                // Splits the tracking box on LF or CRLF and keeps the non-empty lines. For example
                // "A1\n\nB2\r\n" splits into "A1", "" and "B2", because split drops the trailing
                // empty string, and the list becomes [A1, B2].
                String[] lines = edtTracking.getText().toString().split("\\r?\\n");
                ArrayList<String> stringArrayList = new ArrayList<>();
                for (String string : lines) {
                    if (!string.isEmpty()) {
                        stringArrayList.add(string);
                        Log.e("string ----",""+string);
                    }
                }
                // An empty string is appended only when at least one tracking number was entered,
                // so [A1, B2] is sent as [A1, B2, ""], while an empty box sends an empty list.
                if(stringArrayList.size()>0)stringArrayList.add("");
                // The same list object is set for both shipment and local tracking numbers, so a
                // later change to one shows up in the other.
                paramsListShipment.setShipment_tracking_numbers(stringArrayList);
                paramsListShipment.setLocal_tracking_numbers(stringArrayList);
                Log.e("string -----",""+new Gson().toJson(paramsListShipment));
                Intent intent = new Intent();
                // The whole filter is returned as JSON under "data" with RESULT_OK, and the screen
                // then closes; leaving by back returns no result.
                intent.putExtra("data",new Gson().toJson(paramsListShipment));
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case R.id.lnCustomer:
                AppUtil.hideKeyboard(this);
                // Opens the customer list in select mode with the current address state; the
                // chosen customer comes back under request code 4.
                startActivityForResult(new Intent(this, CustomerActivity.class).putExtra("select", true)
                        .putExtra("data", new Gson().toJson(createShipment)),4);
                break;
            case R.id.lnBack:
                AppUtil.hideKeyboard(this);
                onBackPressed();
                break;
            // Tapping this container only dismisses the keyboard.
            case R.id.txtItem:
                AppUtil.hideKeyboard(this);
                break;
            case R.id.imgFunction:
                // Rebuilds the filter and hides the delete icons; see onReset for what the fields
                // end up showing.
                onReset();
                break;
            case R.id.imgScan:
                AppUtil.hideKeyboard(this);
                // Both scan icons open the same scanner with check 1; the request code alone
                // decides the target, with 7 filling the search box and 8 filling the warehouse
                // label.
                startActivityForResult(new Intent(this, ScanTrackingActivity.class).putExtra("check",1),7);
                break;
            case R.id.imgScanWarehouse:
                AppUtil.hideKeyboard(this);
                startActivityForResult(new Intent(this, ScanTrackingActivity.class).putExtra("check",1),8);
                break;
            case R.id.lnOrigin:
                AppUtil.hideKeyboard(this);
                // Type 1 with request code 1 chooses the origin address and type 2 with request
                // code 2 chooses the destination; both pass the current createShipment so the
                // picker sees the existing selection.
                startActivityForResult(new Intent(this, ChooseAddressActivity.class)
                        .putExtra("data", new Gson().toJson(createShipment))
                        .putExtra("type", 1)
                        .putExtra("require", true), 1);
                break;
            case R.id.lnDestination:
                AppUtil.hideKeyboard(this);
                startActivityForResult(new Intent(this, ChooseAddressActivity.class)
                        .putExtra("data", new Gson().toJson(createShipment))
                        .putExtra("type", 2)
                        .putExtra("require", true), 2);
                break;
            case R.id.lnShipmentType:
                // Shipment types are fetched from the server with an empty ParamsGetCurrency; the
                // reply goes to onResponseType, which opens the picker.
                ParamsGetCurrency currency = new ParamsGetCurrency();
                ApiAccess.getInstance(this).getClAirDataService().shipment_type(onResponseType, currency, 1);
                break;
            case R.id.lnShipmentMethod:
                AppUtil.hideKeyboard(this);
                // Request codes 3, 5 and 6 return the shipping method, checkpoint and operator as
                // plain extras, read in onActivityResult.
                startActivityForResult(new Intent(this, ShippingMethodActivity.class), 3);
                break;
            case R.id.lnShipmentCheckPoint:
                AppUtil.hideKeyboard(this);
                startActivityForResult(new Intent(this, ShipmentCheckPointActivity.class), 5);
                break;
            case R.id.lnOperateBy:
                AppUtil.hideKeyboard(this);
                startActivityForResult(new Intent(this, ChooseUserActivity.class ),6);
                break;
            case R.id.lnOperateType:
                AppUtil.hideKeyboard(this);
                // The operate-type list is built locally, so no request is needed.
                operate_type();
                break;
            case R.id.imgDeleteOrigin:
                // Each clear branch acts only when its text is non-empty, so tapping the icon of
                // an empty criterion changes nothing.
                if(!txtOrigin.getText().toString().isEmpty()){
                    txtOrigin.setText("");
                    imgDeleteOrigin.setVisibility(View.GONE);
                    // Resets the sender parts in createShipment as well as in the filter, so the
                    // next origin pick does not start from the old selection and the filter no
                    // longer limits by origin; 0 and "" are the cleared values used here.
                    createShipment.setSender_country_id(0);
                    createShipment.setSender_province_id(0);
                    createShipment.setSender_district_id(0);
                    createShipment.setSender_commune_id(0);
                    createShipment.setSender_country("");
                    createShipment.setSender_province("");
                    createShipment.setSender_district("");
                    createShipment.setSender_commune("");
                    paramsListShipment.setSender_country_id(0);
                    paramsListShipment.setSender_province_id(0);
                    paramsListShipment.setSender_district_id(0);
                    paramsListShipment.setSender_commune_id(0);
                    // The stored display text is cleared too, so a later onPrepare from this
                    // filter shows no origin.
                    paramsListShipment.setOriginAddress("");
                }
                break;
            case R.id.imgDeleteDestination:
                if(!txtDestination.getText().toString().isEmpty()){
                    txtDestination.setText("");
                    imgDeleteDestination.setVisibility(View.GONE);
                    // Mirrors the origin clear for the receiver side in both createShipment and
                    // the filter.
                    createShipment.setReceiver_country_id(0);
                    createShipment.setReceiver_province_id(0);
                    createShipment.setReceiver_district_id(0);
                    createShipment.setReceiver_commune_id(0);


                    createShipment.setReceiver_country("");
                    createShipment.setReceiver_province("");
                    createShipment.setReceiver_district("");
                    createShipment.setReceiver_commune("");
                    paramsListShipment.setReceiver_country_id(0);
                    paramsListShipment.setReceiver_province_id(0);
                    paramsListShipment.setReceiver_district_id(0);
                    paramsListShipment.setReceiver_commune_id(0);
                    paramsListShipment.setDestinationAddress("");
                }
                break;
            case R.id.imgDeleteShipmentType:
                if(!txtShipmentType.getText().toString().isEmpty()){
                    txtShipmentType.setText("");
                    imgDeleteShipmentType.setVisibility(View.GONE);
                    // Shipment type is held as a title plus an ID; both are reset here.
                    paramsListShipment.setShipment_type("");
                    paramsListShipment.setShipment_type_id(0);
                }
                break;
            case R.id.imgDeleteShipmentMethod:
                if(!txtShipmentMethod.getText().toString().isEmpty()){
                    txtShipmentMethod.setText("");
                    imgDeleteShipmentMethod.setVisibility(View.GONE);
                    // Only the shipping method ID is reset to 0, the same value the result handler
                    // uses when no ID comes back.
                    paramsListShipment.setShipping_method_id(0);

                }
                break;
            case R.id.imgDeleteShipmentCheckPoint:
                if(!txtShipmentCheckPoint.getText().toString().isEmpty()){
                    txtShipmentCheckPoint.setText("");
                    imgDeleteShipmentCheckPoint.setVisibility(View.GONE);
                    // The checkpoint filter is a list of IDs; an empty list replaces the single-ID
                    // list set in onActivityResult.
                    ArrayList<Integer>integerArrayList = new ArrayList<>();
                    paramsListShipment.setShipment_checkpoint_ids(integerArrayList);

                }
                break;
            case R.id.imgDeleteOperateType:
                if(!txtOperateType.getText().toString().isEmpty()){
                    // Operate type is held only in its text view and never copied into the filter,
                    // so clearing it touches the view alone.
                    txtOperateType.setText("");
                    imgDeleteOperateType.setVisibility(View.GONE);
                }
                break;
            case R.id.imgDeleteOperateBy:
                if(!txtOperateBy.getText().toString().isEmpty()){
                    txtOperateBy.setText("");
                    imgDeleteOperateBy.setVisibility(View.GONE);
                    // The operator filter keeps a display name and a numeric ID; both are reset.
                    paramsListShipment.setShipment_create_by("");
                    paramsListShipment.setShipment_created_by(0);
                }
                break;
            case R.id.imgDeleteFromDate:
                if(!txtFromDate.getText().toString().isEmpty()){
                    // The date rows have no picker in this class, so these two clears only affect
                    // the text views.
                    txtFromDate.setText("");
                    imgDeleteFromDate.setVisibility(View.GONE);
                }
                break;
            case R.id.imgDeleteToDate:
                if(!txtToDate.getText().toString().isEmpty()){
                    txtToDate.setText("");
                    imgDeleteToDate.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Replaces the filter and hides every delete icon, then calls onPrepare. Because onPrepare
     * parses the launching intent's "data" extra again, the filter and the texts it sets return to
     * the state the screen was opened with. createShipment, operate type and the dates are not
     * touched.
     */
    private void onReset() {
        paramsListShipment = new ParamsListShipment();
        imgDeleteOrigin.setVisibility(View.GONE);
        imgDeleteDestination.setVisibility(View.GONE);
        imgDeleteShipmentType.setVisibility(View.GONE);
        imgDeleteShipmentMethod.setVisibility(View.GONE);
        imgDeleteShipmentCheckPoint.setVisibility(View.GONE);
        imgDeleteOperateType.setVisibility(View.GONE);
        imgDeleteOperateBy.setVisibility(View.GONE);
        imgDeleteFromDate.setVisibility(View.GONE);
        imgDeleteToDate.setVisibility(View.GONE);

        onPrepare();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every branch below requires RESULT_OK, so a cancelled child screen leaves the filter
        // unchanged; each branch reads its extras from data.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // Origin address result. IDs and titles go into createShipment, but only the IDs go
            // into the filter; the filter's text form is the display string built below.
            ParamsCreateCustomer paramsCreateCustomer = PrepareData.createCustomer(data.getStringExtra("data"));
            if (paramsCreateCustomer != null) {
                createShipment.setSender_country_id(paramsCreateCustomer.getCountry_id());
                createShipment.setSender_province_id(paramsCreateCustomer.getProvince_id());
                createShipment.setSender_district_id(paramsCreateCustomer.getDistrict_id());
                createShipment.setSender_commune_id(paramsCreateCustomer.getCommune_id());
                createShipment.setSender_country(paramsCreateCustomer.getCountry_title());
                createShipment.setSender_province(paramsCreateCustomer.getProvince_tile());
                createShipment.setSender_district(paramsCreateCustomer.getDistrict_title());
                createShipment.setSender_commune(paramsCreateCustomer.getCommune_title());

                paramsListShipment.setSender_country_id(paramsCreateCustomer.getCountry_id());
                paramsListShipment.setSender_province_id(paramsCreateCustomer.getProvince_id());
                paramsListShipment.setSender_district_id(paramsCreateCustomer.getDistrict_id());
                paramsListShipment.setSender_commune_id(paramsCreateCustomer.getCommune_id());
                imgDeleteOrigin.setVisibility(View.VISIBLE);
                // Builds the display text as "country, province, district, commune"; for parts A,
                // B, C and D it reads "A, B, C, D".
                txtOrigin.setText(paramsCreateCustomer.getCountry_title() + ", " + paramsCreateCustomer.getProvince_tile() + ", " +
                        paramsCreateCustomer.getDistrict_title() + ", " + paramsCreateCustomer.getCommune_title());
                // Stores that display text in the filter so onPrepare can show it again when this
                // filter is reopened.
                paramsListShipment.setOriginAddress(txtOrigin.getText().toString());
            }

        }else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            // Destination address result, handled the same way as the origin but for the receiver
            // fields.
            ParamsCreateCustomer paramsCreateCustomer = PrepareData.createCustomer(data.getStringExtra("data"));
            if (paramsCreateCustomer != null) {
                createShipment.setReceiver_country_id(paramsCreateCustomer.getCountry_id());
                createShipment.setReceiver_province_id(paramsCreateCustomer.getProvince_id());
                createShipment.setReceiver_district_id(paramsCreateCustomer.getDistrict_id());
                createShipment.setReceiver_commune_id(paramsCreateCustomer.getCommune_id());
                createShipment.setReceiver_country(paramsCreateCustomer.getCountry_title());
                createShipment.setReceiver_province(paramsCreateCustomer.getProvince_tile());
                createShipment.setReceiver_district(paramsCreateCustomer.getDistrict_title());
                createShipment.setReceiver_commune(paramsCreateCustomer.getCommune_title());

                paramsListShipment.setReceiver_country_id(paramsCreateCustomer.getCountry_id());
                paramsListShipment.setReceiver_province_id(paramsCreateCustomer.getProvince_id());
                paramsListShipment.setReceiver_district_id(paramsCreateCustomer.getDistrict_id());
                paramsListShipment.setReceiver_commune_id(paramsCreateCustomer.getCommune_id());
                imgDeleteDestination.setVisibility(View.VISIBLE);
                txtDestination.setText(paramsCreateCustomer.getCountry_title() + ", " + paramsCreateCustomer.getProvince_tile() + ", " +
                        paramsCreateCustomer.getDistrict_title() + ", " + paramsCreateCustomer.getCommune_title());
                paramsListShipment.setDestinationAddress(txtDestination.getText().toString());
            }

        }
        else if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            // A missing shipping_id extra gives 0, the same value used when the method is cleared.
            txtShipmentMethod.setText(data.getStringExtra("shipping_title"));
            paramsListShipment.setShipping_method(data.getStringExtra("shipping_title"));
            paramsListShipment.setShipping_method_id(data.getIntExtra("shipping_id",0));
            imgDeleteShipmentMethod.setVisibility(View.VISIBLE);

        }else if (requestCode == 4 && resultCode == Activity.RESULT_OK) {
            // The selected customer is parsed from JSON; a null result leaves the current customer
            // filter as it is.
            CustomerListModel.DataUser dataUser = PrepareData.customer_detail(data.getStringExtra("data"));
            if(dataUser!=null){
                txtCustomer.setText(dataUser.getContact_name());
                paramsListShipment.setCustomer(dataUser.getContact_name());
                paramsListShipment.setCustomer_id(dataUser.getCustomer_id());
            }
        }else if (requestCode == 5 && resultCode == Activity.RESULT_OK) {
            // The checkpoint title is shown and stored, and its ID is wrapped in a single-element
            // list; a missing ID becomes [0].
            txtShipmentCheckPoint.setText(data.getStringExtra("shipment_check_point_title"));
            imgDeleteShipmentCheckPoint.setVisibility(View.VISIBLE);
            paramsListShipment.setShipment_checkpoint(data.getStringExtra("shipment_check_point_title"));
            ArrayList<Integer>integerArrayList = new ArrayList<>();
            integerArrayList.add(data.getIntExtra("shipment_check_point_id",0));
            paramsListShipment.setShipment_checkpoint_ids(integerArrayList);
        }else if (requestCode == 6 && resultCode == Activity.RESULT_OK) {
            // The chosen operator's name is stored for display and its ID is the actual filter
            // value, defaulting to 0.
            txtOperateBy.setText(data.getStringExtra("courier_name"));
            paramsListShipment.setShipment_create_by(data.getStringExtra("courier_name"));
            paramsListShipment.setShipment_created_by(data.getIntExtra("courier_id",0));
            imgDeleteOperateBy.setVisibility(View.VISIBLE);
        }
        else if (requestCode == 7 && resultCode == Activity.RESULT_OK) {
            // Scanned text replaces the search box content; it reaches the filter only when Search
            // is pressed.
            edtSearch.setText(data.getStringExtra("data"));
        }
        else if (requestCode == 8 && resultCode == Activity.RESULT_OK) {
            edtWarehouseLabel.setText(data.getStringExtra("data"));
        }
    }
    /**
     * Callback for the shipment-type request. On success the message is parsed as a
     * ShipmentServiceModel and the picker opens; on failure the message is shown in an alert.
     */
    private OnResponse onResponseType = new OnResponse() {
        @Override
        public void onResponded(boolean success, String message) {
            if (success) {
                ShipmentServiceModel customerTypeModel = PrepareData.serviceModel(message);
                choose_shipment_type(customerTypeModel);
            } else {
                AppUtil.showAlert(ShipmentFilterActivity.this, "", message + "");
            }
        }
    };
    /**
     * Collects the shipment type titles in the same order as the model's list, so the picker index
     * options1 selects both the title and the matching shipment_type_id.
     */
    private void choose_shipment_type(ShipmentServiceModel customerTypeModel) {
        ArrayList<String> strings = new ArrayList<>();
        for (int i = 0; i < customerTypeModel.getPayload().getData().getData().size(); i++) {
            strings.add(customerTypeModel.getPayload().getData().getData().get(i).getShipment_type_title());
        }

        // The selection writes the title to the view and the filter, sets the type ID, and shows
        // the delete icon.
        OptionsPickerView pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                txtShipmentType.setText(strings.get(options1));
                paramsListShipment.setShipment_type(strings.get(options1));
                paramsListShipment.setShipment_type_id(customerTypeModel.getPayload().getData().getData().get(options1).getShipment_type_id());
                imgDeleteShipmentType.setVisibility(View.VISIBLE);
            }
        }).setTitleText("customer type")
                .setTitleColor(getResources().getColor(R.color.colorPrimary))
                .setSubCalSize(15)
                .setTitleSize(15)
                .setContentTextSize(15)
                .setOutSideCancelable(false)
                .build();
        pickerView.setPicker(strings);
        pickerView.show();
    }
    /**
     * Offers a fixed list of operate types. The selected index picks a label that is only shown in
     * txtOperateType; nothing is written to the filter.
     */
    private void operate_type() {
        ArrayList<String> strings = new ArrayList<>();
        strings.add("Created");
        strings.add("Picked up");
        strings.add("Arrived warehouse");
        strings.add("Arrived warehouse");
        strings.add("POD & return to shipper");
        strings.add("Proof of delivery");
        strings.add("Return to shipper");
        strings.add("Update status");
        strings.add("Update check point");

        OptionsPickerView pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes the local list built just above, so it always refers to one of
                // these labels.
                txtOperateType.setText(strings.get(options1));
                imgDeleteOperateType.setVisibility(View.VISIBLE);
            }
        }).setTitleText("Operated Type")
                .setTitleColor(getResources().getColor(R.color.colorPrimary))
                .setSubCalSize(15)
                .setTitleSize(15)
                .setContentTextSize(15)
                .setOutSideCancelable(false)
                .build();
        pickerView.setPicker(strings);
        pickerView.show();
    }
}
