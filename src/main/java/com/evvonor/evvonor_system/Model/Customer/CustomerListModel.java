/*
 * Holds one page of customers: a success flag and payload.data, which carries currentPage,
 * lastPage, total and the list of DataUser rows. Each DataUser is one customer with its company,
 * type, branch, payment method, contact details and a location chain from country down to commune,
 * each nested part being a small inner type of this class. Unlike the other response wrappers it
 * has no Errors field, and its flag is read with getSuccess.
 */
package com.evvonor.evvonor_system.Model.Customer;

import java.util.ArrayList;

public class CustomerListModel {
    private boolean success;
    /**
     * Payload and its Data are created by initializers, so getPayload().getData().getData()
     * returns an empty list, not null, when nothing was filled in.
     */
    private Payload payload = new Payload();

    public boolean getSuccess() {
        return success;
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
         * Paging values are stored as received; nothing here derives lastPage from total, so they
         * agree only if the source sends them consistent.
         */
        private int currentPage;
        private ArrayList<DataUser> data = new ArrayList<>();
        private int total;
        private int lastPage;

        public int getLastPage() {
            return lastPage;
        }

        public int getTotal() {
            return total;
        }

        public int getCurrentPage() {
            return currentPage;
        }

        public ArrayList<DataUser> getData() {
            return data;
        }
    }

    /**
     * Static, unlike its sibling types, so a DataUser can be created without an enclosing
     * CustomerListModel; the Company, Branch and other types of its fields are still inner types
     * that need an enclosing instance to be created.
     */
    public static class DataUser{
        private int customer_id;
        /**
         * company and customer_company share the Company type, which holds only a title, so the
         * two differ only by the field they sit in.
         */
        private Company company;
        private Customer_type customer_type;
        private Branch branch;
        private String account_number;
        private String freight_manager_code;
        private String customer_reference_remark;
        private Company customer_company;
        private String contact_name;
        private String contact_phone;
        private String contact_email;
        /**
         * Country, Province, District and Commune here are inner types of this class, not the
         * top-level CountryModel, ProvinceModel, DistrictModel and CommuneModel that CustomerModel
         * uses, though their fields match.
         */
        private Country country;
        private Province province;
        private District district;
        private Commune commune;
        private String postal_code;
        private String address;
        private String created_at;
        /**
         * Carries the payment method's id, title and code; null when unset, since the field has no
         * initializer.
         */
        private Company_payment_method company_payment_method;

        public Company_payment_method getCompany_payment_method() {
            return company_payment_method;
        }

        public String getFreight_manager_code() {
            return freight_manager_code;
        }

        public Company getCustomer_company() {
            return customer_company;
        }

        public String getContact_email() {
            return contact_email;
        }

        public String getAddress() {
            return address;
        }

        public String getPostal_code() {
            return postal_code;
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

        public String getCustomer_reference_remark() {
            return customer_reference_remark;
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
     * Wraps a single DataUser created eagerly, so getData does not return null unless the field is
     * replaced; no other type in this class refers to DataList.
     */
    public class DataList{
        private DataUser data = new DataUser();

        public DataUser getData() {
            return data;
        }
    }

    public class Company{
        private String company_title;

        public String getCompany_title() {
            return company_title;
        }
    }

    /**
     * Holds both id and title, whereas CustomerModel.Customer_type keeps only the title.
     */
    public class Customer_type{
        private int customer_type_id;
        private String customer_type_title;

        public int getCustomer_type_id() {
            return customer_type_id;
        }

        public String getCustomer_type_title() {
            return customer_type_title;
        }
    }

    /**
     * Holds both branch id and code, whereas CustomerModel.Branch keeps only the code.
     */
    public class Branch{
        private int branch_id;
        private String branch_code;

        public int getBranch_id() {
            return branch_id;
        }

        public String getBranch_code() {
            return branch_code;
        }
    }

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

        public int getProvince_id() {
            return province_id;
        }

        public String getProvince_title() {
            return province_title;
        }
    }

    public class District{
        private int district_id;
        private String district_title;

        public int getDistrict_id() {
            return district_id;
        }

        public String getDistrict_title() {
            return district_title;
        }
    }


    public class Commune{
        private int commune_id;
        private String commune_title;

        public int getCommune_id() {
            return commune_id;
        }

        public String getCommune_title() {
            return commune_title;
        }
    }

    public class Company_payment_method{
        private int company_payment_method_id;
        private String payment_method_title;
        private String payment_method_code;

        public int getCompany_payment_method_id() {
            return company_payment_method_id;
        }

        public String getPayment_method_title() {
            return payment_method_title;
        }

        public String getPayment_method_code() {
            return payment_method_code;
        }
    }



}
