/*
 * Wraps one field name, fixed by the constructor, with no accessor.
 */
package com.evvonor.evvonor_system.API.ApiModel;

public class RequestFieldsModel {
    private String field;

    public RequestFieldsModel(String field) {
        this.field = field;
    }
}
