/*
 * Describes one shipment as recorded at a warehouse: identifiers, actual and dimensional weight,
 * length, width and height, volume, piece count, uploaded file ids, branch, customer, transfer
 * service type and commodity. Each value is stored exactly as given. Volume and dimensional weight
 * are not derived from the three sizes, so whoever fills the object supplies all of them.
 */
package com.evvonor.evvonor_system.API.ApiModel;

import java.util.ArrayList;

public class ShipmentArrivedWarehouseDataModel {
    private int waybill_shipment_order_id;
    private String waybill_tracking_number;
    private String local_tracking_number;
    private double actual_weight;

    /**
     * Stored as a primitive double, while its getter and setter use the boxed Double type.
     */
    private double dimenssion_weight;
    private double dimension_length;
    private double dimension_width;
    private double dimession_height;

    private double dimension_volume;


    /**
     * Starts as an empty list. setUpload_files replaces the reference without copying.
     */
    private ArrayList<UploadFileModel> upload_files= new ArrayList<>();

    private int piece_number;

    /**
     * Branch and commodity stay null until their setters run.
     */
    private Branch branch;

    /**
     * Primitive int ids such as this one read 0 when never set.
     */
    private int customer_id;

    private int transfer_service_type_id;

    private Commodity commodity;

    public int getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(int customer_id) {
        this.customer_id = customer_id;
    }

    public int getTransfer_service_type_id() {
        return transfer_service_type_id;
    }

    public void setTransfer_service_type_id(int transfer_service_type_id) {
        this.transfer_service_type_id = transfer_service_type_id;
    }

    public int getPiece_number() {
        return piece_number;
    }

    public void setPiece_number(int piece_number) {
        this.piece_number = piece_number;
    }

    public ArrayList<UploadFileModel> getUpload_files() {
        return upload_files;
    }

    public void setUpload_files(ArrayList<UploadFileModel> upload_files) {
        this.upload_files = upload_files;
    }

    public int getWaybill_shipment_order_id() {
        return waybill_shipment_order_id;
    }

    public void setWaybill_shipment_order_id(int waybill_shipment_order_id) {
        this.waybill_shipment_order_id = waybill_shipment_order_id;
    }

    public String getWaybill_tracking_number() {
        return waybill_tracking_number;
    }

    public void setWaybill_tracking_number(String waybill_tracking_number) {
        this.waybill_tracking_number = waybill_tracking_number;
    }

    public String getLocal_tracking_number() {
        return local_tracking_number;
    }

    public void setLocal_tracking_number(String local_tracking_number) {
        this.local_tracking_number = local_tracking_number;
    }

    /**
     * Boxes the stored primitive, so the result is never null; an unset weight reads 0.0.
     */
    public Double getActual_weight() {
        return actual_weight;
    }

    /**
     * Unboxes the argument into the primitive field, so passing null throws NullPointerException.
     * setDimenssion_weight behaves the same way.
     */
    public void setActual_weight(Double actual_weight) {
        this.actual_weight = actual_weight;
    }

    public double getDimension_length() {
        return dimension_length;
    }

    public void setDimension_length(double dimension_length) {
        this.dimension_length = dimension_length;
    }

    public double getDimension_width() {
        return dimension_width;
    }

    public void setDimension_width(double dimension_width) {
        this.dimension_width = dimension_width;
    }

    public double getDimession_height() {
        return dimession_height;
    }

    public void setDimession_height(double dimession_height) {
        this.dimession_height = dimession_height;
    }

    public double getDimension_volume() {
        return dimension_volume;
    }

    public void setDimension_volume(double dimension_volume) {
        this.dimension_volume = dimension_volume;
    }

    public Double getDimenssion_weight() {
        return dimenssion_weight;
    }

    public void setDimenssion_weight(Double dimenssion_weight) {
        this.dimenssion_weight = dimenssion_weight;
    }

    public Branch getBranch() {
        return branch;
    }

    public void setBranch(Branch branch) {
        this.branch = branch;
    }

    public Commodity getCommodity() {
        return commodity;
    }

    public void setCommodity(Commodity commodity) {
        this.commodity = commodity;
    }
}
