package com.evvonor.evvonor_system.API.ResponeModel;

/**
 * Parsed by PrepareData.responseNotificationModel, which nothing calls.
 */
public class ResponseNotificationModel {
}
