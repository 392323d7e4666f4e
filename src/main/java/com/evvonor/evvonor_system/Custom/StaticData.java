/*
 * Holds process-wide mutable state as public static fields that any class can read or overwrite,
 * with no synchronization. Several fields carry JSON text. json_class is a fixed object mapping
 * numeric string keys to fully qualified activity class names. The fields initialized to "{}"
 * start as an empty JSON object, so a parser reading them before any assignment gets an empty
 * object instead of null. The other String fields stay null until some caller assigns them.
 */
package com.evvonor.evvonor_system.Custom;

public class StaticData {
    /**
     * Starts at 0 and is shared by every reader, so a write from any class changes the value all
     * others see.
     */
    public static int action_status = 0;
    /**
     * This is JSON object text, not a parsed map, so readers must parse it before looking up a
     * key. Several keys name the same class; for example 202004101, 202005101, 202007101 and
     * 202008101 all map to ImportClearanceActivity.
     */
    public static String json_class = "{\n" +
            "   \"202001101\":\"com.evvonor.evvonor_system.View.Activity.People.CustomerActivity\",\n" +
            "   \"202001102\":\"com.evvonor.evvonor_system.View.Activity.People.CreateCustomerActivity\",\n" +
            "   \"202002101\":\"com.evvonor.evvonor_system.View.CreateShipmentListActivity\",\n" +
            "   \"202002103\":\"com.evvonor.evvonor_system.View.Activity.Shipment.QuickImportActivity\",\n" +
            "   \"202002102\":\"com.evvonor.evvonor_system.View.Activity.Listing.ShipmentListActivity\",\n" +
            "   \"202003101\":\"com.evvonor.evvonor_system.View.Activity.Shipment.JobShipmentActivity\",\n" +
            "   \"202003102\":\"com.evvonor.evvonor_system.View.Activity.Shipment.JobAcceptedActivity\",\n" +
            "   \"202004101\":\"com.evvonor.evvonor_system.View.Activity.Clearance.ImportClearanceActivity\",\n" +
            "   \"202005101\":\"com.evvonor.evvonor_system.View.Activity.Clearance.ImportClearanceActivity\",\n" +
            "   \"202006101\":\"com.evvonor.evvonor_system.View.Activity.WarehouseOperation.ShipmentPassInActivity\",\n" +
            "   \"202006102\":\"com.evvonor.evvonor_system.View.Activity.WarehouseOperation.WarehouseArriveActivity\",\n" +
            "   \"202008110\":\"com.evvonor.evvonor_system.View.Activity.WarehouseOperation.WarehouseArriveActivity\",\n" +
            "   \"202006103\":\"com.evvonor.evvonor_system.View.Activity.WarehouseOperation.WarehouseShortingActivity\",\n" +
            "   \"202007101\":\"com.evvonor.evvonor_system.View.Activity.Clearance.ImportClearanceActivity\",\n" +
            "   \"202007110\":\"com.evvonor.evvonor_system.View.Activity.WarehouseOperation.WarehouseArriveActivity\",\n" +
            "   \"202008101\":\"com.evvonor.evvonor_system.View.Activity.Clearance.ImportClearanceActivity\",\n" +
            "   \"202008110\":\"com.evvonor.evvonor_system.View.Activity.CheckPoint.ReturnedToShipperActivity\",\n" +
            "   \"202008111\":\"com.evvonor.evvonor_system.View.Activity.WarehouseOperation.WarehouseArriveActivity\",\n" +
            "   \"202008110\":\"com.evvonor.evvonor_system.View.Activity.WarehouseOperation.WarehouseArriveActivity\",\n" +
            "   \"202009101\":\"com.evvonor.evvonor_system.View.Activity.Route.DepartureActivity\",\n" +
            "   \"202009102\":\"com.evvonor.evvonor_system.View.Activity.Route.ArrivalActivity\",\n" +
            "   \"202009103\":\"com.evvonor.evvonor_system.View.Activity.Route.InTransitArrivalActivity\",\n" +
            "   \"202010101\":\"com.evvonor.evvonor_system.View.Activity.Transit.UploadActivity\",\n" +
            "   \"202010102\":\"com.evvonor.evvonor_system.View.Activity.Transit.UnloadActivity\"\n" +
            "}";
    /**
     * Has no initializer, so it stays null until some caller sets it.
     */
    public static String BaseURL;
    /**
     * Starts as "{}", an empty JSON object, as do trackingUpload, create_user and
     * ImageCreateShipment below.
     */
    public static String CheckPoint = "{}";
    public static String trackingUpload = "{}";
    /**
     * DataLogin, data and short_booking have no initializer and are null until set.
     */
    public static String DataLogin;
    public static String data;
    public static String create_user = "{}";
    public static String ImageCreateShipment = "{}";
    public static String short_booking;
    /**
     * As a static boolean it defaults to false until assigned.
     */
    public static boolean printer_warehouse;


}
