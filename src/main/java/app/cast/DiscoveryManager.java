/*
 * Declares a single remote call that returns an IObjectWrapper and may throw RemoteException.
 */
package app.cast;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface DiscoveryManager extends IInterface
{
    public abstract IObjectWrapper getWrapped() throws RemoteException;
}
