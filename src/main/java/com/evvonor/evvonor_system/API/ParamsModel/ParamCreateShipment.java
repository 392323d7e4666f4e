/*
 * Holds everything needed to create a shipment, as a mutable bean. It covers sender and receiver
 * details with both ids and names, box measurements and weights, freight, cash-on-delivery and
 * declared values with their currencies, status flags, pieces, billing lines, gallery images and
 * an optional received payment. No method computes or validates anything: every accessor reads or
 * writes one field, so callers must keep related fields consistent themselves. Nested static
 * classes model the payment record, the billing lines and small id wrappers. A few fields start
 * with defaults, while pieces and the received payment stay null until set, and lists and arrays
 * are stored and handed out by reference.
 */
package com.evvonor.evvonor_system.API.ParamsModel;

import java.util.ArrayList;

/**
 * Built through the implicit no-argument constructor and then filled through setters. Any field
 * never set keeps the Java default (0 or 0.0 for numbers, null for strings), except the fields
 * given initializers below.
 */
public class ParamCreateShipment {


    /**
     * Measured weight, kept apart from chargable_weight and dimension_weight. Nothing here picks
     * the larger of them or applies a minimum, so chargable_weight holds only what the caller
     * computed and set.
     */
    private double actual_weight;
    private int branch_id;
    /**
     * Chargeable volume, independent of dimension_cbm_m3 and min_chargable_cbm. For example,
     * setting dimension_cbm_m3 to 0.5 leaves chargable_cbm at 0.0 until it is set as well.
     */
    private double chargable_cbm;
    /**
     * Plain int that reads 0 when never set; this class attaches no meaning to its values and does
     * not check them.
     */
    private int chargable_option;
    private double chargable_weight;
    /**
     * Cash-on-delivery amount, paired with cod_value_currency_id and the cod_currency_value
     * string. The three have separate setters and nothing keeps them in step, so changing the id
     * alone leaves the string as it was.
     */
    private double cod_value;
    private int cod_value_currency_id;
    private int collect_branch_id;
    private int commodity_id;
    private String commodity_remark;
    /**
     * This id is separate from the one held in each Shipment_billing's CompanyPayment_method;
     * setting either one leaves the other unchanged.
     */
    private int company_payment_method_id;
    private String company_payment_method_title;
    private int customer_id;
    private int customer_type_id;
    private String customer_reference_code;
    /**
     * Numeric currency id for the declared value; its text counterpart is declare_value_currency,
     * and the two are set independently.
     */
    private int declare_currency_id;
    private double declare_value;
    private String declare_value_currency;
    /**
     * Current position coordinates, distinct from the sender and receiver map coordinates. As
     * doubles they default to 0.0, so an unset position reads the same as latitude 0, longitude 0.
     */
    private double current_map_lat;
    private double current_map_long;

    public void setCurrent_map_lat(double current_map_lat) {
        this.current_map_lat = current_map_lat;
    }

    public void setCurrent_map_long(double current_map_long) {
        this.current_map_long = current_map_long;
    }

    public int getCustomer_type_id() {
        return customer_type_id;
    }

    public void setCustomer_type_id(int customer_type_id) {
        this.customer_type_id = customer_type_id;
    }




    /**
     * Box dimensions and the figures derived from them are all stored, never computed here.
     * Setting length 2, width 3 and hight 4 leaves dimension_volume at 0.0 until the caller sets
     * it too, for example to the product 24 if that is the caller's rule.
     */
    private double dimension_cbm_m3;
    /**
     * Spelled "hight", and so are its accessors getDimension_hight and setDimension_hight; callers
     * must use that spelling.
     */
    private double dimension_hight;
    private double dimension_length;
    private double dimension_volume;
    private double dimension_weight;
    private double dimension_width;
    private int drop_branch_id;
    private int forward_to_courier_id;
    /**
     * Declared without private, so any class in this package can read or assign it directly,
     * bypassing setForward_to_courier_name.
     */
    String forward_to_courier_name;
    /**
     * Held as an int rather than a boolean; getFragile and isFragile both return this same value.
     */
    private int fragile;
    private String freight_calculate_code;
    private String freight_currency_code;
    private String freight_offer_code;
    private String freight_offer_promotion_code;
    /**
     * Freight currency is carried three ways: this id, freight_currency_code and
     * freight_currency_value. Each has its own setter, so updating one does not update the others.
     */
    private int freight_currency_id;
    private double freight_value;
    private String group_number_reference;
    private String hs_code;
    private String internal_shipment_description;
    private String local_tracking_number;
    /**
     * Minimums are stored beside the chargeable figures. No setter raises chargable_cbm or
     * chargable_weight to meet them: a minimum of 1.0 with a chargeable weight of 0.4 is held
     * exactly as given.
     */
    private double min_chargable_cbm;
    private double min_chargable_weight;
    private int operation_branch_id;
    private String payment_method_remark;
    /**
     * Starts as an empty string rather than null, so getPayment_method_code on a fresh object
     * returns "" and string methods can be called on it safely. Passing null to
     * setPayment_method_code removes that guarantee.
     */
    private String payment_method_code = "";
    /**
     * Stored separately from the shipment_piece list and does not follow its size. For example, a
     * list of three pieces with piece_amount left at 0 is possible.
     */
    private int piece_amount;
    private String receiver_address;
    /**
     * Receiver location ids sit alongside the receiver_country, receiver_province,
     * receiver_district and receiver_commune name strings further down. Each id and name pair is
     * set separately.
     */
    private int receiver_commune_id;
    private int receiver_country_id;
    private int receiver_district_id;
    private String receiver_email;
    /**
     * Receiver coordinates default to 0.0 when not set, the same as a real point at latitude 0,
     * longitude 0.
     */
    private double receiver_map_latitude;
    private double receiver_map_longitude;
    private String receiver_name;
    private String receiver_phone;
    private String receiver_postal_code;
    private int receiver_province_id;
    private String receiver_reference_code;
    private String sender_address;
    private int sender_commune_id;
    private int sender_country_id;
    private int sender_district_id;
    private String sender_email;
    private double sender_map_latitude;
    private double sender_map_longitude;
    private String sender_name;
    private String sender_phone;
    private String sender_postal_code;
    private int sender_province_id;
    private String sender_reference_code;
    /**
     * Status flags are plain ints, read as 0 until set; no transitions between them are enforced
     * here.
     */
    private int shipment_accepted_status;
    private int shipment_collected_status;
    private String shipment_description;
    /**
     * Reads 0 on a fresh object until setShipment_id is called.
     */
    private int shipment_id;
    private int shipment_pickup_delivery_status;
    private int shipment_service_id;
    /**
     * Service code string kept alongside shipment_service_id; the two are not tied together.
     */
    private String shipment_service_code;
    private String shipment_tracking_number;
    /**
     * Defaults to 1 rather than 0, so a shipment that never calls setShipment_type_id still
     * reports type 1.
     */
    private int shipment_type_id = 1;
    private int shipping_incoterm_id;
    /**
     * Title text kept beside shipping_incoterm_id; it is not looked up from the id.
     */
    private String incoterm_title;
    private int shipping_method_id;
    /**
     * Capitalised, unlike the other fields; its accessors are getShipping_title and
     * setShipping_title.
     */
    private String Shipping_title;
    private String payment_title;

    public String getCompany_payment_method_title() {
        return company_payment_method_title;
    }

    public void setCompany_payment_method_title(String company_payment_method_title) {
        this.company_payment_method_title = company_payment_method_title;
    }

    public String getFreight_offer_code() {
        return freight_offer_code;
    }

    public void setFreight_offer_code(String freight_offer_code) {
        this.freight_offer_code = freight_offer_code;
    }

    public void setFreight_offer_promotion_code(String freight_offer_promotion_code) {
        this.freight_offer_promotion_code = freight_offer_promotion_code;
    }

    /**
     * Not initialised, so it is null until setShipment_piece is called, unlike the billing and
     * image lists next to it. Its element type is the piece class nested in
     * ParamsWarehouseBooking.
     */
    private ArrayList<ParamsWarehouseBooking.Shipment_piece> shipment_piece;
    /**
     * Starts as an empty list, so a shipment created without billing lines holds an empty list
     * rather than null.
     */
    private ArrayList<Shipment_billing> shipment_billing = new ArrayList<>();
    /**
     * Reached through getImage and setImage rather than accessors named after the field.
     */
    private ArrayList<Shipment_gallery_image> shipment_gallery_images = new ArrayList<>();
    /**
     * Location names held next to the matching sender_* and receiver_* id fields; since each is
     * set on its own, a name can disagree with its id.
     */
    private String sender_country;
    private String sender_province;
    private String sender_district;
    private String sender_commune;
    private String receiver_country;
    private String receiver_province;
    private String receiver_district;
    private String receiver_commune;

    /**
     * Stores the caller's list itself, so later changes the caller makes to that list show up
     * here.
     */
    public void setShipment_piece(ArrayList<ParamsWarehouseBooking.Shipment_piece> shipment_piece) {
        this.shipment_piece = shipment_piece;
    }

    /**
     * Replaces the default empty list with the caller's list, sharing it. Passing null leaves this
     * field null.
     */
    public void setShipment_billing(ArrayList<Shipment_billing> shipment_billing) {
        this.shipment_billing = shipment_billing;
    }

    public String getShipment_service_code() {
        return shipment_service_code;
    }

    public int getFragile() {
        return fragile;
    }

    public String getIncoterm_title() {
        return incoterm_title;
    }

    public void setIncoterm_title(String incoterm_title) {
        this.incoterm_title = incoterm_title;
    }

    public String getFreight_currency_code() {
        return freight_currency_code;
    }



    /**
     * Until this is called, received_payment is null and getReceived_payment returns null.
     */
    public void setReceived_payment(Received_payment received_payment) {
        this.received_payment = received_payment;
    }

    /**
     * Text form of the freight currency, held alongside freight_currency_id and
     * freight_currency_code.
     */
    private String freight_currency_value;

    public Received_payment getReceived_payment() {
        return received_payment;
    }

    private Received_payment received_payment;

    /**
     * Record of a payment taken for the shipment. It pairs a total in the freight currency with a
     * total in a base currency, keeping both totals and both currency ids exactly as given, with
     * no conversion between them.
     */
    public static class Received_payment {
        /**
         * Starts as an empty array, so getReference_numbers on a fresh object never returns null
         * and a loop over it runs zero times. setReference_numbers can still store null.
         */
        private String[] reference_numbers = new String[0];
        private int base_currency_id;
        private int company_payment_gateway_id;
        private int freight_currency_id;
        private double received_payment_amount;
        private String received_payment_transaction_reference;
        private String received_payment_transaction_remark;
        /**
         * Set independently of total_base_freight_value. For example, a freight total of 100 and a
         * base total of 4100 are both stored as given, and changing one never recalculates the
         * other.
         */
        private double total_freight_value;

        public double getTotal_base_freight_value() {
            return total_base_freight_value;
        }

        public void setTotal_base_freight_value(double total_base_freight_value) {
            this.total_base_freight_value = total_base_freight_value;
        }

        private double total_base_freight_value;

        public double getTotal_freight_value() {
            return total_freight_value;
        }

        public void setTotal_freight_value(double total_freight_value) {
            this.total_freight_value = total_freight_value;
        }

        public int getBase_currency_id() {
            return base_currency_id;
        }

        public int getCompany_payment_gateway_id() {
            return company_payment_gateway_id;
        }

        public int getFreight_currency_id() {
            return freight_currency_id;
        }

        public double getReceived_payment_amount() {
            return received_payment_amount;
        }

        public String getReceived_payment_transaction_reference() {
            return received_payment_transaction_reference;
        }

        public String getReceived_payment_transaction_remark() {
            return received_payment_transaction_remark;
        }

        /**
         * Returns the array itself, so writing into its elements changes this record.
         */
        public String[] getReference_numbers() {
            return reference_numbers;
        }

        public void setBase_currency_id(int base_currency_id) {
            this.base_currency_id = base_currency_id;
        }

        public void setCompany_payment_gateway_id(int company_payment_gateway_id) {
            this.company_payment_gateway_id = company_payment_gateway_id;
        }

        public void setFreight_currency_id(int freight_currency_id) {
            this.freight_currency_id = freight_currency_id;
        }

        public void setReceived_payment_amount(double received_payment_amount) {
            this.received_payment_amount = received_payment_amount;
        }

        public void setReceived_payment_transaction_reference(String received_payment_transaction_reference) {
            this.received_payment_transaction_reference = received_payment_transaction_reference;
        }

        public void setReceived_payment_transaction_remark(String received_payment_transaction_remark) {
            this.received_payment_transaction_remark = received_payment_transaction_remark;
        }

        /**
         * Keeps the caller's array rather than a copy.
         */
        public void setReference_numbers(String[] reference_numbers) {
            this.reference_numbers = reference_numbers;
        }

    }


    public String getSender_country() {
        return sender_country;
    }

    public String getSender_province() {
        return sender_province;
    }

    public String getSender_district() {
        return sender_district;
    }

    public String getSender_commune() {
        return sender_commune;
    }

    public String getReceiver_country() {
        return receiver_country;
    }

    public String getReceiver_province() {
        return receiver_province;
    }

    public String getReceiver_district() {
        return receiver_district;
    }

    public String getReceiver_commune() {
        return receiver_commune;
    }



    /**
     * Returns the live list, so adding an image through it adds to this shipment.
     */
    public ArrayList<Shipment_gallery_image> getImage() {
        return shipment_gallery_images;
    }

    public void setSender_country(String sender_country) {
        this.sender_country = sender_country;
    }

    public void setSender_province(String sender_province) {
        this.sender_province = sender_province;
    }

    public void setSender_district(String sender_district) {
        this.sender_district = sender_district;
    }

    public void setSender_commune(String sender_commune) {
        this.sender_commune = sender_commune;
    }

    public void setReceiver_country(String receiver_country) {
        this.receiver_country = receiver_country;
    }

    public void setReceiver_province(String receiver_province) {
        this.receiver_province = receiver_province;
    }

    public void setReceiver_district(String receiver_district) {
        this.receiver_district = receiver_district;
    }

    public void setReceiver_commune(String receiver_commune) {
        this.receiver_commune = receiver_commune;
    }

    /**
     * Replaces the image list with the caller's list, sharing it; null replaces the default empty
     * list.
     */
    public void setImage(ArrayList<Shipment_gallery_image> shipment_gallery_images) {
        this.shipment_gallery_images = shipment_gallery_images;
    }

    public String getPayment_method_code() {
        return payment_method_code;
    }

    public String getDeclare_value_currency() {
        return declare_value_currency;
    }

    public void setDeclare_value_currency(String declare_value_currency) {
        this.declare_value_currency = declare_value_currency;
    }

    /**
     * Reads cod_currency_value, whose declaration appears further down; placement in the source
     * does not affect access.
     */
    public String getCod_currency_value() {
        return cod_currency_value;
    }

    public void setCod_currency_value(String cod_currency_value) {
        this.cod_currency_value = cod_currency_value;
    }

    public String getFreight_currency_value() {
        return freight_currency_value;
    }

    public void setFreight_currency_value(String freight_currency_value) {
        this.freight_currency_value = freight_currency_value;
    }

    public void setFreight_currency_code(String freight_currency_code) {
        this.freight_currency_code = freight_currency_code;
    }

    /**
     * Text counterpart of cod_value_currency_id; the two are set through separate setters.
     */
    private String cod_currency_value;


    public double getActual_weight() {
        return actual_weight;
    }

    public void setActual_weight(double actual_weight) {
        this.actual_weight = actual_weight;
    }

    public int getBranch_id() {
        return branch_id;
    }

    public void setBranch_id(int branch_id) {
        this.branch_id = branch_id;
    }

    public double getChargable_cbm() {
        return chargable_cbm;
    }

    public void setChargable_cbm(double chargable_cbm) {
        this.chargable_cbm = chargable_cbm;
    }

    public int getChargable_option() {
        return chargable_option;
    }

    public void setChargable_option(int chargable_option) {
        this.chargable_option = chargable_option;
    }

    public double getChargable_weight() {
        return chargable_weight;
    }

    public void setChargable_weight(double chargable_weight) {
        this.chargable_weight = chargable_weight;
    }

    public double getCod_value() {
        return cod_value;
    }

    public void setCod_value(double cod_value) {
        this.cod_value = cod_value;
    }

    public int getCod_value_currency_id() {
        return cod_value_currency_id;
    }

    public void setCod_value_currency_id(int cod_value_currency_id) {
        this.cod_value_currency_id = cod_value_currency_id;
    }

    public int getCollect_branch_id() {
        return collect_branch_id;
    }

    public void setCollect_branch_id(int collect_branch_id) {
        this.collect_branch_id = collect_branch_id;
    }

    public int getCommodity_id() {
        return commodity_id;
    }

    public void setCommodity_id(int commodity_id) {
        this.commodity_id = commodity_id;
    }

    public String getCommodity_remark() {
        return commodity_remark;
    }

    public void setCommodity_remark(String commodity_remark) {
        this.commodity_remark = commodity_remark;
    }

    public int getCompany_payment_method_id() {
        return company_payment_method_id;
    }

    public void setCompany_payment_method_id(int company_payment_method_id) {
        this.company_payment_method_id = company_payment_method_id;
    }

    public int getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(int customer_id) {
        this.customer_id = customer_id;
    }

    /**
     * Returns the same int as getFragile. Despite the "is" prefix it is not a boolean, so callers
     * must compare it with a number.
     */
    public int isFragile() {
        return fragile;
    }

    public void setFragile(int fragile) {
        this.fragile = fragile;
    }

    public String getCustomer_reference_code() {
        return customer_reference_code;
    }

    public void setCustomer_reference_code(String customer_reference_code) {
        this.customer_reference_code = customer_reference_code;
    }

    public int getDeclare_currency_id() {
        return declare_currency_id;
    }

    public void setDeclare_currency_id(int declare_currency_id) {
        this.declare_currency_id = declare_currency_id;
    }

    public double getDeclare_value() {
        return declare_value;
    }

    public void setDeclare_value(double declare_value) {
        this.declare_value = declare_value;
    }

    public double getDimension_cbm_m3() {
        return dimension_cbm_m3;
    }

    public void setDimension_cbm_m3(double dimension_cbm_m3) {
        this.dimension_cbm_m3 = dimension_cbm_m3;
    }

    public double getDimension_hight() {
        return dimension_hight;
    }

    public void setDimension_hight(double dimension_hight) {
        this.dimension_hight = dimension_hight;
    }

    public double getDimension_length() {
        return dimension_length;
    }

    public void setDimension_length(double dimension_length) {
        this.dimension_length = dimension_length;
    }

    public double getDimension_volume() {
        return dimension_volume;
    }

    public void setDimension_volume(double dimension_volume) {
        this.dimension_volume = dimension_volume;
    }

    public double getDimension_weight() {
        return dimension_weight;
    }

    public void setDimension_weight(double dimension_weight) {
        this.dimension_weight = dimension_weight;
    }

    public double getDimension_width() {
        return dimension_width;
    }

    public void setDimension_width(double dimension_width) {
        this.dimension_width = dimension_width;
    }

    public int getDrop_branch_id() {
        return drop_branch_id;
    }

    public void setDrop_branch_id(int drop_branch_id) {
        this.drop_branch_id = drop_branch_id;
    }

    public int getForward_to_courier_id() {
        return forward_to_courier_id;
    }

    public void setForward_to_courier_id(int forward_to_courier_id) {
        this.forward_to_courier_id = forward_to_courier_id;
    }

    public String getForward_to_courier_name() {
        return forward_to_courier_name;
    }

    public void setForward_to_courier_name(String forward_to_courier_name) {
        this.forward_to_courier_name = forward_to_courier_name;
    }

    public String getFreight_calculate_code() {
        return freight_calculate_code;
    }

    public void setFreight_calculate_code(String freight_calculate_code) {
        this.freight_calculate_code = freight_calculate_code;
    }

    public int getFreight_currency_id() {
        return freight_currency_id;
    }

    public void setFreight_currency_id(int freight_currency_id) {
        this.freight_currency_id = freight_currency_id;
    }

    public double getFreight_value() {
        return freight_value;
    }

    public void setFreight_value(double freight_value) {
        this.freight_value = freight_value;
    }

    public String getGroup_number_reference() {
        return group_number_reference;
    }

    public void setGroup_number_reference(String group_number_reference) {
        this.group_number_reference = group_number_reference;
    }

    public String getHs_code() {
        return hs_code;
    }

    public void setHs_code(String hs_code) {
        this.hs_code = hs_code;
    }

    public String getInternal_shipment_description() {
        return internal_shipment_description;
    }

    public void setInternal_shipment_description(String internal_shipment_description) {
        this.internal_shipment_description = internal_shipment_description;
    }

    public String getLocal_tracking_number() {
        return local_tracking_number;
    }

    public void setLocal_tracking_number(String local_tracking_number) {
        this.local_tracking_number = local_tracking_number;
    }

    public double getMin_chargable_cbm() {
        return min_chargable_cbm;
    }

    public void setMin_chargable_cbm(double min_chargable_cbm) {
        this.min_chargable_cbm = min_chargable_cbm;
    }

    public double getMin_chargable_weight() {
        return min_chargable_weight;
    }

    public void setMin_chargable_weight(double min_chargable_weight) {
        this.min_chargable_weight = min_chargable_weight;
    }

    public int getOperation_branch_id() {
        return operation_branch_id;
    }

    public void setOperation_branch_id(int operation_branch_id) {
        this.operation_branch_id = operation_branch_id;
    }

    public String getPayment_method_remark() {
        return payment_method_remark;
    }

    public void setPayment_method_remark(String payment_method_remark) {
        this.payment_method_remark = payment_method_remark;
    }

    public void setPayment_method_code(String payment_method_code) {
        this.payment_method_code = payment_method_code;
    }

    public int getPiece_amount() {
        return piece_amount;
    }

    public void setPiece_amount(int piece_amount) {
        this.piece_amount = piece_amount;
    }

    public String getReceiver_address() {
        return receiver_address;
    }

    public void setReceiver_address(String receiver_address) {
        this.receiver_address = receiver_address;
    }

    public int getReceiver_commune_id() {
        return receiver_commune_id;
    }

    public void setReceiver_commune_id(int receiver_commune_id) {
        this.receiver_commune_id = receiver_commune_id;
    }

    public int getReceiver_country_id() {
        return receiver_country_id;
    }

    public void setReceiver_country_id(int receiver_country_id) {
        this.receiver_country_id = receiver_country_id;
    }

    public int getReceiver_district_id() {
        return receiver_district_id;
    }

    public void setReceiver_district_id(int receiver_district_id) {
        this.receiver_district_id = receiver_district_id;
    }

    public String getReceiver_email() {
        return receiver_email;
    }

    public void setReceiver_email(String receiver_email) {
        this.receiver_email = receiver_email;
    }

    public double getReceiver_map_latitude() {
        return receiver_map_latitude;
    }

    public void setReceiver_map_latitude(double receiver_map_latitude) {
        this.receiver_map_latitude = receiver_map_latitude;
    }

    public double getReceiver_map_longitude() {
        return receiver_map_longitude;
    }

    public void setReceiver_map_longitude(double receiver_map_longitude) {
        this.receiver_map_longitude = receiver_map_longitude;
    }

    public String getReceiver_name() {
        return receiver_name;
    }

    public void setReceiver_name(String receiver_name) {
        this.receiver_name = receiver_name;
    }

    public String getReceiver_phone() {
        return receiver_phone;
    }

    public void setReceiver_phone(String receiver_phone) {
        this.receiver_phone = receiver_phone;
    }

    public String getReceiver_postal_code() {
        return receiver_postal_code;
    }

    public void setReceiver_postal_code(String receiver_postal_code) {
        this.receiver_postal_code = receiver_postal_code;
    }

    public int getReceiver_province_id() {
        return receiver_province_id;
    }

    public void setReceiver_province_id(int receiver_province_id) {
        this.receiver_province_id = receiver_province_id;
    }

    public String getReceiver_reference_code() {
        return receiver_reference_code;
    }

    public void setReceiver_reference_code(String receiver_reference_code) {
        this.receiver_reference_code = receiver_reference_code;
    }

    public String getSender_address() {
        return sender_address;
    }

    public void setSender_address(String sender_address) {
        this.sender_address = sender_address;
    }

    public int getSender_commune_id() {
        return sender_commune_id;
    }

    public void setSender_commune_id(int sender_commune_id) {
        this.sender_commune_id = sender_commune_id;
    }

    public int getSender_country_id() {
        return sender_country_id;
    }

    public void setSender_country_id(int sender_country_id) {
        this.sender_country_id = sender_country_id;
    }

    public int getSender_district_id() {
        return sender_district_id;
    }

    public void setSender_district_id(int sender_district_id) {
        this.sender_district_id = sender_district_id;
    }

    public String getSender_email() {
        return sender_email;
    }

    public void setSender_email(String sender_email) {
        this.sender_email = sender_email;
    }

    public double getSender_map_latitude() {
        return sender_map_latitude;
    }

    public void setSender_map_latitude(double sender_map_latitude) {
        this.sender_map_latitude = sender_map_latitude;
    }

    public double getSender_map_longitude() {
        return sender_map_longitude;
    }

    public void setSender_map_longitude(double sender_map_longitude) {
        this.sender_map_longitude = sender_map_longitude;
    }

    public String getSender_name() {
        return sender_name;
    }

    public void setSender_name(String sender_name) {
        this.sender_name = sender_name;
    }

    public String getSender_phone() {
        return sender_phone;
    }

    public void setSender_phone(String sender_phone) {
        this.sender_phone = sender_phone;
    }

    public String getSender_postal_code() {
        return sender_postal_code;
    }

    public void setSender_postal_code(String sender_postal_code) {
        this.sender_postal_code = sender_postal_code;
    }

    public int getSender_province_id() {
        return sender_province_id;
    }

    public void setSender_province_id(int sender_province_id) {
        this.sender_province_id = sender_province_id;
    }

    public String getSender_reference_code() {
        return sender_reference_code;
    }

    public void setShipment_service_code(String shipment_service_code) {
        this.shipment_service_code = shipment_service_code;
    }

    public void setSender_reference_code(String sender_reference_code) {
        this.sender_reference_code = sender_reference_code;
    }

    public int getShipment_accepted_status() {
        return shipment_accepted_status;
    }

    public void setShipment_accepted_status(int shipment_accepted_status) {
        this.shipment_accepted_status = shipment_accepted_status;
    }

    public int getShipment_collected_status() {
        return shipment_collected_status;
    }

    public void setShipment_collected_status(int shipment_collected_status) {
        this.shipment_collected_status = shipment_collected_status;
    }

    public String getShipment_description() {
        return shipment_description;
    }

    public void setShipment_description(String shipment_description) {
        this.shipment_description = shipment_description;
    }

    public int getShipment_id() {
        return shipment_id;
    }

    public void setShipment_id(int shipment_id) {
        this.shipment_id = shipment_id;
    }

    public int getShipment_pickup_delivery_status() {
        return shipment_pickup_delivery_status;
    }

    public void setShipment_pickup_delivery_status(int shipment_pickup_delivery_status) {
        this.shipment_pickup_delivery_status = shipment_pickup_delivery_status;
    }

    public int getShipment_service_id() {
        return shipment_service_id;
    }

    public void setShipment_service_id(int shipment_service_id) {
        this.shipment_service_id = shipment_service_id;
    }

    public String getShipment_tracking_number() {
        return shipment_tracking_number;
    }

    public void setShipment_tracking_number(String shipment_tracking_number) {
        this.shipment_tracking_number = shipment_tracking_number;
    }

    public int getShipment_type_id() {
        return shipment_type_id;
    }

    public void setShipment_type_id(int shipment_type_id) {
        this.shipment_type_id = shipment_type_id;
    }

    public int getShipping_incoterm_id() {
        return shipping_incoterm_id;
    }

    public void setShipping_incoterm_id(int shipping_incoterm_id) {
        this.shipping_incoterm_id = shipping_incoterm_id;
    }

    public int getShipping_method_id() {
        return shipping_method_id;
    }

    public void setShipping_method_id(int shipping_method_id) {
        this.shipping_method_id = shipping_method_id;
    }

    public String getShipping_title() {
        return Shipping_title;
    }

    /**
     * Assigns the capitalised Shipping_title field; the parameter is named s.
     */
    public void setShipping_title(String s) {
        Shipping_title = s;
    }

    public String getPayment_title() {
        return payment_title;
    }

    public void setPayment_title(String payment_title) {
        this.payment_title = payment_title;
    }

    /**
     * One billing line attached to the shipment. It exposes setters only, so nothing in this class
     * reads its fields back. Several fields start with defaults so a line is usable before every
     * setter runs.
     */
    public static class Shipment_billing{
        private Currency currency;
        /**
         * Created eagerly, so a fresh billing line already carries statement type id 1 from
         * Invoice_statement_type's default. setInvoice_statement_type replaces that object.
         */
        private Invoice_statement_type invoice_statement_type = new Invoice_statement_type();
        /**
         * reference_number is null until set. invoice_statement_title has no setter here, so every
         * line keeps "Freight charge".
         */
        private String reference_number,invoice_statement_title="Freight charge";
        /**
         * Null until setCompanyPayment_method is called; note that the setter's name differs from
         * the field's casing.
         */
        private CompanyPayment_method company_payment_method;
        /**
         * Both amounts are stored as given, with no check between them; for example, a total of
         * 50.0 and a due amount of 20.0 are held exactly as set.
         */
        private double due_amount;
        private double total_amount;
        /**
         * Percentages are kept as formatted text with a trailing percent sign, defaulting to "0.0
         * %". Callers pass the text form, such as "7.0 %", not the number 7.0.
         */
        private String tax="0.0 %",vat_tax = "0.0 %";

        public void setReference_number(String reference_number) {
            this.reference_number = reference_number;
        }

        public void setCompanyPayment_method(CompanyPayment_method company_payment_method) {
            this.company_payment_method = company_payment_method;
        }

        public void setCurrency(Currency currency) {
            this.currency = currency;
        }

        public void setDue_amount(double due_amount) {
            this.due_amount = due_amount;
        }

        public void setInvoice_statement_type(Invoice_statement_type invoice_statement_type) {
            this.invoice_statement_type = invoice_statement_type;
        }



        public void setTotal_amount(double total_amount) {
            this.total_amount = total_amount;
        }

        public void setTax(String tax) {
            this.tax = tax;
        }

        public void setVat_tax(String vat_tax) {
            this.vat_tax = vat_tax;
        }
    }
    /**
     * Wraps a single payment method id so a billing line nests it as an object rather than a bare
     * int; it reads 0 until set.
     */
    public static class CompanyPayment_method{
        private int company_payment_method_id;

        public int getCompany_payment_method_id() {
            return company_payment_method_id;
        }

        public void setCompany_payment_method_id(int company_payment_method_id) {
            this.company_payment_method_id = company_payment_method_id;
        }
    }
    /**
     * Wraps a single currency id for a billing line. A line's currency stays null until
     * setCurrency is given one of these.
     */
    public static class Currency{
        private int currency_id;

        public int getCurrency_id() {
            return currency_id;
        }

        public void setCurrency_id(int currency_id) {
            this.currency_id = currency_id;
        }
    }

    /**
     * Its id defaults to 1, which is why the eagerly created instance in Shipment_billing starts
     * at type 1. Only a setter exists here.
     */
    public static class Invoice_statement_type{
        private int invoice_statement_type_id=1;

        public void setInvoice_statement_type_id(int invoice_statement_type_id) {
            this.invoice_statement_type_id = invoice_statement_type_id;
        }
    }
}
