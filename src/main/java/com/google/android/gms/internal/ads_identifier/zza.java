package com.google.android.gms.internal.ads_identifier;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder proxy base. Every request parcel from w() starts with the interface token c.
 */
public class zza implements IInterface {
    private final IBinder b;
    private final String c;

    protected zza(IBinder iBinder, String str) {
        this.b = iBinder;
        this.c = str;
    }

    protected final Parcel w() {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(this.c);
        return obtain;
    }

    /**
     * Always recycles the request parcel. It returns the reply, which the caller must recycle,
     * except on a RuntimeException, where the reply is recycled before rethrowing.
     */
    protected final Parcel B(int i, Parcel parcel) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            this.b.transact(i, parcel, obtain, 0);
            obtain.readException();
            return obtain;
        } catch (RuntimeException e) {
            obtain.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
    }

    @Override
    public IBinder asBinder() {
        return this.b;
    }
}
