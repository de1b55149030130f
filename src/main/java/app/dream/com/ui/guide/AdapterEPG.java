/*
 * Shows one channel's programme listings as focusable rows, each with the title, a 12-hour start
 * time and a timeshift icon when the listing is archived. Focus drives the interaction: a focused
 * row changes its background and reports its listing through onEpgItemClick. A click reaches
 * onTimeShiftClick only for archived listings. The listings list is held by reference and read on
 * every bind. selectedPosition records the last focused row, so a later bind can give focus back
 * to it.
 */
package app.dream.com.ui.guide;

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
import app.dream.com.data.model.guide.EpgListing;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream_tv_active_project.appname.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class AdapterEPG extends RecyclerView.Adapter<AdapterEPG.EpgListingViewHolder> {
    private Context context;
    private ArrayList<EpgListing> epgListings;
    /**
     * The row that takes focus when bound. AdapterGuide passes RecyclerView.NO_POSITION, which
     * matches no row.
     */
    private int selectedPosition;
    private OnEpgActionListener listener;
    /**
     * Index of the owning channel row. It is passed back unchanged in onTimeShiftClick so the
     * listener can find that channel's stream.
     */
    private int channelPosition;

    public AdapterEPG(Context context,
                      ArrayList<EpgListing> epgListings,
                      int selectedPosition,
                      OnEpgActionListener listener,
                      int channelPosition) {
        this.context = context;
        this.epgListings = epgListings;
        this.selectedPosition = selectedPosition;
        this.listener = listener;
        this.channelPosition = channelPosition;
    }

    @Override
    public int getItemViewType(int position) {

        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return epgListings.size();
    }

    @Override
    public EpgListingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Device type 0 inflates the phone row layout; 1, 2 and any other value use the TV layout.
        switch (ZalApp.getDeviceType(context)) {
            case 0:
                view = LayoutInflater.from(context).inflate(R.layout.guide_channel_epg_item_phone, parent, false);
                return new EpgListingViewHolder(view);

            case 1:
            case 2:
                view = LayoutInflater.from(context).inflate(R.layout.guide_channel_epg_item_tv, parent, false);
                return new EpgListingViewHolder(view);
        }
        view = LayoutInflater.from(context).inflate(R.layout.guide_channel_epg_item_tv, parent, false);
        return new EpgListingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EpgListingViewHolder holder, int position) {
        EpgListing epg = epgListings.get(position);
        holder.epg_name.setText(epg.getTitle());
        // The start timestamp is a string of epoch seconds. Multiplying by 1000 gives the
        // milliseconds Date expects, and the English locale keeps the AM/PM marker fixed, so a
        // start at 21:05 local time shows as 09:05 PM.
        long time = Long.parseLong(epg.getStartTimestamp());
        Date date = new Date(time * 1000L);
        SimpleDateFormat fmt = new SimpleDateFormat("hh:mm a", new Locale("en"));
        String timed = fmt.format(date);
        holder.epg_time.setText(timed);
        if (this.selectedPosition == position) {
            holder.linear_epg_item.requestFocus();

        }
        // Only a has_archive value of exactly 1 counts as archived. It decides both whether the
        // icon shows and whether a click does anything.
        boolean enableTimeShift = epg.getHas_archive() == 1;
        holder.timeShift.setVisibility((enableTimeShift) ? View.VISIBLE : View.GONE);

        // Holders are recycled, so both listeners are replaced on every bind. The captured epg,
        // position and enableTimeShift belong to the row being bound now.
        holder.linear_epg_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (enableTimeShift)
                    listener.onTimeShiftClick(epg, position, channelPosition);
            }
        });

        holder.linear_epg_item.setOnFocusChangeListener((v, hasFocus) -> onItemFocusChanged(position, enableTimeShift, holder, v, hasFocus));
    }

    class EpgListingViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.epg_name) TextView epg_name;
        @BindView(R.id.epg_time) TextView epg_time;
        @BindView(R.id.linear_epg_item) ConstraintLayout linear_epg_item;
        @BindView(R.id.timeShift) ImageView timeShift;


        EpgListingViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * Focus, not a click, fills the detail panel. Gaining focus records the row, uses the plain
     * background for archived listings and the red border for the rest, and calls onEpgItemClick.
     * Losing focus restores the plain border.
     */
    private void onItemFocusChanged(int position,
                                    boolean enableTimeShift,
                                    EpgListingViewHolder holder, View v, boolean hasFocus) {
        if (hasFocus) {
            selectedPosition = position;
            holder.linear_epg_item.setBackground((enableTimeShift) ?
                    ContextCompat.getDrawable(context, R.drawable.guide_background) :
                    ContextCompat.getDrawable(context, R.drawable.guide_background_border_red));

            // Guards the lookup below against an empty listings list.
            if (epgListings.size() > 0)
                listener.onEpgItemClick(epgListings.get(position), position);
        } else {
            holder.linear_epg_item.setBackground(ContextCompat.getDrawable(context, R.drawable.guide_background_border));
        }
    }

    /**
     * GuideActivity implements this, and AdapterGuide casts its context to that type when it
     * creates this adapter.
     */
    public interface OnEpgActionListener {
        void onTimeShiftClick(EpgListing epg, int pos, int channelPosition);

        void onEpgItemClick(EpgListing epg, int pos);
    }
}
