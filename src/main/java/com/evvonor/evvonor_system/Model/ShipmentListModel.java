/*
 * Models a paged shipment list result: a success flag, errors and a payload whose DataPayload
 * holds page counters and a list of Data entries, one per shipment. Each shipment entry combines
 * tracking numbers, checkpoint title and time, piece count, commodity, customer, service, type and
 * shipping method, a cod value and currency, a thumbnail image, job assignment details and two
 * checkpoint update ids. Every nested type is a non-static inner class and no reference field is
 * initialized, so each link along getPayload().getData().getData() may be null.
 */
package com.evvonor.evvonor_system.Model;

import com.evvonor.evvonor_system.Model.Message.Errors;

import java.util.ArrayList;

public class ShipmentListModel {
    private boolean success;
    private Errors errors;
    /**
     * Null until set; check it before walking down to the page counters and the shipment list.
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


    public class Currency
    {
        /**
         * Stored as a double beside the currency id, title and code; no rate conversion happens
         * anywhere in this class.
         */
        private double buy_in_rate;
        private int currency_id;
        private String currency_title;
        private String currency_code;

        public double getBuy_in_rate() {
            return buy_in_rate;
        }

        public int getCurrency_id() {
            return currency_id;
        }

        public String getCurrency_title() {
            return currency_title;
        }

        public String getCurrency_code() {
            return currency_code;
        }
    }
    /**
     * The only nested type other than DataPayload with setters, so callers can fill in or change
     * the user id and username that processed a job.
     */
    public class Job_process_job_by
    {
        private int user_id;
        private String username;

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
    public class Commodity
    {
        private String commodity_title;
        /**
         * Kept as a String, unlike the int ids used by Customer and Data.
         */
        private String commodity_id;

        public String getCommodity_title() {
            return commodity_title;
        }

        public String getCommodity_id() {
            return commodity_id;
        }
    }
    public class Customer
    {
        private int customer_id;
        private String customer_reference_remark;

        public int getCustomer_id() {
            return customer_id;
        }

        public String getCustomer_reference_remark() {
            return customer_reference_remark;
        }
    }
    public class Shipment_service
    {
        private String shipment_service_title;

        public String getShipment_service_title() {
            return shipment_service_title;
        }
    }
    public class Shipping_method
    {

        private String shipping_method_title;

        public String getShipping_method_title() {
            return shipping_method_title;
        }

    }
    public class Thumbnail_image
    {
        /**
         * Two separate file references, a link URL and a deeplink; neither is checked or built
         * here, and either can be null.
         */
        private String file_link_url;
        private String file_deeplink;

        public String getFile_deeplink() {
            return file_deeplink;
        }

        public String getFile_link_url() {
            return file_link_url;
        }
    }
    public class Shipment_type
    {
        private String shipment_type_title;

        public String getShipment_type_title() {
            return shipment_type_title;
        }
    }
    public class Data
    {
        /**
         * Checkpoint time and title are kept as display strings; no parsing happens here.
         */
        private String shipment_checkpoint_at;
        private String shipment_checkpoint_title;
        private int shipment_id;
        private String local_tracking_number;
        private String shipment_tracking_number;
        /**
         * Primitive, so a missing count reads 0 and cannot be told apart from an actual zero.
         */
        private int piece_amount;
        private String warehouse_label;
        private String commodity_remark;
        private Commodity commodity;
        private Customer customer;
        private Shipment_service shipment_service;
        /**
         * Read together with cod_currency, for example a value of 25.0 with a currency code of
         * USD; a missing value reads 0.0 and cod_currency may then be null.
         */
        private double cod_value;
        private Currency cod_currency;
        private Shipment_type shipment_type;
        private String console_shipment_tracking_number;
        private Thumbnail_image thumbnail_image;
        private Shipping_method shipping_method;
        private String last_checkpoint_time_title;
        /**
         * A flat title string, unlike JobModel, which nests the option as an object with id, code
         * and title.
         */
        private String assigned_job_option_title;
        /**
         * Primitive, so it reads 0 when no assigned job id is present.
         */
        private int shipment_assigned_job_id;
        private Job_process_job_by job_process_job_by;

        /**
         * Separate update ids for the picked-up and delivered checkpoints; each reads 0 when not
         * set.
         */
        private int shipment_pickedup_checkpoint_updated_id;
        private int shipment_delivered_checkpoint_updated_id;

        public int getShipment_pickedup_checkpoint_updated_id() {
            return shipment_pickedup_checkpoint_updated_id;
        }

        public int getShipment_delivered_checkpoint_updated_id() {
            return shipment_delivered_checkpoint_updated_id;
        }

        public Currency getCod_currency() {
            return cod_currency;
        }

        public double getCod_value() {
            return cod_value;
        }

        public Shipment_type getShipment_type() {
            return shipment_type;
        }

        public String getConsole_shipment_tracking_number() {
            return console_shipment_tracking_number;
        }

        public Thumbnail_image getThumbnail_image() {
            return thumbnail_image;
        }

        public Shipping_method getShipping_method() {
            return shipping_method;
        }

        public String getLast_checkpoint_time_title() {
            return last_checkpoint_time_title;
        }

        public String getAssigned_job_option_title() {
            return assigned_job_option_title;
        }

        public int getShipment_assigned_job_id() {
            return shipment_assigned_job_id;
        }

        public Job_process_job_by getJob_process_job_by() {
            return job_process_job_by;
        }

        public String getWarehouse_label() {
            return warehouse_label;
        }



        public String getCommodity_remark() {
            return commodity_remark;
        }

        public int getPiece_amount() {
            return piece_amount;
        }

        public Commodity getCommodity() {
            return commodity;
        }


        public String getShipment_tracking_number() {
            return shipment_tracking_number;
        }

        public String getLocal_tracking_number() {
            return local_tracking_number;
        }

        public Shipment_service getShipment_service() {
            return shipment_service;
        }

        public int getShipment_id() {
            return shipment_id;
        }

        public Customer getCustomer() {
            return customer;
        }

        public String getShipment_checkpoint_title() {
            return shipment_checkpoint_title;
        }

        public String getShipment_checkpoint_at() {
            return shipment_checkpoint_at;
        }

    }
    public class DataPayload
    {
        /**
         * Page counters use camelCase, unlike the snake_case names elsewhere, and all read 0 when
         * missing. With total 45 and perPage 20, a matching lastPage would be 3 (45 / 20 rounded
         * up), but this class never computes or checks that relation.
         */
        private int total;
        private int lastPage;
        private int perPage;
        private int currentPage;
        private ArrayList<Data> data;

        /**
         * The only setter on the page; it replaces the list reference outright, so callers can
         * swap in another list, and passing null makes getData return null.
         */
        public void setData(ArrayList<Data> data) {
            this.data = data;
        }

        public int getTotal() {
            return total;
        }

        public int getLastPage() {
            return lastPage;
        }

        public int getPerPage() {
            return perPage;
        }

        public int getCurrentPage() {
            return currentPage;
        }

        public ArrayList<Data> getData() {
            return data;
        }
    }
    public class Payload
    {
        /**
         * Named data but holds the page object, not the list; the shipments themselves are at
         * getData().getData().
         */
        private DataPayload data;

        public DataPayload getData() {
            return data;
        }
    }
}
