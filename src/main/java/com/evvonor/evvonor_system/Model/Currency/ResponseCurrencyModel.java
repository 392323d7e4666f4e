/*
 * Wraps a paged currency list: a success flag and Errors at the top, then payload.data holding the
 * CurrencyModel list with currentPage, lastPage, perPage and total. Payload and Data are built by
 * field initializers, so getPayload().getData().getData() yields an empty list rather than null
 * when nothing was filled in.
 */
package com.evvonor.evvonor_system.Model.Currency;

import com.evvonor.evvonor_system.Model.Message.Errors;

import java.util.ArrayList;

public class ResponseCurrencyModel {
    private boolean success;
    private Errors errors;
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

    public class Data{
        private ArrayList<CurrencyModel> data = new ArrayList<>();
        /**
         * Paging counts are stored as given; nothing here checks them against the list size or
         * against each other.
         */
        private int currentPage;
        private int lastPage;
        private int perPage;
        private int total;

        public int getTotal() {
            return total;
        }

        public int getLastPage() {
            return lastPage;
        }

        public int getPerPage() {
            return perPage;
        }

        public int getCurrentPage() {
            return currentPage;
        }

        public ArrayList<CurrencyModel> getData() {
            return data;
        }
    }

    public class Payload{
        private Data data = new Data();

        public Data getData() {
            return data;
        }
    }
}
