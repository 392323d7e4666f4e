/*
 * Holds a list of customer types, each pairing a type id and title with a reference type id and
 * title, inside a success flag, Errors and payload.data. Payload, Data and the list are
 * initialized, so an empty response yields an empty list.
 */
package com.evvonor.evvonor_system.Model.Customer;

import com.evvonor.evvonor_system.Model.Message.Errors;

import java.util.ArrayList;

public class CustomerTypeModel {
    private boolean success;
    private Errors errors;
    private Payload payload = new Payload();

    public boolean isSuccess() {
        return success;
    }

    public Errors getErrors() {
        return errors;
    }

    public Payload getPayload() {
        return payload;
    }

    public class CustomerType{
        private int customer_type_id;
        private String customer_type_title;
        /**
         * An int here, whereas CustomerReferenceTypeModel keeps customer_reference_type_id as a
         * String, so matching the two needs a conversion.
         */
        private int customer_reference_type_id;
        private String customer_reference_title;

        public int getCustomer_type_id() {
            return customer_type_id;
        }

        public String getCustomer_type_title() {
            return customer_type_title;
        }

        public int getCustomer_reference_type_id() {
            return customer_reference_type_id;
        }

        public String getCustomer_reference_title() {
            return customer_reference_title;
        }
    }

    public class Data{
        private ArrayList<CustomerType> data = new ArrayList<>();

        public ArrayList<CustomerType> getData() {
            return data;
        }
    }

    public class Payload{
        private Data data = new Data();

        public Data getData() {
            return data;
        }
    }
}
