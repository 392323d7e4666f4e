package com.evvonor.evvonor_system.API.ResponeModel;

import java.util.ArrayList;

/**
 * Reply of api/modal/waybill_status: the statuses at the top level under data.
 */
public class StatusResponseModel {
    private ArrayList<ResponseDataStatus> data;

    public ArrayList<ResponseDataStatus> getData() {
        return data;
    }
}
