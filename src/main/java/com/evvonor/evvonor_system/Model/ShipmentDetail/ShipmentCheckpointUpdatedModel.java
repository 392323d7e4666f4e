/*
 * Holds the data of one checkpoint update on a shipment: the checkpoint and branch, who recorded
 * it, contact details, map coordinates, a remark, attached images, timestamps and four levels of
 * location. Linked records are instances of the inner classes below, and each of those exposes
 * only a title, a code or a username. No setter or constructor assigns any field. A getter
 * therefore returns null, 0 or 0.0 for anything not filled in, except the image list, which starts
 * empty. ShipmentDetailModel.DataPayload keeps a list of these records.
 */
package com.evvonor.evvonor_system.Model.ShipmentDetail;

import java.util.ArrayList;

public class ShipmentCheckpointUpdatedModel {
    /**
     * Checkpoint_by, created_by and updated_by all carry a username, but each is a distinct class,
     * so one cannot be assigned to another's field.
     */
    private Checkpoint_by checkpoint_by;
    private Branch branch;
    private Shipment_checkpoint shipment_checkpoint;
    private int shipment_checkpoint_updated_id;
    private String contact_person;
    private String contact_phone;
    /**
     * Both coordinates are primitive doubles. A missing value reads as 0.0, which cannot be told
     * apart from a real point at zero latitude or longitude.
     */
    private double checkpoint_map_latitude;
    private double checkpoint_map_longitude;
    private String remark_description;
    /**
     * Initialised to an empty list, so the getter returns a list rather than null on a new object
     * unless the field is later replaced.
     */
    private ArrayList<Shipment_checkpoint_image> shipment_checkpoint_image=new ArrayList<>();
    /**
     * All three timestamps are kept as raw Strings. Nothing here parses them, so their format is
     * whatever the source supplied.
     */
    private String checkpoint_at;
    private String created_at;
    private String updated_at;
    private Created_by created_by;
    private Updated_by updated_by;
    private Country country;
    private Province province;
    private District district;
    private Commune commune;

    /**
     * Returns the field itself rather than a copy, so adding or removing elements through the
     * result changes this record.
     */
    public ArrayList<Shipment_checkpoint_image> getShipment_checkpoint_image() {
        return shipment_checkpoint_image;
    }

    public Country getCountry() {
        return country;
    }

    public Province getProvince() {
        return province;
    }

    public District getDistrict() {
        return district;
    }

    public Commune getCommune() {
        return commune;
    }

    public Shipment_checkpoint getShipment_checkpoint() {
        return shipment_checkpoint;
    }

    public int getShipment_checkpoint_updated_id() {
        return shipment_checkpoint_updated_id;
    }

    public String getContact_person() {
        return contact_person;
    }

    public String getContact_phone() {
        return contact_phone;
    }

    public double getCheckpoint_map_latitude() {
        return checkpoint_map_latitude;
    }

    public double getCheckpoint_map_longitude() {
        return checkpoint_map_longitude;
    }

    public String getRemark_description() {
        return remark_description;
    }

    public String getCheckpoint_at() {
        return checkpoint_at;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public Branch getBranch() {
        return branch;
    }

    public Checkpoint_by getCheckpoint_by() {
        return checkpoint_by;
    }

    public Created_by getCreated_by() {
        return created_by;
    }

    public Updated_by getUpdated_by() {
        return updated_by;
    }

   /**
    * A non-static inner class, so creating one with new needs an enclosing
    * ShipmentCheckpointUpdatedModel instance. The same holds for every nested class in this model.
    */
   public class Shipment_checkpoint_image
    {
        private int file_manager_id;
        private String file_deeplink;

        private String file_link_url_full;

        public int getFile_manager_id() {
            return file_manager_id;
        }

        public String getFile_deeplink() {
            return file_deeplink;
        }

        public String getFile_link_url_full() {
            return file_link_url_full;
        }
    }
    /**
     * Carries only the checkpoint's title; no id is kept at this level.
     */
    public class Shipment_checkpoint

    {
        private String shipment_checkpoint_title;

        public String getShipment_checkpoint_title() {
            return shipment_checkpoint_title;
        }
    }
    /**
     * These location classes belong to this outer class only. They are different types from the
     * same-named classes in ShipmentDetailModel and ResponseCreateShipmentModel, so values cannot
     * be passed between those models without copying the title.
     */
    public class Country
    {
        private String country_title;

        public String getCountry_title() {
            return country_title;
        }
    }
    public class Province
    {
        private String province_title;

        public String getProvince_title() {
            return province_title;
        }
    }
    public class Commune
    {
        private String commune_title;

        public String getCommune_title() {
            return commune_title;
        }
    }
    public class District
    {
        private String district_title;

        public String getDistrict_title() {
            return district_title;
        }
    }
    public class Created_by
    {
        private String username;

        public String getUsername() {
            return username;
        }
    }

    public class Updated_by
    {

        private String username;

        public String getUsername() {
            return username;
        }
    }

    public class Checkpoint_by
    {
        private String username;

        public String getUsername() {
            return username;
        }
    }

    /**
     * Keeps both a display title and a code for the branch where the update was recorded.
     */
    public class Branch
    {
        private String branch_title;
        private String branch_code;

        public String getBranch_title() {
            return branch_title;
        }

        public String getBranch_code() {
            return branch_code;
        }
    }
}
