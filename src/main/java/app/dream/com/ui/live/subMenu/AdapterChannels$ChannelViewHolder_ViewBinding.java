/*
 * Binder for the channel row holder that requires the linear_channel_item container and casts it
 * to LinearLayout; its description names the field and two methods.
 */
package app.dream.com.ui.live.subMenu;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream_tv_active_project.appname.R;

public class AdapterChannels$ChannelViewHolder_ViewBinding implements Unbinder {
    /**
     * Nothing is released here.
     */
    @Override
    public void unbind() {
    }

    public AdapterChannels$ChannelViewHolder_ViewBinding(final AdapterChannels$ChannelViewHolder target, View source) {
        // Fails with the quoted description if the row view lacks linear_channel_item.
        View view = Utils.findRequiredView(source, R.id.linear_channel_item, "field 'linear_channel_item', method 'play', and method 'openSmallDialog'");
        LinearLayout linearChannelItem = Utils.castView(view, R.id.linear_channel_item, "field 'linear_channel_item'", LinearLayout.class);
        throw null;
    }

}
