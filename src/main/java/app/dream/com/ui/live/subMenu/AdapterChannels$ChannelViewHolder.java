package app.dream.com.ui.live.subMenu;

import androidx.recyclerview.widget.RecyclerView;

class AdapterChannels$ChannelViewHolder extends RecyclerView.d0_2 {

    protected AdapterChannels$ChannelViewHolder() {
        super(null);
    }

}
