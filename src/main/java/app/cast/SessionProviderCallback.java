/*
 * Declares what a remote caller asks of a session provider: enabled state, version, category, and
 * a wrapped new session for an id.
 */
package app.cast;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface SessionProviderCallback extends IInterface
{
    boolean isEnabled() throws RemoteException;

    int getVersion() throws RemoteException;

    String getCategory() throws RemoteException;

    IObjectWrapper createSession(final String sessionId) throws RemoteException;
}
