package app.cast;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.cast.q0_2;
import com.google.android.gms.internal.cast.t_2;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.cast.ApplicationMetadata;

public final class CastSessionProxy extends t_2 implements CastSession {
    CastSessionProxy(IBinder binder) {
        super(binder, "com.google.android.gms.cast.framework.ICastSession");
    }

    @Override
    public final void onApplicationConnected(
            ApplicationMetadata metadata,
            String text,
            String extra,
            boolean flag) throws RemoteException {
        Parcel parcel = f0();
        q0_2.d(parcel, metadata);
        parcel.writeString(text);
        parcel.writeString(extra);
        q0_2.a(parcel, flag);
        b3(4, parcel);
    }

    @Override
    public final void onSessionStarting(ConnectionResult info) throws RemoteException {
        Parcel parcel = f0();
        q0_2.d(parcel, info);
        b3(3, parcel);
    }

    @Override
    public final void onSessionStopped(int code) throws RemoteException {
        Parcel parcel = f0();
        parcel.writeInt(code);
        b3(5, parcel);
    }

    @Override
    public final void onSessionStarted(int code) throws RemoteException {
        Parcel parcel = f0();
        parcel.writeInt(code);
        b3(2, parcel);
    }

    @Override
    public final void setSessionState(boolean enabled, int value) throws RemoteException {
        Parcel parcel = f0();
        q0_2.a(parcel, enabled);
        // The value is always sent as 0.
        parcel.writeInt(0);
        b3(6, parcel);
    }

    @Override
    public final void onSessionConnected(Bundle bundle) throws RemoteException {
        Parcel parcel = f0();
        // The bundle is not sent; null is written in its place.
        q0_2.d(parcel, null);
        b3(1, parcel);
    }
}
