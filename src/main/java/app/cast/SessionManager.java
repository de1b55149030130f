/*
 * Declares a session manager's remote calls: two IObjectWrapper getters, a two-flag state setter,
 * and adding and removing SessionManagerListener objects. Every call may throw RemoteException.
 */
package app.cast;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface SessionManager extends IInterface
{
    public abstract IObjectWrapper getWrapped() throws RemoteException;

    public abstract IObjectWrapper getSessionWrapper() throws RemoteException;

    public abstract void setState(final boolean state, final boolean flag) throws RemoteException;

    public abstract void addListener(final SessionManagerListener listener) throws RemoteException;

    public abstract void removeListener(final SessionManagerListener listener) throws RemoteException;
}
