/*
 * Carries one paged listing of shipping methods. It holds a success flag, an errors object and a
 * payload whose data has page counters and the ShippingModel items, reached as
 * getPayload().getData().getData(). Only getters exist, so the values are set from outside this
 * class.
 */
package com.evvonor.evvonor_system.Model.Shipping;

import com.evvonor.evvonor_system.Model.Message.Errors;

import java.util.ArrayList;

public class ShippingMethodModel {

    private boolean success;
    private Errors errors;
    private Payload payload= new Payload();

    public boolean getSuccess(){
        return this.success;
    }
    public Errors getErrors(){
        return this.errors;
    }
    public Payload getPayload(){
        return this.payload;
    }


    /**
     * Payload and Data are inner classes, not static ones, so each instance is tied to an
     * enclosing ShippingMethodModel.
     */
    public class Payload{

        private Data data= new Data();
        public Data getData(){
            return this.data;
        }

    }
    public class Data {

        private int currentPage;

        private int perPage;

        private int lastPage;

        private int total;


        private ArrayList<ShippingModel> data   = new ArrayList<ShippingModel>();

        public int getTotal(){
            return this.total;

        }
        public int getLastPage(){
            return this.lastPage;

        }
        public int getPerPage(){
            return this.perPage;
        }
        public int getCurrentPage(){
            return this.currentPage;
        }

        public ArrayList<ShippingModel> getData() {
            return data;
        }
    }

}
