/*
 * Declares the calls a cast session receives across processes: session lifecycle notices,
 * application-connected details and a state setter. CastSessionStub.asInterface picks how to reach
 * one: a null binder gives null, an object found in this process under the ICastSession descriptor
 * is cast and used directly, and any other binder gets a CastSessionProxy that writes each call
 * into a parcel.
 */
package app.cast;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.cast.zza;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.cast.ApplicationMetadata;

public interface CastSession extends IInterface {
    public abstract void onSessionConnected(Bundle bundle) throws RemoteException;

    public abstract void onSessionStarted(int code) throws RemoteException;

    public abstract void onSessionStarting(ConnectionResult info) throws RemoteException;

    public abstract void onSessionStopped(int code) throws RemoteException;

    /**
     * CastSessionProxy writes text and extra as two separate strings in this order, followed by
     * flag.
     */
    public abstract void onApplicationConnected(ApplicationMetadata metadata, String text,
            String extra, boolean flag) throws RemoteException;

    public abstract void setSessionState(boolean enabled, int value) throws RemoteException;

    abstract class CastSessionStub extends zza implements CastSession {
        public static CastSession asInterface(IBinder in) {
            if (in == null) {
                return null;
            }
            IInterface interfaceInternal = in
                    .queryLocalInterface("com.google.android.gms.cast.framework.ICastSession");
            if (interfaceInternal instanceof CastSession) {
                return (CastSession) interfaceInternal;
            } else {
                return new CastSessionProxy(in);
            }
        }

        protected CastSessionStub() {
            super("com.google.android.gms.cast.framework.ICastSession");
        }
    }
}
