/*
 * Models the reply for a single shipment's details: a success flag, an Errors object and a
 * payload. The shipment record is reached through three levels, getPayload().getData().getData(),
 * and the middle level also holds the gallery image list and a list of
 * ShipmentCheckpointUpdatedModel records. Every nested type is a non-static inner class with
 * private fields and getters only. Apart from the two list initialisers, nothing here assigns a
 * field, so unset references read as null and unset numbers as 0. The location, currency and user
 * classes are separate types from the same-named classes in the other model files.
 */
package com.evvonor.evvonor_system.Model.ShipmentDetail;

import com.evvonor.evvonor_system.Model.Message.Errors;

import java.util.ArrayList;

public class ShipmentDetailModel {

    /**
     * A primitive, so a reply that never sets it reads as false.
     */
    private boolean success;
    private Errors errors;
    /**
     * Not initialised, so getPayload returns null until the field is filled in. Chained calls such
     * as getPayload().getData() throw a NullPointerException in that case.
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

    /**
     * Adds one wrapping level between the reply envelope and DataPayload, and holds nothing else.
     */
    public class Payload
    {
        private DataPayload data;

        public DataPayload getData() {
            return data;
        }
    }

    /**
     * Groups the shipment record with its image gallery and its checkpoint history, so one object
     * carries everything a detail view reads.
     */
    public class DataPayload

    {
        /**
         * Another field named data, one level below Payload.data. The two levels hold different
         * types: DataPayload there and Data here.
         */
        private Data data;

        /**
         * The list starts empty, so a reply without images yields a size of zero instead of null
         * while the field is not replaced.
         */
        private ArrayList<Shipment_gallery_images> shipment_gallery_images=new ArrayList<>();
        /**
         * Its elements are top-level ShipmentCheckpointUpdatedModel objects, not inner classes, so
         * they can be created and used without an instance of this class.
         */
        private ArrayList<ShipmentCheckpointUpdatedModel> shipment_checkpoint_updated=new ArrayList<>();

        public Data getData() {
            return data;
        }

        /**
         * Returns the list itself, so changes a caller makes to it are visible through this
         * object.
         */
        public ArrayList<ShipmentCheckpointUpdatedModel> getShipment_checkpoint_updated() {
            return shipment_checkpoint_updated;
        }

        public ArrayList<Shipment_gallery_images> getShipment_gallery_images() {
            return shipment_gallery_images;
        }
    }

    /**
     * Holds the flat shipment record. Sender and receiver each have a name, phone, email, postal
     * code and address string, plus four nested location objects from country down to commune.
     */
    public class Data
    {
        private Customer customer;
        private String sender_name;
        private String sender_phone;
        private String sender_email;
        /**
         * Each location level is a separate object that may be null. For example,
         * getSender_country().getCountry_title() throws a NullPointerException when no country is
         * present.
         */
        private Country sender_country;
        private Province sender_province;
        private String sender_postal_code;
        private District sender_district;
        private Commune sender_commune;
        private String sender_address;
        private String receiver_name;
        private String receiver_phone;
        private String receiver_email;
        private String receiver_postal_code;
        private Country receiver_country;
        private Province receiver_province;
        private District receiver_district;
        private Commune receiver_commune;
        private String receiver_address;


        private Shipping_method shipping_method;
        private Shipment_service shipment_service;
        private Shipment_type shipment_type;

        private String commodity_remark;
        /**
         * Monetary amounts are bare doubles, paired with separate Currency objects. Without the
         * matching currency the number has no unit.
         */
        private double declare_value;
        private Currency declare_currency;
        private double cod_value;
        private Currency cod_value_currency;
        /**
         * Held as a double here, while ResponseCreateShipmentModel.Shipment holds piece_amount as
         * an int. Copying from here into that model needs an explicit cast.
         */
        private double piece_amount;
        /**
         * Weights, dimensions and volumes are stored values. Nothing in this class derives the
         * chargeable figures from the dimensions, so each getter returns exactly what was filled
         * in.
         */
        private double actual_weight;
        private double min_chargable_weight;
        private int chargable_option;
        private double dimension_length;
        private double dimension_width;
        private double dimension_hight;
        private double dimension_weight;
        private double dimension_cbm_m3;
        /**
         * Both chargeable values are read as given. They are not checked against
         * min_chargable_weight or the dimension fields here.
         */
        private double chargable_weight;
        private double chargable_cbm;
        private double freight_value;
        private Company_payment_method company_payment_method;
        private String payment_method_remark;

        /**
         * The numeric id sits next to two text tracking numbers. Either tracking number can be
         * null while the id still reads 0.
         */
        private int shipment_id;
        private String shipment_tracking_number;
        private String local_tracking_number;

        /**
         * This is ShipmentDetailModel.Created_by, a different type from the Created_by class
         * inside ShipmentCheckpointUpdatedModel, though both only carry a username.
         */
        private Created_by created_by;

        public Created_by getCreated_by() {
            return created_by;
        }

        public Company_payment_method getCompany_payment_method() {
            return company_payment_method;
        }

        public String getSender_email() {
            return sender_email;
        }

        public String getSender_postal_code() {
            return sender_postal_code;
        }

        public String getReceiver_email() {
            return receiver_email;
        }

        public String getReceiver_postal_code() {
            return receiver_postal_code;
        }

        public Customer getCustomer() {
            return customer;
        }

        public Shipping_method getShipping_method() {
            return shipping_method;
        }

        public Shipment_type getShipment_type() {
            return shipment_type;
        }

        public int getShipment_id() {
            return shipment_id;
        }

        public String getShipment_tracking_number() {
            return shipment_tracking_number;
        }

        public String getLocal_tracking_number() {
            return local_tracking_number;
        }

        public String getSender_name() {
            return sender_name;
        }

        public String getSender_phone() {
            return sender_phone;
        }

        public String getSender_address() {
            return sender_address;
        }

        public Country getSender_country() {
            return sender_country;
        }

        public Province getSender_province() {
            return sender_province;
        }

        public District getSender_district() {
            return sender_district;
        }

        public Commune getSender_commune() {
            return sender_commune;
        }

        public Shipment_service getShipment_service() {
            return shipment_service;
        }

        public String getReceiver_name() {
            return receiver_name;
        }

        public String getReceiver_phone() {
            return receiver_phone;
        }

        public String getReceiver_address() {
            return receiver_address;
        }

        public String getCommodity_remark() {
            return commodity_remark;
        }

        public Country getReceiver_country() {
            return receiver_country;
        }

        public Province getReceiver_province() {
            return receiver_province;
        }

        public District getReceiver_district() {
            return receiver_district;
        }

        public Commune getReceiver_commune() {
            return receiver_commune;
        }

        public double getDeclare_value() {
            return declare_value;
        }

        public Currency getDeclare_currency() {
            return declare_currency;
        }

        public Currency getCod_value_currency() {
            return cod_value_currency;
        }

        public double getPiece_amount() {
            return piece_amount;
        }

        public double getActual_weight() {
            return actual_weight;
        }

        public double getMin_chargable_weight() {
            return min_chargable_weight;
        }

        public int getChargable_option() {
            return chargable_option;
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

        public double getDimension_weight() {
            return dimension_weight;
        }

        public double getDimension_cbm_m3() {
            return dimension_cbm_m3;
        }

        public double getChargable_weight() {
            return chargable_weight;
        }

        public double getChargable_cbm() {
            return chargable_cbm;
        }

        public double getFreight_value() {
            return freight_value;
        }

        public double getCod_value() {
            return cod_value;
        }

        public String getPayment_method_remark() {
            return payment_method_remark;
        }
    }

    /**
     * Customer details for the shipment, including a free-text reference remark alongside the
     * reference code.
     */
    public class Customer

    {
        /**
         * The account number is a String here, whereas ResponseCreateShipmentModel.Customer stores
         * account_number as an int. Converting between the two needs parsing or formatting.
         */
        private String account_number;
        private String reference_code;
        private String first_name;
        private String last_name;
        private String customer_reference_remark;

        public String getAccount_number() {
            return account_number;
        }

        public String getCustomer_reference_remark() {
            return customer_reference_remark;
        }

        public String getReference_code() {
            return reference_code;
        }

        public String getFirst_name() {
            return first_name;
        }

        public String getLast_name() {
            return last_name;
        }
    }

    /**
     * Country, Province, District and Commune here carry only a title, with no id or
     * native-language title, unlike their counterparts in ResponseCreateShipmentModel.
     */
    public class Country
    {
        private String country_title;

        public String getCountry_title() {
            return country_title;
        }
    }

    public class Province
    {
        private String province_title;

        public String getProvince_title() {
            return province_title;
        }
    }

    public class District
    {
        private String district_title;

        public String getDistrict_title() {
            return district_title;
        }
    }

    public class Commune
    {
        private String commune_title;

        public String getCommune_title() {
            return commune_title;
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

    public class Shipment_type
    {
        private String shipment_type_title;

        public String getShipment_type_title() {
            return shipment_type_title;
        }
    }

    /**
     * Used for both declare_currency and cod_value_currency. Each holds a title and a code, and
     * the two may differ on one shipment.
     */
    public class Currency
    {
        private String currency_title;
        private String currency_code;

        public String getCurrency_title() {
            return currency_title;
        }

        public String getCurrency_code() {
            return currency_code;
        }
    }

    public class Company_payment_method
    {
        private String payment_method_title;

        public String getPayment_method_title() {
            return payment_method_title;
        }
    }

    /**
     * Gallery images carry file_link_url and file_deeplink. Checkpoint images use
     * file_link_url_full and a file_manager_id instead, so code that handles both must read
     * different getters.
     */
    public class Shipment_gallery_images
    {
        private String file_link_url;
        private String file_deeplink;

        public String getFile_deeplink() {
            return file_deeplink;
        }

        public String getFile_link_url() {
            return file_link_url;
        }
    }

    /**
     * Holds only the username of whoever created the shipment record.
     */
    public class Created_by
    {
        private String username;

        public String getUsername() {
            return username;
        }
    }
}
