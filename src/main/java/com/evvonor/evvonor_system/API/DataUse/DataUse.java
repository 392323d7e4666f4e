/*
 * Holds one process-wide copy of each API request and response model in public static fields, so
 * any class can store a parsed result and another can read it later without passing it along.
 * Nothing here sets or clears the values; whoever writes a field replaces what every reader sees,
 * and the data stays until it is overwritten or the process ends.
 */
package com.evvonor.evvonor_system.API.DataUse;

import com.evvonor.evvonor_system.API.ApiModel.DataParcelArriveWarehouseModel;
import com.evvonor.evvonor_system.API.ApiModel.ListParcelArriveWarehouseModel;
import com.evvonor.evvonor_system.API.ApiModel.Waybill_tracknumbersModel;
import com.evvonor.evvonor_system.API.ResponeModel.CarrierCheckPointAPIModel;
import com.evvonor.evvonor_system.API.ResponeModel.CarrierWaybillModel;
import com.evvonor.evvonor_system.API.ResponeModel.FindTrackingNumberModel;
import com.evvonor.evvonor_system.API.ResponeModel.GetCommodity;
import com.evvonor.evvonor_system.API.ResponeModel.GetNewJobResponeModel;
import com.evvonor.evvonor_system.API.ResponeModel.ResponseDataCheckPoint;
import com.evvonor.evvonor_system.API.ResponeModel.ResponseDataStatus;
import com.evvonor.evvonor_system.API.ResponeModel.ShipmentCheckPointResponseModel;
import com.evvonor.evvonor_system.API.ResponeModel.UploadImageResponseModel;

import java.util.ArrayList;

public class DataUse {
    public static GetNewJobResponeModel getNewJobResponeModel = new GetNewJobResponeModel();
    /**
     * Unlike the other fields, this one starts as null, so readers must check it or run only after
     * something has assigned it.
     */
    public static GetCommodity getCommodity;
    /**
     * Starts as an empty list; callers that add to it still see earlier entries unless they clear
     * or replace it.
     */
    public static ArrayList<Waybill_tracknumbersModel>waybill_tracknumbersModels = new ArrayList<>();
    public static CarrierCheckPointAPIModel carrierCheckPointAPIModel = new CarrierCheckPointAPIModel();
    public static CarrierWaybillModel carrierWaybillModel = new CarrierWaybillModel();
    public static UploadImageResponseModel uploadImageResponseModel = new UploadImageResponseModel();
    public static FindTrackingNumberModel findTrackingNumberModel = new FindTrackingNumberModel();
    public static ListParcelArriveWarehouseModel findTrackingNumberModels = new ListParcelArriveWarehouseModel();
    public static ResponseDataStatus responseDataStatus =  new ResponseDataStatus();
    public static ResponseDataCheckPoint responseDataCheckPoint = new ResponseDataCheckPoint();
    public static ShipmentCheckPointResponseModel shipmentCheckPointResponseModel = new ShipmentCheckPointResponseModel();
    public static DataParcelArriveWarehouseModel dataParcelArriveWarehouseModel = new DataParcelArriveWarehouseModel();


}
