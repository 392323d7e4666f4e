/*
 * Maps the manifest list reply into payload, data and a list of Manifest rows. Each row has two
 * tracking values, trucking and container references, two totals and an optional transit route
 * summary. The wrappers and the list are created with the model, so an empty model shows zero
 * manifests instead of failing.
 */
package com.evvonor.evvonor_system.API.ResponeModel;

import java.util.ArrayList;

/**
 * Reply of /api/application/manifest/list: the manifests of a transit route at payload.data.data.
 * A new model already holds an empty list, so it can be shown before the reply arrives.
 */
public class ResponseManifest {
    private Payload payload = new Payload();

    public Payload getPayload() {
        return payload;
    }

    public class Payload {
        private Data data = new Data();

        public Data getData() {
            return data;
        }
    }

    /**
     * getData returns the live list, not a copy. Filtering or clearing it changes what every
     * holder of this model sees.
     */
    public class Data {
        private ArrayList<Manifest> data = new ArrayList<>();

        public ArrayList<Manifest> getData() {
            return data;
        }
    }

    public class Manifest {
        private int manifest_id;
        private String manifest_tracking_number;
        /**
         * The two tracking strings are separate fields with no default, so either one can be null
         * independently of the other.
         */
        private String manifest_tracking_manual;
        private Transit_route transit_route;
        private String trucking_reference_number;
        private String container_reference_number;
        /**
         * Both totals are plain ints. A missing value reads as 0, which cannot be told apart from
         * a real zero count.
         */
        private int total_shipment;
        private int total_piece_amount;

        public int getManifest_id() {
            return manifest_id;
        }

        public String getManifest_tracking_number() {
            return manifest_tracking_number;
        }

        public String getManifest_tracking_manual() {
            return manifest_tracking_manual;
        }

        /**
         * Null when the manifest has no transit route.
         */
        public Transit_route getTransit_route() {
            return transit_route;
        }

        public String getTrucking_reference_number() {
            return trucking_reference_number;
        }

        public String getContainer_reference_number() {
            return container_reference_number;
        }

        public int getTotal_shipment() {
            return total_shipment;
        }

        public int getTotal_piece_amount() {
            return total_piece_amount;
        }
    }

    /**
     * Carries only the route's reference code and service, not its id, so this model alone cannot
     * link a manifest back to a route record.
     */
    public class Transit_route {
        private String transit_route_reference_code;
        private String transit_route_service;

        public String getTransit_route_reference_code() {
            return transit_route_reference_code;
        }

        public String getTransit_route_service() {
            return transit_route_service;
        }
    }
}
