/*
 * Fills the nine @BindView fields of VPNDialog from the inflated dialog layout. Each view is
 * looked up by id and cast to its field's type, and a missing id or a view of the wrong type fails
 * with the quoted field name. VPNDialog.onCreateView reaches this class through ButterKnife.bind,
 * so every field is set before onViewCreated uses it; unbind leaves the fields in place.
 */
package app.dream.com.vpn;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream_tv_active_project.appname.R;

public class VPNDialog_ViewBinding implements Unbinder {
    @Override
    public void unbind() {
    }

    public VPNDialog_ViewBinding(final VPNDialog vpnDialog, final View view) {
        vpnDialog.serversRV = Utils.findRequiredViewAsType(view, R.id.serversRV, "field 'serversRV'", RecyclerView.class);
        vpnDialog.logTv = Utils.findRequiredViewAsType(view, R.id.logTv, "field 'logTv'", TextView.class);
        vpnDialog.durationTv = Utils.findRequiredViewAsType(view, R.id.durationTv, "field 'durationTv'", TextView.class);
        vpnDialog.lastPacketReceiveTv = Utils.findRequiredViewAsType(view, R.id.lastPacketReceiveTv, "field 'lastPacketReceiveTv'", TextView.class);
        vpnDialog.byteInTv = Utils.findRequiredViewAsType(view, R.id.byteInTv, "field 'byteInTv'", TextView.class);
        vpnDialog.byteOutTv = Utils.findRequiredViewAsType(view, R.id.byteOutTv, "field 'byteOutTv'", TextView.class);
        vpnDialog.vpnBtn = Utils.findRequiredViewAsType(view, R.id.vpnBtn, "field 'vpnBtn'", TextView.class);
        vpnDialog.connectionStatusLayout = Utils.findRequiredViewAsType(view, R.id.connectionStatusLayout, "field 'connectionStatusLayout'", LinearLayout.class);
        vpnDialog.progressLoading = Utils.findRequiredViewAsType(view, R.id.progressLoading, "field 'progressLoading'", ProgressBar.class);
    }

}
