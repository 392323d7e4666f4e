/*
 * Shows the details of one waybill shipment and lets the user open a print screen for it. onCreate
 * reads the "item" index and the shipment order id from the launching intent, then binds the views
 * and sets up the toolbar before sending a detail request with the saved token. The response
 * arrives in onResponseListeners. On success it is parsed into a ResponeseJobDetailModel, and
 * getDetail fills every text view and the two-column grid of operation buttons, then replaces the
 * progress view with the content layout; on failure an alert shows the response text. initUI also
 * publishes a one-element track-number list through the static DataUse field, which other screens
 * can read.
 */
package com.evvonor.evvonor_system.View.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.evvonor.evvonor_system.API.ApiAccess;
import com.evvonor.evvonor_system.API.ApiModel.ParameterDetailModel;
import com.evvonor.evvonor_system.API.ApiModel.RequestFieldsModel;
import com.evvonor.evvonor_system.API.ApiModel.Waybill_tracknumbersModel;
import com.evvonor.evvonor_system.API.DataUse.DataUse;
import com.evvonor.evvonor_system.API.ResponeModel.ResponeseJobDetailModel;
import com.evvonor.evvonor_system.Adapter.ListButtonCheckPoint;
import com.evvonor.evvonor_system.Custom.AppUtil;
import com.evvonor.evvonor_system.Interface.OnResponse;
import com.evvonor.evvonor_system.Local.PrepareData;
import com.evvonor.evvonor_system.Local.Token;
import com.evvonor.evvonor_system.R;

import java.util.ArrayList;

public class DetailItemActivity extends BaseActivity implements View.OnClickListener {

    private TextView txt_actual,txtRoute,txtCustomerName,txtComodity,
            txtDeclareValue,txtPackageType,txtDimension,
            txtVolumeAndWeight,txtTransferTypes,txtChargeableWeight
            ,txtTransferType,txtCreateDate,txtCreateBy,txtOperationBranch,
            txt_COD,txt_product,
            txtCanLogin,txtPayment,txt_paymentType,
            txt_senderAddress,txt_senderName,txt_senderPhone,txt_senderEmail,txt_senderPickup,txt_senderZipeCode,
            txt_receiverAddress , txt_receiverName , txt_receiverPhone , txt_receiverEmail ,txt_receiverDelivery ,txt_receiverZipeCode,
            txt_waybillID , txtPrice , txtRemarkProblem ;

    private Intent intent;
    private Toolbar toolbar;
    private EditText edtAddNewRemark ;
    private ImageView printer ;
    private View dlProgressBar;
    private LinearLayout lnLayout ;
    private Bundle extras ;
    /**
     * Index from the "item" extra, kept only so it can be handed unchanged to PrinterActivity.
     */
    private int getIndex ;
    /**
     * Adapter for the operation-button grid; created in initUI, filled in getDetail once the
     * response arrives.
     */
    private ListButtonCheckPoint listButtonCheckPoint ;

    private RecyclerView rclButtonCheck ;
    /**
     * Last successfully parsed detail response, set at the start of getDetail.
     */
    private ResponeseJobDetailModel model ;

    private Waybill_tracknumbersModel waybill_tracknumbersModel ;
    /**
     * List that initUI fills with a single new model and assigns to
     * DataUse.waybill_tracknumbersModels, so the shared static field points at this activity's
     * list.
     */
    private ArrayList<Waybill_tracknumbersModel> waybill_tracknumbersModels = new ArrayList<>();


    /**
     * initUI must run before getAPI, because the response callback writes into the views, the
     * adapter and the RecyclerView that initUI looks up and creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_item);

        extras = getIntent().getExtras();
        // Bundle.getInt returns 0 when the "item" key is absent, so a missing index reaches
        // PrinterActivity as 0.
        getIndex  = extras.getInt("item");



        initUI();
        initEvent();
        getAPI();
    }

    /**
     * Builds a ParameterDetailModel holding the shipment order id and the list of extra fields to
     * return, then sends it asynchronously; the result comes back through onResponseListeners, not
     * as a return value.
     */
    private void getAPI() {

        // getIntExtra falls back to 0 when the extra is missing, and that 0 is sent to the server
        // as the order id.
        int waybillShipmentOrderId = getIntent().getIntExtra("waybill_shipment_order_id" , 0);

        ParameterDetailModel parameterDetailModel = new ParameterDetailModel();
        ArrayList<RequestFieldsModel> requestFieldsModels = new ArrayList<>();

        parameterDetailModel.setWaybill_shipment_order_id(waybillShipmentOrderId);

        // Asks the server to include job_operation_button in the detail payload; getDetail reads
        // that field to build the button grid.
        requestFieldsModels.add(new RequestFieldsModel("job_operation_button"));
        parameterDetailModel.setRequest_fields_detail(requestFieldsModels);

        // The JSON is built here only for the log line below; the service call receives the model
        // object itself.
        String jsonData = new Gson().toJson(parameterDetailModel);

        Log.e("String ---", "" + jsonData);
        // The saved token is prefixed with "Bearer " and passed with the parameters;
        // onResponseListeners receives the success flag and the raw response string.
        ApiAccess.getInstance(this)
                .getClAirDataService()
                .waybillDetail(onResponseListeners,
                        "Bearer " + Token.getInstance(this).getSaveToken(),
                        parameterDetailModel);

    }


    /**
     * Fills the screen from one parsed response: loads the operation buttons into the adapter,
     * keeps the model, resolves the optional nested objects to display strings, then sets each
     * view. Any nested object that is null leaves its string empty, so the view shows nothing
     * instead of failing on it.
     */
    private void getDetail(ResponeseJobDetailModel model) {
        listButtonCheckPoint.addItem(model.getPayload().getWaybill().getJob_operation_button().data());
        // The adapter is attached only after its items are added, so the grid first appears
        // already filled.
        rclButtonCheck.setAdapter(listButtonCheckPoint);

        this.model = model ;
        // Every derived string starts as "" and is replaced only when its nested object exists;
        // each one is used in at least one setText below.
        String senderCountry = "" , senderProvince = "" , senderDistrict = "" , receiverCountry ="" , receiverProvice = "" , receiverDistrict = ""
                        ,commodity_name = "" , transferService = "" , paymentMethod = "" , createBy = "";

            if(model.getPayload().getWaybill().getData().getSender_country() != null){
                senderCountry = model.getPayload().getWaybill().getData().getSender_country().getCountry_name() ;
            }

                if(model.getPayload().getWaybill().getData().getReceiver_country() != null){
                    receiverCountry = model.getPayload().getWaybill().getData().getReceiver_country().getCountry_name() ;
                }

                    if(model.getPayload().getWaybill().getData().getCommodity() != null){
                        commodity_name = model.getPayload().getWaybill().getData().getCommodity().getCommodity_name();
                    }

                        if(model.getPayload().getWaybill().getData().getTransfer_service_type() != null){
                            transferService = model.getPayload().getWaybill().getData().getTransfer_service_type().getTransfer_service_type_name();
                        }

                            if(model.getPayload().getWaybill().getData().getPayment_method() != null){
                                paymentMethod = model.getPayload().getWaybill().getData().getPayment_method().getPayment_method_name();
                            }

                            if(model.getPayload().getWaybill().getData().getCreated_by() != null){
                                createBy = model.getPayload().getWaybill().getData().getCreated_by().getUser_fullname() ;
                            }

        // The content layout becomes visible and the progress view is hidden only here, which runs
        // only on a successful response.
        lnLayout.setVisibility(View.VISIBLE);
        dlProgressBar.setVisibility(View.GONE);

        txt_waybillID.setText(model.getPayload().getWaybill().getData().getWaybill_tracking_number());
        txtCustomerName.setText(model.getPayload().getWaybill().getData().getCustomer_fullname());
        txtRoute.setText(senderCountry + " - " + receiverCountry);
        // Shows the actual weight followed by " KG", e.g. 2.5 gives "2.5 KG".
        txtChargeableWeight.setText(model.getPayload().getWaybill().getData().getActual_weight() + " KG");
        txtComodity.setText(commodity_name);
        txt_paymentType.setText(paymentMethod);
        txtTransferType.setText(transferService);
        txtCreateBy.setText(createBy);
        // Amount and currency code joined by one space, e.g. 100 and USD give "100 USD".
        txtDeclareValue.setText(model.getPayload().getWaybill().getData().getDeclare_value() + " " + model.getPayload().getWaybill().getData().getDeclare_value_currency_code());
        // Order is height x width x length, e.g. 10, 20 and 30 give "10 x 20 x 30".
        txtDimension.setText((model.getPayload().getWaybill().getData().getPackage_height() + " x " + model.getPayload().getWaybill().getData().getPackage_width() + " x " + model.getPayload().getWaybill().getData().getPackage_length()));
        // Volume and weight share one line, e.g. volume 6000 and weight 2.5 give "6000cm3 |2.5
        // KG".
        txtVolumeAndWeight.setText(model.getPayload().getWaybill().getData().getPackage_volume() + "cm3 |" + model.getPayload().getWaybill().getData().getActual_weight()+ " KG");
        txtTransferTypes.setText(transferService);

        txt_actual.setText(model.getPayload().getWaybill().getData().getActual_weight() + " KG");
        txt_COD.setText(model.getPayload().getWaybill().getData().getCod_value() + " " + model.getPayload().getWaybill().getData().getCod_value_currency_code());
        txt_product.setText(commodity_name);

        //Sender
        if(model.getPayload().getWaybill().getData().getSender_province() != null){
            // The " , " separator is attached to the part itself, so a null province drops both
            // the name and its separator.
            senderProvince = model.getPayload().getWaybill().getData().getSender_province().getProvince_name() + " , ";
        }

        if(model.getPayload().getWaybill().getData().getSender_district() != null){
            senderDistrict = model.getPayload().getWaybill().getData().getSender_district().getDistrict_name() + " , ";
        }

        // Joined as district, province, country, e.g. "A , B , C"; with no district it becomes "B
        // , C", and with neither it is just the country or "".
        txt_senderAddress.setText(senderDistrict + senderProvince + senderCountry);

        txt_senderName.setText(model.getPayload().getWaybill().getData().getSender_name());
        txt_senderPhone.setText(model.getPayload().getWaybill().getData().getSender_phone());
        txt_senderEmail.setText(model.getPayload().getWaybill().getData().getSender_email());
        txt_senderPickup.setText(model.getPayload().getWaybill().getData().getSender_pickup_address());
        txt_senderZipeCode.setText(model.getPayload().getWaybill().getData().getSender_postal_code());

        //Receiver
        if(model.getPayload().getWaybill().getData().getReceiver_province() != null){
            receiverProvice = model.getPayload().getWaybill().getData().getReceiver_province().getProvince_name()+ " , ";
        }

        if(model.getPayload().getWaybill().getData().getReceiver_district() != null){
            receiverDistrict = model.getPayload().getWaybill().getData().getReceiver_district().getDistrict_name()+ " , ";
        }

        // Built the same way as the sender address, from the receiver's district, province and
        // country.
        txt_receiverAddress.setText(receiverDistrict + receiverProvice + receiverCountry);

        txt_receiverName.setText(model.getPayload().getWaybill().getData().getReceiver_name());
        txt_receiverPhone.setText(model.getPayload().getWaybill().getData().getReceiver_phone());
        txt_receiverEmail.setText(model.getPayload().getWaybill().getData().getReceiver_email());
        txt_receiverDelivery.setText(model.getPayload().getWaybill().getData().getReceiver_delivery_address());
        txt_receiverZipeCode.setText(model.getPayload().getWaybill().getData().getReceiver_postal_code());

        txtPayment.setText(paymentMethod);

        txtPrice.setText(model.getPayload().getWaybill().getData().getPrice() + " " + model.getPayload().getWaybill().getData().getPrice_currency_code());

        txtRemarkProblem.setText(model.getPayload().getWaybill().getData().getRemark_description());

    }

    /**
     * On success the raw response is parsed by PrepareData and passed to getDetail. Otherwise an
     * alert with an empty title shows the response string as its message, and the progress view
     * stays visible.
     */
    private OnResponse onResponseListeners = new OnResponse() {
        @Override
        public void onResponded(boolean success, String response) {
            if (success){
                ResponeseJobDetailModel model = PrepareData.responeseJobDetailModel(response);
                getDetail(model);


            }else{
                AppUtil.showAlert(DetailItemActivity.this  , "" , "" + response);
            }
        }
    };

    /**
     * Looks up every view from activity_detail_item and creates the button adapter. It must run
     * after setContentView, because findViewById searches the layout set there.
     */
    private void initUI() {
        toolbar = findViewById(R.id.toolbar);
        printer = findViewById(R.id.btn_itemPrint);

        //Pick up shipment
        txt_actual          = findViewById(R.id.txt_actualWeight);
        txt_COD             = findViewById(R.id.txt_COD);
        txt_product         = findViewById(R.id.txt_Product);
        txt_paymentType     = findViewById(R.id.txt_paymentType);

        //Commodity
        txtDeclareValue     = findViewById(R.id.txtDeclareValue);
        txtPackageType      = findViewById(R.id.txtPackageType);
        txtDimension        = findViewById(R.id.txtDimension);
        txtVolumeAndWeight  = findViewById(R.id.txtVolumeWeight);
        txtTransferTypes    = findViewById(R.id.txtTransferTypes);

        //basic
        dlProgressBar           = findViewById(R.id.dlProgressBar);
        lnLayout                = findViewById(R.id.lnLayout);
        txtRoute                = findViewById(R.id.txtRoute);
        txtCustomerName         = findViewById(R.id.txtCustomerName);
        txtComodity             = findViewById(R.id.txtCommodityType);
        txtChargeableWeight     = findViewById(R.id.txtChargeableWeight);
        txtTransferType         = findViewById(R.id.txtTransferType);
        txtCreateDate           = findViewById(R.id.txtCreateDate);
        txtCreateBy             = findViewById(R.id.txtCreateBy);
        txtOperationBranch      = findViewById(R.id.txtOperationBranch);

        //Sender
        txt_senderAddress = findViewById(R.id.txt_senderAddress);
        txt_senderName    = findViewById(R.id.txt_senderName);
        txt_senderPhone   = findViewById(R.id.txt_senderPhone);
        txt_senderEmail   = findViewById(R.id.txt_senderEmail);
        txt_senderPickup  = findViewById(R.id.txt_senderPickup);
        txt_senderZipeCode = findViewById(R.id.txt_senderZipCode);
        //Receiver
        txt_receiverAddress       = findViewById(R.id.txt_receiverAddress);
        txt_receiverName          = findViewById(R.id.txt_receiverName);
        txt_receiverPhone         = findViewById(R.id.txt_receiverPhone);
        txt_receiverEmail         = findViewById(R.id.txt_receiverEmail);
        txt_receiverDelivery      = findViewById(R.id.txt_receiverDelivery);
        txt_receiverZipeCode      = findViewById(R.id.txt_receiverZipCode);

        txt_waybillID             = findViewById(R.id.txt_waybillID);

        //others

        txtPrice = findViewById(R.id.txtPrice);
        txtRemarkProblem = findViewById(R.id.txtRemarkProblem);
        txtPayment = findViewById(R.id.txtPayment);

        edtAddNewRemark = findViewById(R.id.edtAddNewRemark);

        rclButtonCheck = findViewById(R.id.rclButtonCheck);

        listButtonCheckPoint = new ListButtonCheckPoint();
        // Two columns per row; each item is placed into the grid in the order the adapter holds
        // it.
        rclButtonCheck.setLayoutManager(new GridLayoutManager(this, 2));


        // An empty Waybill_tracknumbersModel is added as the list's only element, and DataUse then
        // points at this list, replacing any list assigned there before.
        waybill_tracknumbersModel = new Waybill_tracknumbersModel();

        waybill_tracknumbersModels.add(waybill_tracknumbersModel);

        DataUse.waybill_tracknumbersModels = waybill_tracknumbersModels;

    }

    /**
     * Installs the toolbar as the action bar with the "Detail" title and the up arrow; the up
     * arrow is enabled only when getSupportActionBar returns non-null. The print button is the one
     * view this method gives a click listener.
     */
    private void initEvent() {
        toolbar.setTitle("Detail");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        printer.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; the activity itself is the listener, so the id
        // tells apart the views that register it.
        switch (v.getId()){
            case R.id.btnUpdateShipment:
                    onCourierCommit();
                break ;

            case R.id.btn_itemPrint:
                // Passes the same index this activity received as "item" and starts
                // PrinterActivity with request code 1.
                intent = new Intent(this ,PrinterActivity.class);
                    intent.putExtra("item" , getIndex);
                startActivityForResult(intent , 1);
            break ;
        }
    }

    /**
     * Shows a dialog with an empty title asking whether to add a new remark, and passes one click
     * listener for each of its two buttons.
     */
    public void onCourierCommit() {
        AppUtil.showAlert(this ,
                "",
                "Do you want add new remark?",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }
        );

    }
}
