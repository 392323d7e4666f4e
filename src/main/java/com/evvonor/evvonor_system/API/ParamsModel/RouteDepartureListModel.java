/*
 * Holds parameters for a transit-route departure list query, written only through setters. With no
 * getters, its values can be read only by direct field access. Each instance starts with a page
 * size of 25, both approval statuses at 2 and driver_co_driver_option at 1; every other int starts
 * at 0.
 */
package com.evvonor.evvonor_system.API.ParamsModel;

public class RouteDepartureListModel {

    private int action_status;

    public void setAction_status(int action_status) {
        this.action_status = action_status;
    }

    private int transit_route_departure_status;

    public void setTransit_route_departure_status(int transit_route_departure_status) {
        this.transit_route_departure_status = transit_route_departure_status;
    }

    /**
     * Per-instance defaults; setPaginate and setTransit_route_approval_status overwrite two of
     * them with no range check, while approval_status has no setter and stays 2.
     */
    private int paginate  = 25;
    private int approval_status = 2;
    private int transit_route_approval_status = 2;

    public void setTransit_route_approval_status(int transit_route_approval_status) {
        this.transit_route_approval_status = transit_route_approval_status;
    }

    /**
     * Has no setter, so it stays 1 for every instance.
     */
    private int driver_co_driver_option = 1;

    public void setTransit_route_id(int transit_route_id) {
        this.transit_route_id = transit_route_id;
    }

    private int transit_route_id ;

    public void setDriver_id(int driver_id) {
        this.driver_id = driver_id;
    }

    /**
     * driver_id and co_driver_id are independent ints, and nothing here prevents both from holding
     * the same id.
     */
    private int driver_id ;

    public void setCo_driver_id(int co_driver_id) {
        this.co_driver_id = co_driver_id;
    }

    private int co_driver_id ;

    public void setTransit_route_arrival_statue(int transit_route_arrival_status) {
        this.transit_route_arrival_status = transit_route_arrival_status;
    }

    private int transit_route_arrival_status ;

    public void setPaginate(int paginate) {
        this.paginate = paginate;
    }
}
