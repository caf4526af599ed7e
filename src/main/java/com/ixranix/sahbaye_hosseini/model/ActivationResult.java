package com.ixranix.sahbaye_hosseini.model;

import c.b.b.x.c_2;

/**
 * Result type of buyApplicationUpdate and activateApplication. It carries only the success flag.
 */
public class ActivationResult {

    @c_2("success")
    private boolean success;

    public boolean isSuccess() {
        return success;
    }

}
