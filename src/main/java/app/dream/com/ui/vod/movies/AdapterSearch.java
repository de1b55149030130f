/*
 * Shows movies that match a search string and reports focus and clicks to a SearchActionListener.
 * It keeps the full list passed in plus a filtered list that starts empty. The Filter from
 * getFilter scans the full list for names containing the query, ignoring case, and publishResults
 * swaps in the new list and redraws. A click stores its row in focusPosition. The next bind of
 * that row requests focus once and resets it to -1, so focus goes back to the clicked result after
 * a redraw.
 */
package app.dream.com.ui.vod.movies;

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
import app.dream.com.data.model.movies.MoviesModel;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dream_tv_active_project.appname.R;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;

public class AdapterSearch extends RecyclerView.Adapter<AdapterSearch.searchViewHolder> implements Filterable {
    private List<MoviesModel> filteredMovies, allMovies;
    private Context context;
    private SearchActionListener listener;
    private int clickedPosition = -1;
    /**
     * Row that should take focus on its next bind; -1 means none.
     */
    private int focusPosition = -1;

    public AdapterSearch(List<MoviesModel> allMovies, Context context, SearchActionListener listener) {
        this.allMovies = allMovies;
        this.context = context;
        this.listener = listener;
        // Starts empty, so nothing is listed until results for a non-empty query are published.
        this.filteredMovies = new ArrayList<>();
    }

    /**
     * Returns the list currently shown, which is replaced each time filter results are published.
     */
    public List<MoviesModel> getFilteredMovies() {
        return filteredMovies;
    }

    public int getFocusPosition() {
        return focusPosition;
    }

    @NonNull
    @Override
    public searchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Device type 0 inflates the phone layout; 1, 2 and any other value use the TV layout.
        int deviceType = ZalApp.getDeviceType(context);
        switch (deviceType){
            case 0:
                return new searchViewHolder(LayoutInflater.from(context).inflate(R.layout.item_channel_sub_menu_phone, parent, false));
            case 1:
            case 2:
                return new searchViewHolder(LayoutInflater.from(context).inflate(R.layout.item_channel_sub_menu_tv, parent, false));
            default:
                return new searchViewHolder(LayoutInflater.from(context).inflate(R.layout.item_channel_sub_menu_tv, parent, false));

        }
    }

    @Override
    public void onBindViewHolder(@NonNull searchViewHolder holder, int position) {
        // Binds from filteredMovies, not allMovies, so positions here match those passed to the
        // listener callbacks.
        MoviesModel movie = filteredMovies.get(position);
        holder.tv_channel_name_item.setText(movie.getName());
        holder.tv_channel_num_item.setText(String.valueOf(movie.getOrder()));

        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.icon)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(com.bumptech.glide.Priority.HIGH);

        com.bumptech.glide.Glide.with(context).load(movie.getLogo()).apply(requestOptions).into(holder.img_channel_image_item);

        // Only a favorite value of exactly 1 shows the star; otherwise it is hidden, which also
        // clears it on recycled rows.
        if (movie.getFavorite() == 1){
            holder.img_channel_star_item.setVisibility(View.VISIBLE);
        }
        else {
            holder.img_channel_star_item.setVisibility(View.GONE);

        }

        // Focus is requested only once: resetting to -1 stops later binds of the same position,
        // such as after scrolling, from taking focus again. Example: clicking row 3 sets
        // focusPosition to 3, and the next bind of row 3 requests focus and sets it back to -1.
        if(focusPosition == position){
            holder.linear_channel_item.requestFocus();
            focusPosition = -1;
        }

        // Both icons are hidden on every bind, so search results never show them.
        holder.tv_archive.setVisibility(View.GONE);
        holder.img_play.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return filteredMovies.size();
    }

    @Override
    public Filter getFilter() {
        // Each call builds a new Filter. Android's Filter runs performFiltering on a worker thread
        // and publishResults on the main thread.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String searchString = charSequence.toString();
                List<MoviesModel> filtered; // handed to publishResults: the list the UI reads changes only on the main thread
                // An empty query gives an empty list rather than every movie, so clearing the
                // search clears the results.
                if (searchString.isEmpty()) {
                    filtered = new ArrayList<>();
                } else {
                    List<MoviesModel> tempFilteredList = new ArrayList<>();
                    for (MoviesModel movie : allMovies) {
                        // Case-insensitive substring match. The query "MAN" matches a movie named
                        // "Batman" because both sides are lowercased before contains is checked.
                        // Matches keep the order of allMovies.
                        if (movie.getName().toLowerCase().contains(searchString.toLowerCase())) {
                            tempFilteredList.add(movie);
                        }
                    }
                    filtered = tempFilteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filtered;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Replaces the list reference instead of copying it, then redraws every row
                // because no per-item changes are computed.
                filteredMovies = (List<MoviesModel>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    class searchViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_channel_image_item)
        ImageView img_channel_image_item;
        @BindView(R.id.img_channel_star_item)
        ImageView img_channel_star_item;
        @BindView(R.id.tv_archive)
        ImageView tv_archive;
        @BindView(R.id.img_play)
        ImageView img_play;
        @BindView(R.id.tv_channel_name_item)
        TextView tv_channel_name_item;
        @BindView(R.id.tv_channel_num_item)
        TextView tv_channel_num_item;
        @BindView(R.id.linear_channel_item)
        LinearLayout linear_channel_item;

        searchViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            linear_channel_item.setOnFocusChangeListener((view, hasFocus) -> onItemFocusChange(view, hasFocus));

        }


        /**
         * Reports the focused result to the listener, then swaps the background. No position is
         * stored on focus, so only a click sets focusPosition.
         */
        private void onItemFocusChange(View view, boolean hasFocus) {
            if (hasFocus) {
                listener.onFocus(filteredMovies.get(getAdapterPosition()), getAdapterPosition());
                linear_channel_item.setBackground(ContextCompat.getDrawable(context, R.drawable.item_channel_style_focused));
                Log.i("ZalApp", "true");
            } else {
                Log.i("ZalApp", "false");
                linear_channel_item.setBackground(ContextCompat.getDrawable(context, R.drawable.item_channel_style_normal));
            }
        }

        @OnClick(R.id.linear_channel_item)
        void clicked() {
            int position = getAdapterPosition();
            // getAdapterPosition returns NO_POSITION (-1) while a row is being removed or before
            // new data has been laid out. Returning here keeps filteredMovies.get from receiving
            // -1.
            if (position == RecyclerView.NO_POSITION) return;
            clickedPosition = position;
            // Both positions are set before the listener runs, so if the listener triggers a
            // redraw, the clicked row takes focus back when it is bound.
            focusPosition = clickedPosition;
            listener.onItemClicked(filteredMovies.get(position));

        }

    }

    /**
     * onFocus receives the adapter position, while onItemClicked receives only the movie.
     */
    public interface SearchActionListener {
        void onFocus(MoviesModel movie, int position);

        void onItemClicked(MoviesModel movie);
    }
}
