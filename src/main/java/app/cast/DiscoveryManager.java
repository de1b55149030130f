package app.cast;

import android.os.IInterface;
import android.os.RemoteException;

import wrapper.ObjectWrapper;

public interface DiscoveryManager extends IInterface
{
    public abstract ObjectWrapper getWrapped() throws RemoteException;
}
