/*
 * Holds the values for confirming a transit upload: manifest, route, branch and action values, a
 * list of ParamsCheckPointModel.Shipment entries and one Action_image. All members are setters, so
 * values go in one field at a time and no getter in this class reads them back.
 */
package com.evvonor.evvonor_system.API.ParamsModel;

import java.util.ArrayList;

public class ParamsConfirmTransitUpload {

    private int manifest_id,action_status,action_by,allowed_shipment_status, transit_route_id, branch_id;
    private ArrayList<ParamsCheckPointModel.Shipment>shipment = new ArrayList<>();
    /**
     * Created eagerly, so a new object already has an Action_image whose image_base64 is null;
     * setAction_image replaces it and stores null if given null.
     */
    private Action_image action_image = new Action_image();

    public void setAction_by(int action_by) {
        this.action_by = action_by;
    }

    public void setAction_image(Action_image action_image) {
        this.action_image = action_image;
    }

    public void setAction_status(int action_status) {
        this.action_status = action_status;
    }

    public void setAllowed_shipment_status(int allowed_shipment_status) {
        this.allowed_shipment_status = allowed_shipment_status;
    }

    public void setTransit_route_id(int transit_route_id) {
        this.transit_route_id = transit_route_id;
    }

    public void setManifest_id(int manifest_id) {
        this.manifest_id = manifest_id;
    }

    public void setBranch_id(int branch_id) {
        this.branch_id = branch_id;
    }

    public void setShipment(ArrayList<ParamsCheckPointModel.Shipment> shipment) {
        this.shipment = shipment;
    }

    public static class Action_image{

        private String image_base64;

        public void setImage_base64(String image_base64) {
            this.image_base64 = image_base64;
        }
    }
}
