/*
 * Gson-mapped reply to a purchase request, carrying the success, factor_id and price fields; any
 * field missing from the JSON stays false or zero.
 */
package com.ixranix.sahbaye_hosseini.model;

import com.google.gson.annotations.SerializedName;

public class PurchaseResult {

    @SerializedName("success")
    private boolean success;

    @SerializedName("factor_id")
    private long factorId;

    @SerializedName("price")
    private int price;

    public long getFactorId() {
        return factorId;
    }

    public int getPrice() {
        return price;
    }

    public boolean isSuccess() {
        return success;
    }

}
