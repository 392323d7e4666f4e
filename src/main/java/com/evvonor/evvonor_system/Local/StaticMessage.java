/*
 * Holds process-wide mutable values in public static fields, readable and writable from anywhere
 * with no synchronization.
 */
package com.evvonor.evvonor_system.Local;

import android.location.Location;

public class StaticMessage {
    public static String message;

    public static String waybill_tracking_number;
    public static int waybill_shipment_order_id;
    public static boolean TrackingCountinue;
    public static double lat;
    public static double lon;

    public static Location location;
}
