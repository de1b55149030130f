/*
 * Stand-in for the Cast framework's obfuscated Binder stub base (internal.cast.zzb in play-services-cast-framework; the
 * app's R8 build named it a_2). The app.cast stubs extend it: a Binder that is its own IInterface, attached under its
 * interface descriptor. onTransact checks the caller's interface token and hands the call to f0 (dispatchTransaction),
 * which each stub overrides.
 */
package com.google.android.gms.internal.cast;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class a_2 extends Binder implements IInterface {

    protected a_2(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    /** Handles one call; false when the code is not one of this interface's. */
    protected boolean f0(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return false;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(getInterfaceDescriptor());
        return f0(code, data, reply, flags);
    }
}
