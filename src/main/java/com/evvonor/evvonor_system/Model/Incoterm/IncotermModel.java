/*
 * Read-only record of one shipping incoterm with an int id, a code and a title; there are no
 * setters or constructor, so nothing here assigns the fields.
 */
package com.evvonor.evvonor_system.Model.Incoterm;

public class IncotermModel {

  private int shipping_incoterm_id;
  private String shipping_incoterm_code;
  private String shipping_incoterm_title;

  public int getShipping_incoterm_id() {
    return shipping_incoterm_id;
  }

  public String getShipping_incoterm_code() {
    return shipping_incoterm_code;
  }

  public String getShipping_incoterm_title() {
    return shipping_incoterm_title;
  }
}
