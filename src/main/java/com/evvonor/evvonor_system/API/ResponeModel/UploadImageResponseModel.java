package com.evvonor.evvonor_system.API.ResponeModel;

/**
 * Reply of the multipart upload to api/file_manager/upload_file.
 */
public class UploadImageResponseModel {
    private boolean success;
    private ErrorResponeModel errors;
    private Payload payload;

    public boolean isSuccess() {
        return success;
    }

    public ErrorResponeModel getErrors() {
        return errors;
    }

    public Payload getPayload() {
        return payload;
    }

    /**
     * The stored file at payload.data; its file_manager_id is what a courier update sends as
     * received_sign_photo_id.
     */
    public class Payload {
        private Data data;

        public Data getData() {
            return data;
        }
    }

    public class Data {
        private int file_manager_id;

        public int getFile_manager_id() {
            return file_manager_id;
        }
    }
}
