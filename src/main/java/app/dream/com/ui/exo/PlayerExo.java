/*
 * Plays one video stream with ExoPlayer, or hands it to a Cast receiver, based on intent extras. A
 * "movies" type loads the movie from the database and resumes at its saved time. A "series" type
 * loads the season's episodes into a playlist that starts at the chosen episode. With no type, the
 * bare URL is played, with optional TTML subtitle tracks merged in. The prepare methods fill the
 * shared mediaSource, which initializePlayer needs. The window, position and track parameters
 * fields carry the resume point across player release and activity recreation, and onStop writes
 * progress back to the database.
 */
package app.dream.com.ui.exo;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;

import app.dream.com.ZalApp;
import cast.ui.CastExpandedControllerActivity;
import app.dream.com.data.db.ZalDB;
import app.dream.com.data.model.VideoItem;
import app.dream.com.data.model.movies.MoviesModel;
import app.dream.com.data.model.series.Episodes.EpisodeModel;
import app.dream.com.data.model.series.SeriesModel;

import com.dream_tv_active_project.appname.R;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackPreparer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer.DecoderInitializationException;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil.DecoderQueryException;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MergingMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.SingleSampleMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.ErrorMessageProvider;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.util.Util;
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

import java.util.ArrayList;
import java.util.List;

import trackselection.TrackSelectionDialog;

public class PlayerExo extends AppCompatActivity implements PlaybackPreparer, PlayerControlView.VisibilityListener, Player.EventListener {

    /**
     * Non-null only between initializePlayer and releasePlayer; initializePlayer treats null as
     * the signal to build a new player.
     */
    SimpleExoPlayer player;
    /**
     * Stream address from the "url" extra; the substring ".m3u8" chooses HLS over progressive
     * loading.
     */
    String url;
    /**
     * Optional subtitle URLs from the "subtitles" extra; null when the extra is absent.
     */
    String[] subtitles;
    private PlayerView playerView;
    private ZalDB db;
    /**
     * Made visible on STATE_READY, so the track dialog only opens once a track selector exists.
     */
    ImageButton selectTracksButton;
    MediaRouteButton mediaRouteButton;
    /**
     * Kept so onDestroy can remove the callback that setupCast registered; stays null when Cast is
     * unavailable.
     */
    private MediaRouter.Callback routeCallback;
    /**
     * Rebuilt by prepareMediaSource or prepareSeriesMediaSource and set to null in onNewIntent;
     * initializePlayer returns early while it is null.
     */
    private ConcatenatingMediaSource mediaSource;
    private DefaultTrackSelector trackSelector;
    /**
     * Outlives each player instance: copied from the selector before release, written to the saved
     * state and reapplied to the next selector.
     */
    private DefaultTrackSelector.Parameters trackSelectorParameters;
    private CastContext castContext;
    private SessionManagerListener<CastSession> sessionListener;
    /**
     * Taken from the session manager in onCreate and replaced by the session listener; while
     * connected, playback goes to castLoad instead of the local player.
     */
    private CastSession castSession;
    /**
     * Describes what is sent to the Cast receiver; onPositionDiscontinuity rebuilds it when a
     * series advances to another episode.
     */
    private VideoItem videoItem;
    /**
     * Taken from the player's play-when-ready flag and kept in the saved state bundle.
     */
    private boolean autoPlay;
    private int movieId;
    /**
     * Playlist index to seek to; 0 seeks inside the current window, and -1 (set by
     * resetPlaybackState) marks a fresh start with nothing restored.
     */
    private int window = 0;
    /**
     * Resume offset in milliseconds; C.TIME_UNSET after a reset.
     */
    private long position;
    private ProgressBar loadingView;

    private MoviesModel movie;
    private SeriesModel series;
    /**
     * Holds "movies", "series" or null once playIntent reads the "type" extra, and that value
     * chooses the playback branch.
     */
    private String type = "else";
    private String title = "";

    /**
     * Index into episodes: the intent picks the first one, onPositionDiscontinuity follows the
     * playlist as it advances, and onStop saves it.
     */
    int episodeIndex = 0;
    int season = 0;
    /**
     * Episodes of the selected season in query order; their order is also the order of the windows
     * in the series playlist.
     */
    private List<EpisodeModel> episodes = new ArrayList<>();

    /**
     * Created on the thread that constructs the activity, so the posted finish runs on the main
     * thread.
     */
    Handler handler = new Handler();
    /**
     * Posted by castLoad to close the activity a second after playback is handed to the receiver.
     */
    private Runnable finishRunnable = new Runnable() {

        @Override
        public void run() {
            finish();
        }
    };

    /**
     * Of these values, only IDLE is assigned in this class, when the Cast session disconnects.
     */
    public enum PlaybackState {
        PLAYING, PAUSED, BUFFERING, IDLE
    }

    private PlaybackState playbackState;

    public enum CastMode {
        LOCAL, REMOTE
    }

    private CastMode castMode;

    /**
     * Describes videoItem for the Cast receiver; videoItem must be set first. A URL containing
     * ".m3u8" is labelled APPLICATION_M3U8, and any other URL, for example one ending in ".mp4",
     * is labelled VIDEO_MATROSKA.
     */
    private MediaInfo buildMediaInfo() {
        MediaMetadata metadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
        metadata.putString(MediaMetadata.KEY_TITLE, videoItem.getTitle());
        metadata.addImage(new WebImage(Uri.parse(videoItem.getImageUrl())));
        return new MediaInfo.Builder(videoItem.getUrl())
                .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                .setContentType(videoItem.getUrl().contains(".m3u8") ? MimeTypes.APPLICATION_M3U8 : MimeTypes.VIDEO_MATROSKA)
                .setMetadata(metadata)
                .build();
    }

    /**
     * Marks a fresh start. In the plain-URL branch, playIntent turns window -1 into window 0 at
     * position 0.
     */
    private void resetPlaybackState() {
        autoPlay = true;
        window = -1;
        position = C.TIME_UNSET;
    }

    /**
     * Reads the connected-route drawable from the MediaRouter theme and tints it with
     * colorPrimary. The work is posted to the button so it runs after the button is attached.
     */
    private void setupRemoteIndicator() {
        Context themedContext =
                new ContextThemeWrapper(this, R.style.Theme_MediaRouter);
        mediaRouteButton.post(() -> {
            TypedArray typedArray =
                    themedContext.obtainStyledAttributes(
                            null, androidx.mediarouter.R.styleable.MediaRouteButton, R.attr.mediaRouteButtonStyle, 0);
            Drawable drawable = typedArray.getDrawable(androidx.mediarouter.R.styleable.MediaRouteButton_externalRouteEnabledDrawable);
            typedArray.recycle();
            DrawableCompat.setTint(drawable, ContextCompat.getColor(this, R.color.colorPrimary));
            mediaRouteButton.setRemoteIndicatorDrawable(drawable);
        });
    }

    /**
     * Builds a one-item playlist. Each subtitle wraps the source built so far, so two subtitle
     * URLs give Merging(Merging(video, sub1), sub2). Each subtitle is declared as TTML, selected
     * by default, in English and of unset duration.
     */
    private void prepareMediaSource() {

        mediaSource = new ConcatenatingMediaSource();

        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "yourApplicationName"));
        MediaSource movieSource;

        if (url.contains(".m3u8"))
            movieSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(url));
        else movieSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(url));

        // With no subtitles extra, the video source is used as it is.
        if(subtitles != null){
            for(String subtitleUrl : subtitles){
                Format subtitleFormat = Format.createTextSampleFormat(null, MimeTypes.APPLICATION_TTML, C.SELECTION_FLAG_DEFAULT, "en");
                MediaSource subtitleSource = new SingleSampleMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(subtitleUrl), subtitleFormat, C.TIME_UNSET);
                movieSource = new MergingMediaSource(movieSource, subtitleSource);
            }
        }

        mediaSource.addMediaSource(movieSource);
    }

    /**
     * Sends videoItem to the receiver, starting at playerTime milliseconds, and returns quietly if
     * there is no session or no remote client. A one-shot callback opens the expanded controller
     * on the first status update and then unregisters itself.
     */
    private void castLoad(int playerTime, boolean play) {
        CastSession castSession = this.castSession;
        if (castSession == null) {
            return;
        }
        RemoteMediaClient client = castSession.getRemoteMediaClient();
        if (client == null) {
            return;
        }
        client.registerCallback(new RemoteMediaClient.Callback() {
            @Override
            public void onStatusUpdated() {
                Intent intent = new Intent(PlayerExo.this, CastExpandedControllerActivity.class);
                startActivity(intent);
                client.unregisterCallback(this);
            }
        });
        MediaLoadRequestData loadRequest = new MediaLoadRequestData.Builder()
                .setMediaInfo(buildMediaInfo())
                .setAutoplay(play).setCurrentTime(playerTime)
                .build();

        client.load(loadRequest);
        // The activity finishes after 1000 ms whether or not a status update has arrived by then.
        handler.postDelayed(finishRunnable, 1000);
    }

    /**
     * Does nothing if a player already exists or no media source is ready. Otherwise it builds an
     * adaptive track selector with the saved parameters, prefers extension renderers, prepares the
     * playlist and seeks to the stored resume point.
     */
    private void initializePlayer() {

        if (player == null) {

            if (mediaSource == null) {
                return;
            }

            ExoTrackSelection.Factory trackSelectorFactory = new AdaptiveTrackSelection.Factory();

            trackSelector = new DefaultTrackSelector(this, trackSelectorFactory);
            trackSelector.setParameters(trackSelectorParameters);


            DefaultRenderersFactory rendererFactory = (new DefaultRenderersFactory(this)).setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER);
            player = (new SimpleExoPlayer.Builder(this, rendererFactory)).setTrackSelector(trackSelector).build();


            playerView.setPlayer(player);

            player.prepare(mediaSource);

            // A movie or plain URL uses window 0 and seeks inside the first window; for example,
            // episode 3 with 120000 ms saved becomes seekTo(3, 120000).
            if (window == 0) {
                player.seekTo(position);
            } else {
                player.seekTo(window, position);
            }

            player.setPlayWhenReady(true);
            player.addListener(this);

            // The "stretch" setting fills the view and crops the video instead of letterboxing it.
            if(ZalApp.getInstance().getResizeMode().equals("stretch")) {
                playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
                player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            }
        }
    }

    /**
     * Track parameters and position must be read before release, because they come from the live
     * player. Clearing the fields lets initializePlayer build a fresh player later.
     */
    private void releasePlayer() {
        if (player != null) {
            saveTrackParameters();
            savePlayerState();
            player.release();
            player = null;
            trackSelector = null;
        }
    }

    /**
     * The movie's stored playTime becomes the resume point in window 0. The Cast path sends
     * videoItem's player time, which playIntent set to the same playTime.
     */
    private void playMovie(String url, String name, String logo, int playTime) {
        this.url = url;

        TextView title = playerView.findViewById(R.id.title_text);
        title.setText(name);
        position = playTime;
        window = 0;

        prepareMediaSource();

        // if connected to CastDevice
        if (castSession != null && castSession.isConnected()) {
            castLoad(videoItem.getPlayerTime(), true);
        } else initializePlayer();

    }

    /**
     * The caller has already checked that episodeIndex is within episodes. Setting window to
     * episodeIndex starts the playlist at that entry, at the episode's saved time.
     */
    private void playSeries() {

        TextView title = playerView.findViewById(R.id.title_text);
        title.setText(series.getName() + " - " + episodes.get(episodeIndex).getName());

        position = episodes.get(episodeIndex).getPlayerTime();
        window = episodeIndex;

        prepareSeriesMediaSource();

        // if connected to CastDevice
        if (castSession != null && castSession.isConnected()) {
            castLoad(videoItem.getPlayerTime(), true);
        } else initializePlayer();

    }

    /**
     * The started, resumed and resuming callbacks count as connected. The ended, start-failed and
     * resume-failed callbacks count as disconnected. The other callbacks are ignored.
     */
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
            public void onSessionResuming(CastSession session, String sessionId) {
                onApplicationConnected(session);
            }

            @Override
            public void onSessionSuspended(CastSession session, int reason) {}

            // With a local player running, it stops playback and sends the current position to the
            // receiver, and castLoad then closes this activity.
            private void onApplicationConnected(CastSession castSession) {
                PlayerExo.this.castSession = castSession;
                if (player != null) {
                    player.stop();
                    // The millisecond position is narrowed to int, which is enough for about 24
                    // days of playback.
                    castLoad((int) player.getCurrentPosition(), true);
                } else {
                    supportInvalidateOptionsMenu();
                }
            }

            private void onApplicationDisconnected() {
                setCastMode(CastMode.LOCAL);
                playbackState = PlaybackState.IDLE;
                castMode = CastMode.LOCAL;
            }
        };
    }

    /**
     * With "live" set to true, the playback controls are hidden. With no "type" extra, playIntent
     * takes the plain-URL branch.
     */
    public static void startLive(Context context, String url, Boolean isLive) {
        Intent intent = new Intent(context, PlayerExo.class);
        intent.putExtra("url", url);
        intent.putExtra("live", isLive);
        context.startActivity(intent);
    }

    /**
     * The id is used both to look up the series and to query its episodes for the given season;
     * index points into that season's episode list.
     */
    public static void startSeries(Context context, String type, Integer id, Integer season, Integer index, String url) {
        Intent intent = new Intent(context, PlayerExo.class);
        intent.putExtra("type", type);
        intent.putExtra("movieId", id);
        intent.putExtra("selectedEpisode", index);
        intent.putExtra("season", season);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * Starts the activity for a stored movie; the id selects the database row that supplies the
     * title and resume time.
     */
    public static void startMovie(Context context, String type, Integer id, String url) {
        Intent intent = new Intent(context, PlayerExo.class);
        intent.putExtra("type", type);
        intent.putExtra("movieId", id);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * Starts a plain URL with a title shown in the player; playback begins at the start.
     */
    public static void startUrl(Context context, String url, String title) {
        Intent intent = new Intent(context, PlayerExo.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * Shows the Cast button only when routes exist at call time. The callback, filtered to this
     * app's receiver id and set to active scan, updates visibility on each route change.
     */
    private void setupCast() {
        MediaRouter mediaRouter = MediaRouter.getInstance(PlayerExo.this);
        if (mediaRouter.getRoutes().size() > 0)
            mediaRouteButton.setVisibility(View.VISIBLE);
        else mediaRouteButton.setVisibility(View.GONE);
        mediaRouter.getRoutes();
        mediaRouter.addCallback(new MediaRouteSelector.Builder().addControlCategory(CastMediaControlIntent.categoryForCast(
                getString(R.string.app_id))).build(),
                routeCallback = new MediaRouter.Callback() {
                    @Override
                    public void onRouteChanged(MediaRouter router, MediaRouter.RouteInfo route) {
                        super.onRouteChanged(router, route);
                        int routeCount = router.getRoutes().size();
                        Log.e("TRTM","dfd"+routeCount);
                        if (routeCount > 0)
                            mediaRouteButton.setVisibility(View.VISIBLE);
                        else mediaRouteButton.setVisibility(View.GONE);

                    }
                }, MediaRouter.CALLBACK_FLAG_PERFORM_ACTIVE_SCAN);
    }

    private void setCastMode(CastMode state) {
    }

    /**
     * Does nothing without a player, so the earlier values remain. The content position is clamped
     * at 0.
     */
    private void savePlayerState() {
        if (player != null) {
            autoPlay = player.getPlayWhenReady();
            window = player.getCurrentWindowIndex();
            position = Math.max(0, player.getContentPosition());
        }
    }

    private void saveTrackParameters() {
        if (trackSelector != null) {
            trackSelectorParameters = trackSelector.getParameters();
        }
    }

    /**
     * STATE_ENDED finishes the activity, which for a series playlist happens after its last
     * episode. STATE_READY hides the loading spinner and shows the track button.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        switch (playbackState) {
            case Player.STATE_IDLE:
                Log.i("OttExoPlayer", "playbackState:STATE_IDLE");
                break;
            case Player.STATE_ENDED:
                Log.i("OttExoPlayer", "playbackState:STATE_ENDED");
                finish();
                break;
            case Player.STATE_BUFFERING:
                Log.i("OttExoPlayer", "playbackState:STATE_BUFFERING");
                break;
            case Player.STATE_READY:
                selectTracksButton.setVisibility(View.VISIBLE);
                Log.i("OttExoPlayer", "playbackState:STATE_READY");
                loadingView.setVisibility(View.GONE);
                playerView.getSubtitleView();
                break;
            default:
        }
    }

    /**
     * Every episode is loaded progressively, one window per episode in list order, so a window
     * index equals the index in episodes.
     */
    public void prepareSeriesMediaSource() {
        DataSource.Factory dataSourceFactory;
        ProgressiveMediaSource progressiveMediaSource;
        String userAgent;

        mediaSource = new ConcatenatingMediaSource();

        userAgent = Util.getUserAgent(this, "yourApplicationName");
        dataSourceFactory = new DefaultDataSourceFactory(this, userAgent);

        // each episode is tagged with its model so the current one can be read back on transitions
        for (EpisodeModel episode : episodes) {
            progressiveMediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).setTag(episode).createMediaSource(Uri.parse(episode.getUrl()));
            mediaSource.addMediaSource(progressiveMediaSource);
        }
    }

    @Override
    public void onVisibilityChange(int visibility) {

    }

    /**
     * Runs on automatic advance and on seeks between windows. The null check skips the update when
     * the current window has no tag. The rebuilt videoItem has play time 0, so a later cast starts
     * that episode from the beginning.
     */
    @Override
    public void onPositionDiscontinuity(int reason) {
        int currentIndex = player.getCurrentWindowIndex();
        // currentIndex is the playback index in your playlist

        EpisodeModel episode = (EpisodeModel) player.getCurrentTag();
        if(episode != null){
            episodeIndex = currentIndex;
            TextView title = playerView.findViewById(R.id.title_text);
            title.setText(series.getName() + " - " + episode.getName());
            videoItem = new VideoItem(episode.getUrl(), series.getName() + " - " + episode.getName(),  series.getLogo() , 0);
        }

    }

    /**
     * Views are looked up first, and Cast is set up only when it is available, which leaves
     * castContext and mediaRouteButton null otherwise. Saved state is then restored or reset
     * before playIntent starts playback.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_exo);

        db = ZalApp.getDatabase();

        ZalApp.getInstance();

        loadingView = findViewById(R.id.loadingView);
        loadingView.setVisibility(View.VISIBLE);

        playerView = findViewById(R.id.player_view);
        playerView.setControllerVisibilityListener(this);
        playerView.setErrorMessageProvider(new PlaybackErrorProvider());
        playerView.requestFocus();

        if (ZalApp.isCastAvailable(this)) {
            Log.e("jdoe","dsafs");
            mediaRouteButton = playerView.findViewById(R.id.mediaRouteButton);
            setupCast();
            createSessionListener();
            castContext = CastContext.getSharedInstance(this);
            castSession = castContext.getSessionManager().getCurrentCastSession();
            CastButtonFactory.setUpMediaRouteButton(this, mediaRouteButton);
            setupRemoteIndicator();
        }

        // The keys match those written in onSaveInstanceState.
        if (savedInstanceState != null) {
            trackSelectorParameters = savedInstanceState.getParcelable("track_selector_parameters");
            autoPlay = savedInstanceState.getBoolean("auto_play");
            window = savedInstanceState.getInt("window");
            position = savedInstanceState.getLong("position");
        } else {
            trackSelectorParameters = new DefaultTrackSelector.ParametersBuilder(/* context= */ this).build();
            resetPlaybackState();
        }

        selectTracksButton = playerView.findViewById(R.id.select_tracks_button);
        // The dialog edits the current track selector directly, so the choices apply to the
        // playing stream.
        selectTracksButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TrackSelectionDialog trackSelectionDialog =
                        TrackSelectionDialog.createForTrackSelector(
                                trackSelector,
                                this::onDialogDismissed);

                trackSelectionDialog.show(PlayerExo.this.getSupportFragmentManager(), /* tag= */ null);

            }

            private void onDialogDismissed(DialogInterface dialog) {

            }
        });

        // Hides the system bars for full-screen playback; swiping shows them only for a moment.
        playerView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LOW_PROFILE
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);


        playIntent();
    }

    /**
     * The movie and series branches replace any restored position with the time saved in the
     * database. The plain-URL branch keeps a restored position and resets only a fresh start.
     */
    private void playIntent() {
        if (getIntent() != null) {

            if (getIntent().getBooleanExtra("live", false))
                playerView.setUseController(false);

            type = getIntent().getStringExtra("type");
            movieId = getIntent().getIntExtra("movieId", 0);
            episodeIndex = getIntent().getIntExtra("selectedEpisode", 0);
            season = getIntent().getIntExtra("season", 0);
            url = getIntent().getStringExtra("url");
            title = getIntent().getStringExtra("title");
            subtitles = getIntent().getStringArrayExtra("subtitles");

            if (type != null) {
                if (type.equals("movies")) {
                    movie = db.getDao().getMovieById(movieId);
                    if (movie != null) {
                        int playTime = movie.getPlayerTime();
                        videoItem = new VideoItem(url, movie.getName(), movie.getLogo() , playTime);
                        Log.e("MOVIES", movie.getName());
                        playMovie(url, movie.getName(), movie.getLogo(), playTime);
                    }
                } else if (type.equals("series")) {
                    series = db.getDao().getSeriesById(movieId);
                    if(series != null) {
                        // Series and season ids are passed to the query as strings.
                        List<EpisodeModel> list = db.getDao().getEpisodesBySeason(String.valueOf(movieId), String.valueOf(season));
                        Log.e("playerExo", list.size() + " episode by season");
                        // The list is replaced only when the query returns rows; duplicates are
                        // skipped using EpisodeModel equality.
                        if (list.size() > 0){
                            episodes.clear();
                            for(EpisodeModel item : list){
                                if(!episodes.contains(item))
                                    episodes.add(item);
                            }
                        }
                        // nothing to play when the season has no stored episode at that index
                        if (episodeIndex < episodes.size()) {
                            videoItem = new VideoItem(url, series.getName() + " - " + episodes.get(episodeIndex).getName() , series.getLogo(), episodes.get(episodeIndex).getPlayerTime());
                            playSeries();
                        }
                    }
                }
            }else {
                // A plain URL has no artwork, and the cast start time is 0.
                videoItem = new VideoItem(url, title, "", 0);
                Log.e("Url", url);
                if (window < 0) { // a new start, not a position restored from the saved state
                    position = 0;
                    window = 0;
                }
                prepareMediaSource();
                TextView title = playerView.findViewById(R.id.title_text);
                title.setText(this.title);

                // if connected to CastDevice
                if (castSession != null && castSession.isConnected()) {
                    castLoad(videoItem.getPlayerTime(), true);
                } else initializePlayer();
            }
        }
    }

    /**
     * Any key first brings up the controller, and the event still goes through the default
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (!playerView.isControllerVisible()) {
            playerView.showController();
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Saves and releases the current player, then resets the resume point. Clearing mediaSource
     * stops initializePlayer from restarting the old stream before playIntent builds the new one.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        releasePlayer();
        resetPlaybackState();
        setIntent(intent);
        mediaSource = null;
        playIntent();
    }

    /**
     * On API 23 and below the player is released here, and on later versions in onStop, so
     * playback continues while the activity is visible but paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (Util.SDK_INT <= Build.VERSION_CODES.M) {
            if (playerView != null) {
                playerView.onPause();
            }
            releasePlayer();
        }

        // The session listener is attached only while the activity is resumed; onResume adds it
        // again.
        if (castContext != null)
            castContext.getSessionManager().removeSessionManagerListener(sessionListener, CastSession.class);

    }

    /**
     * On later APIs this also rebuilds the player when onStart left none, for example when the
     * media source was not yet ready.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (Util.SDK_INT <= Build.VERSION_CODES.M || player == null) {
            initializePlayer();
            if (playerView != null) {
                playerView.onResume();
            }
        }

        if (castContext != null) {
            castContext.getSessionManager().addSessionManagerListener(sessionListener, CastSession.class);
        }

        setCastMode((castSession != null && castSession.isConnected()) ? CastMode.REMOTE : CastMode.LOCAL);
    }

    /**
     * Reads the latest values from the live player when one exists, then stores all four under the
     * keys that onCreate reads.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        saveTrackParameters();
        savePlayerState();
        outState.putParcelable("track_selector_parameters", trackSelectorParameters);
        outState.putBoolean("auto_play", autoPlay);
        outState.putInt("window", window);
        outState.putLong("position", position);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (Util.SDK_INT > Build.VERSION_CODES.M) {
            initializePlayer();
            if (playerView != null) {
                playerView.onResume();
            }
        }
    }

    /**
     * Progress is written before releasePlayer, because it needs the live player's position.
     * Movies store their time, and series store the last episode index and that episode's time.
     */
    @Override
    public void onStop() {

        if(player != null) {
            if (type != null) {
                if (type.equals("movies") ) {
                    if (movie != null) {
                        db.getDao().updateMoviePlayerTime(movie.getId(), (int)player.getCurrentPosition()); //save video time position
                    }
                }else if(type.equals("series")){
                    // The episode id is stored as a string and parsed to int for the time update.
                    EpisodeModel episode = episodes.get(episodeIndex);
                    if(episode != null){
                        // Locking on the database object keeps the two series writes together
                        // against other code that synchronizes on the same object.
                        synchronized (db) {
                            db.getDao().updateLastEpisode(series.getId(), episodeIndex); // save last played episode
                            db.getDao().updatePlayerTime(Integer.parseInt(episode.getId()), (int)player.getCurrentPosition()); //save last episode time position
                        }
                    }
                }
            }
        }

        if (Util.SDK_INT > Build.VERSION_CODES.M) {
            if (playerView != null) {
                playerView.onPause();
            }
            releasePlayer();
        }
        super.onStop();
    }

    /**
     * Removes the route callback added in setupCast, so the MediaRouter singleton no longer refers
     * to this activity.
     */
    @Override
    protected void onDestroy() {
        if (routeCallback != null)
            MediaRouter.getInstance(this).removeCallback(routeCallback);
        super.onDestroy();
    }

    /**
     * The full-screen flags are set again on each focus change, so the system bars hide again
     * after another window, such as the track dialog, has had focus.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (playerView != null) {
            playerView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LOW_PROFILE
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    @Override
    public void preparePlayback() {

    }

    /**
     * Turns a playback error into a message for the player view, and also hides the loading
     * spinner. Decoder setup failures get specific messages, and all other errors get the generic
     * one.
     */
    private class PlaybackErrorProvider implements ErrorMessageProvider<ExoPlaybackException> {

        @Override
        public Pair<Integer, String> getErrorMessage(ExoPlaybackException playbackException) {
            String errorString = getString(R.string.error_generic);
            loadingView.setVisibility(View.GONE);
            if (playbackException.type == ExoPlaybackException.TYPE_RENDERER) {
                Exception cause = playbackException.getRendererException();
                if (cause instanceof DecoderInitializationException) {
                    // Special case for decoder initialization failures.
                    DecoderInitializationException decoderInitializationException =
                            (DecoderInitializationException) cause;
                    // A null codecInfo means no decoder was chosen: the decoder query failed, a
                    // secure decoder was needed, or none exists for the mime type. Otherwise the
                    // named decoder failed to start.
                    if (decoderInitializationException.codecInfo == null) {
                        if (decoderInitializationException.getCause() instanceof DecoderQueryException) {
                            errorString = getString(R.string.error_querying_decoders);
                        } else if (decoderInitializationException.secureDecoderRequired) {
                            errorString =
                                    getString(
                                            R.string.error_no_secure_decoder, decoderInitializationException.mimeType);
                        } else {
                            errorString = getString(R.string.error_no_decoder, decoderInitializationException.mimeType);
                        }
                    } else {
                        errorString =
                                getString(
                                        R.string.error_instantiating_decoder,
                                        decoderInitializationException.codecInfo.name);
                    }
                }
            }
            return Pair.create(0, errorString);
        }
    }

}
