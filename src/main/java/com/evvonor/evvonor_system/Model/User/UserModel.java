/*
 * Describes one user by numeric id, account number and username, all read-only here; the id stays
 * 0 until set.
 */
package com.evvonor.evvonor_system.Model.User;

public class UserModel {
    private int user_id;
    private String account_number;
    private String username;

    public int getUser_id() {
        return user_id;
    }

    public String getAccount_number() {
        return account_number;
    }

    public String getUsername() {
        return username;
    }
}
