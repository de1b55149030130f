/*
 * A constructor-only class: creating one builds a Logger tagged PrecacheManager, and no fields or
 * methods are declared.
 */
package app.cast;

import com.google.android.gms.cast.internal.Logger;
import com.google.android.gms.cast.internal.zzf;

public class PrecacheManager {

    public PrecacheManager(final CastOptions castOptions, final CastContextFactory castContextFactory, final zzf castClient) {
        new Logger("PrecacheManager");
    }
}
