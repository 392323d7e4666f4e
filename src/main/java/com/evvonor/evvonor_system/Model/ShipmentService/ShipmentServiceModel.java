/*
 * Wraps a paged list of ServiceModel entries in a reply with a success flag and Errors. Unlike the
 * other reply models, the payload and its data are created by field initialisers, so on a new
 * object getPayload().getData().getData() yields an empty list instead of null. The paging
 * counters currentPage, lastPage, perPage and total are plain ints that read 0 until filled in.
 */
package com.evvonor.evvonor_system.Model.ShipmentService;

import com.evvonor.evvonor_system.Model.Message.Errors;

import java.util.ArrayList;

public class ShipmentServiceModel {
    private boolean success;
    private Errors errors;
    private Payload payload=new Payload();

    public boolean isSuccess() {
        return success;
    }

    public Errors getErrors() {
        return errors;
    }

    public Payload getPayload() {
        return payload;
    }

    public  class Payload {
      private Data data=new Data();

        public Data getData() {
            return data;
        }
    }

    public class Data
    {
        private ArrayList<ServiceModel> data=new ArrayList<>();
        private int currentPage;
        private int lastPage;
        private int perPage;
        private int total;

        public int getTotal() {
            return total;
        }

        public int getLastPage() {
            return lastPage;
        }

        public int getPerPage() {
            return perPage;
        }

        public int getCurrentPage() {
            return currentPage;
        }

        public ArrayList<ServiceModel> getData() {
            return data;
        }
    }
}
