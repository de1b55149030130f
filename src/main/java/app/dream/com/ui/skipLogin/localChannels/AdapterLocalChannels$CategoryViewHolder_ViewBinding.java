/*
 * Fills a CategoryViewHolder's row container and name text from the inflated row; the holder's
 * ButterKnife.bind call reaches it, and a missing or mistyped id makes the lookup fail.
 */
package app.dream.com.ui.skipLogin.localChannels;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream_tv_active_project.appname.R;

public class AdapterLocalChannels$CategoryViewHolder_ViewBinding implements Unbinder {
    @Override
    public void unbind() {
    }

    public AdapterLocalChannels$CategoryViewHolder_ViewBinding(AdapterLocalChannels.CategoryViewHolder target, View source) {
        target.channelItem = Utils.findRequiredViewAsType(source, R.id.local_channels_item, "field 'channelItem'", ConstraintLayout.class);
        target.channelName = Utils.findRequiredViewAsType(source, R.id.local_channel_txt, "field 'channelName'", TextView.class);
    }
}
