/*
 * Shows series as focusable rows in a RecyclerView and reports row focus and row clicks to an
 * ItemActionListener. The row layout is picked by device type when holders are created. The
 * adapter records the last focused row in selectedPosition: focus changes write it, and binding
 * that position asks the row to take focus again. Binding and the item count read the
 * constructor's list directly, so later changes to that list are seen on the next bind.
 */
package app.dream.com.ui.vod.series;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.dream.com.ZalApp;
import app.dream.com.data.model.series.SeriesModel;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dream_tv_active_project.appname.R;

import java.util.ArrayList;

public class AdapterSeries extends RecyclerView.Adapter<AdapterSeries.ChannelViewHolder> {

    private Context context;
    private ArrayList<SeriesModel> seriesList;
    private ItemActionListener listener;
    private ArrayList<SeriesModel> movies = new ArrayList<>();
    /**
     * Written on each click with the row index and not read elsewhere in this adapter.
     */
    private int playingPosition;
    /**
     * Starts at 0, so the first row asks for focus when it is first bound unless a caller sets
     * another value.
     */
    private int selectedPosition;

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public AdapterSeries(Context context, ArrayList<SeriesModel> seriesList, ItemActionListener listener) {
        this.context = context;
        this.seriesList = seriesList;
        this.listener = listener;
    }


    @NonNull
    @Override
    public ChannelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Types 1 and 2 and any other value get the TV layout; only 0 gets the phone layout.
        int deviceType = ZalApp.getDeviceType(context);
        switch (deviceType) {
            case 1:
            case 2:
                return new ChannelViewHolder(LayoutInflater.from(context).inflate(R.layout.item_channel_sub_menu_tv, parent, false));
            case 0:
                return new ChannelViewHolder(LayoutInflater.from(context).inflate(R.layout.item_channel_sub_menu_phone, parent, false));
            default:
                return new ChannelViewHolder(LayoutInflater.from(context).inflate(R.layout.item_channel_sub_menu_tv, parent, false));
        }


    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public void onBindViewHolder(@NonNull ChannelViewHolder holder, int position) {

        SeriesModel videoModel = seriesList.get(position);

        holder.tv_channel_name_item.setText(videoModel.getName());
        // The number column shows the series id, not the row's index.
        holder.tv_channel_num_item.setText(String.valueOf(videoModel.getId()));

        // With disk caching turned off, a logo dropped from Glide's memory cache is loaded again
        // from its source.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.icon)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .priority(Priority.HIGH);
        Glide.with(context).load(videoModel.getLogo()).apply(options).into(holder.img_channel_image_item);

        // The star shows only when the favorite value is exactly 1. Both branches set visibility
        // because a recycled holder keeps whatever the last series left.
        if (videoModel.getFavorite() == 1)
            holder.img_channel_star_item.setVisibility(View.VISIBLE);
        else
            holder.img_channel_star_item.setVisibility(View.GONE);

        // Requesting focus here fires the holder's focus listener, so onItemFocused is called
        // again whenever the selected row is rebound.
        if (selectedPosition == position) {
            holder.linear_channel_item.requestFocus();
            Log.e("mmA","how do this " + selectedPosition);


        }
        // The archive and play icons are hidden for every series row.
        holder.tv_archive.setVisibility(View.GONE);
        holder.img_play.setVisibility(View.GONE);

    }

    @Override
    public int getItemViewType(int position) {
        // Returns the default type, so all rows share one type; onCreateViewHolder ignores
        // viewType anyway.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return seriesList.size();
    }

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

        @BindView(R.id.tv_archive)
        ImageView tv_archive;

        @BindView(R.id.img_play)
        ImageView img_play;


        ChannelViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            // The focus listener is attached once per holder and reads the adapter position at
            // event time, so it stays correct after the holder is recycled.
            linear_channel_item.setOnFocusChangeListener((view, hasFocus) -> onFocusChange(view, hasFocus));
        }

        private void onFocusChange(View view, boolean hasFocus) {
            Log.i("ZalApp", "begin");

            if (hasFocus) {
                // NO_POSITION occurs while the row is being removed or the data is changing, and
                // the event is then dropped.
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                // The listener is called before selectedPosition is updated, so a listener that
                // calls getSelectedPosition still sees the previously focused row.
                listener.onItemFocused(seriesList.get(position), position);
                selectedPosition = position;
                linear_channel_item.setBackground(ContextCompat.getDrawable(context, R.drawable.item_channel_style_focused));
                Log.i("ZalApp", "true");

            } else {
                Log.i("ZalApp", "false");
                linear_channel_item.setBackground(ContextCompat.getDrawable(context, R.drawable.item_channel_style_normal));
            }
        }

        @OnClick
        void play() {
            // Like the focus handler, this reads the position at click time and ignores clicks on
            // rows without a valid adapter position.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            playingPosition = position;
            listener.onItemPlay(seriesList.get(position), position);

        }
    }



    public interface ItemActionListener {
        void onItemPlay(SeriesModel series, int position);

        void onItemFocused(SeriesModel series, int position);
    }
}
