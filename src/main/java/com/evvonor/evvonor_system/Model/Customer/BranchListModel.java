/*
 * Wraps a list of Branch records with a success flag, Errors and a total count; here total sits on
 * Payload, not on Data. Payload, Data and the list are initialized, so the chain down to the list
 * is not null by default.
 */
package com.evvonor.evvonor_system.Model.Customer;

import com.evvonor.evvonor_system.Model.Branch;
import com.evvonor.evvonor_system.Model.Message.Errors;

import java.util.ArrayList;

public class BranchListModel {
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

    public class Data{
        /**
         * Package-private, so classes in this package can read or replace the list without the
         * getter.
         */
        ArrayList<Branch> data = new ArrayList<>();

        public ArrayList<Branch> getData() {
            return data;
        }
    }

    public class Payload{
        private int total;
        private Data data = new Data();

        public int getTotal() {
            return total;
        }

        public Data getData() {
            return data;
        }
    }

}
