/*
 * Reads the checkpoint update reply down four levels: payload, shipment_check_point, its data
 * list, then each entry's comment_update. No level has a default, so each can be null, and a
 * caller must check it before stepping down to the next.
 */
package com.evvonor.evvonor_system.API.ResponeModel;

import java.util.ArrayList;

/**
 * Reply of api/v2.0/shipment/waybill_checkpoint. Each entry of payload.shipment_check_point.data
 * carries a comment_update: value 1 means the update was taken, otherwise the title says why not.
 */
public class ResponseUpdateCourierJobModel {
    private Payload payload;

    public Payload getPayload() {
        return payload;
    }

    public class Payload {
        private Shipment_check_point shipment_check_point;

        public Shipment_check_point getShipment_check_point() {
            return shipment_check_point;
        }
    }

    public class Shipment_check_point {
        private ArrayList<Data> data;

        public ArrayList<Data> getData() {
            return data;
        }
    }

    public class Data {
        private Comment_update comment_update;

        public Comment_update getComment_update() {
            return comment_update;
        }
    }

    public class Comment_update {
        /**
         * Only the value 1 means the update was taken. Any other value, including the 0 read when
         * the field is absent, counts as not taken.
         */
        private int comment_update_value;
        private String comment_update_title;

        public int getComment_update_value() {
            return comment_update_value;
        }

        public String getComment_update_title() {
            return comment_update_title;
        }
    }
}
