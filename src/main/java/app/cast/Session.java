/*
 * Declares the remote calls of a session: three state queries (connected, resuming,
 * disconnecting), three notices carrying an int reason (suspend, resume, end) and access to the
 * session as an IObjectWrapper. SessionStub.asInterface gives null for a null binder, gives the
 * local Session when the ISession descriptor resolves in this process, and gives a SessionProxy
 * otherwise.
 */
package app.cast;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.cast.zza;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface Session extends IInterface {
    public abstract IObjectWrapper getWrappedSession() throws RemoteException;

    public abstract boolean isConnected() throws RemoteException;

    public abstract boolean isResuming() throws RemoteException;

    public abstract boolean isDisconnecting() throws RemoteException;

    /**
     * SessionProxy writes the reason as a plain int, the only field in the parcel.
     */
    public abstract void onSuspend(int reason) throws RemoteException;

    public abstract void onResume(int reason) throws RemoteException;

    public abstract void onEnd(int reason) throws RemoteException;

    abstract class SessionStub extends zza implements Session {
        public static Session asInterface(IBinder in) {
            if (in == null) {
                return null;
            }
            IInterface interfaceInternal = in
                    .queryLocalInterface("com.google.android.gms.cast.framework.ISession");
            if (interfaceInternal instanceof Session) {
                return (Session) interfaceInternal;
            } else {
                return new SessionProxy(in);
            }
        }

        protected SessionStub() {
            super("com.google.android.gms.cast.framework.ISession");
        }
    }
}
