package app.dream.com.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dream_tv_active_project.appname.R;
import com.google.android.exoplayer2.ui.PlayerView;

import q1.b_2;
import q1.c_2;

public class Login_ViewBinding implements Unbinder {
    @Override
    public void unbind() {
    }

    public Login_ViewBinding(final Login target, View source) {
        target.ed_mac = c_2.c(source, R.id.ed_mac, "field 'ed_mac'", EditText.class);
        target.loginLoadingView = c_2.c(source, R.id.loginLoadingView, "field 'loginLoadingView'", ProgressBar.class);
        target.progressText = c_2.c(source, R.id.progressText, "field 'progressText'", TextView.class);
        View view = c_2.b(source, R.id.tv_reTray, "field 'tv_reTray' and method 'CheckUpdate'");
        target.tv_reTray = c_2.a(view, R.id.tv_reTray, "field 'tv_reTray'", TextView.class);
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View p0) {
                target.CheckUpdate();
            }
        });
        target.loginMacLayout = c_2.c(source, R.id.loginMacLayout, "field 'loginMacLayout'", LinearLayout.class);
        view = c_2.b(source, R.id.tv_Login_Pin, "field 'tvloginPin' and method 'loginClickedPin'");
        target.tvloginPin = c_2.a(view, R.id.tv_Login_Pin, "field 'tvloginPin'", TextView.class);
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View p0) {
                target.loginClickedPin();
            }
        });
        view = c_2.b(source, R.id.tv_Login_VPN, "field 'tvloginVpn' and method 'loginVpnMac'");
        target.tvloginVpn = c_2.a(view, R.id.tv_Login_VPN, "field 'tvloginVpn'", TextView.class);
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View p0) {
                target.loginVpnMac();
            }
        });
        target.playerView = c_2.c(source, R.id.video_view, "field 'playerView'", PlayerView.class);
    }
}
