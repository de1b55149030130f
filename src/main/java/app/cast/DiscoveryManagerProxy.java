/*
 * Reaches a remote DiscoveryManager through a binder; getWrapped sends code 5 with no arguments
 * and turns the strong binder in the reply into an IObjectWrapper.
 */
package app.cast;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.cast.zzb;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class DiscoveryManagerProxy
        extends zzb implements DiscoveryManager {
    DiscoveryManagerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.cast.framework.IDiscoveryManager");
    }

    @Override
    public final IObjectWrapper getWrapped() throws RemoteException {
        Parcel parcel = zza(5, zza());
        IBinder binder = parcel.readStrongBinder();
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(binder);
        // The reply is recycled only after the binder has been read from it, because a recycled
        // parcel must not be read.
        parcel.recycle();
        return wrapper;
    }
}
