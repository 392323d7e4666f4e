/*
 * Wraps the app's remote management service so that screens can make network requests without
 * handling Retrofit themselves. Each public method builds a callback, gets a fresh Call from
 * ApiHelper.getManagementService() and enqueues it, so the method returns at once and the outcome
 * arrives later through one of three listener types. Most methods pass the raw response text to an
 * OnResponse. A few parse typed bodies and leave results or error text in static holders (DataUse
 * fields, StaticMessage.message or this class's message), which the caller reads after a
 * true/false signal. Earlier methods take token, language and time zone from the caller, while
 * later ones read them from the Token singleton and AppUtil, and every handler sends HTTP 401 to
 * LoginActivity.
 */
package com.evvonor.evvonor_system.API.DataAPI;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.evvonor.evvonor_system.API.ApiHelper;
import com.evvonor.evvonor_system.API.ApiModel.CourierUpdateCheckPointModel;
import com.evvonor.evvonor_system.API.ApiModel.CourierUpdateWaybillRemarkModel;
import com.evvonor.evvonor_system.API.ApiModel.ListParcelArriveWarehouseModel;
import com.evvonor.evvonor_system.API.ApiModel.ParameterDetailModel;
import com.evvonor.evvonor_system.API.ApiModel.ParameterListNewJobModel;
import com.evvonor.evvonor_system.API.ApiModel.ShipmentArrivedWareHouseModel;
import com.evvonor.evvonor_system.API.ApiModel.WaybillCheckPointModel;
import com.evvonor.evvonor_system.API.DataUse.DataUse;
import com.evvonor.evvonor_system.API.ParamsModel.ParamCreateShipment;
import com.evvonor.evvonor_system.API.ParamsModel.ParamShortOperation;
import com.evvonor.evvonor_system.API.ParamsModel.ParamsAssignJobModel;
import com.evvonor.evvonor_system.API.ParamsModel.ParamsCalculator;
import com.evvonor.evvonor_system.API.ParamsModel.ParamsCheckPointModel;
import com.evvonor.evvonor_system.API.ParamsModel.ParamsCheckPointTransitAtModel;
import com.evvonor.evvonor_system.API.ParamsModel.ParamsCollectMoney;
import com.evvonor.evvonor_system.API.ParamsModel.ParamsConfirmTransitUpload;
import com.evvonor.evvonor_system.API.ParamsModel.ParamsCreateCustomer;
import com.evvonor.evvonor_system.API.ParamsModel.ParamsGetCurrency;
import com.evvonor.evvonor_system.API.ParamsModel.ParamsJobAccepted;
import com.evvonor.evvonor_system.API.ParamsModel.ParamsListAddress;
import com.evvonor.evvonor_system.API.ParamsModel.ParamsListShipment;
import com.evvonor.evvonor_system.API.ParamsModel.ParamsShippingMethod;
import com.evvonor.evvonor_system.API.ParamsModel.ParamsValidateShipmentModel;
import com.evvonor.evvonor_system.API.ParamsModel.ParamsWarehouseBooking;
import com.evvonor.evvonor_system.API.ParamsModel.RouteDepartureListModel;
import com.evvonor.evvonor_system.API.ResponeModel.CarrierWaybillModel;
import com.evvonor.evvonor_system.API.ResponeModel.CheckPointResponseModel;
import com.evvonor.evvonor_system.API.ResponeModel.FindTrackingNumberModel;
import com.evvonor.evvonor_system.API.ResponeModel.ResponseShipmentArrivedWarehouseModel;
import com.evvonor.evvonor_system.API.ResponeModel.ResponseUpdateCourierJobModel;
import com.evvonor.evvonor_system.API.ResponeModel.ShipmentCheckPointResponseModel;
import com.evvonor.evvonor_system.API.ResponeModel.StatusResponseModel;
import com.evvonor.evvonor_system.API.ResponeModel.UploadImageResponseModel;
import com.evvonor.evvonor_system.Custom.AppUtil;
import com.evvonor.evvonor_system.Interface.OnListener;
import com.evvonor.evvonor_system.Interface.OnResponse;
import com.evvonor.evvonor_system.Interface.OnResponseListener;
import com.evvonor.evvonor_system.Local.PrepareData;
import com.evvonor.evvonor_system.Local.StaticMessage;
import com.evvonor.evvonor_system.Local.Token;
import com.evvonor.evvonor_system.View.Activity.LoginActivity;

import java.io.IOException;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Part;

/**
 * Holds no per-request state beyond the context, so one instance can issue any number of
 * overlapping calls; only the static holders it writes are shared between them, and the last
 * response to arrive wins.
 */
public class DataService {

    /**
     * Static, so it is shared by every DataService instance. It is written only by
     * courierUpdateCheckPoint (comment_update title) and shipmentArrivedWarehouse (reason phrase
     * or throwable text), and it is never cleared on success, so a reader must check it right
     * after a false result.
     */
    public static String message;
    /**
     * Serves three purposes: launching LoginActivity, calling finishAffinity after a cast to
     * Activity, and reaching Token.getInstance for headers. If a non-Activity context is passed
     * here, a 401 reply fails with a ClassCastException inside the callback.
     */
    private Context mContext;

    /**
     * Keeps the given context as is; the instance stays tied to that context for as long as any
     * enqueued call can still call back.
     */
    public DataService(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Sends lang, timeZone, page and brand_id with the job filter model; unlike most methods it
     * takes no token argument. On HTTP 200 the listener gets true plus the unparsed body text; on
     * other statuses it gets false plus the reason phrase.
     */
    public void getNewJob(final OnResponse onResponseListener, String lang, String timeZone, int page, String brand_id, ParameterListNewJobModel parameterListNewJobModel){
        Callback<ResponseBody> callback = new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Only an exact 200 counts as success. A 201 or 204 falls through to the final
                // else and is reported as false with response.message().
                if(response.code()==200){
                    try {
                        // ResponseBody.string() reads and closes the whole body, so it can run
                        // only once per response. If it throws IOException, the trace is printed
                        // and the listener receives no call at all.
                        onResponseListener.onResponded(true,response.body().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if(response.code()==401){
                    // The listener is not called on 401. Instead the login screen is started and
                    // finishAffinity closes this activity and any below it in the same task, so
                    // the caller's screen goes away.
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    ((Activity)mContext).finishAffinity();
                }
                else onResponseListener.onResponded(false,response.message());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Reached for transport errors such as no connection or timeout, and for a
                // cancelled call. getMessage() can be null, and the listener then receives null as
                // its text.
                onResponseListener.onResponded(false,t.getMessage());
            }
        };
        // A new Call is built on every invocation. A Retrofit Call can be enqueued only once, so
        // reusing one would need clone().
        Call<ResponseBody> call = ApiHelper.getManagementService().getJob(lang,timeZone,page,brand_id,parameterListNewJobModel);
        call.enqueue(callback);
    }

    /**
     * Reports only a boolean. When the server rejects the update, the reason is placed in the
     * static message field before the false result. Arguments go to courierUpdateCheckPoint in the
     * order token, lang, timeZone, page, param.
     */
    public void courierUpdateCheckPoint( final OnResponseListener onResponseListener, String token,String lang ,String timeZone ,int page, CourierUpdateCheckPointModel param){
        Callback<ResponseBody> callback = new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.code() == 200) {
                    try {
                        // Parses the raw text with PrepareData instead of a Retrofit converter,
                        // which is why the Call is typed ResponseBody even though a model is
                        // wanted.
                        ResponseUpdateCourierJobModel responseUpdateCourierJobModel= PrepareData.responseUpdateCourierJobModel(response.body().string());
                        // The result depends only on the first data entry's comment_update value.
                        // For example, value 1 gives true, while value 0 stores that entry's title
                        // and gives false. An empty data list makes get(0) throw
                        // IndexOutOfBoundsException, which the IOException catch does not handle.
                        if(responseUpdateCourierJobModel.getPayload().getShipment_check_point().getData().get(0).getComment_update().getComment_update_value()==1){
                            onResponseListener.onResponded(true);
                        }
                        else {
                            // Written before onResponded(false) so the listener can read the
                            // server's title from DataService.message inside its own callback.
                            message=responseUpdateCourierJobModel.getPayload().getShipment_check_point().getData().get(0).getComment_update().getComment_update_title();
                            onResponseListener.onResponded(false);
                        }
                    } catch (IOException e) {
                        // A body that cannot be read ends here with only a printed trace; neither
                        // true nor false reaches the listener.
                        e.printStackTrace();
                    }
                }
                else if(response.code()==401){
                    // Same 401 handling as the other methods. Other non-200 codes fall through to
                    // a bare false without setting message, so message may still hold text from an
                    // earlier call.
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    ((Activity)mContext).finishAffinity();
                }
                else onResponseListener.onResponded(false);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Logs the failure text at error level. The listener only sees false, and the
                // static message is left unchanged.
                Log.e("String ---", "" +t.getMessage());
                onResponseListener.onResponded(false);
            }
        };
        Call<ResponseBody> call = ApiHelper.getManagementService().courierUpdateCheckPoint(token,lang, timeZone,page,param);
        call.enqueue(callback);
    }
    /**
     * Retrofit converts the body straight into CarrierWaybillModel. Success means HTTP 200 only,
     * and no success flag inside the body is checked here.
     */
    public void courierUpdateWaybillRemark(final OnResponseListener onResponseListener, String token,String lang ,String timeZone ,CourierUpdateWaybillRemarkModel param){
        Callback<CarrierWaybillModel> callback = new Callback<CarrierWaybillModel>() {
            @Override
            public void onResponse(Call<CarrierWaybillModel> call, Response<CarrierWaybillModel> response) {
                if (response.code() == 200) {
                    // Stores the parsed body before signalling true, so the listener can read
                    // DataUse.carrierWaybillModel straight away. Failure paths leave the previous
                    // value in place.
                    DataUse.carrierWaybillModel = response.body();
                    onResponseListener.onResponded(true);
                }
                else if(response.code()==401){
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    ((Activity)mContext).finishAffinity();
                }
                else onResponseListener.onResponded(false);
            }

            @Override
            public void onFailure(Call<CarrierWaybillModel> call, Throwable t) {
                // Failure gives false with no text stored anywhere, so the caller cannot tell a
                // network error from a rejected request.
                onResponseListener.onResponded(false);
            }
        };

        Call<CarrierWaybillModel> call = ApiHelper.getManagementService().courierUpdateWaybillRemark(token, lang,timeZone,param);
        call.enqueue(callback);
    }

    /**
     * Reuses CourierUpdateWaybillRemarkModel as the request body, and adds the current branch id
     * from Token to the explicit token, lang and timeZone. All error text is stored in
     * StaticMessage.message, not in this class's message field.
     */
    public void findLocalTrackingNumber(final OnResponseListener onResponseListener, String token,String lang , String timeZone ,CourierUpdateWaybillRemarkModel param){
        Callback<FindTrackingNumberModel> callback = new Callback<FindTrackingNumberModel>() {
            @Override
            public void onResponse(Call<FindTrackingNumberModel> call,Response<FindTrackingNumberModel> response) {
                if(response.code()==200){
                    // Two layers must both pass: the body's success flag, then an error_code of
                    // 200 inside its errors object. For example, success=true with error_code 404
                    // still ends as false with that error's message.
                    if(response.body().isSuccess()){
                        if (response.body().getErrors().getError_code()==200){
                            // Only the waybill part of the payload is kept, in
                            // DataUse.dataParcelArriveWarehouseModel, for the caller to read after
                            // the true result.
                            DataUse.dataParcelArriveWarehouseModel = response.body().getPayload().getWaybill();
                            onResponseListener.onResponded(true);
                        }
                        else {
                            // Covers a body that claims success but carries a non-200 inner code;
                            // the server's error text is stored for display.
                            StaticMessage.message = response.body().getErrors().getError_message();
                            onResponseListener.onResponded(false);
                        }
                    }
                    else {
                        // Covers success=false. This path expects getErrors() to be present in the
                        // body.
                        StaticMessage.message = response.body().getErrors().getError_message();
                        onResponseListener.onResponded(false);
                    }
                }else if(response.code()==401){
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    ((Activity)mContext).finishAffinity();
                }
                else {
                    // error responses usually come without a parsed body
                    if (response.body() != null && response.body().getErrors() != null)
                        StaticMessage.message= response.body().getErrors().getError_message();
                    else StaticMessage.message= response.message();
                    // For example, a 500 reply whose body Retrofit left null stores
                    // response.message(), such as the status line's reason text, before reporting
                    // false.
                    onResponseListener.onResponded(false);
                }

            }

            @Override
            public void onFailure(Call<FindTrackingNumberModel> call, Throwable t) {
                // Network failures also feed StaticMessage.message, so every false from this
                // method comes with some text, although getMessage() can be null.
                StaticMessage.message=t.getMessage();
                onResponseListener.onResponded(false);
            }
        };
        // The branch id is concatenated with "" to pass it as a String, so branch 12 becomes "12".
        Call<FindTrackingNumberModel> call = ApiHelper.getManagementService().findTrackingNumber(token,lang,timeZone,""+Token.getInstance(mContext).getBranch_id(),param);
        call.enqueue(callback);
    }

    /**
     * Sends the arrival model with token, lang, timeZone and the current branch id. Failure text
     * goes to the static message field of this class.
     */
    public void shipmentArrivedWarehouse(final OnResponseListener onResponseListener, String token,String lang , String timeZone ,ShipmentArrivedWareHouseModel shipmentArrivedWareHouseModel){
        Callback<ResponseShipmentArrivedWarehouseModel> callback = new Callback<ResponseShipmentArrivedWarehouseModel>() {
            @Override
            public void onResponse(Call<ResponseShipmentArrivedWarehouseModel> call, Response<ResponseShipmentArrivedWarehouseModel> response) {
                if(response.code()==200){
                    // A 200 reply whose body reports isSuccess() false is still a failure. In that
                    // case message receives response.message(), the status line's reason text, not
                    // an error text from the body.
                    if(response.body().isSuccess()){
                        onResponseListener.onResponded(true);
                    }
                    else {
                        message = response.message();
                        onResponseListener.onResponded(false);
                    }
                }
                else if (response.code()==401){
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    ((Activity)mContext).finishAffinity();
                }
                else{
                     // Non-200, non-401 codes also store the reason phrase, so message always
                     // changes before a false result on the response path.
                     message = response.message();
                    onResponseListener.onResponded(false);
                }
            }

            @Override
            public void onFailure(Call<ResponseShipmentArrivedWarehouseModel> call, Throwable t) {
                // Transport failures store the throwable's message, which can be null.
                message = t.getMessage();
                onResponseListener.onResponded(false);
            }
        };

        // The branch id header is converted to a String the same way as in
        // findLocalTrackingNumber.
        Call<ResponseShipmentArrivedWarehouseModel> call = ApiHelper.getManagementService().shipmentArriveWareHouse(token,lang,timeZone,""+Token.getInstance(mContext).getBranch_id(),shipmentArrivedWareHouseModel);
        call.enqueue(callback);
    }
    /**
     * Sends one multipart part through uploadPhoto. The response body is never read, and only the
     * status code decides between true and false.
     */
    public void uploadImage(final OnResponseListener onResponseListener, String token, String lang, String timezone, @Part MultipartBody.Part file){
        Callback<ResponseBody> callback = new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(response.code()==200){
                    // No error text is kept on either failure path; the listener sees only false.
                    onResponseListener.onResponded(true);
                }else if(response.code()==401){
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    ((Activity)mContext).finishAffinity();
                }
                else onResponseListener.onResponded(false);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                onResponseListener.onResponded(false);
            }
        };

        Call<ResponseBody> call = ApiHelper.getManagementService().uploadPhoto(token, lang,timezone,file);
        call.enqueue(callback);
    }
    /**
     * Accepts any number of multipart parts as varargs. The authorization string is passed through
     * exactly as given, with no "Bearer " prefix added here.
     */
    public void uploadFile(final OnResponseListener onResponseListener, String authorization, MultipartBody.Part... file) {
        // The Call is typed UploadImageResponseModel, so Retrofit's converter produces the model
        // and the success flag can be checked directly.
        Call<UploadImageResponseModel> call = ApiHelper.getManagementService().addPhoto(authorization,file );
        call.enqueue(new Callback<UploadImageResponseModel>() {
            @Override
            public void onResponse(Call<UploadImageResponseModel> call, Response<UploadImageResponseModel> response) {
                // Serializes the whole Response object with Gson and logs it at error level on
                // every reply, including successful ones.
                Log.e("Respone ---",""+new Gson().toJson(response));
                // The catch-all covers the whole decision. A null body, a missing errors object or
                // an exception thrown by the listener all end in the catch, which resets the model
                // and reports false.
                try {
                    if(response.code() == 200) {
                        // HTTP 200 alone is not enough here; the body's own success flag must also
                        // be true before the model is kept.
                        if (response.body().isSuccess()) {
                            DataUse.uploadImageResponseModel = response.body();
                            onResponseListener.onResponded(true);
                        }
                        else {
                            // Replaced with an empty instance, so a reader of
                            // DataUse.uploadImageResponseModel never sees the previous upload's
                            // result after a failure.
                            DataUse.uploadImageResponseModel = new UploadImageResponseModel();
                            // Shows the English variant of the server's error message in an alert
                            // before reporting false. A null message appears as the text "null"
                            // because of the "" + concatenation.
                            AppUtil.showAlert(mContext, "", "" + response.body().getErrors().getError_message().getMessage_en());
                            onResponseListener.onResponded(false);
                        }
                    } else if(response.code()==401){
                        mContext.startActivity(new Intent(mContext, LoginActivity.class));
                        ((Activity)mContext).finishAffinity();
                    } else {
                        // Other status codes also reset the model, but they show no alert.
                        DataUse.uploadImageResponseModel = new UploadImageResponseModel();
                        onResponseListener.onResponded(false);
                    }
                } catch (Exception e) {
                    DataUse.uploadImageResponseModel = new UploadImageResponseModel();
                    // Only the catch path and onFailure check the listener for null. Earlier
                    // branches call it directly, and if it is null that call throws and lands in
                    // this catch.
                    if (onResponseListener != null)
                        onResponseListener.onResponded(false);
                }
            }

            @Override
            public void onFailure(Call<UploadImageResponseModel> call, Throwable t) {
                try {
                    t.toString();
                    if (onResponseListener != null) {
                        // On transport failure an alert shows the throwable text, but only when a
                        // listener was supplied. If showing the alert throws, the nested catch
                        // shows a second alert with that exception's message.
                        AppUtil.showAlert(mContext, "", "" + t.getMessage());
                        onResponseListener.onResponded(false);
                    }
                } catch (Exception e) {
                    if (onResponseListener != null){
                        AppUtil.showAlert(mContext, "", "" + e.getMessage());
                        onResponseListener.onResponded(false);
                    }
                }
            }
        });
    }

    /**
     * Passes token, lang, timeZone and page. The parsed list goes into
     * DataUse.findTrackingNumberModels without any check of a body-level success flag.
     */
    public void listShipmentTracking(final OnResponseListener onResponseListener, String token,String lang ,String timeZone ,int page){
        Callback<ListParcelArriveWarehouseModel> callback = new Callback<ListParcelArriveWarehouseModel>() {
            @Override
            public void onResponse(Call<ListParcelArriveWarehouseModel> call, Response<ListParcelArriveWarehouseModel> response) {
                if(response.code()==200){
                    // Stored before the true result. On non-200 replies the field keeps whatever
                    // an earlier call put there.
                    DataUse.findTrackingNumberModels = response.body();
                    onResponseListener.onResponded(true);
                } else if(response.code()==401){
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    ((Activity)mContext).finishAffinity();
                }
                else onResponseListener.onResponded(false);
            }

            @Override
            public void onFailure(Call<ListParcelArriveWarehouseModel> call, Throwable t) {
                // Network failure gives a bare false, and DataUse is left unchanged.
                onResponseListener.onResponded(false);
            }
        };

        Call<ListParcelArriveWarehouseModel> call = ApiHelper.getManagementService().listShipmentTracking(token,lang,timeZone,page);
        call.enqueue(callback);
    }

    /**
     * Uses OnListener, which splits success and failure into two methods. onListenCalldata
     * receives the parsed StatusResponseModel object, and onError receives false with text.
     */
    public void getStatus(final OnListener onResponseListener, String token,String lang ,String timeZone ){
        Callback<StatusResponseModel> callback = new Callback<StatusResponseModel>() {
            @Override
            public void onResponse(Call<StatusResponseModel> call, Response<StatusResponseModel> response) {

                // Prints the body's toString to standard output. For non-2xx replies Retrofit
                // leaves body() null, so this prints "null".
                System.out.println(response.body());
                if(response.code()==200){
                    // The model is handed over directly and not stored in DataUse, so the listener
                    // must keep it if it is needed later.
                    onResponseListener.onListenCalldata(response.body());

                } else if(response.code()==401){
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    ((Activity)mContext).finishAffinity();
                }
                else
                    onResponseListener.onError(false,""+response.message());
            }

            @Override
            public void onFailure(Call<StatusResponseModel> call, Throwable t) {
                // Transport errors reach onError with the throwable's message, just as HTTP errors
                // reach it with the reason phrase.
                onResponseListener.onError(false,t.getMessage());
            }
        };
        Call<StatusResponseModel> call = ApiHelper.getManagementService().getStatus(token,lang,timeZone);
        call.enqueue(callback);
    }

    /**
     * Same pattern as getStatus, but for CheckPointResponseModel from getCheckPoint; only token,
     * lang and timeZone are sent.
     */
    public void getCheckPoint(final OnListener onResponseListener, String token, String lang , String timeZone ){
        Callback<CheckPointResponseModel> callback = new Callback<CheckPointResponseModel>() {
            @Override
            public void onResponse(Call<CheckPointResponseModel> call, Response<CheckPointResponseModel> response) {

                // Prints the parsed body, or "null" for error replies, to standard output before
                // branching.
                System.out.println(response.body());
                if(response.code()==200){
                    // Passes the parsed check-point model to onListenCalldata; nothing is cached.
                    onResponseListener.onListenCalldata(response.body());

                } else if(response.code()==401){
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    ((Activity)mContext).finishAffinity();
                }
                else
                    onResponseListener.onError(false,""+response.message());
            }

            @Override
            public void onFailure(Call<CheckPointResponseModel> call, Throwable t) {
                // onError receives the throwable text; the boolean argument is always false in
                // this method.
                onResponseListener.onError(false,t.getMessage());
            }
        };
        // Arguments are passed positionally in the order token, lang, timeZone, matching
        // getCheckPoint in the service interface.
        Call<CheckPointResponseModel> call = ApiHelper.getManagementService().getCheckPoint(token,lang,timeZone);
        call.enqueue(callback);
    }

    /**
     * Sends the same ParameterListNewJobModel used by getNewJob, but with an explicit token and no
     * page or brand id. The result is the unparsed body text.
     */
    public void checkWaybill(final OnResponse onResponseListener , String token , String lang , String timeZone ,ParameterListNewJobModel parameterListNewJobModel){
        Callback<ResponseBody> callback = new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(response.code()==200){
                    try {
                        // The caller must parse the text itself; a body that cannot be read gives
                        // no callback at all.
                        onResponseListener.onResponded(true,response.body().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if(response.code()==401){
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    ((Activity)mContext).finishAffinity();
                }
                else onResponseListener.onResponded(false,""+response.message());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Failure text is the throwable message, passed unchanged.
                onResponseListener.onResponded(false,t.getMessage());
            }
        };
        // Argument order for checkWaybill is token, lang, timeZone, then the model.
        Call<ResponseBody> call = ApiHelper.getManagementService().checkWaybill(token,lang,timeZone,parameterListNewJobModel);
        call.enqueue(callback);
    }

    /**
     * Sends a WaybillCheckPointModel. On 200 the parsed ShipmentCheckPointResponseModel is both
     * stored in DataUse and passed to onListenCalldata.
     */
    public void onSummited(final OnListener onResponseListener, String token,String lang , String timeZone , WaybillCheckPointModel waybillCheckPointModel){
        Callback<ShipmentCheckPointResponseModel> callback = new Callback<ShipmentCheckPointResponseModel>() {
            @Override
            public void onResponse(Call<ShipmentCheckPointResponseModel> call, Response<ShipmentCheckPointResponseModel> response) {

                // Logs the parsed body to standard output, which prints "null" when the reply is
                // not 2xx.
                System.out.println(response.body());
                if(response.code()==200){
                    // Stored before the listener runs, so code reached from the listener can read
                    // DataUse.shipmentCheckPointResponseModel as well as the argument.
                    DataUse.shipmentCheckPointResponseModel = response.body();
                    onResponseListener.onListenCalldata(response.body());

                } else if(response.code()==401){
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    ((Activity)mContext).finishAffinity();
                }
                else
                    onResponseListener.onError(false,""+response.message());
            }

            @Override
            public void onFailure(Call<ShipmentCheckPointResponseModel> call, Throwable t) {
                // Transport failures always report the fixed text "Server", not the throwable's
                // message, so callers cannot see the underlying cause here.
                onResponseListener.onError(false,"Server");
            }
        };
        // The service method is spelled onSumited, while this method is spelled onSummited.
        Call<ShipmentCheckPointResponseModel> call = ApiHelper.getManagementService().onSumited(token,lang,timeZone,waybillCheckPointModel);
        call.enqueue(callback);
    }

    /**
     * Sends only token and lang; no time zone or branch is sent with this request.
     */
    public  void getCustomer(final OnResponse onResponseListener,String token ,String lang  ){
        Callback<ResponseBody> callback = new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(response.code()==200){
                    try {
                        // Returns the body text unparsed, so the caller decides how to read the
                        // customer data.
                        onResponseListener.onResponded(true,response.body().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if(response.code()==401){
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    ((Activity)mContext).finishAffinity();
                }
                else onResponseListener.onResponded(false,response.message());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                onResponseListener.onResponded(false,t.getMessage());
            }
        };
        // getCustomer on the service interface takes just these two values.
        Call<ResponseBody> call = ApiHelper.getManagementService().getCustomer(token,lang);
        call.enqueue(callback);
    }

    /**
     * Mixes sources: the token comes from the caller, while the time zone and branch id come from
     * AppUtil and Token.
     */
    public void waybillDetail(final OnResponse onResponseListener,String token , ParameterDetailModel parameterDetailModel){
        Callback<ResponseBody> callback = new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(response.code()==200){
                    try {
                        onResponseListener.onResponded(true,response.body().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if(response.code()==401){
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    ((Activity)mContext).finishAffinity();
                }
                else onResponseListener.onResponded(false,response.message());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                onResponseListener.onResponded(false,t.getMessage());
            }
        };
        // Passes the fixed "application/json" as the first argument and an empty string before the
        // model, positionally, to match the interface's parameter order. The branch id is passed
        // without String conversion.
        Call<ResponseBody> call = ApiHelper.getManagementService().waybillDetail("application/json",token , AppUtil.getTimeZone(),Token.getInstance(mContext).getBranch_id(),"",parameterDetailModel);
        call.enqueue(callback);
    }

    /**
     * From here on, callers pass only the body and, where needed, a page number. Token, time zone,
     * branch and language are read from the Token singleton and AppUtil when the call is built.
     */
    public void getListingShipment(final OnResponse onResponseListener, ParamsListShipment body, int page){
        Callback<ResponseBody> callback = new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Success means HTTP 200. Any success flag inside the JSON has to be checked by
                // the caller on the returned text.
                if(response.code()==200){
                    try {
                        onResponseListener.onResponded(true,response.body().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if(response.code()==401){
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    ((Activity)mContext).finishAffinity();
                }
                else onResponseListener.onResponded(false,response.message());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                onResponseListener.onResponded(false,t.getMessage());
            }
        };
        // The header is built by concatenation, so a saved token "abc" becomes "Bearer abc", and a
        // null token becomes "Bearer null". The order is header, time zone, branch, language,
        // body, page.
        Call<ResponseBody> call = ApiHelper.getManagementService().listing_shipment("Bearer "+ Token.getInstance(mContext).getSaveToken(),AppUtil.getTimeZone(), Token.getInstance(mContext).getBranch_id(),Token.getInstance(mContext).getLanaguage(),body,page);
        call.enqueue(callback);
    }

    /**
     * Uses the same ParamsListShipment body and page argument as getListingShipment, but calls
     * customerList on the service.
     */
    public void customerList(final OnResponse onResponseListener, ParamsListShipment body, int page){
        Callback<ResponseBody> callback = new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(response.code()==200){
                    try {
                        // The listener gets the raw page text for the requested page.
                        onResponseListener.onResponded(true,response.body().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if(response.code()==401){
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    ((Activity)mContext).finishAffinity();
                }
                else onResponseListener.onResponded(false,response.message());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                onResponseListener.onResponded(false,t.getMessage());
            }
        };
        // Token.getInstance(mContext) is called three times. Each value is read when the Call is
        // built, not when the reply arrives.
        Call<ResponseBody> call = ApiHelper.getManagementService().customerList("Bearer "+Token.getInstance(mContext).getSaveToken(),AppUtil.getTimeZone(),Token.getInstance(mContext).getBranch_id(),Token.getInstance(mContext).getLanaguage(),body,page);
        call.enqueue(callback);
    }

    /**
     * One of six methods that take a ParamsListAddress body and no page; the other five are
     * province, district, commune, suggested location and branch lists.
     */
    public void countryList(final OnResponse onResponseListener, ParamsListAddress body){
        Callback<ResponseBody> callback = new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(response.code()==200){
                    try {
                        // Returns the country list text unparsed.
                        onResponseListener.onResponded(true,response.body().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if(response.code()==401){
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    ((Activity)mContext).finishAffinity();
                }
                else onResponseListener.onResponded(false,response.message());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                onResponseListener.onResponded(false,t.getMessage());
            }
        };
        // Calls listCountry with the shared header set and the address body.
        Call<ResponseBody> call = ApiHelper.getManagementService().listCountry("Bearer "+Token.getInstance(mContext).getSaveToken(),AppUtil.getTimeZone(),Token.getInstance(mContext).getBranch_id(),Token.getInstance(mContext).getLanaguage(),body);
        call.enqueue(callback);
    }

    /**
     * Takes the same ParamsListAddress type as countryList. Which fields the caller fills in is
     * left to the caller, because this method passes the body through unchanged.
     */
    public void provinceList(final OnResponse onResponseListener,ParamsListAddress body){
        Callback<ResponseBody> callback = new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(response.code()==200){
                    try {
                        onResponseListener.onResponded(true,response.body().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if(response.code()==401){
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    ((Activity)mContext).finishAffinity();
                }
                else onResponseListener.onResponded(false,response.message());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                onResponseListener.onResponded(false,t.getMessage());
            }
        };
        // Calls listProvince; the handling is identical to countryList.
        Call<ResponseBody> call = ApiHelper.getManagementService().listProvince("Bearer "+Token.getInstance(mContext).getSaveToken(),AppUtil.getTimeZone(),Token.getInstance(mContext).getBranch_id(),Token.getInstance(mContext).getLanaguage(),body);
        call.enqueue(callback);
    }

    /**
     * Another ParamsListAddress request, sent to listDistrict.
     */
    public void districtList(final OnResponse onResponseListener, ParamsListAddress body){
        Callback<ResponseBody> callback = new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(response.code()==200){
                    try {
                        onResponseListener.onResponded(true,response.body().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if(response.code()==401){
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    ((Activity)mContext).finishAffinity();
                }
                else onResponseListener.onResponded(false,response.message());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                onResponseListener.onResponded(false,t.getMessage());
            }
        };
        // Header values are read again from Token, so a language change between calls takes effect
        // on the next request.
        Call<ResponseBody> call = ApiHelper.getManagementService().listDistrict("Bearer "+Token.getInstance(mContext).getSaveToken(),AppUtil.getTimeZone(),Token.getInstance(mContext).getBranch_id(),Token.getInstance(mContext).getLanaguage(),body);
        call.enqueue(callback);
    }

    /**
     * Sends the address body to listCommune and returns the text.
     */
    public void communeList(final OnResponse onResponseListener, ParamsListAddress body){
        Callback<ResponseBody> callback = new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(response.code()==200){
                    try {
                        onResponseListener.onResponded(true,response.body().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if(response.code()==401){
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    ((Activity)mContext).finishAffinity();
                }
                else onResponseListener.onResponded(false,response.message());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                onResponseListener.onResponded(false,t.getMessage());
            }
        };
        // Same header order as the other address lookups.
        Call<ResponseBody> call = ApiHelper.getManagementService().listCommune("Bearer "+Token.getInstance(mContext).getSaveToken(),AppUtil.getTimeZone(),Token.getInstance(mContext).getBranch_id(),Token.getInstance(mContext).getLanaguage(),body);
        call.enqueue(callback);
    }

    /**
     * Sends the address body to listSuggest_location; the result text is passed back unparsed.
     */
    public void suggestLocation(final OnResponse onResponseListener, ParamsListAddress body){
        Callback<ResponseBody> callback = new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(response.code()==200){
                    try {
                        onResponseListener.onResponded(true,response.body().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if(response.code()==401){
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    ((Activity)mContext).finishAffinity();
                }
                else onResponseListener.onResponded(false,response.message());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                onResponseListener.onResponded(false,t.getMessage());
            }
        };
        // Like the other address methods, it has no page argument, so any paging has to be
        // expressed inside the body.
        Call<ResponseBody> call = ApiHelper.getManagementService().listSuggest_location("Bearer "+Token.getInstance(mContext).getSaveToken(),AppUtil.getTimeZone(),Token.getInstance(mContext).getBranch_id(),Token.getInstance(mContext).getLanaguage(),body);
        call.enqueue(callback);
    }

    /**
     * Requests branches with a ParamsListAddress body.
     */
    public void branchList(final OnResponse onResponseListener, ParamsListAddress body){
        Callback<ResponseBody> callback = new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(response.code()==200){
                    try {
                        onResponseListener.onResponded(true,response.body().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if(response.code()==401){
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    ((Activity)mContext).finishAffinity();
                }
                else onResponseListener.onResponded(false,response.message());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                onResponseListener.onResponded(false,t.getMessage());
            }
        };
        // Calls listBranch with the shared header set built from Token.
        Call<ResponseBody> call = ApiHelper.getManagementService().listBranch("Bearer "+Token.getInstance(mContext).getSaveToken(),AppUtil.getTimeZone(),Token.getInstance(mContext).getBranch_id(),Token.getInstance(mContext).getLanaguage(),body);
        call.enqueue(callback);
    }

    /**
     * Sends ParamsCreateCustomer. A true result means only that the server answered 200; whether
     * the customer was created must be read from the returned text.
     */
    public void create_customer(final OnResponse onResponseListener,ParamsCreateCustomer param){
        Callback<ResponseBody> callback=new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(response.code()==200){
                    try {
                        // Passes the server's reply text to the listener.
                        onResponseListener.onResponded(true,response.body().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if(response.code()==401){
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    ((Activity)mContext).finishAffinity();
                }
                else onResponseListener.onResponded(false,response.message());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                onResponseListener.onResponded(false,t.getMessage());
            }
        };
        // Calls create_customer with the same header order as the list methods, then the param
        // body.
        Call<ResponseBody> call=ApiHelper.getManagementService().create_customer("Bearer "+Token.getInstance(mContext).getSaveToken(),AppUtil.getTimeZone(),Token.getInstance(mContext).getBranch_id(),Token.getInstance(mContext).getLanaguage(),param);
        call.enqueue(callback);
    }

    /**
     * Takes no body and no page; only the header values are sent.
     */
    public void list_customer_type(final OnResponse onResponseListener){
        Callback<ResponseBody> callback = new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.code() == 200) {
                    try {
                        onResponseListener.onResponded(true,response.body().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if (response.code() == 401) {
                    // On 401 the same redirect to login runs, and the listener is not told.
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    ((Activity) mContext).finishAffinity();
                } else onResponseListener.onResponded(false, response.message());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                onResponseListener.onResponded(false,t.getMessage());
            }
        };
        // Calls list_customer_type with four header values and nothing else.
        Call<ResponseBody> call = ApiHelper.getManagementService().list_customer_type("Bearer "+Token.getInstance(mContext).getSaveToken(),AppUtil.getTimeZone(),Token.getInstance(mContext).getBranch_id(),Token.getInstance(mContext).getLanaguage());
        call.enqueue(callback);
    }

    /**
     * Also takes no body; it calls list_customer_reference_type.
     */
    public void list_customer_reference_type(final OnResponse onResponseListener){
        Callback<ResponseBody> callback = new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.code() == 200) {
                    try {
                        onResponseListener.onResponded(true,response.body().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if (response.code() == 401) {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    ((Activity) mContext).finishAffinity();
                } else onResponseListener.onResponded(false, response.message());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                onResponseListener.onResponded(false,t.getMessage());
            }
        };
        // The header values are read at call time from Token and AppUtil.
        Call<ResponseBody> call = ApiHelper.getManagementService().list_customer_reference_type("Bearer "+Token.getInstance(mContext).getSaveToken(),AppUtil.getTimeZone(),Token.getInstance(mContext).getBranch_id(),Token.getInstance(mContext).getLanaguage());
        call.enqueue(callback);
    }

    /**
     * Sends ParamCreateShipment through create_shipment; the reply text, not a parsed model, is
     * returned.
     */
    public void onCreateShipment(final OnResponse onResponseListener, ParamCreateShipment param){
        Callback<ResponseBody> callback=new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(response.code()==200){
                    try {
                        // The caller gets the creation reply as text and must parse out any new
                        // identifiers or errors.
                        onResponseListener.onResponded(true,response.body().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if(response.code()==401){
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    ((Activity)mContext).finishAffinity();
                }
                else onResponseListener.onResponded(false,response.message());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                onResponseListener.onResponded(false,t.getMessage());
            }
        };
        // Headers are in the usual order, followed by the shipment param.
        Call<ResponseBody> call=ApiHelper.getManagementService().create_shipment("Bearer "+Token.getInstance(mContext).getSaveToken(),AppUtil.getTimeZone(),Token.getInstance(mContext).getBranch_id(),Token.getInstance(mContext).getLanaguage(),param);
        call.enqueue(callback);
    }

    /**
     * Sends ParamsGetCurrency with a caller-chosen page. The same param type is also used for
     * shipment services, check points, types, details and incoterms.
     */
    public void getCurrency(final OnResponse onResponseListener, ParamsGetCurrency paramsGetCurrency, int page){
        Callback<ResponseBody> callback = new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(response.code()==200){
                    try {
                        onResponseListener.onResponded(true,response.body().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if(response.code()==401){
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    ((Activity)mContext).finishAffinity();
                }
                else onResponseListener.onResponded(false,response.message());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                onResponseListener.onResponded(false,t.getMessage());
            }
        };
        // The page is passed last, after the body.
        Call<ResponseBody> call = ApiHelper.getManagementService().getCurrency("Bearer "+Token.getInstance(mContext).getSaveToken(),AppUtil.getTimeZone(),Token.getInstance(mContext).getBranch_id(),Token.getInstance(mContext).getLanaguage(),paramsGetCurrency,page);
        call.enqueue(callback);
    }

    /**
     * Sends ParamsShippingMethod with the page fixed at 1, so only the first page of results can
     * be requested through this method.
     */
    public void shipping_method(final OnResponse onResponseListener, ParamsShippingMethod params){
        Callback<ResponseBody> callback = new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(response.code()==200){
                    try {
                        onResponseListener.onResponded(true,response.body().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if(response.code()==401){
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    ((Activity)mContext).finishAffinity();
                }
                else onResponseListener.onResponded(false,response.message());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                onResponseListener.onResponded(false,t.getMessage());
            }
        };
        // The fixed 1 is the final argument to shipping_method.
        Call<ResponseBody> call = ApiHelper.getManagementService().shipping_method("Bearer "+Token.getInstance(mContext).getSaveToken(),AppUtil.getTimeZone(),Token.getInstance(mContext).getBranch_id(),Token.getInstance(mContext).getLanaguage(),params,1);
        call.enqueue(callback);
    }
    /**
     * Uses the same ParamsShippingMethod type and fixed page 1 as shipping_method, but calls
     * payment_method.
     */
    public void payment_method(final OnResponse onResponseListener, ParamsShippingMethod params){
        Callback<ResponseBody> callback = new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(response.code()==200){
                    try {
                        onResponseListener.onResponded(true,response.body().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if(response.code()==401){
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    ((Activity)mContext).finishAffinity();
                }
                else onResponseListener.onResponded(false,response.message());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                onResponseListener.onResponded(false,t.getMessage());
            }
        };
        // The page argument is fixed at 1 here as well.
        Call<ResponseBody> call = ApiHelper.getManagementService().payment_method("Bearer "+Token.getInstance(mContext).getSaveToken(),AppUtil.getTimeZone(),Token.getInstance(mContext).getBranch_id(),Token.getInstance(mContext).getLanaguage(),params,1);
        call.enqueue(callback);
    }

    /**
     * Also takes a ParamsShippingMethod, sent to getCourier with page fixed at 1.
     */
    public void getCourier(final OnResponse onResponseListener,   ParamsShippingMethod param){
        Callback<ResponseBody> callback=new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(response.code()==200){
                    try {
                        onResponseListener.onResponded(true,response.body().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if(response.code()==401){
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    ((Activity)mContext).finishAffinity();
                }
                else onResponseListener.onResponded(false,response.message());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                onResponseListener.onResponded(false,t.getMessage());
            }
        };
        // Only the first page of courier results is requested.
        Call<ResponseBody> call=ApiHelper.getManagementService().getCourier("Bearer "+Token.getInstance(mContext).getSaveToken(),AppUtil.getTimeZone(),Token.getInstance(mContext).getBranch_id(),Token.getInstance(mContext).getLanaguage(),param,1);
        call.enqueue(callback);
    }

    /**
     * Sends a ParamsGetCurrency named currency to getShipmentService, with page fixed at 1.
     */
    public void getShipmentService(final OnResponse onResponseListener,ParamsGetCurrency currency){
        Callback<ResponseBody> callback=new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(response.code()==200){
                    try {
                        onResponseListener.onResponded(true,response.body().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if(response.code()==401){
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    ((Activity)mContext).finishAffinity();
                }
                else onResponseListener.onResponded(false,response.message());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                onResponseListener.onResponded(false,t.getMessage());
            }
        };
        // Unlike getCurrency, the page cannot be chosen by the caller here.
        Call<ResponseBody> call=ApiHelper.getManagementService().getShipmentService("Bearer "+Token.getInstance(mContext).getSaveToken(),AppUtil.getTimeZone(),Token.getInstance(mContext).getBranch_id(),Token.getInstance(mContext).getLanaguage(),currency,1);
        call.enqueue(callback);
    }

    /**
     * Sends ParamsCalculator to onCalculator and returns the reply text for the caller to parse.
     */
    public void onCalculator(final OnResponse onResponseListener, ParamsCalculator calculator){
        Callback<ResponseBody> callback=new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(response.code()==200){
                    try {
                        onResponseListener.onResponded(true,response.body().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if(response.code()==401){
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    ((Activity)mContext).finishAffinity();
                }
                else onResponseListener.onResponded(false,response.message());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                onResponseListener.onResponded(false,t.getMessage());
            }
        };
        // No page argument; the calculator param follows the four header values.
        Call<ResponseBody> call=ApiHelper.getManagementService().onCalculator("Bearer "+Token.getInstance(mContext).getSaveToken(),AppUtil.getTimeZone(),Token.getInstance(mContext).getBranch_id(),Token.getInstance(mContext).getLanaguage(),calculator);
        call.enqueue(callback);
    }

    /**
     * Sends ParamsAssignJobModel with a caller-chosen page to getOnAssignJob.
     */
    public void getOnAssignJob(final OnResponse onResponseListener, ParamsAssignJobModel model, int page){
        Callback<ResponseBody> callback=new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(response.code()==200){
                    try {
                        onResponseListener.onResponded(true,response.body().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if(response.code()==401){
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    ((Activity)mContext).finishAffinity();
                }
                else onResponseListener.onResponded(false,response.message());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                onResponseListener.onResponded(false,t.getMessage());
            }
        };
        // The page goes last, after the model.
        Call<ResponseBody> call=ApiHelper.getManagementService().getOnAssignJob("Bearer "+Token.getInstance(mContext).getSaveToken(),AppUtil.getTimeZone(),Token.getInstance(mContext).getBranch_id(),Token.getInstance(mContext).getLanaguage(),model,page);
        call.enqueue(callback);
    }

    /**
     * Sends ParamsCheckPointModel to check_point; it is the only one of the bearer-token methods
     * that logs every reply's status.
     */
    public void check_point(final OnResponse onResponseListener, ParamsCheckPointModel param){
        Callback<ResponseBody> callback=new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Logs the status code and reason phrase at error level, for example "500 ,
                // Internal Server Error", before branching.
                Log.e("string -----", response.code()+" , "+response.message());
                if(response.code()==200){
                    try {
                        onResponseListener.onResponded(true,response.body().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if(response.code()==401){
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    ((Activity)mContext).finishAffinity();
                }
                else onResponseListener.onResponded(false,response.message());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                onResponseListener.onResponded(false,t.getMessage());
            }
        };
        // Uses the same header order, followed by the check-point param.
        Call<ResponseBody> call=ApiHelper.getManagementService().check_point("Bearer "+Token.getInstance(mContext).getSaveToken(),AppUtil.getTimeZone(),Token.getInstance(mContext).getBranch_id(),Token.getInstance(mContext).getLanaguage(),param);
        call.enqueue(callback);
    }

    /**
     * Sends only a page number, with no body, to customer_detail.
     */
    public void customer_detail(final OnResponse onResponseListener,  int page){
        Callback<ResponseBody> callback=new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(response.code()==200){
                    try {
                        onResponseListener.onResponded(true,response.body().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if(response.code()==401){
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    ((Activity)mContext).finishAffinity();
                }
                else onResponseListener.onResponded(false,response.message());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                onResponseListener.onResponded(false,t.getMessage());
            }
        };
        // The page value is the last argument after the four header values.
        Call<ResponseBody> call=ApiHelper.getManagementService().customer_detail("Bearer "+Token.getInstance(mContext).getSaveToken(),AppUtil.getTimeZone(),Token.getInstance(mContext).getBranch_id(),Token.getInstance(mContext).getLanaguage(),page);
        call.enqueue(callback);
    }

    /**
     * Sends ParamsGetCurrency plus page to shipment_check_point.
     */
    public void shipment_check_point(final OnResponse onResponseListener, ParamsGetCurrency paramsGetCurrency, int page){
        Callback<ResponseBody> callback = new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(response.code()==200){
                    try {
                        onResponseListener.onResponded(true,response.body().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if(response.code()==401){
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    ((Activity)mContext).finishAffinity();
                }
                else onResponseListener.onResponded(false,response.message());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                onResponseListener.onResponded(false,t.getMessage());
            }
        };
        // The header order matches getCurrency, and so does the body and page order.
        Call<ResponseBody> call = ApiHelper.getManagementService().shipment_check_point("Bearer "+Token.getInstance(mContext).getSaveToken(),AppUtil.getTimeZone(),Token.getInstance(mContext).getBranch_id(),Token.getInstance(mContext).getLanaguage(),paramsGetCurrency,page);
        call.enqueue(callback);
    }

    /**
     * Sends ParamsGetCurrency plus page to shipment_type.
     */
    public void shipment_type(final OnResponse onResponseListener, ParamsGetCurrency paramsGetCurrency, int page){
        Callback<ResponseBody> callback = new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(response.code()==200){
                    try {
                        onResponseListener.onResponded(true,response.body().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if(response.code()==401){
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    ((Activity)mContext).finishAffinity();
                }
                else onResponseListener.onResponded(false,response.message());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                onResponseListener.onResponded(false,t.getMessage());
            }
        };
        // Calls shipment_type with the shared headers, the body and the page.
        Call<ResponseBody> call = ApiHelper.getManagementService().shipment_type("Bearer "+Token.getInstance(mContext).getSaveToken(),AppUtil.getTimeZone(),Token.getInstance(mContext).getBranch_id(),Token.getInstance(mContext).getLanaguage(),paramsGetCurrency,page);
        call.enqueue(callback);
    }

    /**
     * Sends ParamsJobAccepted to job_accept; a true result reflects HTTP 200 only.
     */
    public void accepted_job(final OnResponse onResponseListener, ParamsJobAccepted params){
        Callback<ResponseBody> callback = new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(response.code()==200){
                    try {
                        onResponseListener.onResponded(true,response.body().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if(response.code()==401){
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    ((Activity)mContext).finishAffinity();
                }
                else onResponseListener.onResponded(false,response.message());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                onResponseListener.onResponded(false,t.getMessage());
            }
        };
        // The service method is named job_accept, while this method is named accepted_job.
        Call<ResponseBody> call = ApiHelper.getManagementService().job_accept("Bearer "+Token.getInstance(mContext).getSaveToken(),AppUtil.getTimeZone(),Token.getInstance(mContext).getBranch_id(),Token.getInstance(mContext).getLanaguage(),params);
        call.enqueue(callback);
    }

    /**
     * Sends ParamsGetCurrency with no page to getShipmentDetail.
     */
    public void getShipmentDetail(final OnResponse onResponseListener, ParamsGetCurrency paramsGetCurrency){
        Callback<ResponseBody> callback = new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(response.code()==200){
                    try {
                        onResponseListener.onResponded(true,response.body().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if(response.code()==401){
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    ((Activity)mContext).finishAffinity();
                }
                else onResponseListener.onResponded(false,response.message());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                onResponseListener.onResponded(false,t.getMessage());
            }
        };
        // Only the body follows the header values here.
        Call<ResponseBody> call = ApiHelper.getManagementService().getShipmentDetail("Bearer "+Token.getInstance(mContext).getSaveToken(),AppUtil.getTimeZone(),Token.getInstance(mContext).getBranch_id(),Token.getInstance(mContext).getLanaguage(),paramsGetCurrency);
        call.enqueue(callback);
    }
    /**
     * Sends ParamsCollectMoney to collectPayment. The reply text carries any payment outcome, and
     * the boolean only reflects the HTTP status.
     */
    public void collectMoney(final OnResponse onResponseListener, ParamsCollectMoney param){
        Callback<ResponseBody> callback = new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(response.code()==200){
                    try {
                        onResponseListener.onResponded(true,response.body().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if(response.code()==401){
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    ((Activity)mContext).finishAffinity();
                }
                else onResponseListener.onResponded(false,response.message());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                onResponseListener.onResponded(false,t.getMessage());
            }
        };
        // The service method is named collectPayment, while this method is named collectMoney.
        Call<ResponseBody> call = ApiHelper.getManagementService().collectPayment("Bearer "+Token.getInstance(mContext).getSaveToken(),AppUtil.getTimeZone(),Token.getInstance(mContext).getBranch_id(),Token.getInstance(mContext).getLanaguage(),param);
        call.enqueue(callback);
    }

    /**
     * Takes no body; it requests payment_gateway_list with the page fixed at 1.
     */
    public void payment_gateway_list(final OnResponse onResponseListener){
        Callback<ResponseBody> callback = new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(response.code()==200){
                    try {
                        onResponseListener.onResponded(true,response.body().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if(response.code()==401){
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    ((Activity)mContext).finishAffinity();
                }
                else onResponseListener.onResponded(false,response.message());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                onResponseListener.onResponded(false,t.getMessage());
            }
        };
        // The fixed page 1 is passed straight after the header values.
        Call<ResponseBody> call = ApiHelper.getManagementService().payment_gateway_list("Bearer "+Token.getInstance(mContext).getSaveToken(),AppUtil.getTimeZone(),Token.getInstance(mContext).getBranch_id(),Token.getInstance(mContext).getLanaguage(),1);
        call.enqueue(callback);
    }
    /**
     * Sends ParamsGetCurrency plus a caller-chosen page to getIncoterm.
     */
    public void getIncoterm(final OnResponse onResponseListener, ParamsGetCurrency paramsGetCurrency, int page){
        Callback<ResponseBody> callback = new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(response.code()==200){
                    try {
                        onResponseListener.onResponded(true,response.body().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if(response.code()==401){
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    ((Activity)mContext).finishAffinity();
                }
                else onResponseListener.onResponded(false,response.message());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                onResponseListener.onResponded(false,t.getMessage());
            }
        };
        // Arguments follow the same order as getCurrency.
        Call<ResponseBody> call = ApiHelper.getManagementService().getIncoterm("Bearer "+Token.getInstance(mContext).getSaveToken(),AppUtil.getTimeZone(),Token.getInstance(mContext).getBranch_id(),Token.getInstance(mContext).getLanaguage(),paramsGetCurrency,page);
        call.enqueue(callback);
    }

    /**
     * Sends ParamsWarehouseBooking to warehouse_booking and returns the reply text.
     */
    public void warehouse_booking(final OnResponse onResponseListener, ParamsWarehouseBooking param){
        Callback<ResponseBody> callback = new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(response.code()==200){
                    try {
                        onResponseListener.onResponded(true,response.body().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if(response.code()==401){
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    ((Activity)mContext).finishAffinity();
                }
                else onResponseListener.onResponded(false,response.message());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                onResponseListener.onResponded(false,t.getMessage());
            }
        };
        // Header values are read from Token at call time, then the booking param is added.
        Call<ResponseBody> call = ApiHelper.getManagementService().warehouse_booking("Bearer "+Token.getInstance(mContext).getSaveToken(),AppUtil.getTimeZone(),Token.getInstance(mContext).getBranch_id(),Token.getInstance(mContext).getLanaguage(),param);
        call.enqueue(callback);
    }

    /**
     * Sends ParamsValidateShipmentModel to validate_tracking. Validation failures reported inside
     * a 200 body still arrive as true with the text.
     */
    public void validate_tracking(final OnResponse onResponseListener,ParamsValidateShipmentModel paramsValidateShipmentModel){
        Callback<ResponseBody> callback = new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(response.code()==200){
                    try {
                        onResponseListener.onResponded(true,response.body().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if(response.code()==401){
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    ((Activity)mContext).finishAffinity();
                }
                else onResponseListener.onResponded(false,response.message());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                onResponseListener.onResponded(false,t.getMessage());
            }
        };
        // Calls validate_tracking with the shared header set.
        Call<ResponseBody> call = ApiHelper.getManagementService().validate_tracking("Bearer "+Token.getInstance(mContext).getSaveToken(),AppUtil.getTimeZone(),Token.getInstance(mContext).getBranch_id(),Token.getInstance(mContext).getLanaguage(),paramsValidateShipmentModel);
        call.enqueue(callback);
    }

    /**
     * First of five methods sharing the RouteDepartureListModel body; the others are
     * confirm_departure, confirm_arrival, getManifest and transit_route_branch.
     */
    public void getDepartureList(final OnResponse onResponseListener, RouteDepartureListModel param){
        Callback<ResponseBody> callback = new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Logs the time zone value that AppUtil returns when the reply arrives, at error
                // level, for every reply.
                Log.e("string  ---", ""+AppUtil.getTimeZone());
                if(response.code()==200){
                    try {
                        onResponseListener.onResponded(true,response.body().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if(response.code()==401){
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    ((Activity)mContext).finishAffinity();
                }
                else onResponseListener.onResponded(false,response.message());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                onResponseListener.onResponded(false,t.getMessage());
            }
        };
        // Calls departure_list with headers and the route param.
        Call<ResponseBody> call = ApiHelper.getManagementService().departure_list("Bearer "+Token.getInstance(mContext).getSaveToken(),AppUtil.getTimeZone(),Token.getInstance(mContext).getBranch_id(),Token.getInstance(mContext).getLanaguage(),param);
        call.enqueue(callback);
    }
    /**
     * Sends RouteDepartureListModel to confirm_departure; which fields must be set is decided by
     * the caller, since the body is passed unchanged.
     */
    public void confirm_departure(final OnResponse onResponseListener,RouteDepartureListModel param){
        Callback<ResponseBody> callback = new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(response.code()==200){
                    try {
                        onResponseListener.onResponded(true,response.body().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if(response.code()==401){
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    ((Activity)mContext).finishAffinity();
                }
                else onResponseListener.onResponded(false,response.message());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                onResponseListener.onResponded(false,t.getMessage());
            }
        };
        // Uses the same header order as getDepartureList.
        Call<ResponseBody> call = ApiHelper.getManagementService().confirm_departure("Bearer "+Token.getInstance(mContext).getSaveToken(),AppUtil.getTimeZone(),Token.getInstance(mContext).getBranch_id(),Token.getInstance(mContext).getLanaguage(),param);
        call.enqueue(callback);
    }
    /**
     * Sends RouteDepartureListModel to confirm_arrival and returns the reply text.
     */
    public void confirm_arrival(final OnResponse onResponseListener,RouteDepartureListModel param){
        Callback<ResponseBody> callback = new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(response.code()==200){
                    try {
                        onResponseListener.onResponded(true,response.body().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if(response.code()==401){
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    ((Activity)mContext).finishAffinity();
                }
                else onResponseListener.onResponded(false,response.message());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                onResponseListener.onResponded(false,t.getMessage());
            }
        };
        // Header values are read from Token at call time.
        Call<ResponseBody> call = ApiHelper.getManagementService().confirm_arrival("Bearer "+Token.getInstance(mContext).getSaveToken(),AppUtil.getTimeZone(),Token.getInstance(mContext).getBranch_id(),Token.getInstance(mContext).getLanaguage(),param);
        call.enqueue(callback);
    }

    /**
     * Sends ParamsCheckPointTransitAtModel to checkpoint_transit_arrival.
     */
    public void checkpoint_transit_arrival(final OnResponse onResponseListener,ParamsCheckPointTransitAtModel param){
        Callback<ResponseBody> callback = new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(response.code()==200){
                    try {
                        onResponseListener.onResponded(true,response.body().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if(response.code()==401){
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    ((Activity)mContext).finishAffinity();
                }
                else onResponseListener.onResponded(false,response.message());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                onResponseListener.onResponded(false,t.getMessage());
            }
        };
        // No page argument; the transit param follows the headers.
        Call<ResponseBody> call = ApiHelper.getManagementService().checkpoint_transit_arrival("Bearer "+Token.getInstance(mContext).getSaveToken(),AppUtil.getTimeZone(),Token.getInstance(mContext).getBranch_id(),Token.getInstance(mContext).getLanaguage(),param);
        call.enqueue(callback);
    }
    /**
     * Sends RouteDepartureListModel to getManifest; the manifest text is returned unparsed.
     */
    public void getManifest(final OnResponse onResponseListener,RouteDepartureListModel param){
        Callback<ResponseBody> callback = new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(response.code()==200){
                    try {
                        onResponseListener.onResponded(true,response.body().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if(response.code()==401){
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    ((Activity)mContext).finishAffinity();
                }
                else onResponseListener.onResponded(false,response.message());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                onResponseListener.onResponded(false,t.getMessage());
            }
        };
        // Calls getManifest with the shared headers and the route param.
        Call<ResponseBody> call = ApiHelper.getManagementService().getManifest("Bearer "+Token.getInstance(mContext).getSaveToken(),AppUtil.getTimeZone(),Token.getInstance(mContext).getBranch_id(),Token.getInstance(mContext).getLanaguage(),param);
        call.enqueue(callback);
    }
    /**
     * Sends RouteDepartureListModel to transit_route_branch.
     */
    public void transit_route_branch(final OnResponse onResponseListener,RouteDepartureListModel param){
        Callback<ResponseBody> callback = new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(response.code()==200){
                    try {
                        onResponseListener.onResponded(true,response.body().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if(response.code()==401){
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    ((Activity)mContext).finishAffinity();
                }
                else onResponseListener.onResponded(false,response.message());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                onResponseListener.onResponded(false,t.getMessage());
            }
        };
        // Same argument layout as the other route methods.
        Call<ResponseBody> call = ApiHelper.getManagementService().transit_route_branch("Bearer "+Token.getInstance(mContext).getSaveToken(),AppUtil.getTimeZone(),Token.getInstance(mContext).getBranch_id(),Token.getInstance(mContext).getLanaguage(),param);
        call.enqueue(callback);
    }

    /**
     * Sends ParamsListShipment with a page to transit_route_list, so this method name and the
     * service name differ.
     */
    public void route_shipment_list(final OnResponse onResponseListener, ParamsListShipment model, int page){
        Callback<ResponseBody> callback=new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(response.code()==200){
                    try {
                        onResponseListener.onResponded(true,response.body().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if(response.code()==401){
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    ((Activity)mContext).finishAffinity();
                }
                else onResponseListener.onResponded(false,response.message());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                onResponseListener.onResponded(false,t.getMessage());
            }
        };
        // The page goes last, matching getListingShipment's layout.
        Call<ResponseBody> call=ApiHelper.getManagementService().transit_route_list("Bearer "+Token.getInstance(mContext).getSaveToken(),AppUtil.getTimeZone(),Token.getInstance(mContext).getBranch_id(),Token.getInstance(mContext).getLanaguage(),model,page);
        call.enqueue(callback);
    }

    /**
     * Sends ParamsConfirmTransitUpload to upload_unload; transit_route_detail sends the same body
     * type.
     */
    public void upload_unload(final OnResponse onResponseListener,ParamsConfirmTransitUpload param){
        Callback<ResponseBody> callback=new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(response.code()==200){
                    try {
                        onResponseListener.onResponded(true,response.body().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if(response.code()==401){
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    ((Activity)mContext).finishAffinity();
                }
                else onResponseListener.onResponded(false,response.message());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                onResponseListener.onResponded(false,t.getMessage());
            }
        };
        // Calls upload_unload with headers and the transit param.
        Call<ResponseBody> call=ApiHelper.getManagementService().upload_unload("Bearer "+Token.getInstance(mContext).getSaveToken(),AppUtil.getTimeZone(),Token.getInstance(mContext).getBranch_id(),Token.getInstance(mContext).getLanaguage(),param);
        call.enqueue(callback);
    }

    /**
     * Sends ParamsConfirmTransitUpload to transit_route_detail and returns the detail text.
     */
    public void transit_route_detail(final OnResponse onResponseListener, ParamsConfirmTransitUpload param){
        Callback<ResponseBody> callback=new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(response.code()==200){
                    try {
                        onResponseListener.onResponded(true,response.body().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if(response.code()==401){
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    ((Activity)mContext).finishAffinity();
                }
                else onResponseListener.onResponded(false,response.message());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                onResponseListener.onResponded(false,t.getMessage());
            }
        };
        // Calls transit_route_detail with the usual header order.
        Call<ResponseBody> call=ApiHelper.getManagementService().transit_route_detail("Bearer "+Token.getInstance(mContext).getSaveToken(),AppUtil.getTimeZone(),Token.getInstance(mContext).getBranch_id(),Token.getInstance(mContext).getLanaguage(),param);
        call.enqueue(callback);
    }

    /**
     * The listener parameter is not declared final, which still compiles because the anonymous
     * callback only needs it to be effectively final. Reassigning it inside this method would
     * break compilation.
     */
    public void short_operations(OnResponse onResponseListener, ParamShortOperation param){
        Callback<ResponseBody> callback = new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(response.code()==200){
                    try {
                        // Hands the raw reply text to the listener, like the other OnResponse
                        // methods.
                        onResponseListener.onResponded(true,response.body().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if(response.code()==401){
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    ((Activity)mContext).finishAffinity();
                }
                else onResponseListener.onResponded(false,response.message());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                onResponseListener.onResponded(false,t.getMessage());
            }
        };
        // Calls short_operation on the service with the shared headers and the ParamShortOperation
        // body.
        Call<ResponseBody> call = ApiHelper.getManagementService().short_operation("Bearer "+Token.getInstance(mContext).getSaveToken(),AppUtil.getTimeZone(),Token.getInstance(mContext).getBranch_id(),Token.getInstance(mContext).getLanaguage(),param);
        call.enqueue(callback);
    }
}
