/*
 * Carries the sender, receiver, charges and remark for one tracked waybill; GetTracking wraps it,
 * and the tracking call in AccountService returns that wrapper. Values are read through getters
 * only, and the payment method arrives as a nested object rather than a plain string.
 */
package com.evvonor.evvonor_system.API.ResponeModel.TrackingResponeseModel;

public class GetTrackWaybillBody {
    private String waybill_tracking_number;
    private String sign_at;
    private String sender_name;
    private Payment_method payment_method_name;
    /**
     * Weight is an int while declare_value and price are floats, so a fractional weight cannot be
     * held here.
     */
    private int chargable_weight;
    private float declare_value;
    private float price;
    private String sender_phone;
    private String sender_pickup_address;
    private String receiver_name;
    private String receiver_phone;
    private String receiver_delivery_address;
    private String remark_description;

    public String getWaybill_tracking_number() {
        return waybill_tracking_number;
    }

    public String getSign_at() {
        return sign_at;
    }

    public int getChargable_weight() {
        return chargable_weight;
    }

    public float getDeclare_value() {
        return declare_value;
    }

    public float getPrice() {
        return price;
    }

    public String getSender_name() {
        return sender_name;
    }

    public String getSender_phone() {
        return sender_phone;
    }

    public String getSender_pickup_address() {
        return sender_pickup_address;
    }

    public String getReceiver_name() {
        return receiver_name;
    }

    public String getReceiver_phone() {
        return receiver_phone;
    }

    public String getReceiver_delivery_address() {
        return receiver_delivery_address;
    }

    /**
     * Returns the wrapper object, so the name text needs a second call,
     * getPayment_method_name().getPayment_method_name(), and the first call yields null when the
     * field was never set.
     */
    public Payment_method getPayment_method_name() {
        return payment_method_name;
    }

    public String getRemark_description() {
        return remark_description;
    }

    /**
     * A non-static inner class, so each instance needs an enclosing GetTrackWaybillBody to be
     * constructed.
     */
    public class Payment_method{
        private String payment_method_name;

        public String getPayment_method_name() {
            return payment_method_name;
        }

    }
}
