/*
 * Three wrapper levels around the waybill list, none of them initialised. Reading
 * payload.waybill.data needs a null check at each step. The list entries are the same
 * CarrierWaybillModel type used for a single waybill's detail.
 */
package com.evvonor.evvonor_system.API.ResponeModel;

import java.util.ArrayList;

/**
 * Reply of api/v2.0/shipment/list: the courier's waybills at payload.waybill.data, each one a
 * CarrierWaybillModel.
 */
public class GetNewJobResponeModel {
    private Payload payload;

    public Payload getPayload() {
        return payload;
    }

    public class Payload {
        private Waybill waybill;

        public Waybill getWaybill() {
            return waybill;
        }
    }

    public class Waybill {
        private ArrayList<CarrierWaybillModel> data;

        public ArrayList<CarrierWaybillModel> getData() {
            return data;
        }
    }
}
