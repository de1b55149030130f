package app.cast;

import android.os.RemoteException;

import castinternal.Logger;
import wrapper.ObjectWrapper;

public final class DiscoveryManagerWrapper {
    private static final Logger logger = new Logger("DiscoveryManager");
    private final DiscoveryManager discoveryManager;

    DiscoveryManagerWrapper(final DiscoveryManager discoveryManager) {
        this.discoveryManager = discoveryManager;
    }

    public final ObjectWrapper getWrapped() {
        try {
            return discoveryManager.getWrapped();
        }
        catch (final RemoteException e) {
            logger.logThrowable(e, "Unable to call %s on %s.", "getWrappedThis", DiscoveryManager.class.getSimpleName());
        }
        return null;
    }
}
