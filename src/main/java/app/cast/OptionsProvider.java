/*
 * Supplies the cast options and the list of session providers for a given Context.
 */
package app.cast;

import android.content.Context;

import java.util.List;

public interface OptionsProvider {
    List<SessionProvider> getSessionProviders(Context context);

    CastOptions getCastOptions(Context context);
}
