package app.dream.com.vpn;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dream_tv_active_project.appname.R;

import q1.c_2;

public class VPNDialog_ViewBinding implements Unbinder {
    @Override
    public void unbind() {
    }

    public VPNDialog_ViewBinding(final VPNDialog vpnDialog, final View view) {
        vpnDialog.serversRV = c_2.c(view, R.id.serversRV, "field 'serversRV'", RecyclerView.class);
        vpnDialog.logTv = c_2.c(view, R.id.logTv, "field 'logTv'", TextView.class);
        vpnDialog.durationTv = c_2.c(view, R.id.durationTv, "field 'durationTv'", TextView.class);
        vpnDialog.lastPacketReceiveTv = c_2.c(view, R.id.lastPacketReceiveTv, "field 'lastPacketReceiveTv'", TextView.class);
        vpnDialog.byteInTv = c_2.c(view, R.id.byteInTv, "field 'byteInTv'", TextView.class);
        vpnDialog.byteOutTv = c_2.c(view, R.id.byteOutTv, "field 'byteOutTv'", TextView.class);
        vpnDialog.vpnBtn = c_2.c(view, R.id.vpnBtn, "field 'vpnBtn'", TextView.class);
        vpnDialog.connectionStatusLayout = c_2.c(view, R.id.connectionStatusLayout, "field 'connectionStatusLayout'", LinearLayout.class);
        vpnDialog.progressLoading = c_2.c(view, R.id.progressLoading, "field 'progressLoading'", ProgressBar.class);
    }

}
