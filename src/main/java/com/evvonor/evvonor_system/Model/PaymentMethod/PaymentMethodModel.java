/*
 * Paged response listing PaymentModel entries, laid out like the incoterm and gateway responses:
 * success, Errors, then payload.data holding total, lastPage, perPage, currentPage and the list.
 */
package com.evvonor.evvonor_system.Model.PaymentMethod;

import com.evvonor.evvonor_system.Model.Message.Errors;

import java.util.ArrayList;

public class PaymentMethodModel {


  private boolean success;
  private Errors errors;
  private Payload payload = new Payload();

  /**
   * Named getSuccess, while the sibling response classes use isSuccess, so code calling isSuccess
   * on this type will not compile.
   */
  public boolean getSuccess() {
    return success;
  }

  public Errors getErrors() {
    return errors;
  }

  public Payload getPayload() {
    return payload;
  }

  public class Payload {

    private Data data = new Data();

    public Data getData() {
      return data;
    }
  }

  public class Data{

    private int total;
    private int lastPage;
    private int perPage;
    private int currentPage;

    private ArrayList<PaymentModel> data = new ArrayList<>();

    public int getTotal() {
      return total;
    }

    public int getLastPage() {
      return lastPage;
    }

    public int getPerPage() {
      return perPage;
    }

    public int getCurrentPage() {
      return currentPage;
    }

    public ArrayList<PaymentModel> getData() {
      return data;
    }
  }

}
