package com.evvonor.evvonor_system.API.ResponeModel;

/**
 * Reply of /api/administrator/transit_route/detail, parsed by
 * PrepareData.responseTransitRouteDetail, which nothing calls.
 */
public class ResponseTransitRouteDetail {
}
