/*
 * Read-only record of one payment method with two ids, company_payment_method_id and
 * payment_method_id, plus a code and a title; the ints read 0 and the strings null when unset.
 */
package com.evvonor.evvonor_system.Model.PaymentMethod;

public class PaymentModel {

  private int company_payment_method_id;
  private int payment_method_id;
  private String payment_method_code;
  private String payment_method_title;

  public int getCompany_payment_method_id() {
    return company_payment_method_id;
  }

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
