package com.pushpole.sdk;

import android.content.Context;

/**
 * Stand-in for the push notification SDK, which no registry serves: a push service is not rebuilt
 * here, so initialize does nothing and only lets MainActivity start.
 */
public final class PushPole {

    public static void initialize(Context context, boolean showDialog) {
    }
}
