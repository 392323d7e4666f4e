/*
 * Collects the details of an import clearance checkpoint and hands them on to AddShipmentActivity.
 * The details are the contact person and phone, a remark, a location and an optional backdated
 * checkpoint time, all gathered into a ParamsCheckPointModel. onCreate binds the views, then
 * initEvent prefills the contact fields from the logged-in user and reads the checkpoint's
 * function parameters from the "data" extra. Clicks go through onClick to the address chooser, the
 * date/time pickers or onNext, which validates and publishes the model as JSON in
 * StaticData.CheckPoint rather than through the intent. onActivityResult takes the chosen location
 * (request 2) and, after the shipment screen returns (request 10), either closes or re-runs
 * initEvent.
 */
package com.evvonor.evvonor_system.View.Activity.Clearance;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.evvonor.evvonor_system.API.ParamsModel.ParamCreateShipment;
import com.evvonor.evvonor_system.API.ParamsModel.ParamsCheckPointModel;
import com.evvonor.evvonor_system.API.ParamsModel.ParamsCreateCustomer;
import com.evvonor.evvonor_system.Custom.AppUtil;
import com.evvonor.evvonor_system.Custom.ControllerHelper;
import com.evvonor.evvonor_system.Custom.StaticData;
import com.evvonor.evvonor_system.Local.PrepareData;
import com.evvonor.evvonor_system.Model.Authentication.Function_params;
import com.evvonor.evvonor_system.Model.Authentication.LoginModel;
import com.evvonor.evvonor_system.R;
import com.evvonor.evvonor_system.View.Activity.BaseActivity;
import com.evvonor.evvonor_system.View.Activity.Location.ChooseAddressActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class ImportClearanceActivity extends BaseActivity implements View.OnClickListener {

    private EditText edtContactPerson,edtContactPhone,edtRemark;

    private LinearLayout lnLocation,lnOperationDate,lnCheckPointDate,lnBack;

    private TextView txtLocation,txtOperationDate,txtCheckPointDate,txtTitle;

    private Button btnNext;

    private Function_params function_params;

    private TextView txtRequiredRemark;

    /**
     * Carries only the sender location here: it is serialized to ChooseAddressActivity and filled
     * from its result in onActivityResult.
     */
    private ParamCreateShipment createShipment;

    /**
     * The checkpoint request being built up by initEvent, onActivityResult and onNext; it is never
     * recreated, so values set earlier survive a re-run of initEvent.
     */
    private ParamsCheckPointModel model = new ParamsCheckPointModel();
    /**
     * Parsed from the stored login JSON when the activity is constructed; supplies the default
     * contact name and phone, the checkpoint_by user id and the back-date permission check.
     */
    private LoginModel loginModel = PrepareData.loginModel(StaticData.DataLogin);

    private DatePickerDialog picker;

    /**
     * Shared by the field initializers below; the date picker callback also writes the chosen date
     * into it.
     */
    private final Calendar cldr = Calendar.getInstance();

    /**
     * Initial selection for the date picker, updated after each pick so reopening the picker
     * starts on the last chosen date; month is zero-based like Calendar.MONTH.
     */
    private int day = cldr.get(Calendar.DAY_OF_MONTH);
    private int month = cldr.get(Calendar.MONTH);
    private int year = cldr.get(Calendar.YEAR);

    private SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
    private String formattedDate = df.format(cldr.getTime());
    private String current_date = df.format(cldr.getTime());

    public ImportClearanceActivity() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_import_clearance);
        initUI();
        initEvent();
        Log.e("String ----","Hello world");
    }

    private void initUI(){
        edtContactPerson = findViewById(R.id.edtContactPerson);
        edtContactPhone = findViewById(R.id.edtContactPhone);
        edtRemark = findViewById(R.id.edtRemark);

        lnLocation = findViewById(R.id.lnLocation);
        lnOperationDate = findViewById(R.id.lnOperationDate);
        lnCheckPointDate = findViewById(R.id.lnCheckPointDate);

        txtLocation = findViewById(R.id.txtLocation);
        txtOperationDate = findViewById(R.id.txtOperationDate);
        txtCheckPointDate = findViewById(R.id.txtCheckPointDate);
        txtTitle = findViewById(R.id.txtTitle);

        lnBack = findViewById(R.id.lnBack);

        btnNext = findViewById(R.id.btnNext);

        txtRequiredRemark = findViewById(R.id.txtRequiredRemark);
    }

    private void initEvent(){
        // initEvent also runs again when the shipment screen returns without finishing, so this
        // replaces createShipment and resets the contact fields to the user's defaults.
        createShipment = new ParamCreateShipment();
        // The launching intent is expected to carry extras with "title" and "data".
        txtTitle.setText(getIntent().getExtras().getString("title"));
        lnBack.setOnClickListener(this);
        lnOperationDate.setOnClickListener(this);
        lnCheckPointDate.setOnClickListener(this);
        lnLocation.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        edtContactPerson.setText(loginModel.getPayload().getData().getUser().getFirst_name() +
                " " + loginModel.getPayload().getData().getUser().getLast_name());
        edtContactPhone.setText(loginModel.getPayload().getData().getUser().getContact_phone());
        model.setCheckpoint_by(loginModel.getPayload().getData().getUser().getUser_id());
        // When the "data" extra is the text "null", the user is told they cannot do this
        // checkpoint and the screen closes once the alert is dismissed.
        if(getIntent().getStringExtra("data").equals("null")) {
            AppUtil.showAlert(this, getResources().getString(R.string.you_can_not_do_this_check_point), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }else {
            // The parsed parameters give the checkpoint id for the model, and a
            // required_remark_description of 1 both shows the marker and makes onNext reject an
            // empty remark.
            function_params = PrepareData.function_params(getIntent().getStringExtra("data"));
            model.setShipment_checkpoint_id(function_params.getShipment_checkpoint_id());
            if (function_params.getRequired_remark_description() == 1)
                txtRequiredRemark.setVisibility(View.VISIBLE);
        }
        // Without back-date permission the operation date row is hidden, so the user cannot switch
        // to a custom checkpoint date through it.
        if(!ControllerHelper.modifyBackDate(loginModel).isCheck()){
            lnOperationDate.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.lnBack:
                onBackPressed();
                break;
            case R.id.btnNext:
                onNext();
                break;
            case R.id.lnLocation:
                // Type 1 and request code 2 pair with the requestCode == 2 branch of
                // onActivityResult.
                startActivityForResult(new Intent(this,ChooseAddressActivity.class)
                .putExtra("data",new Gson().toJson(createShipment)).putExtra("type",1),2);
                break;
            case R.id.lnCheckPointDate:
                getCheckPointData();
                break;
            case R.id.lnOperationDate:
                selectOperationData();
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in order (contact name, contact phone, then the remark when required), and the
     * first failure shows an alert and stops without publishing anything.
     */
    private void onNext(){
        if(edtContactPerson.getText().toString().isEmpty()){
            AppUtil.showAlert(this,"",getResources().getString(R.string.required_contact_name));
            return;
        }
        if(edtContactPhone.getText().toString().isEmpty()){
            AppUtil.showAlert(this,"",getResources().getString(R.string.required_contact_phone));
            return;
        }
        if(function_params.getRequired_remark_description() == 1){
            if(edtRemark.getText().toString().isEmpty()){
                AppUtil.showAlertErrorMessage(this,""+getResources().getString(R.string.check_point),
                        getResources().getString(R.string.required_remark_check_point));
                return;
            }
        }
        model.setCheckpoint_contact_person(edtContactPerson.getText().toString());
        model.setCheckpoint_contact_phone(edtContactPhone.getText().toString());
        model.setRemark_description(edtRemark.getText().toString());
        // The backdate is the checkpoint date text as shown, empty when the current date option
        // was chosen.
        model.setCheckpoint_backdate(txtCheckPointDate.getText().toString());
        String destFile = "";
        Log.e("sring -----",destFile);
        // The model travels as static JSON that later screens such as TakePhotoListActivity parse
        // and rewrite.
        StaticData.CheckPoint = new Gson().toJson(model);
        // Request code 10 is answered in onActivityResult, where an extra "finish" of 1 closes
        // this screen as well.
        startActivityForResult(new Intent(this,AddShipmentActivity.class)
                .putExtra("type",1), 10);
    }

    /**
     * Opens a date picker capped at the current moment, so no future date can be picked, and then
     * chains a time picker for the same field.
     */
    private void getCheckPointData(){
        picker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                cldr.set(year,monthOfYear,dayOfMonth);
                // Months are zero-based, so 1 is added and only the month is zero-padded:
                // dayOfMonth 5 with monthOfYear 2 gives "5-03-" followed by the year.
                txtCheckPointDate.setText(dayOfMonth + "-" + (monthOfYear+1>=10?(monthOfYear+1):("0"+(monthOfYear+1))) + "-" + year);
                ImportClearanceActivity.this.year = year;
                ImportClearanceActivity.this.month = monthOfYear;
                ImportClearanceActivity.this.day = dayOfMonth;
                // Passes the date text on so the time picker can append the time to it.
                TimePick(txtCheckPointDate.getText().toString());
            }
        }, year, month, day);
        picker.getDatePicker().setMaxDate(System.currentTimeMillis());
        picker.show();
    }

    /**
     * Opens a 24-hour time picker at the current time; on confirm the field becomes the date, a
     * space, then hour:minute:00, e.g. hour 9 and minute 7 give "9:7:00". Cancelling it leaves
     * just the date text.
     */
    private void TimePick(final String date){
        final Calendar c = Calendar.getInstance();
        int mHour = c.get(Calendar.HOUR_OF_DAY);
        int mMinute = c.get(Calendar.MINUTE);

        TimePickerDialog timePickerDialog = new TimePickerDialog(this,new TimePickerDialog.OnTimeSetListener() {

            @Override
            public void onTimeSet(TimePicker view, int hourOfDay,int minute) {
                txtCheckPointDate.setText(date + " " + hourOfDay  + ":" + minute  + ":" + "00");
            }
        }, mHour, mMinute, true);
        timePickerDialog.show();
    }

    /**
     * Offers two options: index 0 (current date) hides and clears the checkpoint date so onNext
     * sends an empty backdate, and index 1 (customize) shows that row.
     */
    private void selectOperationData() {
        final ArrayList<String> strings = new ArrayList<>();
        strings.add(getResources().getString(R.string.current_date_title));
        strings.add(getResources().getString(R.string.customize));
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                txtOperationDate.setText(strings.get(options1));
                if(options1 == 0){
                    lnCheckPointDate.setVisibility(View.GONE);
                    txtCheckPointDate.setText("");
                } else {
                    lnCheckPointDate.setVisibility(View.VISIBLE);
                }
            }
        }).setTitleText("").setTitleColor(getResources().getColor(R.color.colorPrimary))
                .setSubCalSize(15)
                .setTitleSize(15).setContentTextSize(20)
                .setOutSideCancelable(false)
                .build();
        pvOptions.setPicker(strings);
        pvOptions.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The parsed address is null-checked; its ids go to both createShipment, so the chooser
        // reopens with this selection, and the model, while the titles go only to createShipment
        // and the location label.
        if(requestCode == 2){
            if(resultCode == RESULT_OK){
                ParamsCreateCustomer paramsCreateCustomer = PrepareData.createCustomer(data.getStringExtra("data"));
                if(paramsCreateCustomer != null){
                    createShipment.setSender_country_id(paramsCreateCustomer.getCountry_id());
                    createShipment.setSender_province_id(paramsCreateCustomer.getProvince_id());
                    createShipment.setSender_district_id(paramsCreateCustomer.getDistrict_id());
                    createShipment.setSender_commune_id(paramsCreateCustomer.getCommune_id());
                    model.setCountry_id(paramsCreateCustomer.getCountry_id());
                    model.setProvince_id(paramsCreateCustomer.getProvince_id());
                    model.setDistrict_id(paramsCreateCustomer.getDistrict_id());
                    model.setCommune_id(paramsCreateCustomer.getCommune_id());
                    createShipment.setSender_country(paramsCreateCustomer.getCountry_title());
                    createShipment.setSender_province(paramsCreateCustomer.getProvince_tile());
                    createShipment.setSender_district(paramsCreateCustomer.getDistrict_title());
                    createShipment.setSender_commune(paramsCreateCustomer.getCommune_title());
                    txtLocation.setText(paramsCreateCustomer.getCountry_title() + ", " + paramsCreateCustomer.getProvince_tile()
                    + ", " + paramsCreateCustomer.getDistrict_title() + ", " + paramsCreateCustomer.getCommune_title());
                }
            }
        } else if(requestCode == 10){
            if(resultCode == RESULT_OK){
                // An extra "finish" of 1 closes this screen too; any other value re-runs initEvent
                // to reset the form.
                if(data.getIntExtra("finish",0) == 1){
                    onBackPressed();
                } else {
                    initEvent();
                }
            }
        }
    }

    private void prepareData() {
    }
}
