/*
 * Shows movies in a RecyclerView and reports focus and clicks to a MoviesActionListener. The
 * holder's constructor binds views through ButterKnife and puts a focus listener on the row
 * container. Gaining focus swaps the row background and tells the listener; a click asks the
 * listener to play the movie. Both paths write selectedPosition, and onBindViewHolder makes the
 * row at that position request focus, so a rebind puts focus back on the last focused or clicked
 * movie. The adapter keeps the caller's list reference, so the caller must notify the adapter
 * after changing that list.
 */
package app.dream.com.ui.vod.movies;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dream_tv_active_project.appname.R;

import java.util.ArrayList;

import androidx.core.content.ContextCompat;

public class AdapterMovies extends RecyclerView.Adapter<AdapterMovies.ChannelViewHolder> {
    private MoviesActionListener listener;
    private Context context;
    private ArrayList<MoviesModel> movies;

    /**
     * selectedPosition starts at 0, so the first row claims focus on its first bind until another
     * row gains focus or is clicked.
     */
    private int selectedPosition,pressedPosition;

    public AdapterMovies(Context context, ArrayList<MoviesModel> movies, MoviesActionListener listener) {
        this.context = context;
        this.movies = movies;
        this.listener = listener;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
    @NonNull
    @Override
    public ChannelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Device type 0 inflates the phone row layout; 1, 2 and any other value use the TV layout.
        int deviceType = ZalApp.getDeviceType(context);
        switch (deviceType){
            case 0:
                return new ChannelViewHolder(LayoutInflater.from(context).inflate(R.layout.item_channel_sub_menu_phone, parent, false));
            case 1:
            case 2:
                    return new ChannelViewHolder(LayoutInflater.from(context).inflate(R.layout.item_channel_sub_menu_tv, parent, false));
            default:
                return new ChannelViewHolder(LayoutInflater.from(context).inflate(R.layout.item_channel_sub_menu_tv, parent, false));

        }
    }

    @Override
    public void onBindViewHolder(@NonNull ChannelViewHolder holder, int position) {
            MoviesModel movie = movies.get(position);
            holder.tv_channel_name_item.setText(movie.getName());
            holder.tv_channel_num_item.setText(String.valueOf(movie.getOrder()));
            // Glide loads the logo off the main thread and shows the app icon until it arrives.
            // DiskCacheStrategy.ALL keeps both the source and the resized image on disk, so
            // scrolling back reuses them.
            RequestOptions requestOptions = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.icon)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(com.bumptech.glide.Priority.HIGH);

            Glide.with(context).load(movie.getLogo()).apply(requestOptions).into(holder.img_channel_image_item);

            // Only a favorite value of exactly 1 shows the star. Any other value hides it, which
            // also clears a star left on a recycled row.
            if (movie.getFavorite() == 1){
                holder.img_channel_star_item.setVisibility(View.VISIBLE);
            }
            else {
                holder.img_channel_star_item.setVisibility(View.GONE);

            }
            // Rows are recycled, so focus is requested on every bind of the selected position, not
            // just once.
            if(selectedPosition == position){
                holder.linear_channel_item.requestFocus();
                Log.e("mmA", "how do this "+selectedPosition);
            }

            // Both icons are hidden on every bind, so recycled rows never show them in this list.
            holder.tv_archive.setVisibility(View.GONE);
            holder.img_play.setVisibility(View.GONE);
    }

    /**
     * Only stores the index; nothing is redrawn until the caller notifies the adapter, and then
     * the matching row requests focus.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getItemCount() {
        return movies.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    class ChannelViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_channel_image_item)
         ImageView img_channel_image_item;
        @BindView(R.id.img_channel_star_item)
         ImageView img_channel_star_item;

        @BindView(R.id.tv_channel_name_item)
         TextView tv_channel_name_item;
        @BindView(R.id.tv_archive)
         ImageView tv_archive;
        @BindView(R.id.tv_channel_num_item)
         TextView tv_channel_num_item;
         @BindView(R.id.linear_channel_item)
         LinearLayout linear_channel_item;
         @BindView(R.id.img_play)
        ImageView img_play;



        ChannelViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
             linear_channel_item.setOnFocusChangeListener((view, hasFocus) -> onItemFocusChange(view, hasFocus));
        }
          /**
           * On focus gain the listener is called before selectedPosition is updated, so a listener
           * that calls getSelectedPosition still sees the previous row.
           */
          private void onItemFocusChange(View view, boolean hasFocus) {
            Log.i("ZalApp", "begin");
            if (hasFocus) {
                listener.onFocus(movies.get(getAdapterPosition()),getAdapterPosition());
                selectedPosition=getAdapterPosition();
                linear_channel_item.setBackground(ContextCompat.getDrawable(context, R.drawable.item_channel_style_focused));
                Log.i("ZalApp", "true");
                } else {
                    Log.i("ZalApp", "false");
                    linear_channel_item.setBackground(ContextCompat.getDrawable(context, R.drawable.item_channel_style_normal));
                }
            }

        /**
         * Reached through the debounced click listener set up by the view binding. It marks the
         * row as selected so the next rebind refocuses it, then passes the movie and its position
         * to the listener.
         */
        @OnClick(R.id.linear_channel_item)
        void play() {
            selectedPosition=getAdapterPosition();
            pressedPosition=getAdapterPosition();
            listener.onPlay(movies.get(getAdapterPosition()),getAdapterPosition());


        }

    }
    /**
     * Both callbacks receive the movie and its current adapter position.
     */
    public interface MoviesActionListener{
         void onPlay(MoviesModel model,int pos);
         void onFocus(MoviesModel model,int pos);

    }
}
