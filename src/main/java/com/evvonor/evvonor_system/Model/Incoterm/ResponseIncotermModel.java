/*
 * Wraps a paged list of IncotermModel entries in a success flag, an Errors object and a payload,
 * reached as getPayload().getData().getData(). Payload and Data are inner classes, so each needs
 * an enclosing response instance, which the field initializers supply.
 */
package com.evvonor.evvonor_system.Model.Incoterm;

import com.evvonor.evvonor_system.Model.Message.Errors;

import java.util.ArrayList;

public class ResponseIncotermModel {

  private boolean success;
  private Errors errors;
  /**
   * Built eagerly so getPayload() and getData() return empty objects rather than null when nothing
   * replaces them; the list then has size 0.
   */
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

  public class Data{
    private int total;
    private int lastPage;
    private int perPage;
    private int currentPage;
    private ArrayList<IncotermModel> data = new ArrayList<>();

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

    public ArrayList<IncotermModel> getData() {
      return data;
    }
  }

}
