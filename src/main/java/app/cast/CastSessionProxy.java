/*
 * Sends CastSession calls to another process: each method fills the parcel returned by zza() with
 * its arguments and hands it to zzb along with a fixed transaction code. None of the methods reads
 * a reply, and the codes run from 1 to 6, one per method. The receiving side must read the fields
 * in the same order and under the same code.
 */
package app.cast;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.cast.zzb;
import com.google.android.gms.internal.cast.zzd;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.cast.ApplicationMetadata;

public final class CastSessionProxy extends zzb implements CastSession {
    CastSessionProxy(IBinder binder) {
        super(binder, "com.google.android.gms.cast.framework.ICastSession");
    }

    @Override
    public final void onApplicationConnected(
            ApplicationMetadata metadata,
            String text,
            String extra,
            boolean flag) throws RemoteException {
        Parcel parcel = zza();
        // Metadata goes first, then the two strings, then flag; the receiver has to read them back
        // in this order.
        zzd.zza(parcel, metadata);
        parcel.writeString(text);
        parcel.writeString(extra);
        zzd.writeBoolean(parcel, flag);
        zzb(4, parcel);
    }

    @Override
    public final void onSessionStarting(ConnectionResult info) throws RemoteException {
        Parcel parcel = zza();
        // Code 3 carries only the ConnectionResult.
        zzd.zza(parcel, info);
        zzb(3, parcel);
    }

    @Override
    public final void onSessionStopped(int code) throws RemoteException {
        Parcel parcel = zza();
        // onSessionStopped and onSessionStarted share one layout, a single int, so only their
        // codes, 5 and 2, tell them apart.
        parcel.writeInt(code);
        zzb(5, parcel);
    }

    @Override
    public final void onSessionStarted(int code) throws RemoteException {
        Parcel parcel = zza();
        parcel.writeInt(code);
        zzb(2, parcel);
    }

    @Override
    public final void setSessionState(boolean enabled, int value) throws RemoteException {
        Parcel parcel = zza();
        zzd.writeBoolean(parcel, enabled);
        // The value is always sent as 0.
        parcel.writeInt(0);
        zzb(6, parcel);
    }

    @Override
    public final void onSessionConnected(Bundle bundle) throws RemoteException {
        Parcel parcel = zza();
        // The bundle is not sent; null is written in its place.
        zzd.zza(parcel, (Bundle) null);
        zzb(1, parcel);
    }
}
