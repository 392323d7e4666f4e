/*
 * Models the reply to a shipment creation: a success flag, an Errors object and a payload whose
 * shipment is reached as getPayload().getData().getData(). The Shipment class carries ids,
 * customer, service and type, sender and receiver details, a Commodity from the API model package,
 * declared, COD and freight amounts with their currencies, weights, dimensions and payment
 * details. Its nested location, currency and lookup classes also carry numeric ids, and location
 * classes carry native-language titles. Most fields are private with getters only, but several
 * Shipment fields are public and can be read or written directly. Nothing shown assigns the
 * private fields, so unset ones read as null or 0.
 */
package com.evvonor.evvonor_system.Model.ShipmentService;

import com.evvonor.evvonor_system.API.ApiModel.Commodity;
import com.evvonor.evvonor_system.Model.Message.Errors;

public class ResponseCreateShipmentModel {
    private boolean success;
    private Errors errors;
    /**
     * Not initialised, so getPayload returns null until the field is filled in, and each further
     * getData step can also be null.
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
     * Payload, Data and Shipment each add one level, all reached through getters named getData.
     */
    public class Payload
    {
       private Data data;

        public Data getData() {
            return data;
        }
    }

    /**
     * Unlike ShipmentDetailModel, this middle level holds only the shipment and no image or
     * checkpoint lists.
     */
    public class Data
    {
        private Shipment data;

        public Shipment getData() {
            return data;
        }
    }

    /**
     * Mixes private fields with public ones such as customer, several dimension fields,
     * freight_value, freight_currency and company_payment_method. Those public fields can be
     * changed without going through any method of this class.
     */
    public class Shipment
    {
        private String page_name;
        private int shipment_id;
        /**
         * The field type is the plural-named Shipment_services class, which holds the service id
         * and title.
         */
        private Shipment_services shipment_service;
        /**
         * Public, so callers can replace the customer directly. getCustomer returns whatever is
         * currently stored.
         */
        public Customer customer;

        private Shipment_type shipment_type;

        private String shipment_tracking_number;
        /**
         * The field name starts with an upper-case L, unlike its neighbours. The getter reads it,
         * and any lookup by field name must use this exact spelling.
         */
        private String Local_tracking_number;
        private String sender_reference_code;
        private String sender_name;

        private String sender_phone;
        private String sender_address;
        private Country sender_country;
        private Province sender_province;
        private District sender_district;
        private Commune sender_commune;
        private String receiver_name;
        private String receiver_phone;
        private String receiver_address;
        private Country receiver_country;
        private Province receiver_province;
        private District receiver_district;
        private Commune receiver_commune;
        /**
         * The HS code is a plain String kept beside the Commodity object; nothing here ties the
         * two together.
         */
        private String hs_code;
        /**
         * Commodity is a top-level type from the API model package, not an inner class, so it is
         * shared with that layer rather than defined per reply.
         */
        private Commodity commodity;
        private String commodity_remark;
        private double declare_value;
        private Currency declare_currency;
        private double cod_value;
        private Currency cod_value_currency;
        /**
         * An int here, while ShipmentDetailModel.Data keeps piece_amount as a double.
         */
        private int piece_amount;
        private double actual_weight;
        /**
         * Minimum chargeable weight and volume are stored as given. No comparison with
         * chargable_weight or chargable_cbm happens in this class.
         */
        private double min_chargable_weight;
        private double min_chargable_cbm;
        /**
         * Length, width, height and cubic volume are public, but dimension_weight and the
         * chargeable values are private. Writing a dimension directly does not recalculate any of
         * the other stored figures.
         */
        public double dimension_length;
        public double dimension_width;
        public double dimension_hight;
        private double dimension_weight;
        public double dimension_cbm_m3;
        private double chargable_weight;
        private double chargable_cbm;
        /**
         * The freight amount and its currency are both public and stored independently, so one can
         * change without the other.
         */
        public double freight_value;
        public Currency freight_currency;
        /**
         * The payment method type carries its own id and title. payment_method_remark stays a
         * separate free-text field.
         */
        public Company_payment_method company_payment_method;
        private String payment_method_remark;


        public String getPage_name() {
            return page_name;
        }

        public String getLocal_tracking_number() {
            return Local_tracking_number;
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

        public int getShipment_id() {
            return shipment_id;
        }

        public Shipment_services getShipment_service() {
            return shipment_service;
        }

        public Shipment_type getShipment_type() {
            return shipment_type;
        }

        public Customer getCustomer() {
            return customer;
        }

        public String getShipment_tracking_number() {
            return shipment_tracking_number;
        }

        public String getSender_reference_code() {
            return sender_reference_code;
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

        public String getReceiver_name() {
            return receiver_name;
        }

        public String getReceiver_phone() {
            return receiver_phone;
        }

        public String getReceiver_address() {
            return receiver_address;
        }

        public String getHs_code() {
            return hs_code;
        }

        public Commodity getCommodity() {
            return commodity;
        }

        public String getCommodity_remark() {
            return commodity_remark;
        }

        public double getDeclare_value() {
            return declare_value;
        }

        public Currency getDeclare_currency() {
            return declare_currency;
        }

        public double getCod_value() {
            return cod_value;
        }

        public Currency getCod_value_currency() {
            return cod_value_currency;
        }

        public int getPiece_amount() {
            return piece_amount;
        }

        public double getActual_weight() {
            return actual_weight;
        }

        public double getMin_chargable_weight() {
            return min_chargable_weight;
        }

        public double getMin_chargable_cbm() {
            return min_chargable_cbm;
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

        public Currency getFreight_currency() {
            return freight_currency;
        }

        public Company_payment_method getCompany_payment_method() {
            return company_payment_method;
        }

        public String getPayment_method_remark() {
            return payment_method_remark;
        }
    }

    /**
     * Holds the numeric id and title of the chosen service.
     */
    public class Shipment_services
    {
        private int shipment_service_id;
        private String shipment_service_title;

        public int getShipment_service_id() {
            return shipment_service_id;
        }

        public String getShipment_service_title() {
            return shipment_service_title;
        }
    }

    /**
     * Customer summary returned with the created shipment, with a numeric id and username in
     * addition to names.
     */
    public class Customer

    {
        private int customer_id;
        /**
         * Stored as an int, so it holds a number rather than text. Leading zeros cannot be
         * represented, and values beyond 2147483647 do not fit.
         */
        private int account_number;
        private String username;
        private String first_name;
        private String last_name;

        public int getCustomer_id() {
            return customer_id;
        }

        public int getAccount_number() {
            return account_number;
        }

        public String getUsername() {
            return username;
        }

        public String getFirst_name() {
            return first_name;
        }

        public String getLast_name() {
            return last_name;
        }
    }

    public class Shipment_type
    {
        private int shipment_type_id;
        private String shipment_type_title;

        public int getShipment_type_id() {
            return shipment_type_id;
        }

        public String getShipment_type_title() {
            return shipment_type_title;
        }
    }

    /**
     * Each location class here carries an id, a title and a native-language title, for country,
     * province, district and commune alike.
     */
    public class Country
    {
        private int country_id;
        private String country_title;
        private String country_title_native;

        public int getCountry_id() {
            return country_id;
        }

        public String getCountry_title() {
            return country_title;
        }

        public String getCountry_title_native() {
            return country_title_native;
        }
    }

    public class Province
    {
        private int province_id;
        private String province_title;
        private String province_title_native;

        public int getProvince_id() {
            return province_id;
        }

        public String getProvince_title() {
            return province_title;
        }

        public String getProvince_title_native() {
            return province_title_native;
        }
    }

    public class District
    {
        private int district_id;
        private String district_title;
        private String district_title_native;

        public int getDistrict_id() {
            return district_id;
        }

        public String getDistrict_title() {
            return district_title;
        }

        public String getDistrict_title_native() {
            return district_title_native;
        }
    }

    public class Commune
    {
        private int commune_id;
        private String commune_title;
        private String commune_title_native;

        public int getCommune_id() {
            return commune_id;
        }

        public String getCommune_title() {
            return commune_title;
        }

        public String getCommune_title_native() {
            return commune_title_native;
        }
    }
    /**
     * One class serves declared, COD and freight currencies, each with an id, title and code.
     */
    public class Currency
    {
        private int currency_id;
        private String currency_title;
        private String currency_code;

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
    public class Shipping_method
    {
        private int shipping_method_id;
        private String shipping_method_title;

        public int getShipping_method_id() {
            return shipping_method_id;
        }

        public String getShipping_method_title() {
            return shipping_method_title;
        }
    }

    /**
     * Pairs a numeric payment method id with its title.
     */
    public class Company_payment_method
    {
        private int company_payment_method_id;
        private String payment_method_title;

        public int getCompany_payment_method_id() {
            return company_payment_method_id;
        }

        public String getPayment_method_title() {
            return payment_method_title;
        }
    }
}
