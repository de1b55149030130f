/*
 * Lists series categories as rows and tells a CategoryActionListener when a row gains focus or is
 * clicked. The layout is picked by device type in the same way as the series list.
 * selectedPosition holds the last focused row, and binding that row requests focus for it while
 * focusEnabled is true. focusEnabled starts true and nothing shown here changes it, so every row
 * is focusable.
 */
package app.dream.com.ui.vod.series;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.dream.com.ZalApp;
import app.dream.com.data.model.seriesCategory.SeriesCategoriesModel;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dream_tv_active_project.appname.R;

import java.util.List;

public class AdapterSeriesCategories extends RecyclerView.Adapter<AdapterSeriesCategories.SeriesCategoriesViewHolder> {

    private Context context;
    private List<SeriesCategoriesModel> categories;
    private CategoryActionListener listener;
    /**
     * Starts at 0, so the first category takes focus when it is first bound.
     */
    private int selectedPosition;

    private Boolean focusEnabled = true;

    public AdapterSeriesCategories(Context context, List<SeriesCategoriesModel> categories, CategoryActionListener listener) {
        this.context = context;
        this.categories = categories;
        this.listener = listener;
    }

    @NonNull
    @Override
    public SeriesCategoriesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int deviceType = ZalApp.getDeviceType(context);
        // Only type 0 gets the phone layout; 1, 2 and any other value get the TV layout.
        switch (deviceType) {
            case 1:
            case 2:
                return new SeriesCategoriesViewHolder(LayoutInflater.from(context).inflate(R.layout.item_series_categories_tv, parent, false));
            case 0:
                return new SeriesCategoriesViewHolder(LayoutInflater.from(context).inflate(R.layout.item_series_categories_phone, parent, false));
            default:
                return new SeriesCategoriesViewHolder(LayoutInflater.from(context).inflate(R.layout.item_series_categories_tv, parent, false));
        }

    }

    @Override
    public void onBindViewHolder(@NonNull SeriesCategoriesViewHolder holder, int position) {
        // Focusability is set on every bind because recycled holders would otherwise keep the
        // setting from their last row.
        if (focusEnabled) {
            holder.linear_series_category_item.setFocusable(true);
        } else {
            holder.linear_series_category_item.setFocusable(false);
        }
        SeriesCategoriesModel category = categories.get(position);

        holder.tv_series_category_name_item.setText(category.getName());

        // The listener is replaced on each bind and captures the bind-time position, unlike
        // clicked(), which reads the holder's current adapter position.
        holder.linear_series_category_item.setOnFocusChangeListener((view, hasFocus) -> onCategoryFocusChange(holder, position, view, hasFocus));

        // Requesting focus here triggers onCategoryFocusChange, so onCategoryFocused fires again
        // each time the selected row is rebound.
        if (selectedPosition == position && focusEnabled) {
            holder.linear_series_category_item.requestFocus();
        }

    }

    private void onCategoryFocusChange(@NonNull SeriesCategoriesViewHolder holder, int position, View view, boolean hasFocus) {
        if (hasFocus) {
            holder.linear_series_category_item.setBackground(ContextCompat.getDrawable(context, R.drawable.item_channel_style_focused));
            // The listener is told before selectedPosition changes. For example, moving focus from
            // row 2 to row 3 reports 3 while the stored value is still 2.
            listener.onCategoryFocused(position);
            selectedPosition = position;

        } else {
            holder.linear_series_category_item.setBackground(ContextCompat.getDrawable(context, R.drawable.item_channel_style_normal));
        }
    }


    @Override
    public int getItemCount() {
        return categories.size();
    }

    class SeriesCategoriesViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.linear_series_category_item)
        LinearLayout linear_series_category_item;

        @BindView(R.id.tv_series_category_name_item)
        TextView tv_series_category_name_item;

        SeriesCategoriesViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


        @OnClick
        void clicked() {
            // A row being removed or rearranged has no adapter position, and its click is ignored.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            listener.onCategoryClicked(categories.get(position));
        }

    }


    public interface CategoryActionListener {
        /**
         * Clicks pass the category model, while focus changes pass only its index.
         */
        void onCategoryClicked(SeriesCategoriesModel category);

        void onCategoryFocused(int position);

    }
}
