/*
 * Server side of the ISessionProvider binder. Each incoming transaction code from 1 to 4 calls one
 * abstract provider method and writes its result into the reply. The result goes after a
 * no-exception marker, which the caller reads first.
 */
package app.cast;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.cast.zza;
import com.google.android.gms.internal.cast.zzd;

public abstract class SessionProviderCallbackStub extends zza implements SessionProviderCallback {

    public SessionProviderCallbackStub() {
        super("com.google.android.gms.cast.framework.ISessionProvider");
    }

    // Dispatches an incoming transaction code to the matching provider method.
    @Override
    protected boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Code 1 passes the single string the caller sent to createSession. Any code outside 1 to
        // 4 returns false and leaves the transaction unhandled.
        if (code == 1) {
            IObjectWrapper session = createSession(data.readString());
            reply.writeNoException();
            zzd.zza(reply, session);
        } else if (code == 2) {
            boolean enabled = isEnabled();
            reply.writeNoException();
            zzd.writeBoolean(reply, enabled);
        } else if (code == 3) {
            String category = getCategory();
            reply.writeNoException();
            reply.writeString(category);
        } else if (code == 4) {
            int version = getVersion();
            reply.writeNoException();
            reply.writeInt(version);
        } else {
            return false;
        }
        return true;
    }
}
