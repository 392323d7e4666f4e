/*
 * Holds the list of mobile roles given to a user; each Data entry has a role id, a code, a plain
 * title plus en and kh title variants, four integer status flags and a tab bar viewer string. Only
 * primary_status has a setter, so it is the one role field callers can change after the object is
 * filled; every other value is read-only.
 */
package com.evvonor.evvonor_system.Model.Authentication;

import java.util.ArrayList;

public class AccessMobileRole {
    /**
     * Not initialized, so getData returns null rather than an empty list when no roles are set;
     * check for null before iterating.
     */
    private ArrayList<Data> data;

    public ArrayList<Data> getData() {
        return data;
    }

    public class Data
    {
        private int mobile_role_id;
        private String mobile_role_code;
        private String mobile_role_title;
        private String mobile_role_title_en;
        private String mobile_role_title_kh;
        private int primary_status;
        private int visible_status;
        private int enable_status;
        private int deleted_status;
        private String mobile_tabbar_viewer;

        /**
         * The only mutator in Data; it changes the primary flag alone and leaves the visible,
         * enable and deleted flags as they were.
         */
        public void setPrimary_status(int primary_status) {
            this.primary_status = primary_status;
        }

        public int getMobile_role_id() {
            return mobile_role_id;
        }

        public String getMobile_role_code() {
            return mobile_role_code;
        }

        public String getMobile_role_title() {
            return mobile_role_title;
        }

        public String getMobile_role_title_en() {
            return mobile_role_title_en;
        }

        public String getMobile_role_title_kh() {
            return mobile_role_title_kh;
        }

        public int getPrimary_status() {
            return primary_status;
        }

        public int getVisible_status() {
            return visible_status;
        }

        public int getEnable_status() {
            return enable_status;
        }

        public int getDeleted_status() {
            return deleted_status;
        }

        public String getMobile_tabbar_viewer() {
            return mobile_tabbar_viewer;
        }
    }
}
