package com.evvonor.evvonor_system.API.ResponeModel.Departure;

import com.evvonor.evvonor_system.Model.Message.Errors;

/**
 * Reply of the route departure or arrival confirmation. errors.error_message is shown on success
 * and on failure.
 */
public class ResponseConfirmDeparture {
    private boolean success;
    private Errors errors;

    public boolean isSuccess() {
        return success;
    }

    public Errors getErrors() {
        return errors;
    }
}
