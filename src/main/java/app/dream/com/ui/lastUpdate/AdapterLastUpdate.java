/*
 * Shows lastUpdateModel entries as cards with an image and a name, inflating the phone or TV item
 * layout by device type. The adapter keeps the caller's list by reference, so the owner changes
 * that list in place and then calls a notify method. A card click goes from the holder's clicked
 * method to the listener, carrying the model at the holder's current position.
 */
package app.dream.com.ui.lastUpdate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.dream.com.ZalApp;
import app.dream.com.data.model.lastUpdateModel;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dream_tv_active_project.appname.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AdapterLastUpdate extends RecyclerView.Adapter<AdapterLastUpdate.SeriesCategoriesViewHolder> {

    private Context context;
    private List<lastUpdateModel> models;
    private OnItemClickListener listener;

    /**
     * Stores the given list itself, not a copy, so the caller's later changes appear after a
     * notify call.
     */
    AdapterLastUpdate(Context context, List<lastUpdateModel> models, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.models = models;
        this.listener = onItemClickListener;
    }

    @NonNull
    @Override
    public SeriesCategoriesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 0 is the phone layout, every other device type uses the TV layout
        switch (ZalApp.getDeviceType(context)) {
            case 0:
                return new SeriesCategoriesViewHolder(LayoutInflater.from(context).inflate(R.layout.last_update_item_phone, parent, false));

            case 1:
            case 2:
            default:
                return new SeriesCategoriesViewHolder(LayoutInflater.from(context).inflate(R.layout.last_update_item_tv, parent, false));
        }
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    @Override
    public void onBindViewHolder(@NonNull SeriesCategoriesViewHolder holder, int position) {

        lastUpdateModel model = models.get(position);

        // Images are centre-cropped and show default_icon until loaded. Original and resized
        // images are both cached on disk, and the request runs at high priority.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.default_icon)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH);

        Glide.with(context).load(model.getImg()).apply(options).into(holder.profile_image);

        holder.nameTV.setText(model.getName());

        // getDate must be a decimal count of Unix seconds. A null or non-numeric value makes
        // parseLong throw NumberFormatException, which breaks binding for that row. For example,
        // 86400 becomes 86400000 ms.
        long unixSeconds = Long.parseLong(model.getDate());
// convert seconds to milliseconds
        Date date = new Date(unixSeconds * 1000L);
// format of the date
        SimpleDateFormat jdf = new SimpleDateFormat("yyyy-MM-dd", new Locale("en"));
        String java_date = jdf.format(date);

    }

    public interface OnItemClickListener {
        void onItemClick(lastUpdateModel item);
    }

    /**
     * This is an inner class, not a static one, so it reads the adapter's context, models and
     * listener directly.
     */
    class SeriesCategoriesViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.nameTV)
        TextView nameTV;
        @BindView(R.id.profile_image)
        ImageView profile_image;
        @BindView(R.id.linear_series_category_item)
        CardView linear_series_category_item;

        SeriesCategoriesViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Only device type 1 gets the extra card styling. Type 2 uses the same TV layout
            // without it.
            if (ZalApp.getDeviceType(context) == 1) {
                ZalApp.styleCard(linear_series_category_item);
            }
        }

        @OnClick
        void clicked() {
            // The position is NO_POSITION (-1) while the item is being removed or before a data
            // change is laid out. Returning early avoids calling models.get(-1).
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            listener.onItemClick(models.get(position));
        }
    }
}
