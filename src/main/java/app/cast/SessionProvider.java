/*
 * Base for providers of one session category: a subclass reports whether it is enabled and builds
 * a SessionHandle for a session id. Each instance owns a SessionBinder, exposed by getBinder,
 * which answers remote SessionProviderCallback calls by delegating to the outer provider and
 * returning the handle's wrapper.
 */
package app.cast;

import android.content.Context;
import android.os.IBinder;

import com.google.android.gms.dynamic.IObjectWrapper;

public abstract class SessionProvider {
    private final Context appContext;
    private final String category;
    private final SessionBinder binder = new SessionBinder();

    protected SessionProvider(final Context context, final String category) {
        // Only the application context is kept, so an Activity passed in is not held; a null
        // context fails here.
        this.appContext = com.google.android.gms.common.internal.Preconditions.checkNotNull(context).getApplicationContext();
        // An empty category is rejected at construction, so getCategory never returns an empty
        // string.
        this.category = com.google.android.gms.common.internal.Preconditions.checkNotEmpty(category);
    }

    public abstract boolean isEnabled();

    public abstract SessionHandle createSession(final String sessionId);

    public final String getCategory() {
        return this.category;
    }

    public final Context getContext() {
        return this.appContext;
    }

    public final IBinder getBinder() {
        return this.binder;
    }

    final class SessionBinder extends SessionProviderCallbackStub
    {
        private SessionBinder() {}

        @Override
        public final String getCategory() {
            return SessionProvider.this.getCategory();
        }

        @Override
        public final int getVersion() {
            return 12451009;
        }

        @Override
        public final boolean isEnabled() {
            return SessionProvider.this.isEnabled();
        }

        @Override
        public final IObjectWrapper createSession(final String sessionId) {
            final SessionHandle session = SessionProvider.this.createSession(sessionId);
            // A provider may return null from createSession; that null is passed on instead of
            // calling getWrapper on it.
            if (session == null) {
                return null;
            }
            return session.getWrapper();
        }
    }
}
