/*
 * Wires a server row's views into AdapterServers.ServerViewHolder. Each required child view is
 * found by id and cast into the holder's matching field, and a missing id fails with the quoted
 * field name. The row container also gets a click listener that calls the holder's serverClicked.
 * Because unbind does nothing, the fields and the listener stay in place once set.
 */
package app.dream.com.vpn;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dream_tv_active_project.appname.R;

public class AdapterServers$ServerViewHolder_ViewBinding implements Unbinder {
    @Override
    public void unbind() {
    }

    public AdapterServers$ServerViewHolder_ViewBinding(final AdapterServers.ServerViewHolder serverViewHolder, final View view) {
        final View itemServerView = Utils.findRequiredView(view, R.id.itemServer, "field 'itemServer' and method 'serverClicked'");
        serverViewHolder.itemServer = Utils.castView(itemServerView, R.id.itemServer, "field 'itemServer'", LinearLayout.class);
        // The debouncing listener ignores further clicks until the one already taken has been
        // handled, so a quick double tap calls serverClicked only once.
        itemServerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View clickedView) {
                serverViewHolder.serverClicked();
            }
        });
        serverViewHolder.serverNameTV = Utils.findRequiredViewAsType(view, R.id.serverNameTV, "field 'serverNameTV'", TextView.class);
        serverViewHolder.statusTV = Utils.findRequiredViewAsType(view, R.id.statusTV, "field 'statusTV'", TextView.class);
        serverViewHolder.flagImg = Utils.findRequiredViewAsType(view, R.id.flagImg, "field 'flagImg'", ImageView.class);
    }
}
