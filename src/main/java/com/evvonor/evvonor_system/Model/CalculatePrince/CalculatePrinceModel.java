/*
 * Holds the result of a freight price calculation as a tree: a success flag and Errors at the top,
 * and under payload a Data record with a calculation code, origin and destination countries, two
 * prices and their currency. No member assigns any field, so each getter returns the field's
 * default unless the fields are written from outside the class's own code.
 */
package com.evvonor.evvonor_system.Model.CalculatePrince;

import com.evvonor.evvonor_system.Model.Message.Errors;

public class CalculatePrinceModel {
    private boolean success;
    private Errors errors;
    /**
     * Has no initializer, unlike payload in the currency and customer wrappers, so getPayload
     * returns null until the field is set; check it before calling getData.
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
     * Inner (non-static) class, so each instance is tied to an enclosing CalculatePrinceModel and
     * cannot be created without one.
     */
    public class Data{
        private String freight_calculate_code;
        private Origin_country origin_country;
        private Destination_country destination_country;
        /**
         * freight_price and calculate_price are separate values; nothing here derives one from the
         * other, and both read 0.0 when unset.
         */
        private double freight_price;
        private double calculate_price;
        private Price_currency price_currency;

        public String getFreight_calculate_code() {
            return freight_calculate_code;
        }

        public Origin_country getOrigin_country() {
            return origin_country;
        }

        public Destination_country getDestination_country() {
            return destination_country;
        }

        public double getFreight_price() {
            return freight_price;
        }

        public double getCalculate_price() {
            return calculate_price;
        }

        public Price_currency getPrice_currency() {
            return price_currency;
        }
    }

    public class Payload{
        private Data data;

        public Data getData() {
            return data;
        }
    }


    /**
     * Origin_country and Destination_country have the same three fields but are distinct types, so
     * one cannot be passed where the other is expected.
     */
    public class Origin_country{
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

    public class Destination_country{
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
    public class Price_currency{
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
}
