package com.evvonor.evvonor_system.API.ResponeModel;

import java.util.ArrayList;

/**
 * Reply of api/modal/customers: the customers found at the top level under data. The list starts
 * empty, so a new model can be shown before any search.
 */
public class GetCustomerModel {
    private ArrayList<Customer> data = new ArrayList<>();

    public ArrayList<Customer> getData() {
        return data;
    }

    public class Customer {
        private int customer_id;
        private String customer_fullname;

        public int getCustomer_id() {
            return customer_id;
        }

        public String getCustomer_fullname() {
            return customer_fullname;
        }
    }
}
