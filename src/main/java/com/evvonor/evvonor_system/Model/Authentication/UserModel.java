/*
 * Describes a user: numeric id, account number, username, a change-password flag, first and last
 * name, contact phone, and the branch and user type as nested BranchModel and UserTypeModel
 * objects.
 */
package com.evvonor.evvonor_system.Model.Authentication;

public class UserModel {
    private int user_id;
    private String account_number;
    private String username;
    /**
     * An integer flag rather than a boolean; it reads 0 when nothing sets it.
     */
    private int required_change_password;

    private String first_name;
    private String last_name;
    private String contact_phone;

    /**
     * Not initialized, so getBranch and getUser_type can return null.
     */
    private BranchModel branch;
    private UserTypeModel user_type;

    public int getUser_id() {
        return user_id;
    }

    public String getAccount_number() {
        return account_number;
    }

    public String getUsername() {
        return username;
    }

    public int getRequired_change_password() {
        return required_change_password;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getContact_phone() {
        return contact_phone;
    }

    public BranchModel getBranch() {
        return branch;
    }

    public UserTypeModel getUser_type() {
        return user_type;
    }
}
