/*
 * Holds one collected amount with its currency code and currency id, each editable through a
 * setter.
 */
package com.evvonor.evvonor_system.Model;

public class CollectMoneyModel {
    
    /**
     * Amount is kept as text; defaults are an empty amount, code USD and id 0, so calling
     * setCollect_value("12.50") alone leaves getCollect_value_currency returning USD and
     * getCurrency_id returning 0.
     */
    private String collected_amount = "";
    private String currency_code= "USD";
    private int currency_id = 0;


    /**
     * Accessor names differ from the fields: collect_value reads and writes collected_amount, and
     * collect_value_currency reads and writes currency_code.
     */
    public String getCollect_value() {
        return collected_amount;
    }

    public void setCollect_value(String collect_value) {
        this.collected_amount = collect_value;
    }

    public String getCollect_value_currency() {
        return currency_code;
    }

    public void setCollect_value_currency(String collect_value_currency) {
        this.currency_code = collect_value_currency;
    }

    public int getCurrency_id() {
        return currency_id;
    }

    public void setCurrency_id(int currency_id) {
        this.currency_id = currency_id;
    }
}
