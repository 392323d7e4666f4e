package com.evvonor.evvonor_system.API.ResponeModel;

/**
 * Reply of the multipart upload to api/file_manager/upload_file.
 */
public class UploadImageResponseModel {
    private boolean success;
    private ErrorResponeModel errors;

    public boolean isSuccess() {
        return success;
    }

    public ErrorResponeModel getErrors() {
        return errors;
    }
}
