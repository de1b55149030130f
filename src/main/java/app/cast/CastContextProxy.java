/*
 * Client side of the remote ICastContext binder. Each method sends a transaction code with the
 * request built by zza(), reads the reply parcel and recycles it. The two getters that return
 * binders hand back the local object when the binder lives in this process, and otherwise a proxy
 * that forwards later calls.
 */
package app.cast;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.cast.zzb;
import com.google.android.gms.internal.cast.zzd;

public final class CastContextProxy extends zzb implements CastContext {
    CastContextProxy(IBinder remote) {
        super(remote, "com.google.android.gms.cast.framework.ICastContext");
    }

    @Override
    public final Bundle getOptionsBundle() throws RemoteException {
        // The codes 1, 2, 5 and 6 pick methods on the remote side, so they have to match its
        // numbering.
        Parcel parcel = zza(1, zza());
        Bundle bundle = zzd.zza(parcel, Bundle.CREATOR);
        parcel.recycle();
        return bundle;
    }

    @Override
    public final boolean isAvailable() throws RemoteException {
        Parcel parcel = zza(2, zza());
        boolean result = zzd.zza(parcel);
        parcel.recycle();
        return result;
    }

    @Override
    public final SessionManager getSessionManager() throws RemoteException {
        Parcel parcel = zza(5, zza());
        // The binder is read before recycle, since a recycled parcel must not be touched again.
        IBinder binder = parcel.readStrongBinder();
        parcel.recycle();
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface("com.google.android.gms.cast.framework.ISessionManager");
        return local instanceof SessionManager ? (SessionManager) local : new SessionManagerProxy(binder);
    }

    @Override
    public final DiscoveryManager getDiscoveryManager() throws RemoteException {
        Parcel parcel = zza(6, zza());
        IBinder binder = parcel.readStrongBinder();
        parcel.recycle();
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface("com.google.android.gms.cast.framework.IDiscoveryManager");
        return local instanceof DiscoveryManager ? (DiscoveryManager) local : new DiscoveryManagerProxy(binder);
    }
}
