/*
 * Collects inputs named for a freight charge calculation: actual and chargeable weight and volume,
 * three package dimensions, origin and destination each split into country, province, district and
 * commune ids, a shipping method, a chargeable option, a currency, and offer and promotion codes.
 * It has setters only, so once filled its values cannot be read back through this class's own
 * methods. No value is computed, defaulted from another or validated here.
 */
package com.evvonor.evvonor_system.API.ParamsModel;

public class ParamsCalculator {
    /**
     * Weights, volume and dimensions are doubles taken as given, with no check for zero or
     * negative values and no unit conversion.
     */
    private double actual_weight ;
    private double chargable_cbm_m3 ;
    private int chargable_option ;
    private double chargable_weight ;
    /**
     * String fields start null and are stored without trimming or case change.
     */
    private String freight_offer_promotion_code ;
    private  String currency_code;
    /**
     * Origin and destination use the same four-level id set; any id never set stays 0.
     */
    private int destination_commune_id ;
    private int destination_country_id ;
    private int destination_district_id ;
    private int destination_province_id;
    private double dimension_hight ;
    private double dimension_length ;
    private double dimension_width ;
    private String freight_offer_code ;
    /**
     * Both minimums default to 0 and are ints, unlike the double chargeable weight and volume, so
     * their setters take whole numbers only; passing (int) 0.5 stores 0.
     */
    private int min_chargable_cbm_m3 =0;
    private int min_chargable_weight = 0;
    private int origin_commune_id ;
    private int origin_country_id ;
    private int origin_district_id ;
    private int origin_province_id ;
    private int shipping_method_id;

    public void setFreight_offer_promotion_code(String freight_offer_promotion_code) {
        this.freight_offer_promotion_code = freight_offer_promotion_code;
    }

    public void setChargable_weight(double chargable_weight) {
        this.chargable_weight = chargable_weight;
    }

    public void setChargable_cbm_m3(double chargable_cbm_m3) {
        this.chargable_cbm_m3 = chargable_cbm_m3;
    }

    public void setActual_weight(double actual_weight) {
        this.actual_weight = actual_weight;
    }

    public void setChargable_option(int chargable_option) {
        this.chargable_option = chargable_option;
    }

    public void setCurrency_code(String currency_code) {
        this.currency_code = currency_code;
    }

    public void setDestination_commune_id(int destination_commune_id) {
        this.destination_commune_id = destination_commune_id;
    }

    public void setDestination_country_id(int destination_country_id) {
        this.destination_country_id = destination_country_id;
    }

    public void setDestination_district_id(int destination_district_id) {
        this.destination_district_id = destination_district_id;
    }

    public void setDestination_province_id(int destination_province_id) {
        this.destination_province_id = destination_province_id;
    }

    public void setDimension_hight(double dimension_hight) {
        this.dimension_hight = dimension_hight;
    }

    public void setDimension_length(double dimension_length) {
        this.dimension_length = dimension_length;
    }

    public void setDimension_width(double dimension_width) {
        this.dimension_width = dimension_width;
    }

    public void setFreight_offer_code(String freight_offer_code) {
        this.freight_offer_code = freight_offer_code;
    }

    public void setMin_chargable_cbm_m3(int min_chargable_cbm_m3) {
        this.min_chargable_cbm_m3 = min_chargable_cbm_m3;
    }

    public void setMin_chargable_weight(int min_chargable_weight) {
        this.min_chargable_weight = min_chargable_weight;
    }

    public void setOrigin_commune_id(int origin_commune_id) {
        this.origin_commune_id = origin_commune_id;
    }

    public void setOrigin_country_id(int origin_country_id) {
        this.origin_country_id = origin_country_id;
    }

    public void setOrigin_district_id(int origin_district_id) {
        this.origin_district_id = origin_district_id;
    }

    public void setOrigin_province_id(int origin_province_id) {
        this.origin_province_id = origin_province_id;
    }


    public void setShipping_method_id(int shipping_method_id) {
        this.shipping_method_id = shipping_method_id;
    }
}
