/*
 * Shows recorded channels as RecyclerView rows with name and image, and passes the pressed channel
 * and its index to the OnChannelClickListener given at construction. The channel list is kept by
 * reference, so callers that change it must notify the adapter before rows are bound again. A
 * single focus index links binding and focus: setFocusedPosition or a row gaining focus writes it,
 * and onBindViewHolder makes the row at that index request focus and take the highlight text
 * colour.
 */
package app.dream.com.ui.vod.recorded;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.dream.com.ZalApp;
import app.dream.com.data.model.recordedChannel.RecordedChannel;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dream_tv_active_project.appname.R;

import java.util.ArrayList;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class AdapterRecordedChannels extends RecyclerView.Adapter<AdapterRecordedChannels.ChannelViewHolder> {
    /**
     * Index of the row that should hold focus. It starts at 0, so the first row asks for focus on
     * bind until another index is set.
     */
    private int focusedPosition;

    public interface OnChannelClickListener {
        void onChannelPlay(RecordedChannel channel, int position);
    }

    private Context context;
    private ArrayList<RecordedChannel> channels;
    private OnChannelClickListener listener;


    public AdapterRecordedChannels(Context context, ArrayList<RecordedChannel> channels,OnChannelClickListener listener) {
        this.context = context;
        this.channels = channels;
        this.listener = listener;
    }

    @Override
    public AdapterRecordedChannels.ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // device type 0 gets the phone layout, every other type the TV layout
        int deviceType = ZalApp.getDeviceType(context);
        if (deviceType == 0) {
            return new AdapterRecordedChannels.ChannelViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.item_channel_sub_menu_phone, parent, false));
        } else if (deviceType == 1 || deviceType == 2) {
            return new AdapterRecordedChannels.ChannelViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.item_channel_sub_menu_tv, parent, false));
        }
        return new AdapterRecordedChannels.ChannelViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_channel_sub_menu_tv, parent, false));
    }

    /**
     * Only stores the index. Rows already on screen keep their look until they are bound again,
     * for example after a notify call.
     */
    public void setFocusedPosition(int focusedPosition) {
        this.focusedPosition = focusedPosition;
    }

    @Override
    public void onBindViewHolder(ChannelViewHolder holder, int position) {

        // The position must be in range of channels, so any change to that list must be followed
        // by a notify call before the next bind.
        RecordedChannel recordedChannel = channels.get(position);

        holder.tv_channel_name_item.setText(recordedChannel.getName());
        // Reset to white on every bind because holders are reused; without this, a recycled row
        // that had been the focused one would keep the highlight colour.
        holder.tv_channel_name_item.setTextColor(Color.WHITE);
        // Recorded rows show neither a channel number nor a favourite star, so both views are
        // hidden on every bind.
        holder.tv_channel_num_item.setVisibility(View.GONE);

        // Glide shows default_icon until the image arrives and caches both the source and the
        // resized image on disk. Loading into the same view again cancels the request a recycled
        // holder made for its earlier row.
        RequestOptions options = new RequestOptions().centerCrop().placeholder(R.drawable.default_icon).diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(com.bumptech.glide.Priority.HIGH);
        Glide.with(context)
                .load(recordedChannel.getImg()).apply(options)
                .into(holder.img_channel_image_item);

        holder.img_channel_star_item.setVisibility(View.GONE);

        // Only the matching row asks for focus; its focus listener then writes the same index back
        // into focusedPosition.
        if (focusedPosition == position) {
            holder.linear_channel_item.requestFocus();
            holder.tv_channel_name_item.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
        }
    }


    @Override
    public int getItemCount() {
        return channels.size();
    }


    /**
     * The base class returns 0 for every position, so onCreateViewHolder never gets a type other
     * than 0.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Inner, not static, so it reads the adapter's context, channels, listener and focusedPosition
     * directly.
     */
    class ChannelViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.linear_channel_item)
        LinearLayout linear_channel_item;

        @BindView(R.id.tv_channel_num_item)
        TextView tv_channel_num_item;

        @BindView(R.id.img_channel_image_item)
        ImageView img_channel_image_item;

        @BindView(R.id.img_channel_star_item)
        ImageView img_channel_star_item;

        @BindView(R.id.tv_channel_name_item)
        TextView tv_channel_name_item;

        ChannelViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Attached once per holder, so it stays with the holder through reuse and reads the
            // holder's current position only when focus changes.
            linear_channel_item.setOnFocusChangeListener((view, hasFocus) ->
                    onFocusChanged(view, hasFocus));

        }

        private void onFocusChanged(View itemView, boolean hasFocus) {
            if (hasFocus) {
                // The focused row records its own index, so a later rebind gives focus back to it.
                // During a removal getAdapterPosition can be -1, which matches no row.
                focusedPosition = getAdapterPosition();
                linear_channel_item.setBackground(ContextCompat.getDrawable(context, R.drawable.item_small_dialog_focused));

            } else {
                linear_channel_item.setBackground(ContextCompat.getDrawable(context, R.drawable.item_channel_style_normal));
            }
        }

        /**
         * Called through the binding class when the row container is clicked. The NO_POSITION
         * check skips a row that is being removed or whose position is pending after a data
         * change, where channels.get(-1) would throw.
         */
        @OnClick
        void play() {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            listener.onChannelPlay(channels.get(position), position);
        }
    }


}
