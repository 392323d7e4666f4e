/*
 * One error entry: an integer code, 0 when unset, and a message string, both read through getters
 * only.
 */
package com.evvonor.evvonor_system.Model.Message;

public class Errors {

  private int error_code;
  private String error_message;

  public int getError_code() {
    return error_code;
  }

  public String getError_message() {
    return error_message;
  }

}
