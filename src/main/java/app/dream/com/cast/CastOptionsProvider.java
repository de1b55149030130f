/*
 * Builds the options each time the Cast framework asks for them, and adds no session providers of
 * its own.
 */
package app.dream.com.cast;

import android.content.Context;

import com.dream_tv_active_project.appname.R;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;
import com.google.android.gms.cast.framework.media.CastMediaOptions;

import java.util.List;

import cast.ui.CastExpandedControllerActivity;

/**
 * The options the Cast framework starts with (named in the manifest): the app's receiver and its expanded controller.
 */
public class CastOptionsProvider implements OptionsProvider {

    @Override
    public CastOptions getCastOptions(Context context) {
        // The receiver id comes from the string resource app_id. The media options name
        // CastExpandedControllerActivity by its class name at run time, so renaming that activity
        // carries over to the options.
        return new CastOptions.Builder()
                .setReceiverApplicationId(context.getString(R.string.app_id))
                .setCastMediaOptions(new CastMediaOptions.Builder()
                        .setExpandedControllerActivityClassName(CastExpandedControllerActivity.class.getName())
                        .build())
                .build();
    }

    @Override
    public List<SessionProvider> getAdditionalSessionProviders(Context context) {
        // Returns no extra session providers besides the framework's own.
        return null;
    }
}
