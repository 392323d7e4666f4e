/*
 * Declares the Retrofit endpoints for login, logout, profile, password changes, commodity lists,
 * location lookups and waybill tracking; each method returns a Call that sends nothing until it is
 * executed or enqueued. Every method carries the build-number header from the shared constant, and
 * methods with an Authorization parameter take the token from the caller on each call. The time
 * zone header is spelled gmt-timezone, timezones or timezone depending on the endpoint, so callers
 * must use the parameter each method declares.
 */
package com.evvonor.evvonor_system.API.Service;

import com.evvonor.evvonor_system.API.ApiModel.LoginApiModel;
import com.evvonor.evvonor_system.API.ApiModel.LoginNewModel;
import com.evvonor.evvonor_system.API.ResponeModel.LoginResponeModel.LoginResponeModel;
import com.evvonor.evvonor_system.API.ResponeModel.ResponeChangePasswordModel;
import com.evvonor.evvonor_system.API.ResponeModel.TrackingResponeseModel.GetTracking;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface AccountService
{
    String operation_build_number = "operation_build_number: 210823.0540";
    @Headers(operation_build_number)
    @POST("api/clair/login")
    Call<LoginResponeModel> Login(@Header("gmt-timezone") String gmttimezone, @Body LoginApiModel body);


    /**
     * Returning Call<String> requires the Retrofit instance to have a converter that produces
     * String, unlike the typed response of Login.
     */
    @Headers(operation_build_number)
    @POST("api/auth/login")
    Call<String> LoginNew(@Header("Content-Type") String content_type, @Header("timezones") String timezones, @Header("language") String language, @Body LoginNewModel body);

    @Headers(operation_build_number)
    @POST("api/auth/logout")
    Call<ResponseBody> UserLogout(@Header("Authorization") String authorization, @Header("timezone") String timezones, @Body LoginNewModel body);

    @Headers(operation_build_number)
    @POST("api/auth/relogin")
    Call<String> UserRelogin(@Header("Authorization") String authorization,  @Header("timezone") String timezones, @Header("language") String language, @Body LoginNewModel body);

    @Headers(operation_build_number)
    @POST("api/auth/me")
    Call<String> UserProfile(@Header("Authorization") String authorization);

    /**
     * The three passwords travel as form fields in the body, not in the URL.
     */
    @Headers(operation_build_number)
    @FormUrlEncoded
    @POST("api/auth/change_password")
    Call<ResponseBody> UserChangePassword(@Header("Content-Type") String content_type, @Header("timezone") String timezones, @Header("Authorization") String authorization, @Field("current_password") String current_password, @Field("new_password") String new_password, @Field("confirm_password") String confirm_password);

    @Headers(operation_build_number)
    @POST("api/change_password")
    Call<ResponeChangePasswordModel> ChangePasswordNew(@Header("Content-Type") String content_type, @Header("Authorization") String authorization, @Body LoginNewModel body);

    @Headers(operation_build_number)
    @POST("api/application/shipment/commodity/list")
    Call<ResponseBody> getCommodity(@Header("Authorization") String authorization);

    @GET("api/location/country")
    @Headers(operation_build_number)
    Call<ResponseBody> getCountry();

    /**
     * encoded = true inserts the id into the path without escaping, so a value containing a slash
     * or space changes or breaks the URL; the same holds for the district, commune and tracking
     * paths.
     */
    @GET("api/location/province/{province_id}")
    @Headers(operation_build_number)
    Call<ResponseBody> getProvince(@Path(value = "province_id", encoded = true) String id);

    @GET("api/location/district/{district_id}")
    @Headers(operation_build_number)
    Call<ResponseBody> getDistrict(@Path(value = "district_id", encoded = true) String id);

    @GET("api/location/commune/{commune_id}")
    @Headers(operation_build_number)
    Call<ResponseBody> getCommune(@Path(value = "commune_id", encoded = true) String id);

    @GET("api/track_waybill/{user_id}")
    @Headers(operation_build_number)
    Call<GetTracking> getTrack_waybill(@Path(value = "user_id", encoded = true) String id);

}
