/*
 * Describes one shipping method by id, title and code, all read-only here. The id stays 0 and both
 * strings stay null until set from outside.
 */
package com.evvonor.evvonor_system.Model.Shipping;

public class ShippingModel {
    private int shipping_method_id;
    private String shipping_method_title;
    private String shipping_method_code;

    public int getShipping_method_id() {
        return shipping_method_id;
    }

    public String getShipping_method_title() {
        return shipping_method_title;
    }

    public String getShipping_method_code() {
        return shipping_method_code;
    }
}
