/*
 * Carries the result of validating shipments at the warehouse. It holds a success flag, errors,
 * and a payload whose data has a payment-receipt status and a list of wrappers. Each wrapper holds
 * one DataObject with tracking numbers, piece count, weight, dimensions, fragility, a remark, and
 * the service, commodity and customer. Reading goes getPayload().getData().getData(), then
 * getData() on each wrapper. Every nested type is an inner class with getters only, so values are
 * set from outside.
 */
package com.evvonor.evvonor_system.Model.WarehouseBookingSuccess;

import com.evvonor.evvonor_system.Model.Message.Errors;

import java.util.ArrayList;

public class WarehouseValidateModel {
    private boolean success;
    private Errors errors;
    private Payload payload = new Payload();


    /**
     * Named isSuccess here, unlike getSuccess in the listing models; it is false until set.
     */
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
        private Data data = new Data();

        public Data getData() {
            return data;
        }

    }

    public class Data {
        /**
         * Held as an int, not a boolean. It is 0 until set, and this class gives no meaning to
         * other values.
         */
        private int receive_payment_status;
        /**
         * Starts empty, so looping over a result without shipments does nothing instead of meeting
         * null.
         */
        private ArrayList<ShipmentData> data = new ArrayList<>();

        public ArrayList<ShipmentData> getData() {
            return data;
        }

        public int getReceive_payment_status() {
            return receive_payment_status;
        }
    }

    public class ShipmentData {
        /**
         * Package-private, unlike the other fields. It is pre-filled, so getData does not return
         * null unless the field is replaced.
         */
        DataObject data = new DataObject();

        public DataObject getData() {
            return data;
        }
    }

    public class DataObject {
        private int shipment_id;
        private String shipment_tracking_number;
        private String local_tracking_number;
        private int piece_amount;
        private double actual_weight;
        /**
         * An int flag, not a boolean; it is 0 until set.
         */
        private int fragile;
        private double dimension_length;
        private double dimension_width;
        /**
         * The getter keeps this spelling, getDimension_hight, so callers must use that name.
         */
        private double dimension_hight;
        private String commodity_remark;
        /**
         * The three nested objects have no default and stay null when not set. Callers should
         * check them before reading their ids or titles.
         */
        private Shipment_service shipment_service;
        private Commodity commodity;
        private Customer customer;

        /**
         * Defaults to the empty string, not null, so it can be shown or tested for emptiness
         * without a null check.
         */
        private String error_message="";

        public Shipment_service getShipment_service() {
            return shipment_service;
        }

        public Customer getCustomer() {
            return customer;
        }

        public double getActual_weight() {
            return actual_weight;
        }

        public int getFragile() {
            return fragile;
        }

        public int getPiece_amount() {
            return piece_amount;
        }

        public double getDimension_length() {
            return dimension_length;
        }

        public double getDimension_width() {
            return dimension_width;
        }

        public double getDimension_hight() {
            return dimension_hight;
        }

        public Commodity getCommodity() {
            return commodity;
        }

        public String getCommodity_remark() {
            return commodity_remark;
        }

        public String getShipment_tracking_number() {
            return shipment_tracking_number;
        }

        public String getLocal_tracking_number() {
            return local_tracking_number;
        }

        public int getShipment_id() {
            return shipment_id;
        }

        public String getError_message() {
            return error_message;
        }
    }

    public class Commodity {
        private int commodity_id;
        private String commodity_title;

        public String getCommodity_title() {
            return commodity_title;
        }

        public int getCommodity_id() {
            return commodity_id;
        }
    }
    public class Shipment_service{
        private int shipment_service_id;
        private String shipment_service_title;

        public int getShipment_service_id() {
            return shipment_service_id;
        }

        public String getShipment_service_title() {
            return shipment_service_title;
        }
    }

    public class Customer{
        private int customer_id;
        private String customer_reference_remark;
        private String account_number;

        public int getCustomer_id() {
            return customer_id;
        }

        public String getCustomer_reference_remark() {
            return customer_reference_remark;
        }

        public String getAccount_number() {
            return account_number;
        }
    }

}
