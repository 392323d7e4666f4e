/*
 * Reads a paged list of parcels: a success flag, then a Payload wrapping a Waybill that holds the
 * current page, the last page and a list of DataParcelArriveWarehouseModel rows. Every class here
 * exposes getters only.
 */
package com.evvonor.evvonor_system.API.ApiModel;

import java.util.ArrayList;

public class ListParcelArriveWarehouseModel {
    private boolean success;
    private Payload payload;

    public Payload getPayload() {
        return payload;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * Payload, Waybill and Data are inner (non-static) classes, so constructing one directly needs
     * an enclosing ListParcelArriveWarehouseModel instance.
     */
    public class Payload {
        /**
         * Initialised to a new Waybill, so getWaybill returns non-null unless the field is
         * replaced.
         */
        private Waybill waybill = new Waybill();


        public Waybill getWaybill() {
            return waybill;
        }
    }

    public class Waybill {
        /**
         * Public and also returned by getData. It starts as an empty list.
         */
        public ArrayList<DataParcelArriveWarehouseModel> data = new ArrayList<>();
        private int current_page;
        private int last_page;

        public int getCurrent_page() {
            return current_page;
        }

        public int getLast_page() {
            return last_page;
        }

        public ArrayList<DataParcelArriveWarehouseModel> getData() {
            return data;
        }
    }

    /**
     * Holds both tracking numbers and the order id of one parcel. The rows in Waybill.data use
     * DataParcelArriveWarehouseModel, not this type.
     */
    public class Data {
        private String waybill_tracking_number;
        private String local_tracking_number;
        private int waybill_shipment_order_id;

        public int getWaybill_shipment_order_id() {
            return waybill_shipment_order_id;
        }

        public String getWaybill_tracking_number() {
            return waybill_tracking_number;
        }

        public String getLocal_tracking_number() {
            return local_tracking_number;
        }
    }
}
