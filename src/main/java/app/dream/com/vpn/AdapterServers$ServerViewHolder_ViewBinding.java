package app.dream.com.vpn;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dream_tv_active_project.appname.R;

import q1.c_2;

public class AdapterServers$ServerViewHolder_ViewBinding implements Unbinder {
    @Override
    public void unbind() {
    }

    public AdapterServers$ServerViewHolder_ViewBinding(final AdapterServers.ServerViewHolder serverViewHolder, final View view) {
        final View itemServerView = c_2.b(view, R.id.itemServer, "field 'itemServer' and method 'serverClicked'");
        serverViewHolder.itemServer = c_2.a(itemServerView, R.id.itemServer, "field 'itemServer'", LinearLayout.class);
        itemServerView.setOnClickListener(new q1.b_2() {
            @Override
            public void b(final View clickedView) {
                serverViewHolder.serverClicked();
            }
        });
        serverViewHolder.serverNameTV = c_2.c(view, R.id.serverNameTV, "field 'serverNameTV'", TextView.class);
        serverViewHolder.statusTV = c_2.c(view, R.id.statusTV, "field 'statusTV'", TextView.class);
        serverViewHolder.flagImg = c_2.c(view, R.id.flagImg, "field 'flagImg'", ImageView.class);
    }
}
