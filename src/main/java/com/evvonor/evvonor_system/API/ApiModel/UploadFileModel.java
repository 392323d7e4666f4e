/*
 * Holds one uploaded file id, an int that reads 0 until it is set.
 */
package com.evvonor.evvonor_system.API.ApiModel;

public class UploadFileModel {
    private int upload_file_id;

    public int getUpload_file_id() {
        return upload_file_id;
    }

    public void setUpload_file_id(int upload_file_id) {
        this.upload_file_id = upload_file_id;
    }
}
