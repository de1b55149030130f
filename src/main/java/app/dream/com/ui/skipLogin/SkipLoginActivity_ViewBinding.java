/*
 * Wires SkipLoginActivity's fields and click handlers to views found under the given root, and
 * each required lookup fails if its id is absent or of another type. The add-channel view is both
 * stored in a field and given a handler, while previous_channel_txt only gets a handler. Clicks
 * pass through DebouncingOnClickListener, which drops rapid repeat clicks before calling
 * addChannel or previousUrls on the target.
 */
package app.dream.com.ui.skipLogin;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dream_tv_active_project.appname.R;

public class SkipLoginActivity_ViewBinding implements Unbinder {
    @Override
    public void unbind() {
    }

    /**
     * Assigns the fields directly, so it must run after the activity's layout is set;
     * ButterKnife.bind in onCreate is what reaches it.
     */
    public SkipLoginActivity_ViewBinding(SkipLoginActivity target, View source) {
        target.channelName = Utils.findRequiredViewAsType(source, R.id.channel_name_txt, "field 'channelName'", EditText.class);
        target.channelUrl = Utils.findRequiredViewAsType(source, R.id.channel_url_txt, "field 'channelUrl'", EditText.class);
        // Looked up once as a plain View, so the same instance can be cast for the field and also
        // receive the listener.
        View view = Utils.findRequiredView(source, R.id.add_channel_txt, "field 'addChannel' and method 'addChannel'");
        target.addChannel = Utils.castView(view, R.id.add_channel_txt, "field 'addChannel'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addChannel();
            }
        });
        target.inputsLayout = Utils.findRequiredViewAsType(source, R.id.inputsLayout, "field 'inputsLayout'", LinearLayout.class);
        target.progressLoading = Utils.findRequiredViewAsType(source, R.id.progressLoading, "field 'progressLoading'", ProgressBar.class);
        target.normalView = Utils.findRequiredViewAsType(source, R.id.normalView, "field 'normalView'", LinearLayout.class);
        target.loginView = Utils.findRequiredViewAsType(source, R.id.loginView, "field 'loginView'", LinearLayout.class);
        target.loginLoadingView = Utils.findRequiredViewAsType(source, R.id.loginLoadingView, "field 'loginLoadingView'", ProgressBar.class);
        target.loginInputsLayout = Utils.findRequiredViewAsType(source, R.id.loginInputsLayout, "field 'loginInputsLayout'", LinearLayout.class);
        target.usernameET = Utils.findRequiredViewAsType(source, R.id.usernameET, "field 'usernameET'", EditText.class);
        target.passwordET = Utils.findRequiredViewAsType(source, R.id.passwordET, "field 'passwordET'", EditText.class);
        target.LoginTV = Utils.findRequiredViewAsType(source, R.id.LoginTV, "field 'LoginTV'", TextView.class);
        // This view has no field in the activity and is found here only to route clicks to
        // previousUrls.
        View previousChannelView = Utils.findRequiredView(source, R.id.previous_channel_txt, "method 'previousUrls'");
        previousChannelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.previousUrls();
            }
        });
    }
}
