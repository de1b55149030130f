/*
 * Plays the live channels of one category. onCreate picks a phone or TV layout, binds the views,
 * observes the ChannelsViewModel for channels, EPG, record answers and saved recordings, then asks
 * for the category's channels. When they arrive, the stored favourites are marked on a background
 * thread and the first channel starts. play moves the highlight, fills the info banner and
 * now/next EPG, and starts playback on a connected Cast device, else LibVLC when the player type
 * is 2, else ExoPlayer. The string mode ("player", "full", "search") decides how remote keys act,
 * and players are released in onStop and restarted in onStart.
 */
package app.dream.com.ui.newLive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;
import androidx.recyclerview.widget.RecyclerView;

import app.dream.com.ZalApp;
import app.dream.com.data.model.Resource;
import app.dream.com.data.model.guide.Epg;
import app.dream.com.data.model.guide.EpgListing;
import app.dream.com.data.model.liveCategories.LiveCategoryModel;
import app.dream.com.data.model.liveChannels.ChannelModel;
import app.dream.com.data.model.liveChannels.RecordResponse;
import app.dream.com.ui.ChannelsViewModel;
import app.dream.com.ui.guide.GuideActivity;
import app.dream.com.ui.newGuide.NewGuideActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dream_tv_active_project.appname.R;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoListener;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.android.gms.cast.CastMediaControlIntent;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.images.WebImage;

import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.util.VLCVideoLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import session.Session;
import toast.StyledToast;
import trackselection.TrackSelectionDialog;

public class NewLiveActivity extends AppCompatActivity implements AdapterChannels.OnChannelClickListener,
        AdapterSearch.OnSearchClickListener, Player.EventListener, VideoListener {

    @BindView(R.id.channel_info_logo)
    ImageView channel_info_logo;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.tv_channel_name)
    TextView tv_channel_name;
    @BindView(R.id.tv_channel_num)
    TextView tv_channel_num;
    @BindView(R.id.tv_group_name)
    TextView tv_group_name;
    @BindView(R.id.tv_VideoSize)
    TextView tv_VideoSize;
    @BindView(R.id.tv_channel_number)
    TextView tv_channel_number;
    @BindView(R.id.channel_info)
    CardView channel_info;
    @BindView(R.id.now_egp)
    TextView now_egp;
    @BindView(R.id.next_egp)
    TextView next_egp;
    @BindView(R.id.now_text)
    TextView now_text;
    @BindView(R.id.next_text)
    TextView next_text;
    @BindView(R.id.item_count)
    TextView item_count;
    @BindView(R.id.mediaRouteButton)
    MediaRouteButton mediaRouteButton;
    @BindView(R.id.favorite_btn)
    LinearLayout favorite_btn;
    @BindView(R.id.liveChannelsRV)
    RecyclerView liveChannelsRV;
    @BindView(R.id.main_media_frame)
    FrameLayout main_media_frame;
    @BindView(R.id.exoplayer)
    PlayerView playerView;
    @BindView(R.id.epglayout)
    LinearLayout epglayout;
    @BindView(R.id.epgLoading)
    ProgressBar epgLoading;
    @BindView(R.id.info_now_title)
    TextView info_now_title;
    @BindView(R.id.info_next_title)
    TextView info_next_title;
    @BindView(R.id.info_next_time)
    TextView info_next_time;
    @BindView(R.id.ed_search)
    EditText ed_search;
    @BindView(R.id.contentLayout)
    LinearLayout contentLayout;
    @BindView(R.id.full_screen)
    FrameLayout full_screen;
    @BindView(R.id.categoryName)
    TextView categoryName;
    @BindView(R.id.record_rate_root)
    ConstraintLayout recordRateRootView;
    @BindView(R.id.record_state_icon)
    ImageView recordStateIcon;
    @BindView(R.id.record_state_text)
    TextView recordStateText;
    @BindView(R.id.chronometer)
    Chronometer chronometer;
    @BindView(R.id.view_vlc_layout)
    VLCVideoLayout viewVlcLayout;

    /**
     * The list the channel adapter shows and the source for zapping, number jumps and favourites;
     * showChannels refills it in place, so the adapter and the search adapter keep the same
     * reference.
     */
    private ArrayList<ChannelModel> channels = new ArrayList<>();
    private Session session;
    private ChannelsViewModel viewModel;
    private AdapterChannels adapter;
    AdapterSearch searchAdapter;
    LiveCategoryModel category;
    ChannelModel currentChannel;
    /**
     * "player" shows list and video together, "full" hides the list and shows the banner, "search"
     * puts the search adapter into the list; the click and key handlers branch on this value.
     */
    private String mode = "player";

    private SimpleExoPlayer player;
    private DefaultTrackSelector trackSelector;
    /**
     * Carries track choices across players: releasePlayer saves the current selector's parameters
     * and playExo hands them to the next selector, so an audio or subtitle pick survives a channel
     * change.
     */
    private DefaultTrackSelector.Parameters trackSelectorParameters;
    private LibVLC libVLC;
    private MediaPlayer vlcPlayer;

    private CastContext castContext;
    private CastSession castSession;
    private SessionManagerListener<CastSession> sessionListener;
    private MediaRouter.Callback routeCallback;

    private BroadcastReceiver timeReceiver;
    private CountDownTimer infoTimer;
    private CountDownTimer numberTimer;
    /**
     * recordRequested is set from the request until the panel answers, recording from then until
     * the file is saved or fails; together they block a second record() and decide which record
     * updates are handled.
     */
    private boolean recordRequested = false;
    private boolean recording = false;
    private String recordName;

    /**
     * The English locale fixes month names and the AM/PM marker whatever the device language is;
     * these formatters are only used on the main thread.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", new Locale("en"));
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMMM yyyy", new Locale("en"));
    /**
     * Twelve-hour clock, so a listing at 20:30 shows as "08:30 PM".
     */
    private final SimpleDateFormat epgFormat = new SimpleDateFormat("hh:mm a", new Locale("en"));

    public static void start(Context context, LiveCategoryModel liveCategoryModel) {
        Intent starter = new Intent(context, NewLiveActivity.class);
        // Read back in onCreate under the same "category" key.
        starter.putExtra("category", liveCategoryModel);
        context.startActivity(starter);
    }

    /*
     * Activity Start points
     * */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Device type 0 gets the phone layout, 1, 2 and any other value the TV layout; both
        // layouts need every @BindView id, since ButterKnife.bind throws on a missing required
        // view.
        switch (ZalApp.getDeviceType(this)) {
            case 0:
                setContentView(R.layout.activity_new_live_phone);
                break;
            case 1:
            case 2:
            default:
                setContentView(R.layout.activity_new_live_tv);
                break;
        }

        ButterKnife.bind(this);

        session = ZalApp.getSession();

        // The ViewModel outlives a re-created Activity and its LiveData redeliver the last values;
        // the record flags start false again, so a redelivered record answer is ignored.
        viewModel = ViewModelProviders.of(this).get(ChannelsViewModel.class);
        viewModel.getChannels().observe(this, this::onChannelsLoaded);
        viewModel.getEpg().observe(this, this::onEpgResource);
        viewModel.getRecord().observe(this, this::onRecordResource);
        viewModel.getRecordSaved().observe(this, this::onRecordSaved);

        adapter = new AdapterChannels(this, channels, this);
        liveChannelsRV.setAdapter(adapter);

        // Default track parameters for the first ExoPlayer; releasePlayer later replaces them with
        // what the user chose.
        trackSelectorParameters = new DefaultTrackSelector.ParametersBuilder(/* context= */ this).build();

        // Cast is set up only where it is available; otherwise castContext stays null and onResume
        // and onPause skip the session listener. createSessionListener has to run before onResume
        // registers sessionListener.
        if (ZalApp.isCastAvailable(this)) {
            setupCast();
            createSessionListener();
            castContext = CastContext.getSharedInstance(this);
            castSession = castContext.getSessionManager().getCurrentCastSession();
            CastButtonFactory.setUpMediaRouteButton(this, mediaRouteButton);
            setupRemoteIndicator();
        }

        ed_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering only happens while a search adapter exists; text typed outside search
                // mode filters nothing.
                if (searchAdapter != null) searchAdapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Tapping the video toggles: in full screen it goes back, otherwise it enters full screen
        // only once a channel has been played.
        full_screen.setOnClickListener(v -> {
            if (mode.equals("full")) hideFullScreen();
            else if (currentChannel != null) showFullScreen();
        });

        time.setText(timeFormat.format(new Date()));
        date.setText(dateFormat.format(new Date()));

        // Without a category extra nothing is loaded and the list stays empty.
        if (getIntent() != null) {
            category = getIntent().getParcelableExtra("category");
            if (category != null) {
                categoryName.setText(category.getName());
                viewModel.loadChannels(category.getId());
            }
        }

        // Keeps the screen on while this Activity is showing, as live playback gives no touch
        // input.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /*
     * Data actions.
     * */

    private void onChannelsLoaded(List<ChannelModel> channelModelsList) {
        // A null list is the failed load; an empty list is shown as zero channels.
        if (channelModelsList == null) {
            StyledToast.makeText(this, "Error happened", Toast.LENGTH_LONG, StyledToast.TYPE_ERROR).show();
            return;
        }
        // the stored favourites are read off the main thread, then the list is shown
        new Thread() {
            @Override
            public void run() {
                List<Integer> favorites = viewModel.getFavoriteChannelIds();
                for (ChannelModel channel : channelModelsList) {
                    channel.setFavorite(favorites.contains(channel.getId()) ? 1 : 0);
                }
                runOnUiThread(() -> showChannels(channelModelsList));
            }
        }.start();
    }

    private void showChannels(List<ChannelModel> channelModelsList) {
        if (isDestroyed()) return; // the screen was left while the favourites were read
        // Clearing and refilling keeps the same list object the adapters hold.
        channels.clear();
        channels.addAll(channelModelsList);
        item_count.setText(String.valueOf(channels.size()));
        adapter.notifyDataSetChanged();

        // the list marks its first row as playing: start it
        if (currentChannel == null && channels.size() > 0) {
            play(channels.get(0), 0);
        }
    }

    /**
     * LOADING shows the spinner; SUCCESS and ERROR both hide it, and ERROR resets the now/next
     * texts to "No information".
     */
    public void onEpgResource(Resource<Epg> resource) {
        if (resource == null) return;
        switch (resource.status) {
            case SUCCESS:
                epgLoading.setVisibility(View.GONE);
                showEpg(resource.data);
                break;
            case ERROR:
                epgLoading.setVisibility(View.GONE);
                showEpg(null);
                break;
            case LOADING:
                epgLoading.setVisibility(View.VISIBLE);
                break;
        }
    }

    /** Now and next of the playing channel, in the banner and in the EPG panel. */
    private void showEpg(Epg epg) {
        EpgListing now = null;
        EpgListing next = null;
        if (epg != null && epg.getEpgListings() != null) {
            // Timestamps are Unix seconds. The listing whose start <= now < stop is "now", and
            // "next" is simply the entry after it in list order: with start 1000, stop 2800 and
            // now 2000 the first entry matches. With no match both stay null.
            long current = System.currentTimeMillis() / 1000L;
            List<EpgListing> listings = epg.getEpgListings();
            for (int i = 0; i < listings.size(); i++) {
                EpgListing listing = listings.get(i);
                // A null or non-numeric timestamp throws NumberFormatException here, as in
                // epgTime.
                if (Long.parseLong(listing.getStartTimestamp()) <= current
                        && current < Long.parseLong(listing.getStopTimestamp())) {
                    now = listing;
                    if (i + 1 < listings.size()) next = listings.get(i + 1);
                    break;
                }
            }
        }
        now_text.setText(now == null ? "No information" : now.getTitle());
        now_egp.setText(now == null ? "" : epgTime(now));
        next_text.setText(next == null ? "No information" : next.getTitle());
        next_egp.setText(next == null ? "" : epgTime(next));
        info_now_title.setText(now == null ? "No information" : now.getTitle());
        info_next_title.setText(next == null ? "No information" : next.getTitle());
        info_next_time.setText(next == null ? "" : epgTime(next));
    }

    private String epgTime(EpgListing listing) {
        // Seconds are multiplied by 1000 because Date takes milliseconds.
        Date start = new Date(Long.parseLong(listing.getStartTimestamp()) * 1000L);
        Date stop = new Date(Long.parseLong(listing.getStopTimestamp()) * 1000L);
        return epgFormat.format(start) + " - " + epgFormat.format(stop);
    }

    /*
     * Channels actions
     * */

    @Override
    public void onItemClick(ChannelModel channel, int pos) {
        // Clicking the channel already playing goes full screen instead of restarting the stream.
        if (channel.equals(currentChannel)) {
            showFullScreen();
        } else {
            play(channel, pos);
        }
    }

    @Override
    public void onSearchItemClick(ChannelModel channel) {
        if (channel.equals(currentChannel)) {
            showFullScreen();
        } else {
            // The search result is mapped back by indexOf, which depends on ChannelModel.equals;
            // -1 means not found, and play then leaves the row highlight alone.
            play(channel, channels.indexOf(channel));
        }
    }

    /**
     * currentChannel is set first because showChannelInfo, loadEpg and startPlayback, and later
     * the cast callbacks and onStart, all read it.
     */
    private void play(ChannelModel channel, int position) {
        currentChannel = channel;
        if (position >= 0) {
            adapter.setCurrentPosition(position);
            adapter.notifyDataSetChanged();
        }
        showChannelInfo(channel, position);
        loadEpg(channel);
        startPlayback(channel);
    }

    private void startPlayback(ChannelModel channel) {
        String url = channel.getUrl();
        // A channel without URL stays current but nothing is started, and the previous player
        // keeps running.
        if (url == null) {
            StyledToast.makeText(this, "Something went wrong while loading this channel\n" +
                    "please change the channel or try again later.", StyledToast.TYPE_ERROR).show();
            return;
        }
        Log.e("ZalApp", "Channel Url :" + url);
        // if connected to CastDevice
        if (castSession != null && castSession.isConnected()) {
            releasePlayer();
            castLoad(channel);
        } else if (Session.getPlayerType() == 2) {
            playVlc(url);
        } else {
            playExo(url);
        }
    }

    private void loadEpg(ChannelModel channel) {
        // The previous channel's now/next is cleared first so it never shows while the new EPG
        // loads or when EPG is disabled.
        showEpg(null);
        if (!session.isEpgEnabled()) {
            epglayout.setVisibility(View.GONE);
            return;
        }
        epglayout.setVisibility(View.VISIBLE);
        viewModel.loadEpg(String.valueOf(channel.getId()));
    }

    private void showChannelInfo(ChannelModel channel, int position) {
        tv_channel_name.setText(channel.getName());
        // The channel's own order number when it has one, else the 1-based list position: position
        // 4 shows "5", and position -1 from a search miss shows "0".
        tv_channel_num.setText(channel.getOrder() != null ? channel.getOrder() : String.valueOf(position + 1));
        tv_group_name.setText(category != null ? category.getName() : "");
        tv_VideoSize.setVisibility(View.GONE);

        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.icon)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH);
        Glide.with(this)
                .load(channel.getLogo())
                .apply(requestOptions)
                .into(channel_info_logo);

        // The banner only appears in full screen; in player mode the same details sit beside the
        // list.
        if (mode.equals("full")) showInfoBanner();
    }

    private void showInfoBanner() {
        channel_info.setVisibility(View.VISIBLE);
        if (infoTimer != null)
            infoTimer.cancel();
        // Five-second timer whose ticks are ignored; cancelling the previous one makes every call
        // restart the five seconds, so zapping keeps the banner up.
        infoTimer = new CountDownTimer(5000, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                channel_info.setVisibility(View.GONE);
            }
        }.start();
    }

    private void showFullScreen() {
        mode = "full";
        contentLayout.setVisibility(View.GONE);
        showInfoBanner();
    }

    private void hideFullScreen() {
        // Leaving full screen also ends a search that was open before, returning the list to all
        // channels.
        if (searchAdapter != null) {
            resetToPlayer();
        }
        mode = "player";
        channel_info.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        // Redraws the list so the playing and selected rows show their marks again after being
        // hidden.
        adapter.notifyDataSetChanged();
    }

    private void zap(int step) {
        if (channels.size() == 0) return;
        // Wraps around both ends: with 10 channels, index 0 and step -1 give (0 - 1 + 10) % 10 =
        // 9; a current channel not in the list (index -1) with step 1 gives 0.
        int index = (channels.indexOf(currentChannel) + step + channels.size()) % channels.size();
        play(channels.get(index), index);
    }

    /**
     * The selected row is the focus highlight, kept apart from the playing row that
     * setCurrentPosition marks.
     */
    private void selectRow(int position) {
        adapter.setSelectedPosition(position);
        liveChannelsRV.getLayoutManager().scrollToPosition(position);
        adapter.notifyDataSetChanged();
    }

    /** Digits typed on the remote jump to the channel of that number, when the typing pauses. */
    private void typeNumber(int digit) {
        // Earlier digits count only while the number overlay is visible; a fifth digit is ignored.
        // Typing 1, 2, 3 with gaps under two seconds shows "123".
        String number = tv_channel_number.getVisibility() == View.VISIBLE ? tv_channel_number.getText().toString() : "";
        if (number.length() >= 4) return;
        tv_channel_number.setText(number + digit);
        tv_channel_number.setVisibility(View.VISIBLE);

        if (numberTimer != null)
            numberTimer.cancel();
        // Each digit restarts the two-second wait, so the jump happens only once typing pauses.
        numberTimer = new CountDownTimer(2000, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                String typed = tv_channel_number.getText().toString();
                tv_channel_number.setVisibility(View.GONE);
                jumpToNumber(typed);
            }
        }.start();
    }

    private void jumpToNumber(String number) {
        for (int i = 0; i < channels.size(); i++) {
            ChannelModel channel = channels.get(i);
            // The match is exact text against getOrder, so typing "07" doesn't find order "7", and
            // channels without an order can't be reached by number.
            if (number.equals(channel.getOrder())) {
                if (!channel.equals(currentChannel)) play(channel, i);
                // In player mode the list focus follows the jump; in full screen the list is
                // hidden.
                if (mode.equals("player")) selectRow(i);
                return;
            }
        }
        StyledToast.makeText(this, "No channel " + number, Toast.LENGTH_LONG, StyledToast.TYPE_ERROR).show();
    }

    /**
     * Also serves Back in search mode: the channel adapter goes back into the list and the search
     * text is cleared.
     */
    private void resetToPlayer() {
        mode = "player";
        searchAdapter = null;
        ed_search.setText("");
        ed_search.setVisibility(View.GONE);
        liveChannelsRV.setAdapter(adapter);
    }

    /*
     * Update favorite with button listener
     * */

    @OnClick(R.id.favorite_btn)
    void favorite() {
        if (channels.size() == 0)
            return;

        // Without a search the focused row is toggled, during search the playing channel.
        ChannelModel selectedChannel = searchAdapter == null ? channels.get(adapter.getSelectedPosition()) : currentChannel;

        if (selectedChannel == null)
            return;

        if (selectedChannel.getFavorite() == 1) {
            StyledToast.makeText(this, "Channel removed from favorite", Toast.LENGTH_LONG, StyledToast.TYPE_INFO).show();
            viewModel.setChannelFavorite(selectedChannel, false);
        } else {
            StyledToast.makeText(this, "Channel added to favorite", Toast.LENGTH_LONG, 1).show();
            viewModel.setChannelFavorite(selectedChannel, true);
        }
        adapter.notifyItemChanged(channels.indexOf(selectedChannel));
        if (searchAdapter != null)
            searchAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.search_btn)
    void showSearch() {
        if (mode.equals("full")) hideFullScreen();
        mode = "search";
        ed_search.setVisibility(View.VISIBLE);
        // A new search adapter over the same channel list each time search opens, so earlier
        // filter text is not kept.
        searchAdapter = new AdapterSearch(channels, this, this);
        liveChannelsRV.setAdapter(searchAdapter);
        ed_search.requestFocus();
    }

    @OnClick(R.id.tv_guid_btn)
    void openTvGuide() {
        if (currentChannel == null)
            return;

        if (session.isTvGuideEnabled()) {
            Intent intent = new Intent(this, GuideActivity.class);
            // The category comes from this screen when known, else from the channel itself; the
            // channel id is passed as an int.
            intent.putExtra("category_id", category != null ? category.getId() : currentChannel.getCategoryId());
            intent.putExtra("channel_id", currentChannel.getId().intValue());
            startActivity(intent);
        } else {
            NewGuideActivity.start(this, currentChannel);
        }
    }

    @OnClick(R.id.track_selector_btn)
    void openTrackSelector() {
        // trackSelector only exists while ExoPlayer plays; with LibVLC or Cast it is null and no
        // dialog opens.
        if (trackSelector == null) {
            StyledToast.makeText(this, "No tracks to choose", Toast.LENGTH_LONG, StyledToast.TYPE_ERROR).show();
            return;
        }
        TrackSelectionDialog trackSelectionDialog =
                TrackSelectionDialog.createForTrackSelector(
                        trackSelector,
                        this::onDialogDismissed);

        trackSelectionDialog.show(getSupportFragmentManager(), /* tag= */ null);
    }

    private void onDialogDismissed(DialogInterface dialog) {

    }

    /*
     * Recording: the panel records the playing channel, the file is fetched and saved.
     * */

    void record() {
        if (currentChannel == null)
            return;
        if (recordRequested || recording) {
            StyledToast.makeText(this, "A recording is already running", Toast.LENGTH_LONG, StyledToast.TYPE_ERROR).show();
            return;
        }
        recordRequested = true;
        // Every character outside letters, digits, "_" and "-" becomes "_": "News 24/7" is saved
        // as "News_24_7".
        recordName = currentChannel.getName().replaceAll("[^A-Za-z0-9_-]", "_");
        recordRateRootView.setVisibility(View.VISIBLE);
        recordStateIcon.setImageResource(android.R.drawable.ic_popup_sync);
        recordStateText.setText("Requesting " + currentChannel.getName());
        viewModel.record(String.valueOf(currentChannel.getId()));
    }

    private void onRecordResource(Resource<RecordResponse> resource) {
        // Updates not caused by a request from this screen are skipped, including a value
        // redelivered after re-creation.
        if (!recordRequested || resource == null) return;
        switch (resource.status) {
            case SUCCESS:
                recordRequested = false;
                RecordResponse answer = resource.data;
                // Refused when the answer has no URL, or has a status other than "ok"; a missing
                // status counts as accepted.
                if (answer.getUrl() == null || (answer.getStatus() != null && !answer.getStatus().equals("ok"))) {
                    hideRecordState();
                    StyledToast.makeText(this, "The channel can't be recorded", Toast.LENGTH_LONG, StyledToast.TYPE_ERROR).show();
                    return;
                }
                // A missing file size is checked as 0 bytes.
                long size = answer.getFilesize() == null ? 0 : answer.getFilesize();
                if (!ZalApp.hasFreeSpace(size)) {
                    hideRecordState();
                    StyledToast.makeText(this, "Not enough free space to record", Toast.LENGTH_LONG, StyledToast.TYPE_ERROR).show();
                    return;
                }
                recording = true;
                recordStateIcon.setImageResource(android.R.drawable.presence_video_busy);
                recordStateText.setText("REC " + recordName);
                // The chronometer counts from now on elapsedRealtime, so changes to the wall clock
                // don't alter it.
                chronometer.setBase(SystemClock.elapsedRealtime());
                chronometer.start();
                viewModel.saveRecord(answer.getUrl(), recordName);
                break;
            case ERROR:
                recordRequested = false;
                hideRecordState();
                StyledToast.makeText(this, resource.message, Toast.LENGTH_LONG, StyledToast.TYPE_ERROR).show();
                break;
            case LOADING:
                break;
        }
    }

    private void onRecordSaved(Resource<String> resource) {
        // Save results only count while a recording is running, so a redelivered result after
        // re-creation is ignored.
        if (!recording || resource == null) return;
        switch (resource.status) {
            case SUCCESS:
                recording = false;
                chronometer.stop();
                recordStateIcon.setImageResource(android.R.drawable.presence_video_online);
                recordStateText.setText("Saved " + resource.data);
                StyledToast.makeText(this, "Recording saved", Toast.LENGTH_LONG, 1).show();
                // The "Saved" state stays three seconds and is hidden only if no new recording was
                // requested in between.
                recordRateRootView.postDelayed(() -> {
                    if (!recording && !recordRequested) hideRecordState();
                }, 3000);
                break;
            case ERROR:
                recording = false;
                hideRecordState();
                StyledToast.makeText(this, resource.message, Toast.LENGTH_LONG, StyledToast.TYPE_ERROR).show();
                break;
            case LOADING:
                break;
        }
    }

    private void hideRecordState() {
        chronometer.stop();
        recordRateRootView.setVisibility(View.GONE);
    }

    /*
     * Players
     * */

    private void playExo(String url) {
        // The old player is released first so only one plays, and its track choices are saved for
        // the new selector.
        releasePlayer();
        viewVlcLayout.setVisibility(View.GONE);
        playerView.setVisibility(View.VISIBLE);

        ExoTrackSelection.Factory trackSelectorFactory = new AdaptiveTrackSelection.Factory();

        trackSelector = new DefaultTrackSelector(this, trackSelectorFactory);
        trackSelector.setParameters(trackSelectorParameters);

        // Extension decoders are preferred over the platform ones when present.
        DefaultRenderersFactory rendererFactory = (new DefaultRenderersFactory(this)).setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER);
        player = (new SimpleExoPlayer.Builder(this, rendererFactory)).setTrackSelector(trackSelector).build();

        playerView.setUseController(false);
        playerView.setPlayer(player);

        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "yourApplicationName"));
        MediaSource channelSource;

        // A URL containing ".m3u8" plays as HLS; any other URL, such as a TS stream, as a
        // progressive source.
        if (url.contains(".m3u8"))
            channelSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(url));
        else channelSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(url));

        player.addListener(this);
        player.addVideoListener(this);
        player.prepare(channelSource);
        player.setPlayWhenReady(true);
    }

    private void playVlc(String url) {
        releasePlayer();
        playerView.setVisibility(View.GONE);
        viewVlcLayout.setVisibility(View.VISIBLE);

        // One LibVLC instance, with a 1.5 second network cache, serves every channel; only the
        // MediaPlayer is rebuilt per channel, and onDestroy releases the instance.
        if (libVLC == null) {
            ArrayList<String> options = new ArrayList<>();
            options.add("--network-caching=1500");
            libVLC = new LibVLC(this, options);
        }
        vlcPlayer = new MediaPlayer(libVLC);
        vlcPlayer.attachViews(viewVlcLayout, null, false, false);
        vlcPlayer.setEventListener(event -> {
            // Events can still arrive after releasePlayer cleared the field; they are then
            // dropped.
            if (vlcPlayer == null) return;
            // Vout comes when a video output is created, which is when the track's size is known.
            if (event.type == MediaPlayer.Event.Vout) {
                Media.VideoTrack track = vlcPlayer.getCurrentVideoTrack();
                if (track != null) showVideoSize(track.width, track.height);
            } else if (event.type == MediaPlayer.Event.EncounteredError) {
                showPlayerError();
            }
        });
        Media media = new Media(libVLC, Uri.parse(url));
        media.setHWDecoderEnabled(true, false);
        vlcPlayer.setMedia(media);
        // setMedia keeps its own reference, so the local one is released straight away.
        media.release();
        vlcPlayer.play();
    }

    public void releasePlayer() {
        if (player != null) {
            // The selector's parameters are read before release so playExo can reuse them.
            trackSelectorParameters = trackSelector.getParameters();
            player.removeListener(this);
            player.removeVideoListener(this);
            player.release();
            player = null;
            trackSelector = null;
        }
        if (vlcPlayer != null) {
            vlcPlayer.stop();
            vlcPlayer.detachViews();
            vlcPlayer.release();
            vlcPlayer = null;
        }
    }

    private void showVideoSize(int width, int height) {
        String videoSizeText = width + " x " + height;
        // A height of 720 or more counts as HD: 1280 x 720 shows "1280 x 720 HD", 720 x 576 "720 x
        // 576 SD".
        if (height >= 720) {
            videoSizeText = videoSizeText + " HD";
        } else {
            videoSizeText = videoSizeText + " SD";
        }
        tv_VideoSize.setText(videoSizeText);
        tv_VideoSize.setVisibility(View.VISIBLE);
    }

    private void showPlayerError() {
        StyledToast.makeText(this, "Something went wrong while loading this channel\n" +
                "please change the channel or try again later.", StyledToast.TYPE_ERROR).show();
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        showVideoSize(videoSize.width, videoSize.height);
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        Log.i("ZalApp", "error : " + error);
        showPlayerError();
    }

    /*
     * Cast
     * */

    private void setupCast() {
        MediaRouter mediaRouter = MediaRouter.getInstance(NewLiveActivity.this);
        // The cast button shows only while routes exist; the callback, with an active scan, keeps
        // updating it and is kept in routeCallback so onDestroy can remove it.
        if (mediaRouter.getRoutes().size() > 0)
            mediaRouteButton.setVisibility(View.VISIBLE);
        else mediaRouteButton.setVisibility(View.GONE);
        mediaRouter.addCallback(new MediaRouteSelector.Builder().addControlCategory(CastMediaControlIntent.categoryForCast(
                getString(R.string.app_id))).build(),
                routeCallback = new MediaRouter.Callback() {
                    @Override
                    public void onRouteChanged(MediaRouter router, MediaRouter.RouteInfo route) {
                        super.onRouteChanged(router, route);
                        if (router.getRoutes().size() > 0)
                            mediaRouteButton.setVisibility(View.VISIBLE);
                        else mediaRouteButton.setVisibility(View.GONE);
                    }
                }, MediaRouter.CALLBACK_FLAG_PERFORM_ACTIVE_SCAN);
    }

    private void setupRemoteIndicator() {
        Context themedContext =
                new ContextThemeWrapper(this, R.style.Theme_MediaRouter);
        // The drawable comes from the MediaRouter theme's button style and is tinted with
        // colorPrimary; if the style gives none, the default indicator stays.
        mediaRouteButton.post(() -> {
            TypedArray a =
                    themedContext.obtainStyledAttributes(
                            null, R.styleable.MediaRouteButton, R.attr.mediaRouteButtonStyle, 0);
            Drawable drawable = a.getDrawable(R.styleable.MediaRouteButton_externalRouteEnabledDrawable);
            a.recycle();
            if (drawable == null) return;
            DrawableCompat.setTint(drawable, ContextCompat.getColor(this, R.color.colorPrimary));
            mediaRouteButton.setRemoteIndicatorDrawable(drawable);
        });
    }

    private void createSessionListener() {
        sessionListener = new SessionManagerListener<CastSession>() {
            @Override
            public void onSessionEnded(CastSession session, int error) {
                onApplicationDisconnected();
            }

            @Override
            public void onSessionResumed(CastSession session, boolean wasSuspended) {
                onApplicationConnected(session);
            }

            @Override
            public void onSessionResumeFailed(CastSession session, int error) {
                onApplicationDisconnected();
            }

            @Override
            public void onSessionStarted(CastSession session, String sessionId) {
                onApplicationConnected(session);
            }

            @Override
            public void onSessionStartFailed(CastSession session, int error) {
                onApplicationDisconnected();
            }

            @Override
            public void onSessionStarting(CastSession session) {}

            @Override
            public void onSessionEnding(CastSession session) {}

            @Override
            public void onSessionResuming(CastSession session, String sessionId) {}

            @Override
            public void onSessionSuspended(CastSession session, int reason) {}

            // A new or resumed session takes over the current channel: the local player stops and
            // the stream is loaded on the receiver.
            private void onApplicationConnected(CastSession session) {
                castSession = session;
                if (currentChannel != null) {
                    releasePlayer();
                    castLoad(currentChannel);
                }
            }

            private void onApplicationDisconnected() {
                // Cleared first, so startPlayback no longer picks Cast and plays locally again.
                castSession = null;
                if (currentChannel != null) startPlayback(currentChannel);
            }
        };
    }

    private void castLoad(ChannelModel channel) {
        if (castSession == null) {
            return;
        }
        RemoteMediaClient client = castSession.getRemoteMediaClient();
        if (client == null) {
            return;
        }
        MediaMetadata channelMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
        channelMetadata.putString(MediaMetadata.KEY_TITLE, channel.getName());
        if (channel.getLogo() != null)
            channelMetadata.addImage(new WebImage(Uri.parse(channel.getLogo())));
        // Sent as a live stream; ".m3u8" URLs get the HLS MIME type, anything else MPEG-TS.
        MediaInfo mediaInfo = new MediaInfo.Builder(channel.getUrl())
                .setStreamType(MediaInfo.STREAM_TYPE_LIVE)
                .setContentType(channel.getUrl().contains(".m3u8") ? "application/x-mpegURL" : "video/mp2t")
                .setMetadata(channelMetadata)
                .build();
        client.load(new MediaLoadRequestData.Builder()
                .setMediaInfo(mediaInfo)
                .setAutoplay(true)
                .build());
    }

    /*
     * Channels player and navigation
     * */

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Returning true consumes the key; anything not handled falls through to the default
        // handling.
        switch (keyCode) {

            case KeyEvent.KEYCODE_MEDIA_RECORD:
            case KeyEvent.KEYCODE_PROG_RED:
                record();
                return true;

            case KeyEvent.KEYCODE_PROG_GREEN:
                showSearch();
                return true;

            case KeyEvent.KEYCODE_PROG_YELLOW:
                favorite();
                return true;

            case KeyEvent.KEYCODE_PROG_BLUE:
            case KeyEvent.KEYCODE_GUIDE:
                openTvGuide();
                return true;

            case KeyEvent.KEYCODE_0:
            case KeyEvent.KEYCODE_1:
            case KeyEvent.KEYCODE_2:
            case KeyEvent.KEYCODE_3:
            case KeyEvent.KEYCODE_4:
            case KeyEvent.KEYCODE_5:
            case KeyEvent.KEYCODE_6:
            case KeyEvent.KEYCODE_7:
            case KeyEvent.KEYCODE_8:
            case KeyEvent.KEYCODE_9:
                // In search mode digits go to the search field instead of the channel number.
                if (mode.equals("search"))
                    return super.onKeyDown(keyCode, event);
                // The digit key codes are consecutive, so KEYCODE_5 minus KEYCODE_0 gives 5.
                typeNumber(keyCode - KeyEvent.KEYCODE_0);
                return true;

            case KeyEvent.KEYCODE_INFO:
                if (mode.equals("full")) showInfoBanner();
                return true;

            // Back steps out one level: search to player, full screen to player, and only from
            // player mode does the default handling close the screen.
            case KeyEvent.KEYCODE_BACK:
                if (mode.equals("search")) {
                    resetToPlayer();
                    return true;
                }
                if (mode.equals("full")) {
                    hideFullScreen();
                    return true;
                }
                return super.onKeyDown(keyCode, event);

            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                if (mode.equals("full")) {
                    hideFullScreen();
                    return true;
                }
                return super.onKeyDown(keyCode, event);

            case KeyEvent.KEYCODE_CHANNEL_UP:
                // Channel up moves to the previous list entry and down to the next, both wrapping
                // around.
                zap(-1);
                return true;

            case KeyEvent.KEYCODE_CHANNEL_DOWN:
                zap(1);
                return true;

            case KeyEvent.KEYCODE_DPAD_UP:
                if (mode.equals("full")) {
                    zap(-1);
                    return true;
                }
                // In player mode Up on the first focused row wraps to the last and Down on the
                // last wraps to the first; elsewhere focus moves normally.
                if (mode.equals("player") && liveChannelsRV.hasFocus() && adapter.getSelectedPosition() == 0 && channels.size() > 0) {
                    selectRow(channels.size() - 1);
                    return true;
                }
                return super.onKeyDown(keyCode, event);

            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (mode.equals("full")) {
                    zap(1);
                    return true;
                }
                if (mode.equals("player") && liveChannelsRV.hasFocus() && adapter.getSelectedPosition() == channels.size() - 1) {
                    selectRow(0);
                    return true;
                }
                return super.onKeyDown(keyCode, event);

            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // TIME_TICK arrives once a minute while registered, between onStart and onStop; the clock
        // is also set right away as the first tick can be up to a minute off.
        timeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (action != null && action.compareTo(Intent.ACTION_TIME_TICK) == 0) {
                    time.setText(timeFormat.format(new Date()));
                    date.setText(dateFormat.format(new Date()));
                }
            }
        };
        registerReceiver(timeReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
        time.setText(timeFormat.format(new Date()));
        date.setText(dateFormat.format(new Date()));

        // back from another screen: the channel plays again
        if (currentChannel != null && player == null && vlcPlayer == null)
            startPlayback(currentChannel);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The session listener is only registered while resumed; session changes during a pause
        // are not handled here.
        if (castContext != null) {
            castContext.getSessionManager().addSessionManagerListener(sessionListener, CastSession.class);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (castContext != null)
            castContext.getSessionManager().removeSessionManagerListener(sessionListener, CastSession.class);
    }

    @Override
    protected void onStop() {
        if (timeReceiver != null) {
            unregisterReceiver(timeReceiver);
            timeReceiver = null;
        }
        // Playback stops whenever the screen is no longer visible.
        releasePlayer();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Timers are cancelled so their onFinish doesn't touch views after the screen is gone.
        if (infoTimer != null) infoTimer.cancel();
        if (numberTimer != null) numberTimer.cancel();
        releasePlayer();
        if (libVLC != null) {
            libVLC.release();
            libVLC = null;
        }
        if (routeCallback != null) MediaRouter.getInstance(this).removeCallback(routeCallback);
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Full screen and hidden navigation are set again on every return of focus, since dialogs
        // and system bars can bring the bars back.
        if (hasFocus) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }
}
