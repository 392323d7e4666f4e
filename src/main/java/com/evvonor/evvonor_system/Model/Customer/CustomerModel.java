/*
 * Full record of one customer, the one held by CreateCustomerModel and CustomerResponseModel:
 * account data, company, type and branch, contact details, names, gender, username, map
 * coordinates, a reference type and a location chain built from the top-level CountryModel,
 * ProvinceModel, DistrictModel and CommuneModel. Object fields have no initializer and read null
 * when absent; the coordinates read 0.0.
 */
package com.evvonor.evvonor_system.Model.Customer;

public class CustomerModel {

    private int customer_id;
    private String account_number;
    private Customer_type customer_type;
    private Company company;
    /**
     * Uses the same inner Company type as company; both carry only a title.
     */
    private Company customer_company;
    private Branch branch;
    private String created_at;
    private String contact_name;
    private String contact_phone;
    private String contact_email;
    private String postal_code;
    private String customer_reference_remark;
    private String address;
    /**
     * Uses the top-level location models, so a country here is a CountryModel with id and title,
     * not the inner Country of CustomerListModel.
     */
    private CountryModel country;
    private ProvinceModel province;
    private DistrictModel district;
    private CommuneModel commune;
    /**
     * Plain doubles, so an unset coordinate reads 0.0, which is itself a valid position and cannot
     * be told apart from a coordinate sent as zero.
     */
    private double map_longitude;
    private double map_latitude;
    private String first_name;
    private String last_name;
    private String gender;
    private String username;
    private CustomerReferenceTypeModel customer_reference_type;

    public CustomerReferenceTypeModel getCustomer_reference_type() {
        return customer_reference_type;
    }

    public String getUsername() {
        return username;
    }

    public String getGender() {
        return gender;
    }

    public int getCustomer_id() {
        return customer_id;
    }

    public String getAccount_number() {
        return account_number;
    }

    public Customer_type getCustomer_type() {
        return customer_type;
    }

    public Company getCompany() {
        return company;
    }

    public Company getCustomer_company() {
        return customer_company;
    }

    public Branch getBranch() {
        return branch;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getContact_name() {
        return contact_name;
    }

    public String getContact_phone() {
        return contact_phone;
    }

    public String getContact_email() {
        return contact_email;
    }

    public String getPostal_code() {
        return postal_code;
    }

    public String getCustomer_reference_remark() {
        return customer_reference_remark;
    }

    public String getAddress() {
        return address;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public CountryModel getCountry() {
        return country;
    }

    public ProvinceModel getProvince() {
        return province;
    }

    public DistrictModel getDistrict() {
        return district;
    }

    public CommuneModel getCommune() {
        return commune;
    }

    public double getMap_latitude() {
        return map_latitude;
    }

    public double getMap_longitude() {
        return map_longitude;
    }

    /**
     * Company, Customer_type and Branch are inner types, so creating one needs an enclosing
     * CustomerModel; each holds a single title or code.
     */
    public class Company{
        private String company_title;

        public String getCompany_title() {
            return company_title;
        }
    }

    public class Customer_type{
        private String customer_type_title;

        public String getCustomer_type_title() {
            return customer_type_title;
        }
    }

    public class Branch{
        private String branch_code;

        public String getBranch_code() {
            return branch_code;
        }
    }

}
