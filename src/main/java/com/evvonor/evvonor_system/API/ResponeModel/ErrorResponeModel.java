package com.evvonor.evvonor_system.API.ResponeModel;

/**
 * The errors object of the older replies (login at api/clair/login, file upload, printer), where
 * error_message holds the text per language.
 */
public class ErrorResponeModel {
    private ErrorMessage error_message;

    public ErrorMessage getError_message() {
        return error_message;
    }

    public class ErrorMessage {
        private String message_en;

        public String getMessage_en() {
            return message_en;
        }
    }
}
