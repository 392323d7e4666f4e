/*
 * Describes an assign-job result as a success flag, errors and a three-level payload: Payload
 * holds a Data, whose list holds JobModel entries, reached by getPayload().getData().getData().
 */
package com.evvonor.evvonor_system.Model.AssignJob;

import com.evvonor.evvonor_system.Model.Message.Errors;

import java.util.ArrayList;

public class AssignJobModel {
    private boolean success;
    private Errors errors;
    /**
     * Built eagerly, together with the Data and the list below it, so on a newly constructed
     * object the whole chain ends in an empty list rather than null.
     */
    private Payload payload = new Payload();

    public boolean isSuccess() {
        return success;
    }

    public Errors getErrors() {
        return errors;
    }

    public Payload getPayload() {
        return payload;
    }

    public class Payload
    {
        private Data data = new Data();

        public Data getData() {
            return data;
        }
    }
    public class Data
    {
        private ArrayList<JobModel> data = new ArrayList<>();

        public ArrayList<JobModel> getData() {
            return data;
        }
    }
}
