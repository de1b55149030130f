/*
 * Shows one row per guide day, using the phone or TV layout by device type, and reports day
 * choices to a DayClickListener. A choice is reported on a click and also whenever a row gains
 * focus, so D-pad movement alone changes the day. The host switches focusable to move D-pad focus
 * between this list and another. Neither setter rebinds, so the host calls notifyDataSetChanged
 * after them. The list is held by reference, so the host's changes to it show after a notify.
 */
package app.dream.com.ui.newGuide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.dream.com.ZalApp;
import app.dream.com.data.model.guide.EpgListing;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream_tv_active_project.appname.R;

import java.util.ArrayList;

import androidx.core.content.ContextCompat;

public class AdapterDays extends RecyclerView.Adapter<AdapterDays.EpgListingViewHolder> {
    private Context context;

    private ArrayList<EpgListing> listings;
    private int selectedPosition;
    /**
     * Starts false, so the days list cannot take focus until the host hands focus to it.
     */
    private Boolean focusable = false;
    private DayClickListener listener;

    public AdapterDays(Context context , ArrayList<EpgListing> listings,  int selectedPosition, DayClickListener listener) {
        this.context = context;
        this.listings = listings;
        this.selectedPosition = selectedPosition;
        this.listener = listener;
    }

    @NonNull
    @Override
    public EpgListingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Device type 0 uses the phone layout; 1, 2 and any other value use the TV layout.
        int deviceType = ZalApp.getDeviceType(context);
        switch (deviceType) {
            case 0:
                return new AdapterDays.EpgListingViewHolder(LayoutInflater.from(context).inflate(R.layout.guide_channel_epg_item_day_phone, parent, false));
            case 1:
            case 2:
                return new AdapterDays.EpgListingViewHolder(LayoutInflater.from(context).inflate(R.layout.guide_channel_epg_item_day_tv, parent, false));
            default:
                return new AdapterDays.EpgListingViewHolder(LayoutInflater.from(context).inflate(R.layout.guide_channel_epg_item_day_tv, parent, false));

        }
    }

    public void setFocusable(Boolean focusable) {
        this.focusable = focusable;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getItemCount() {
        return listings.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterDays.EpgListingViewHolder holder, final int position) {

        final EpgListing listing = listings.get(position);
        holder.epg_name.setText(listing.getDay());
        // Reset to white on every bind because a recycled holder may still carry the highlight
        // color of an earlier selected row.
        holder.epg_name.setTextColor(ContextCompat.getColor(context, android.R.color.white));
        holder.linear_epg_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured at bind time and passed back with the listing.
                listener.onDaySelected(listing,position);
            }
        });
        holder.linear_epg_item.setOnFocusChangeListener((view, hasFocus) -> handleFocusChange(position, holder, view, hasFocus));
        holder.linear_epg_item.setFocusable(focusable);
        // When the list is focusable the selected row requests focus, which runs handleFocusChange
        // and so reports the day; otherwise it is only colored.
        if (selectedPosition == position) {
            if (focusable) {
                holder.linear_epg_item.requestFocus();
            } else {
                holder.epg_name.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));

            }
        }
    }


    private void handleFocusChange(int position, EpgListingViewHolder holder, View view, boolean hasFocus) {
        if (hasFocus) {
            // Tracking focus here makes later rebinds return focus to the same row.
            selectedPosition = position;
            holder.linear_epg_item.setBackground(ContextCompat.getDrawable(context, R.drawable.guide_background));

            // Guards against an empty list before indexing by the bound position.
            if (listings.size() > 0) {
                listener.onDaySelected(listings.get(position),position);
            }
        } else {
            // Losing focus restores the normal row background.
            holder.linear_epg_item.setBackground(ContextCompat.getDrawable(context, R.drawable.item_channel_style_normal));
        }
    }



    /**
     * Static nested class; its generated binding class takes AdapterDays.EpgListingViewHolder in
     * its constructor.
     */
    static class EpgListingViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.epg_name)
        TextView epg_name;
        @BindView(R.id.linear_epg_item)
        ConstraintLayout linear_epg_item;


        EpgListingViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface DayClickListener {
        void onDaySelected(EpgListing listing, int position);
    }

}
