package com.evvonor.evvonor_system.API.ApiModel;

/**
 * Body of login, relogin and logout. Login sets the user code, password, device and role; relogin
 * only the role; logout the device and its push token. Fields left unset are null and not sent.
 */
public class LoginNewModel {
    private String usercode;
    private String password;
    private String device_os_version;
    private String device_name;
    private String device_token;
    private String mobile_role_code;

    public void setUsercode(String usercode) {
        this.usercode = usercode;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setDevice_os_version(String device_os_version) {
        this.device_os_version = device_os_version;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public void setDevice_token(String device_token) {
        this.device_token = device_token;
    }

    public void setMobile_role_code(String mobile_role_code) {
        this.mobile_role_code = mobile_role_code;
    }
}
