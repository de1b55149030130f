/*
 * Shows LocalMedia items as rows in a phone or TV layout and reports row focus and clicks to a
 * MediaActionListener. Each bind fills in the name and installs a focus listener that swaps the
 * row background. A click goes through the holder's openPlayerActivity to the listener.
 */
package app.dream.com.ui.skipLogin.localMedia;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.dream.com.ZalApp;
import app.dream.com.data.model.LocalMedia;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dream_tv_active_project.appname.R;

import java.util.List;

public class LocalMediaAdapter extends RecyclerView.Adapter<LocalMediaAdapter.MoviesViewHolder> {
    /**
     * The list is held by reference, not copied; getItemCount and the click lookup read it
     * directly.
     */
    private List<LocalMedia> mediaList;
    private Context context;
    private LocalMediaAdapter.MediaActionListener listener;

    public LocalMediaAdapter(List<LocalMedia> mediaList, Context context, LocalMediaAdapter.MediaActionListener listener) {
        this.mediaList = mediaList;
        this.context = context;
        this.listener = listener;
    }

    /**
     * The activity implements this interface; focus events fire on both gaining and losing focus.
     */
    public interface MediaActionListener {
        void onItemFocusChanged(LocalMedia item, Boolean isFocused, int position);

        void onItemClicked(LocalMedia item);
    }

    @Override
    public void onBindViewHolder(LocalMediaAdapter.MoviesViewHolder holder, int position) {
        LocalMedia item = mediaList.get(position);
        holder.videoName.setText(item.getName());
        // Setting the selected state lets a marquee-ellipsized name scroll, if the layout uses
        // one.
        holder.videoName.setSelected(true);

        // The listener is set again on every bind because holders are recycled. The lambda
        // captures this bind's item and position, replacing those from the row's previous use.
        holder.itemVideo.setOnFocusChangeListener((v, hasFocus) -> applyFocusStyle(holder, item ,position,v,hasFocus));
    }

    /**
     * Gaining focus picks the focused drawable and losing it picks the normal one; either way the
     * listener is told, with the same item and position.
     */
    private void applyFocusStyle(final LocalMediaAdapter.MoviesViewHolder holder, final LocalMedia media ,final int position ,View v ,boolean hasFocus){
        if (hasFocus) {
            holder.itemVideo.setBackground(ContextCompat.getDrawable(context, R.drawable.item_record_focus));
            listener.onItemFocusChanged(media, true,position);
        } else {
            holder.itemVideo.setBackground(ContextCompat.getDrawable(context, R.drawable.item_record_normal));
            listener.onItemFocusChanged(media, false,position);
        }
    }
    @Override
    public LocalMediaAdapter.MoviesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 gets the phone row, while 1, 2 and any other value get the TV row. Both layouts
        // need the ids the holder binds, or binding throws.
        int deviceType = ZalApp.getDeviceType(context);
        switch (deviceType) {
            case 0:
                return new LocalMediaAdapter.MoviesViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recordes_phone, parent, false));
            case 1:
            case 2:
                return new LocalMediaAdapter.MoviesViewHolder(LayoutInflater.from(context).inflate(R.layout.item_movie_tv, parent, false));
            default:
                return new LocalMediaAdapter.MoviesViewHolder(LayoutInflater.from(context).inflate(R.layout.item_movie_tv, parent, false));
        }
    }

    @Override
    public int getItemCount() {
        return mediaList.size();
    }

     class MoviesViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.itemVideo)
        ConstraintLayout itemVideo;
        @BindView(R.id.videoName)
        TextView videoName;
        @BindView(R.id.videoImg)
        ImageView videoImg;

        MoviesViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.itemVideo)
        void openPlayerActivity() {
            // The item is looked up by the holder's adapter position at click time, not by a
            // position stored at bind time.
            listener.onItemClicked(mediaList.get(getAdapterPosition()));
        }
    }
}
