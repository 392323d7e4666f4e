/*
 * Pairs a title with an image string for one entry of a photo upload list; both start null and are
 * changed only through plain setters.
 */
package com.evvonor.evvonor_system.Model;

public class ListUploadPhotoModel {
    private String Title;
    private String Image;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }
}
