package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import static backend.Backend.dbl;
import static backend.Backend.num;
import static backend.Backend.obj;
import static backend.Backend.pick;
import static backend.Backend.str;

/**
 * Checkpoints and payments of the backend stand-in: the payment summary of the shipments being
 * checked (freight still due plus cash-on-delivery still to collect, in one currency), and the
 * checkpoint operate call, which applies a checkpoint to each shipment sent through ShipmentApi's
 * helpers (status and history change) and records the payment taken, so a later summary shows
 * nothing due. A shipment that cannot take the checkpoint gets its own error row, and nothing is
 * applied. The checkpoint catalogue is served by ReferenceApi.
 */
class CheckpointApi {
    /** Checkpoints at which the courier collects: freight due and cash on delivery. */
    static final int COLLECT_PAYMENT = 202011, DELIVERED = ShipmentApi.DELIVERED;
    /** assigned_job_option_code of a pickup job and of a delivery job */
    static final int PICKUP_JOB = 2019001, DELIVERY_JOB = 2019002;

    static void register(Backend b) {
        b.route("POST api/accounting/finance/collected_payment/summary_payment", r -> {
            JsonArray errors = check(b, r, r.a("shipment"));
            if (errors.size() > 0) return failed(errors);
            JsonObject cur = currency(b, r.s("base_currency"), r.a("shipment"));
            if (cur == null) return Backend.fail("Unknown currency " + r.s("base_currency"));
            JsonObject summary = summary(b, r.a("shipment"), r.i("shipment_checkpoint_id"), cur);
            double total = dbl(summary, "total_freight_value") + dbl(summary, "total_cod_value");
            return Backend.data("Success", obj("receive_payment_status", total > 0 ? 1 : 0, "summary_payment", summary, "data", new JsonArray()));
        });

        b.route("POST api/application/shipment/checkpoint/operate", r -> {
            int checkpoint = r.i("shipment_checkpoint_id");
            if (b.find("checkpoints", "shipment_checkpoint_id", checkpoint) == null) return Backend.fail("Unknown checkpoint " + checkpoint);
            JsonArray errors = check(b, r, r.a("shipment"));
            if (errors.size() > 0) return failed(errors);
            String at = Backend.now();
            if (!r.s("checkpoint_backdate").trim().isEmpty()) {
                if (!ShipmentApi.allowed(b, r.session, "modify_back_date")) return Backend.fail("You are not allowed to change the checkpoint date");
                at = backdate(r.s("checkpoint_backdate"));
                if (at == null) return Backend.fail("Wrong checkpoint date " + r.s("checkpoint_backdate"));
                if (at.compareTo(Backend.now()) > 0) return Backend.fail("The checkpoint date cannot be in the future");
            }

            // the payment due at this checkpoint must be received in full, in the currency it was asked in
            JsonObject cur = currency(b, r.s("received_payment_currency_code"), r.a("shipment"));
            if (cur == null) return Backend.fail("Unknown currency " + r.s("received_payment_currency_code"));
            JsonObject summary = summary(b, r.a("shipment"), checkpoint, cur);
            double due = round(dbl(summary, "total_freight_value") + dbl(summary, "total_cod_value"));
            JsonObject payment = null;
            if (due > 0) {
                if (Math.abs(r.d("received_payment_amount") - due) > 0.005)
                    return Backend.fail("Please collect " + due + " " + str(cur, "currency_code") + " before this checkpoint");
                JsonObject gateway = b.find("payment_gateways", "company_payment_gateway_id", r.i("company_payment_gateway_id"));
                if (gateway == null) return Backend.fail("Please choose payment gateway");
                JsonObject image = b.saveImage(r.s("received_payment_image_base64"));
                payment = obj("received_payment_amount", due, "currency_id", num(cur, "currency_id"), "currency_code", str(cur, "currency_code"),
                        "company_payment_gateway_id", num(gateway, "company_payment_gateway_id"),
                        "received_payment_transaction_reference", r.s("received_payment_transaction_reference"),
                        "received_payment_transaction_remark", r.s("received_payment_transaction_remark"),
                        "image", image, "received_by", num(r.user, "user_id"), "received_at", Backend.now());
            }

            int branch = r.header("current-branch-id").matches("\\d+") ? Integer.parseInt(r.header("current-branch-id")) : num(r.user, "branch_id");
            for (JsonElement e : r.a("shipment")) {
                JsonObject sent = e.getAsJsonObject();
                JsonObject s = ShipmentApi.byId(b, num(sent, "shipment_id"));
                JsonArray images = new JsonArray();
                for (String k : new String[]{"checkpoint_updated_image", "consignee_received_image", "receiver_transfer_cod_image"})
                    for (JsonElement img : ShipmentApi.arr(sent, k)) {
                        JsonObject f = img.isJsonObject() ? b.saveImage(str(img.getAsJsonObject(), "image_base64")) : null;
                        if (f != null) images.add(f);
                    }
                String contact = r.s("checkpoint_contact_person"), phone = r.s("checkpoint_contact_phone");
                String received = str(sent, "consignee_received_name").isEmpty() ? r.s("consignee_received_name") : str(sent, "consignee_received_name");
                if (!received.isEmpty()) {
                    // "name , phone" of the one who took the parcel
                    String[] p = received.split("\\s*,\\s*", 2);
                    contact = p[0];
                    phone = p.length > 1 ? p[1] : phone;
                }
                ShipmentApi.addCheckpoint(b, s, checkpoint, r.user, obj("checkpoint_at", at, "branch_id", branch,
                        "contact_person", contact, "contact_phone", phone, "remark_description", r.s("remark_description"),
                        "checkpoint_map_latitude", r.d("map_latitude"), "checkpoint_map_longitude", r.d("map_longitude"),
                        "country_id", r.i("country_id"), "province_id", r.i("province_id"), "district_id", r.i("district_id"),
                        "commune_id", r.i("commune_id"), "images", images));
                JsonObject job = JobApi.jobOf(b, s, num(r.user, "user_id"));
                if (job != null) {
                    // a pickup job ends at the pickup checkpoint, a delivery job at the delivery one
                    int option = num(JobApi.option(b, job), "assigned_job_option_code");
                    JobApi.update(job, checkpoint == ShipmentApi.PICKED_UP && option == PICKUP_JOB || checkpoint == DELIVERED && option == DELIVERY_JOB,
                            r.s("remark_description"));
                }
                if (!r.s("warehouse_label").trim().isEmpty()) ShipmentApi.update(s, obj("warehouse_label", r.s("warehouse_label").trim()));
                if (sent.has("receiver_transfer_cod_status") && sent.get("receiver_transfer_cod_status").getAsBoolean() && codApplies(checkpoint))
                    ShipmentApi.update(s, obj("cod_collected_status", 2));
                if (payment != null) {
                    // freight and COD of this shipment are settled by the payment
                    JsonArray billing = new JsonArray();
                    for (JsonElement bill : ShipmentApi.arr(s, "shipment_billing")) {
                        JsonObject paid = bill.getAsJsonObject().deepCopy();
                        paid.addProperty("due_amount", 0);
                        billing.add(paid);
                    }
                    ShipmentApi.update(s, obj("shipment_billing", billing, "received_payment", payment));
                    if (codApplies(checkpoint) && num(s, "cod_collected_status") == 0) ShipmentApi.update(s, obj("cod_collected_status", 1));
                }
            }
            return Backend.data("Checkpoint updated", obj("receive_payment_status", 0, "summary_payment", null, "data", new JsonArray()));
        });
    }

    /** One error row {shipment_id, error_message} per shipment that cannot take this checkpoint. */
    static JsonArray check(Backend b, Backend.Req r, JsonArray shipments) {
        JsonArray errors = new JsonArray();
        if (shipments.size() == 0) {
            errors.add(obj("shipment_id", 0, "error_message", "Please add tracking"));
            return errors;
        }
        for (JsonElement e : shipments) {
            JsonObject sent = e.getAsJsonObject();
            JsonObject s = ShipmentApi.byId(b, num(sent, "shipment_id"));
            String number = str(sent, "shipment_tracking_number");
            String error = null;
            if (s == null || (!number.isEmpty() && !number.equalsIgnoreCase(str(s, "shipment_tracking_number"))))
                error = "Shipment " + (number.isEmpty() ? num(sent, "shipment_id") : number) + " is not in the system";
            else if (num(s, "shipment_delivered_checkpoint_updated_id") > 0)
                error = "Shipment " + str(s, "shipment_tracking_number") + " is already delivered";
            else if (sent.has("receiver_transfer_cod_status") && sent.get("receiver_transfer_cod_status").getAsBoolean()
                    && dbl(s, "cod_value") > 0 && codApplies(r.i("shipment_checkpoint_id")) && !hasImage(sent, "receiver_transfer_cod_image"))
                error = "Please add the photo of the COD transfer of " + str(s, "shipment_tracking_number");
            if (error != null) errors.add(obj("shipment_id", num(sent, "shipment_id"), "error_message", error));
        }
        return errors;
    }

    static JsonObject failed(JsonArray errors) {
        String message = errors.size() == 1 ? str(errors.get(0).getAsJsonObject(), "error_message")
                : errors.size() + " shipments cannot take this checkpoint";
        return Backend.envelope(false, 422, message, obj("data", obj("receive_payment_status", 0, "summary_payment", null, "data", errors)));
    }

    /**
     * What is to be collected for the shipments at this checkpoint, in currency cur: the freight
     * still due on their billing, and at a collecting checkpoint their cash on delivery not yet
     * collected nor transferred by the receiver. One transaction row per amount.
     */
    static JsonObject summary(Backend b, JsonArray shipments, int checkpoint, JsonObject cur) {
        double freight = 0, cod = 0;
        JsonArray rows = new JsonArray();
        JsonObject money = pick(cur, "currency_id", "currency_code", "currency_title", "buy_in_rate");
        for (JsonElement e : shipments) {
            JsonObject sent = e.getAsJsonObject();
            JsonObject s = ShipmentApi.byId(b, num(sent, "shipment_id"));
            if (s == null || !collects(checkpoint)) continue;
            for (JsonElement bill : ShipmentApi.arr(s, "shipment_billing")) {
                JsonObject x = bill.getAsJsonObject();
                int from = x.has("currency") && x.get("currency").isJsonObject() ? num(x.getAsJsonObject("currency"), "currency_id") : num(s, "freight_currency_id");
                double due = convert(b, dbl(x, "due_amount"), from, cur);
                if (due <= 0) continue;
                freight += due;
                rows.add(row(s, due, money, "Freight " + str(x, "reference_number")));
            }
            boolean transferred = sent.has("receiver_transfer_cod_status") && sent.get("receiver_transfer_cod_status").getAsBoolean();
            if (codApplies(checkpoint) && !transferred && num(s, "cod_collected_status") == 0 && dbl(s, "cod_value") > 0) {
                double due = convert(b, dbl(s, "cod_value"), num(s, "cod_value_currency_id"), cur);
                cod += due;
                rows.add(row(s, due, money, "COD"));
            }
        }
        return obj("total_freight_value", round(freight), "total_cod_value", round(cod), "freight_currency", money,
                "cod_currency", money.deepCopy(), "freight_transaction", obj("data", rows));
    }

    static JsonObject row(JsonObject s, double amount, JsonObject money, String title) {
        return obj("remain_due_amount", round(amount), "currency", money.deepCopy(), "shipment_tracking_number", str(s, "shipment_tracking_number"),
                "local_tracking_number", str(s, "local_tracking_number"), "created_at", str(s, "created_at"), "invoice_statement_title", title);
    }

    /** Payment is taken at the collect-payment and the delivery checkpoints. */
    static boolean collects(int checkpoint) { return checkpoint == COLLECT_PAYMENT || checkpoint == DELIVERED; }

    static boolean codApplies(int checkpoint) { return collects(checkpoint); }

    static boolean hasImage(JsonObject sent, String key) {
        for (JsonElement img : ShipmentApi.arr(sent, key))
            if (img.isJsonObject() && !str(img.getAsJsonObject(), "image_base64").isEmpty()) return true;
        return false;
    }

    /** the named currency; with no name, the freight currency of the first shipment (else USD); null when unknown */
    static JsonObject currency(Backend b, String code, JsonArray shipments) {
        if (code != null && !code.trim().isEmpty()) return ShipmentApi.currency(b, code.trim());
        for (JsonElement e : shipments) {
            JsonObject s = ShipmentApi.byId(b, num(e.getAsJsonObject(), "shipment_id"));
            JsonObject c = s == null ? null : b.find("currencies", "currency_id", num(s, "freight_currency_id"));
            if (c != null) return c;
        }
        return ShipmentApi.currency(b, "");
    }

    /** amount in currency id from, in currency to (rates are units per USD) */
    static double convert(Backend b, double amount, int from, JsonObject to) {
        JsonObject f = b.find("currencies", "currency_id", from);
        double rate = f == null || dbl(f, "buy_in_rate") == 0 ? 1 : dbl(f, "buy_in_rate");
        return amount / rate * (dbl(to, "buy_in_rate") == 0 ? 1 : dbl(to, "buy_in_rate"));
    }

    static double round(double v) { return Math.round(v * 100) / 100.0; }

    /** the date picked on the phone ("d-MM-yyyy H:m:00", or "d-MM-yyyy") as "yyyy-MM-dd HH:mm:ss"; null when unreadable */
    static String backdate(String text) {
        for (String f : new String[]{"d-M-yyyy H:m:s", "d-M-yyyy", "yyyy-MM-dd HH:mm:ss"}) {
            try {
                SimpleDateFormat in = new SimpleDateFormat(f);
                in.setLenient(false);
                return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(in.parse(text.trim()));
            } catch (ParseException e) {
                // next form
            }
        }
        return null;
    }
}
