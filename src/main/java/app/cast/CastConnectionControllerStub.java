/*
 * Receives remote calls for a connection controller and turns each transaction code into a call on
 * the abstract CastConnectionController methods that a subclass implements. The constructor passes
 * the interface descriptor to zza, and dispatchTransaction reads each argument from the incoming
 * parcel in the order the caller wrote it.
 */
package app.cast;

import android.os.Parcel;

import com.google.android.gms.internal.cast.zza;
import com.google.android.gms.internal.cast.zzd;

import com.google.android.gms.cast.LaunchOptions;

public abstract class CastConnectionControllerStub extends zza implements CastConnectionController {

    public CastConnectionControllerStub() {
        super("com.google.android.gms.cast.framework.ICastConnectionController");
    }

    // Dispatches an incoming transaction code to the matching controller method.
    @Override 
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        if (code == 1) {
            // The two strings are read in order, so the first becomes name and the second value.
            updateState(data.readString(), data.readString());
        } else if (code == 2) {
            attachSession(data.readString(), zzd.zza(data, LaunchOptions.CREATOR));
        } else if (code == 3) {
            setDeviceId(data.readString());
        } else if (code == 4) {
            setConnectionState(data.readInt());
        } else {
            // Any code outside 1 to 5 returns false without writing to reply.
            if (code != 5) return false;
            int version = getVersion();
            // The no-exception header goes before the int, so the reading side finds the header
            // first and the version after it.
            reply.writeNoException();
            reply.writeInt(version);
            return true;
        }
        // Codes 1 to 4 return nothing, so only the no-exception header is written to reply.
        reply.writeNoException();
        return true;
    }
}
