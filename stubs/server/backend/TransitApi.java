package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static backend.Backend.num;
import static backend.Backend.obj;
import static backend.Backend.pick;
import static backend.Backend.str;

/**
 * Transit of the backend stand-in: the truck routes (table "transit_routes", each with its stops in
 * order), their vehicles ("vehicles") and manifests ("manifests", each listing its shipments and
 * where they were loaded and unloaded). Drivers and co-drivers are users. Routes and manifests are
 * seeded; departure, arrival, the arrival at a branch on the way, loading and unloading change them,
 * and loading and unloading add a checkpoint to each shipment through ShipmentApi.
 *
 * The route list filters transit_route_departure_status and transit_route_arrival_status with
 * 0 = any, 1 = not yet, 2 = done; the approval filter is not applied (the app greys out routes
 * that are not approved itself).
 */
class TransitApi {
    static final int DEPARTED = 202008, ARRIVED = 202009, LOADED = 202012, UNLOADED = 202013;

    static void register(Backend b) {
        b.route("POST api/administrator/transit_route/list", r -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : b.table("transit_routes")) {
                JsonObject t = e.getAsJsonObject();
                boolean mine = r.i("driver_id") == 0 || num(t, "driver_id") == r.i("driver_id")
                        || (r.i("driver_co_driver_option") == 1 && num(t, "co_driver_id") == r.i("co_driver_id"));
                if (mine && wanted(r.i("transit_route_departure_status"), num(t, "route_departure_status"))
                        && wanted(r.i("transit_route_arrival_status"), num(t, "route_arrival_status"))
                        && (r.i("transit_route_id") == 0 || r.i("transit_route_id") == num(t, "transit_route_id")))
                    rows.add(route(b, t));
            }
            return Backend.list("Success", rows);
        });

        b.route("POST api/administrator/transit_route/operate/departure", r -> {
            JsonObject t = b.find("transit_routes", "transit_route_id", r.i("transit_route_id"));
            String error = checkDriver(t, r.user);
            if (error != null) return Backend.fail(error);
            if (num(t, "approval_status") != 1) return Backend.fail("Route " + str(t, "transit_route_reference_code") + " is not approved yet");
            if (num(t, "route_departure_status") == 1)
                return Backend.fail("Route " + str(t, "transit_route_reference_code") + " has already departed at " + str(t, "route_departure_at"));
            String now = Backend.now();
            t.addProperty("route_departure_status", 1);
            t.addProperty("route_departure_at", now);
            JsonObject origin = stops(t).get(0).getAsJsonObject();
            arrive(origin, now);
            onBoard(b, t, DEPARTED, r.user, num(origin, "branch_id"));
            return Backend.ok("Route " + str(t, "transit_route_reference_code") + " departed from " + code(b, origin), new JsonObject());
        });

        b.route("POST api/administrator/transit_route/operate/arrival", r -> {
            JsonObject t = b.find("transit_routes", "transit_route_id", r.i("transit_route_id"));
            String error = checkDriver(t, r.user);
            if (error != null) return Backend.fail(error);
            if (num(t, "route_departure_status") != 1) return Backend.fail("Route " + str(t, "transit_route_reference_code") + " has not departed yet");
            if (num(t, "route_arrival_status") == 1)
                return Backend.fail("Route " + str(t, "transit_route_reference_code") + " has already arrived at " + str(t, "route_arrival_at"));
            String now = Backend.now();
            t.addProperty("route_arrival_status", 1);
            t.addProperty("route_arrival_at", now);
            JsonObject destination = stops(t).get(stops(t).size() - 1).getAsJsonObject();
            arrive(destination, now);
            onBoard(b, t, ARRIVED, r.user, num(destination, "branch_id"));
            return Backend.ok("Route " + str(t, "transit_route_reference_code") + " arrived at " + code(b, destination), new JsonObject());
        });

        // the truck reaches the next branch on the way (neither the origin nor the destination)
        b.route("POST api/administrator/transit_route/operate/checkpoint/arrived_at", r -> {
            JsonObject t = b.find("transit_routes", "transit_route_id", r.i("transit_route_id"));
            String error = checkDriver(t, r.user);
            if (error != null) return Backend.fail(error);
            if (num(t, "route_departure_status") != 1 || num(t, "route_arrival_status") == 1)
                return Backend.fail("Route " + str(t, "transit_route_reference_code") + " is not on the way");
            JsonArray stops = stops(t);
            for (int i = 1; i < stops.size() - 1; i++) {
                JsonObject stop = stops.get(i).getAsJsonObject();
                if (num(stop, "arrived_status") == 1) continue;
                arrive(stop, Backend.now());
                JsonObject extra = r.s("remark_description").isEmpty() ? null : obj("remark_description", r.s("remark_description"));
                onBoard(b, t, ARRIVED, r.user, num(stop, "branch_id"), extra);
                return Backend.ok("Route " + str(t, "transit_route_reference_code") + " arrived at " + code(b, stop), new JsonObject());
            }
            return Backend.fail("Route " + str(t, "transit_route_reference_code") + " has no branch left on the way; confirm its arrival");
        });

        b.route("POST /api/administrator/transit_route/detail", r -> {
            JsonObject t = b.find("transit_routes", "transit_route_id", r.i("transit_route_id"));
            if (t == null) return Backend.fail("Route not found");
            JsonArray branches = new JsonArray();
            for (JsonElement e : stops(t)) {
                JsonObject stop = e.getAsJsonObject();
                JsonObject row = pick(b.find("branches", "branch_id", num(stop, "branch_id")), "branch_id", "branch_code", "branch_title");
                for (String k : new String[]{"map_latitude", "map_longitude", "arrived_status", "arrived_at"}) row.add(k, stop.get(k));
                branches.add(row);
            }
            JsonObject route = route(b, t);
            route.add("branches", branches);
            return Backend.data("Success", obj("data", route));
        });

        // the stops where shipments can be loaded (all but the last) or unloaded (all but the first)
        b.route("POST /api/administrator/transit_route/list/branch", r -> {
            JsonObject t = b.find("transit_routes", "transit_route_id", r.i("transit_route_id"));
            if (t == null) return Backend.fail("Route not found");
            JsonArray stops = stops(t), rows = new JsonArray();
            for (int i = 0; i < stops.size(); i++) {
                if ((r.i("action_status") == 1 && i == stops.size() - 1) || (r.i("action_status") == 2 && i == 0)) continue;
                JsonObject br = b.find("branches", "branch_id", num(stops.get(i).getAsJsonObject(), "branch_id"));
                JsonObject row = pick(br, "branch_id", "branch_code", "branch_title");
                row.addProperty("branch_address", str(br, "address"));
                rows.add(row);
            }
            return Backend.list("Success", rows);
        });

        b.route("POST /api/application/manifest/list", r -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : b.table("manifests")) {
                JsonObject m = e.getAsJsonObject();
                if (num(m, "transit_route_id") != r.i("transit_route_id")) continue;
                JsonObject row = pick(m, "manifest_id", "manifest_tracking_number", "manifest_tracking_manual",
                        "trucking_reference_number", "container_reference_number");
                row.add("transit_route", pick(b.find("transit_routes", "transit_route_id", num(m, "transit_route_id")),
                        "transit_route_reference_code", "transit_route_service"));
                int pieces = 0;
                for (JsonElement s : m.getAsJsonArray("shipments"))
                    pieces += num(ShipmentApi.byId(b, num(s.getAsJsonObject(), "shipment_id")), "piece_amount");
                row.addProperty("total_shipment", m.getAsJsonArray("shipments").size());
                row.addProperty("total_piece_amount", pieces);
                rows.add(row);
            }
            return Backend.list("Success", rows);
        });

        // one scanned shipment, when it may be loaded or unloaded here; not found gives an empty list
        b.route("POST /api/application/shipment/transit_route/list", r -> {
            JsonObject m = manifest(b, r);
            if (m == null) return Backend.fail("Manifest not found on this route");
            JsonObject s = null;
            for (String k : new String[]{"shipment_tracking_numbers", "local_tracking_numbers"})
                for (JsonElement n : r.a(k)) if (s == null && n.isJsonPrimitive()) s = ShipmentApi.find(b, n.getAsString());
            JsonArray rows = new JsonArray();
            if (s != null) {
                String error = check(b, m, s, r.i("action_status"), r.i("allowed_shipment_status"));
                if (error != null) return Backend.fail(error);
                rows.add(ShipmentApi.row(b, s));
            }
            return Backend.paged("Success", rows, r);
        });

        // loads or unloads every shipment sent, or none when one of them may not be
        b.route("POST /api/application/manifest/truck_driver/upload_unload", r -> {
            JsonObject m = manifest(b, r);
            if (m == null) return Backend.fail("Manifest not found on this route");
            JsonObject branch = b.find("branches", "branch_id", r.i("branch_id"));
            if (branch == null) return Backend.fail("Please choose a branch");
            if (r.a("shipment").size() == 0) return Backend.fail("Please add shipment");
            JsonObject image = r.body.has("action_image") && r.body.get("action_image").isJsonObject()
                    ? b.saveImage(str(r.body.getAsJsonObject("action_image"), "image_base64")) : null;
            if (image == null) return Backend.fail("Please take a photo");
            int action = r.i("action_status");
            JsonArray results = new JsonArray();
            boolean ok = true;
            for (JsonElement e : r.a("shipment")) {
                int id = num(e.getAsJsonObject(), "shipment_id");
                JsonObject s = ShipmentApi.byId(b, id);
                String error = s == null ? "Shipment not found" : check(b, m, s, action, r.i("allowed_shipment_status"));
                ok &= error == null;
                results.add(obj("shipment_id", id, "error_status", error == null ? 1 : 2, "error_message", error == null ? "" : error));
            }
            if (!ok) return Backend.envelope(false, 422, "Some shipments cannot be " + (action == 2 ? "unloaded" : "loaded"),
                    obj("data", obj("data", results)));
            String now = Backend.now();
            for (JsonElement e : r.a("shipment")) {
                JsonObject s = ShipmentApi.byId(b, num(e.getAsJsonObject(), "shipment_id"));
                JsonObject entry = entry(m, num(s, "shipment_id"));
                if (entry == null) {
                    entry = obj("shipment_id", num(s, "shipment_id"), "loaded_branch_id", 0, "loaded_at", null, "unloaded_branch_id", 0, "unloaded_at", null);
                    m.getAsJsonArray("shipments").add(entry);
                }
                if (action != 2) ShipmentApi.update(entry, obj("unloaded_branch_id", 0, "unloaded_at", null));
                entry.addProperty(action == 2 ? "unloaded_branch_id" : "loaded_branch_id", num(branch, "branch_id"));
                entry.addProperty(action == 2 ? "unloaded_at" : "loaded_at", now);
                JsonArray images = new JsonArray();
                images.add(image);
                ShipmentApi.addCheckpoint(b, s, action == 2 ? UNLOADED : LOADED, r.user, obj("branch_id", num(branch, "branch_id"), "images", images));
            }
            return Backend.ok(r.a("shipment").size() + " shipment(s) " + (action == 2 ? "unloaded from " : "loaded on ")
                    + str(m, "manifest_tracking_number") + " at " + str(branch, "branch_code"), obj("data", obj("data", results)));
        });
    }

    /** true when the row's status (0 or 1) passes the filter: 0 = any, 1 = not yet, 2 = done */
    static boolean wanted(int filter, int status) {
        return filter == 0 || (filter == 1 && status != 1) || (filter == 2 && status == 1);
    }

    /** why the user cannot operate the route, or null */
    static String checkDriver(JsonObject t, JsonObject user) {
        if (t == null) return "Route not found";
        if (num(t, "driver_id") != num(user, "user_id") && num(t, "co_driver_id") != num(user, "user_id"))
            return "You are not a driver of route " + str(t, "transit_route_reference_code");
        return null;
    }

    /**
     * Why the shipment cannot be loaded (action 1) or unloaded (action 2) on this manifest, or
     * null. Loading takes the manifest's own shipments, or any other one when allowed is 2.
     */
    static String check(Backend b, JsonObject m, JsonObject s, int action, int allowed) {
        String number = str(s, "shipment_tracking_number"), manifest = str(m, "manifest_tracking_number");
        JsonObject entry = entry(m, num(s, "shipment_id"));
        boolean loaded = entry != null && num(entry, "loaded_branch_id") != 0 && num(entry, "unloaded_branch_id") == 0;
        if (action == 2) return loaded ? null : number + " is not loaded on " + manifest;
        if (num(s, "shipment_checkpoint_id") == ShipmentApi.DELIVERED) return number + " is already delivered";
        if (loaded) return number + " is already loaded on " + manifest;
        for (JsonElement e : b.table("manifests")) {
            JsonObject other = entry(e.getAsJsonObject(), num(s, "shipment_id"));
            if (other != null && num(other, "loaded_branch_id") != 0 && num(other, "unloaded_branch_id") == 0)
                return number + " is already loaded on " + str(e.getAsJsonObject(), "manifest_tracking_number");
        }
        if (entry == null && allowed != 2) return number + " is not on " + manifest;
        return null;
    }

    /** the manifest of the request, when it belongs to the request's route */
    static JsonObject manifest(Backend b, Backend.Req r) {
        JsonObject m = b.find("manifests", "manifest_id", r.i("manifest_id"));
        return m != null && num(m, "transit_route_id") == r.i("transit_route_id") ? m : null;
    }

    static JsonObject entry(JsonObject m, int shipmentId) {
        for (JsonElement e : m.getAsJsonArray("shipments")) if (num(e.getAsJsonObject(), "shipment_id") == shipmentId) return e.getAsJsonObject();
        return null;
    }

    static JsonArray stops(JsonObject t) { return t.getAsJsonArray("stops"); }

    static void arrive(JsonObject stop, String at) {
        stop.addProperty("arrived_status", 1);
        stop.addProperty("arrived_at", at);
    }

    static String code(Backend b, JsonObject stop) { return str(b.find("branches", "branch_id", num(stop, "branch_id")), "branch_code"); }

    static void onBoard(Backend b, JsonObject t, int checkpointId, JsonObject user, int branchId) {
        onBoard(b, t, checkpointId, user, branchId, null);
    }

    /** adds the checkpoint to every shipment loaded and not unloaded on the route's manifests */
    static void onBoard(Backend b, JsonObject t, int checkpointId, JsonObject user, int branchId, JsonObject extra) {
        for (JsonElement e : b.table("manifests")) {
            if (num(e.getAsJsonObject(), "transit_route_id") != num(t, "transit_route_id")) continue;
            for (JsonElement x : e.getAsJsonObject().getAsJsonArray("shipments")) {
                JsonObject entry = x.getAsJsonObject();
                if (num(entry, "loaded_branch_id") == 0 || num(entry, "unloaded_branch_id") != 0) continue;
                JsonObject fields = obj("branch_id", branchId);
                if (extra != null) ShipmentApi.update(fields, extra);
                ShipmentApi.addCheckpoint(b, ShipmentApi.byId(b, num(entry, "shipment_id")), checkpointId, user, fields);
            }
        }
    }

    /** a route as the route screens read it (ResponseDepartListModel) */
    static JsonObject route(Backend b, JsonObject t) {
        JsonObject o = pick(t, "transit_route_id", "transit_route_service", "transit_route_reference_code", "transit_route_description",
                "origin_address", "destination_address", "approval_status", "approval_at", "route_departure_status", "route_departure_at",
                "route_arrival_status", "route_arrival_at", "estimate_departure_at", "estimate_arrival_at", "created_at");
        for (String side : new String[]{"origin_", "destination_"}) {
            JsonObject br = b.find("branches", "branch_id", num(t, side + "branch_id"));
            o.add(side + "branch", pick(br, "branch_id", "branch_code", "branch_title"));
            for (String level : LocationApi.LEVELS) o.add(side + level, LocationApi.ref(b, level, num(br, level + "_id")));
        }
        o.add("approval_by", user(b, num(t, "approval_by")));
        o.add("created_by", user(b, num(t, "created_by")));
        o.add("driver", user(b, num(t, "driver_id")));
        o.add("co_driver", user(b, num(t, "co_driver_id")));
        o.add("vehicle", pick(b.find("vehicles", "vehicle_id", num(t, "vehicle_id")), "vehicle_id", "vehicle_reference_code",
                "vehicle_model", "vehicle_plate_number"));
        return o;
    }

    static JsonObject user(Backend b, int id) { return pick(b.find("users", "user_id", id), "user_id", "username"); }
}
