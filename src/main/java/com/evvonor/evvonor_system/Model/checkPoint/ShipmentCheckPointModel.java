/*
 * Carries a list of shipment checkpoints, each an id and a title, under a success flag, errors and
 * a payload read as getPayload().getData().getData(). Only getters exist.
 */
package com.evvonor.evvonor_system.Model.checkPoint;

import com.evvonor.evvonor_system.Model.Message.Errors;

import java.util.ArrayList;

public class ShipmentCheckPointModel {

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
        private ArrayList<ShipmentData> data = new ArrayList<>();

        public ArrayList<ShipmentData> getData() {
            return data;
        }
    }

    /**
     * Static, unlike Payload and Data, so entries can be built without an enclosing model. The id
     * reads 0 and the title null until set.
     */
    public static class ShipmentData {
        private int shipment_checkpoint_id;
        private String shipment_checkpoint_title;

        public int getShipment_checkpoint_id() {
            return shipment_checkpoint_id;
        }

        public String getShipment_checkpoint_title() {
            return shipment_checkpoint_title;
        }
    }
}
