package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

import static backend.Backend.num;
import static backend.Backend.obj;
import static backend.Backend.pick;
import static backend.Backend.str;

/**
 * Assigned jobs of the backend stand-in (table "assigned_jobs" of stubs/data.json): a job is a pickup
 * or delivery (table "assigned_job_options") of one shipment, assigned to a courier (process_job_by).
 * The app lists a courier's jobs by day and accepts them; the older courier flow (LegacyApi) marks
 * them updated and finished. A seeded job's day is given as assigned_days_ago (0 = today) and its
 * time as assigned_time; jobs made later carry assigned_at. The shipment keeps its current job in
 * shipment_assigned_job_id, assigned_job_option_title and job_process_job_by (see ShipmentApi).
 */
class JobApi {
    static void register(Backend b) {
        b.route("POST api/application/shipment/assigned_job/list", r -> {
            int user = r.i("process_job_by") != 0 ? r.i("process_job_by") : num(r.user, "user_id");
            String from = r.s("operated_at_from"), to = r.s("operated_at_to");
            JsonArray rows = new JsonArray();
            JsonArray jobs = b.table("assigned_jobs");
            for (int i = jobs.size() - 1; i >= 0; i--) {
                JsonObject job = jobs.get(i).getAsJsonObject();
                JsonObject s = ShipmentApi.byId(b, num(job, "shipment_id"));
                if (s == null || num(job, "process_job_by") != user) continue;
                if (r.i("assigned_job_option_id") != 0 && r.i("assigned_job_option_id") != num(job, "assigned_job_option_id")) continue;
                String at = assignedAt(job);
                if (!from.isEmpty() && at.compareTo(from) < 0 || !to.isEmpty() && at.compareTo(to) > 0) continue;
                if (!numberMatches(s, r.a("shipment_tracking_numbers"), r.a("local_tracking_numbers"))) continue;
                rows.add(row(b, job, s));
            }
            return Backend.list("Success", rows);
        });

        b.route("POST api/application/shipment/assigned_job/accepted", r -> {
            JsonArray ids = r.a("shipment_assigned_job_ids");
            if (ids.size() == 0) return Backend.envelope(false, 422, "Please add shipment", obj("data", new JsonArray()));
            JsonArray results = new JsonArray();
            boolean ok = true;
            for (JsonElement e : ids) {
                JsonObject job = b.find("assigned_jobs", "shipment_assigned_job_id", e.getAsInt());
                String error = job == null ? "Job not found"
                        : num(job, "process_job_by") != num(r.user, "user_id") ? "This job is assigned to another courier"
                        : num(job, "process_job_accepted_status") == 1 ? "This job is already accepted"
                        : num(job, "job_finished_status") == 1 ? "This job is already finished" : null;
                ok &= error == null;
                results.add(obj("error_status", error == null ? 1 : 2, "error_message", error == null ? "" : error));
            }
            if (!ok) return Backend.envelope(false, 422, "Some jobs can not be accepted", obj("data", results));
            for (JsonElement e : ids) {
                JsonObject job = b.find("assigned_jobs", "shipment_assigned_job_id", e.getAsInt());
                job.addProperty("process_job_accepted_status", 1);
                job.addProperty("accepted_at", Backend.now());
            }
            return Backend.data(ids.size() + " job(s) accepted", results);
        });
    }

    // ---- helpers for LegacyApi ----

    /** "yyyy-MM-dd HH:mm:ss" the job was assigned at. */
    static String assignedAt(JsonObject job) {
        if (!str(job, "assigned_at").isEmpty()) return str(job, "assigned_at");
        return LocalDate.now().minusDays(num(job, "assigned_days_ago")) + " " + str(job, "assigned_time");
    }

    /** The job of the shipment held by the user, or null. */
    static JsonObject jobOf(Backend b, JsonObject shipment, int user) {
        for (JsonElement e : b.table("assigned_jobs")) {
            JsonObject job = e.getAsJsonObject();
            if (num(job, "shipment_id") == num(shipment, "shipment_id") && num(job, "process_job_by") == user) return job;
        }
        return null;
    }

    /** The job's option (pickup, delivery). */
    static JsonObject option(Backend b, JsonObject job) {
        return b.find("assigned_job_options", "assigned_job_option_id", num(job, "assigned_job_option_id"));
    }

    /** Marks the job updated (and finished when asked) with the courier's remark. */
    static void update(JsonObject job, boolean finished, String remark) {
        job.addProperty("job_updated_status", 1);
        job.addProperty("updated_at", Backend.now());
        if (finished) {
            job.addProperty("job_finished_status", 1);
            job.addProperty("finished_at", Backend.now());
        }
        if (remark != null && !remark.trim().isEmpty()) job.addProperty("job_verified_remark", remark);
    }

    /** true when no number is given or the shipment has one of them */
    static boolean numberMatches(JsonObject s, JsonArray... lists) {
        boolean any = false;
        for (JsonArray list : lists)
            for (JsonElement e : list) {
                String n = e.isJsonPrimitive() ? e.getAsString().trim() : "";
                if (n.isEmpty()) continue;
                any = true;
                if (n.equalsIgnoreCase(str(s, "shipment_tracking_number")) || n.equalsIgnoreCase(str(s, "local_tracking_number"))) return true;
            }
        return !any;
    }

    /** A job as JobShipmentActivity reads it (JobModel). */
    static JsonObject row(Backend b, JsonObject job, JsonObject s) {
        JsonObject o = pick(job, "shipment_assigned_job_id", "shipment_id", "job_updated_status", "job_finished_status",
                "job_verified_remark", "process_job_accepted_status");
        o.addProperty("shipment_tracking_number", str(s, "shipment_tracking_number"));
        o.addProperty("local_tracking_number", str(s, "local_tracking_number"));
        o.addProperty("created_at", assignedAt(job));
        o.addProperty("assigned_at", assignedAt(job));
        o.addProperty("active_job_status", num(job, "job_finished_status") == 1 ? 0 : 1);
        o.add("assigned_job_option", pick(option(b, job), "assigned_job_option_id", "assigned_job_option_code", "assigned_job_option_title"));
        return o;
    }
}
