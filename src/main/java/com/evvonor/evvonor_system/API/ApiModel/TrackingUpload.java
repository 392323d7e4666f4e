/*
 * Groups three integer ids, for a manifest, a transit route and a branch, each with a getter and a
 * setter. Each id reads 0 until it is set.
 */
package com.evvonor.evvonor_system.API.ApiModel;

public class TrackingUpload {
    private int manifest_id;

    private int transit_route_id;

    private int branch_id;

    public int getBranch_id() {
        return branch_id;
    }

    public void setBranch_id(int branch_id) {
        this.branch_id = branch_id;
    }

    public int getTransit_route_id() {
        return transit_route_id;
    }

    public void setTransit_route_id(int transit_route_id) {
        this.transit_route_id = transit_route_id;
    }

    public int getManifest_id() {
        return manifest_id;
    }

    public void setManifest_id(int manifest_id) {
        this.manifest_id = manifest_id;
    }
}
