package com.evvonor.evvonor_system.API.ResponeModel;

/**
 * Reply of api/shipment/waybill_checkpoint (DataService.onSummited), kept in DataUse and listed
 * by CheckPointResultActivity.
 */
public class ShipmentCheckPointResponseModel {
}
