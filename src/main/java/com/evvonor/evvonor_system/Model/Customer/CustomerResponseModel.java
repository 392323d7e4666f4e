/*
 * Same shape as CreateCustomerModel: a success flag, Errors, and payload.data.data holding one
 * CustomerModel, each level created by an initializer so the chain is not null by default.
 */
package com.evvonor.evvonor_system.Model.Customer;

import com.evvonor.evvonor_system.Model.Message.Errors;

public class CustomerResponseModel {

    private boolean success;
    private Errors errors;
    private Payload payload = new Payload();

    public boolean getSuccess() {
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
        private CustomerModel data = new CustomerModel();

        public CustomerModel getData() {
            return data;
        }
    }
}
