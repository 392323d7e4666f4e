package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.Backend.dbl;
import static backend.Backend.num;
import static backend.Backend.obj;
import static backend.Backend.pick;
import static backend.Backend.str;

/**
 * Warehouse of the backend stand-in: the pass-in check of a local tracking number against the
 * shipments held, the warehouse booking (an existing shipment, or a new one for a customer, stored
 * through ShipmentApi's helpers), and the older parcel-arrived calls (find a local tracking number,
 * mark a parcel arrived, list the parcels in the warehouse). A booked or arrived shipment gets
 * wh_arrival_status 1, wh_arrival_branch_id, wh_arrival_created_at and an "Arrived at warehouse"
 * checkpoint, so the shipment list's wh_arrival_* filter (arrivals by date) shows it.
 */
public class WarehouseApi {
    static final int ARRIVED_WAREHOUSE = 202006;
    static final int LEGACY_PAGE = 10;

    static void register(Backend b) {
        b.route("POST api/application/shipment/validate/warehouse_booking", r -> {
            String number = "";
            for (JsonElement e : r.a("local_tracking_numbers")) if (number.isEmpty() && e.isJsonPrimitive()) number = e.getAsString().trim();
            if (number.isEmpty()) return Backend.fail("Please input a local tracking number");
            JsonObject s = ShipmentApi.find(b, number);
            String error = s == null ? "Local tracking number " + number + " is not in the system" : notBookable(s);
            JsonObject row = s == null ? obj("shipment_id", 0, "shipment_tracking_number", "", "local_tracking_number", number,
                    "piece_amount", 0, "actual_weight", 0, "fragile", 0, "commodity_remark", "") : validated(b, s);
            row.addProperty("error_message", error == null ? "" : error);
            JsonArray rows = new JsonArray();
            rows.add(obj("data", row));
            JsonObject payload = obj("data", obj("receive_payment_status", s != null && due(s) ? 1 : 0, "data", rows));
            return error == null ? Backend.ok("Success", payload) : Backend.envelope(false, 422, error, payload);
        });

        b.route("POST api/application/shipment/operate/warehouse_booking", r -> {
            JsonArray sent = r.a("shipments");
            if (sent.size() == 0) return Backend.fail("Please add a shipment");
            // every shipment is checked before any is stored
            for (JsonElement e : sent) {
                String error = checkBooking(b, e.getAsJsonObject());
                if (error != null) return Backend.fail(error);
            }
            int branch = r.header("current-branch-id").matches("\\d+") ? Integer.parseInt(r.header("current-branch-id")) : num(r.user, "branch_id");
            JsonArray booked = new JsonArray();
            for (JsonElement e : sent) {
                JsonObject in = e.getAsJsonObject();
                JsonObject s = ShipmentApi.byId(b, num(in, "shipment_id"));
                JsonObject fields = obj("commodity_remark", str(in, "commodity_remark"), "piece_amount", num(in, "piece_amount"),
                        "actual_weight", dbl(in, "actual_weight"), "fragile", in.has("Fragile") ? num(in, "Fragile") : num(in, "fragile"));
                size(fields, dbl(in, "dimension_length"), dbl(in, "dimension_width"), dbl(in, "dimension_hight"));
                int customer = num(child(in, "customer"), "customer_id"), commodity = num(child(in, "commodity"), "commodity_id"),
                        method = num(child(in, "shipping_method"), "shipping_method_id");
                if (customer != 0) fields.addProperty("customer_id", customer);
                if (commodity != 0) fields.addProperty("commodity_id", commodity);
                if (method != 0) fields.addProperty("shipping_method_id", method);
                if (s == null) {
                    // a parcel booked at the warehouse without a booking: sent by its customer, with the
                    // standard domestic service (id 1), and kept at this branch until it is sorted
                    JsonObject c = b.find("customers", "customer_id", customer);
                    ShipmentApi.update(fields, obj("local_tracking_number", str(in, "local_tracking_number").trim(), "customer_type_id", num(c, "customer_type_id"),
                            "branch_id", branch, "operation_branch_id", branch, "collect_branch_id", branch, "drop_branch_id", branch, "shipment_service_id", 1,
                            "sender_name", str(c, "contact_name"), "sender_phone", str(c, "contact_phone"), "sender_email", str(c, "contact_email"),
                            "sender_address", str(c, "address"), "sender_postal_code", str(c, "postal_code"), "sender_country_id", num(c, "country_id"),
                            "sender_province_id", num(c, "province_id"), "sender_district_id", num(c, "district_id"), "sender_commune_id", num(c, "commune_id")));
                    s = ShipmentApi.add(b, fields, r.user);
                } else {
                    ShipmentApi.update(s, fields);
                }
                JsonArray images = s.getAsJsonArray("images").deepCopy();
                for (JsonElement g : ShipmentApi.arr(in, "shipment_gallery_images")) {
                    JsonObject f = b.saveImage(str(g.getAsJsonObject(), "image_base64"));
                    if (f != null) images.add(f);
                }
                ShipmentApi.update(s, obj("images", images, "shipment_piece", pieces(s, ShipmentApi.arr(in, "shipment_piece"), num(in, "piece_amount"))));
                arrive(b, s, branch, r.user);
                booked.add(obj("shipment_id", num(s, "shipment_id")));
            }
            return Backend.paged("Warehouse booking success", booked, r);
        });

        // the older parcel-arrived screens (ScanItemActivity, ItemInfoActivity, ParcelArrivedActivity)
        b.route("POST api/shipment/local_tracking/find_tracking_number", r -> {
            String number = r.s("local_tracking_number").trim();
            if (number.isEmpty()) return Backend.fail("Please input a local tracking number");
            JsonObject s = ShipmentApi.find(b, number);
            if (s == null) return Backend.fail("Local tracking number " + number + " is not in the system");
            String error = notBookable(s);
            if (error != null) return Backend.fail(error);
            return Backend.ok("Success", obj("waybill", waybill(b, s)));
        });

        // its wrapper reports a 200 reply only when it succeeds, so failures are non-200 with the reason
        b.route("POST api/shipment/arrived_warehouse", r -> {
            JsonArray rows = ShipmentApi.arr(r.body, "data");
            if (rows.size() == 0) throw Backend.error(422, "No parcel sent");
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : rows) {
                JsonObject in = e.getAsJsonObject();
                JsonObject s = ShipmentApi.byId(b, num(in, "waybill_shipment_order_id"));
                if (s == null) s = ShipmentApi.find(b, str(in, "local_tracking_number"));
                if (s == null) throw Backend.error(404, "Parcel not found");
                String error = notBookable(s);
                if (error != null) throw Backend.error(422, error);
                if (dbl(in, "actual_weight") <= 0) throw Backend.error(422, "Please enter the actual weight");
                if (num(in, "piece_number") < 1) throw Backend.error(422, "Please enter the piece amount");
                found.add(s);
            }
            int branch = r.header("user-current-branch").matches("\\d+") ? Integer.parseInt(r.header("user-current-branch")) : num(r.user, "branch_id");
            for (int i = 0; i < found.size(); i++) {
                JsonObject in = rows.get(i).getAsJsonObject(), s = found.get(i);
                JsonObject fields = obj("actual_weight", dbl(in, "actual_weight"), "piece_amount", num(in, "piece_number"));
                size(fields, dbl(in, "dimension_length"), dbl(in, "dimension_width"), dbl(in, "dimession_height"));
                ShipmentApi.update(s, fields);
                ShipmentApi.update(s, obj("shipment_piece", pieces(s, s.getAsJsonArray("shipment_piece"), num(in, "piece_number"))));
                arrive(b, s, branch, r.user);
            }
            return Backend.ok("Parcel arrived warehouse", new JsonObject());
        });

        // parcels in the signed-in user's warehouse, last arrived first, with the older paginator
        b.route("POST api/shipment/waybill_shipment/arrive_warehouse", r -> {
            List<JsonObject> in = new ArrayList<>();
            for (JsonElement e : ShipmentApi.all(b)) {
                JsonObject s = e.getAsJsonObject();
                if (num(s, "wh_arrival_status") == 1 && num(s, "wh_arrival_branch_id") == num(r.user, "branch_id")) in.add(s);
            }
            in.sort((x, y) -> str(y, "wh_arrival_created_at").compareTo(str(x, "wh_arrival_created_at")));
            int page = Math.max(1, r.qi("page")), last = Math.max(1, (in.size() + LEGACY_PAGE - 1) / LEGACY_PAGE);
            JsonArray data = new JsonArray();
            for (int i = (page - 1) * LEGACY_PAGE; i < Math.min(in.size(), page * LEGACY_PAGE); i++) data.add(waybill(b, in.get(i)));
            return Backend.ok("Success", obj("waybill", obj("data", data, "current_page", page, "last_page", last, "per_page", LEGACY_PAGE, "total", in.size())));
        });
    }

    /** Why the shipment cannot come into the warehouse, or null. */
    static String notBookable(JsonObject s) {
        String number = str(s, "local_tracking_number").isEmpty() ? str(s, "shipment_tracking_number") : str(s, "local_tracking_number");
        if (num(s, "shipment_delivered_checkpoint_updated_id") > 0) return "Shipment " + number + " is already delivered";
        if (num(s, "wh_arrival_status") == 1) return "Shipment " + number + " already arrived at the warehouse";
        return null;
    }

    static String checkBooking(Backend b, JsonObject in) {
        int id = num(in, "shipment_id");
        if (id != 0) {
            JsonObject s = ShipmentApi.byId(b, id);
            if (s == null) return "Shipment not found";
            String error = notBookable(s);
            if (error != null) return error;
        } else {
            String local = str(in, "local_tracking_number").trim();
            if (!local.isEmpty()) return "Local tracking number " + local + " is not in the system";
            if (b.find("customers", "customer_id", num(child(in, "customer"), "customer_id")) == null) return "Please choose a customer";
        }
        if (num(in, "piece_amount") < 1) return "Please enter the piece amount";
        if (dbl(in, "actual_weight") <= 0) return "Please enter the actual weight";
        if (ShipmentApi.arr(in, "shipment_gallery_images").size() == 0) return "Please add an image";
        if (str(in, "commodity_remark").trim().isEmpty()) return "Please enter the commodity remark";
        return null;
    }

    /** Marks the shipment arrived at the branch's warehouse now, with its checkpoint. */
    static void arrive(Backend b, JsonObject s, int branch, JsonObject user) {
        ShipmentApi.update(s, obj("wh_arrival_status", 1, "wh_arrival_branch_id", branch, "wh_arrival_created_at", Backend.now()));
        ShipmentApi.addCheckpoint(b, s, ARRIVED_WAREHOUSE, user, obj("branch_id", branch));
    }

    /** The dimensions and what follows from them: volumetric weight (cm3 / 5000) and m3. */
    static void size(JsonObject fields, double length, double width, double height) {
        ShipmentApi.update(fields, obj("dimension_length", length, "dimension_width", width, "dimension_hight", height,
                "dimension_weight", length * width * height / 5000, "dimension_cbm_m3", length * width * height / 1000000));
    }

    /** amount pieces: the ones sent (or held) first, each with a warehouse label "<tracking>-<n>" unless one is given */
    static JsonArray pieces(JsonObject s, JsonArray sent, int amount) {
        JsonArray out = new JsonArray();
        for (int p = 0; p < Math.max(1, amount); p++) {
            JsonObject piece = p < sent.size() && sent.get(p).isJsonObject() ? sent.get(p).getAsJsonObject().deepCopy() : new JsonObject();
            if (str(piece, "warehouse_label").trim().isEmpty()) piece.addProperty("warehouse_label", str(s, "shipment_tracking_number") + "-" + (p + 1));
            out.add(piece);
        }
        return out;
    }

    /** A date-time as the app sends it ("2024-05-1 00:00:00" from the date pickers) in the stored form "2024-05-01 00:00:00". */
    public static String time(String value) {
        if (!value.trim().matches("\\d+-\\d+-\\d+( \\d+:\\d+(:\\d+)?)?")) return value;
        String[] p = value.trim().split("[- :]+");
        return String.format("%s-%02d-%02d %02d:%02d:%02d", p[0], Integer.parseInt(p[1]), Integer.parseInt(p[2]),
                p.length > 3 ? Integer.parseInt(p[3]) : 0, p.length > 4 ? Integer.parseInt(p[4]) : 0, p.length > 5 ? Integer.parseInt(p[5]) : 0);
    }

    static boolean due(JsonObject s) {
        for (JsonElement e : ShipmentApi.arr(s, "shipment_billing")) if (dbl(e.getAsJsonObject(), "due_amount") > 0) return true;
        return false;
    }

    static JsonObject child(JsonObject o, String k) {
        return o != null && o.has(k) && o.get(k).isJsonObject() ? o.getAsJsonObject(k) : null;
    }

    /** A shipment as the pass-in check returns it (WarehouseValidateModel). */
    static JsonObject validated(Backend b, JsonObject s) {
        JsonObject o = pick(s, "shipment_id", "shipment_tracking_number", "local_tracking_number", "piece_amount", "actual_weight", "fragile",
                "dimension_length", "dimension_width", "dimension_hight", "commodity_remark");
        o.add("shipment_service", pick(b.find("shipment_services", "shipment_service_id", num(s, "shipment_service_id")),
                "shipment_service_id", "shipment_service_title"));
        o.add("commodity", pick(b.find("commodities", "commodity_id", num(s, "commodity_id")), "commodity_id", "commodity_title"));
        o.add("customer", pick(b.find("customers", "customer_id", num(s, "customer_id")), "customer_id", "customer_reference_remark", "account_number"));
        return o;
    }

    /** A shipment in the older waybill shape (DataParcelArriveWarehouseModel). */
    static JsonObject waybill(Backend b, JsonObject s) {
        double volume = dbl(s, "dimension_length") * dbl(s, "dimension_width") * dbl(s, "dimension_hight");
        JsonObject cod = b.find("currencies", "currency_id", num(s, "cod_value_currency_id")),
                declare = b.find("currencies", "currency_id", num(s, "declare_currency_id"));
        JsonObject o = obj("waybill_shipment_order_id", num(s, "shipment_id"), "waybill_tracking_number", str(s, "shipment_tracking_number"),
                "local_tracking_number", str(s, "local_tracking_number"), "actual_weight", dbl(s, "actual_weight"),
                "package_length", dbl(s, "dimension_length"), "package_width", dbl(s, "dimension_width"), "package_height", dbl(s, "dimension_hight"),
                "package_volume", volume, "package_dimession_weight", volume / 5000,
                "chargable_weight", Math.max(dbl(s, "chargable_weight"), Math.max(dbl(s, "actual_weight"), volume / 5000)),
                "total_piece", num(s, "piece_amount"), "package_type", str(s, "commodity_remark"), "declare_value", dbl(s, "declare_value"),
                "declare_value_currency_code", str(declare, "currency_code"), "price", dbl(s, "freight_value"), "cod_value", dbl(s, "cod_value"),
                "cod_value_currency_code", str(cod, "currency_code"), "remark_description", str(s, "shipment_description"),
                "sender_name", str(s, "sender_name"), "sender_phone", str(s, "sender_phone"), "sender_email", str(s, "sender_email"),
                "sender_pickup_address", str(s, "sender_address"), "sender_postal_code", str(s, "sender_postal_code"),
                "receiver_name", str(s, "receiver_name"), "receiver_phone", str(s, "receiver_phone"), "receiver_email", str(s, "receiver_email"),
                "receiver_delivery_address", str(s, "receiver_address"), "receiver_postal_code", str(s, "receiver_postal_code"),
                "shipment_status", num(s, "cod_value") > 0 ? 3 : 1, "created_at_local", str(s, "created_at"),
                "local_current_datetime", str(s, "wh_arrival_created_at").isEmpty() ? str(s, "created_at") : str(s, "wh_arrival_created_at"));
        JsonObject commodity = b.find("commodities", "commodity_id", num(s, "commodity_id"));
        o.add("commodity", obj("commodity_id", num(s, "commodity_id"), "commodity_name", commodity == null ? str(s, "commodity_remark") : str(commodity, "commodity_title")));
        JsonObject payment = b.find("payment_methods", "company_payment_method_id", num(s, "company_payment_method_id"));
        o.add("payment_method", payment == null ? null : obj("payment_method_id", num(payment, "company_payment_method_id"),
                "payment_method_name", str(payment, "payment_method_title")));
        JsonObject service = b.find("shipment_services", "shipment_service_id", num(s, "shipment_service_id"));
        o.add("transfer_service_type", service == null ? null : obj("transfer_service_type_id", num(service, "shipment_service_id"),
                "transfer_service_type_name", str(service, "shipment_service_title")));
        JsonObject by = b.find("users", "user_id", num(s, "created_by"));
        o.add("created_by", obj("user_id", num(by, "user_id"), "user_fullname", (str(by, "first_name") + " " + str(by, "last_name")).trim(),
                "usercode", str(by, "username"), "contact_phone", str(by, "contact_phone")));
        JsonObject branch = b.find("branches", "branch_id", num(s, "wh_arrival_branch_id") != 0 ? num(s, "wh_arrival_branch_id") : num(s, "branch_id"));
        o.add("branch", obj("branch_id", num(branch, "branch_id"), "branch_name", str(branch, "branch_title")));
        for (String side : new String[]{"sender_", "receiver_"}) {
            // the screens read district, province and country together, so all three or none
            boolean known = num(s, side + "district_id") != 0;
            for (String level : new String[]{"country", "province", "district"}) {
                JsonObject place = b.find(LocationApi.table(level), level + "_id", num(s, side + level + "_id"));
                o.add(side + level, known ? obj(level + "_id", num(place, level + "_id"), level + "_name", str(place, level + "_title")) : null);
            }
        }
        return o;
    }
}
