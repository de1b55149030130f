package app.cast;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

/**
 * A session a SessionProvider creates; the Cast framework gets it back wrapped.
 */
public class SessionHandle {

    /**
     * Wraps this handle itself, so the framework can unwrap it back to this same object.
     */
    public IObjectWrapper getWrapper() {
        return ObjectWrapper.wrap(this);
    }
}
