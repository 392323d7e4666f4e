/*
 * Declares an empty type with no fields or methods, so its instances carry no data.
 */
package com.evvonor.evvonor_system.API.ApiModel;

public class SummitTrackingPointModel {
}
