/*
 * Response shape for a location lookup: a success flag, Errors and a payload whose Data holds a
 * list of Country rows, read as getPayload().getData().getData(). Each Country row carries ids and
 * titles for country, province, district and commune side by side in one flat object. Unlike the
 * response wrappers, Country is static and has setters, so it can be built and filled without a
 * CountryModel instance.
 */
package com.evvonor.evvonor_system.Model.Location;

import com.evvonor.evvonor_system.Model.Message.Errors;

import java.util.ArrayList;

public class CountryModel {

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

  public class Data{
    /**
     * Unlike the incoterm and payment lists, this Data has no total or page fields; the list
     * starts empty, never null.
     */
    private ArrayList<Country> data = new ArrayList<>();
    public ArrayList<Country> getData() {
      return data;
    }
  }

  /**
   * Static, so new CountryModel.Country() works on its own; ids left unset read as 0 and titles as
   * null, so an id of 0 looks the same as one never set.
   */
  public static class Country{
    private int country_id;
    private String country_title;
    private int province_id;
    private int district_id;
    private int commune_id;
    private String province_title;
    private String district_title;
    private String commune_title;



    public int getCountry_id() {
      return country_id;
    }

    public String getCountry_title() {
      return country_title;
    }

    public int getProvince_id() {
      return province_id;
    }

    public int getDistrict_id() {
      return district_id;
    }

    public int getCommune_id() {
      return commune_id;
    }

    public String getProvince_title() {
      return province_title;
    }

    public String getDistrict_title() {
      return district_title;
    }

    public String getCommune_title() {
      return commune_title;
    }

    public void setCountry_id(int country_id) {
      this.country_id = country_id;
    }

    public void setProvince_id(int province_id) {
      this.province_id = province_id;
    }

    public void setDistrict_id(int district_id) {
      this.district_id = district_id;
    }

    public void setCommune_id(int commune_id) {
      this.commune_id = commune_id;
    }

    public void setCountry_title(String country_title) {
      this.country_title = country_title;
    }

    public void setProvince_title(String province_title) {
      this.province_title = province_title;
    }

    public void setDistrict_title(String district_title) {
      this.district_title = district_title;
    }

    public void setCommune_title(String commune_title) {
      this.commune_title = commune_title;
    }
  }

}
