/*
 * Wraps the single waybill object that getTrack_waybill in AccountService parses its response
 * into.
 */
package com.evvonor.evvonor_system.API.ResponeModel.TrackingResponeseModel;

public class GetTracking {
    private GetTrackWaybillBody waybill;

    public GetTrackWaybillBody getWaybill() {
        return waybill;
    }
}
