package com.ixranix.sahbaye_hosseini;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;


import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/**
 * What the tests share: the device's way of delivering Retrofit callbacks, waiting for the
 * stand-in server's answers, and going offline.
 */
final class AppTestSupport {

    private AppTestSupport() {
    }

    /**
     * On a device Retrofit delivers callbacks on the main looper; it picks that platform from
     * java.vm.name when it first loads.
     */
    static void deliverRetrofitOnMainLooper() throws ClassNotFoundException {
        String vmName = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform");
        } finally {
            System.setProperty("java.vm.name", vmName);
        }
    }

    /**
     * Runs the main looper until the condition holds, while the network threads work.
     */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out");
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static void idleUntilToast(String text) throws InterruptedException {
        idleUntil(() -> ShadowToast.showedToast(text));
    }

    static void goOffline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
    }
}
