package com.evvonor.evvonor_system.API.ResponeModel;

import com.evvonor.evvonor_system.Model.Message.Errors;

/**
 * Reply of the password change. errors.error_message is shown on success and on failure.
 */
public class ResponeChangePasswordModel {
    private boolean success;
    private Errors errors;

    public boolean getSuccess() {
        return success;
    }

    public Errors getErrors() {
        return errors;
    }
}
