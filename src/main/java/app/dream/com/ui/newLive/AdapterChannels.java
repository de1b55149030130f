/*
 * Recycler adapter that lists channels with number, logo, name, favourite star and a play marker,
 * filterable by name. The full list `channels` and the displayed list `filteredChannels` start as
 * the same reference; filtering replaces only the displayed list, and binding, clicks and listener
 * calls all index that displayed list. Two positions are shared by the adapter and its holders:
 * selectedPosition picks the row that requests focus when bound, and playingPosition picks the row
 * that shows the play icon. A click sets both and notifies the listener, focus changes update only
 * the selection, and none of the setters notify, so changes appear only when rows are next bound.
 */
package app.dream.com.ui.newLive;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.dream.com.ZalApp;
import app.dream.com.data.model.liveChannels.ChannelModel;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.dream_tv_active_project.appname.R;

import java.util.ArrayList;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class AdapterChannels extends RecyclerView.Adapter<AdapterChannels.ChannelViewHolder> implements Filterable {
    private Context context;
    private ArrayList<ChannelModel> channels;
    private OnChannelClickListener listener;
    /**
     * Defaults to 0, so the first row requests focus on its first bind until another position is
     * set.
     */
    private int selectedPosition;
    /**
     * Also defaults to 0, so row 0 shows the play icon before anything is played.
     */
    private int playingPosition;
    private ArrayList<ChannelModel> filteredChannels;

    /**
     * Receives the clicked channel and its index in the displayed, possibly filtered, list.
     */
    public interface OnChannelClickListener {
        void onItemClick(ChannelModel channel, int pos);
    }




    public AdapterChannels(Context context, ArrayList<ChannelModel> channels, OnChannelClickListener listener) {
        this.context = context;
        this.channels = channels;
        this.listener = listener;
        // Aliases the caller's list rather than copying it, so while unfiltered the adapter reads
        // that list directly.
        this.filteredChannels = channels;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public void onBindViewHolder(@NonNull ChannelViewHolder holder, int position) {
        ChannelModel channelModel = this.filteredChannels.get(position);
        holder.tv_channel_name_item.setText(channelModel.getName());
        holder.tv_channel_num_item.setText(String.valueOf(channelModel.getOrder()));
        // Center-crops the logo, shows the app icon while loading, caches with
        // DiskCacheStrategy.ALL and loads at high priority.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.icon)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(com.bumptech.glide.Priority.HIGH);
        com.bumptech.glide.Glide
                .with(context)
                .load(channelModel.getLogo())
                .apply(options)
                .into(holder.img_channel_image_item);
        // Only a value of exactly 1 shows the star; both branches set visibility because holders
        // are recycled between rows.
        if (channelModel.getFavorite() == 1) {
            holder.img_channel_star_item.setVisibility(View.VISIBLE);
        } else {
            holder.img_channel_star_item.setVisibility(View.GONE);
        }
        // Focus is requested on every bind of the selected row, such as after a scroll rebinds it;
        // other rows are not told to drop focus.
        if (selectedPosition == position) {
            holder.linear_channel_item.requestFocus();
            Log.e("mmA", "how do this " + selectedPosition);
        }
        if (playingPosition == position) {
            holder.img_play.setVisibility(View.VISIBLE);
        } else {
            holder.img_play.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public ChannelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 inflates the phone row; 1, 2 and any other value inflate the TV row.
        int deviceType = ZalApp.getDeviceType(this.context);
        switch (deviceType) {
            case 0:
                return new ChannelViewHolder(
                        LayoutInflater.from(this.context)
                                .inflate(R.layout.item_channel_sub_menu_phone, parent, false)
                );
            case 1:
            case 2:
                return new ChannelViewHolder(
                        LayoutInflater.from(this.context)
                                .inflate(R.layout.item_channel_sub_menu_tv, parent, false)
                );
            default:
                return new ChannelViewHolder(
                        LayoutInflater.from(this.context)
                                .inflate(R.layout.item_channel_sub_menu_tv, parent, false)
                );
        }
    }

    /**
     * Makes one row both focus target and playing row without notifying, so the caller must
     * trigger a rebind to show it.
     */
    public void setCurrentPosition(int pos) {
        selectedPosition = pos;
        playingPosition = pos;
    }

    /**
     * Moves only the focus target; the play icon stays where it is.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }


    @Override
    public int getItemCount() {
        return this.filteredChannels.size();
    }

    class ChannelViewHolder extends RecyclerView.ViewHolder
    {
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
        @BindView(R.id.tv_archive)
        ImageView tv_archive;
        @BindView(R.id.img_play)
        ImageView img_play;

        ChannelViewHolder(View view) {
            super(view);
            // Binding must come first, since linear_channel_item is null until ButterKnife fills
            // it.
            ButterKnife.bind(this, view);
            this.linear_channel_item.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public final void onFocusChange(View view, boolean hasFocus) {
                    ChannelViewHolder.this.onFocusChanged(view, hasFocus);
                }
            });
        }

        /**
         * Does nothing, but the binding returns true, so a long press still consumes the event.
         */
        @OnLongClick(R.id.linear_channel_item)
        void longClick() {
        }

        @OnClick(R.id.linear_channel_item)
        void play() {
            // getAdapterPosition gives NO_POSITION when the row's place is not known, for example
            // after notifyDataSetChanged before the next layout; the click is then ignored.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            // Fields change without a notify, so the play icon moves only when the old and new
            // rows are rebound.
            playingPosition = position;
            selectedPosition = position;
            AdapterChannels.this.listener.onItemClick(
                    AdapterChannels.this.filteredChannels.get(position),
                    position
            );
        }

        private void onFocusChanged(View view, boolean hasFocus) {
            Log.i("ZalApp", "begin");
            if (hasFocus) {
                // If the position is unknown this stores NO_POSITION (-1), which matches no row on
                // bind.
                selectedPosition = getAdapterPosition();
                this.linear_channel_item.setBackground(androidx.core.content.ContextCompat.getDrawable(AdapterChannels.this.context, R.drawable.item_channel_style_focused));
                Log.i("ZalApp", "true");
                return;
            }
            Log.i("ZalApp", "false");
            this.linear_channel_item.setBackground(androidx.core.content.ContextCompat.getDrawable(AdapterChannels.this.context, R.drawable.item_channel_style_normal));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * performFiltering runs on a worker thread and publishResults on the UI thread, per the
     * Android Filter contract.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String query = charSequence.toString();
                // An empty query returns the full list reference itself, not a copy.
                ArrayList<ChannelModel> filtered = channels;

                if (!query.isEmpty()) {
                    filtered = new ArrayList<>();
                    for (ChannelModel channel : channels) {
                        // Case-insensitive substring match on the name, lower-cased in the default
                        // locale; for example "bbc" matches "BBC One".
                        if (channel.getName().toLowerCase().contains(query.toLowerCase())) {
                            filtered.add(channel);
                        }
                    }
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filtered;
                return filterResults;
            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The displayed list is swapped wholesale and every row rebound; selectedPosition
                // and playingPosition keep their numbers, so they now refer to rows of the new
                // list.
                filteredChannels = (ArrayList<ChannelModel>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}
