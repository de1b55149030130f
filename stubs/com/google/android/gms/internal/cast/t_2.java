/*
 * Stand-in for the Cast framework's obfuscated Binder proxy base (internal.cast.zza in play-services-cast-framework;
 * named t_2 in the app). The app.cast proxies extend it: it holds the remote IBinder and its interface descriptor,
 * f0() starts a call Parcel with the interface token, C1 sends it and returns the reply (the caller recycles it),
 * b3 sends it and drops the reply. A remote exception written by the other side is thrown here.
 */
package com.google.android.gms.internal.cast;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class t_2 implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    protected t_2(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /** A new call Parcel holding the interface token. */
    protected final Parcel f0() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /** Sends the call and returns the reply, positioned after the exception header. */
    protected final Parcel C1(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
        } catch (RuntimeException | RemoteException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        return reply;
    }

    /** Sends the call; the reply carries nothing but a possible exception. */
    protected final void b3(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
}
