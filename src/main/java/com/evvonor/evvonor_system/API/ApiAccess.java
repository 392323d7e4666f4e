/*
 * Holds one process-wide ApiAccess that owns a DataManager and a DataService, both built from the
 * Context passed to the first getInstance call.
 */
package com.evvonor.evvonor_system.API;

import android.content.Context;

import com.evvonor.evvonor_system.API.DataAPI.DataManager;
import com.evvonor.evvonor_system.API.DataAPI.DataService;

public class ApiAccess {
    private static ApiAccess mInstance;
    private Context mContext;
    private DataService clAirDataService;
    private DataManager clAirManager;

    /**
     * Leaves every field null, so the getters on an object made this way return null.
     */
    public ApiAccess() {
    }

    public DataService getClAirDataService() {
        return clAirDataService;
    }

    private ApiAccess(Context context) {
        mContext = context;
        clAirManager = new DataManager(mContext);
        clAirDataService = new DataService(mContext);
    }

    public static ApiAccess getmInstance() {
        // Returns null until getInstance has run once.
        return mInstance;
    }

    public DataManager getClAirManager() {
        return clAirManager;
    }

    public static synchronized ApiAccess getInstance(Context context) {
        // Later calls ignore their context argument and return the first instance.
        if (mInstance == null) {
            mInstance = new ApiAccess(context);
        }
        return mInstance;
    }
}
