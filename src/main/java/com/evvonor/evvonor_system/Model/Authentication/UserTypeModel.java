/*
 * Names a user type by numeric id and title, read-only through two getters.
 */
package com.evvonor.evvonor_system.Model.Authentication;

public class UserTypeModel {
    private int user_type_id;
    private String user_type_title;

    public int getUser_type_id() {
        return user_type_id;
    }

    public String getUser_type_title() {
        return user_type_title;
    }
}
