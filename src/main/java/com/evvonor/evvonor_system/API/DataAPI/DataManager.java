/*
 * Sends account, password, login, tracking and commodity requests through ApiHelper's account
 * service and turns each reply into a boolean, sometimes with a string, for a listener. Every call
 * is enqueued, so the method returns at once and the listener fires later from the Retrofit
 * callback. Results are shared through static fields (MessageError, userName, userCode,
 * trackingModel) and through the Token singleton, which login replies fill with the access token,
 * branch, user id, phone and name. Callers read MessageError or getTrackingModel from inside or
 * after the listener.
 */
package com.evvonor.evvonor_system.API.DataAPI;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.evvonor.evvonor_system.API.ApiHelper;
import com.evvonor.evvonor_system.API.ApiModel.LoginApiModel;
import com.evvonor.evvonor_system.API.ApiModel.LoginNewModel;
import com.evvonor.evvonor_system.API.ResponeModel.LoginResponeModel.LoginResponeModel;
import com.evvonor.evvonor_system.API.ResponeModel.TrackingResponeseModel.GetTracking;
import com.evvonor.evvonor_system.Custom.AppUtil;
import com.evvonor.evvonor_system.Custom.StaticData;
import com.evvonor.evvonor_system.Interface.OnResponseListener;
import com.evvonor.evvonor_system.Interface.OnlistenerResponse;
import com.evvonor.evvonor_system.Local.PrepareData;
import com.evvonor.evvonor_system.Local.Token;
import com.evvonor.evvonor_system.Model.Authentication.LoginModel;
import com.evvonor.evvonor_system.View.Activity.LoginActivity;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DataManager {
    public static String auth;
    /**
     * Set by ProfileRespone to the first name, one space, then the last name.
     */
    public static String userName;
    public static String userCode;
    private Context mContext;
    /**
     * Static, so every DataManager instance shares it and it holds the text from whichever request
     * last wrote it. Several failure paths (logout, relogin network failure, non-200 profile
     * replies) do not write it, so an older message can remain.
     */
    public static  String MessageError;
    /**
     * Holds the last body seen by getPTrackPointProduct, and is null before any reply or when that
     * reply had no body.
     */
    private static GetTracking trackingModel;
    /**
     * Read and written only through the static accessors, and it is 0 until setChangePassword
     * runs.
     */
    private static int ChangePassword;

    public static int getChangePassword() {
        return ChangePassword;
    }

    public static void setChangePassword(int changePassword) {
        ChangePassword = changePassword;
    }

    /**
     * An instance method over a static field, so any instance returns the same last message.
     */
    public String getMessageError() {
        return MessageError;
    }

    public static GetTracking getTrackingModel() {
        return trackingModel;
    }



    /**
     * The Context is used for Token and for starting LoginActivity. The 401 branches cast it to
     * Activity, so it must be an Activity wherever those branches can run.
     */
    public DataManager(Context mContext){
        this.mContext = mContext;
    }
    public void logingRespone(final OnResponseListener onResponseListener, String contentType, LoginApiModel loginApiModel){
        Callback<LoginResponeModel> responeModelCallback = new Callback<LoginResponeModel>() {
            @Override
            public void onResponse(Call<LoginResponeModel> call, Response<LoginResponeModel> response) {
                // A reply with no body reports false with the HTTP reason phrase in MessageError.
                if(response.body() == null){
                    MessageError = response.message();
                    onResponseListener.onResponded(false);
                    return;
                }
                if(response.body().isSuccess()){
                    System.out.println(response);
                    // The user token is saved before the listener fires, so a listener reacting to
                    // true can already read it from Token.
                    Token.getInstance(mContext).setSaveToken(response.body().getPayload().getUser().getUser_token());
                }else{
                    // When the body reports failure, the English error message is stored for the
                    // caller to show.
                    MessageError = response.body().getErrors().getError_message().getMessage_en();
                }
                onResponseListener.onResponded(response.body().isSuccess());
            }

            @Override
            public void onFailure(Call<LoginResponeModel> call, Throwable t) {
                // Network or conversion failures store the throwable's message and report false.
                MessageError=t.getMessage();
                onResponseListener.onResponded(false);
            }
        };
        ApiHelper.getAccountService().Login(contentType,loginApiModel).enqueue(responeModelCallback);
    }
    public void ProfileRespone(final OnResponseListener onResponseListener, String token){
        Callback<String> responeModelCallback = new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // The raw string body is parsed before the status is checked, so the parse runs
                // for every status code.
                LoginModel loginModel = PrepareData.loginModel(response.body());
                if (response.code() == 200){
                    Token.getInstance(mContext).setSaveToken(loginModel.getPayload().getData().getAccess_token());
                    userName = loginModel.getPayload().getData().getUser().getFirst_name() + " " +loginModel.getPayload().getData().getUser().getLast_name();
                    userCode =  loginModel.getPayload().getData().getUser().getUsername();
                    onResponseListener.onResponded(true);
                }else if(response.code() == 401){
                    // On 401 the listener is not called. LoginActivity is started and
                    // finishAffinity closes this activity and those below it in its task.
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                    ((Activity)mContext).finishAffinity();
                }else {
                    // Other status codes report false without touching MessageError.
                    onResponseListener.onResponded(false);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                MessageError=t.getMessage();
                onResponseListener.onResponded(false);
            }
        };
        ApiHelper.getAccountService().UserProfile(token).enqueue(responeModelCallback);
    }
    /**
     * The request carries the timezone from AppUtil and the language stored in Token. The
     * listener's string is the raw body on most paths and the throwable message on network
     * failure.
     */
    public void ReloginRespone(final OnlistenerResponse onResponseListener, String token, String contentType, LoginNewModel loginApiModel){
        Callback<String> responeModelCallback = new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                LoginModel loginModel = PrepareData.loginModel(response.body());
                if(response.code() == 200){
                    // A 200 reply can still carry success false, which is passed on as false with
                    // the body.
                    if(loginModel.isSuccess()){
                        // The raw JSON of a successful login is kept in StaticData for later
                        // screens.
                        StaticData.DataLogin = response.body();
                        // Five values go into Token before the listener fires: access token, home
                        // branch id, user id, contact phone, and the username (through setName).
                        Token.getInstance(mContext).setSaveToken(loginModel.getPayload().getData().getAccess_token());
                        Token.getInstance(mContext).setBranch_id(loginModel.getPayload().getData().getHome_branch().getBranch_id());
                        Token.getInstance(mContext).setUser_id(loginModel.getPayload().getData().getUser().getUser_id());
                        Token.getInstance(mContext).setContext_phone(loginModel.getPayload().getData().getUser().getContact_phone());
                        Token.getInstance(mContext).setName(loginModel.getPayload().getData().getUser().getUsername());
                        onResponseListener.onResponse(true,response.body());
                    }else {
                        onResponseListener.onResponse(false,response.body());
                    }
                }else if(response.code() == 401){
                    // A 401 clears Token before reporting false. The body handed over is
                    // response.body(), which Retrofit leaves null for non-2xx replies, so the
                    // listener gets null here.
                    Token.getInstance(mContext).clear();
                    onResponseListener.onResponse(false,response.body());
                }else if(response.code() == 500){
                    // The 500 branch and the final branch behave the same. Each stores the HTTP
                    // reason phrase and passes a null body.
                    MessageError = response.message();
                    onResponseListener.onResponse(false,response.body());
                }else{
                    MessageError = response.message();
                    onResponseListener.onResponse(false,response.body());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // The network error text goes to the listener as the string argument, and
                // MessageError is not set on this path.
                onResponseListener.onResponse(false,t.getMessage());

            }
        };
        ApiHelper.getAccountService().UserRelogin(contentType, AppUtil.getTimeZone(), Token.getInstance(mContext).getLanaguage(),loginApiModel).enqueue(responeModelCallback);
    }
    /**
     * Only the status code decides the result: exactly 200 gives true, so another success code
     * such as 204 reports false.
     */
    public void LogoutRespone(final OnResponseListener onResponseListener, String token, LoginNewModel loginApiModel){
        Callback<ResponseBody> responeModelCallback = new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(response.code() == 200){
                    onResponseListener.onResponded(true);
                }else{
                    onResponseListener.onResponded(false);

                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                onResponseListener.onResponded(false);

            }
        };
        // The token is sent as given, so the caller supplies whatever header form the server
        // expects.
        ApiHelper.getAccountService().UserLogout(token,AppUtil.getTimeZone(),loginApiModel).enqueue(responeModelCallback);
    }
    /**
     * This overload takes no token. It reads the stored one from Token and prefixes it with
     * "Bearer ".
     */
    public void ChangePasswordResponse(final OnlistenerResponse onResponseListener, String oldPass, String newPass ){
        Callback<ResponseBody> responseModelCallback = new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.code()== 200){
                    try {
                        // string() reads and consumes the OkHttp body. If reading throws
                        // IOException, the stack trace is printed and the listener is never
                        // called.
                        onResponseListener.onResponse(true,response.body().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }else if (response.code() == 401){
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                    ((Activity)mContext).finishAffinity();
                }else{
                    // Non-200, non-401 replies pass the HTTP reason phrase as the string argument
                    // and leave MessageError unchanged.
                    onResponseListener.onResponse(false,response.message());
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                MessageError=t.getMessage();

                onResponseListener.onResponse(false,t.getMessage());
            }
        };
        // The body is form-encoded, and newPass fills both of the last two fields.
        ApiHelper.getAccountService().UserChangePassword("application/x-www-form-urlencoded",AppUtil.getTimeZone(),"Bearer " + Token.getInstance(mContext).getSaveToken(),oldPass,newPass,newPass).enqueue(responseModelCallback);
    }
    /**
     * The bare token given here is prefixed with "Bearer ", so "abc" is sent as "Bearer abc".
     */
    public void ChangePasswordResponse(final OnlistenerResponse onResponseListener, String token, String oldPass, String newPass ){
        Callback<ResponseBody> responseModelCallback = new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.code()== 200){
                    try {
                        onResponseListener.onResponse(true,response.body().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }else if (response.code() == 401){
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                    ((Activity)mContext).finishAffinity();
                }else{
                    onResponseListener.onResponse(false,response.message());
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                MessageError=t.getMessage();

                onResponseListener.onResponse(false,t.getMessage());
            }
        };
        // Apart from taking the token, this sends the same form fields and handles replies the
        // same way as the overload above.
        ApiHelper.getAccountService().UserChangePassword("application/x-www-form-urlencoded",AppUtil.getTimeZone(),"Bearer " +token,oldPass,newPass,newPass).enqueue(responseModelCallback);
    }
    /**
     * Fetches a waybill by tracking id. The result is left in the static trackingModel and read
     * through getTrackingModel.
     */
    public void getPTrackPointProduct(final OnResponseListener onResponseListener, String tracking_id){
        Callback<GetTracking> responseModelCallback = new Callback<GetTracking>() {
            @Override
            public void onResponse(Call<GetTracking> call, Response<GetTracking> response) {
                // The body is stored before the listener fires, so getTrackingModel returns it
                // inside the callback. The listener gets true only for a successful status with a
                // body, and the log line is skipped when there is no body.
                trackingModel = response.body();
                onResponseListener.onResponded(response.isSuccessful() && trackingModel != null);
                if (trackingModel != null)
                    Log.e("----","Model" + trackingModel.getWaybill().getSender_name());
            }

            @Override
            public void onFailure(Call<GetTracking> call, Throwable t) {
                // A failed request leaves trackingModel holding the previous reply's body, while
                // the listener still receives false.
                Log.e("error--->", "" + t.getMessage());
                onResponseListener.onResponded(false);
            }
        };
        ApiHelper.getAccountService().getTrack_waybill(tracking_id).enqueue(responseModelCallback);
    }
    /**
     * The listener's string is the raw body on success, the server's error message when the body
     * reports failure, and the reason phrase or throwable message otherwise.
     */
    public void logingNewRespone(final OnlistenerResponse onResponseListener, String contentType, LoginNewModel loginApiModel){
        Callback<String> responeModelCallback = new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                Log.e("string ----1", "" + response);
                LoginModel loginModel = PrepareData.loginModel(response.body());
                if(response.code() == 200){
                    if(loginModel.isSuccess()){
                        StaticData.DataLogin = response.body();
                        // Token is written only when required_change_password is 0. With a value
                        // of 1, nothing is stored and the listener still gets true with the raw
                        // body, so the caller must inspect the body to choose the next screen.
                        if(loginModel.getPayload().getData().getUser().getRequired_change_password() == 0){
                            Token.getInstance(mContext).setSaveToken(loginModel.getPayload().getData().getAccess_token());
                            Token.getInstance(mContext).setBranch_id(loginModel.getPayload().getData().getHome_branch().getBranch_id());
                            Token.getInstance(mContext).setUser_id(loginModel.getPayload().getData().getUser().getUser_id());
                            Token.getInstance(mContext).setContext_phone(loginModel.getPayload().getData().getUser().getContact_phone());
                            Token.getInstance(mContext).setName(loginModel.getPayload().getData().getUser().getUsername());
                        }

                        onResponseListener.onResponse(true,response.body());
                    }else {
                        // A login rejected by the server reports false with its error message,
                        // which the caller shows.
                        onResponseListener.onResponse(false,loginModel.getErrors().getError_message());
                    }
                }else {
                    // Any status other than 200 reports false with the HTTP reason phrase.
                    onResponseListener.onResponse(false, response.message());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                MessageError=t.getMessage();
                Log.e("string ----1", "" + t.getMessage());
                onResponseListener.onResponse(false,t.getMessage());
            }
        };
        Log.e("String -----", Token.getInstance(mContext).getLanaguage());
        // This request sends the fixed timezone "Asia/Phnom_Penh", while relogin, logout and
        // password change send AppUtil.getTimeZone().
        ApiHelper.getAccountService().LoginNew(contentType, "Asia/Phnom_Penh", Token.getInstance(mContext).getLanaguage(),loginApiModel).enqueue(responeModelCallback);

    }
    /**
     * The search text is passed straight to the service, and no authorization header is sent with
     * this call.
     */
    public void getCommodity(final OnlistenerResponse onResponseListener, String Search){
        Callback<ResponseBody> response =new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                 // The result handling repeats the password-change pattern: the body text on 200,
                 // and a move to LoginActivity without calling the listener on 401.
                 if (response.code()== 200){
                    try {
                        onResponseListener.onResponse(true,response.body().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }else if (response.code() == 401){
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                    ((Activity)mContext).finishAffinity();
                }else{
                    onResponseListener.onResponse(false,response.message());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network failures are logged and reported as false with the throwable message,
                // leaving MessageError unchanged.
                Log.e("String error --", "" + t.getMessage());
                onResponseListener.onResponse(false,t.getMessage());
            }
        };
        ApiHelper.getAccountService().getCommodity(Search).enqueue(response);
    }
}
