/*
 * Declares shipment, customer, tracking and transit-route HTTP endpoints as a Retrofit interface.
 * Retrofit generates the implementation, each method only builds a Call, and nothing is sent until
 * the caller runs execute or enqueue on it. Every method except shareGPS carries the shared
 * build-number header through @Headers, while per-call parameters supply the Authorization value
 * and request context. Two header styles coexist: the application and administrator calls take
 * timezone, language and a numeric branch id, while the courier and tracking calls take an
 * explicit Content-Type and browsertimezone. Bodies are serialized by the Retrofit instance's
 * converter, and most list calls page with a page query parameter.
 */
package com.evvonor.evvonor_system.API.Service;

import com.evvonor.evvonor_system.API.ApiModel.CourierUpdateCheckPointModel;
import com.evvonor.evvonor_system.API.ApiModel.CourierUpdateWaybillRemarkModel;
import com.evvonor.evvonor_system.API.ApiModel.GpsModel;
import com.evvonor.evvonor_system.API.ApiModel.ListParcelArriveWarehouseModel;
import com.evvonor.evvonor_system.API.ApiModel.ParameterDetailModel;
import com.evvonor.evvonor_system.API.ApiModel.ParameterListNewJobModel;
import com.evvonor.evvonor_system.API.ApiModel.ShipmentArrivedWareHouseModel;
import com.evvonor.evvonor_system.API.ApiModel.WaybillCheckPointModel;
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
import com.evvonor.evvonor_system.API.ResponeModel.ShipmentCheckPointResponseModel;
import com.evvonor.evvonor_system.API.ResponeModel.StatusResponseModel;
import com.evvonor.evvonor_system.API.ResponeModel.UploadImageResponseModel;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Tag;

/**
 * The proxy from Retrofit.create can be shared, but each Call it returns runs only once, so a
 * retry needs call.clone() or a fresh call.
 */
public interface ManagementService {
    String operation_build_number = "operation_build_number: 210823.0540";

    /**
     * Header arguments passed as null are left off the request, but a null body makes the call
     * fail with IllegalArgumentException once it runs. The int branch id is sent as decimal text,
     * so branch 7 gives current-branch-id: 7, and page 2 posts to
     * api/application/shipment/list?page=2. The raw ResponseBody must be parsed and closed by the
     * caller.
     */
    @Headers({operation_build_number})
    @POST("api/application/shipment/list")
    Call<ResponseBody> listing_shipment(
            @Header("Authorization") String token,
            @Header("timezone") String timezone,
            @Header("current-branch-id") int current_branch_id,
            @Header("language") String language,
            @Body ParamsListShipment body,
            @Query("page") int page

    );

    //Customer manage

    @Headers({operation_build_number})
    @POST("api/company/customer/list")
    Call<ResponseBody> customerList(
            @Header("Authorization") String token,
            @Header("timezone") String timezone,
            @Header("current-branch-id") int current_branch_id,
            @Header("language") String language,
            @Body ParamsListShipment body,
            @Query("page") int page
    );

    /**
     * Only Authorization is sent here, with no timezone, branch or language. The reference name
     * goes in the query string of a POST with no body, so Retrofit sends an empty body, and a null
     * name simply drops the parameter.
     */
    @Headers({operation_build_number})
    @POST("api/modal/customers")
    Call<ResponseBody> getCustomer(
            @Header("Authorization") String token,
            @Query("customer_reference_name") String customer_reference_name
    );

    /**
     * ParamsGetCurrency is reused as the body by several other calls in this interface: incoterms,
     * shipment services, shipment checkpoints, shipment types and shipment detail. A field added
     * to it may therefore reach all of them.
     */
    @Headers({operation_build_number})
    @POST("api/administrator/currency_rate/list")
    Call<ResponseBody> getCurrency(
            @Header("Authorization") String token,
            @Header("timezone") String timezone,
            @Header("current-branch-id") int current_branch_id,
            @Header("language") String language,
            @Body ParamsGetCurrency body,
            @Query("page") int page
    );

    /**
     * Same headers, body type and paging as getCurrency; only the path differs, so one caller
     * routine can fill the headers and walk the pages for both.
     */
    @Headers({operation_build_number})
    @POST("api/application/shipping_incoterm/list")
    Call<ResponseBody> getIncoterm(
            @Header("Authorization") String token,
            @Header("timezone") String timezone,
            @Header("current-branch-id") int current_branch_id,
            @Header("language") String language,
            @Body ParamsGetCurrency body,
            @Query("page") int page
    );

    /**
     * Lists users from the administrator user endpoint, filtered by a ParamsShippingMethod body,
     * the same type that payment_method and shipping_method post.
     */
    @Headers({operation_build_number})
    @POST("api/administrator/user/list")
    Call<ResponseBody> getCourier(
            @Header("Authorization") String token,
            @Header("timezone") String timezone,
            @Header("current-branch-id") int current_branch_id,
            @Header("language") String language,
            @Body ParamsShippingMethod body,
            @Query("page") int page
    );

    /**
     * The page number is independent of the body, so walking pages keeps the same body object and
     * only increments page.
     */
    @Headers({operation_build_number})
    @POST("api/application/shipment_service/list")
    Call<ResponseBody> getShipmentService(
            @Header("Authorization") String token,
            @Header("timezone") String timezone,
            @Header("current-branch-id") int current_branch_id,
            @Header("language") String language,
            @Body ParamsGetCurrency body,
            @Query("page") int page
    );

    /**
     * Shares ParamsShippingMethod and paging with getCourier and shipping_method. The raw
     * ResponseBody must be closed after reading, or OkHttp cannot return the connection to its
     * pool.
     */
    @Headers({operation_build_number})
    @POST("api/application/branch/payment_method/list")
    Call<ResponseBody> payment_method(
            @Header("Authorization") String token,
            @Header("timezone") String timezone,
            @Header("current-branch-id") int current_branch_id,
            @Header("language") String language,
            @Body ParamsShippingMethod body,
            @Query("page") int page
    );

    /**
     * Unpaged: the whole ParamsCreateCustomer object is posted to the customer operate path, and
     * the outcome is left in the raw body for the caller to interpret.
     */
    @Headers({operation_build_number})
    @POST("api/company/customer/operate")
    Call<ResponseBody> create_customer(
            @Header("Authorization") String token,
            @Header("timezone") String timezone,
            @Header("current-branch-id") int current_branch_id,
            @Header("language") String language,
            @Body ParamsCreateCustomer body
    );

    /**
     * listBranch, listCountry, listProvince, listDistrict, listCommune and listSuggest_location
     * all post a ParamsListAddress body with the same four headers. Unlike the other list calls,
     * they have no page query parameter.
     */
    @Headers({operation_build_number})
    @POST("api/administrator/branch/list")
    Call<ResponseBody> listBranch(
            @Header("Authorization") String token,
            @Header("timezone") String timezone,
            @Header("current-branch-id") int current_branch_id,
            @Header("language") String language,
            @Body ParamsListAddress body
    );

    @Headers({operation_build_number})
    @POST("api/application/country/list")
    Call<ResponseBody> listCountry(
            @Header("Authorization") String token,
            @Header("timezone") String timezone,
            @Header("current-branch-id") int current_branch_id,
            @Header("language") String language,
            @Body ParamsListAddress body
    );

    /**
     * Differs from listCountry only by path, so any narrowing between address levels depends on
     * what the caller puts into ParamsListAddress.
     */
    @Headers({operation_build_number})
    @POST("api/application/province/list")
    Call<ResponseBody> listProvince(
            @Header("Authorization") String token,
            @Header("timezone") String timezone,
            @Header("current-branch-id") int current_branch_id,
            @Header("language") String language,
            @Body ParamsListAddress body
    );

    @Headers({operation_build_number})
    @POST("api/application/district/list")
    Call<ResponseBody> listDistrict(
            @Header("Authorization") String token,
            @Header("timezone") String timezone,
            @Header("current-branch-id") int current_branch_id,
            @Header("language") String language,
            @Body ParamsListAddress body
    );

    /**
     * Sends no body and no page. Because POST requires a body, Retrofit supplies an empty one.
     */
    @Headers({operation_build_number})
    @POST("api/application/customer_reference_type/list")
    Call<ResponseBody> list_customer_reference_type(
            @Header("Authorization") String token,
            @Header("timezone") String timezone,
            @Header("current-branch-id") int current_branch_id,
            @Header("language") String language
    );

    /**
     * Same bodiless shape as list_customer_reference_type; only the path differs.
     */
    @Headers({operation_build_number})
    @POST("api/application/customer_type/list")
    Call<ResponseBody> list_customer_type(
            @Header("Authorization") String token,
            @Header("timezone") String timezone,
            @Header("current-branch-id") int current_branch_id,
            @Header("language") String language
    );

    /**
     * The id goes into the query string as decimal text, so customer_id 42 posts to
     * api/company/customer/detail?customer_id=42. There is no body and no check here, so 0 or a
     * negative id is sent as is.
     */
    @Headers({operation_build_number})
    @POST("api/company/customer/detail")
    Call<ResponseBody> customer_detail(
            @Header("Authorization") String token,
            @Header("timezone") String timezone,
            @Header("current-branch-id") int current_branch_id,
            @Header("language") String language,
            @Query("customer_id") int customer_id
    );

    /**
     * Paged but bodiless: apart from the headers, page is the only input.
     */
    @Headers({operation_build_number})
    @POST("api/application/branch/payment_gateway/list")
    Call<ResponseBody> payment_gateway_list(
            @Header("Authorization") String token,
            @Header("timezone") String timezone,
            @Header("current-branch-id") int current_branch_id,
            @Header("language") String language,
            @Query("page") int page
    );

    @Headers({operation_build_number})
    @POST("api/application/shipment/shipping_method/list")
    Call<ResponseBody> shipping_method(
            @Header("Authorization") String token,
            @Header("timezone") String timezone,
            @Header("current-branch-id") int current_branch_id,
            @Header("language") String language,
            @Body ParamsShippingMethod body,
            @Query("page") int page
    );

    /**
     * A single unpaged POST of the ParamsCalculator body. Nothing is cached here, so each run asks
     * the server again.
     */
    @Headers({operation_build_number})
    @POST("api/shipment/freight/calculate")
    Call<ResponseBody> onCalculator(
            @Header("Authorization") String token,
            @Header("timezone") String timezone,
            @Header("current-branch-id") int current_branch_id,
            @Header("language") String language,
            @Body ParamsCalculator body
    );

    /**
     * Each run posts the shipment again, so resubmitting after a failure means cloning or
     * rebuilding the call, and that repeats the create on the server.
     */
    @Headers({operation_build_number})
    @POST("api/application/shipment/operate")
    Call<ResponseBody> create_shipment(
            @Header("Authorization") String token,
            @Header("timezone") String timezone,
            @Header("current-branch-id") int current_branch_id,
            @Header("language") String language,
            @Body ParamCreateShipment body
    );

    /**
     * Lists checkpoints through the shared ParamsGetCurrency body plus page; check_point further
     * down writes a checkpoint to the operate path instead.
     */
    @Headers({operation_build_number})
    @POST("api/application/shipment/checkpoint/list")
    Call<ResponseBody> shipment_check_point(
            @Header("Authorization") String token,
            @Header("timezone") String timezone,
            @Header("current-branch-id") int current_branch_id,
            @Header("language") String language,
            @Body ParamsGetCurrency body,
            @Query("page") int page
    );

    @Headers({operation_build_number})
    @POST("api/application/shipment/shipment_type/list")
    Call<ResponseBody> shipment_type(
            @Header("Authorization") String token,
            @Header("timezone") String timezone,
            @Header("current-branch-id") int current_branch_id,
            @Header("language") String language,
            @Body ParamsGetCurrency body,
            @Query("page") int page
    );

    /**
     * The assigned-job list pages through a ParamsAssignJobModel filter. job_accept below takes a
     * ParamsJobAccepted body and no page.
     */
    @Headers({operation_build_number})
    @POST("api/application/shipment/assigned_job/list")
    Call<ResponseBody> getOnAssignJob(
            @Header("Authorization") String token,
            @Header("timezone") String timezone,
            @Header("current-branch-id") int current_branch_id,
            @Header("language") String language,
            @Body ParamsAssignJobModel body,
            @Query("page") int page
    );

    @Headers({operation_build_number})
    @POST("api/application/shipment/assigned_job/accepted")
    Call<ResponseBody> job_accept(
            @Header("Authorization") String token,
            @Header("timezone") String timezone,
            @Header("current-branch-id") int current_branch_id,
            @Header("language") String language,
            @Body ParamsJobAccepted body
    );


    //---------------begin-- tracking

    @Headers({operation_build_number})
    @Multipart
    @POST("api/file_manager/upload_file")
    Call<ResponseBody> uploadPhoto(
            @Tag String content_tipe,
            @Header("Authorization") String token,
            @Header("browsertimezone") String browsertimezone,
            @Part MultipartBody.Part partImage
    );

    @Headers({operation_build_number})
    @Multipart
    @POST("api/file_manager/upload_file")
    Call<UploadImageResponseModel> addPhoto(
            @Header("Authorization") String token,
            @Part MultipartBody.Part... partImage
    );

    @Headers({operation_build_number})
    @POST("api/change_password")
    Call<ResponseBody> deliveryComplete(
            @Header("Content-Type") String content_tipe,
            @Header("Authorization") String token,
            @Query("current_password") String current_password
    );

    /**
     * The branch is passed as the String header user-current-branch, not the numeric
     * current-branch-id. The Content-Type argument is not a plain header: Retrofit parses it as
     * the media type of the JSON body, and a value that does not parse fails the call with
     * IllegalArgumentException. The body type is shared with courierUpdateWaybillRemark.
     */
    @Headers({operation_build_number})
    @POST("api/shipment/local_tracking/find_tracking_number")
    Call<FindTrackingNumberModel> findTrackingNumber(
            @Header("Content-Type") String content_tipe,
            @Header("Authorization") String token,
            @Header("browsertimezone") String timezone,
            @Header("user-current-branch") String user_branch,
            @Body CourierUpdateWaybillRemarkModel model
    );

    @Headers({operation_build_number})
    @POST("api/change_password")
    Call<ResponseBody> pickUpComplete(
            @Header("Content-Type") String content_tipe,
            @Header("Authorization") String token,
            @Query("current_password") String current_password
    );

    @Headers({operation_build_number})
    @POST("api/change_password")
    Call<ResponseBody> pickUpProblem(
            @Header("Content-Type") String content_tipe,
            @Header("Authorization") String token,
            @Query("current_password") String current_password
    );

    @Headers({operation_build_number})
    @POST("api/change_password")
    Call<ResponseBody> deliveryProblem(
            @Header("Content-Type") String content_tipe,
            @Header("Authorization") String token,
            @Query("current_password") String current_password
    );

    @Headers({operation_build_number})
    @POST("api/change_password")
    Call<ResponseBody> getJobDetail(
            @Header("Content-Type") String content_tipe,
            @Header("Authorization") String token,
            @Query("current_password") String current_password
    );

    @Headers("Content-Type:application/json")
    @POST("api/user/active_location")
    Call<ResponseBody> shareGPS(
            @Header("Authorization") String token,
            @Header("browsertimezone") String timeZone,
            @Body GpsModel model
    );

    @Headers({operation_build_number})
    @POST("api/change_password")
    Call<ResponseBody> checkwwaybillAssign(
            @Header("Content-Type") String content_tipe,
            @Header("Authorization") String token,
            @Query("current_password") String current_password
    );

    @Headers({operation_build_number})
    @POST("api/change_password")
    Call<ResponseBody> getPrinter(
            @Header("Content-Type") String content_tipe,
            @Header("Authorization") String token,
            @Query("current_password") String current_password
    );

    @POST("api/shipment/waybill_shipment/list")
    @Headers({operation_build_number})
    Call<ResponseBody> checkWaybill(
            @Header("Content-Type") String content_tipe,
            @Header("Authorization") String token,
            @Header("browsertimezone") String timezone,
            @Body ParameterListNewJobModel model
    );

    /**
     * Mixes both header styles: explicit Content-Type and browsertimezone as the courier calls
     * use, plus the numeric current-branch-id of the application calls, on the v2.0 shipment list.
     */
    @Headers({operation_build_number})
    @POST("api/v2.0/shipment/list")
    Call<ResponseBody> getJob(
            @Header("Content-Type") String content_tipe,
            @Header("Authorization") String token,
            @Header("current-branch-id") int current_branch_id,
            @Header("browsertimezone") String timezone,
            @Body ParameterListNewJobModel model
    );


    /**
     * For a typed Call, a non-2xx reply still arrives as a Response whose isSuccessful() is false
     * and whose body() is null, with the details in errorBody(). Callers must check before reading
     * ShipmentCheckPointResponseModel.
     */
    @Headers({operation_build_number})
    @POST("api/shipment/waybill_checkpoint")
    Call<ShipmentCheckPointResponseModel> onSumited(
            @Header("Content-Type") String content_tipe,
            @Header("Authorization") String token,
            @Header("browsertimezone") String timezone,
            @Body WaybillCheckPointModel model
    );

    /**
     * Unpaged detail lookup with the shared ParamsGetCurrency body. waybillDetail below reaches
     * the v2.0 detail path with a ParameterDetailModel and an explicit Content-Type.
     */
    @Headers({operation_build_number})
    @POST("api/application/shipment/detail")
    Call<ResponseBody> getShipmentDetail(
            @Header("Authorization") String token,
            @Header("timezone") String timezone,
            @Header("current-branch-id") int current_branch_id,
            @Header("language") String language,
            @Body ParamsGetCurrency body
    );

    /**
     * A GET with no body, so Retrofit adds the Content-Type argument as an ordinary header instead
     * of using it as a body media type.
     */
    @GET("api/modal/waybill_checkpoint")
    @Headers({operation_build_number})
    Call<CheckPointResponseModel> getCheckPoint(
            @Header("Content-Type") String content_tipe,
            @Header("Authorization") String token,
            @Header("browsertimezone") String timezone

    );

    /**
     * Same inputs as getCheckPoint but sent as POST; with no body parameter, Retrofit posts an
     * empty body carrying the given Content-Type.
     */
    @Headers({operation_build_number})
    @POST("api/modal/waybill_status")
    Call<StatusResponseModel> getStatus(
            @Header("Content-Type") String content_tipe,
            @Header("Authorization") String token,
            @Header("browsertimezone") String timezone

    );

    /**
     * Bodiless, so the page query is the only thing besides headers that selects which parcels
     * come back.
     */
    @POST("api/shipment/waybill_shipment/arrive_warehouse")
    @Headers({operation_build_number})
    Call<ListParcelArriveWarehouseModel> listShipmentTracking(
            @Header("Content-Type") String content_tipe,
            @Header("Authorization") String token,
            @Header("browsertimezone") String timezone,
            @Query("page") int page
    );

    /**
     * Writes a checkpoint through the operate path with a ParamsCheckPointModel, instead of
     * listing checkpoints as shipment_check_point does.
     */
    @Headers({operation_build_number})
    @POST("api/application/shipment/checkpoint/operate")
    Call<ResponseBody> check_point(
            @Header("Authorization") String token,
            @Header("timezone") String timezone,
            @Header("current-branch-id") int current_branch_id,
            @Header("language") String language,
            @Body ParamsCheckPointModel body
    );

    /**
     * Posts a ParamsValidateShipmentModel to the warehouse-booking validate path.
     * warehouse_booking below posts the booking itself with its own body type; nothing here ties
     * the two together, so their order is left to the caller.
     */
    @Headers({operation_build_number})
    @POST("api/application/shipment/validate/warehouse_booking")
    Call<ResponseBody> validate_tracking(
            @Header("Authorization") String token,
            @Header("timezone") String timezone,
            @Header("current-branch-id") int current_branch_id,
            @Header("language") String language,
            @Body ParamsValidateShipmentModel body
    );

    @Headers({operation_build_number})
    @POST("api/application/shipment/operate/warehouse_booking")
    Call<ResponseBody> warehouse_booking(
            @Header("Authorization") String token,
            @Header("timezone") String timezone,
            @Header("current-branch-id") int current_branch_id,
            @Header("language") String language,
            @Body ParamsWarehouseBooking body
    );


    /**
     * A path starting with a slash is resolved against the host root, dropping any path segment in
     * the base URL. With a base ending in /backend/, api/x becomes /backend/api/x but /api/x stays
     * /api/x. The branch also goes under the header name current-branch rather than
     * current-branch-id.
     */
    @Headers({operation_build_number})
    @POST("/api/application/manifest/list")
    Call<ResponseBody> getManifest(
            @Header("Authorization") String token,
            @Header("timezone") String timezone,
            @Header("current-branch") int current_branch_id,
            @Header("language") String language,
            @Body RouteDepartureListModel body
    );

    /**
     * departure_list, confirm_departure and confirm_arrival post the same RouteDepartureListModel
     * type with identical headers; only the path chooses listing, departure or arrival.
     */
    @Headers({operation_build_number})
    @POST("api/administrator/transit_route/list")
    Call<ResponseBody> departure_list(
            @Header("Authorization") String token,
            @Header("timezone") String timezone,
            @Header("current-branch-id") int current_branch_id,
            @Header("language") String language,
            @Body RouteDepartureListModel body
    );

    @Headers({operation_build_number})
    @POST("api/administrator/transit_route/operate/departure")
    Call<ResponseBody> confirm_departure(
            @Header("Authorization") String token,
            @Header("timezone") String timezone,
            @Header("current-branch-id") int current_branch_id,
            @Header("language") String language,
            @Body RouteDepartureListModel body
    );

    @Headers({operation_build_number})
    @POST("api/administrator/transit_route/operate/arrival")
    Call<ResponseBody> confirm_arrival(
            @Header("Authorization") String token,
            @Header("timezone") String timezone,
            @Header("current-branch-id") int current_branch_id,
            @Header("language") String language,
            @Body RouteDepartureListModel body
    );

    /**
     * Sends a ParamsCheckPointTransitAtModel under the current-branch header name, like the
     * slash-rooted manifest calls, although its own path is relative.
     */
    @Headers({operation_build_number})
    @POST("api/administrator/transit_route/operate/checkpoint/arrived_at")
    Call<ResponseBody> checkpoint_transit_arrival(
            @Header("Authorization") String token,
            @Header("timezone") String timezone,
            @Header("current-branch") int current_branch_id,
            @Header("language") String language,
            @Body ParamsCheckPointTransitAtModel body
    );

    /**
     * Unpaged POST of a ParamsCollectMoney body to the accounting summary path; the raw body is
     * left to the caller.
     */
    @Headers({operation_build_number})
    @POST("api/accounting/finance/collected_payment/summary_payment")
    Call<ResponseBody> collectPayment(
            @Header("Authorization") String token,
            @Header("timezone") String timezone,
            @Header("current-branch-id") int current_branch_id,
            @Header("language") String language,
            @Body ParamsCollectMoney body
    );

    /**
     * Posts a CourierUpdateCheckPointModel to the v2.0 path together with the numeric
     * current-branch-id. courierComfirmCheckPoint below posts the same model type to the courier
     * path without any branch header.
     */
    @Headers({operation_build_number})
    @POST("api/v2.0/shipment/waybill_checkpoint")
    Call<ResponseBody> courierUpdateCheckPoint(
            @Header("Content-Type") String content_type,
            @Header("Authorization") String token,
            @Header("browsertimezone") String timezone,
            @Header("current-branch-id") int current_branch_id,
            @Body CourierUpdateCheckPointModel model
    );

    @Headers({operation_build_number})
    @POST("api/courier/courier_update_checkpoint")
    Call<ResponseBody> courierComfirmCheckPoint(
            @Header("Content-Type") String content_type,
            @Header("Authorization") String token,
            @Header("browsertimezone") String timezone,
            @Body CourierUpdateCheckPointModel model
    );

    /**
     * The reply is converted into CarrierWaybillModel, and the body type is the same one
     * findTrackingNumber sends.
     */
    @Headers({operation_build_number})
    @POST("api/courier/courier_update_waybill_remark")
    Call<CarrierWaybillModel> courierUpdateWaybillRemark(
            @Header("Content-Type") String content_type,
            @Header("Authorization") String token,
            @Header("browsertimezone") String timezone,
            @Body CourierUpdateWaybillRemarkModel model
    );

    @Headers({operation_build_number})
    @POST("api/application/commune/list")
    Call<ResponseBody> listCommune(
            @Header("Authorization") String token,
            @Header("timezone") String timezone,
            @Header("current-branch-id") int current_branch_id,
            @Header("language") String language,
            @Body ParamsListAddress body
    );

    /**
     * Sends both a Content-Type argument and the timezone and language pair, with a
     * ParameterDetailModel body on the v2.0 shipment detail path.
     */
    @Headers({operation_build_number})
    @POST("api/v2.0/shipment/detail")
    Call<ResponseBody> waybillDetail(
            @Header("Content-Type") String content_type,
            @Header("Authorization") String token,
            @Header("timezone") String timezone,
            @Header("current-branch-id") int current_branch_id,
            @Header("language") String language,
            @Body ParameterDetailModel model
    );

    /**
     * Like findTrackingNumber, the branch goes in the String header user-current-branch. A null
     * branch makes Retrofit omit the header rather than send it empty.
     */
    @Headers({operation_build_number})
    @POST("api/shipment/arrived_warehouse")
    Call<ResponseShipmentArrivedWarehouseModel> shipmentArriveWareHouse(
            @Header("Content-Type") String content_type,
            @Header("Authorization") String token,
            @Header("browsertimezone") String timezone,
            @Header("user-current-branch") String user_branch,
            @Body ShipmentArrivedWareHouseModel model
    );


    /**
     * Belongs to the ParamsListAddress group with no page query; short_operation, which follows,
     * is the first of the slash-rooted calls that resolve against the host root.
     */
    @Headers({operation_build_number})
    @POST("api/application/suggest_location/list")
    Call<ResponseBody> listSuggest_location(
            @Header("Authorization") String token,
            @Header("timezone") String timezone,
            @Header("current-branch-id") int current_branch_id,
            @Header("language") String language,
            @Body ParamsListAddress body
    );

    //--------begine manifest

    @Headers({operation_build_number})
    @POST("/api/application/shipment/domestic/short_operation")
    Call<ResponseBody> short_operation(
            @Header("Authorization") String token,
            @Header("timezone") String timezone,
            @Header("current-branch") int current_branch_id,
            @Header("language") String language,
            @Body ParamShortOperation shortOperation
    );

    /**
     * short_operation, upload_unload, transit_route_list, transit_route_detail and
     * transit_route_branch all use slash-rooted paths and the current-branch header, so a path
     * prefix in the base URL is not applied to them.
     */
    @Headers({operation_build_number})
    @POST("/api/application/manifest/truck_driver/upload_unload")
    Call<ResponseBody> upload_unload(
            @Header("Authorization") String token,
            @Header("timezone") String timezone,
            @Header("current-branch") int current_branch_id,
            @Header("language") String language,
            @Body ParamsConfirmTransitUpload confirmTransitUpload
    );

    /**
     * The only slash-rooted call that also pages, posting ParamsListShipment as listing_shipment
     * does.
     */
    @Headers({operation_build_number})
    @POST("/api/application/shipment/transit_route/list")
    Call<ResponseBody> transit_route_list(
            @Header("Authorization") String token,
            @Header("timezone") String timezone,
            @Header("current-branch") int current_branch_id,
            @Header("language") String language,
            @Body ParamsListShipment params,
            @Query("page") int page
    );

    /**
     * Posts the same ParamsConfirmTransitUpload type that upload_unload uses, unpaged, and returns
     * the raw body.
     */
    @Headers({operation_build_number})
    @POST("/api/administrator/transit_route/detail")
    Call<ResponseBody> transit_route_detail(
            @Header("Authorization") String token,
            @Header("timezone") String timezone,
            @Header("current-branch") int current_branch_id,
            @Header("language") String language,
            @Body ParamsConfirmTransitUpload body
    );

    /**
     * Posts RouteDepartureListModel as departure_list does, but on a root-resolved administrator
     * path and under the current-branch header name.
     */
    @Headers({operation_build_number})
    @POST("/api/administrator/transit_route/list/branch")
    Call<ResponseBody> transit_route_branch(
            @Header("Authorization") String token,
            @Header("timezone") String timezone,
            @Header("current-branch") int current_branch_id,
            @Header("language") String language,
            @Body RouteDepartureListModel body
    );

}
