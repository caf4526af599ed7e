/*
 * Wraps a remote IBinder so subclasses can make blocking Binder calls: they write arguments into
 * the parcel from w() and pass it to B() with a transaction code. B recycles that request parcel,
 * and the caller owns the returned reply and must recycle it.
 */
package com.google.android.gms.internal.ads_identifier;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder proxy base. Every request parcel from w() starts with the interface descriptor.
 */
public class zza implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    protected zza(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    protected final Parcel w() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(this.descriptor);
        return data;
    }

    protected final Parcel B(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.remote.transact(code, data, reply, 0);
            // Rethrows any exception the remote side wrote into the reply, so callers read results
            // only after a successful call.
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            // The caller never receives the reply in this case, so it is freed here.
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }
}
