/*
 * Paged response listing PaymentGateWayModel entries, laid out like the incoterm response:
 * success, Errors, then payload.data with total, lastPage, perPage, currentPage and the list, read
 * as getPayload().getData().getData(). The inner Payload and Data are created by field
 * initializers, so the chain does not hit null unless those fields are replaced.
 */
package com.evvonor.evvonor_system.Model.PaymentGetWayModel;

import com.evvonor.evvonor_system.Model.Message.Errors;

import java.util.ArrayList;

public class ResponsePaymentGateWayModel {

  private boolean success;
  private Errors errors;
  private Payload payload = new Payload();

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
    private Data data = new Data();

    public Data getData() {
      return data;
    }
  }

  /**
   * The four paging counters sit beside the list and read 0 unless filled, so a total of 0 alone
   * does not show whether any count was reported.
   */
  public class Data{
    private int total;
    private int lastPage;
    private int perPage;
    private int currentPage;
    private ArrayList<PaymentGateWayModel> data = new ArrayList<>();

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

    public ArrayList<PaymentGateWayModel> getData() {
      return data;
    }
  }


}
