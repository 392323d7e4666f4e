/*
 * Holds the parameters attached to one app function as integer flags and ids: a checkpoint id,
 * several required-field switches, an action status, a skip switch and a summary payment status,
 * all read-only through getters.
 */
package com.evvonor.evvonor_system.Model.Authentication;

public class Function_params
{
    private int shipment_checkpoint_id;
    private int required_remark_description;
    private int required_drop_branch_status;
    private int action_status;
    /**
     * The explicit zero equals the int default, so these three switches read 0 when nothing
     * assigns them, just as the unassigned fields do.
     */
    private int skip_cod_status = 0;
    private int required_sender_district = 0;
    private int required_receiver_district = 0;

    private int summary_payment_status;

    public int getAction_status() {
        return action_status;
    }

    public int getSkip_cod_status() {
        return skip_cod_status;
    }

    public int getRequired_sender_district() {
        return required_sender_district;
    }

    public int getRequired_receiver_district() {
        return required_receiver_district;
    }

    public int getRequired_drop_branch_status() {
        return required_drop_branch_status;
    }

    public int getShipment_checkpoint_id() {
        return shipment_checkpoint_id;
    }

    public int getRequired_remark_description() {
        return required_remark_description;
    }

    public int getSummary_payment_status() {
        return summary_payment_status;
    }
}
