/*
 * Holds the values for a money collection step: base_currency, shipment_checkpoint_id,
 * summary_payment_status and a list of Shipment entries, each with an id, consignee fields and cod
 * image data. Every member is a plain setter or getter, so the object is filled field by field and
 * read back unchanged.
 */
package com.evvonor.evvonor_system.API.ParamsModel;

import java.util.ArrayList;

public class ParamsCollectMoney {

    private String base_currency;
    private int shipment_checkpoint_id, summary_payment_status;
    /**
     * Starts as an empty list, but setShipment stores the caller's reference, so later edits to
     * that list appear here.
     */
    private ArrayList<Shipment>shipment = new ArrayList<>();

    public void setSummary_payment_status(int summary_payment_status) {
        this.summary_payment_status = summary_payment_status;
    }

    public void setShipment_checkpoint_id(int shipment_checkpoint_id) {
        this.shipment_checkpoint_id = shipment_checkpoint_id;
    }

    public void setBase_currency(String base_currency) {
        this.base_currency = base_currency;
    }

    public void setShipment(ArrayList<Shipment> shipment) {
        this.shipment = shipment;
    }

    public int getSummary_payment_status() {
        return summary_payment_status;
    }

    public int getShipment_checkpoint_id() {
        return shipment_checkpoint_id;
    }

    public String getBase_currency() {
        return base_currency;
    }

    public ArrayList<Shipment> getShipment() {
        return shipment;
    }

    /**
     * Unlike the Shipment in ParamsCheckPointTransitAtModel, consignee_received_image and
     * checkpoint_updated_image here are single Strings. receiver_transfer_cod_image has no
     * initializer, so it stays null until setReceiver_transfer_cod_image runs.
     */
    public static class Shipment{

        private ArrayList<ParamsCheckPointModel.Checkpoint_images> receiver_transfer_cod_image;
        private int shipment_id;
        private String consignee_received_name,consignee_received_image, checkpoint_updated_image;
        /**
         * Starts false; only shipment_id can be read back, through getShipment_id.
         */
        private boolean receiver_transfer_cod_status;

        public void setConsignee_received_name(String consignee_received_name) {
            this.consignee_received_name = consignee_received_name;
        }

        public void setConsignee_received_image(String consignee_received_image) {
            this.consignee_received_image = consignee_received_image;
        }

        public void setReceiver_transfer_cod_status(boolean receiver_transfer_cod_status) {
            this.receiver_transfer_cod_status = receiver_transfer_cod_status;
        }

        public void setReceiver_transfer_cod_image(ArrayList<ParamsCheckPointModel.Checkpoint_images> receiver_transfer_cod_image) {
            this.receiver_transfer_cod_image = receiver_transfer_cod_image;
        }

        public void setShipment_id(int shipment_id) {
            this.shipment_id = shipment_id;
        }

        public int getShipment_id() {
            return shipment_id;
        }
    }
}
