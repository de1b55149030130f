/*
 * Recycler adapter for channel search results: it starts empty and shows only channels whose names
 * contain a non-empty query. The source list is read at filter time, and the result list replaces
 * `filteredChannels` on the UI thread before every row is rebound. A click marks the row as
 * playing, sets a one-shot pending focus position and hands the channel to the listener. On bind,
 * the pending row requests focus once and the marker is then cleared, while the playing row shows
 * the play icon.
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

import com.dream_tv_active_project.appname.R;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class AdapterSearch extends RecyclerView.Adapter<AdapterSearch.searchViewHolder> implements Filterable {
    private Context context;
    private List<ChannelModel> sourceChannels;
    private List<ChannelModel> filteredChannels;
    private AdapterSearch.OnSearchClickListener listener;
    /**
     * NO_POSITION means no row shows the play icon until one is clicked.
     */
    private int playingPosition = RecyclerView.NO_POSITION;
    /**
     * One-shot focus target, consumed by the first bind of that row.
     */
    private int pendingFocusPosition = RecyclerView.NO_POSITION;

    public interface OnSearchClickListener {
        void onSearchItemClick(ChannelModel channel);
    }

    public AdapterSearch(
            List<ChannelModel> channels,
            Context context,
            AdapterSearch.OnSearchClickListener listener
    ) {
        // Kept by reference, so each new query sees the caller's list as it is at that moment.
        this.sourceChannels = channels;  // Initialize sourceChannels
        this.context = context;
        this.listener = listener;
        // Starting empty keeps getItemCount at 0 until the first filter result is published.
        this.filteredChannels = new ArrayList<>();  // Initialize as empty
    }

    /**
     * Returns the live list, which each filter result replaces with a new one.
     */
    public List<ChannelModel> getFilteredChannels() {
        return filteredChannels;
    }

    public int getPendingFocusPosition() {
        return pendingFocusPosition;
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterSearch.searchViewHolder holder, int position) {
        // Skips binding if there are no results; otherwise the position indexes the current result
        // list.
        if(filteredChannels.size()>0) {
            ChannelModel channelModel = this.filteredChannels.get(position);
            holder.tv_channel_name_item.setText(channelModel.getName());
            holder.tv_channel_num_item.setText(String.valueOf(channelModel.getOrder()));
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
            if (channelModel.getFavorite() == 1) {
                holder.img_channel_star_item.setVisibility(View.VISIBLE);
            } else {
                holder.img_channel_star_item.setVisibility(View.GONE);
            }
            // Cleared right after use so later rebinds of the same row do not pull focus back.
            if (pendingFocusPosition == position) {
                holder.linear_channel_item.requestFocus();
                pendingFocusPosition = RecyclerView.NO_POSITION;
            }
            if (playingPosition == position) {
                holder.img_play.setVisibility(View.VISIBLE);
            } else {
                holder.img_play.setVisibility(View.GONE);
            }
        }
    }
    @NonNull
    @Override
    public AdapterSearch.searchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 inflates the phone row; 1, 2 and any other value inflate the TV row.
        int deviceType = ZalApp.getDeviceType(this.context);
        switch (deviceType) {
            case 0:
                return new  AdapterSearch.searchViewHolder(
                        LayoutInflater.from(this.context)
                                .inflate(R.layout.item_channel_sub_menu_phone, parent, false)
                );
            case 1:
            case 2:
                return new  AdapterSearch.searchViewHolder(
                        LayoutInflater.from(this.context)
                                .inflate(R.layout.item_channel_sub_menu_tv, parent, false)
                );
            default:
                return new  AdapterSearch.searchViewHolder(
                        LayoutInflater.from(this.context)
                                .inflate(R.layout.item_channel_sub_menu_tv, parent, false)
                );
        }
    }

    @Override
    public int getItemCount() {
        return this.filteredChannels.size();
    }
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String query = charSequence.toString();
                List<ChannelModel> filtered = new ArrayList<>();

                // An empty query yields a new empty list, so clearing the search hides all
                // results; "news" would keep every channel whose name contains "news" in any case.
                if (!query.isEmpty()) {
                    for (ChannelModel channel : sourceChannels) {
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
                // The new list replaces the old one; playingPosition keeps its number and so
                // refers to a row of the new results.
                filteredChannels = (List<ChannelModel>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
    class searchViewHolder extends RecyclerView.ViewHolder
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

        searchViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            this.linear_channel_item.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public final void onFocusChange(View view, boolean hasFocus) {
                    searchViewHolder.this.onFocusChanged(view, hasFocus);
                }
            });
        }

        @OnClick(R.id.linear_channel_item)
        void clicked() {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            playingPosition = position;
            // The focus marker is set to the clicked row so the next bind of that row restores
            // focus to it.
            pendingFocusPosition = playingPosition;
            // Only the channel is passed on, not its position in the results.
            AdapterSearch.this.listener.onSearchItemClick(
                    AdapterSearch.this.filteredChannels.get(position)
            );
        }

        /**
         * Unlike the channel list, focus here only swaps the background and updates no position
         * field.
         */
        private void onFocusChanged(View view, boolean hasFocus) {
            if (hasFocus) {
                this.linear_channel_item.setBackground(androidx.core.content.ContextCompat.getDrawable(AdapterSearch.this.context, R.drawable.item_channel_style_focused));
                Log.i("ZalApp", "true");
                return;
            }
            Log.i("ZalApp", "false");
            this.linear_channel_item.setBackground(androidx.core.content.ContextCompat.getDrawable(AdapterSearch.this.context, R.drawable.item_channel_style_normal));
        }
    }
}
