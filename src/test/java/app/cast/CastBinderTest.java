/*
 * Checks that the app's Cast Binder classes answer the Cast framework's transactions, run under
 * Robolectric so Binder and Parcel work on a JVM. The first test plays the framework's side: a
 * proxy wraps the session provider's Binder, sends calls 1 to 4 and reads each reply in the order
 * the stub wrote it. The second goes the other way: a hand-written framework stub is wrapped by
 * the app's CastContextProxy, whose methods must become transactions that the stub's dispatch
 * answers.
 */
package app.cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.cast.zzb;
import com.google.android.gms.internal.cast.zzd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Calls between the app's Cast Binder proxies and stubs and the framework's side, through a Binder. */
@RunWith(RobolectricTestRunner.class)
public class CastBinderTest {

    /** The framework's ISessionProvider proxy, as it calls the app's session provider. */
    static final class ProviderProxy extends zzb {
        ProviderProxy(IBinder binder) {
            // The descriptor each call carries; it has to match the one the provider's stub
            // expects, or the call is not answered as an ISessionProvider call.
            super(binder, "com.google.android.gms.cast.framework.ISessionProvider");
        }

        Parcel call(int code, String argument) throws RemoteException {
            // The base class supplies the outgoing parcel; the optional string is written after
            // it, and calls without an argument add nothing.
            Parcel data = zza();
            if (argument != null) {
                data.writeString(argument);
            }
            return zza(code, data);
        }
    }

    @Test
    public void theFrameworksCallsReachTheSessionProvider() throws Exception {
        SessionHandle handle = new SessionHandle();
        SessionProvider provider = new SessionProvider(RuntimeEnvironment.getApplication(), "urn:x-cast:test") {
            @Override
            public boolean isEnabled() {
                return true;
            }

            @Override
            public SessionHandle createSession(String id) {
                // Only the id s1 gets a session; any other id yields null.
                return "s1".equals(id) ? handle : null;
            }
        };
        ProviderProxy proxy = new ProviderProxy(provider.getBinder());

        // Call 1 sends the session id; the reply holds the handle as a wrapped binder, which
        // unwraps back to the very same object.
        assertSame(handle, ObjectWrapper.unwrap(IObjectWrapper.Stub.asInterface(proxy.call(1, "s1").readStrongBinder())));
        // An unknown id gives a null session, which arrives as a null binder.
        assertNull(proxy.call(1, "other").readStrongBinder());
        // Calls 2, 3 and 4 take no argument and answer, in turn, the enabled flag, the namespace
        // passed to the constructor and a fixed integer.
        assertTrue(zzd.zza(proxy.call(2, null)));
        assertEquals("urn:x-cast:test", proxy.call(3, null).readString());
        assertEquals(12451009, proxy.call(4, null).readInt());
    }

    @Test
    public void theCastContextProxysCallsReachTheFrameworksStub() throws Exception {
        CastContext.CastContextStub framework = new CastContext.CastContextStub() {
            @Override
            public DiscoveryManager getDiscoveryManager() {
                return null;
            }

            @Override
            public Bundle getOptionsBundle() {
                Bundle options = new Bundle();
                options.putString("receiver", "CC1AD845");
                return options;
            }

            @Override
            public SessionManager getSessionManager() {
                return null;
            }

            @Override
            public boolean isAvailable() {
                return true;
            }

            /** The framework's dispatch of ICastContext's calls 1, 2 and 5. */
            @Override
            protected boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
                // Written before any value because the proxy reads the exception header first.
                reply.writeNoException();
                if (code == 1) {
                    zzd.zza(reply, getOptionsBundle());
                } else if (code == 2) {
                    zzd.writeBoolean(reply, isAvailable());
                } else {
                    // Every other code, here call 5 for the session manager, answers a null
                    // binder.
                    reply.writeStrongBinder(null);
                }
                return true;
            }
        };
        CastContextProxy proxy = new CastContextProxy(framework);

        // The options and the availability travel as calls 1 and 2; the session manager comes back
        // null from the null binder of call 5.
        assertEquals("CC1AD845", proxy.getOptionsBundle().getString("receiver"));
        assertTrue(proxy.isAvailable());
        assertNull(proxy.getSessionManager());
    }
}
