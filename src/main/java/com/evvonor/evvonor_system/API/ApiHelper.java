package com.evvonor.evvonor_system.API;

import com.evvonor.evvonor_system.API.Service.AccountService;
import com.evvonor.evvonor_system.API.Service.ManagementService;

public class ApiHelper {
    public static boolean SHOW_LOG = false;
    public final static String BASE_URL = "http://api.courier.example/";


    public static AccountService getAccountService() {
        return RetrofitClient.getClient(BASE_URL).create(AccountService.class);
    }

    public static ManagementService getManagementService() {
        return RetrofitClient.getClient(BASE_URL).create(ManagementService.class);
    }
}
