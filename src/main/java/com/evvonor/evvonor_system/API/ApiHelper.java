/*
 * Builds Retrofit service proxies for the account and management APIs against the current base
 * address, leaving it to RetrofitClient to reuse or rebuild its shared client.
 */
package com.evvonor.evvonor_system.API;

import com.evvonor.evvonor_system.API.Service.AccountService;
import com.evvonor.evvonor_system.API.Service.ManagementService;
import com.evvonor.evvonor_system.Custom.StaticData;

public class ApiHelper {
    public static boolean SHOW_LOG = false;
    public final static String BASE_URL = "http://api.courier.example/";


    /**
     * The address typed in InputIPAddressActivity, else BASE_URL.
     */
    static String baseUrl() {
        return StaticData.BaseURL != null ? StaticData.BaseURL : BASE_URL;
    }

    public static AccountService getAccountService() {
        // Each call goes through getClient, so a changed StaticData.BaseURL produces a fresh
        // client on the next service request.
        return RetrofitClient.getClient(baseUrl()).create(AccountService.class);
    }

    public static ManagementService getManagementService() {
        return RetrofitClient.getClient(baseUrl()).create(ManagementService.class);
    }
}
