/*
 * Holds the load or unload outcome as a success flag, an Errors object and, under
 * payload.data.data, one row per shipment with its id, an error status and the message for it.
 * Unlike the list replies, none of the wrappers start out initialised, so each one can be null.
 */
package com.evvonor.evvonor_system.API.ResponeModel;

import com.evvonor.evvonor_system.Model.Message.Errors;

import java.util.ArrayList;

/**
 * Reply of the truck driver's load/unload. On failure payload.data.data holds one row per
 * shipment; error_status 2 marks a rejected one.
 */
public class ResponseConfirmUploadUnload {
    private boolean success;
    private Errors errors;
    private Payload payload;

    public boolean isSuccess() {
        return success;
    }

    public Errors getErrors() {
        return errors;
    }

    public Payload getPayload() {
        return payload;
    }

    public class Payload {
        private Data data;

        public Data getData() {
            return data;
        }
    }

    public class Data {
        private ArrayList<Shipment> data;

        public ArrayList<Shipment> getData() {
            return data;
        }
    }

    public class Shipment {
        private int shipment_id;
        /**
         * A status that is absent from a row reads as 0, which is not the rejection value 2. Only
         * rows holding exactly 2 count as rejected.
         */
        private int error_status;
        private String error_message;

        public int getShipment_id() {
            return shipment_id;
        }

        public int getError_status() {
            return error_status;
        }

        public String getError_message() {
            return error_message;
        }
    }
}
