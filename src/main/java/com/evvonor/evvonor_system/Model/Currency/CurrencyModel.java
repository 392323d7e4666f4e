/*
 * Flat record for one currency: id, code, symbol and title. No member assigns the fields, so unset
 * strings read null and the id reads 0.
 */
package com.evvonor.evvonor_system.Model.Currency;

public class CurrencyModel {
    private String currency_code;
    private int currency_id;
    private String currency_symbol;
    private String currency_title;

    public int getCurrency_id() {
        return currency_id;
    }

    public String getCurrency_title() {
        return currency_title;
    }

    public String getCurrency_code() {
        return currency_code;
    }

    public String getCurrency_symbol() {
        return currency_symbol;
    }
}
