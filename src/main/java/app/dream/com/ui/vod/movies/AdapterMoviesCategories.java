/*
 * Lists movie categories in a RecyclerView and reports clicks and focus to a
 * CategoryActionListener. Each bind sets the row's focusability from the focusable flag and fills
 * in the name. It also installs a focus listener that swaps the background and records
 * selectedPosition. When rows are focusable, the row at selectedPosition requests focus as it is
 * bound. Clicks pass through the holder's clicked method, and the listener receives the category
 * model itself.
 */
package app.dream.com.ui.vod.movies;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.dream.com.ZalApp;
import app.dream.com.data.model.moviesCategories.MoviesCategoriesModel;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dream_tv_active_project.appname.R;

import java.util.List;

import androidx.core.content.ContextCompat;

public class AdapterMoviesCategories extends RecyclerView.Adapter<AdapterMoviesCategories.MoviesCategoriesViewHolder> {
    private Context context;
    private List<MoviesCategoriesModel> categories;
    private CategoryActionListener listener;

    private int selectedPosition;

    /**
     * Read on every bind: when false, rows become unfocusable and the selected row does not
     * request focus.
     */
    private Boolean focusable = true;
    public AdapterMoviesCategories(Context context, List<MoviesCategoriesModel> categories, CategoryActionListener listener) {
        this.context = context;
        this.categories = categories;
        this.listener = listener;
    }

    /**
     * position is the value captured when the listener was installed at bind time. The listener
     * hears about the focus before selectedPosition is updated.
     */
    private void onItemFocusChanged(MoviesCategoriesViewHolder holder, final int position, View view, boolean hasFocus) {
        LinearLayout linear_movie_category_item = holder.linear_movie_category_item;
        if (hasFocus) {
            linear_movie_category_item.setBackground(ContextCompat.getDrawable(context, R.drawable.item_channel_style_focused));
            listener.onCategoryFocused(position);
            selectedPosition=position;
        } else {
            linear_movie_category_item.setBackground(ContextCompat.getDrawable(context, R.drawable.item_channel_style_normal));
        }
    }

    @NonNull
    @Override
    public MoviesCategoriesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Device type 0 inflates the phone layout; 1, 2 and any other value use the TV layout.
        int deviceType = ZalApp.getDeviceType(context);
        switch (deviceType){
            case 0:
                return new MoviesCategoriesViewHolder(LayoutInflater.from(context).inflate(R.layout.item_movies_categories_phone, parent, false));
            case 1:
            case 2:
                return new MoviesCategoriesViewHolder(LayoutInflater.from(context).inflate(R.layout.item_movies_categories_tv, parent, false));
            default:
                return new MoviesCategoriesViewHolder(LayoutInflater.from(context).inflate(R.layout.item_movies_categories_tv, parent, false));

        }
    }

    @Override
    public void onBindViewHolder(@NonNull MoviesCategoriesViewHolder holder, final int position) {
        // Focusability is set on every bind because a recycled row keeps whatever value it had
        // before.
        if (focusable) {
            holder.linear_movie_category_item.setFocusable(true);
        } else {
            holder.linear_movie_category_item.setFocusable(false);

        }
        MoviesCategoriesModel category = categories.get(position);
        holder.tv_movie_category_name_item.setText(category.getName());
        // The listener is replaced on each bind so it carries the position of the category now
        // shown in this row.
        holder.linear_movie_category_item.setOnFocusChangeListener((view, hasFocus) -> {
            onItemFocusChanged(holder, position,view, hasFocus);
        });

        // selectedPosition starts at 0, so the first category requests focus on its first bind.
        if(selectedPosition == position){
            Log.e("medoT", String.valueOf(position));
            if(focusable){
                holder.linear_movie_category_item.requestFocus();

            }
        }
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    class MoviesCategoriesViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_movie_category_name_item)
        TextView tv_movie_category_name_item;
        @BindView(R.id.linear_movie_category_item)
        LinearLayout linear_movie_category_item;


        MoviesCategoriesViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
        /**
         * Reads getAdapterPosition when the click happens to pick which category goes to the
         * listener.
         */
        @OnClick(R.id.linear_movie_category_item)
        void clicked() {
            listener.onCategoryClicked(categories.get(getAdapterPosition()));
        }
    }
    /**
     * Clicks deliver the category model, while focus delivers only its index.
     */
    public interface CategoryActionListener {
        void onCategoryClicked(MoviesCategoriesModel moviesCategoriesModel);
        void onCategoryFocused(int position);
    }
}
