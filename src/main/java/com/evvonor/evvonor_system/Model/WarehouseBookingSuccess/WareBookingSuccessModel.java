/*
 * Carries the paged result of a warehouse booking. It holds a success flag, an errors object and a
 * payload whose data has page counters and a list of Shipment entries, each giving only a shipment
 * id. Every nested type is an inner class bound to the enclosing model, and only getters exist.
 */
package com.evvonor.evvonor_system.Model.WarehouseBookingSuccess;

import com.evvonor.evvonor_system.Model.Message.Errors;

import java.util.ArrayList;

public class WareBookingSuccessModel {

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


        /**
         * Starts as an empty list, so a result without shipments yields zero entries rather than
         * null.
         */
        private ArrayList<Shipment> data   = new ArrayList<Shipment>();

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

        public ArrayList<Shipment> getData() {
            return data;
        }
    }
    /**
     * Keeps only the shipment id, which reads 0 until something sets it.
     */
    public class Shipment{
        private int shipment_id;

        public int getShipment_id() {
            return shipment_id;
        }
    }
}
