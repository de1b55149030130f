package app.cast;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.cast.q0_2;
import com.google.android.gms.internal.cast.t_2;

public final class ReconnectionServiceProxy
        extends t_2 implements ReconnectionService {
    ReconnectionServiceProxy(IBinder remote) {
        super(remote, "com.google.android.gms.cast.framework.IReconnectionService");
    }

    @Override
    public final IBinder onBind(Intent intent) throws RemoteException {
        Parcel parcel = f0();
        q0_2.d(parcel, intent);
        parcel = C1(3, parcel);
        IBinder binder = parcel.readStrongBinder();
        parcel.recycle();
        return binder;
    }

    @Override
    public final void onCreate() throws RemoteException {
        b3(1, f0());
    }

    @Override
    public final void onDestroy() throws RemoteException {
        b3(4, f0());
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) throws RemoteException {
        Parcel parcel = f0();
        q0_2.d(parcel, intent);
        parcel.writeInt(flags);
        parcel.writeInt(startId);
        parcel = C1(2, parcel);
        flags = parcel.readInt();
        parcel.recycle();
        return flags;
    }
}
