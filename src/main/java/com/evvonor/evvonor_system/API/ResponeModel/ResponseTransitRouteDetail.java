/*
 * Holds the route detail as a success flag, an Errors object and a payload whose data.data is one
 * Route with its reference code and its branch list. Each branch has a map position in two
 * doubles, an arrival flag and an arrival time. None of the wrappers are created up front, so
 * payload, data, the route and its branch list can each be null.
 */
package com.evvonor.evvonor_system.API.ResponeModel;

import com.evvonor.evvonor_system.Model.Message.Errors;

import java.util.ArrayList;

/**
 * Reply of /api/administrator/transit_route/detail: one transit route at payload.data.data with
 * the branches it passes, in order, each with its place on the map and whether the truck has
 * arrived there (arrived_status 1).
 */
public class ResponseTransitRouteDetail {
    private boolean success;
    private Errors errors;
    private Payload payload;

    public boolean isSuccess() {
        return success;
    }

    public Errors getErrors() {
        return errors;
    }

    public Payload getPayload() {
        return payload;
    }

    public class Payload {
        private Data data;

        public Data getData() {
            return data;
        }
    }

    public class Data {
        private Route data;

        public Route getData() {
            return data;
        }
    }

    public class Route {
        private String transit_route_reference_code;
        /**
         * The list order follows the stops, so index 0 is the first branch on the route and the
         * last index is the final stop.
         */
        private ArrayList<Branch> branches;

        public String getTransit_route_reference_code() {
            return transit_route_reference_code;
        }

        public ArrayList<Branch> getBranches() {
            return branches;
        }
    }

    public class Branch {
        private String branch_code;
        private String branch_title;
        /**
         * The coordinates are plain doubles. A branch without a position reads as 0,0, which is a
         * real point on the map and not a marker for a missing value.
         */
        private double map_latitude;
        private double map_longitude;
        /**
         * arrived_status is 0 both when the truck has not arrived and when the field is absent.
         * arrived_at is text and is null when absent.
         */
        private int arrived_status;
        private String arrived_at;

        public String getBranch_code() {
            return branch_code;
        }

        public String getBranch_title() {
            return branch_title;
        }

        public double getMap_latitude() {
            return map_latitude;
        }

        public double getMap_longitude() {
            return map_longitude;
        }

        public int getArrived_status() {
            return arrived_status;
        }

        public String getArrived_at() {
            return arrived_at;
        }
    }
}
