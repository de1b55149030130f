/*
 * Shows a day's programmes as rows with a title and a start time, using the phone or TV layout by
 * device type. A click reports the item to the EpgItemListener and, if the listing has an archive,
 * also asks for catch-up. Gaining focus reports the item too, and the row's background shows
 * whether an archive exists. Focusability and the selected position are set by the host, which
 * then calls notifyDataSetChanged. The list is the host's own object, shared by reference.
 */
package app.dream.com.ui.newGuide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.dream.com.ZalApp;
import app.dream.com.data.model.guide.EpgListing;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream_tv_active_project.appname.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import androidx.core.content.ContextCompat;

public class AdapterEPG extends RecyclerView.Adapter<AdapterEPG.EpgListingViewHolder> {
    private Context context;
    private ArrayList<EpgListing> listings;
    private int selectedPosition;
    /**
     * Starts true, so programme rows hold D-pad focus when the screen opens.
     */
    private Boolean focusable = true;
    private EpgItemListener listener;


    public AdapterEPG(Context context, ArrayList<EpgListing> listings, int selectedPosition, EpgItemListener listener) {
        this.context = context;
        this.listings = listings;
        this.selectedPosition = selectedPosition;
        this.listener = listener;
    }

    @NonNull
    @Override
    public EpgListingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Device types 1 and 2, and any unknown value, use the TV layout; 0 uses the phone layout.
        int deviceType = ZalApp.getDeviceType(context);
        switch (deviceType) {
            case 1:
            case 2:
                return new EpgListingViewHolder(LayoutInflater.from(context).inflate(R.layout.guide_channel_epg_item_tv_new_2, parent, false));
            case 0:
                return new EpgListingViewHolder(LayoutInflater.from(context).inflate(R.layout.guide_channel_epg_item_phone_new_2, parent, false));
            default:
                return new EpgListingViewHolder(LayoutInflater.from(context).inflate(R.layout.guide_channel_epg_item_tv_new_2, parent, false));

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
    public void onBindViewHolder(@NonNull EpgListingViewHolder holder, final int position) {

        final EpgListing listing = listings.get(position);
        holder.epg_name.setText(listing.getTitle());

        // Timestamps are decimal strings of epoch seconds; parseLong throws on anything else, and
        // ×1000 gives the milliseconds Date expects (3600 becomes 3,600,000).
        long startTimestamp = Long.parseLong(listing.getStartTimestamp());
        Date dStartTimeNow = new Date(startTimestamp * 1000L);
        // Twelve-hour time with an AM/PM marker, in English whatever the device locale, and in the
        // device's time zone.
        SimpleDateFormat sdfStart = new SimpleDateFormat("hh:mm a", new Locale("en"));
        String currentTimeStart = sdfStart.format(dStartTimeNow);

        holder.epg_time_s.setText(currentTimeStart);

        long endTimestamp = Long.parseLong(listing.getStopTimestamp());
        Date dEndTime = new Date(endTimestamp * 1000L);
        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", new Locale("en"));
        String currentTime = sdf.format(dEndTime);

        // Only an exact value of 1 counts as archived.
        final boolean hasArchive = listing.getHas_archive() == 1;

        holder.linear_epg_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The description is updated first; catch-up playback is only requested for
                // archived listings.
                listener.onEpgItemClicked(listing, position);
                if (hasArchive) {
                    listener.onCatchupRequested(listing, position);
                }
            }
        });
        holder.linear_epg_item.setOnFocusChangeListener((view, hasFocus) -> handleFocusChange(position, hasArchive, holder, view, hasFocus));
        holder.linear_epg_item.setFocusable(focusable);
        // Unlike the days list, a selected row here is only focused, never recolored, when the
        // list is not focusable.
        if (selectedPosition == position) {
            if (focusable) {
                holder.linear_epg_item.requestFocus();
            }
        }
    }


    private void handleFocusChange(int position, boolean hasArchive, EpgListingViewHolder holder, View view, boolean hasFocus) {
        if (hasFocus) {
            selectedPosition = position;
            // Archived rows get the standard focus background; rows without an archive get the
            // red-bordered one.
            if (hasArchive) {

                holder.linear_epg_item.setBackground(ContextCompat.getDrawable(context, R.drawable.guide_background));
            } else {
                holder.linear_epg_item.setBackground(ContextCompat.getDrawable(context, R.drawable.guide_background_border_red));
            }

            // Reporting on focus updates the host's description as the user moves with the D-pad,
            // without a click.
            if (listings.size() > 0) {
                listener.onEpgItemClicked(listings.get(position), position);
            }
        } else {
            // Losing focus restores the normal row background.
            holder.linear_epg_item.setBackground(ContextCompat.getDrawable(context, R.drawable.item_channel_style_normal));
        }
    }


    /**
     * Inner (non-static) holder; its generated binding class takes
     * AdapterEPG.EpgListingViewHolder.
     */
    class EpgListingViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.epg_name)
        TextView epg_name;
        @BindView(R.id.linear_epg_item)
        LinearLayout linear_epg_item;
        @BindView(R.id.epg_time_s)
        TextView epg_time_s;


        EpgListingViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Implemented by the host screen: onEpgItemClicked on click or focus, onCatchupRequested only
     * on click of an archived item.
     */
    public interface EpgItemListener {
        void onEpgItemClicked(EpgListing listing, int pos);

        void onCatchupRequested(EpgListing listing, int pos);

    }


}
