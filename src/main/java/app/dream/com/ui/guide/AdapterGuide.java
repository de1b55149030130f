/*
 * Renders the guide's channel rows, each with a logo, a name, a timeshift icon and a nested list
 * of that channel's programmes built with AdapterEPG. Every bind reports the channel through
 * onChannelBound. GuideActivity uses this to queue an EPG fetch for channels that have none, then
 * rebinds them once the data arrives. Focus on a row updates selectedPosition and the background
 * and calls onChannelFocused, while a click goes through play to onPlayChannel. The channels list
 * is shared by reference with the caller, which changes it and then notifies this adapter.
 */
package app.dream.com.ui.guide;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.dream.com.ZalApp;
import app.dream.com.data.model.guide.ChannelGuide;
import app.dream.com.data.model.guide.EpgListing;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.dream_tv_active_project.appname.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class AdapterGuide extends RecyclerView.Adapter<AdapterGuide.ChannelGuideViewHolder> {
    private Context context;
    private ArrayList<ChannelGuide> channels;
    /**
     * The row to focus on its next bind. Focus changes and setSelectedPosition update it.
     */
    private int selectedPosition;
    private OnChannelActionListener listener;

    public AdapterGuide(Context context,
                        ArrayList<ChannelGuide> channels,
                        int selectedPosition,
                        OnChannelActionListener listener) {
        this.context = context;
        this.channels = channels;
        this.selectedPosition = selectedPosition;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {

        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    @Override
    public ChannelGuideViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Same layout choice as AdapterEPG: device type 0 gets the phone layout, any other value
        // the TV layout.
        switch (ZalApp.getDeviceType(context)) {
            case 0:
                view = LayoutInflater.from(context).inflate(R.layout.guide_channel_item_phone, parent, false);
                return new ChannelGuideViewHolder(view);

            case 1:
            case 2:
                view = LayoutInflater.from(context).inflate(R.layout.guide_channel_item_tv, parent, false);
                return new ChannelGuideViewHolder(view);
        }
        view = LayoutInflater.from(context).inflate(R.layout.guide_channel_item_tv, parent, false);
        return new ChannelGuideViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChannelGuideViewHolder holder, int position) {
        ChannelGuide channel = channels.get(position);
        // Here the timeshift icon reflects only whether the channel has a stream URL, not whether
        // any of its listings is archived.
        if(channel.getUrl() != null) {
            holder.timeShift.setVisibility(View.VISIBLE);
        }else {
            holder.timeShift.setVisibility(View.GONE);
        }

        // This runs before the EPG check so the listener can queue a fetch. Until the listener
        // sets an EPG and rebinds the row, it shows the no-information text.
        listener.onChannelBound(position, channel);
        holder.linear_channel_item.setOnFocusChangeListener((v, hasFocus) -> {
            onChannelFocusChanged(position, holder, channel, v, hasFocus);
        });

        // A null EPG or an empty listing collection hides the nested list and shows the
        // no-information text instead.
        if ((channel.getEpg() == null) || (new ArrayList<>(channel.getEpg().getEpgListings()).size() <= 0)) {
            holder.epg_rv.setVisibility(View.GONE);
            holder.no_information_tv.setVisibility(View.VISIBLE);
        } else {
            // The listing references are copied into a new list, so the nested adapter reads its
            // own list rather than the channel's collection.
            ArrayList<EpgListing> epgListings = new ArrayList<EpgListing>();
            epgListings.addAll(channel.getEpg().getEpgListings());

            if (epgListings.size() > 0) {
                holder.epg_rv.setVisibility(View.VISIBLE);
                holder.no_information_tv.setVisibility(View.GONE);
                // A fresh AdapterEPG is built on every bind. context must be a GuideActivity
                // because it is cast to the EPG listener. NO_POSITION means no listing takes focus
                // on bind. position lets a timeshift click find this channel.
                AdapterEPG epgAdapter = new AdapterEPG(context, epgListings, RecyclerView.NO_POSITION,
                        (GuideActivity) context, position);
                holder.epg_rv.setAdapter(epgAdapter);

                holder.no_information_tv.setVisibility(View.GONE);
                holder.epg_rv.setVisibility(View.VISIBLE);
                // scroll to the first listing that started less than two hours ago
                for (EpgListing e : epgListings) {
                    long t = Long.parseLong(e.getStartTimestamp());
                    Date d = new Date(t * 1000L);
                    long currentTime = System.currentTimeMillis();
                    long dTimeStamp = d.getTime();
                    long twoHours = 3600000L * 2;
                    // The cutoff is now minus 7,200,000 ms. For example, at 10:00 the cutoff is
                    // 08:00, so with listings at 07:00, 08:30 and 09:00 the list scrolls to index
                    // 1. If no listing starts after the cutoff, no scroll is requested.
                    if ((currentTime - twoHours) < dTimeStamp)  {
                        RecyclerView.LayoutManager layoutManager = holder.epg_rv.getLayoutManager();
                        // requireNonNull throws if epg_rv has no layout manager, so one must
                        // already be set on it, for example in the item layout.
                        Objects.requireNonNull(layoutManager).scrollToPosition(epgListings.indexOf(e));
                        break;
                    }

                }
            } else {
                holder.epg_rv.setVisibility(View.GONE);
                holder.no_information_tv.setVisibility(View.VISIBLE);
            }

        }
        holder.tv_channel_name.setText(channel.getName());


        // Glide shows the default icon while loading, center-crops the logo, caches both the
        // source and the transformed image on disk, and loads it at high priority.
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.default_icon)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH);
        Glide.with(context)
                .load(channel.getImg())
                .apply(requestOptions)
                .into(holder.img_channel);


        // Gives focus back to the selected row when that row is bound, for example after
        // GuideActivity calls setSelectedPosition and refreshes the list.
        if (this.selectedPosition == position) {
            holder.linear_channel_item.requestFocus();
            Log.e("mmA", "how do this");

        }


    }

    /**
     * Gaining focus stores the row as selected, applies the highlighted background and calls
     * onChannelFocused. Losing focus applies the border background.
     */
    private void onChannelFocusChanged(int position, ChannelGuideViewHolder holder,
                                       ChannelGuide channel, View v, boolean hasFocus) {
        if (hasFocus) {
            selectedPosition = position;
            holder.linear_channel_item.setBackground(ContextCompat.getDrawable(context, R.drawable.guide_background));
            listener.onChannelFocused(position, channel);
        } else {
            holder.linear_channel_item.setBackground(ContextCompat.getDrawable(context, R.drawable.guide_background_border));
        }
    }

    /**
     * Only stores the index. It takes effect when that row is next bound, so callers follow it
     * with a notify.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    class ChannelGuideViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_channel_name_item) TextView tv_channel_name;
        @BindView(R.id.img_channel_image_item) ImageView img_channel;
        @BindView(R.id.linear_channel_item) ConstraintLayout linear_channel_item;
        @BindView(R.id.epg_rv) RecyclerView epg_rv;
        @BindView(R.id.timeShift) ImageView timeShift;

        @BindView(R.id.no_information_tv) TextView no_information_tv;

        ChannelGuideViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The position is read when the click happens rather than captured at bind, so the channel
         * now at this row is the one played. NO_POSITION, for a row that is being removed or not
         * yet laid out, ignores the click.
         */
        @OnClick(R.id.linear_channel_item)
        void play() {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            listener.onPlayChannel(channels.get(position), position);
        }
    }


    /**
     * GuideActivity implements this. onChannelBound fires on every bind, including rebinds after
     * notifyDataSetChanged.
     */
    public interface OnChannelActionListener {
        void onChannelFocused(int position, ChannelGuide channel);

        void onPlayChannel(ChannelGuide channel, int position);

        void onChannelBound(int position, ChannelGuide channel);
    }
}
