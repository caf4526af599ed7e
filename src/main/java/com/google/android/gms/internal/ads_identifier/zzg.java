/*
 * Client side of the zze calls over the advertising identifier service descriptor. Each method
 * builds its request with w() and sends it through B() with a fixed transaction code: 1 for H, 6
 * for P and 2 for I4. It then reads its result from the reply and recycles the reply.
 */
package com.google.android.gms.internal.ads_identifier;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class zzg extends zza implements zze {
  zzg(IBinder remote) {
    super(remote, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
  }
  
  @Override
  public final String H() throws RemoteException {
    Parcel parcel = B(1, w());
    String id = parcel.readString();
    parcel.recycle();
    return id;
  }
  
  @Override
  public final boolean P() throws RemoteException {
    Parcel parcel = B(6, w());
    boolean flag = zzc.b(parcel);
    parcel.recycle();
    return flag;
  }
  
  @Override
  public final boolean I4(boolean paramBoolean) throws RemoteException {
    Parcel parcel = w();
    zzc.a(parcel, true);
    parcel = B(2, parcel);
    paramBoolean = zzc.b(parcel);
    parcel.recycle();
    return paramBoolean;
  }
}
