/*
 * Fills LocalChannelsActivity's list and empty-message fields from its content view; both ids are
 * required, so a layout lacking either makes binding fail.
 */
package app.dream.com.ui.skipLogin.localChannels;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream_tv_active_project.appname.R;

public class LocalChannelsActivity_ViewBinding implements Unbinder {
    @Override
    public void unbind() {
    }

    public LocalChannelsActivity_ViewBinding(LocalChannelsActivity target, View source) {
        target.channelsRv = Utils.findRequiredViewAsType(source, R.id.local_channels_rv, "field 'channelsRv'", RecyclerView.class);
        target.emptyData = Utils.findRequiredViewAsType(source, R.id.empty_data, "field 'emptyData'", TextView.class);
    }
}
