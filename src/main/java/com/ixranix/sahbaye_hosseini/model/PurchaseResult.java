package com.ixranix.sahbaye_hosseini.model;

import c.b.b.x.c_2;

/**
 * Result type of ApplicationApi.buyApplication. Nothing in this class sets its fields.
 */
public class PurchaseResult {

    @c_2("success")
    private boolean success;

    @c_2("factor_id")
    private long factorId;

    @c_2("price")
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
