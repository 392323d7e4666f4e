package com.evvonor.evvonor_system.API.ResponeModel;

import java.util.ArrayList;

/**
 * Reply of api/v2.0/shipment/detail: the waybill at payload.waybill.data and, when asked for, the
 * checkpoints the courier may post for it at payload.waybill.job_operation_button.data.
 */
public class ResponeseJobDetailModel {
    private Payload payload;

    public Payload getPayload() {
        return payload;
    }

    public class Payload {
        private Waybill waybill;

        public Waybill getWaybill() {
            return waybill;
        }
    }

    public class Waybill {
        private CarrierWaybillModel data;
        private Job_operation_button job_operation_button;

        public CarrierWaybillModel getData() {
            return data;
        }

        public Job_operation_button getJob_operation_button() {
            return job_operation_button;
        }
    }

    public class Job_operation_button {
        private ArrayList<ResponseDataCheckPoint> data;

        public ArrayList<ResponseDataCheckPoint> data() {
            return data;
        }
    }
}
