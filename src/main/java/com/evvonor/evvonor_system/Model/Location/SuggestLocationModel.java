/*
 * Response for location suggestions: a success flag, Errors and a list of DataLocation entries
 * under payload.data.data. Each DataLocation pairs a display title with separate Country,
 * Province, District and Commune objects, each holding one id and one title, in contrast to the
 * flat Country row of CountryModel. None of these classes has setters.
 */
package com.evvonor.evvonor_system.Model.Location;

import com.evvonor.evvonor_system.Model.Message.Errors;

import java.util.ArrayList;

public class SuggestLocationModel {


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
    private ArrayList<DataLocation> data = new ArrayList<>();

    public ArrayList<DataLocation> getData() {
      return data;
    }
  }

  /**
   * Static, yet its Country, Province, District and Commune fields are inner classes, so creating
   * those parts with new needs an enclosing SuggestLocationModel; any level left unfilled stays
   * null, so check it before calling, for example, getCommune().getCommune_id().
   */
  public static class DataLocation{
    private String location_title;
    private Country country;
    private Province province;
    private District district;
    private Commune commune;

    public String getLocation_title() {
      return location_title;
    }

    public Country getCountry() {
      return country;
    }

    public Province getProvince() {
      return province;
    }

    public District getDistrict() {
      return district;
    }

    public Commune getCommune() {
      return commune;
    }
  }

  /**
   * Separate from CountryModel.Country: it holds only the country id and title.
   */
  public class Country{
    private int country_id;
    private String country_title;

    public int getCountry_id() {
      return country_id;
    }

    public String getCountry_title() {
      return country_title;
    }
  }

  public class Province{
    private int province_id;
    private String province_title;

    public String getProvince_title() {
      return province_title;
    }

    public int getProvince_id() {
      return province_id;
    }
  }

  public class District{
    private int district_id;
    private String district_title;

    public String getDistrict_title() {
      return district_title;
    }

    public int getDistrict_id() {
      return district_id;
    }
  }

  public class Commune{
    private int commune_id;
    private String commune_title;

    public String getCommune_title() {
      return commune_title;
    }

    public int getCommune_id() {
      return commune_id;
    }
  }
}
