/*
 * Models a warehouse booking as a list of Shipment objects, each nesting its pieces, shipping
 * method, customer, commodity and gallery images as the static nested classes below. Shipment
 * keeps weights and dimensions as doubles and ints, while Shipment_piece keeps the same kinds of
 * values as Strings. Any conversion between the two therefore happens outside these classes. Every
 * member is a plain field with accessors, object and list fields start as null, and setters store
 * the caller's references rather than copies.
 */
package com.evvonor.evvonor_system.API.ParamsModel;

import java.util.ArrayList;

public class ParamsWarehouseBooking {
    /**
     * Null until setShipments is called; unlike the tracking-number lists in the query parameter
     * classes, there is no empty-list default.
     */
    private ArrayList<Shipment> shipments;

    public ArrayList<Shipment> getShipments() {
        return shipments;
    }

    public void setShipments(ArrayList<Shipment> shipments) {
        this.shipments = shipments;
    }

    /**
     * Declared static so it can be created without an outer instance, as in new
     * ParamsWarehouseBooking.Shipment().
     */
    public static class Shipment {


        public ArrayList<Shipment_piece> getShipment_piece() {
            return shipment_piece;
        }

        public void setShipment_piece(ArrayList<Shipment_piece> shipment_piece) {
            this.shipment_piece = shipment_piece;
        }

        /**
         * Null until set. piece_amount is a separate int, and nothing here keeps it equal to the
         * size of this list.
         */
        private ArrayList<Shipment_piece>shipment_piece;

        public Shipping_method getShipping_method() {
            return shipping_method;
        }

        public void setShipping_method(Shipping_method shipping_method) {
            this.shipping_method = shipping_method;
        }

        private Shipping_method shipping_method;

        public void setDimension_width(double dimension_width) {
            this.dimension_width = dimension_width;
        }

        public void setFragile(int fragile) {
            // Fragile is an int on Shipment but a String on Shipment_piece; the capitalized field
            // is assigned without this. because the lower-case parameter does not shadow it.
            Fragile = fragile;
        }

        private double dimension_width;

        public double getDimension_width() {
            return dimension_width;
        }

        public int getFragile() {
            return Fragile;
        }

        private int Fragile;

        public int getShipment_id() {
            return shipment_id;
        }

        public void setShipment_id(int shipment_id) {
            this.shipment_id = shipment_id;
        }

        private int shipment_id;

        public String getShipment_tracking_number() {
            return shipment_tracking_number;
        }

        public void setShipment_tracking_number(String shipment_tracking_number) {
            this.shipment_tracking_number = shipment_tracking_number;
        }

        /**
         * The shipment tracking number and the local tracking number are two independent Strings,
         * so a Shipment may carry either, both or neither.
         */
        private String shipment_tracking_number;

        public String getLocal_tracking_number() {
            return local_tracking_number;
        }

        public void setLocal_tracking_number(String local_tracking_number) {
            this.local_tracking_number = local_tracking_number;
        }

        private String local_tracking_number;

        public String getCustomer_reference_code() {
            return customer_reference_code;
        }

        public void setCustomer_reference_code(String customer_reference_code) {
            this.customer_reference_code = customer_reference_code;
        }

        private String customer_reference_code;

        public String getCommodity_remark() {
            return commodity_remark;
        }

        public void setCommodity_remark(String commodity_remark) {
            this.commodity_remark = commodity_remark;
        }

        private String commodity_remark;

        public int getPiece_amount() {
            return piece_amount;
        }

        public void setPiece_amount(int piece_amount) {
            this.piece_amount = piece_amount;
        }

        /**
         * A plain count that is stored as given; it is not derived from shipment_piece and is not
         * checked for zero or negative values.
         */
        private int piece_amount;

        public double getActual_weight() {
            return actual_weight;
        }

        public void setActual_weight(double actual_weight) {
            this.actual_weight = actual_weight;
        }

        /**
         * Held as a double here, while each Shipment_piece keeps its own actual_weight as a
         * String.
         */
        private double actual_weight;

        public double getDimension_length() {
            return dimension_length;
        }

        public void setDimension_length(double dimension_length) {
            this.dimension_length = dimension_length;
        }

        private double dimension_length;

        public double getDimension_weight() {
            return dimension_width;
        }

        public void setDimension_weight(double dimension_width) {
            this.dimension_width = dimension_width;
        }

        public double getDimension_hight() {
            return dimension_hight;
        }

        public void setDimension_hight(double dimension_hight) {
            this.dimension_hight = dimension_hight;
        }

        private double dimension_hight;


        public Customer getCustomer() {
            return customer;
        }

        public void setCustomer(Customer customer) {
            this.customer = customer;
        }

        /**
         * Customer and Commodity each wrap a single id, so a Shipment refers to them through a
         * one-field object rather than a bare int.
         */
        private Customer customer;


        public Commodity getCommodity() {
            return commodity;
        }

        public void setCommodity(Commodity commodity) {
            this.commodity = commodity;
        }

        private Commodity commodity;


        public ArrayList<Shipment_gallery_images> getShipment_gallery_images() {
            return shipment_gallery_images;
        }

        public void setShipment_gallery_images(ArrayList<Shipment_gallery_images> shipment_gallery_images) {
            this.shipment_gallery_images = shipment_gallery_images;
        }

        /**
         * Null until set; each element carries one image as a base64 String.
         */
        private ArrayList<Shipment_gallery_images> shipment_gallery_images;

    }
    /**
     * Carries one image as a base64 String, with no id field, unlike the top-level
     * Shipment_gallery_image class. Nothing here encodes or decodes the image, so the caller must
     * supply already-encoded text.
     */
    public static class Shipment_gallery_images{

        public void setImage_base64(String image_base64) {
            this.image_base64 = image_base64;
        }

        public String getImage_base64() {
            return image_base64;
        }

        private String image_base64;

    }
    public static class Commodity{

        public int getCommodity_id() {
            return commodity_id;
        }

        public void setCommodity_id(int commodity_id) {
            this.commodity_id = commodity_id;
        }

        private int commodity_id;

    }
    public static class Customer{

        public int getCustomer_id() {
            return customer_id;
        }

        public void setCustomer_id(int customer_id) {
            this.customer_id = customer_id;
        }

        private int customer_id;

    }

    /**
     * Carries both the id and the title of a shipping method, and nothing here checks that they
     * refer to the same method.
     */
    public static class Shipping_method{

        public int getShipping_method_id() {
            return shipping_method_id;
        }

        public void setShipping_method_id(int shipping_method_id) {
            this.shipping_method_id = shipping_method_id;
        }

        private int shipping_method_id;

        public String getShipping_method_title() {
            return shipping_method_title;
        }

        public void setShipping_method_title(String shipping_method_title) {
            this.shipping_method_title = shipping_method_title;
        }

        private  String shipping_method_title;


    }
    /**
     * Every measurement and flag on a piece is a String, so a value such as "1.5" is kept as text
     * and is never parsed, range-checked or converted to a number here.
     */
    public static class Shipment_piece{

        private String warehouse_label;

        public String getActual_weight() {
            return actual_weight;
        }

        public void setActual_weight(String actual_weight) {
            this.actual_weight = actual_weight;
        }

        public String getCommodity_remark() {
            return commodity_remark;
        }

        public void setCommodity_remark(String commodity_remark) {
            this.commodity_remark = commodity_remark;
        }

        public String getDimension_cbm_m3() {
            return dimension_cbm_m3;
        }

        public void setDimension_cbm_m3(String dimension_cbm_m3) {
            this.dimension_cbm_m3 = dimension_cbm_m3;
        }

        public String getDimension_hight() {
            return dimension_hight;
        }

        public void setDimension_hight(String dimension_hight) {
            this.dimension_hight = dimension_hight;
        }

        public String getDimension_length() {
            return dimension_length;
        }

        public void setDimension_length(String dimension_length) {
            this.dimension_length = dimension_length;
        }

        /**
         * dimension_volume and dimension_cbm_m3 are stored independently. Nothing computes either
         * from length, width and height, so pieces set to "10", "20" and "30" keep whatever volume
         * the caller supplied.
         */
        public String getDimension_volume() {
            return dimension_volume;
        }

        public void setDimension_volume(String dimension_volume) {
            this.dimension_volume = dimension_volume;
        }

        public String getDimension_weight() {
            return dimension_weight;
        }

        public void setDimension_weight(String dimension_weight) {
            this.dimension_weight = dimension_weight;
        }

        public String getDimension_width() {
            return dimension_width;
        }

        public void setDimension_width(String dimension_width) {
            this.dimension_width = dimension_width;
        }



        /**
         * fragile is free text here, so "1", "true" or any other string is accepted without
         * checking.
         */
        public String getFragile() {
            return fragile;
        }

        public void setFragile(String fragile) {
            this.fragile = fragile;
        }

        public String getParcel_remark() {
            return parcel_remark;
        }

        public void setParcel_remark(String parcel_remark) {
            this.parcel_remark = parcel_remark;
        }


        public String getWarehouse_label() {
            return warehouse_label;
        }

        public void setWarehouse_label(String warehouse_label) {
            this.warehouse_label = warehouse_label;
        }

        private  String actual_weight;
        private String commodity_remark;
        private String dimension_cbm_m3;
        private String dimension_hight;
        private String dimension_length;
        private String dimension_volume;
        private String dimension_weight;
        private String dimension_width;
        private String fragile;
        private String parcel_remark;
    }

}
