package com.evvonor.evvonor_system.API.ResponeModel.LoginResponeModel;

import com.evvonor.evvonor_system.API.ResponeModel.ErrorResponeModel;

/**
 * Reply of the older login, api/clair/login: the user's token at payload.user.user_token. Its
 * errors carry the message per language, unlike LoginModel of api/auth/login.
 */
public class LoginResponeModel {
    private boolean success;
    private ErrorResponeModel errors;
    private Payload payload;

    public boolean isSuccess() {
        return success;
    }

    public ErrorResponeModel getErrors() {
        return errors;
    }

    public Payload getPayload() {
        return payload;
    }

    public class Payload {
        private User user;

        public User getUser() {
            return user;
        }
    }

    public class User {
        private String user_token;

        public String getUser_token() {
            return user_token;
        }
    }
}
