package com.evvonor.evvonor_system.API.ApiModel;

/**
 * Body of the older login, api/clair/login (DataManager.logingRespone). No caller fills it.
 */
public class LoginApiModel {
}
