package app.cast;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.cast.q0_2;
import com.google.android.gms.internal.cast.t_2;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class SessionProxy extends t_2 implements Session {
    SessionProxy(IBinder remote) {
        super(remote, "com.google.android.gms.cast.framework.ISession");
    }

    @Override
    public final IObjectWrapper getWrappedSession() throws RemoteException {
        Parcel parcel = C1(1, f0());
        IBinder binder = parcel.readStrongBinder();
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(binder);
        parcel.recycle();
        return wrapper;
    }

    @Override
    public final void onSuspend(int reason)
            throws RemoteException {
        Parcel parcel = f0();
        parcel.writeInt(reason);
        b3(13, parcel);
    }

    @Override
    public final void onResume(int reason)
            throws RemoteException {
        Parcel parcel = f0();
        parcel.writeInt(reason);
        b3(12, parcel);
    }

    @Override
    public final boolean isConnected() throws RemoteException {
        Parcel parcel = C1(6, f0());
        boolean result = q0_2.e(parcel);
        parcel.recycle();
        return result;
    }

    @Override
    public final boolean isResuming() throws RemoteException {
        Parcel parcel = C1(9, f0());
        boolean result = q0_2.e(parcel);
        parcel.recycle();
        return result;
    }

    @Override
    public final boolean isDisconnecting() throws RemoteException {
        Parcel parcel = C1(5, f0());
        boolean result = q0_2.e(parcel);
        parcel.recycle();
        return result;
    }

    @Override
    public final void onEnd(int reason) throws RemoteException {
        Parcel parcel = f0();
        parcel.writeInt(reason);
        b3(15, parcel);
    }
}
