/*
 * Forwards ReconnectionService calls to a remote binder. onCreate and onDestroy send codes 1 and 4
 * with no arguments; onStartCommand (code 2) and onBind (code 3) write the intent first, read one
 * value from the reply and then recycle the reply parcel.
 */
package app.cast;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.cast.zzb;
import com.google.android.gms.internal.cast.zzd;

public final class ReconnectionServiceProxy
        extends zzb implements ReconnectionService {
    ReconnectionServiceProxy(IBinder remote) {
        super(remote, "com.google.android.gms.cast.framework.IReconnectionService");
    }

    @Override
    public final IBinder onBind(Intent intent) throws RemoteException {
        Parcel parcel = zza();
        zzd.zza(parcel, intent);
        // From here on, parcel holds the reply, so the readStrongBinder below reads the remote
        // result.
        parcel = zza(3, parcel);
        IBinder binder = parcel.readStrongBinder();
        parcel.recycle();
        return binder;
    }

    @Override
    public final void onCreate() throws RemoteException {
        zzb(1, zza());
    }

    @Override
    public final void onDestroy() throws RemoteException {
        zzb(4, zza());
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) throws RemoteException {
        Parcel parcel = zza();
        zzd.zza(parcel, intent);
        parcel.writeInt(flags);
        parcel.writeInt(startId);
        // As in onBind, parcel is reassigned to the reply, and the flags and startId written above
        // travel after the intent.
        parcel = zza(2, parcel);
        int result = parcel.readInt();
        parcel.recycle();
        return result;
    }
}
