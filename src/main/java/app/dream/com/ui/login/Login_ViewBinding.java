/*
 * Binder for the Login activity that fills its view fields from the content view and wires three
 * debounced click handlers: tv_reTray to CheckUpdate, tv_Login_Pin to loginClickedPin and
 * tv_Login_VPN to loginVpnMac. Every lookup is required, so each id must be present in the bound
 * view or the lookup throws with the quoted description.
 */
package app.dream.com.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dream_tv_active_project.appname.R;
import com.google.android.exoplayer2.ui.PlayerView;

public class Login_ViewBinding implements Unbinder {
    /**
     * Nothing is released here and the bound fields stay set.
     */
    @Override
    public void unbind() {
    }

    public Login_ViewBinding(final Login target, View source) {
        target.ed_mac = Utils.findRequiredViewAsType(source, R.id.ed_mac, "field 'ed_mac'", EditText.class);
        target.loginLoadingView = Utils.findRequiredViewAsType(source, R.id.loginLoadingView, "field 'loginLoadingView'", ProgressBar.class);
        target.progressText = Utils.findRequiredViewAsType(source, R.id.progressText, "field 'progressText'", TextView.class);
        // The same view variable is reused for each clickable view, so each listener must be set
        // before the next lookup replaces it.
        View view = Utils.findRequiredView(source, R.id.tv_reTray, "field 'tv_reTray' and method 'CheckUpdate'");
        target.tv_reTray = Utils.castView(view, R.id.tv_reTray, "field 'tv_reTray'", TextView.class);
        // Debounced so a click that arrives before the main thread re-enables the listener is
        // ignored, which keeps a double tap from starting two update checks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.CheckUpdate();
            }
        });
        target.loginMacLayout = Utils.findRequiredViewAsType(source, R.id.loginMacLayout, "field 'loginMacLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_Login_Pin, "field 'tvloginPin' and method 'loginClickedPin'");
        target.tvloginPin = Utils.castView(view, R.id.tv_Login_Pin, "field 'tvloginPin'", TextView.class);
        // Same debounce, so a double tap does not send the code twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.loginClickedPin();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_Login_VPN, "field 'tvloginVpn' and method 'loginVpnMac'");
        target.tvloginVpn = Utils.castView(view, R.id.tv_Login_VPN, "field 'tvloginVpn'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.loginVpnMac();
            }
        });
        target.playerView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'playerView'", PlayerView.class);
    }
}
