package app.cast;

import android.os.IInterface;
import android.os.RemoteException;

import wrapper.ObjectWrapper;

public interface SessionProviderCallback extends IInterface
{
    boolean isEnabled() throws RemoteException;

    int getVersion() throws RemoteException;

    String getCategory() throws RemoteException;

    ObjectWrapper createSession(final String sessionId) throws RemoteException;
}
