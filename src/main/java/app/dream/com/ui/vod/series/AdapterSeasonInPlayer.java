/*
 * Lists a series' seasons, held as strings, in RecyclerView rows labelled season - N. Focus and
 * clicks on a row are reported to the OnSeasonClickListener with the season parsed to an Integer.
 * Rows are focusable, and the row at focusedPosition takes focus on bind, only while menuType
 * equals "menu_seas". Its starting value is empty, so no row can take focus until setMenuType sets
 * it, and changes made through setMenuType or setFocusedPosition show only when rows are rebound.
 */
package app.dream.com.ui.vod.series;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.dream.com.ZalApp;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dream_tv_active_project.appname.R;

import java.util.List;

public class AdapterSeasonInPlayer extends RecyclerView.Adapter<AdapterSeasonInPlayer.seasonsViewHolder> {
    private Context context;
    /**
     * Each entry must be a decimal integer string because focus and click parse it with
     * Integer.valueOf; an entry such as S1 would throw NumberFormatException.
     */
    private List<String> seasons;
    /**
     * Defaults to 0, the first row, and only setFocusedPosition changes it.
     */
    private int focusedPosition;
    private String menuType ="";
    public interface OnSeasonClickListener {
        void onSeasonClick(Integer season, int position);
        void onSeasonFocused(Integer season, int position);

    }

    private OnSeasonClickListener listener;

    public AdapterSeasonInPlayer(Context context, List<String> seasons, OnSeasonClickListener listener) {
        this.context = context;
        this.seasons = seasons;
        this.listener = listener;
    }

    @Override
    public AdapterSeasonInPlayer.seasonsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // device type 0 gets the phone layout, every other type the TV layout
        int deviceType = ZalApp.getDeviceType(context);
        if (deviceType == 0) {
            return new AdapterSeasonInPlayer.seasonsViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.item_series_episode_phone, parent, false));
        } else if (deviceType == 1 || deviceType == 2) {
            return new AdapterSeasonInPlayer.seasonsViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.item_series_episode_tv, parent, false));
        }
        return new AdapterSeasonInPlayer.seasonsViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_series_episode_tv, parent, false));
    }

    @Override
    public void onBindViewHolder(seasonsViewHolder holder, int position) {

        String season = seasons.get(position);
        // Example: the entry 3 shows season - 3.
        holder.name.setText("season - " + season);
        holder.name.setTextColor(Color.WHITE);
        // Replaced on every bind. The lambda keeps the position from this bind, while click reads
        // getAdapterPosition at the moment of the press.
        holder.itemSeason.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                holder.name.setSelected(true);
                holder.itemSeason.setBackground(ContextCompat.getDrawable(context, R.drawable.guide_background));
                // Each season is reported as soon as it gains focus, so moving through the list
                // reports every season reached, not only clicked ones.
                listener.onSeasonFocused(Integer.valueOf(season), position);
            } else {
                holder.itemSeason.setBackground(ContextCompat.getDrawable(context, R.drawable.item_channel_style_normal));
                holder.name.setSelected(false);
            }
        });
        // Both branches set focusability, so a recycled row never keeps the other menu's state.
        if(menuType.equals("menu_seas")){
            holder.itemSeason.setFocusable(true);
        }else{
            holder.itemSeason.setFocusable(false);

        }
        // Focus is requested only when the index matches and this menu is active; a non-focusable
        // row could not take it anyway.
        if(focusedPosition == position && menuType.equals("menu_seas")){
            holder.itemSeason.requestFocus();

        }
    }

    @Override
    public int getItemCount() {
        return seasons.size();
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
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            // Skips a row with no current position, where seasons.get(-1) would throw, then parses
            // the season string to an Integer for the listener.
            listener.onSeasonClick(Integer.valueOf(seasons.get(position)), position);
        }

    }

    public void setMenuType(String menuType) {
        this.menuType = menuType;
    }

    public void setFocusedPosition(int focusedPosition) {
        this.focusedPosition = focusedPosition;

    }
}
