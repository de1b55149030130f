/*
 * Package-private RecyclerView view holder with no fields, used as the binder's target type.
 */
package app.dream.com.ui.live.subMenu;

import androidx.recyclerview.widget.RecyclerView;

class AdapterChannels$ChannelViewHolder extends RecyclerView.ViewHolder {

    protected AdapterChannels$ChannelViewHolder() {
        super(null);
    }

}
