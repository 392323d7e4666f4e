/*
 * Wraps the customer returned by a create call: a success flag, Errors, and payload.data.data
 * holding one CustomerModel. All three levels are built by initializers, so if nothing was filled
 * in the chain still reaches a CustomerModel whose fields are at their defaults.
 */
package com.evvonor.evvonor_system.Model.Customer;

import com.evvonor.evvonor_system.Model.Message.Errors;

public class CreateCustomerModel {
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

    public class Payload{
        /**
         * Public, so callers may read or replace it without the getter.
         */
        public Data data = new Data();

        public Data getData() {
            return data;
        }
    }

    public class Data{
        private CustomerModel data = new CustomerModel();

        public CustomerModel getData() {
            return data;
        }
    }
}
