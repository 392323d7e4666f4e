/*
 * Response shape for label printing: a success flag, Errors and a payload whose DataPayload holds
 * one Company block plus a list of Data rows. Each Data row carries tracking numbers, receiver and
 * sender contact details with their Country, Province, District and Commune objects, declared,
 * freight and COD amounts each paired with a Currency, weights and dimensions, and links to
 * service, payment method, shipping method, branches and creator. All nested types are inner
 * classes, so building one with new needs an enclosing PrinterLabelModel. Only getters are
 * exposed.
 */
package com.evvonor.evvonor_system.Model.PrinterLabel;

import com.evvonor.evvonor_system.Model.Message.Errors;

import java.util.ArrayList;

public class PrinterLabelModel {


  private boolean success;
  private Errors errors;
  /**
   * Unlike the other response wrappers, this field has no initializer, so getPayload() returns
   * null until something fills it; check it before chaining getData().
   */
  private Payload payload;

  public boolean isSuccess() {
    return success;
  }

  public Errors getErrors() {
    return errors;
  }

  public Payload getPayload() {
    return payload;
  }

  public class Payload{
    /**
     * Created eagerly, but only once a Payload exists; the Company inside it is not, so
     * getCompany() may return null.
     */
    private DataPayload data = new DataPayload();

    public DataPayload getData() {
      return data;
    }
  }

  public class DataPayload{
    private Company company;
    /**
     * Starts as an empty list, so a payload with no rows gives size 0 rather than null.
     */
    private ArrayList<Data> data = new ArrayList<>();

    public ArrayList<Data> getData() {
      return data;
    }

    public Company getCompany() {
      return company;
    }
  }

  /**
   * Nested objects such as customer, receiver_province or declare_currency start null, doubles 0.0
   * and piece_amount 0, so each chained call needs a guard:
   * getCustomer().getCustomer_branch().getBranch_code() needs both links present.
   */
  public class Data{
    private String shipment_tracking_number;
    private String console_shipment_tracking_number;
    private String page_name;
    private String warehouse_label;
    private String local_tracking_number;
    private String delivery_node;
    private Customer customer;
    private String receiver_address;
    private String receiver_name;
    private String receiver_postal_code;
    private String receiver_phone;
    /**
     * Receiver and sender each reuse the same four location classes, which hold only a title and
     * no id, unlike the location models elsewhere.
     */
    private Province receiver_province;
    private Commune receiver_commune;
    private Country receiver_country;
    private District receiver_district;
    private String sender_name;
    private String sender_address;
    private String sender_postal_code;
    private String sender_phone;
    private Province sender_province;
    private Commune sender_commune;
    private Country sender_country;
    private District sender_district;
    private String shipment_description;
    /**
     * Each amount has its own Currency: declare_value with declare_currency, freight_value with
     * freight_currency and cod_value with cod_value_currency, so the three may differ and should
     * not be added without comparing codes.
     */
    private Currency declare_currency;
    private double declare_value;
    private Currency freight_currency;
    private double freight_value;
    private Currency cod_value_currency;
    private double cod_value;
    /**
     * Weights are plain doubles with no unit field; chargable_weight, actual_weight and
     * dimension_weight are stored separately and nothing here picks the larger.
     */
    private double chargable_weight;
    private int piece_amount;
    private Shipment_service shipment_service;
    private Company_payment_method company_payment_method;
    private Shipping_method shipping_method;
    private String commodity_remark;

    /**
     * A branch separate from customer.customer_branch; both expose only branch_code.
     */
    private Drop_branch drop_branch;

    public Drop_branch getDrop_branch() {
      return drop_branch;
    }

    private double actual_weight;
    private String customer_reference_code;
    /**
     * The three sizes, dimension_cbm_m3 and dimension_weight are stored as given; nothing here
     * computes volume or weight from height, width and length.
     */
    private double dimension_hight;
    private double dimension_width;
    private double dimension_cbm_m3;
    private double dimension_weight;
    private double dimension_length;
    /**
     * Kept as a raw String, so any parsing or formatting happens wherever it is shown.
     */
    private String created_at;
    private Created_by created_by;

    public String getCustomer_reference_code() {
      return customer_reference_code;
    }

    public String getCreated_at() {
      return created_at;
    }

    public Created_by getCreated_by() {
      return created_by;
    }

    public String getSender_postal_code() {
      return sender_postal_code;
    }

    public String getReceiver_postal_code() {
      return receiver_postal_code;
    }

    public String getSender_name() {
      return sender_name;
    }

    public String getSender_phone() {
      return sender_phone;
    }

    public String getSender_address() {
      return sender_address;
    }

    public District getReceiver_district() {
      return receiver_district;
    }

    public District getSender_district() {
      return sender_district;
    }

    public Commune getReceiver_commune() {
      return receiver_commune;
    }

    public Commune getSender_commune() {
      return sender_commune;
    }

    public Shipping_method getShipping_method() {
      return shipping_method;
    }

    public String getReceiver_name() {
      return receiver_name;
    }

    public String getReceiver_phone() {
      return receiver_phone;
    }

    public String getReceiver_address() {
      return receiver_address;
    }

    public String getShipment_description() {
      return shipment_description;
    }

    public Company_payment_method getCompany_payment_method() {
      return company_payment_method;
    }

    public int getPiece_amount() {
      return piece_amount;
    }

    public double getDeclare_value() {
      return declare_value;
    }

    public Currency getDeclare_currency() {
      return declare_currency;
    }

    public Currency getCod_value_currency() {
      return cod_value_currency;
    }

    public double getCod_value() {
      return cod_value;
    }

    public Currency getFreight_currency() {
      return freight_currency;
    }

    public double getChargable_weight() {
      return chargable_weight;
    }

    public double getFreight_value() {
      return freight_value;
    }

    public String getDelivery_node() {
      return delivery_node;
    }

    public Province getReceiver_province() {
      return receiver_province;
    }

    public Province getSender_province() {
      return sender_province;
    }

    public Country getReceiver_country() {
      return receiver_country;
    }

    public Country getSender_country() {
      return sender_country;
    }

    public Shipment_service getShipment_service() {
      return shipment_service;
    }

    public Customer getCustomer() {
      return customer;
    }

    public String getConsole_shipment_tracking_number() {
      return console_shipment_tracking_number;
    }

    public String getShipment_tracking_number() {
      return shipment_tracking_number;
    }

    public String getLocal_tracking_number() {
      return local_tracking_number;
    }

    public String getWarehouse_label() {
      return warehouse_label;
    }

    public String getPage_name() {
      return page_name;
    }

    public double getActual_weight() {
      return actual_weight;
    }

    public String getCommodity_remark() {
      return commodity_remark;
    }

    public double getDimension_hight() {
      return dimension_hight;
    }

    public double getDimension_length() {
      return dimension_length;
    }

    public double getDimension_weight() {
      return dimension_weight;
    }

    public double getDimension_width() {
      return dimension_width;
    }

    public double getDimension_cbm_m3() {
      return dimension_cbm_m3;
    }
  }


  /**
   * Held once per payload rather than per row, so every Data row in the list shares the same
   * company details.
   */
  public class Company{
    private String company_title;
    private String company_address;
    private String company_contact_email;
    private String company_contact_phone;
    private String company_website;

    public String getCompany_address() {
      return company_address;
    }

    public String getCompany_contact_email() {
      return company_contact_email;
    }

    public String getCompany_contact_phone() {
      return company_contact_phone;
    }

    public String getCompany_website() {
      return company_website;
    }

    public String getCompany_title() {
      return company_title;
    }
  }

  /**
   * Customer details for a row, with the customer's branch one level deeper as Customer_branch.
   */
  public class Customer{
    private Customer_branch customer_branch;
    private String reference_code;
    private String contact_phone;
    private String account_number;
    private String customer_reference_remark;

    public Customer_branch getCustomer_branch() {
      return customer_branch;
    }

    public String getReference_code() {
      return reference_code;
    }

    public String getContact_phone() {
      return contact_phone;
    }

    public String getAccount_number() {
      return account_number;
    }

    public String getCustomer_reference_remark() {
      return customer_reference_remark;
    }
  }

  /**
   * branch_code is public as well as having a getter, so it can be read or written directly; the
   * same holds for Drop_branch, Province, Commune and District.
   */
  public class Customer_branch{
    public String branch_code;

    public String getBranch_code() {
      return branch_code;
    }
  }

  public class Drop_branch{
    public String branch_code;
    public String getBranch_code() {
      return branch_code;
    }
  }

  /**
   * Holds only a title, and unlike the other three location classes its title field is private.
   */
  public class Country{
    private String country_title;

    public String getCountry_title() {
      return country_title;
    }
  }

  public  class Province{
    public String province_title;

    public String getProvince_title() {
      return province_title;
    }
  }

  public class Commune{
    public String commune_title;

    public String getCommune_title() {
      return commune_title;
    }
  }

  public class District{
    public String district_title;

    public String getDistrict_title() {
      return district_title;
    }
  }

  public class Shipment_service{
    private String shipment_service_title;

    public String getShipment_service_title() {
      return shipment_service_title;
    }
  }

  /**
   * A payment method embedded in a row: an id, a code and a title, the same values PaymentModel
   * has apart from company_payment_method_id.
   */
  public class Company_payment_method{
    private int payment_method_id;
    private String payment_method_code;
    private String payment_method_title;

    public int getPayment_method_id() {
      return payment_method_id;
    }

    public String getPayment_method_code() {
      return payment_method_code;
    }

    public String getPayment_method_title() {
      return payment_method_title;
    }
  }


  public class Shipping_method{
    private String shipping_method_title;

    public String getShipping_method_title() {
      return shipping_method_title;
    }
  }

  /**
   * Shared by the declared, freight and COD amounts; code and symbol are strings, and the id reads
   * 0 when absent.
   */
  public class Currency{
    private int currency_id;
    private String currency_code;
    private String currency_symbol;

    public String getCurrency_symbol() {
      return currency_symbol;
    }

    public int getCurrency_id() {
      return currency_id;
    }

    public String getCurrency_code() {
      return currency_code;
    }
  }

  /**
   * Only the creator's username is carried, with no id.
   */
  public class Created_by{
    private String username;

    public String getUsername() {
      return username;
    }
  }



}
