package com.evvonor.evvonor_system.API.ResponeModel;

/**
 * Parsed by PrepareData.responeNewModel, which nothing calls.
 */
public class ResponeNewModel {
}
