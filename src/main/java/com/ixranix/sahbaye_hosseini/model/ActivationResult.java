/*
 * Holds the success flag that Gson reads from a JSON "success" field.
 */
package com.ixranix.sahbaye_hosseini.model;

import com.google.gson.annotations.SerializedName;

public class ActivationResult {

    @SerializedName("success")
    private boolean success;

    public boolean isSuccess() {
        return success;
    }

}
