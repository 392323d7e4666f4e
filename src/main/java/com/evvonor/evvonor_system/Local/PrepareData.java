/*
 * Turns JSON text into the app's model and parameter objects with Gson, one static method per
 * target type. Every method takes the same path: a fresh Gson instance, a TypeToken naming the
 * target type, then fromJson. Any Exception is printed as a stack trace and becomes a null return.
 * No state is shared between calls, so the methods can run in any order. A null result can mean a
 * null or empty body, a JSON null literal, or text that failed to parse, so callers must check for
 * null before using it.
 */
package com.evvonor.evvonor_system.Local;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evvonor.evvonor_system.API.ApiModel.CourierUpdateCheckPointModel;
import com.evvonor.evvonor_system.API.ApiModel.TrackingUpload;
import com.evvonor.evvonor_system.API.ParamsModel.ParamCreateShipment;
import com.evvonor.evvonor_system.API.ParamsModel.ParamsCheckPointModel;
import com.evvonor.evvonor_system.API.ParamsModel.ParamsCreateCustomer;
import com.evvonor.evvonor_system.API.ParamsModel.ParamsListShipment;
import com.evvonor.evvonor_system.API.ParamsModel.ParamsWarehouseBooking;
import com.evvonor.evvonor_system.API.ParamsModel.Shipment_gallery_image;
import com.evvonor.evvonor_system.API.ResponeModel.Departure.ResponseConfirmDeparture;
import com.evvonor.evvonor_system.API.ResponeModel.Departure.ResponseDepartListModel;
import com.evvonor.evvonor_system.API.ResponeModel.GetCommodity;
import com.evvonor.evvonor_system.API.ResponeModel.GetCustomerModel;
import com.evvonor.evvonor_system.API.ResponeModel.GetNewJobResponeModel;
import com.evvonor.evvonor_system.API.ResponeModel.ResponeChangePasswordModel;
import com.evvonor.evvonor_system.API.ResponeModel.ResponeNewModel;
import com.evvonor.evvonor_system.API.ResponeModel.ResponeseJobDetailModel;
import com.evvonor.evvonor_system.API.ResponeModel.ResponseConfirmUploadUnload;
import com.evvonor.evvonor_system.API.ResponeModel.ResponseManifest;
import com.evvonor.evvonor_system.API.ResponeModel.ResponseNotificationModel;
import com.evvonor.evvonor_system.API.ResponeModel.ResponseShortBookingModel;
import com.evvonor.evvonor_system.API.ResponeModel.ResponseTransitRouteBranch;
import com.evvonor.evvonor_system.API.ResponeModel.ResponseTransitRouteDetail;
import com.evvonor.evvonor_system.API.ResponeModel.ResponseUpdateCourierJobModel;
import com.evvonor.evvonor_system.Model.AcceptJob.ResponseAcceptJobModel;
import com.evvonor.evvonor_system.Model.AssignJob.AssignJobModel;
import com.evvonor.evvonor_system.Model.Authentication.Function_params;
import com.evvonor.evvonor_system.Model.Authentication.LoginModel;
import com.evvonor.evvonor_system.Model.CalculatePrince.CalculatePrinceModel;
import com.evvonor.evvonor_system.Model.CollectMoneyModel;
import com.evvonor.evvonor_system.Model.Currency.ResponseCurrencyModel;
import com.evvonor.evvonor_system.Model.Customer.BranchListModel;
import com.evvonor.evvonor_system.Model.Customer.CreateCustomerModel;
import com.evvonor.evvonor_system.Model.Customer.CustomerListModel;
import com.evvonor.evvonor_system.Model.Customer.CustomerResponseModel;
import com.evvonor.evvonor_system.Model.Customer.CustomerTypeModel;
import com.evvonor.evvonor_system.Model.Incoterm.ResponseIncotermModel;
import com.evvonor.evvonor_system.Model.Location.CountryModel;
import com.evvonor.evvonor_system.Model.Location.SuggestLocationModel;
import com.evvonor.evvonor_system.Model.Message.ErrorResponseModel;
import com.evvonor.evvonor_system.Model.PaymentGetWayModel.ResponsePaymentGateWayModel;
import com.evvonor.evvonor_system.Model.PaymentMethod.PaymentMethodModel;
import com.evvonor.evvonor_system.Model.PrinterLabel.PrinterLabelModel;
import com.evvonor.evvonor_system.Model.ShipmentDetail.ShipmentDetailModel;
import com.evvonor.evvonor_system.Model.ShipmentListModel;
import com.evvonor.evvonor_system.Model.ShipmentService.ResponseCreateShipmentModel;
import com.evvonor.evvonor_system.Model.ShipmentService.ShipmentServiceModel;
import com.evvonor.evvonor_system.Model.Shipping.ShippingMethodModel;
import com.evvonor.evvonor_system.Model.User.UserListModel;
import com.evvonor.evvonor_system.Model.WarehouseBookingSuccess.WareBookingSuccessModel;
import com.evvonor.evvonor_system.Model.WarehouseBookingSuccess.WarehouseValidateModel;
import com.evvonor.evvonor_system.Model.checkPoint.CheckPointModel;
import com.evvonor.evvonor_system.Model.checkPoint.ShipmentCheckPointModel;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Has no fields, so each method's result depends only on its argument and the Gson instance it
 * builds for that one call.
 */
public class PrepareData {
    /**
     * Despite the method name, the body is parsed into a GetCustomerModel. A JSON object is
     * expected, so a body that starts with '[' makes Gson throw, and the method returns null.
     */
    public static GetCustomerModel getTrackWaybillBody(String body) {
        Gson gson = new Gson();
        // Starts as null so that a null or empty body still reaches the final return as null. Gson
        // returns null for such input instead of throwing.
        GetCustomerModel model = null;

        try {
            // The anonymous TypeToken subclass records the target type. For a plain, non-generic
            // class like this one, the result is the same as passing GetCustomerModel.class.
            Type listType = new TypeToken<GetCustomerModel>() {
            }.getType();
            model = gson.fromJson(body, listType);

        } catch (Exception e) {
            // Only the stack trace is printed and the exception is not passed on, so a caller
            // cannot tell a parse error from an empty body.
            e.printStackTrace();
            return null;
        }

        return model;
    }

    /**
     * Same steps as above, with GetNewJobResponeModel as the target. Keys the model does not
     * declare are skipped. Fields missing from the JSON are not an error and keep the value the
     * object was created with.
     */
    public static GetNewJobResponeModel getNewJobResponeModel(String body) {
        Gson gson = new Gson();
        GetNewJobResponeModel model = null;

        try {
            Type listType = new TypeToken<GetNewJobResponeModel>() {
            }.getType();
            model = gson.fromJson(body, listType);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return model;
    }

    /**
     * A single field of the wrong kind fails the whole parse. For example, an int field that
     * receives the text "abc" raises a JsonSyntaxException, so this returns null rather than a
     * partly filled model.
     */
    public static ResponeseJobDetailModel responeseJobDetailModel(String body) {
        Gson gson = new Gson();
        ResponeseJobDetailModel model = null;

        try {
            Type listType = new TypeToken<ResponeseJobDetailModel>() {
            }.getType();
            model = gson.fromJson(body, listType);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return model;
    }

    /**
     * Returns a list, which is why the TypeToken carries the full ArrayList<CollectMoneyModel>
     * type. With only ArrayList.class, Gson would have no element type and would fill the list
     * with generic maps. The body must be a JSON array: two objects give a list of size 2, and []
     * gives an empty list, not null.
     */
    public static ArrayList<CollectMoneyModel> collectMoneyModels(String body) {
        Gson gson = new Gson();
        ArrayList<CollectMoneyModel> models = null;

        try {
            Type listType = new TypeToken<ArrayList<CollectMoneyModel>>() {
            }.getType();
            models = gson.fromJson(body, listType);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return models;
    }

    /**
     * Parses one CourierUpdateCheckPointModel. The local named models holds a single object, not a
     * list.
     */
    public static CourierUpdateCheckPointModel courierUpdateCheckPointModel(String body) {
        Gson gson = new Gson();
        CourierUpdateCheckPointModel models = null;

        try {
            Type listType = new TypeToken<CourierUpdateCheckPointModel>() {
            }.getType();
            models = gson.fromJson(body, listType);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return models;
    }

    /**
     * Gson matches JSON keys to the model's field names by reflection, so renaming a field in
     * ResponseUpdateCourierJobModel changes which key is read, unless the model maps names itself.
     */
    public static ResponseUpdateCourierJobModel responseUpdateCourierJobModel(String body) {
        Gson gson = new Gson();
        ResponseUpdateCourierJobModel model = null;

        try {
            Type listType = new TypeToken<ResponseUpdateCourierJobModel>() {
            }.getType();
            model = gson.fromJson(body, listType);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return model;
    }

    /**
     * Gson also rejects text left over after the first JSON value. A body such as {"a":1}x throws
     * here, so the method returns null.
     */
    public static ResponseNotificationModel responseNotificationModel(String body) {
        Gson gson = new Gson();
        ResponseNotificationModel model = null;

        try {
            Type listType = new TypeToken<ResponseNotificationModel>() {}.getType();
            model = gson.fromJson(body, listType);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return model;
    }

    /**
     * The methods from here on return the parse result directly from the try block with no local
     * variable. The null cases and the catch behave exactly as in the longer methods above.
     */
    public static ResponeNewModel responeNewModel(String body) {
        try {
            return new Gson().fromJson(body, new TypeToken<ResponeNewModel>() {}.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Nothing here checks the parsed fields. A body that is valid JSON but lacks the keys
     * LoginModel expects still returns a non-null object with empty fields.
     */
    public static LoginModel loginModel(String body) {
        try {
            return new Gson().fromJson(body, new TypeToken<LoginModel>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static ResponeChangePasswordModel responeChangePasswordModel(String body) {
        try {
            return new Gson().fromJson(body, new TypeToken<ResponeChangePasswordModel>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Expects one JSON object for ShipmentListModel. A bare array at the top level throws, and the
     * method gives null.
     */
    public static ShipmentListModel shipmentListModel(String body) {
        try {
            return new Gson().fromJson(body, new TypeToken<ShipmentListModel>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static CustomerListModel customerListModel(String body) {
        try {
            return new Gson().fromJson(body, new TypeToken<CustomerListModel>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Despite the name, the target is CountryModel. The location method below reads into the
     * nested CountryModel.Country, so the two fill different classes.
     */
    public static CountryModel province(String body) {
        try {
            return new Gson().fromJson(body, new TypeToken<CountryModel>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads the outer SuggestLocationModel. suggest_location further down reads only its nested
     * DataLocation class.
     */
    public static SuggestLocationModel suggestLocationModel(String body) {
        try {
            return new Gson().fromJson(body, new TypeToken<SuggestLocationModel>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same pattern for BranchListModel. A JSON null literal as the whole body returns null without
     * reaching the catch.
     */
    public static BranchListModel branchListModel(String body) {
        try {
            return new Gson().fromJson(body, new TypeToken<BranchListModel>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static CustomerTypeModel customerTypeModel(String body) {
        try {
            return new Gson().fromJson(body, new TypeToken<CustomerTypeModel>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Parses the nested SuggestLocationModel.DataLocation class on its own, so the body must hold
     * just that object and not the outer SuggestLocationModel.
     */
    public static SuggestLocationModel.DataLocation suggest_location(String body) {
        try {
            return new Gson().fromJson(body, new TypeToken<SuggestLocationModel.DataLocation>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads a single CountryModel.Country object, the nested class, rather than the outer
     * CountryModel that province reads.
     */
    public static CountryModel.Country location(String body) {
        try {
            return new Gson().fromJson(body, new TypeToken<CountryModel.Country>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads into ParamsCreateCustomer from the params package. createCustomerModel right below
     * fills the different CreateCustomerModel type from its own JSON.
     */
    public static ParamsCreateCustomer createCustomer(String body) {
        try {
            return new Gson().fromJson(body, new TypeToken<ParamsCreateCustomer>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static CreateCustomerModel createCustomerModel(String body) {
        try {
            return new Gson().fromJson(body, new TypeToken<CreateCustomerModel>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Parses one CustomerListModel.DataUser, the nested class. The body must be that object alone,
     * not the outer CustomerListModel that customerListModel reads.
     */
    public static CustomerListModel.DataUser customer_detail(String body) {
        try {
            return new Gson().fromJson(body, new TypeToken<CustomerListModel.DataUser>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads JSON back into a ParamCreateShipment parameter object. As everywhere in this class, a
     * malformed body gives null rather than an exception.
     */
    public static ParamCreateShipment create_shipment(String body) {
        try {
            return new Gson().fromJson(body, new TypeToken<ParamCreateShipment>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Despite the spelling of the method name, the target type is GetCommodity.
     */
    public static GetCommodity getCommonity(String body) {
        try {
            return new Gson().fromJson(body, new TypeToken<GetCommodity>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static ShippingMethodModel shippingMethodModel(String body) {
        try {
            return new Gson().fromJson(body, new TypeToken<ShippingMethodModel>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static PaymentMethodModel paymentMethodModel(String body) {
        try {
            return new Gson().fromJson(body, new TypeToken<PaymentMethodModel>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static UserListModel userListModel(String body) {
        try {
            return new Gson().fromJson(body, new TypeToken<UserListModel>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static ShipmentServiceModel serviceModel(String body) {
        try {
            return new Gson().fromJson(body, new TypeToken<ShipmentServiceModel>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Gson fills number fields from JSON numbers, and also from numeric strings: "12.5" into a
     * double field gives 12.5. A non-numeric string there fails the whole parse.
     */
    public static CalculatePrinceModel calculatePrinceModel(String body) {
        try {
            return new Gson().fromJson(body, new TypeToken<CalculatePrinceModel>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static ResponseCreateShipmentModel responseCreateShipmentModel(String body) {
        try {
            return new Gson().fromJson(body, new TypeToken<ResponseCreateShipmentModel>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static ResponseCurrencyModel responseCurrencyModel(String body) {
        try {
            return new Gson().fromJson(body, new TypeToken<ResponseCurrencyModel>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Parses one AssignJobModel. A body that is an array, a number or a string at the top level
     * throws and gives null.
     */
    public static AssignJobModel assignJobModel(String body) {
        try {
            return new Gson().fromJson(body, new TypeToken<AssignJobModel>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads into Function_params from the Authentication package, following the same
     * null-on-failure rule.
     */
    public static Function_params function_params(String body) {
        try {
            return new Gson().fromJson(body, new TypeToken<Function_params>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads into the ParamsCheckPointModel request type. checkPointModel below fills the separate
     * CheckPointModel type.
     */
    public static ParamsCheckPointModel paramsCheckPointModel(String body) {
        try {
            return new Gson().fromJson(body, new TypeToken<ParamsCheckPointModel>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static CheckPointModel checkPointModel(String body) {
        try {
            return new Gson().fromJson(body, new TypeToken<CheckPointModel>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static CustomerResponseModel customerResponseModel(String body) {
        try {
            return new Gson().fromJson(body, new TypeToken<CustomerResponseModel>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The method has the same name as the class it returns, so calls read
     * PrepareData.ErrorResponseModel(body). A body that is not a valid error object gives null
     * here too, so code handling an error needs its own null check on this result.
     */
    public static ErrorResponseModel ErrorResponseModel(String body) {
        try {
            return new Gson().fromJson(body, new TypeToken<ErrorResponseModel>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Also named after its return type. It reads a ParamsListShipment from JSON with the same
     * null-on-failure behaviour.
     */
    public static ParamsListShipment ParamsListShipment(String body) {
        try {
            return new Gson().fromJson(body, new TypeToken<ParamsListShipment>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static ShipmentCheckPointModel shipmentCheckPointModel(String body) {
        try {
            return new Gson().fromJson(body, new TypeToken<ShipmentCheckPointModel>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Expects a JSON array of strings: ["a","b"] gives a list of two, and {} throws and gives
     * null. Number elements are read as text, so [1] gives ["1"], and a JSON null element becomes
     * a null entry.
     */
    public static ArrayList<String> strings(String body) {
        try {
            return new Gson().fromJson(body, new TypeToken<ArrayList<String>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Parses one ShipmentDetailModel. Only Exception subclasses are caught, so an Error thrown
     * during parsing still propagates.
     */
    public static ShipmentDetailModel shipmentDetailModel(String body) {
        try {
            return new Gson().fromJson(body, new TypeToken<ShipmentDetailModel>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static PrinterLabelModel printerLabelModel(String body) {
        try {
            return new Gson().fromJson(body, new TypeToken<PrinterLabelModel>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The result is the parsed ResponsePaymentGateWayModel, with no checks on what its fields
     * contain.
     */
    public static ResponsePaymentGateWayModel responsePaymentGateWayModel (String body) {
        try {
            return new Gson().fromJson(body, new TypeToken<ResponsePaymentGateWayModel>() {}.getType());
        }catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    public static ResponseIncotermModel responseIncotermModel(String body) {
        try {
            return new Gson().fromJson(body, new TypeToken<ResponseIncotermModel>() {}.getType());
        }catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    /**
     * Like collectMoneyModels, this needs the full generic ArrayList<Shipment_gallery_image> type
     * so that each element becomes a Shipment_gallery_image and not a map. The body must be a JSON
     * array.
     */
    public static ArrayList<Shipment_gallery_image> shipment_gallery_images(String body) {
        try {
            return new Gson().fromJson(body, new TypeToken<ArrayList<Shipment_gallery_image>>() {}.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Despite the plural name, this returns a single WareBookingSuccessModel parsed from a JSON
     * object, not a list.
     */
    public static WareBookingSuccessModel wareBookingSuccessModels(String body) {
        try {
            return new Gson().fromJson(body, new TypeToken<WareBookingSuccessModel>() {}.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads a WarehouseValidateModel. A partial object is accepted, with absent fields left at
     * their initial values.
     */
    public static WarehouseValidateModel warehouseValidateModel(String body) {
        try {
            return new Gson().fromJson(body, new TypeToken<WarehouseValidateModel>() {}.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static ResponseAcceptJobModel responseAcceptJobModel(String body) {
        try {
            return new Gson().fromJson(body, new TypeToken<ResponseAcceptJobModel>() {}.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Parses into ResponseDepartListModel from the Departure package. responseConfirmDeparture
     * further down reads the other response type from that package.
     */
    public static ResponseDepartListModel responseDepartListModel(String body) {
        try {
            return new Gson().fromJson(body, new TypeToken<ResponseDepartListModel>() {}.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static ResponseManifest responseManifest(String body) {
        try {
            return new Gson().fromJson(body, new TypeToken<ResponseManifest>() {}.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static ResponseTransitRouteBranch responseTransitRouteBranch(String body) {
        try {
            return new Gson().fromJson(body, new TypeToken<ResponseTransitRouteBranch>() {}.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads into TrackingUpload from the ApiModel package, following the same pattern.
     */
    public static TrackingUpload trackingUpload(String body) {
        try {
            return new Gson().fromJson(body, new TypeToken<TrackingUpload>() {}.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static ResponseConfirmUploadUnload responseConfirmUploadUnload(String body) {
        try {
            return new Gson().fromJson(body, new TypeToken<ResponseConfirmUploadUnload>() {}.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same pattern, with ResponseConfirmDeparture from the Departure package as the target.
     */
    public static ResponseConfirmDeparture responseConfirmDeparture(String body) {
        try {
            return new Gson().fromJson(body, new TypeToken<ResponseConfirmDeparture>() {}.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static ResponseTransitRouteDetail responseTransitRouteDetail(String body) {
        try {
            return new Gson().fromJson(body, new TypeToken<ResponseTransitRouteDetail>() {}.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns a list of the nested ParamsWarehouseBooking.Shipment_piece class. The full generic
     * type in the TypeToken tells Gson to build each array element as that class.
     */
    public static ArrayList<ParamsWarehouseBooking.Shipment_piece> shipment_pieces(String body) {
        try {
            return new Gson().fromJson(body, new TypeToken<ArrayList<ParamsWarehouseBooking.Shipment_piece>>() {}.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static ResponseShortBookingModel responseShortBookingModel(String body) {
        try {
            return new Gson().fromJson(body, new TypeToken<ResponseShortBookingModel>() {}.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Last of the nested-class readers. The body must be one CheckPointModel.Summary_payment
     * object on its own, not the outer CheckPointModel that checkPointModel reads.
     */
    public static CheckPointModel.Summary_payment summary_payment(String body) {
        try {
            return new Gson().fromJson(body, new TypeToken<CheckPointModel.Summary_payment>() {}.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
