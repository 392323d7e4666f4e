/*
 * Minimal response shape carrying only the success flag and an Errors object, with no payload.
 */
package com.evvonor.evvonor_system.Model.Message;

public class ErrorResponseModel {

  private boolean success;

  public boolean isSuccess() {
    return success;
  }

  public Errors getErrors() {
    return errors;
  }

  private Errors errors;
}
