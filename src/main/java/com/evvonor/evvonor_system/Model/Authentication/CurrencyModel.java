/*
 * Identifies a currency by numeric id, code and title, read-only; values that are not set stay 0
 * or null.
 */
package com.evvonor.evvonor_system.Model.Authentication;

public class CurrencyModel {
    private int currency_id;
    private String currency_code;
    private String currency_title;

    public int getCurrency_id() {
        return currency_id;
    }

    public String getCurrency_code() {
        return currency_code;
    }

    public String getCurrency_title() {
        return currency_title;
    }
}
