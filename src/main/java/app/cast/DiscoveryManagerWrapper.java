/*
 * Wraps a DiscoveryManager so callers get an IObjectWrapper without handling RemoteException: a
 * failed remote call is logged at debug level under the DiscoveryManager tag.
 */
package app.cast;

import android.os.RemoteException;

import com.google.android.gms.cast.internal.Logger;
import com.google.android.gms.dynamic.IObjectWrapper;

public final class DiscoveryManagerWrapper {
    private static final Logger logger = new Logger("DiscoveryManager");
    private final DiscoveryManager discoveryManager;

    DiscoveryManagerWrapper(final DiscoveryManager discoveryManager) {
        this.discoveryManager = discoveryManager;
    }

    public final IObjectWrapper getWrapped() {
        try {
            return discoveryManager.getWrapped();
        }
        catch (final RemoteException e) {
            logger.d(e, "Unable to call %s on %s.", "getWrappedThis", DiscoveryManager.class.getSimpleName());
        }
        // Reached only when the remote call threw, so callers must be ready for null.
        return null;
    }
}
