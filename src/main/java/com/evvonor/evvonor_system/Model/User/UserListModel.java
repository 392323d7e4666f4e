/*
 * Carries one paged listing of users. It holds a success flag, an errors object and a payload
 * whose data has page counters and the UserModel items, read as getPayload().getData().getData().
 * Only getters exist, so the values are set from outside.
 */
package com.evvonor.evvonor_system.Model.User;

import com.evvonor.evvonor_system.Model.Message.Errors;

import java.util.ArrayList;

public class UserListModel {
    private boolean success;
    private Errors errors;
    private Payload payload= new Payload();

    public boolean getSuccess(){
        return this.success;
    }
    public Errors getErrors(){
        return this.errors;
    }
    public Payload getPayload(){
        return this.payload;
    }


    public class Payload{

        private Data data= new Data();
        public Data getData(){
            return this.data;
        }

    }
    public class Data {

        private int currentPage;

        private int perPage;

        private int lastPage;

        private int total;


        /**
         * Begins empty, so a listing with no users gives a zero-size list instead of null, unless
         * the field itself is replaced.
         */
        private ArrayList<UserModel> data   = new ArrayList<UserModel>();

        public int getTotal(){
            return this.total;

        }
        public int getLastPage(){
            return this.lastPage;

        }
        public int getPerPage(){
            return this.perPage;
        }
        public int getCurrentPage(){
            return this.currentPage;
        }

        public ArrayList<UserModel> getData() {
            return data;
        }
    }
}
