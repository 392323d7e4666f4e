package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import static backend.Backend.dbl;
import static backend.Backend.num;
import static backend.Backend.obj;
import static backend.Backend.pick;
import static backend.Backend.str;

/**
 * The v1 courier endpoints of the backend stand-in, called by the older courier screens
 * (MainActivity and the screens it opens) and MyService. They are views over the shared shipments
 * (ShipmentApi) and the courier's assigned jobs (JobApi): a shipment is a "waybill" whose
 * waybill_shipment_order_id is its shipment_id. The courier's check points are the track points of
 * table "waybill_track_points" (required_description is the value the app posts as
 * track_point_value; shipment_checkpoint_id the status it gives the shipment; job_option_code the
 * kind of job it belongs to; finishes_job 1 when it completes that job); table "waybill_statuses"
 * lists the order statuses with the track point value each posts. The last position each user sent
 * is kept in table "user_locations"; uploaded photos are stored as files.
 */
class LegacyApi {
    static final int PICKUP = 2019001, DELIVERY = 2019002;

    static void register(Backend b) {
        // new jobs, job history and the map: the jobs of the given couriers (default: the caller)
        b.route("POST api/v2.0/shipment/list", r -> {
            java.util.List<Integer> users = ShipmentApi.ids(r.body, "waybill_job_processed_by");
            if (users.isEmpty()) users.add(num(r.user, "user_id"));
            JsonArray rows = new JsonArray();
            JsonArray jobs = b.table("assigned_jobs");
            for (int i = jobs.size() - 1; i >= 0; i--) {
                JsonObject job = jobs.get(i).getAsJsonObject();
                JsonObject s = ShipmentApi.byId(b, num(job, "shipment_id"));
                if (s == null || !users.contains(num(job, "process_job_by"))) continue;
                if (!JobApi.numberMatches(s, r.a("waybill_tracking_numbers"), r.a("local_tracking_numbers"))) continue;
                rows.add(waybill(b, s, job));
            }
            return waybills(rows);
        });

        // checks typed or scanned waybill numbers
        b.route("POST api/shipment/waybill_shipment/list", r -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : ShipmentApi.all(b)) {
                JsonObject s = e.getAsJsonObject();
                if (JobApi.numberMatches(s, r.a("waybill_tracking_numbers"), r.a("local_tracking_numbers")))
                    rows.add(obj("waybill_shipment_order_id", num(s, "shipment_id"), "waybill_tracking_number", str(s, "shipment_tracking_number"),
                            "local_tracking_number", str(s, "local_tracking_number")));
            }
            return waybills(rows);
        });

        b.route("POST api/v2.0/shipment/detail", r -> {
            JsonObject s = ShipmentApi.byId(b, r.i("waybill_shipment_order_id"));
            if (s == null) throw Backend.error(404, "Waybill not found");
            JsonObject job = JobApi.jobOf(b, s, num(r.user, "user_id"));
            JsonArray buttons = new JsonArray();
            if (job != null && num(job, "job_finished_status") == 0)
                for (JsonElement e : b.table("waybill_track_points"))
                    if (num(e.getAsJsonObject(), "job_option_code") == num(JobApi.option(b, job), "assigned_job_option_code"))
                        buttons.add(trackPoint(e.getAsJsonObject()));
            JsonObject waybill = obj("data", waybill(b, s, job), "job_operation_button", obj("data", buttons));
            return Backend.ok("Success", obj("waybill", waybill));
        });

        b.route("GET api/modal/waybill_checkpoint", r -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : b.table("waybill_track_points")) rows.add(trackPoint(e.getAsJsonObject()));
            return obj("data", rows);
        });

        b.route("POST api/modal/waybill_status", r -> obj("data", b.table("waybill_statuses")));

        // the courier's check point on waybills: the shipment gets the status, the job is updated
        b.route("POST api/v2.0/shipment/waybill_checkpoint", r -> {
            JsonObject point = null;
            for (JsonElement e : b.table("waybill_track_points"))
                if (num(e.getAsJsonObject(), "required_description") == r.i("track_point_value")) point = e.getAsJsonObject();
            JsonArray results = new JsonArray();
            JsonArray shipments = r.a("shipments");
            if (shipments.size() == 0) results.add(comment(0, "Please add waybill"));
            for (JsonElement e : shipments) {
                JsonObject in = e.getAsJsonObject();
                JsonObject s = ShipmentApi.byId(b, num(in, "waybill_shipment_order_id"));
                String error = point == null ? "Unknown check point"
                        : s == null ? "Waybill not found"
                        : num(s, "shipment_checkpoint_id") == ShipmentApi.DELIVERED ? "Waybill " + str(s, "shipment_tracking_number") + " is already delivered"
                        : null;
                if (error != null) {
                    results.add(comment(0, error));
                    continue;
                }
                JsonObject extra = obj("contact_person", r.s("contact_person"), "contact_phone", r.s("contact_phone"),
                        "remark_description", r.s("remark_description"), "checkpoint_map_latitude", r.d("map_latitude"),
                        "checkpoint_map_longitude", r.d("map_longitude"), "sign_by", str(in, "sign_by"), "sign_by_phone", str(in, "sign_by_phone"),
                        "arrived_address_status", r.i("arrived_address_status"), "fee_collected", in.get("fee_collected_"),
                        "cod_collected", in.get("cod_collected"));
                if (!r.header("current-branch-id").isEmpty()) extra.addProperty("branch_id", Integer.parseInt(r.header("current-branch-id")));
                JsonArray images = new JsonArray();
                for (JsonElement f : b.table("uploaded_files"))
                    if (num(f.getAsJsonObject(), "file_manager_id") == num(in, "received_sign_photo_id") && num(in, "received_sign_photo_id") != 0)
                        images.add(f);
                extra.add("images", images);
                ShipmentApi.addCheckpoint(b, s, num(point, "shipment_checkpoint_id"), r.user, extra);
                JsonObject job = JobApi.jobOf(b, s, num(r.user, "user_id"));
                if (job != null)
                    JobApi.update(job, num(point, "finishes_job") == 1 && num(JobApi.option(b, job), "assigned_job_option_code") == num(point, "job_option_code"),
                            r.s("remark_description"));
                results.add(comment(1, str(point, "waybill_shipment_track_point_name") + " updated"));
            }
            return Backend.ok(str(results.get(0).getAsJsonObject().getAsJsonObject("comment_update"), "comment_update_title"),
                    obj("shipment_check_point", obj("data", results)));
        });

        // MyService: the position the courier's phone sends every few seconds
        b.route("POST api/user/active_location", r -> {
            JsonObject at = b.find("user_locations", "user_id", num(r.user, "user_id"));
            if (at == null) b.table("user_locations").add(at = obj("user_id", num(r.user, "user_id")));
            at.addProperty("latitude", r.d("latitude"));
            at.addProperty("longitude", r.d("longitude"));
            at.addProperty("updated_at", Backend.now());
            return Backend.ok("Location saved", new JsonObject());
        });

        // a photo sent as multipart/form-data; the reply names the stored file by file_manager_id
        b.route("POST api/file_manager/upload_file", r -> {
            byte[] file = filePart(r);
            JsonObject f = file == null ? null : b.saveImage("data:image/jpeg;base64," + Base64.getEncoder().encodeToString(file));
            if (f == null)
                return obj("success", false, "errors", obj("error_code", 422, "error_message", obj("message_en", "Please choose a file")),
                        "payload", new JsonObject());
            b.table("uploaded_files").add(f);
            return obj("success", true, "errors", obj("error_code", 200, "error_message", obj("message_en", "File uploaded")),
                    "payload", obj("data", f));
        });
    }

    /** payload.waybill = {data, current_page, last_page} */
    static JsonObject waybills(JsonArray rows) {
        return Backend.ok("Success", obj("waybill", obj("data", rows, "current_page", 1, "last_page", 1)));
    }

    static JsonObject comment(int value, String title) {
        return obj("comment_update", obj("comment_update_value", value, "comment_update_title", title));
    }

    static JsonObject trackPoint(JsonObject p) {
        return pick(p, "waybill_shipment_track_point_id", "waybill_shipment_track_point_name", "required_description");
    }

    /** A shipment as the older screens read a waybill (CarrierWaybillModel), with the user's job on it (may be null). */
    static JsonObject waybill(Backend b, JsonObject s, JsonObject job) {
        JsonObject o = obj("waybill_shipment_order_id", num(s, "shipment_id"), "waybill_tracking_number", str(s, "shipment_tracking_number"),
                "local_tracking_number", str(s, "local_tracking_number"), "sender_name", str(s, "sender_name"), "sender_phone", str(s, "sender_phone"),
                "sender_email", str(s, "sender_email"), "sender_pickup_address", str(s, "sender_address"), "sender_postal_code", str(s, "sender_postal_code"),
                "receiver_name", str(s, "receiver_name"), "receiver_phone", str(s, "receiver_phone"), "receiver_email", str(s, "receiver_email"),
                "receiver_delivery_address", str(s, "receiver_address"), "receiver_postal_code", str(s, "receiver_postal_code"),
                "sender_latitude", dbl(s, "sender_map_latitude"), "sender_longitude", dbl(s, "sender_map_longitude"),
                "receiver_latitude", dbl(s, "receiver_map_latitude"), "receiver_longitude", dbl(s, "receiver_map_longitude"),
                "actual_weight", dbl(s, "actual_weight"), "chargable_weight", dbl(s, "chargable_weight"),
                "package_length", dbl(s, "dimension_length"), "package_width", dbl(s, "dimension_width"), "package_height", dbl(s, "dimension_hight"),
                "package_volume", dbl(s, "dimension_length") * dbl(s, "dimension_width") * dbl(s, "dimension_hight"),
                "total_piece", dbl(s, "piece_amount"), "price", dbl(s, "freight_value"),
                "price_currency_code", str(ShipmentApi.money(b, num(s, "freight_currency_id")), "currency_code"),
                "declare_value", dbl(s, "declare_value"), "declare_value_currency_code", str(ShipmentApi.money(b, num(s, "declare_currency_id")), "currency_code"),
                "cod_value", dbl(s, "cod_value"), "cod_value_currency_code", str(ShipmentApi.money(b, num(s, "cod_value_currency_id")), "currency_code"),
                "remark_description", job == null ? "" : str(job, "job_verified_remark"));
        JsonObject cp = b.find("checkpoints", "shipment_checkpoint_id", num(s, "shipment_checkpoint_id"));
        o.addProperty("checkpoint_name_alias", str(cp, "shipment_checkpoint_title"));
        JsonObject commodity = b.find("commodities", "commodity_id", num(s, "commodity_id"));
        o.add("commodity", obj("commodity_name", commodity != null ? str(commodity, "commodity_title") : str(s, "commodity_remark")));
        JsonObject pay = b.find("payment_methods", "company_payment_method_id", num(s, "company_payment_method_id"));
        o.add("payment_method", pay == null ? null : obj("payment_method_name", str(pay, "payment_method_title")));
        JsonObject service = b.find("shipment_services", "shipment_service_id", num(s, "shipment_service_id"));
        o.add("transfer_service_type", service == null ? null : obj("transfer_service_type_name", str(service, "shipment_service_title")));
        for (String side : new String[]{"sender_", "receiver_"})
            for (String level : new String[]{"country", "province", "district"}) {
                JsonObject place = b.find(level.equals("country") ? "countries" : level + "s", level + "_id", num(s, side + level + "_id"));
                o.add(side + level, place == null ? null : obj(level + "_name", str(place, level + "_title")));
            }
        JsonObject customer = b.find("customers", "customer_id", num(s, "customer_id"));
        o.addProperty("customer_fullname", str(customer, "contact_name"));
        o.add("created_by", person(b, num(s, "created_by")));
        JsonObject option = job == null ? null : JobApi.option(b, job);
        o.addProperty("waybill_job_status", num(option, "assigned_job_option_code"));
        o.addProperty("waybill_job_allow_delivery", 0);
        o.addProperty("waybill_job_transaction_updated", num(job, "job_updated_status"));
        o.addProperty("waybill_job_transaction_updated_at", str(job, "updated_at"));
        o.addProperty("waybill_job_transaction_completed", num(job, "job_finished_status"));
        o.addProperty("waybill_job_transaction_completed_at", str(job, "finished_at"));
        o.addProperty("waybill_job_transaction_deleted", 0);
        o.addProperty("waybill_job_transaction_verify", 0);
        o.addProperty("waybill_job_assigned_at", job == null ? "" : JobApi.assignedAt(job));
        o.add("waybill_job_assigned_by", job == null ? null : person(b, num(job, "assigned_by")));
        o.addProperty("waybill_job_updated_at", str(job, "updated_at"));
        o.add("waybill_job_updated_by", job == null ? null : person(b, num(job, "process_job_by")));
        return o;
    }

    static JsonObject person(Backend b, int userId) {
        JsonObject u = b.find("users", "user_id", userId);
        return u == null ? null : obj("usercode", str(u, "username"), "user_fullname", str(u, "first_name") + " " + str(u, "last_name"));
    }

    /** The bytes of the first part with a file name of a multipart/form-data body, or null. */
    static byte[] filePart(Backend.Req r) {
        String type = r.header("content-type");
        int at = type.indexOf("boundary=");
        if (at < 0 || r.raw == null) return null;
        byte[] boundary = ("--" + type.substring(at + 9).replace("\"", "").trim()).getBytes(StandardCharsets.ISO_8859_1);
        String text = new String(r.raw, StandardCharsets.ISO_8859_1);
        String sep = new String(boundary, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(sep))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0 || !part.substring(0, head).contains("filename=")) continue;
            String content = part.substring(head + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            return content.isEmpty() ? null : content.getBytes(StandardCharsets.ISO_8859_1);
        }
        return null;
    }
}
