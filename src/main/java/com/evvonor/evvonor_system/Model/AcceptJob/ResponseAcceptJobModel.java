/*
 * Wraps an accept-job outcome as a success flag, an Errors object and a payload whose list holds
 * one DataAcceptJobModel per entry.
 */
package com.evvonor.evvonor_system.Model.AcceptJob;

import com.evvonor.evvonor_system.Model.Message.Errors;

import java.util.ArrayList;

public class ResponseAcceptJobModel {

    private boolean success;
    private Errors errors;
    /**
     * Not initialized, so getPayload returns null unless the field is set, even though the list
     * inside Payload starts empty.
     */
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

    public class Payload
    {
        /**
         * Public and non-final, so code can replace the list or set it to null despite its empty
         * starting value.
         */
        public ArrayList<DataAcceptJobModel> data = new ArrayList<>();

        public ArrayList<DataAcceptJobModel> getData() {
            return data;
        }
    }

}
