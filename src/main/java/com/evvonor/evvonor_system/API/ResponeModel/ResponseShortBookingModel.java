/*
 * Turns the short-operation reply into three nested defaults: shipping method, commodity and
 * payment method. Each default pairs an int id with a title, and the payment method also carries a
 * code. No wrapper is created up front, so payload, data and each of the three defaults can be
 * null.
 */
package com.evvonor.evvonor_system.API.ResponeModel;

/**
 * Reply of the domestic short operation: the branch's booking defaults at payload.data (shipping
 * method, commodity and payment method).
 */
public class ResponseShortBookingModel {
    /**
     * Unlike the list replies, payload starts as null here, so callers must check it before
     * reading data.
     */
    private Payload payload;

    public Payload getPayload() {
        return payload;
    }

    public class Payload {
        private Data data;

        public Data getData() {
            return data;
        }
    }

    public class Data {
        /**
         * Each of these three can be null on its own, for example when the branch has no default
         * for that item.
         */
        private Shipping_method shipping_method;
        private Commodity commodity;
        private Company_payment_method company_payment_method;

        public Shipping_method getShipping_method() {
            return shipping_method;
        }

        public Commodity getCommodity() {
            return commodity;
        }

        public Company_payment_method getCompany_payment_method() {
            return company_payment_method;
        }
    }

    public class Shipping_method {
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
     * This Commodity is local to this reply and holds an id and a title. API.ApiModel.Commodity is
     * a different type that holds only a remark.
     */
    public class Commodity {
        private int commodity_id;
        private String commodity_title;

        public int getCommodity_id() {
            return commodity_id;
        }

        public String getCommodity_title() {
            return commodity_title;
        }
    }

    public class Company_payment_method {
        private int company_payment_method_id;
        /**
         * The payment method has both a code and a title. Its int id reads as 0 when absent, so 0
         * is not a usable id.
         */
        private String payment_method_code;
        private String payment_method_title;

        public int getCompany_payment_method_id() {
            return company_payment_method_id;
        }

        public String getPayment_method_code() {
            return payment_method_code;
        }

        public String getPayment_method_title() {
            return payment_method_title;
        }
    }
}
