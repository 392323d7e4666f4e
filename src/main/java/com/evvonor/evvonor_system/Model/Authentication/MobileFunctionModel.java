/*
 * Groups app functions into sections: each section has an id, a title, a visibility flag and a
 * list of Data entries, one per function. A function entry carries its ids, menu group, title,
 * icon name and URL, code, value, main status, a Function_params object and an OperatedFunction
 * whose Android part holds a proceed function code.
 */
package com.evvonor.evvonor_system.Model.Authentication;

import java.util.ArrayList;

public class MobileFunctionModel {
    private int section_id;
    private String section_title;
    /**
     * Not initialized, so getData returns null for a section given no functions.
     */
    private ArrayList<Data> data;
    private int visible;

    /**
     * The only setter on a section, so callers can show or hide a whole section locally without
     * touching its functions.
     */
    public void setVisible(int visible) {
        this.visible = visible;
    }

    public int getSection_id() {
        return section_id;
    }

    public String getSection_title() {
        return section_title;
    }

    public ArrayList<Data> getData() {
        return data;
    }

    public int getVisible() {
        return visible;
    }

    /**
     * Static, unlike OperatedFunction and Android, so it can be created without an enclosing
     * MobileFunctionModel instance.
     */
    public static class Data
    {
        private int function_id;
        private int group_function_id;
        private int function_menu_group;
        private String function_title;
        private String function_icon;
        private String function_code;
        private int function_value;
        private int main_function_status;
        /**
         * The proceed code sits two levels down at
         * getOperated_function().getAndroid().getProceed_function_code(), and each step can return
         * null.
         */
        private OperatedFunction operated_function;
        /**
         * Public as well as returned by getFunction_params, so callers can read or replace it
         * directly.
         */
        public Function_params function_params;
        private String function_icon_url;

        public int getFunction_id() {
            return function_id;
        }

        public int getGroup_function_id() {
            return group_function_id;
        }

        public int getFunction_menu_group() {
            return function_menu_group;
        }

        public String getFunction_title() {
            return function_title;
        }

        public String getFunction_icon() {
            return function_icon;
        }

        public int getFunction_value() {
            return function_value;
        }

        public int getMain_function_status() {
            return main_function_status;
        }

        public OperatedFunction getOperated_function() {
            return operated_function;
        }

        public String getFunction_icon_url() {
            return function_icon_url;
        }

        public String getFunction_code() {
            return function_code;
        }

        public Function_params getFunction_params() {
            return function_params;
        }
    }

    public class OperatedFunction
    {
        private Android android;

        public Android getAndroid() {
            return android;
        }
    }

    public class Android
    {
        private String proceed_function_code;

        public String getProceed_function_code() {
            return proceed_function_code;
        }
    }
}
