/*
 * Read-only record of a payment gateway with two ids, company_payment_gateway_id and
 * payment_gateway_id, plus a code, a title and a description.
 */
package com.evvonor.evvonor_system.Model.PaymentGetWayModel;

public class PaymentGateWayModel {

  /**
   * Kept apart from payment_gateway_id below; the two are independent ints and nothing here ties
   * one to the other.
   */
  private int company_payment_gateway_id;
  private int payment_gateway_id;
  private String payment_gateway_code;
  private String payment_gateway_title;
  private String payment_gateway_description;

  public int getCompany_payment_gateway_id() {
    return company_payment_gateway_id;
  }

  public int getPayment_gateway_id() {
    return payment_gateway_id;
  }

  public String getPayment_gateway_code() {
    return payment_gateway_code;
  }

  public String getPayment_gateway_title() {
    return payment_gateway_title;
  }

  public String getPayment_gateway_description() {
    return payment_gateway_description;
  }
}
