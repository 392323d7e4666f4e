/*
 * Carries the result of a checkpoint request. It holds a success flag, errors, and a payload whose
 * data has a payment-receipt status, a payment summary and per-shipment entries with an id and an
 * error message. The summary has freight and COD totals, their currencies, and a
 * freight-transaction list. Each transaction gives a remaining due amount, a currency, tracking
 * numbers, a creation time and an invoice statement title. Only getters exist, so values are set
 * from outside.
 */
package com.evvonor.evvonor_system.Model.checkPoint;

import com.evvonor.evvonor_system.Model.Message.Errors;

import java.util.ArrayList;

public class CheckPointModel {
    private boolean success;
    private Errors errors;
    private Payload payload= new Payload();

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
        private Data data= new Data();

        public Data getData() {
            return data;
        }
    }

    public class Data {
        private int receive_payment_status;
        /**
         * Unlike the list beside it, this field has no default. It is null until set, so callers
         * must check it.
         */
        private Summary_payment summary_payment;
        private ArrayList<ShipmentData> data = new ArrayList<>();

        public ArrayList<ShipmentData> getData() {
            return data;
        }

        public Summary_payment getSummary_payment() {
            return summary_payment;
        }

        public int getReceive_payment_status() {
            return receive_payment_status;
        }
    }

    /**
     * Summary_payment and Freight_transaction are static nested classes, so they can be created
     * without a CheckPointModel. The other nested types are inner classes and need one.
     */
    public static class Summary_payment{
        private double total_freight_value;
        private double total_cod_value;
        private Currency freight_currency;
        private Currency cod_currency;
        /**
         * Pre-filled, so getFreight_transaction is non-null on a new summary. The two currencies
         * have no default and stay null until set.
         */
        private Freight_transaction freight_transaction = new Freight_transaction();

        public double getTotal_freight_value() {
            return total_freight_value;
        }

        public double getTotal_cod_value() {
            return total_cod_value;
        }

        public Freight_transaction getFreight_transaction() {
            return freight_transaction;
        }

        public Currency getFreight_currency() {
            return freight_currency;
        }

        public Currency getCod_currency() {
            return cod_currency;
        }
    }

    public static class Freight_transaction{
        private ArrayList<DateFreight_transaction> data = new ArrayList<>();

        public ArrayList<DateFreight_transaction> getData() {
            return data;
        }
    }

    /**
     * An inner class, even though the static Freight_transaction lists it, so creating one still
     * needs an enclosing CheckPointModel.
     */
    public class DateFreight_transaction{
        private double remain_due_amount;
        private Currency currency;
        private String shipment_tracking_number;
        private String local_tracking_number;
        /**
         * Kept as a raw string; no date parsing happens here.
         */
        private String created_at;
        private String invoice_statement_title;

        public String getLocal_tracking_number() {
            return local_tracking_number;
        }

        public String getShipment_tracking_number() {
            return shipment_tracking_number;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getInvoice_statement_title() {
            return invoice_statement_title;
        }

        public double getRemain_due_amount() {
            return remain_due_amount;
        }

        public Currency getCurrency() {
            return currency;
        }
    }

    public class ShipmentData {
        private int shipment_id;
        /**
         * Empty string by default, so a shipment without an error reads as empty rather than null.
         */
        private String error_message="";

        public int getShipment_id() {
            return shipment_id;
        }

        public String getError_message() {
            return error_message;
        }
    }

    /**
     * Used for the freight and COD currencies and for each transaction; buy_in_rate is 0 until
     * set.
     */
    public class Currency{
        private String currency_title;
        private double buy_in_rate;
        private int currency_id;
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
}
