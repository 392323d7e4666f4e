package com.evvonor.evvonor_system.API.ResponeModel;

/**
 * A carrier checkpoint kept in DataUse. Nothing reads or sets its values.
 */
public class CarrierCheckPointAPIModel {
}
