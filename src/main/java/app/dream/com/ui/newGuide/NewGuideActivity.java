/*
 * Shows one channel's programme guide as two linked lists, days and that day's programmes, plus a
 * description line. onCreate reads the channel from the intent, observes the EPG resource of
 * ChannelsViewModel and stores credentials parsed from the channel's EPG link. It also gives the
 * adapters the dayListings and dayEpgListings lists, shared by reference. When data arrives,
 * populateEpg labels each listing with its day, builds the day list and picks the programme
 * nearest to two hours ago. Choosing a day refills the programme list, and left and right keys
 * move focus between the lists. Picking an archived programme builds a timeshift URL and opens the
 * player.
 */
package app.dream.com.ui.newGuide;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import app.dream.com.ZalApp;
import app.dream.com.data.model.Resource;
import app.dream.com.data.model.guide.Epg;
import app.dream.com.data.model.guide.EpgListing;
import app.dream.com.data.model.liveChannels.ChannelModel;
import app.dream.com.ui.ChannelsViewModel;
import app.dream.com.ui.exo.PlayerExo;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.dream_tv_active_project.appname.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import session.Session;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import toast.StyledToast;

public class NewGuideActivity extends AppCompatActivity implements AdapterEPG.EpgItemListener, AdapterDays.DayClickListener {
    AdapterDays daysAdapter;
    ChannelModel channel;

    @BindView(R.id.epgLoading)
    ProgressBar epgLoading;
    @BindView(R.id.channelLogo)
    ImageView channelLogo;
    @BindView(R.id.channelName)
    TextView channelName;
    @BindView(R.id.descriptionTv)
    TextView descriptionTv;
    @BindView(R.id.epg_rv)
    RecyclerView epg_rv;
    @BindView(R.id.days_epg_rv)
    RecyclerView days_epg_rv;

    AdapterEPG epgAdapter;
    /**
     * Every listing across all days, each tagged with its day label by populateEpg.
     */
    ArrayList<EpgListing> allEpgListings = new ArrayList<>();
    /**
     * The exact list AdapterEPG shows; it is cleared and refilled in place, then the adapter is
     * notified.
     */
    ArrayList<EpgListing> dayEpgListings = new ArrayList<>();
    /**
     * The exact list AdapterDays shows: one light listing per distinct day, in first-seen order.
     */
    ArrayList<EpgListing> dayListings = new ArrayList<>();
    private ChannelsViewModel viewModel;
    private Session credentials;
    private String epgTab = "epg";
    private String daysTab = "days";
    /**
     * Holds epgTab or daysTab and is compared with equals; it starts on epgTab, matching the
     * adapters' initial focusability.
     */
    private String focusedTab = "epg";

    /**
     * The channel travels as a parcelable extra under "channel", read back in onCreate.
     */
    public static void start(Context context, ChannelModel channel) {
        Intent starter = new Intent(context, NewGuideActivity.class);
        starter.putExtra("channel", channel);
        context.startActivity(starter);
    }

    /**
     * With a link ending "username=u1&password=p1", the first split keeps "u1&password=p1", the
     * next gives "u1" and "password=p1", and the last gives "p1". The link must have username=
     * followed by & and a key=value pair, or an index lookup throws.
     */
    private void parseCredentials(String epgLink) {
        String username;
        String[] epgPartsPass = epgLink.split("username=");
        epgPartsPass = epgPartsPass[1].split("&");
        Log.e("GEtPNAme", epgPartsPass[0].trim());
        username = epgPartsPass[0].trim();
        credentials.setUsername(username);
        epgPartsPass = epgPartsPass[1].split("=");
        credentials.setPassword(epgPartsPass[1].trim());
    }

    private void hideLoading() {
        epgLoading.setVisibility(View.GONE);
    }

    /**
     * Called only with a non-empty listing set, so days has at least one entry when it is indexed
     * below.
     */
    private void populateEpg(Epg epg) {
        // Clearing first makes a repeated delivery replace the lists instead of appending to them.
        allEpgListings.clear();
        dayListings.clear();
        dayEpgListings.clear();
        ArrayList<String> days = new ArrayList<>();

        for (EpgListing listing : epg.getEpgListings()) {
            long timestampSeconds = Long.parseLong(listing.getStartTimestamp());
            Date d = new Date(timestampSeconds * 1000L);
            // The label is a short weekday, day of month and month abbreviation in the device's
            // time zone, so listings group by local midnight.
            SimpleDateFormat sdf = new SimpleDateFormat("E dd MMM", new Locale("en"));
            String currentDate = sdf.format(d);
            listing.setDay(currentDate);
            allEpgListings.add(listing);

            // The days list only dedupes labels; each new label also adds a light listing built
            // from id, start and day for the days adapter.
            if (!days.contains(currentDate)) {
                days.add(currentDate);
                dayListings.add(new EpgListing(listing.getEpgId(), listing.getStartTimestamp(), listing.getDay()));
                Log.e("days", currentDate);
            }
        }

        epg.setEpgListings(allEpgListings);
        int epgPosition = 0;
        int dayPosition = 0;
        //Set Current epg and days item
        for (EpgListing listing : allEpgListings) {
            long timestampSeconds = Long.parseLong(listing.getStartTimestamp());
            Date d = new Date(timestampSeconds * 1000L);
            // 7,200,000 ms is two hours. With now at 20:00 and starts at 17:00, 18:30 and 21:00,
            // the 18:30 listing is the first in list order after 18:00. If none qualifies, both
            // positions stay 0.
            long millis = System.currentTimeMillis() - 7200000;
            if (millis < d.getTime()) {
                // This whole-list index is replaced below by the index within the chosen day.
                epgPosition = allEpgListings.indexOf(listing);
                dayPosition = days.indexOf(listing.getDay());
                break;
            }
        }

        // Fills the programme list with only the chosen day's listings.
        for (EpgListing listing : allEpgListings) {

            if (listing.getDay().equals(days.get(dayPosition)))
                dayEpgListings.add(listing);
        }

        //Checking the index of current hour in the day listing
        for (EpgListing listing : dayEpgListings) {
            long timestampSeconds = Long.parseLong(listing.getStartTimestamp());
            Date d = new Date(timestampSeconds * 1000L);
            long millis = System.currentTimeMillis() - 7200000;
            if (millis < d.getTime()) {
                epgPosition = dayEpgListings.indexOf(listing);
                break;
            }
        }

        // Guard that keeps the selected position non-negative.
        if (epgPosition < 0) epgPosition = 0;

        // Selected positions are set before notifying, so the rebinding rows see them and focus or
        // highlight the right one.
        daysAdapter.setSelectedPosition(dayPosition);
        daysAdapter.notifyDataSetChanged();
        days_epg_rv.getLayoutManager().scrollToPosition(dayPosition);
        epgAdapter.setSelectedPosition(epgPosition);
        epgAdapter.notifyDataSetChanged();
        epg_rv.getLayoutManager().scrollToPosition(epgPosition);


    }

    /**
     * Called by AdapterDays on a click and when a day row gains focus, so D-pad movement over days
     * refills the programme list.
     */
    @Override
    public void onDaySelected(EpgListing listing, int pos) {
        dayEpgListings.clear();
        for (EpgListing item : allEpgListings) {

            if (item.getDay().equals(listing.getDay())) {
                dayEpgListings.add(item);
            }
        }

        // Falls back to the first programme when every start on that day is more than two hours in
        // the past.
        int epgPosition = 0;
        //Checking the index of current hour in the day listing
        for (EpgListing item : dayEpgListings) {
            long timestampSeconds = Long.parseLong(item.getStartTimestamp());
            Date d = new Date(timestampSeconds * 1000L);
            long millis = System.currentTimeMillis() - 7200000;
            if (millis < d.getTime()) {
                epgPosition = dayEpgListings.indexOf(item);
                break;
            }
        }
        if (epgPosition < 0) epgPosition = 0;
        epgAdapter.setSelectedPosition(epgPosition);
        epgAdapter.notifyDataSetChanged();
        epg_rv.getLayoutManager().scrollToPosition(epgPosition);

    }

    public void onEpgResource(Resource<Epg> epgResource) {

        switch (epgResource.status) {
            case SUCCESS:
                if (epgResource.data != null) {
                    // hideLoading only runs for non-null data; an empty listing set shows a
                    // message instead of filling the lists.
                    int count = epgResource.data.getEpgListings().size();
                    hideLoading();
                    if (count > 0) {
                        populateEpg(epgResource.data);
                    } else {
                        StyledToast.makeText(this, "No Data Available", Toast.LENGTH_LONG, StyledToast.TYPE_ERROR).show();
                    }

                }
                break;
            case ERROR:
                epgLoading.setVisibility(View.GONE);
                StyledToast.makeText(this, "Error happened", Toast.LENGTH_LONG, StyledToast.TYPE_ERROR).show();
                break;
            case LOADING:
                epgLoading.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * The URL is server/timeshift/username/password/duration/time/channelId.m3u8, using
     * credentials parsed from the channel's EPG link.
     */
    @Override
    public void onCatchupRequested(EpgListing listing, int pos) {
        String catchupUrl = null;

        if (channel != null) {

            SimpleDateFormat timeStart = new SimpleDateFormat("y-MM-dd:HH:mm", new Locale("en"));
            String formattedEpgStartTime = timeStart.format(new Date(Long.parseLong(listing.getStartTimestamp()) * 1000));
            // The session time offset is added in seconds before scaling: a start of 1000 with an
            // offset of 3600 gives 4600 s, or 4,600,000 ms, formatted in the device time zone.
            String formattedEpgEndTime = timeStart.format(new Date((Long.parseLong(listing.getStartTimestamp()) + credentials.getTimeOffset()) * 1000));
            // Length in whole minutes by integer division: stop minus start of 5400 s gives 90.
            Long duration = (Long.parseLong(listing.getStopTimestamp()) - Long.parseLong(listing.getStartTimestamp())) / 60;

            catchupUrl = credentials.getServerUrl() + "/timeshift" + "/" + credentials.getUsername() + "/" + credentials.getPassword() + "/" + duration + "/" + formattedEpgEndTime + "/" + channel.getId() + ".m3u8";

            Log.e("tarek1", formattedEpgStartTime);
            Log.e("tarek1", listing.getStartTimestamp());
            Log.e("tarek1", "" + (Long.parseLong(listing.getStartTimestamp()) + credentials.getTimeOffset()));

            Log.e("tarek2", formattedEpgEndTime);
            Log.e("tarek2", String.valueOf(Long.parseLong(listing.getStartTimestamp()) + (+28800L)));

            if (catchupUrl != null) {
                Intent intent = new Intent(this, PlayerExo.class);
                intent.putExtra("url", catchupUrl);
                startActivity(intent);
            }

        }


    }

    /**
     * Builds the description line as "start - end description", for example "09:00 PM - 10:30 PM"
     * followed by the programme text.
     */
    @Override
    public void onEpgItemClicked(EpgListing listing, int pos) {

        long start = Long.parseLong(listing.getStartTimestamp());
        Date dStartTimeNow = new Date(start * 1000L);
        SimpleDateFormat sdfStart = new SimpleDateFormat("hh:mm a", new Locale("en"));
        String currentTimeStart = sdfStart.format(dStartTimeNow);

        long endTimestamp = Long.parseLong(listing.getStopTimestamp());
        Date dEndTime = new Date(endTimestamp * 1000L);
        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", new Locale("en"));
        String currentTime = sdf.format(dEndTime);

        String epg = currentTimeStart + " - " + currentTime + " " + listing.getDescription();

        descriptionTv.setText(epg);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /**
         * Check if The device is Mobile or TV
         * */
        int deviceType = ZalApp.getDeviceType(this);
        // Type 0 gets the phone layout, and types 1 and 2 get the TV layout.
        switch (deviceType) {
            case 0:
                setContentView(R.layout.activity_new_guide_phone);
                break;
            case 1:
            case 2:
                setContentView(R.layout.activity_new_guide_tv);
                break;
        }
        // Must follow setContentView so the bound ids exist in the view tree.
        ButterKnife.bind(this);
        // Scoped to this activity, so the view model and its EPG LiveData survive configuration
        // changes.
        viewModel = ViewModelProviders.of(this).get(ChannelsViewModel.class);
        credentials = ZalApp.getSession();
        credentials.getUsername();
        credentials.getPassword();

        if (getIntent() != null) {
            channel = getIntent().getParcelableExtra("channel");
            RequestOptions options = new RequestOptions().centerCrop().placeholder(R.drawable.default_icon).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH);
            Glide.with(this)
                    .load(channel.getLogo())
                    .apply(options)
                    .into(channelLogo);
            channelName.setText(channel.getName());

            // LiveData delivers only once the activity is started, after onCreate returns, so the
            // adapters created below exist before populateEpg runs.
            viewModel.getEpg().observe(this, this::onEpgResource);
            viewModel.loadEpg(String.valueOf(channel.getId()));
            parseCredentials(channel.getEpg());

        }

        // NO_POSITION means no row is focused or highlighted until populateEpg picks one.
        epgAdapter = new AdapterEPG(this, dayEpgListings, RecyclerView.NO_POSITION, this);
        epg_rv.setAdapter(epgAdapter);
        daysAdapter = new AdapterDays(this, dayListings, RecyclerView.NO_POSITION, this);
        days_epg_rv.setAdapter(daysAdapter);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {

            case KeyEvent.KEYCODE_ALT_LEFT:
            case KeyEvent.KEYCODE_DPAD_LEFT:

                // Moving left hands focus to the days list: the programme rows rebind as not
                // focusable and the selected day row requests focus.
                if (focusedTab.equals(epgTab)) {
                    focusedTab = daysTab;
                    epgAdapter.setFocusable(false);
                    epgAdapter.notifyDataSetChanged();
                    daysAdapter.setFocusable(true);
                    daysAdapter.notifyDataSetChanged();

                }
                // Returns true whether or not the tab changed, marking the key as handled.
                return true;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_ALT_RIGHT:

                // Moving right hands focus back to the programme list the same way.
                if (focusedTab.equals(daysTab)) {
                    focusedTab = epgTab;
                    epgAdapter.setFocusable(true);
                    epgAdapter.notifyDataSetChanged();
                    daysAdapter.setFocusable(false);
                    daysAdapter.notifyDataSetChanged();

                }
                return true;

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplied each time the window regains focus, so the navigation bar stays hidden in
        // sticky immersive mode.
        if (hasFocus) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            );
        }
    }
}
