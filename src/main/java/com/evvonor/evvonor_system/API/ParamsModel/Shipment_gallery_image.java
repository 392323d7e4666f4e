/*
 * Holds one gallery image as an int id plus a base64 String. The fields are package-private, so
 * classes in this package can read and write them without going through the accessors.
 */
package com.evvonor.evvonor_system.API.ParamsModel;

public class Shipment_gallery_image {

    public void setImage_id(int image_id) {
        this.image_id = image_id;
    }

    public void setImage_base64(String image_base64) {
        this.image_base64 = image_base64;
    }

    int image_id;

    public int getImage_id() {
        return image_id;
    }

    public String getImage_base64() {
        return image_base64;
    }

    String image_base64;
}
