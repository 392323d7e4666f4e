package com.evvonor.evvonor_system.API.ResponeModel;

import java.util.ArrayList;

/**
 * Reply of api/application/shipment/commodity/list: the commodities at payload.data.data. A new
 * model already holds an empty list, which ChooseCommodityActivity fills when filtering.
 */
public class GetCommodity {
    private Payload payload = new Payload();

    public Payload getPayload() {
        return payload;
    }

    public class Payload {
        private DataList data = new DataList();

        public DataList getData() {
            return data;
        }
    }

    public class DataList {
        private ArrayList<Data> data = new ArrayList<>();

        public ArrayList<Data> getData() {
            return data;
        }
    }

    /**
     * One commodity. A commodity_code means the user types the remark for it.
     */
    public class Data {
        private int commodity_id;
        private String commodity_title;
        private String commodity_code;

        public int getCommodity_id() {
            return commodity_id;
        }

        public String getCommodity_title() {
            return commodity_title;
        }

        public String getCommodity_code() {
            return commodity_code;
        }
    }
}
