/*
 * Nests the stop branches as payload, data and a list of Branch rows, each with an id, code, title
 * and address. Every wrapper is created with the model, so the list can be read right away and is
 * empty until filled.
 */
package com.evvonor.evvonor_system.API.ResponeModel;

import java.util.ArrayList;

/**
 * Reply of /api/administrator/transit_route/list/branch: the branches a transit route stops at,
 * at payload.data.data. A new model already holds an empty list.
 */
public class ResponseTransitRouteBranch {
    private Payload payload = new Payload();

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
        /**
         * getData hands out this same list object, so callers that change it change the model
         * itself.
         */
        private ArrayList<Branch> data = new ArrayList<>();

        public ArrayList<Branch> getData() {
            return data;
        }
    }

    /**
     * A Branch type of its own. It carries an id and an address, which the Branch types of the
     * other replies lack.
     */
    public class Branch {
        private int branch_id;
        private String branch_code;
        private String branch_title;
        private String branch_address;

        public int getBranch_id() {
            return branch_id;
        }

        public String getBranch_code() {
            return branch_code;
        }

        public String getBranch_title() {
            return branch_title;
        }

        public String getBranch_address() {
            return branch_address;
        }
    }
}
