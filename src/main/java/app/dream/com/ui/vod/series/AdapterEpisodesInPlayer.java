/*
 * Lists a series' episodes in RecyclerView rows labelled with season and name, and passes the
 * clicked episode and its index to the OnEpisodeClickListener. Keyboard focus depends on menuType:
 * rows are focusable, and the row at focusedPosition takes focus on bind, only while menuType
 * equals "menu_epis", which is also its starting value. Callers switch menus with setMenuType and
 * setFocusedPosition, and the change shows only after the rows are rebound, for example by a
 * notify call.
 */
package app.dream.com.ui.vod.series;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.dream.com.ZalApp;
import app.dream.com.data.model.series.Episodes.EpisodeModel;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dream_tv_active_project.appname.R;

import java.util.List;

public class AdapterEpisodesInPlayer extends RecyclerView.Adapter<AdapterEpisodesInPlayer.seasonsViewHolder> {
    private Context context;
    private List<EpisodeModel> episodes;
    /**
     * Row that takes focus on bind while this menu is active. It defaults to 0, the first row, and
     * only setFocusedPosition changes it.
     */
    int focusedPosition;
    private String menuType ="menu_epis";
    public interface OnEpisodeClickListener {
        void onEpisodeClick(EpisodeModel episode, int position);

    }

    private OnEpisodeClickListener listener;

    public AdapterEpisodesInPlayer(Context context, List<EpisodeModel> episodes, OnEpisodeClickListener listener) {
        this.context = context;
        this.episodes = episodes;
        this.listener = listener;

    }

    @Override
    public seasonsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // device type 0 gets the phone layout, every other type the TV layout
        int deviceType = ZalApp.getDeviceType(context);
        if (deviceType == 0) {
            return new AdapterEpisodesInPlayer.seasonsViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.item_series_episode_phone, parent, false));
        } else if (deviceType == 1 || deviceType == 2) {
            return new AdapterEpisodesInPlayer.seasonsViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.item_series_episode_tv, parent, false));
        }
        return new AdapterEpisodesInPlayer.seasonsViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_series_episode_tv, parent, false));
    }

    @Override
    public void onBindViewHolder(seasonsViewHolder holder, int position) {

        EpisodeModel episode = episodes.get(position);
        // Example: season 2 and name Pilot give the label 2-Pilot.
        holder.name.setText(episode.getSeason() + "-"+episode.getName());
        // Set again on every bind, replacing the last listener, so it always works on this bind's
        // holder. setSelected marks the name view as selected only while the row has focus.
        holder.itemSeason.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                holder.name.setSelected(true);
                holder.itemSeason.setBackground(ContextCompat.getDrawable(context, R.drawable.guide_background));
            } else {
                holder.name.setSelected(false);
                holder.itemSeason.setBackground(ContextCompat.getDrawable(context, R.drawable.item_channel_style_normal));
            }
        });
        // Both branches set focusability, so a recycled row never keeps the other menu's state.
        if(menuType.equals("menu_epis")){
            holder.itemSeason.setFocusable(true);
        }else{
            holder.itemSeason.setFocusable(false);

        }
        // Focus is requested only when the index matches and this menu is active; a row made
        // non-focusable above could not take it anyway.
        if(focusedPosition == position && menuType.equals("menu_epis")){
            holder.itemSeason.requestFocus();

        }

    }

    @Override
    public int getItemCount() {
        return episodes.size();
    }



    public void setActive(Boolean active) {
    }

    class seasonsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.itemSeason)
        CardView itemSeason;

        @BindView(R.id.name)
        TextView name;

        seasonsViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);


        }


        @OnClick
        void click() {
            // Skips clicks on a row that is being removed or whose position is pending, where
            // episodes.get(-1) would throw.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            listener.onEpisodeClick(episodes.get(position), position);

        }
    }

    public void setMenuType(String menuType) {
        this.menuType = menuType;
    }

    public void setFocusedPosition(int focusedPosition) {
        this.focusedPosition = focusedPosition;

    }
}
