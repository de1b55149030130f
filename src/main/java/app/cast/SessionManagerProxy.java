package app.cast;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.cast.q0_2;
import com.google.android.gms.internal.cast.t_2;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class SessionManagerProxy extends t_2 implements SessionManager {
    SessionManagerProxy(IBinder remote) {
        super(remote, "com.google.android.gms.cast.framework.ISessionManager");
    }

    @Override
    public final IObjectWrapper getWrapped() throws RemoteException {
        Parcel parcel = C1(7, f0());
        IBinder binder = parcel.readStrongBinder();
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(binder);
        parcel.recycle();
        return wrapper;
    }

    @Override
    public final IObjectWrapper getSessionWrapper() throws RemoteException {
        Parcel parcel = C1(1, f0());
        IBinder binder = parcel.readStrongBinder();
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(binder);
        parcel.recycle();
        return wrapper;
    }

    @Override
    public final void setState(boolean state, boolean flag) throws RemoteException {
        Parcel parcel = f0();
        // The first flag is always sent as true.
        q0_2.a(parcel, true);
        q0_2.a(parcel, flag);
        b3(6, parcel);
    }

    @Override
    public final void addListener(SessionManagerListener listener) throws RemoteException {
        Parcel parcel = f0();
        q0_2.c(parcel, listener);
        b3(2, parcel);
    }

    @Override
    public final void removeListener(SessionManagerListener listener) throws RemoteException {
        Parcel parcel = f0();
        q0_2.c(parcel, listener);
        b3(3, parcel);
    }
}
