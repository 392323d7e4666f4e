package com.evvonor.evvonor_system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.evvonor.evvonor_system.Custom.StaticData;
import com.evvonor.evvonor_system.View.Activity.MainControlActivity;
import com.evvonor.evvonor_system.View.Activity.Route.ConfirmRouteDepartureActivity;
import com.evvonor.evvonor_system.View.Activity.Route.ConfirmTransitInActivity;
import com.evvonor.evvonor_system.View.Activity.Route.DepartureActivity;
import com.evvonor.evvonor_system.View.Activity.Route.InTransitArrivalActivity;
import com.evvonor.evvonor_system.View.Activity.Route.TransitRouteMapActivity;
import com.evvonor.evvonor_system.View.Activity.Transit.ConfirmUploadShipmentActivity;
import com.evvonor.evvonor_system.View.Activity.Transit.ScanShipmentUnloadActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import backend.ShipmentApi;

/** Jobs 31-33: truck loading and unloading, route departure and arrival, in-transit arrival and the route map. */
public class TransitTest extends AppTest {

    /** The scan screens' list is shared. */
    @Before
    public void freshPhone() {
        StaticData.CheckPoint = "{}";
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @Test
    public void job31_loadAndUnloadATruck() {
        MainControlActivity main = signIn("driver1", "123456");
        List<Activity> load = walk(main, "Truck loading", "R-0001", "M-0001", "PNH");
        assertEquals("M-0001\n(M) MAN-A1\nR-0001\nLH-PNH-SRP\nTRK-501\nCNT-9001\n2\n5\n", rowsOf(load.get(1), R.id.rclRouteDeparture).get(0));
        ScanShipmentUnloadActivity scan = (ScanShipmentUnloadActivity) load.get(3);

        type(scan, R.id.edtTracking, "EV99999999");
        click(scan, R.id.rlCheckTracking);
        assertEquals("Tracking don't have system", alertShown());
        scan(scan, "EV20000001");
        scan(scan, "EV20000003");
        assertEquals("2 | 5", text(scan, R.id.txtTitle));
        click(scan, R.id.btnNext);
        assertTrue(texts(row(scan, R.id.rclTrackingNumber, 0)).contains("Please accept pieces"));
        acceptPieces(scan);
        click(scan, R.id.btnNext);
        Intent toConfirm = nextStarted(scan);
        ConfirmUploadShipmentActivity confirm = open(toConfirm);
        assertEquals("Shipment  :2", text(confirm, R.id.txtShipment));

        click(confirm, R.id.btnUpdateCheckPoint);
        assertEquals("Please take photo", ShadowToast.getTextOfLatestToast());
        takePhoto(confirm);
        click(confirm, R.id.btnUpdateCheckPoint);
        assertEquals("Please confirm", ShadowToast.getTextOfLatestToast());
        check(confirm, R.id.cbConfirm);
        click(confirm, R.id.btnUpdateCheckPoint);
        Intent toFinish = nextStarted(confirm);
        Activity finish = open(toFinish);
        assertEquals("2 shipment(s) loaded on M-0001 at PNH", text(finish, R.id.txtSuccess));
        click(finish, R.id.btnHome);
        returnResult(confirm, toFinish, finish);
        returnResult(load.get(3), toConfirm, confirm);
        unwind(load);
        assertEquals("Loaded on truck", checkpoint(1));
        assertEquals("Loaded on truck", checkpoint(3));

        // unloading at Battambang, a stop on the way
        List<Activity> unload = walk(main, "Truck unloading", "R-0001", "M-0001", "BTB");
        assertEquals("BTB\nSRP", branchCodes(unload.get(2)));
        scan = (ScanShipmentUnloadActivity) unload.get(3);
        scan(scan, "EV20000003");
        acceptPieces(scan);
        click(scan, R.id.btnNext);
        toConfirm = nextStarted(scan);
        confirm = open(toConfirm);
        takePhoto(confirm);
        check(confirm, R.id.cbConfirm);
        click(confirm, R.id.btnUpdateCheckPoint);
        finish = open(nextStarted(confirm));
        assertEquals("1 shipment(s) unloaded from M-0001 at BTB", text(finish, R.id.txtSuccess));
        assertEquals("Unloaded from truck", checkpoint(3));
        assertEquals("Loaded on truck", checkpoint(1));
    }

    @Test
    public void job32_departAndArrive() {
        MainControlActivity main = signIn("driver1", "123456");
        DepartureActivity departures = openTile(main, "Route departure");
        assertEquals("Route departure", text(departures, R.id.txtTitle));
        assertEquals(3, waitRows(departures, R.id.rclRouteDeparture, 3).size());

        // R-0003 is not approved yet
        rowWith(departures, R.id.rclRouteDeparture, "R-0003").findViewById(R.id.lnItem).performClick();
        assertEquals("This departure not yet approval", alertShown());

        rowWith(departures, R.id.rclRouteDeparture, "R-0001").findViewById(R.id.lnItem).performClick();
        Intent toConfirm = nextStarted(departures);
        ConfirmRouteDepartureActivity confirm = open(toConfirm);
        assertEquals("Confirm departure", text(confirm, R.id.txtTitle));
        assertEquals("Cambodia ,Phnom Penh ,Daun Penh ,Phsar Thmei I", text(confirm, R.id.txtOrigin));
        assertEquals("V-01\nIsuzu NQR box truck\nPP 3A-1234", text(confirm, R.id.txtVehicle));
        assertEquals("driver1", text(confirm, R.id.txtDriver));
        click(confirm, R.id.btnNext);
        assertEquals("Please confirm", ShadowToast.getTextOfLatestToast());
        check(confirm, R.id.cbConfirmDeparture);
        click(confirm, R.id.btnNext);
        Intent toSuccess = nextStarted(confirm);
        Activity success = open(toSuccess);
        assertEquals("Route R-0001 departed from PNH", text(success, R.id.txtSuccess));
        click(success, R.id.btnHome);
        returnResult(confirm, toSuccess, success);
        assertTrue(confirm.isFinishing());

        departures = openTile(main, "Route departure");
        assertEquals(2, waitRows(departures, R.id.rclRouteDeparture, 2).size());

        Activity arrivals = openTile(main, "Route arrival");
        waitRows(arrivals, R.id.rclRouteDeparture, 3);
        rowWith(arrivals, R.id.rclRouteDeparture, "R-0001").findViewById(R.id.lnItem).performClick();
        confirm = open(nextStarted(arrivals));
        assertEquals("Confirm arrival", text(confirm, R.id.txtTitle));
        check(confirm, R.id.cbConfirmDeparture);
        click(confirm, R.id.btnNext);
        assertEquals("Route R-0001 arrived at SRP", text(open(nextStarted(confirm)), R.id.txtSuccess));

        arrivals = openTile(main, "Route arrival");
        List<String> rows = waitRows(arrivals, R.id.rclRouteDeparture, 2);
        assertTrue(rows.get(0).contains("R-0004") && rows.get(1).contains("R-0005"));
    }

    @Test
    public void job33_arriveOnTheWayAndSeeTheMap() {
        MainControlActivity main = signIn("driver1", "123456");
        InTransitArrivalActivity onTheWay = openTile(main, "In-transit arrival");
        waitRows(onTheWay, R.id.rclRouteDeparture, 2);
        View r4 = rowWith(onTheWay, R.id.rclRouteDeparture, "R-0004");
        assertEquals(View.VISIBLE, r4.findViewById(R.id.imgMap).getVisibility());

        r4.findViewById(R.id.imgMap).performClick();
        TransitRouteMapActivity map = open(nextStarted(onTheWay));
        waitUntil(() -> text(map, R.id.txtTitle).equals("R-0004"));
        assertEquals("PNH Phnom Penh : 2024-05-05 07:10:00\nBTB Battambang service point\nSRP Siem Reap", text(map, R.id.txtRoute));

        r4.findViewById(R.id.lnItem).performClick();
        Intent toConfirm = nextStarted(onTheWay);
        ConfirmTransitInActivity confirm = open(toConfirm);
        assertEquals("R-0004", text(confirm, R.id.txtReferenceCode));
        assertEquals("PNH", text(confirm, R.id.txtOriginBranch));
        assertEquals("SRP", text(confirm, R.id.txtDestinationBranch));
        click(confirm, R.id.btnNext);
        assertEquals("Please confirm", ShadowToast.getTextOfLatestToast());
        check(confirm, R.id.cbConfirm);
        click(confirm, R.id.btnNext);
        Intent toSuccess = nextStarted(confirm);
        Activity success = open(toSuccess);
        assertEquals("Route R-0004 arrived at BTB", text(success, R.id.txtSuccess));
        click(success, R.id.btnHome);
        returnResult(confirm, toSuccess, success);
        returnResult(onTheWay, toConfirm, confirm);
        assertTrue(onTheWay.isFinishing());

        onTheWay = openTile(main, "In-transit arrival");
        rowWith(onTheWay, R.id.rclRouteDeparture, "R-0004").findViewById(R.id.imgMap).performClick();
        TransitRouteMapActivity again = open(nextStarted(onTheWay));
        waitUntil(() -> text(again, R.id.txtRoute).contains("BTB Battambang service point : 20"));
        assertTrue(text(again, R.id.txtRoute).endsWith("SRP Siem Reap"));
    }

    @Test
    public void loadingRefusesWhatTheManifestCannotTake() {
        MainControlActivity main = signIn("driver1", "123456");
        ScanShipmentUnloadActivity scan = (ScanShipmentUnloadActivity) walk(main, "Truck loading", "R-0001", "M-0002", "PNH").get(3);
        type(scan, R.id.edtTracking, "EV20000002");
        click(scan, R.id.rlCheckTracking);
        assertEquals("EV20000002 is already delivered", alertShown());
        type(scan, R.id.edtTracking, "LT1001");
        click(scan, R.id.rlCheckTracking);
        assertEquals("EV20000001 is not on M-0002", alertShown());
        // ticking "allowed shipment" takes a shipment from outside the manifest
        check(scan, R.id.chAllowed_shipment);
        scan(scan, "LT1001");

        // unloading wants a shipment that is on the truck
        ScanShipmentUnloadActivity unload = (ScanShipmentUnloadActivity) walk(main, "Truck unloading", "R-0001", "M-0001", "SRP").get(3);
        type(unload, R.id.edtTracking, "EV20000001");
        click(unload, R.id.rlCheckTracking);
        assertEquals("EV20000001 is not loaded on M-0001", alertShown());
    }

    @Test
    public void loadingRejectedForAShipmentLoadedMeanwhile() {
        MainControlActivity main = signIn("driver1", "123456");
        ScanShipmentUnloadActivity scan = (ScanShipmentUnloadActivity) walk(main, "Truck loading", "R-0001", "M-0001", "PNH").get(3);
        scan(scan, "EV20000001");
        scan(scan, "EV20000003");
        acceptPieces(scan);
        click(scan, R.id.btnNext);
        ConfirmUploadShipmentActivity confirm = open(nextStarted(scan));
        takePhoto(confirm);
        check(confirm, R.id.cbConfirm);

        // the co-driver loads EV20000003 on the other manifest first
        server.db.getAsJsonArray("manifests").get(1).getAsJsonObject().getAsJsonArray("shipments")
                .add(loaded(3));
        click(confirm, R.id.btnUpdateCheckPoint);
        assertEquals("Some shipments cannot be loaded", alertShown());
        assertTrue(texts(rowWith(confirm, R.id.rclListShipment, "EV20000003")).contains("EV20000003 is already loaded on M-0002"));
        assertEquals("Arrived at warehouse", checkpoint(1));
    }

    @Test
    public void routeRefusals() {
        MainControlActivity main = signIn("driver1", "123456");
        DepartureActivity departures = openTile(main, "Route departure");
        rowWith(departures, R.id.rclRouteDeparture, "R-0002").findViewById(R.id.lnItem).performClick();
        ConfirmRouteDepartureActivity confirm = open(nextStarted(departures));
        check(confirm, R.id.cbConfirmDeparture);
        // departed meanwhile from the driver's other phone
        JsonObject route = server.find("transit_routes", "transit_route_id", 2);
        route.addProperty("route_departure_status", 1);
        route.addProperty("route_departure_at", "2024-05-07 07:05:00");
        click(confirm, R.id.btnNext);
        assertEquals("Route R-0002 has already departed at 2024-05-07 07:05:00", alertShown());

        // R-0005 has one branch on the way; a second arrival on the way is refused
        for (String expected : new String[]{null, "Route R-0005 has no branch left on the way; confirm its arrival"}) {
            Activity onTheWay = openTile(main, "In-transit arrival");
            rowWith(onTheWay, R.id.rclRouteDeparture, "R-0005").findViewById(R.id.lnItem).performClick();
            ConfirmTransitInActivity transitIn = open(nextStarted(onTheWay));
            check(transitIn, R.id.cbConfirm);
            click(transitIn, R.id.btnNext);
            if (expected == null) assertEquals("Route R-0005 arrived at BTB", text(open(nextStarted(transitIn)), R.id.txtSuccess));
            else assertEquals(expected, alertShown());
        }
    }

    // ---- steps ----

    /** Opens the tile, then taps the route, the manifest and the branch: [routes, manifests, branches, scan]. */
    private static List<Activity> walk(MainControlActivity main, String tile, String route, String manifest, String branch) {
        List<Activity> screens = new ArrayList<>();
        screens.add(openTile(main, tile));
        rowWith(screens.get(0), R.id.rclRouteDeparture, route).findViewById(R.id.lnItem).performClick();
        screens.add(open(nextStarted(screens.get(0))));
        rowWith(screens.get(1), R.id.rclRouteDeparture, manifest).findViewById(R.id.itemItem).performClick();
        screens.add(open(nextStarted(screens.get(1))));
        rowWith(screens.get(2), R.id.rclTransitRouteBranch, branch).findViewById(R.id.itemItem).performClick();
        screens.add(open(nextStarted(screens.get(2))));
        return screens;
    }

    /** Hands the scan screen's result back through every screen of the walk, which all close. */
    private static void unwind(List<Activity> walk) {
        for (int i = 3; i > 0; i--) {
            assertTrue(walk.get(i).isFinishing());
            shadowOf(walk.get(i - 1)).receiveResult(new Intent(walk.get(i - 1), walk.get(i).getClass()),
                    shadowOf(walk.get(i)).getResultCode(), shadowOf(walk.get(i)).getResultIntent());
        }
        assertTrue(walk.get(0).isFinishing());
    }

    private static void scan(ScanShipmentUnloadActivity scan, String number) {
        RecyclerView rows = scan.findViewById(R.id.rclTrackingNumber);
        int before = rows.getAdapter().getItemCount();
        type(scan, R.id.edtTracking, number);
        click(scan, R.id.rlCheckTracking);
        waitUntil(() -> rows.getAdapter().getItemCount() == before + 1);
    }

    private static void acceptPieces(Activity scan) {
        RecyclerView rows = scan.findViewById(R.id.rclTrackingNumber);
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            CheckBox accept = row(scan, R.id.rclTrackingNumber, i).findViewById(R.id.cbAcceptPieces);
            if (accept.getVisibility() == View.VISIBLE && !accept.isChecked()) accept.performClick();
        }
    }

    /** Takes the photo: the camera writes a picture into the file the screen hands it. */
    private static void takePhoto(Activity confirm) {
        click(confirm, R.id.imgTakePhoto);
        Intent camera = nextStarted(confirm);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File file = new File(confirm.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment());
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        shadowOf(confirm).receiveResult(camera, Activity.RESULT_OK, null);
    }

    private static void check(Activity activity, int box) {
        ((CheckBox) activity.findViewById(box)).setChecked(true);
    }

    private static String checkpoint(int shipmentId) {
        JsonObject s = ShipmentApi.byId(server, shipmentId);
        int id = s.get("shipment_checkpoint_id").getAsInt();
        return server.find("checkpoints", "shipment_checkpoint_id", id).get("shipment_checkpoint_title").getAsString();
    }

    private static JsonObject loaded(int shipmentId) {
        return Backend.obj("shipment_id", shipmentId, "loaded_branch_id", 1, "loaded_at", "2024-05-06 06:00:00",
                "unloaded_branch_id", 0, "unloaded_at", null);
    }

    private static String branchCodes(Activity branches) {
        StringBuilder out = new StringBuilder();
        for (String row : waitRows(branches, R.id.rclTransitRouteBranch, 2)) out.append(row.substring(row.trim().lastIndexOf('\n') + 1));
        return out.toString().trim();
    }

    // ---- screens ----

    /** The texts of each row, once the list holds that many. */
    private static List<String> waitRows(Activity activity, int list, int count) {
        RecyclerView rows = activity.findViewById(list);
        waitUntil(() -> rows.getAdapter().getItemCount() == count);
        return rowsOf(activity, list);
    }

    private static List<String> rowsOf(Activity activity, int list) {
        RecyclerView rows = activity.findViewById(list);
        waitUntil(() -> rows.getAdapter().getItemCount() > 0);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) out.add(texts(row(activity, list, i)));
        return out;
    }
}
