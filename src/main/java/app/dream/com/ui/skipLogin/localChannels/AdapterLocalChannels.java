/*
 * Shows saved local channels as a RecyclerView list of names. The list passed in is held by
 * reference, so the owning activity edits it in place and calls notifyDataSetChanged to refresh
 * the rows. Each bound row forwards clicks to ChannelClickListener with its channel. It also swaps
 * its background between focus and normal drawables, giving d-pad users a visible selection.
 */
package app.dream.com.ui.skipLogin.localChannels;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.dream.com.ZalApp;
import app.dream.com.data.model.localChannels.LocalChannelModel;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream_tv_active_project.appname.R;

import java.util.ArrayList;

public class AdapterLocalChannels extends RecyclerView.Adapter<AdapterLocalChannels.CategoryViewHolder> {
    private Context context;
    private ArrayList<LocalChannelModel> channels;
    private ChannelClickListener listener;

    public AdapterLocalChannels(Context applicationContext, ArrayList<LocalChannelModel> channels, ChannelClickListener listener) {
        this.context = applicationContext;
        this.channels = channels;
        this.listener = listener;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every branch inflates the same TV row layout, so the device type does not change the row
        // view.
        int deviceType = ZalApp.getDeviceType(context);
        switch (deviceType) {
            case 0:// Phone
                return new CategoryViewHolder(LayoutInflater.from(context).inflate(R.layout.local_channel_item_view_tv, parent, false));
            case 1:// TV
            case 2:
                return new CategoryViewHolder(LayoutInflater.from(context).inflate(R.layout.local_channel_item_view_tv, parent, false));
            default:
                return new CategoryViewHolder(LayoutInflater.from(context).inflate(R.layout.local_channel_item_view_tv, parent, false));
        }
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        // Listeners are reset on every bind, so a recycled holder acts on the channel now at this
        // position rather than the one it showed before.
        final LocalChannelModel channel = channels.get(position);
        holder.channelName.setText(channel.getChannelName());
        holder.channelItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onChannelClick(channel);
            }
        });
        holder.channelItem.setOnFocusChangeListener((v, hasFocus) -> applyFocusBackground(holder, v, hasFocus));
    }

    /**
     * Loads a new drawable from the stored context on each focus change.
     */
    private void applyFocusBackground(CategoryViewHolder holder, View v, boolean hasFocus) {
        if (hasFocus) {
            holder.channelItem.setBackground(ContextCompat.getDrawable(context, R.drawable.item_record_focus));
        } else {
            holder.channelItem.setBackground(ContextCompat.getDrawable(context, R.drawable.item_record_normal));
        }
    }

    /**
     * ButterKnife.bind in the constructor fills channelItem and channelName through the matching
     * binding class.
     */
    class CategoryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.local_channels_item)
        ConstraintLayout channelItem;

        @BindView(R.id.local_channel_txt)
        TextView channelName;

        CategoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Implemented by LocalChannelsActivity, which starts playback of the clicked channel.
     */
    public interface ChannelClickListener {
        void onChannelClick(LocalChannelModel channel);
    }
}
