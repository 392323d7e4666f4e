/*
 * Holds one shipment service entry as flat fields: its id, title, code, description and image URL,
 * plus the id and title of its shipment type, all readable only through getters.
 * ShipmentServiceModel.Data keeps a list of these entries, and no field is assigned here, so unset
 * ones read as null or 0.
 */
package com.evvonor.evvonor_system.Model.ShipmentService;

public class ServiceModel {
    private int shipment_service_id;
    private String shipment_service_title;
    private int shipment_type_id;
    private String shipment_type_title;
    private String shipment_service_code;
    private String shipment_service_description;
    private String shipment_service_image_url;

    public String getShipment_service_image_url() {
        return shipment_service_image_url;
    }

    public String getShipment_service_description() {
        return shipment_service_description;
    }

    public int getShipment_service_id() {
        return shipment_service_id;
    }

    public String getShipment_service_code() {
        return shipment_service_code;
    }

    public String getShipment_service_title() {
        return shipment_service_title;
    }

    public int getShipment_type_id() {
        return shipment_type_id;
    }

    public String getShipment_type_title() {
        return shipment_type_title;
    }
}
