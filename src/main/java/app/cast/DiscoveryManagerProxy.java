package app.cast;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.cast.t_2;

import wrapper.ObjectWrapper;

public final class DiscoveryManagerProxy
        extends t_2 implements DiscoveryManager {
    DiscoveryManagerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.cast.framework.IDiscoveryManager");
    }

    @Override
    public final ObjectWrapper getWrapped() throws RemoteException {
        Parcel parcel = C1(5, f0());
        IBinder binder = parcel.readStrongBinder();
        ObjectWrapper wrapper = ObjectWrapper.Stub.asInterface(binder);
        parcel.recycle();
        return wrapper;
    }
}
