package com.evvonor.evvonor_system.Model.ShipmentService;

/**
 * One toggle of the job menu row in JobShipmentActivity. It starts unchecked.
 */
public class ListJobMenuShipment {
    private boolean check;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
