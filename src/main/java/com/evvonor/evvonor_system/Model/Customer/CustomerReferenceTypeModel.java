/*
 * Record of a customer reference type: a title and an id, with the id held as text rather than a
 * number.
 */
package com.evvonor.evvonor_system.Model.Customer;

public class CustomerReferenceTypeModel {

    private String customer_reference_title;
    private String customer_reference_type_id;

    public String getCustomer_reference_title() {
        return customer_reference_title;
    }

    public String getCustomer_reference_type_id() {
        return customer_reference_type_id;
    }
}
