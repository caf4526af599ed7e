/*
 * Declares the remote calls: one returns a string, two return booleans, and one takes a boolean.
 */
package com.google.android.gms.internal.ads_identifier;

import android.os.IInterface;
import android.os.RemoteException;

public interface zze extends IInterface {
  String H() throws RemoteException;

  boolean P() throws RemoteException;

  boolean I4(boolean paramBoolean) throws RemoteException;
}
