/*
 * Groups string constants into nested static classes so callers refer to keys by name instead of
 * repeating literal text. Each one is a static final String compile-time constant. The compiler
 * therefore inlines its text at every use, and changing a value alters every place that reads or
 * writes under that key once recompiled.
 */
package com.evvonor.evvonor_system.Local;

public class Key {
    public final static class KeyShare{
        public final static String NAME = "name";
        public final static String BRANCHID = "branch_id";
        public final static String USERID = "user_id";
        public final static String CONTACTPHONE = "contact_phone";
        public final static String CHANGE_ROLE = "change_role";
        public final static String WAYBILLID ="waybillID";
        public final static String DEVICEID = "deviceID";
        /**
         * Its text "TokenShare" differs from Session.TOKEN ("Token"), so the two token constants
         * never name the same key.
         */
        public final static String TOKEN = "TokenShare";

        public final static String LANGUAGE = "Language";
        public final static String BLUETOOTHADDRESS = "bluetoothAddress";
        public final static String BLUETOOTH = "Bluetooth";
        public final static String SERVICE = "Service";
    }
    public final static class Session{
        public final static String TOKEN = "Token";
    }
    public final static class ShareObject{
        public final static String LOCALTRACKING = "location_tracking";
        public final static String ITEM = "item";
        /**
         * Values may contain spaces, as here and in LISTITEM, and are used exactly as written.
         */
        public final static String CHECKTYPE="check Type";
        public final static String CHECKPOINTSTATUS="check_point_status";
        public final static String WAYBILL_SHIPMENT_TRACK_POINT_VALUES="waybill_shipment_track_point_value";
        public final static String LISTITEM= "list item";
    }

    public final static class CheckType{
        public final static String STATUSORCHECKPOINT="Pickup Problem";
        public final static String CHECKPOINTVALUE="check_point_value";
        public final static String REQUIREDDSCRIPTION = "required_description";
        public final static String TITLE = "title";
    }

}
