package app.cast;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.cast.q0_2;
import com.google.android.gms.internal.cast.t_2;

public final class CastContextProxy extends t_2 implements CastContext {
    CastContextProxy(IBinder remote) {
        super(remote, "com.google.android.gms.cast.framework.ICastContext");
    }

    @Override
    public final Bundle getOptionsBundle() throws RemoteException {
        Parcel parcel = C1(1, f0());
        Bundle bundle = q0_2.b(parcel, Bundle.CREATOR);
        parcel.recycle();
        return bundle;
    }

    @Override
    public final boolean isAvailable() throws RemoteException {
        Parcel parcel = C1(2, f0());
        boolean result = q0_2.e(parcel);
        parcel.recycle();
        return result;
    }

    @Override
    public final SessionManager getSessionManager() throws RemoteException {
        Parcel parcel = C1(5, f0());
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
        Parcel parcel = C1(6, f0());
        IBinder binder = parcel.readStrongBinder();
        parcel.recycle();
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface("com.google.android.gms.cast.framework.IDiscoveryManager");
        return local instanceof DiscoveryManager ? (DiscoveryManager) local : new DiscoveryManagerProxy(binder);
    }
}
