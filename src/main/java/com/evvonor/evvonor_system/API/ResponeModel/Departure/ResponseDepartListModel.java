/*
 * A nested holder for the transit route list: payload wraps data, which wraps the list of Route
 * rows. Each Route carries its two ends as separate branch, country, province, district and
 * commune objects, plus the people and the vehicle assigned to it. All inner classes are
 * non-static, so each instance belongs to an outer ResponseDepartListModel. The three wrapper
 * levels are created eagerly, so getPayload().getData().getData() does not throw on a freshly
 * constructed model. The fields inside Route have no such defaults.
 */
package com.evvonor.evvonor_system.API.ResponeModel.Departure;

import java.util.ArrayList;

/**
 * Reply of api/administrator/transit_route/list: the driver's transit routes at payload.data.data.
 * The whole reply is passed between the transit screens as JSON. A new model already holds an
 * empty list, so it can be shown before the reply arrives. The nested objects can be null.
 */
public class ResponseDepartListModel {
    /**
     * Created here so a screen can read the route list before any reply has been parsed into the
     * model.
     */
    private Payload payload = new Payload();

    public Payload getPayload() {
        return payload;
    }

    /**
     * This is a non-static inner class, so a Payload can only be created through an outer
     * ResponseDepartListModel instance.
     */
    public class Payload {
        private Data data = new Data();

        public Data getData() {
            return data;
        }
    }

    public class Data {
        /**
         * getData returns this same list object, not a copy. Anything that adds to or clears it
         * changes what every holder of the model sees.
         */
        private ArrayList<Route> data = new ArrayList<>();

        public ArrayList<Route> getData() {
            return data;
        }
    }

    /**
     * One transit route. approval_status 1 means approved; route_departure_status and
     * route_arrival_status are 1 once departed or arrived.
     */
    public class Route {
        /**
         * A new Route holds 0 in each int field and null in every String and object field,
         * including each of the nested place objects below.
         */
        private int transit_route_id;
        private String transit_route_service;
        private String transit_route_reference_code;
        private String transit_route_description;
        /**
         * Both branches use the Branch class of this file, which holds only a branch code. It is
         * unrelated to API.ApiModel.Branch.
         */
        private Branch origin_branch;
        private Branch destination_branch;
        /**
         * The origin place is split across four objects that each hold only a title. Building an
         * address line therefore means null-checking each of them separately.
         */
        private Country origin_country;
        private Province origin_province;
        private District origin_district;
        private Commune origin_commune;
        private String origin_address;
        private Country destination_country;
        private Province destination_province;
        private District destination_district;
        private Commune destination_commune;
        private String destination_address;
        /**
         * approval_status, route_departure_status and route_arrival_status are plain ints. When
         * one is absent it reads as 0, the same as not approved, not departed or not arrived.
         */
        private int approval_status;
        /**
         * approval_by, created_by, driver and co_driver all share the User type below, which
         * carries only a username.
         */
        private User approval_by;
        /**
         * The approval, departure, arrival, estimate and creation times are kept as the text
         * received. Nothing in this model parses them.
         */
        private String approval_at;
        private int route_departure_status;
        private String route_departure_at;
        private int route_arrival_status;
        private String route_arrival_at;
        private String estimate_departure_at;
        private String estimate_arrival_at;
        private User created_by;
        private String created_at;
        private User driver;
        private User co_driver;
        private Vehicle vehicle;

        public int getTransit_route_id() {
            return transit_route_id;
        }

        public String getTransit_route_service() {
            return transit_route_service;
        }

        public String getTransit_route_reference_code() {
            return transit_route_reference_code;
        }

        public String getTransit_route_description() {
            return transit_route_description;
        }

        public Branch getOrigin_branch() {
            return origin_branch;
        }

        public Branch getDestination_branch() {
            return destination_branch;
        }

        public Country getOrigin_country() {
            return origin_country;
        }

        public Province getOrigin_province() {
            return origin_province;
        }

        public District getOrigin_district() {
            return origin_district;
        }

        public Commune getOrigin_commune() {
            return origin_commune;
        }

        public String getOrigin_address() {
            return origin_address;
        }

        public Country getDestination_country() {
            return destination_country;
        }

        public Province getDestination_province() {
            return destination_province;
        }

        public District getDestination_district() {
            return destination_district;
        }

        public Commune getDestination_commune() {
            return destination_commune;
        }

        public String getDestination_address() {
            return destination_address;
        }

        public int getApproval_status() {
            return approval_status;
        }

        public User getApproval_by() {
            return approval_by;
        }

        public String getApproval_at() {
            return approval_at;
        }

        public int getRoute_departure_status() {
            return route_departure_status;
        }

        public String getRoute_departure_at() {
            return route_departure_at;
        }

        public int getRoute_arrival_status() {
            return route_arrival_status;
        }

        public String getRoute_arrival_at() {
            return route_arrival_at;
        }

        public String getEstimate_departure_at() {
            return estimate_departure_at;
        }

        public String getEstimate_arrival_at() {
            return estimate_arrival_at;
        }

        public User getCreated_by() {
            return created_by;
        }

        public String getCreated_at() {
            return created_at;
        }

        public User getDriver() {
            return driver;
        }

        public User getCo_driver() {
            return co_driver;
        }

        public Vehicle getVehicle() {
            return vehicle;
        }
    }

    /**
     * A second Branch type that is local to this reply. It is a different type from
     * API.ApiModel.Branch and from the Branch classes of the other replies.
     */
    public class Branch {
        private String branch_code;

        public String getBranch_code() {
            return branch_code;
        }
    }

    /**
     * Country, Province, District and Commune each wrap a single title string. They are used for
     * both the origin and the destination of a route.
     */
    public class Country {
        private String country_title;

        public String getCountry_title() {
            return country_title;
        }
    }

    public class Province {
        private String province_title;

        public String getProvince_title() {
            return province_title;
        }
    }

    public class District {
        private String district_title;

        public String getDistrict_title() {
            return district_title;
        }
    }

    public class Commune {
        private String commune_title;

        public String getCommune_title() {
            return commune_title;
        }
    }

    /**
     * The approver, creator, driver or co-driver of a route.
     */
    public class User {
        private String username;

        public String getUsername() {
            return username;
        }
    }

    /**
     * All three vehicle fields are strings, including the plate number, and none is formatted or
     * checked here.
     */
    public class Vehicle {
        private String vehicle_reference_code;
        private String vehicle_model;
        private String vehicle_plate_number;

        public String getVehicle_reference_code() {
            return vehicle_reference_code;
        }

        public String getVehicle_model() {
            return vehicle_model;
        }

        public String getVehicle_plate_number() {
            return vehicle_plate_number;
        }
    }
}
