package app.cast;

import castinternal.DeviceClient;
import com.google.android.gms.cast.internal.Logger;

public class PrecacheManager {

    public PrecacheManager(final CastOptions castOptions, final CastContextFactory castContextFactory, final DeviceClient castDevice) {
        new Logger("PrecacheManager");
    }
}
