package com.evvonor.evvonor_system.API.ResponeModel;

import java.util.ArrayList;

/**
 * Reply of api/modal/waybill_checkpoint: the checkpoints at the top level under data.
 */
public class CheckPointResponseModel {
    private ArrayList<ResponseDataCheckPoint> data;

    public ArrayList<ResponseDataCheckPoint> getData() {
        return data;
    }
}
