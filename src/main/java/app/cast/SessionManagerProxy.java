/*
 * Forwards SessionManager calls to a remote binder. The two getters send codes 7 and 1 with no
 * arguments and wrap the returned strong binder as an IObjectWrapper; setState sends code 6, and
 * addListener and removeListener write the listener into the parcel and send codes 2 and 3.
 */
package app.cast;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.cast.zzb;
import com.google.android.gms.internal.cast.zzd;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class SessionManagerProxy extends zzb implements SessionManager {
    SessionManagerProxy(IBinder remote) {
        super(remote, "com.google.android.gms.cast.framework.ISessionManager");
    }

    @Override
    public final IObjectWrapper getWrapped() throws RemoteException {
        // Code 7 answers getWrapped and code 1 answers getSessionWrapper; swapping them would
        // return the other object.
        Parcel parcel = zza(7, zza());
        IBinder binder = parcel.readStrongBinder();
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(binder);
        parcel.recycle();
        return wrapper;
    }

    @Override
    public final IObjectWrapper getSessionWrapper() throws RemoteException {
        Parcel parcel = zza(1, zza());
        IBinder binder = parcel.readStrongBinder();
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(binder);
        parcel.recycle();
        return wrapper;
    }

    @Override
    public final void setState(boolean state, boolean flag) throws RemoteException {
        Parcel parcel = zza();
        // The first flag is always sent as true.
        zzd.writeBoolean(parcel, true);
        zzd.writeBoolean(parcel, flag);
        zzb(6, parcel);
    }

    @Override
    public final void addListener(SessionManagerListener listener) throws RemoteException {
        Parcel parcel = zza();
        zzd.zza(parcel, listener);
        zzb(2, parcel);
    }

    @Override
    public final void removeListener(SessionManagerListener listener) throws RemoteException {
        Parcel parcel = zza();
        // Writes the listener exactly as addListener does; only the code, 3 instead of 2, differs.
        zzd.zza(parcel, listener);
        zzb(3, parcel);
    }
}
