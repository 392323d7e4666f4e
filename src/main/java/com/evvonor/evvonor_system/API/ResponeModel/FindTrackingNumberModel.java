/*
 * Wraps the lookup reply as a success flag, an Errors object and a payload. The payload's only
 * content is the matching waybill, held as the same model that describes a parcel arriving at a
 * warehouse.
 */
package com.evvonor.evvonor_system.API.ResponeModel;

import com.evvonor.evvonor_system.API.ApiModel.DataParcelArriveWarehouseModel;
import com.evvonor.evvonor_system.Model.Message.Errors;

/**
 * Reply of api/shipment/local_tracking/find_tracking_number: the waybill found for a local
 * tracking number.
 */
public class FindTrackingNumberModel {
    private boolean success;
    private Errors errors;
    /**
     * payload has no default, so it stays null until set from the reply, and the waybill inside it
     * can be null too.
     */
    private Payload payload;

    public boolean isSuccess() {
        return success;
    }

    public Errors getErrors() {
        return errors;
    }

    public Payload getPayload() {
        return payload;
    }

    public class Payload {
        private DataParcelArriveWarehouseModel waybill;

        public DataParcelArriveWarehouseModel getWaybill() {
            return waybill;
        }
    }
}
