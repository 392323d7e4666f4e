package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static backend.Backend.dbl;
import static backend.Backend.num;
import static backend.Backend.obj;
import static backend.Backend.pick;
import static backend.Backend.str;

/**
 * Shipments of the backend stand-in: the one shared store (table "shipments" of stubs/data.json),
 * with booking (short operation, freight calculate, create), the shipment list and the detail.
 *
 * How other domains use it: never edit the table directly; call the public static helpers.
 *   ShipmentApi.find(b, number)        a shipment by its tracking or local tracking number (or null)
 *   ShipmentApi.byId(b, id) / all(b)   a shipment by id / every shipment, oldest first
 *   ShipmentApi.addCheckpoint(b, s, checkpointId, user, extra)
 *                                      records a checkpoint event: it becomes the current status, joins
 *                                      the history shown by the detail; extra may hold contact_person,
 *                                      contact_phone, remark_description, checkpoint_at, branch_id,
 *                                      checkpoint_map_latitude/longitude, country_id..commune_id and
 *                                      images (file records of Backend.saveImage)
 *   ShipmentApi.add(b, fields, user)   stores a new shipment from stored fields (new id and tracking number)
 *   ShipmentApi.update(s, fields)      sets stored fields (e.g. wh_arrival_status, shipment_assigned_job_id,
 *                                      assigned_job_option_title, job_process_job_by (a user id))
 *   ShipmentApi.row(b, s)              a shipment as the list and label screens read it
 * A stored shipment is flat (ids of customer, branches, places, service...) with the lists
 * shipment_piece, images, shipment_billing, received_payment and checkpoints.
 */
public class ShipmentApi {
    static final int CREATED = 202001, ACCEPTED = 202002, PICKED_UP = 202003, DELIVERED = 202019;

    /** Fields of a create request kept as they come. */
    static final String[] FIELDS = {"customer_id", "customer_type_id", "customer_reference_code", "branch_id", "operation_branch_id",
            "collect_branch_id", "drop_branch_id", "shipment_service_id", "shipment_type_id", "shipping_method_id", "shipping_incoterm_id",
            "commodity_id", "commodity_remark", "hs_code", "local_tracking_number", "sender_name", "sender_phone", "sender_email",
            "sender_address", "sender_postal_code", "sender_reference_code", "sender_country_id", "sender_province_id", "sender_district_id",
            "sender_commune_id", "sender_map_latitude", "sender_map_longitude", "receiver_name", "receiver_phone", "receiver_email",
            "receiver_address", "receiver_postal_code", "receiver_reference_code", "receiver_country_id", "receiver_province_id",
            "receiver_district_id", "receiver_commune_id", "receiver_map_latitude", "receiver_map_longitude", "piece_amount", "actual_weight",
            "dimension_length", "dimension_width", "dimension_hight", "chargable_option", "chargable_weight", "chargable_cbm",
            "min_chargable_weight", "min_chargable_cbm", "fragile", "declare_value", "declare_currency_id", "cod_value",
            "cod_value_currency_id", "company_payment_method_id", "payment_method_remark", "freight_offer_code",
            "freight_offer_promotion_code", "shipment_accepted_status", "shipment_collected_status", "forward_to_courier_id",
            "shipment_description", "current_map_lat", "current_map_long"};

    static void register(Backend b) {
        // per-branch booking defaults
        b.route("POST /api/application/shipment/domestic/short_operation", r -> {
            JsonObject br = b.find("branches", "branch_id", r.i("branch_id"));
            if (br == null) throw Backend.error(404, "Unknown branch");
            return Backend.data("Success", obj(
                    "shipping_method", pick(b.find("shipping_methods", "shipping_method_id", num(br, "default_shipping_method_id")),
                            "shipping_method_id", "shipping_method_title"),
                    "commodity", pick(b.find("commodities", "commodity_id", num(br, "default_commodity_id")), "commodity_id", "commodity_title"),
                    "company_payment_method", pick(b.find("payment_methods", "company_payment_method_id", num(br, "default_payment_method_id")),
                            "company_payment_method_id", "payment_method_title", "payment_method_code")));
        });

        b.route("POST api/shipment/freight/calculate", r -> {
            String error = check(b, r.body);
            if (error != null) return Backend.fail(error);
            JsonObject cur = currency(b, r.s("currency_code"));
            double price = freight(b, r.body);
            return Backend.data("Success", obj("freight_calculate_code", "FC" + Math.abs((r.body.toString()).hashCode()),
                    "calculate_price", price, "freight_price", price, "price_currency", pick(cur, "currency_id", "currency_title", "currency_code"),
                    "origin_country", LocationApi.ref(b, "country", r.i("origin_country_id")),
                    "destination_country", LocationApi.ref(b, "country", r.i("destination_country_id"))));
        });

        b.route("POST api/application/shipment/operate", r -> create(b, r));

        b.route("POST api/application/shipment/list", r -> {
            JsonArray rows = new JsonArray();
            JsonArray all = all(b);
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject s = all.get(i).getAsJsonObject();
                if (!matches(b, s, r.body)) continue;
                if (r.i("print_status") == 1) {
                    // label printing: one row per piece
                    JsonArray pieces = s.getAsJsonArray("shipment_piece");
                    int n = Math.max(1, pieces.size());
                    for (int p = 0; p < n; p++) {
                        JsonObject row = row(b, s);
                        row.addProperty("page_name", (p + 1) + "/" + n);
                        if (p < pieces.size()) row.addProperty("warehouse_label", str(pieces.get(p).getAsJsonObject(), "warehouse_label"));
                        rows.add(row);
                    }
                } else {
                    rows.add(row(b, s));
                }
            }
            JsonObject reply = Backend.paged("Success", rows, r);
            reply.getAsJsonObject("payload").getAsJsonObject("data").add("company", b.db.get("company"));
            return reply;
        });

        b.route("POST api/application/shipment/detail", r -> {
            JsonObject s = byId(b, r.i("shipment_id"));
            if (s == null) throw Backend.error(404, "Shipment not found");
            JsonArray history = new JsonArray();
            for (JsonElement e : s.getAsJsonArray("checkpoints")) history.add(checkpoint(b, e.getAsJsonObject()));
            JsonArray images = new JsonArray();
            for (JsonElement e : s.getAsJsonArray("images")) images.add(pick(e.getAsJsonObject(), "file_deeplink", "file_link_url"));
            return Backend.data("Success", obj("data", row(b, s), "shipment_gallery_images", images, "shipment_checkpoint_updated", history));
        });
    }

    // ---- helpers for other domains ----

    public static JsonArray all(Backend b) { return b.table("shipments"); }

    public static JsonObject byId(Backend b, int id) { return b.find("shipments", "shipment_id", id); }

    /** The shipment whose tracking number or local tracking number is the given one (any case), or null. */
    public static JsonObject find(Backend b, String number) {
        if (number == null || number.trim().isEmpty()) return null;
        for (JsonElement e : all(b)) {
            JsonObject s = e.getAsJsonObject();
            if (str(s, "shipment_tracking_number").equalsIgnoreCase(number.trim()) || str(s, "local_tracking_number").equalsIgnoreCase(number.trim()))
                return s;
        }
        return null;
    }

    /** Sets the given stored fields of a shipment. */
    public static void update(JsonObject shipment, JsonObject fields) {
        for (String k : fields.keySet()) shipment.add(k, fields.get(k));
    }

    /**
     * Stores a new shipment made by the user from the given stored fields (as in FIELDS): a new id and
     * tracking number, no pieces or images yet, and its "Shipment created" checkpoint.
     */
    public static JsonObject add(Backend b, JsonObject fields, JsonObject user) {
        int id = b.nextId("shipments", "shipment_id");
        String tracking = String.format("EV%08d", 20000000 + id);
        JsonObject s = obj("shipment_id", id, "shipment_tracking_number", tracking, "local_tracking_number", "", "console_shipment_tracking_number", null,
                "warehouse_label", tracking, "created_at", Backend.now(), "created_by", num(user, "user_id"), "job_process_job_by", 0,
                "shipment_assigned_job_id", 0, "assigned_job_option_title", null, "shipment_pickedup_checkpoint_updated_id", 0,
                "shipment_delivered_checkpoint_updated_id", 0, "shipment_type_id", 1, "shipment_piece", new JsonArray(), "images", new JsonArray(),
                "shipment_billing", new JsonArray(), "received_payment", null, "checkpoints", new JsonArray());
        update(s, fields);
        all(b).add(s);
        addCheckpoint(b, s, CREATED, user, null);
        return s;
    }

    /**
     * Adds a checkpoint event by the user (a users row) to the shipment's history; it becomes the
     * shipment's current status. Returns the stored event.
     */
    public static JsonObject addCheckpoint(Backend b, JsonObject shipment, int checkpointId, JsonObject user, JsonObject extra) {
        int id = 0;
        for (JsonElement e : all(b))
            for (JsonElement c : e.getAsJsonObject().getAsJsonArray("checkpoints")) id = Math.max(id, num(c.getAsJsonObject(), "shipment_checkpoint_updated_id"));
        String now = Backend.now();
        JsonObject event = obj("shipment_checkpoint_updated_id", id + 1, "shipment_checkpoint_id", checkpointId, "checkpoint_at", now,
                "user_id", num(user, "user_id"), "branch_id", num(user, "branch_id"), "contact_person", null, "contact_phone", null,
                "remark_description", null, "checkpoint_map_latitude", 0, "checkpoint_map_longitude", 0, "country_id", 0, "province_id", 0,
                "district_id", 0, "commune_id", 0, "images", new JsonArray(), "created_at", now, "updated_at", now);
        if (extra != null) update(event, extra);
        shipment.getAsJsonArray("checkpoints").add(event);
        shipment.addProperty("shipment_checkpoint_id", checkpointId);
        shipment.addProperty("shipment_checkpoint_at", str(event, "checkpoint_at"));
        if (checkpointId == PICKED_UP) shipment.addProperty("shipment_pickedup_checkpoint_updated_id", id + 1);
        if (checkpointId == DELIVERED) shipment.addProperty("shipment_delivered_checkpoint_updated_id", id + 1);
        return event;
    }

    /** A shipment as the list, label and detail screens read it (ShipmentListModel, PrinterLabelModel, ShipmentDetailModel). */
    public static JsonObject row(Backend b, JsonObject s) {
        JsonObject o = pick(s, "shipment_id", "shipment_tracking_number", "local_tracking_number", "console_shipment_tracking_number",
                "warehouse_label", "piece_amount", "commodity_remark", "hs_code", "shipment_checkpoint_at", "cod_value", "declare_value",
                "freight_value", "actual_weight", "chargable_option", "chargable_weight", "chargable_cbm", "min_chargable_weight",
                "min_chargable_cbm", "dimension_length", "dimension_width", "dimension_hight", "dimension_weight", "dimension_cbm_m3",
                "payment_method_remark", "customer_reference_code", "shipment_description", "created_at", "shipment_assigned_job_id",
                "assigned_job_option_title", "shipment_pickedup_checkpoint_updated_id", "shipment_delivered_checkpoint_updated_id",
                "sender_name", "sender_phone", "sender_email", "sender_address", "sender_postal_code", "sender_reference_code",
                "receiver_name", "receiver_phone", "receiver_email", "receiver_address", "receiver_postal_code");
        // a number that was never given goes out as null, as the label code checks for
        for (String k : new String[]{"local_tracking_number", "customer_reference_code"})
            if (str(o, k).isEmpty()) o.add(k, null);
        JsonObject cp = b.find("checkpoints", "shipment_checkpoint_id", num(s, "shipment_checkpoint_id"));
        o.addProperty("shipment_checkpoint_title", str(cp, "shipment_checkpoint_title"));
        o.addProperty("last_checkpoint_time_title", str(s, "shipment_checkpoint_at"));
        o.add("commodity", pick(b.find("commodities", "commodity_id", num(s, "commodity_id")), "commodity_id", "commodity_title"));
        JsonObject c = b.find("customers", "customer_id", num(s, "customer_id"));
        JsonObject customer = pick(c, "customer_id", "account_number", "username", "first_name", "last_name", "customer_reference_remark", "contact_phone");
        if (customer != null) {
            customer.addProperty("reference_code", str(s, "customer_reference_code"));
            customer.add("customer_branch", pick(b.find("branches", "branch_id", num(c, "branch_id")), "branch_id", "branch_code", "branch_title"));
        }
        o.add("customer", customer);
        o.add("shipment_service", pick(b.find("shipment_services", "shipment_service_id", num(s, "shipment_service_id")),
                "shipment_service_id", "shipment_service_title"));
        o.add("shipment_type", pick(b.find("shipment_types", "shipment_type_id", num(s, "shipment_type_id")), "shipment_type_id", "shipment_type_title"));
        if (o.get("shipment_type").isJsonNull()) o.add("shipment_type", obj("shipment_type_id", 0, "shipment_type_title", ""));
        o.add("shipping_method", pick(b.find("shipping_methods", "shipping_method_id", num(s, "shipping_method_id")),
                "shipping_method_id", "shipping_method_title"));
        JsonArray images = s.getAsJsonArray("images");
        o.add("thumbnail_image", images.size() == 0 ? null : pick(images.get(0).getAsJsonObject(), "file_deeplink", "file_link_url"));
        o.add("cod_currency", money(b, num(s, "cod_value_currency_id")));
        o.add("cod_value_currency", money(b, num(s, "cod_value_currency_id")));
        o.add("declare_currency", money(b, num(s, "declare_currency_id")));
        o.add("freight_currency", money(b, num(s, "freight_currency_id")));
        JsonObject job = b.find("users", "user_id", num(s, "job_process_job_by"));
        o.add("job_process_job_by", pick(job, "user_id", "username"));
        for (String side : new String[]{"sender_", "receiver_"})
            for (String level : LocationApi.LEVELS) o.add(side + level, LocationApi.ref(b, level, num(s, side + level + "_id")));
        o.add("company_payment_method", pick(b.find("payment_methods", "company_payment_method_id", num(s, "company_payment_method_id")),
                "company_payment_method_id", "payment_method_id", "payment_method_code", "payment_method_title"));
        JsonObject drop = b.find("branches", "branch_id", num(s, "drop_branch_id"));
        o.add("drop_branch", pick(drop, "branch_id", "branch_code", "branch_title"));
        o.addProperty("delivery_node", str(drop, "branch_code"));
        o.add("created_by", pick(b.find("users", "user_id", num(s, "created_by")), "user_id", "username"));
        return o;
    }

    // ---- rules ----

    /** The first reason the inputs cannot be priced, or null. */
    static String check(Backend b, JsonObject in) {
        if (b.find("shipping_methods", "shipping_method_id", num(in, "shipping_method_id")) == null) return "Please choose a shipping method";
        if (num(in, "destination_country_id") == 0 && num(in, "receiver_country_id") == 0) return "Please choose the consignee location";
        if (dbl(in, "actual_weight") <= 0) return "Please enter the actual weight";
        if (!str(in, "currency_code").isEmpty() && currency(b, str(in, "currency_code")) == null) return "Unknown currency " + str(in, "currency_code");
        String promo = str(in, "freight_offer_promotion_code");
        if (!promo.isEmpty() && promotion(b, promo) == null) return "Promotion code " + promo + " is not valid";
        return null;
    }

    /**
     * The freight: the shipping method's base price plus its price per chargeable kg (chargable_option
     * 1) or per m3 (otherwise), times the zone factor (same province 1, same country 1.5, abroad 3),
     * less a promotion's percent, in the asked currency (rates are in USD), rounded to cents.
     * Reads the calculate body (origin_/destination_ ids, chargable_cbm_m3) or the create body
     * (sender_/receiver_ ids, chargable_cbm, freight_currency_code).
     */
    public static double freight(Backend b, JsonObject in) {
        JsonObject rate = b.find("freight_rates", "shipping_method_id", num(in, "shipping_method_id"));
        boolean calc = in.has("destination_country_id");
        int fromCountry = num(in, calc ? "origin_country_id" : "sender_country_id"), toCountry = num(in, calc ? "destination_country_id" : "receiver_country_id");
        int fromProvince = num(in, calc ? "origin_province_id" : "sender_province_id"), toProvince = num(in, calc ? "destination_province_id" : "receiver_province_id");
        double zone = fromCountry != toCountry ? 3 : fromProvince != toProvince ? 1.5 : 1;
        double price = num(in, "chargable_option") == 1
                ? dbl(rate, "base_price") + dbl(rate, "price_per_kg") * Math.max(dbl(in, "chargable_weight"), dbl(in, "actual_weight"))
                : dbl(rate, "base_price") + dbl(rate, "price_per_cbm") * dbl(in, calc ? "chargable_cbm_m3" : "chargable_cbm");
        price *= zone;
        JsonObject promo = promotion(b, str(in, "freight_offer_promotion_code"));
        if (promo != null) price *= (100 - dbl(promo, "discount_percent")) / 100;
        price *= dbl(currency(b, str(in, calc ? "currency_code" : "freight_currency_code")), "buy_in_rate");
        return Math.round(price * 100) / 100.0;
    }

    static JsonObject create(Backend b, Backend.Req r) throws Exception {
        JsonObject in = r.body;
        if (r.s("sender_name").trim().isEmpty() || r.s("sender_phone").trim().isEmpty()) return refuse("Please enter the shipper name and phone");
        if (r.s("receiver_name").trim().isEmpty() || r.s("receiver_phone").trim().isEmpty()) return refuse("Please enter the consignee name and phone");
        if (b.find("customers", "customer_id", r.i("customer_id")) == null) return refuse("Please choose a customer");
        if (b.find("shipment_services", "shipment_service_id", r.i("shipment_service_id")) == null) return refuse("Please choose a service");
        if (r.i("piece_amount") < 1) return refuse("Please enter the number of pieces");
        String error = check(b, in);
        if (error != null) return refuse(error);
        String local = r.s("local_tracking_number").trim();
        if (!local.isEmpty() && find(b, local) != null) return refuse("Local tracking number " + local + " is already used");
        JsonObject payment = b.find("payment_methods", "company_payment_method_id", r.i("company_payment_method_id"));
        if (payment == null) return refuse("Please choose a payment method");

        double price = freight(b, in);
        double value = r.d("freight_value") > 0 ? r.d("freight_value") : price;
        if (Math.abs(value - price) > 0.005 && !allowed(b, r.session, "modify_chargeable_weight"))
            return refuse("Freight " + value + " does not match the calculated freight " + price);
        JsonObject received = in.has("received_payment") && in.get("received_payment").isJsonObject() ? in.getAsJsonObject("received_payment") : null;
        if (str(payment, "payment_method_code").equals("PM002") && r.i("shipment_collected_status") == 1
                && (received == null || Math.abs(dbl(received, "received_payment_amount") - value) > 0.005))
            return refuse("The payment received must equal the freight " + value);

        int id = b.nextId("shipments", "shipment_id");
        String tracking = String.format("EV%08d", 20000000 + id);
        JsonObject s = obj("shipment_id", id, "shipment_tracking_number", tracking, "console_shipment_tracking_number", null,
                "warehouse_label", tracking, "created_at", Backend.now(), "created_by", num(r.user, "user_id"), "job_process_job_by", 0,
                "shipment_assigned_job_id", 0, "assigned_job_option_title", null, "shipment_pickedup_checkpoint_updated_id", 0,
                "shipment_delivered_checkpoint_updated_id", 0, "dimension_weight", 0, "dimension_cbm_m3", 0);
        for (String k : FIELDS) if (in.has(k)) s.add(k, in.get(k));
        s.addProperty("local_tracking_number", local);
        s.addProperty("freight_value", value);
        s.addProperty("freight_currency_id", num(currency(b, r.s("freight_currency_code")), "currency_id"));
        s.addProperty("dimension_weight", dbl(s, "dimension_length") * dbl(s, "dimension_width") * dbl(s, "dimension_hight") / 5000);
        s.addProperty("dimension_cbm_m3", dbl(s, "dimension_length") * dbl(s, "dimension_width") * dbl(s, "dimension_hight") / 1000000);
        if (num(s, "shipment_type_id") == 0) s.addProperty("shipment_type_id", 1);

        JsonArray pieces = new JsonArray();
        JsonArray sent = r.a("shipment_piece");
        for (int p = 0; p < r.i("piece_amount"); p++) {
            JsonObject piece = p < sent.size() && sent.get(p).isJsonObject() ? sent.get(p).getAsJsonObject().deepCopy() : new JsonObject();
            if (str(piece, "warehouse_label").isEmpty()) piece.addProperty("warehouse_label", tracking + "-" + (p + 1));
            pieces.add(piece);
        }
        s.add("shipment_piece", pieces);
        JsonArray images = new JsonArray();
        for (JsonElement e : r.a("shipment_gallery_images")) {
            JsonObject f = b.saveImage(str(e.getAsJsonObject(), "image_base64"));
            if (f != null) images.add(f);
        }
        s.add("images", images);
        JsonArray billing = new JsonArray();
        for (JsonElement e : r.a("shipment_billing")) {
            JsonObject bill = e.getAsJsonObject().deepCopy();
            bill.addProperty("due_amount", received != null ? 0 : value);
            bill.addProperty("total_amount", value);
            billing.add(bill);
        }
        s.add("shipment_billing", billing);
        s.add("received_payment", received);
        s.add("checkpoints", new JsonArray());
        all(b).add(s);

        addCheckpoint(b, s, CREATED, r.user, null);
        if (r.i("shipment_accepted_status") == 1) addCheckpoint(b, s, ACCEPTED, r.user, null);
        if (r.i("shipment_collected_status") == 1) addCheckpoint(b, s, PICKED_UP, r.user, null);
        // forwarded to a courier: a pickup job for that courier (JobApi's table)
        JsonObject courier = b.find("users", "user_id", r.i("forward_to_courier_id"));
        if (courier != null && r.i("shipment_collected_status") == 0) {
            int job = b.nextId("assigned_jobs", "shipment_assigned_job_id");
            b.table("assigned_jobs").add(obj("shipment_assigned_job_id", job, "shipment_id", id, "assigned_job_option_id", 1,
                    "process_job_by", num(courier, "user_id"), "assigned_by", num(r.user, "user_id"), "assigned_at", Backend.now(),
                    "process_job_accepted_status", 0, "job_updated_status", 0, "job_finished_status", 0, "job_verified_remark", "",
                    "updated_at", null, "finished_at", null));
            update(s, obj("shipment_assigned_job_id", job, "job_process_job_by", num(courier, "user_id"), "assigned_job_option_title",
                    str(b.find("assigned_job_options", "assigned_job_option_id", 1), "assigned_job_option_title")));
        }

        JsonObject o = row(b, s);
        o.addProperty("Local_tracking_number", local);
        o.addProperty("page_name", "1/" + pieces.size());
        o.add("commodity", obj("commodity_id", num(s, "commodity_id"), "commodity_remark", str(s, "commodity_remark")));
        return Backend.data("Shipment created", obj("data", o));
    }

    static boolean matches(Backend b, JsonObject s, JsonObject f) {
        JsonArray numbers = new JsonArray();
        numbers.addAll(arr(f, "shipment_tracking_numbers"));
        numbers.addAll(arr(f, "local_tracking_numbers"));
        boolean any = false, hit = false;
        for (JsonElement e : numbers) {
            String n = e.isJsonPrimitive() ? e.getAsString().trim() : "";
            if (n.isEmpty()) continue;
            any = true;
            hit |= n.equalsIgnoreCase(str(s, "shipment_tracking_number")) || n.equalsIgnoreCase(str(s, "local_tracking_number"));
        }
        if (any && !hit) return false;
        if (!ids(f, "shipment_ids").isEmpty() && !ids(f, "shipment_ids").contains(num(s, "shipment_id"))) return false;
        if (!ids(f, "shipment_checkpoint_ids").isEmpty() && !ids(f, "shipment_checkpoint_ids").contains(num(s, "shipment_checkpoint_id"))) return false;
        for (String k : new String[]{"sender_country_id", "sender_province_id", "sender_district_id", "sender_commune_id", "receiver_country_id",
                "receiver_province_id", "receiver_district_id", "receiver_commune_id", "shipping_method_id", "shipment_type_id", "customer_id"})
            if (!ReferenceApi.same(f, s, k)) return false;
        if (num(f, "shipment_created_by") != 0 && num(f, "shipment_created_by") != num(s, "created_by")) return false;
        if (!Backend.matches(s, str(f, "customer_reference_code"), "customer_reference_code")) return false;
        String label = str(f, "warehouse_label").trim();
        if (!label.isEmpty()) {
            boolean found = str(s, "warehouse_label").equalsIgnoreCase(label);
            for (JsonElement p : s.getAsJsonArray("shipment_piece")) found |= str(p.getAsJsonObject(), "warehouse_label").equalsIgnoreCase(label);
            if (!found) return false;
        }
        if (num(f, "wh_arrival_status") == 1) {
            if (num(s, "wh_arrival_status") != 1 || !ReferenceApi.same(f, s, "wh_arrival_branch_id")) return false;
            String at = str(s, "wh_arrival_created_at");
            if (!str(f, "wh_arrival_created_at_from").isEmpty() && at.compareTo(WarehouseApi.time(str(f, "wh_arrival_created_at_from"))) < 0) return false;
            if (!str(f, "wh_arrival_created_at_to").isEmpty() && at.compareTo(WarehouseApi.time(str(f, "wh_arrival_created_at_to"))) > 0) return false;
        }
        JsonObject c = b.find("customers", "customer_id", num(s, "customer_id"));
        String key = str(f, "search_data");
        return Backend.matches(s, key, "shipment_tracking_number", "local_tracking_number", "warehouse_label", "sender_name", "sender_phone",
                "receiver_name", "receiver_phone", "customer_reference_code", "commodity_remark")
                || (c != null && !key.trim().isEmpty() && Backend.matches(c, key, "account_number", "contact_name", "customer_reference_remark"));
    }

    // ---- small lookups ----

    /** a refused create: as Backend.fail, with payload.data.data an object, as the create reply's model reads it */
    static JsonObject refuse(String message) {
        return Backend.envelope(false, 422, message, obj("data", obj("data", new JsonObject())));
    }

    static JsonObject checkpoint(Backend b, JsonObject e) {
        JsonObject o = pick(e, "shipment_checkpoint_updated_id", "checkpoint_at", "contact_person", "contact_phone", "remark_description",
                "checkpoint_map_latitude", "checkpoint_map_longitude", "created_at", "updated_at");
        o.add("shipment_checkpoint", pick(b.find("checkpoints", "shipment_checkpoint_id", num(e, "shipment_checkpoint_id")),
                "shipment_checkpoint_id", "shipment_checkpoint_title"));
        o.add("branch", pick(b.find("branches", "branch_id", num(e, "branch_id")), "branch_id", "branch_code", "branch_title"));
        JsonObject by = pick(b.find("users", "user_id", num(e, "user_id")), "user_id", "username");
        o.add("checkpoint_by", by);
        o.add("created_by", by);
        o.add("updated_by", by);
        for (String level : LocationApi.LEVELS) o.add(level, LocationApi.ref(b, level, num(e, level + "_id")));
        o.add("shipment_checkpoint_image", e.has("images") ? e.get("images") : new JsonArray());
        return o;
    }

    static JsonObject money(Backend b, int id) {
        return pick(b.find("currencies", "currency_id", id), "currency_id", "currency_code", "currency_title", "currency_symbol", "buy_in_rate");
    }

    /** the currency of that code; USD (id 1) when no code is given, null for an unknown code */
    static JsonObject currency(Backend b, String code) {
        if (code == null || code.isEmpty()) return b.find("currencies", "currency_id", 1);
        for (JsonElement e : b.table("currencies")) if (str(e.getAsJsonObject(), "currency_code").equalsIgnoreCase(code)) return e.getAsJsonObject();
        return null;
    }

    static JsonObject promotion(Backend b, String code) {
        for (JsonElement e : b.table("freight_promotions")) if (!code.isEmpty() && str(e.getAsJsonObject(), "promotion_code").equalsIgnoreCase(code)) return e.getAsJsonObject();
        return null;
    }

    /** true when the session's role has the function with that code */
    static boolean allowed(Backend b, JsonObject session, String code) {
        for (JsonElement role : b.table("roles")) {
            if (!str(role.getAsJsonObject(), "mobile_role_code").equals(str(session, "role"))) continue;
            for (JsonElement id : role.getAsJsonObject().getAsJsonArray("function_ids"))
                if (str(b.find("mobile_functions", "function_id", id.getAsInt()), "proceed_function_code").equals(code)) return true;
        }
        return false;
    }

    static JsonArray arr(JsonObject o, String k) { return o.has(k) && o.get(k).isJsonArray() ? o.getAsJsonArray(k) : new JsonArray(); }

    static java.util.List<Integer> ids(JsonObject o, String k) {
        java.util.List<Integer> out = new java.util.ArrayList<>();
        for (JsonElement e : arr(o, k)) if (e.isJsonPrimitive() && e.getAsInt() != 0) out.add(e.getAsInt());
        return out;
    }
}
