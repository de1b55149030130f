/*
 * Forwards Session calls to a remote binder. The three boolean queries (codes 6, 9 and 5) and
 * getWrappedSession (code 1) each read one value from the reply and then recycle it; onResume,
 * onSuspend and onEnd (codes 12, 13 and 15) write the int reason and read nothing back.
 */
package app.cast;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.cast.zzb;
import com.google.android.gms.internal.cast.zzd;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class SessionProxy extends zzb implements Session {
    SessionProxy(IBinder remote) {
        super(remote, "com.google.android.gms.cast.framework.ISession");
    }

    @Override
    public final IObjectWrapper getWrappedSession() throws RemoteException {
        Parcel parcel = zza(1, zza());
        IBinder binder = parcel.readStrongBinder();
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(binder);
        parcel.recycle();
        return wrapper;
    }

    @Override
    public final void onSuspend(int reason)
            throws RemoteException {
        Parcel parcel = zza();
        parcel.writeInt(reason);
        // onSuspend uses code 13 and onResume code 12; the reason int is the only argument, so the
        // code alone tells the two apart.
        zzb(13, parcel);
    }

    @Override
    public final void onResume(int reason)
            throws RemoteException {
        Parcel parcel = zza();
        parcel.writeInt(reason);
        zzb(12, parcel);
    }

    @Override
    public final boolean isConnected() throws RemoteException {
        Parcel parcel = zza(6, zza());
        // The boolean is read from the reply before it is recycled on the next line; the same
        // order holds in isResuming and isDisconnecting.
        boolean result = zzd.zza(parcel);
        parcel.recycle();
        return result;
    }

    @Override
    public final boolean isResuming() throws RemoteException {
        Parcel parcel = zza(9, zza());
        boolean result = zzd.zza(parcel);
        parcel.recycle();
        return result;
    }

    @Override
    public final boolean isDisconnecting() throws RemoteException {
        Parcel parcel = zza(5, zza());
        boolean result = zzd.zza(parcel);
        parcel.recycle();
        return result;
    }

    @Override
    public final void onEnd(int reason) throws RemoteException {
        Parcel parcel = zza();
        parcel.writeInt(reason);
        zzb(15, parcel);
    }
}
