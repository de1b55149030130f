/*
 * Plays a movie, a series episode list or a list of recorded channels with ExoPlayer, choosing the
 * mode from the "type" intent extra. For series, LiveData observers on the series view model start
 * a chain. Episode and info responses lead to loadSeasons, which reads the seasons from the local
 * database on a worker thread and builds both list adapters. It then calls loadEpisodesBySeason,
 * which refills the shared episodes list and refreshes the adapter on the UI thread. The
 * currentMenu string records which pane has focus, and the key handler and the playback-ended
 * handler switch it. playVideo releases any previous player before building a new one, so only one
 * player is held at a time.
 */
package app.dream.com.ui.vod;

import android.app.Service;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dream.com.ZalApp;
import app.dream.com.data.db.ZalDB;
import app.dream.com.data.model.Resource;
import app.dream.com.data.model.movies.MoviesModel;
import app.dream.com.data.model.recordedChannel.RecordedChannel;
import app.dream.com.data.model.series.Episodes.EpisodeModel;
import app.dream.com.data.model.series.SeriesModel;
import app.dream.com.data.model.seriesInfo.Info;
import app.dream.com.data.model.seriesInfo.SeriesInfo;
import app.dream.com.ui.SeriesViewModel;
import app.dream.com.ui.exo.PlayerExo;
import app.dream.com.ui.vod.recorded.AdapterRecordedChannels;
import app.dream.com.ui.vod.series.AdapterEpisodesInPlayer;
import app.dream.com.ui.vod.series.AdapterSeasonInPlayer;
import app.dream.com.ui.MovieViewModel;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream_tv_active_project.appname.R;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;

import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import com.google.android.exoplayer2.util.Util;

import com.google.android.exoplayer2.video.VideoListener;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.request.RequestOptions;

import com.google.android.exoplayer2.source.ProgressiveMediaSource;

import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Receives player state and video size events from the ExoPlayer it creates, and focus and click
 * callbacks from the season, episode and recorded-channel adapters it builds.
 */
public class VodZalPlayer extends AppCompatActivity implements
        Player.EventListener,
        VideoListener,
        AdapterEpisodesInPlayer.OnEpisodeClickListener,
        AdapterSeasonInPlayer.OnSeasonClickListener,
        AdapterRecordedChannels.OnChannelClickListener {

    @BindView(R.id.tv_VideoSize)
    TextView tv_VideoSize;
    @BindView(R.id.video_view)
    PlayerView playerView;
    @BindView(R.id.tv_channel_name)
    TextView tv_channel_name;
    @BindView(R.id.rv_Episodes)
    RecyclerView rv_Episodes;
    @BindView(R.id.rv_Seasons)
    RecyclerView rv_Seasons;
    @BindView(R.id.layoutInfo)
    ScrollView layoutInfo;
    @BindView(R.id.movieLinearInfo)
    LinearLayout movieLinearInfo;
    @BindView(R.id.movieLinearInfo2)
    LinearLayout movieLinearInfo2;
    @BindView(R.id.progressInfo)
    ProgressBar progressInfo;
    @BindView(R.id.releasedateLayout)
    LinearLayout releasedateLayout;
    @BindView(R.id.releasedate)
    TextView releasedate;
    @BindView(R.id.genreLayout)
    LinearLayout genreLayout;
    @BindView(R.id.genre)
    TextView genre;
    @BindView(R.id.plotLayout)
    LinearLayout plotLayout;
    @BindView(R.id.plot)
    TextView plot;
    @BindView(R.id.castLayout)
    LinearLayout castLayout;
    @BindView(R.id.cast)
    TextView cast;
    @BindView(R.id.directorLayout)
    LinearLayout directorLayout;
    @BindView(R.id.director)
    TextView director;
    @BindView(R.id.movieImage)
    ImageView movieVodImage;
    @BindView(R.id.rv_recorded)
    RecyclerView rv_recorded;
    @BindView(R.id.contentOfSeries)
    ConstraintLayout contentOfSeries;
    @BindView(R.id.seriesName)
    TextView seriesName;
    @BindView(R.id.categoryName)
    TextView categoryName;
    /**
     * Null until loadSeasons finds at least one season; the season callbacks and the key handler
     * dereference it.
     */
    private AdapterSeasonInPlayer seasonsAdapter;
    /**
     * Null while nothing is playing; playVideo replaces it and releasePlayer sets it back to null,
     * so the lifecycle methods check it before use.
     */
    private SimpleExoPlayer exoPlayer;
    /**
     * Holds "movies", "series" or "recorded"; onCreate calls equals on it straight away, so the
     * launching intent must carry the "type" extra.
     */
    private String contentType;
    private MoviesModel movie;
    private ZalDB zalDb;
    private session.Session session;
    private MovieViewModel movieViewModel;
    private SeriesViewModel vodViewModel;
    private String videoSizeText = "";
    private int movieId;
    private int seriesId;
    /**
     * Adapter position of the last focused or clicked season, restored on the season adapter
     * whenever focus moves between the two lists.
     */
    int selectedSeasonPosition;
    private AdapterEpisodesInPlayer episodesAdapter;
    /**
     * The same list instance is handed to the episodes adapter, and loadEpisodesBySeason clears
     * and refills it in place before notifying that adapter.
     */
    private List<EpisodeModel> episodes = new ArrayList<EpisodeModel>();
    List<String> seasons = new ArrayList<>();
    /**
     * Zero means no season has been chosen yet, in which case loadSeasons takes the first season
     * from the database.
     */
    int currentSeason = 0;
    private ArrayList<RecordedChannel> recordedChannels;
    private AdapterRecordedChannels recordedAdapter;
    private RecordedChannel currentChannel;
    /**
     * One of "player", "menu_seas", "menu_epis" or "menu_recorded"; onKeyDown switches on it, so
     * it must be set before the first key arrives.
     */
    private String currentMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Detect device type and load the correct layout
        int deviceType = ZalApp.getDeviceType(this);
        // A device type of 0 gets the phone layout and 1 or 2 get the TV layout; any other value
        // sets no layout at all.
        switch (deviceType) {
            case 0: // Mobile
                setContentView(R.layout.activity_vod_zal_player_phone);
                break;
            case 1: // TV
            case 2: // TV
                setContentView(R.layout.activity_vod_zal_player_tv);
                break;
        }

        // Binding has to come after setContentView, because the bound views are looked up in the
        // layout that was just set.
        ButterKnife.bind(this);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // keep screen on
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        session = ZalApp.getSession();
        session.getUsername();
        session.getPassword();
        session.getServerUrl();

        AudioManager audioManager;
        audioManager = (AudioManager) getApplicationContext()
                .getSystemService(Service.AUDIO_SERVICE);

        // Observers are registered before any load is started, so every response posted by the
        // view models reaches loadSeasons, onRecordedResponse, onEpisodesResponse or onSeriesInfo.
        movieViewModel = ViewModelProviders.of(this).get(MovieViewModel.class);
        vodViewModel = ViewModelProviders.of(this).get(SeriesViewModel.class);
        vodViewModel.getSeasonEpisodes().observe(this, this::loadSeasons);
        vodViewModel.getRecordedChannels().observe(this, this::onRecordedResponse);
        vodViewModel.getEpisodes().observe(this, this::onEpisodesResponse);
        vodViewModel.getSeriesInfo().observe(this, this::onSeriesInfo);
        zalDb = ZalApp.getDatabase();
        contentType = getIntent().getStringExtra("type");
        if (contentType.equals("movies")) {
            currentMenu = "player";
            // -1 is the default when the extra is absent, and in that case nothing is looked up or
            // played.
            movieId = getIntent().getIntExtra("movieId", -1);
            if (movieId != -1) {
                // getMovieById runs on this worker thread, and playback is posted back with
                // runOnUiThread because playVideo touches views and builds the player. The "url"
                // extra is played only when the lookup returned a movie.
                new Thread() {
                    @Override
                    public void run() {
                        movie = movieViewModel.getMovieById(movieId);
                        runOnUiThread(() -> playMovie());
                    }

                    private void playMovie() {
                        if (movie != null) {
                            playVideo(getIntent().getStringExtra("url"));
                        }
                    }
                }.start();
            }
        } else if (contentType.equals("series")) {
            currentMenu = "menu_seas";
            contentOfSeries.setVisibility(View.VISIBLE);
            seriesId = getIntent().getIntExtra("seriesId", -1);
            Log.e("kelmar", "seriesId" + seriesId);
            Integer.parseInt(getIntent().getStringExtra("categoryId"));
            seriesName.setText(getIntent().getStringExtra("seriesName"));
            categoryName.setText(getIntent().getStringExtra("categoryName"));
            String imageUrl = getIntent().getStringExtra("seriesImg");
            RequestOptions requestOptions = new RequestOptions().centerInside()
                    .placeholder(R.drawable.default_icon)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(com.bumptech.glide.Priority.HIGH);
            com.bumptech.glide.Glide.with(this)
                    .load(imageUrl)
                    .apply(requestOptions)
                    .into(movieVodImage);
            // The model carries only the id; selectSeries and searchSeries do the rest through the
            // view model.
            if (seriesId != -1) {
                SeriesModel seriesModel = new SeriesModel();
                seriesModel.setId(seriesId);

                // The thread only posts showSeries to the UI thread, so selectSeries and
                // searchSeries run on the main thread after onCreate has returned.
                new Thread() {
                    @Override
                    public void run() {
                        runOnUiThread(() -> showSeries(seriesModel));
                    }

                    private void showSeries(SeriesModel it) {
                        bindSeries(it);
                        vodViewModel.searchSeries(String.valueOf(seriesId));
                    }

                }.start();
            }
        } else if (contentType.equals("recorded")) {
            // The stream named by the url extra starts at once. Because exoPlayer is then
            // non-null, setupRecordedChannels does not auto-play the first channel of the list
            // loaded with the same url.
            String recordedUrl = getIntent().getStringExtra("url");
            if (recordedUrl != null) playVideo(recordedUrl);
            currentMenu = "menu_recorded";
            vodViewModel.loadRecordedChannels(recordedUrl);
        }
    }

    /**
     * The parameter shadows the currentSeason field. The series row and the season's episodes are
     * read on a worker thread, and the list and adapter are updated on the UI thread.
     */
    private void loadEpisodesBySeason(Integer currentSeason) {
        Log.e("vodzal EpisodesBySeason", currentSeason + " episode by season");
        new Thread() {
            @Override
            public void run() {
                SeriesModel model;
                model = zalDb.getDao().getSeriesById(seriesId);
                // The DAO takes both the series id and the season number as strings, for example
                // series 42 and season 3 are passed as "42" and "3".
                List<EpisodeModel> seasonEpisodes = zalDb.getDao().getEpisodesBySeason(String.valueOf(seriesId), String.valueOf(currentSeason));

                runOnUiThread(() -> {
                    // the adapter's list changes on the UI thread only
                    if (seasonEpisodes.size() > 0) {
                        episodes.clear();
                        for (EpisodeModel episodeModel : seasonEpisodes) {
                            if (!episodes.contains(episodeModel)) {
                                episodes.add(episodeModel);
                            }
                        }
                    }
                    // Before loadSeasons has created the adapter, the list is filled but nothing
                    // is refreshed and the progress bar stays visible.
                    if (episodesAdapter != null) {
                        episodesAdapter.setActive(true);
                        episodesAdapter.setMenuType(currentMenu);
                        // The saved selected episode of the series row picks the focused and
                        // scrolled-to row, falling back to row 0 when the series is not in the
                        // database.
                        episodesAdapter.setFocusedPosition(model == null ? 0 : model.getSelectedEpisod());
                        // Cached row views are dropped before the full refresh, so every row is
                        // bound again with the new menu type and focus.
                        rv_Episodes.getRecycledViewPool().clear();
                        rv_Episodes.scrollToPosition(model != null ? model.getSelectedEpisod() : 0);
                        episodesAdapter.notifyDataSetChanged();
                        progressInfo.setVisibility(View.GONE);
                    }
                });
            }
        }.start();

        Log.e("size of ", String.valueOf(zalDb.getDao().getEpisodesBySeason(String.valueOf(seriesId), String.valueOf(currentSeason)).size()));
    }

    /**
     * Hides the status and navigation bars in sticky immersive mode over the player view; onStart
     * calls it each time the activity becomes visible.
     */
    private void hideSystemUi() {
        playerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * Only SUCCESS with data and ERROR are acted on; other states are ignored. On success,
     * loadSeasons takes its seasons from the database, and the view model is asked for season 0.
     */
    private void onEpisodesResponse(Resource<List<EpisodeModel>> resource) {
        if (resource != null) {
            switch (resource.status) {
                case SUCCESS:
                    if (resource.data != null) {
                        Log.e("onEpisodesResponse", String.valueOf(resource.data.size()));
                        loadSeasons(resource.data);
                        vodViewModel.loadEpisodesBySeason(0);
                    }
                    break;
                case ERROR:
                    // Shows the view model's error message in a styled toast.
                    toast.StyledToast.makeText(this, resource.message, 1, 3).show();
                    break;
            }
        }
    }

    /**
     * Fills the release date, genre, plot, cast and director fields from the info block, then asks
     * the view model for season 0 as onEpisodesResponse does.
     */
    private void onSeriesInfo(Resource<SeriesInfo> resource) {
        if (resource != null && resource.status == Resource.Status.SUCCESS && resource.data != null) {
            Info info = resource.data.getInfo();
            releasedate.setText(info.getReleaseDate());
            genre.setText(info.getGenre());
            plot.setText(info.getPlot());
            cast.setText(info.getCast());
            director.setText(info.getDirector());
            vodViewModel.loadEpisodesBySeason(0);
        }
    }

    /**
     * Each call builds new season and episode adapters. When the database has no seasons for
     * seriesId, no list is set up and currentMenu keeps its previous value.
     */
    private void loadSeasons(List<EpisodeModel> eps) {
        Log.d("onEpisodesSuccessaset s", " " + seriesId);
        // Seasons are read from the database off the main thread, then the lists are set up on the UI thread
        new Thread() {
            @Override
            public void run() {
                List<String> seriesSeasons = zalDb.getDao().getSeasons(String.valueOf(seriesId));

                Log.e("db s", "" + zalDb.getDao().getSeasons(String.valueOf(seriesId)).size());
                runOnUiThread(() -> {
                    if (seriesSeasons.size() > 0) {
                        seasons = seriesSeasons;
                        seasonsAdapter = new AdapterSeasonInPlayer(VodZalPlayer.this, seasons, VodZalPlayer.this);
                        rv_Seasons.setLayoutManager(new LinearLayoutManager(VodZalPlayer.this));
                        rv_Seasons.setHasFixedSize(true);
                        rv_Seasons.setAdapter(seasonsAdapter);
                        Log.d("onEpisodes", seasons.get(0));
                        // Focus starts in the episode list once the lists exist.
                        currentMenu = "menu_epis";
                        episodesAdapter = new AdapterEpisodesInPlayer(VodZalPlayer.this, episodes, VodZalPlayer.this);
                        rv_Seasons.setVisibility(View.VISIBLE);
                        rv_Episodes.setVisibility(View.VISIBLE);
                        layoutInfo.setVisibility(View.VISIBLE);
                        rv_Episodes.setLayoutManager(new LinearLayoutManager(VodZalPlayer.this));
                        rv_Episodes.setHasFixedSize(true);
                        rv_Episodes.setAdapter(episodesAdapter);
                        // For seasons ["1", "2"] with currentSeason still 0, season 1 is loaded.
                        // If a season such as 3 was already chosen, 3 is kept. The first season
                        // string must parse as an integer.
                        currentSeason = currentSeason == 0 ? Integer.parseInt(seasons.get(0)) : currentSeason;
                        Log.e("currentSeason : ", String.valueOf(currentSeason));
                        loadEpisodesBySeason(currentSeason);
                    }
                });


            }
        }.start();
    }

    /**
     * On SUCCESS with data the channel list is built; on ERROR the message is shown in a styled
     * toast.
     */
    private void onRecordedResponse(Resource<List<RecordedChannel>> listResource) {
        if (listResource != null) {
            switch (listResource.status) {
                case SUCCESS:
                    if (listResource.data != null)
                        setupRecordedChannels(listResource.data);
                    break;
                case ERROR:
                    toast.StyledToast.makeText(this, listResource.message, 1, 3).show();
                    break;
            }
        }
    }

    /**
     * The cast requires the view model to deliver an ArrayList. The list takes focus so the remote
     * can move through it at once.
     */
    private void setupRecordedChannels(List<RecordedChannel> data) {
        recordedChannels = (ArrayList<RecordedChannel>) data;
        recordedAdapter = new AdapterRecordedChannels(this, recordedChannels, this);
        rv_recorded.setLayoutManager(new LinearLayoutManager(this));
        rv_recorded.setHasFixedSize(true);
        rv_recorded.setAdapter(recordedAdapter);
        rv_recorded.setVisibility(View.VISIBLE);
        rv_recorded.requestFocus();
        // The first channel auto-plays only when nothing is playing yet. When the url extra
        // already started playback, currentChannel stays null, so choosing any channel, even the
        // first, starts it again in onChannelPlay.
        if (exoPlayer == null && recordedChannels.size() > 0) {
            currentChannel = recordedChannels.get(0);
            playVideo(currentChannel.getUrl());
        }
    }

    /**
     * Each call builds a fresh player for a single progressive stream, so switching channels or
     * episodes always releases the old player first.
     */
    private void playVideo(String url) {
        releasePlayer();
        playerView.setVisibility(View.VISIBLE);
        exoPlayer = new SimpleExoPlayer.Builder(this).build();
        playerView.setPlayer(exoPlayer);

        // Produces DataSource instances through which media data is loaded.
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this,
                "CloudinaryExoplayer"));

        Log.e("ZalApp", "Video Url :" + url);
        // This is the MediaSource representing the media to be played.
        Uri movUri = Uri.parse(url);
        ProgressiveMediaSource videoSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(movUri);

        // Prepare the player with the source.
        exoPlayer.prepare(videoSource);
        // Playback starts as soon as enough data is buffered.
        exoPlayer.setPlayWhenReady(true);

        playerView.setUseController(true);
        // This activity is registered as listener so onPlayerStateChanged, onPlayerError and
        // onVideoSizeChanged receive events from the new player.
        exoPlayer.addListener(this);
        exoPlayer.addVideoListener(this);
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
        // repeat mode: all
        exoPlayer.setRepeatMode(Player.REPEAT_MODE_ALL);
    }


    /**
     * Passes the series to the view model, which the series info and episode observers then report
     * on.
     */
    private void bindSeries(SeriesModel series) {
        vodViewModel.selectSeries(series);
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }

    @Override
    public void onRenderedFirstFrame() {

    }

    @Override
    public void onSeekProcessed() {

    }

    /**
     * Only logs and shows a toast; the player is neither released nor retried, so the user picks
     * another item or goes back.
     */
    @Override
    public void onPlayerError(ExoPlaybackException error) {
        Log.i("ZalApp", "error : " + error);
        toast.StyledToast.makeText(this, "Something went wrong while loading this channel\n" +
                "please change the channel or try again later.", 3).show();
    }

    /**
     * Only STATE_ENDED changes anything. A series returns to the episode list, recorded content
     * shows the channel list again, and a movie closes the screen, mirroring back from the player.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        switch (playbackState) {
            case Player.STATE_IDLE:
                Log.i("ZalApp", "playbackState:STATE_IDLE");
                break;

            case Player.STATE_BUFFERING:
                Log.i("ZalApp", "playbackState:STATE_BUFFERING");
                break;

            case Player.STATE_READY:
                Log.i("ZalApp", "playbackState:STATE_READY");
                break;

            case Player.STATE_ENDED:
                Log.i("ZalApp", "playbackState:STATE_ENDED");
                if (contentType.equals("series")) {
                    currentMenu = "menu_epis";
                    rv_Seasons.setVisibility(View.VISIBLE);
                    rv_Episodes.setVisibility(View.VISIBLE);
                    layoutInfo.setVisibility(View.VISIBLE);
                    rv_Episodes.getRecycledViewPool().clear();
                    // episodesAdapter must already exist, which holds once loadSeasons has found
                    // seasons.
                    episodesAdapter.notifyDataSetChanged();
                } else if (contentType.equals("recorded")) {
                    Log.i("ZalApp", "playbackState:STATE_ENDED");
                    rv_recorded.setVisibility(View.VISIBLE);
                    recordedAdapter.notifyDataSetChanged();
                    currentMenu = "menu_recorded";
                } else {
                    finish();
                }

                break;
        }
    }

    /**
     * Moving focus onto a season loads its episodes at once and resets the episode focus to the
     * first row. Unlike onSeasonClick, the season adapter is not refreshed here.
     */
    @Override
    public void onSeasonFocused(Integer seasonSelected, int position) {
        selectedSeasonPosition = position;
        seasonsAdapter.setFocusedPosition(selectedSeasonPosition);
        episodesAdapter.setFocusedPosition(0);
        currentSeason = seasonSelected;
        Log.e("seasonFocused :", currentSeason + position + "posisyion");
        loadEpisodesBySeason(seasonSelected);
    }

    /**
     * Playback of the episode is handed to PlayerExo with the series id, the season parsed to an
     * Integer and the list position. The episode season must be a numeric string.
     */
    @Override
    public void onEpisodeClick(EpisodeModel episode, int episodePosition) {
        PlayerExo.startSeries(this, "series", seriesId, Integer.valueOf(episode.getSeason()), episodePosition, episode.getUrl());
    }

    /**
     * A different channel, judged by equals, restarts playback, while picking the channel already
     * playing only hides the list. Either way control returns to the player.
     */
    @Override
    public void onChannelPlay(RecordedChannel channel, int position) {
        if (!channel.equals(currentChannel)) {
            currentChannel = channel;
            playVideo(currentChannel.getUrl());
        }
        recordedAdapter.setFocusedPosition(position);
        rv_recorded.setVisibility(View.GONE);
        currentMenu = "player";
    }

    /**
     * Heights of 720 or more are labelled HD, anything lower SD. For example 1280 x 720 shows
     * "1280 x 720 HD" and 720 x 576 shows "720 x 576 SD".
     */
    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {

        videoSizeText = width + " x " + height;
        if (height >= 720) {
            videoSizeText = videoSizeText + " HD";
        } else {
            videoSizeText = videoSizeText + " SD";
        }
        tv_VideoSize.setText(videoSizeText);
        tv_VideoSize.setVisibility(View.VISIBLE);
        // The field is cleared after display, so each size change builds its label from scratch.
        videoSizeText = "";

    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
        VideoListener.super.onSurfaceSizeChanged(width, height);
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
        Player.EventListener.super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason);
    }

    /**
     * Calling it when nothing plays does nothing. Setting the field to null afterwards lets
     * onPause, onResume and the next playVideo see that no player exists.
     */
    public void releasePlayer() {
        if (exoPlayer != null) {
            exoPlayer.release();
            exoPlayer.removeListener(this);
            exoPlayer.removeVideoListener(this);
            exoPlayer = null;
        }
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        Player.EventListener.super.onIsPlayingChanged(isPlaying);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        Player.EventListener.super.onTimelineChanged(timeline, reason);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    /**
     * Left/right (and Alt) keys switch focus between the seasons and episodes lists;
     * back returns from the player to the lists or closes the screen.
     *
     * @param keyCode which btn that is pressed.
     * @param event   the event type
     * @return whether the key was handled.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.e("zorvan", currentMenu);
        // Left, right and both Alt keys toggle focus between the season and episode lists. Both
        // adapters get the new menu type and the season focus is restored from
        // selectedSeasonPosition.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_ALT_LEFT:
            case KeyEvent.KEYCODE_ALT_RIGHT:
                // For series the episode adapter exists only after loadSeasons, so until then
                // these keys are swallowed.
                if (contentType.equals("series") && episodesAdapter == null) return true;
                switch (currentMenu) {
                    case "menu_epis":
                        currentMenu = "menu_seas";
                        episodesAdapter.setMenuType("menu_seas");
                        rv_Episodes.getRecycledViewPool().clear();
                        episodesAdapter.notifyDataSetChanged();
                        seasonsAdapter.setMenuType("menu_seas");
                        seasonsAdapter.setFocusedPosition(selectedSeasonPosition);
                        seasonsAdapter.notifyDataSetChanged();
                        return true;

                    case "menu_seas":
                        currentMenu = "menu_epis";
                        episodesAdapter.setMenuType("menu_epis");
                        rv_Episodes.getRecycledViewPool().clear();
                        episodesAdapter.notifyDataSetChanged();
                        seasonsAdapter.setMenuType("menu_epis");
                        seasonsAdapter.setFocusedPosition(selectedSeasonPosition);
                        seasonsAdapter.notifyDataSetChanged();
                        return true;

                    // In the recorded list the keys get the default handling, so they move through
                    // the list normally.
                    case "menu_recorded":
                        return super.onKeyDown(keyCode, event);
                    // In the player pane these keys are consumed without any effect.
                    default:
                        return true;
                }
            // Back from the player returns to the lists for series and recorded content and closes
            // movies. Back from any list pane closes the screen, and the key is always consumed.
            case KeyEvent.KEYCODE_BACK:
                if (currentMenu.equals("player")) {
                    if (contentType.equals("series")) {
                        currentMenu = "menu_epis";
                        rv_Seasons.setVisibility(View.VISIBLE);
                        rv_Episodes.setVisibility(View.VISIBLE);
                        layoutInfo.setVisibility(View.VISIBLE);
                        rv_Episodes.getRecycledViewPool().clear();
                        episodesAdapter.notifyDataSetChanged();
                    } else if (contentType.equals("recorded")) {
                        rv_recorded.setVisibility(View.VISIBLE);
                        recordedAdapter.notifyDataSetChanged();
                        currentMenu = "menu_recorded";
                    } else {
                        finish();
                    }
                } else if (currentMenu.equals("menu_epis") || currentMenu.equals("menu_seas") || currentMenu.equals("menu_recorded")) {
                    finish();
                }
                return true;
            default:
        }
        // Every other key gets the default handling.
        Log.d("OnKey", String.valueOf(keyCode));
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback pauses while the activity is in the background, but the player keeps its
        // position and is not released.
        if (exoPlayer != null) exoPlayer.setPlayWhenReady(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (exoPlayer != null) exoPlayer.setPlayWhenReady(true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        hideSystemUi();
    }

    @Override
    protected void onDestroy() {
        // The player is released before the activity is torn down, which also removes this
        // activity as its listener.
        releasePlayer();
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The system can show the bars again when focus is lost, so the fullscreen and
        // navigation-hiding flags are applied again each time focus returns.
        if (hasFocus) {
            // Hide the status bar.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            View decorView = getWindow().getDecorView();
            // Hide the navigation bar.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * Same as onSeasonFocused, but the season adapter is refreshed as well so the clicked row
     * shows as selected.
     */
    @Override
    public void onSeasonClick(Integer seasonSelected, int position) {
        selectedSeasonPosition = position;
        seasonsAdapter.setFocusedPosition(selectedSeasonPosition);
        seasonsAdapter.notifyDataSetChanged();
        episodesAdapter.setFocusedPosition(0);
        currentSeason = seasonSelected;
        Log.e("seasonClicked :", currentSeason + position + "posisyion");
        loadEpisodesBySeason(seasonSelected);
    }
}
