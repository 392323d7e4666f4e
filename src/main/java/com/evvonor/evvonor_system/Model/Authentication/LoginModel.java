/*
 * Models a login result: a success flag, errors and a payload whose Data carries an access token,
 * the user record, the home branch, and the mobile functions and roles. HomeBranch gathers
 * country, currency, branch type and a walkedin_customer record. Every nested type is a non-static
 * inner class bound to an enclosing LoginModel, and no field here is initialized, so any object
 * reference along getPayload().getData() can be null and needs a check before it is used.
 */
package com.evvonor.evvonor_system.Model.Authentication;

import com.evvonor.evvonor_system.Model.Customer.CustomerListModel;
import com.evvonor.evvonor_system.Model.Message.Errors;

import java.util.ArrayList;

public class LoginModel {
    private boolean success;
    private Errors errors;
    private Payload payload;

    public boolean isSuccess() {
        return success;
    }

    public Errors getErrors() {
        return errors;
    }

    public Payload getPayload() {
        return payload;
    }


    public class Branch_type
    {
        private int branch_type_id;
        private String branch_type_code;
        private String branch_type_title;

        public int getBranch_type_id() {
            return branch_type_id;
        }

        public String getBranch_type_code() {
            return branch_type_code;
        }

        public String getBranch_type_title() {
            return branch_type_title;
        }
    }
    public class Country
    {
        private int country_id;
        private String country_title;

        public int getCountry_id() {
            return country_id;
        }

        public String getCountry_title() {
            return country_title;
        }
    }
    /**
     * Unlike the BranchModel inside UserModel, this branch view carries nested country, currency
     * and branch type objects plus an activation time string.
     */
    public class HomeBranch
    {
        private int branch_id;
        private String branch_code;
        private Country country;
        /**
         * Kept as the string given; no date parsing happens here.
         */
        private String actived_at;
        private CurrencyModel currency;
        private Branch_type branch_type;
        /**
         * Reuses the customer record type from CustomerListModel rather than a type of its own.
         */
        private CustomerListModel.DataUser walkedin_customer;

        public int getBranch_id() {
            return branch_id;
        }

        public String getBranch_code() {
            return branch_code;
        }

        public Country getCountry() {
            return country;
        }

        public String getActived_at() {
            return actived_at;
        }

        public CurrencyModel getCurrency() {
            return currency;
        }

        public Branch_type getBranch_type() {
            return branch_type;
        }

        public CustomerListModel.DataUser getWalkedin_customer() {
            return walkedin_customer;
        }
    }
    public class Data
    {
        /**
         * Returned unchanged by getAccess_token; no prefix or formatting is added here.
         */
        private String access_token;
        private HomeBranch home_branch;
        private UserModel user;

        /**
         * Null, not empty, when no functions are given, so iterate only after a null check.
         */
        private ArrayList<MobileFunctionModel> mobile_function;
        /**
         * A single object wrapping the role list, so the roles are reached through
         * getAccess_mobile_role().getData(), and either step can return null.
         */
        private AccessMobileRole access_mobile_role;

        public HomeBranch getHome_branch() {
            return home_branch;
        }

        public String getAccess_token() {
            return access_token;
        }

        public UserModel getUser() {
            return user;
        }

        public AccessMobileRole getAccess_mobile_role() {
            return access_mobile_role;
        }

        public ArrayList<MobileFunctionModel> getMobile_function() {
            return mobile_function;
        }
    }
    public class Payload
    {
        private Data data;

        public Data getData() {
            return data;
        }
    }

}
