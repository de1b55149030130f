/*
 * Declares the remote calls of a cast context, which hand out discovery and session managers, an
 * options bundle and an availability flag. The nested CastContextStub turns a binder into a
 * CastContext through asInterface: a null binder gives null, a local object found under the
 * ICastContext descriptor is returned as is, and any other binder is wrapped in a
 * CastContextProxy.
 */
package app.cast;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.cast.zza;

public interface CastContext extends IInterface
{
    public abstract DiscoveryManager getDiscoveryManager() throws RemoteException;

    public abstract Bundle getOptionsBundle() throws RemoteException;

    public abstract SessionManager getSessionManager() throws RemoteException;

    public abstract boolean isAvailable() throws RemoteException;

    public abstract static class CastContextStub extends zza implements CastContext
    {
        public static CastContext asInterface(IBinder in) {
            if (in == null) {
                return null;
            }
            IInterface interfaceInternal = in
                    .queryLocalInterface("com.google.android.gms.cast.framework.ICastContext");
            if (interfaceInternal instanceof CastContext) {
                return (CastContext) interfaceInternal;
            } else {
                return new CastContextProxy(in);
            }
        }

        protected CastContextStub() {
            super("com.google.android.gms.cast.framework.ICastContext");
        }
    }
}
