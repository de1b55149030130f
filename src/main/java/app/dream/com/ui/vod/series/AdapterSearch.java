/*
 * Searches a fixed list of series by name and shows the matches in RecyclerView rows with id, logo
 * and a favourite star. getFilter().filter(query) builds a list of matches, publishResults
 * installs it as filteredItems and redraws, and every row binds from filteredItems. Focus and
 * clicks report the filtered item to the OnSearchItemListener. A click also records its index, so
 * the next bind of that row requests focus again. No rows show until a non-empty query has been
 * filtered.
 */
package app.dream.com.ui.vod.series;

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

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.dream.com.ZalApp;
import app.dream.com.data.model.series.SeriesModel;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dream_tv_active_project.appname.R;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class AdapterSearch extends RecyclerView.Adapter<AdapterSearch.searchViewHolder> implements Filterable {

    /**
     * Full source list, read by the filter on its worker thread. It is kept by reference, so it
     * should not change while a filter runs.
     */
    private List<SeriesModel> allItems;
    /**
     * Current matches. Every adapter position indexes this list, not allItems.
     */
    private List<SeriesModel> filteredItems;
    private Context context;
    /**
     * Set on click and copied into focusPosition; nothing else here reads it.
     */
    private int clickedPosition = -1;
    /**
     * One-shot focus request, where -1 means none. The bind that finds a match requests focus and
     * resets the field to -1.
     */
    private int focusPosition = -1;


    private OnSearchItemListener listener;


    public AdapterSearch(List<SeriesModel> allItems, Context context,
                         OnSearchItemListener listener) {
        this.allItems = allItems;
        this.context = context;
        this.listener = listener;
        // Starts empty, so getItemCount is 0 until the first publishResults.
        this.filteredItems = new ArrayList<>();
    }

    public interface OnSearchItemListener {
        void onItemFocused(SeriesModel model, int position);

        void onItemClicked(SeriesModel model);
    }

    /**
     * Returns the live list, not a copy. publishResults replaces it with a new list, so a
     * reference kept by the caller goes stale after the next filter.
     */
    public List<SeriesModel> getFilteredItems() {
        return filteredItems;
    }

    /**
     * Holds the clicked index until that row is next bound, and -1 after that.
     */
    public int getFocusPosition() {
        return focusPosition;
    }

    @Override
    public searchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // device type 0 gets the phone layout, every other type the TV layout
        int deviceType = ZalApp.getDeviceType(context);
        if (deviceType == 0) {
            return new AdapterSearch.searchViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.item_channel_sub_menu_phone, parent, false));
        } else if (deviceType == 1 || deviceType == 2) {
            return new AdapterSearch.searchViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.item_channel_sub_menu_tv, parent, false));
        } else {
            return new AdapterSearch.searchViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.item_channel_sub_menu_tv, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(searchViewHolder holder, int position) {

        SeriesModel item = filteredItems.get(position);

        holder.tv_channel_name_item.setText(item.getName());
        // The number slot shows the series id, not the row position.
        holder.tv_channel_num_item.setText(String.valueOf(item.getId()));
        RequestOptions options = new RequestOptions().centerCrop().placeholder(R.drawable.icon).diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(com.bumptech.glide.Priority.HIGH);
        Glide.with(context)
                .load(item.getLogo()).apply(options)
                .into(holder.img_channel_image_item);
        // Only a favourite value of exactly 1 shows the star; any other value hides it, which also
        // resets recycled rows.
        if (item.getFavorite() == 1)
            holder.img_channel_star_item.setVisibility(View.VISIBLE);
        else
            holder.img_channel_star_item.setVisibility(View.GONE);

        // Example: a click on row 3 sets focusPosition to 3. The next bind of row 3 asks for focus
        // and sets the field back to -1, so later binds of row 3 do not take focus again.
        if (focusPosition == position) {
            holder.linear_channel_item.requestFocus();
            focusPosition = -1;
        }
        // These views are hidden on every bind because series search rows use neither.
        holder.tv_archive.setVisibility(View.GONE);
        holder.img_play.setVisibility(View.GONE);

    }

    @Override
    public int getItemCount() {
        return filteredItems.size();
    }


    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // the list is built here on the worker thread; the adapter takes it in publishResults, on the main thread
                String query = constraint.toString();
                List<SeriesModel> filtered = new ArrayList<>();
                // An empty query gives an empty list, which clears the results instead of showing
                // every series.
                if (!query.isEmpty()) {
                    for (SeriesModel item : allItems) {
                        // Case-insensitive substring match using the default locale; for example,
                        // the query ang matches the name Tangled.
                        if (item.getName().toLowerCase().contains(query.toLowerCase())) {
                            filtered.add(item);
                        }
                    }
                }
                FilterResults results = new FilterResults();
                results.values = filtered;
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The unchecked cast holds because performFiltering always stores a List of
                // SeriesModel. notifyDataSetChanged redraws every row because the new list may
                // differ entirely.
                filteredItems = (List<SeriesModel>) results.values;
                AdapterSearch.this.notifyDataSetChanged();
            }
        };
    }


    class searchViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.linear_channel_item)
        LinearLayout linear_channel_item;

        @BindView(R.id.tv_channel_num_item)
        TextView tv_channel_num_item;

        @BindView(R.id.tv_archive)
        ImageView tv_archive;


        @BindView(R.id.img_play)
        ImageView img_play;

        @BindView(R.id.img_channel_image_item)
        ImageView img_channel_image_item;

        @BindView(R.id.img_channel_star_item)
        ImageView img_channel_star_item;

        @BindView(R.id.tv_channel_name_item)
        TextView tv_channel_name_item;

        searchViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Attached once per holder, so focus changes read the holder's position at the time
            // they happen.
            linear_channel_item.setOnFocusChangeListener((view, hasFocus) ->
                    onFocusChanged(view, hasFocus));
        }

        private void onFocusChanged(View itemView, boolean hasFocus) {
            if (hasFocus) {
                // Ignores focus on a row that is being removed, where filteredItems.get(-1) would
                // throw.
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                // The listener gets the item from the current filtered list before the row's
                // background changes.
                listener.onItemFocused(filteredItems.get(position), position);
                linear_channel_item.setBackground(ContextCompat.getDrawable(AdapterSearch.this.context,
                        R.drawable.item_channel_style_focused));
                Log.i("ZalApp", "true");

            } else {
                Log.i("ZalApp", "false");
                linear_channel_item.setBackground(ContextCompat.getDrawable(AdapterSearch.this.context,
                        R.drawable.item_channel_style_normal));
            }
        }

        @OnClick
        void clicked() {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            // Stores the index so the next bind of this row requests focus back to it, as
            // onBindViewHolder shows.
            clickedPosition = position;
            focusPosition = clickedPosition;
            listener.onItemClicked(filteredItems.get(position));
        }
    }


}
