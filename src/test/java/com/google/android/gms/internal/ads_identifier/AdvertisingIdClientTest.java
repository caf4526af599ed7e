/*
 * Checks zzg against a local Binder that plays the service. Each transaction must carry the
 * interface token and gets a no-exception header, then one value by code. Code 1 answers a string,
 * code 6 answers 1, and code 2 answers the negation of the int it was sent. Any other code returns
 * false.
 */
package com.google.android.gms.internal.ads_identifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * zzg reads the advertising-id service's answers to codes 1, 6 and 2 over a Binder.
 */
@RunWith(RobolectricTestRunner.class)
public class AdvertisingIdClientTest {
    private static final String TOKEN = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";

    @Test
    public void readsIdFlagAndCallFromTheServiceReplies() throws Exception {
        Binder service = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // enforceInterface throws unless the client wrote TOKEN first, so a wrong header
                // fails the test.
                data.enforceInterface(TOKEN);
                reply.writeNoException();
                if (code == 1)
                    reply.writeString("ad-id-42");
                else if (code == 6)
                    reply.writeInt(1);
                else if (code == 2)
                    reply.writeInt(data.readInt() == 1 ? 0 : 1);
                else
                    return false;
                return true;
            }
        };
        zzg client = new zzg(service);
        assertEquals("ad-id-42", client.H());
        assertTrue(client.P());
        // I4(true) sends 1, the Binder replies 0, and 0 reads back as false.
        assertEquals(false, client.I4(true));
    }
}
