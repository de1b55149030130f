/*
 * Runs the guide screen: loads a category's channels through ChannelsViewModel, shows them with
 * AdapterGuide, and fetches each bound channel's programme guide one request at a time. Rows that
 * bind without an EPG are added to pendingEpgChannels, and only the head of that queue is fetched.
 * Each result is trimmed to the last two days, stored on the head channel and dequeued, and then
 * the next request starts. Focus events fill the side panel with a channel name or programme
 * details. A channel click plays its stream URL and an archived programme click builds a timeshift
 * URL; both open VodZalPlayer.
 */
package app.dream.com.ui.guide;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import app.dream.com.ZalApp;
import app.dream.com.data.model.Resource;
import app.dream.com.data.model.guide.ChannelGuide;
import app.dream.com.data.model.guide.Epg;
import app.dream.com.data.model.guide.EpgListing;
import app.dream.com.data.model.liveChannels.ChannelModel;
import app.dream.com.ui.ChannelsViewModel;
import app.dream.com.ui.vod.VodZalPlayer;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream_tv_active_project.appname.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import session.Session;
import toast.StyledToast;

public class GuideActivity extends AppCompatActivity implements AdapterGuide.OnChannelActionListener, AdapterEPG.OnEpgActionListener {


    @BindView(R.id.guide_rv) RecyclerView guide_rv;
    @BindView(R.id.progressLoading) ProgressBar progressLoading;

    @BindView(R.id.epgTitleLayout) ConstraintLayout epgTitleLayout;
    @BindView(R.id.epg_title) TextView epg_title;
    @BindView(R.id.epg_disc) TextView epg_disc;
    @BindView(R.id.epg_date) TextView epg_date;
    @BindView(R.id.epg_time) TextView epg_time;
    @BindView(R.id.channelName) TextView channelName;
    @BindView(R.id.epgLoading) ProgressBar epgLoading;

    private Session session;
    private ChannelsViewModel guideViewModel;
    private String categoryId;
    /**
     * The channel to preselect, read from the intent's channel_id extra, or 0 when the extra is
     * absent.
     */
    private int channelId;
    /**
     * The same list instance AdapterGuide holds, so populateChannels edits it in place and then
     * notifies the adapter.
     */
    private ArrayList<ChannelGuide> channels = new ArrayList<>();
    private AdapterGuide guideAdapter;
    /**
     * Queue of channels waiting for an EPG. Index 0 is the channel whose request is in flight, and
     * onEpgLoaded attaches each result to it.
     */
    private ArrayList<ChannelGuide> pendingEpgChannels = new ArrayList<>();
    /**
     * Timer that hides epgLoading. It is restarted on each successful EPG result.
     */
    CountDownTimer epgTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Device type 0 uses the phone layout and 1 or 2 the TV layout. ButterKnife.bind must
        // follow setContentView so the ids can be found.
        switch (ZalApp.getDeviceType(this)) {
            case 0:
                setContentView(R.layout.activity_guide_phone);
                break;
            case 1:
            case 2:
                setContentView(R.layout.activity_guide_tv);
                break;
        }
        ButterKnife.bind(this);
        session = ZalApp.getSession();
        session.getUsername();
        session.getPassword();
        session.getServerUrl();

        guideViewModel = ViewModelProviders.of(this).get(ChannelsViewModel.class);

        // LiveData delivers to these observers only once the activity is started, so guideAdapter
        // is set before onChannelsLoaded or onEpgResource can run.
        guideViewModel.getChannels().observe(this, (this::onChannelsLoaded));
        guideViewModel.getEpg().observe(this, this::onEpgResource);
        guideAdapter = new AdapterGuide(this, channels, 0, this);
        guide_rv.setAdapter(guideAdapter);

        // Channels are requested only when an intent is present. The result arrives through the
        // channels observer registered above.
        if (getIntent() != null) {
            categoryId = getIntent().getStringExtra("category_id");
            channelId = getIntent().getIntExtra("channel_id", 0);
            guideViewModel.loadChannels(categoryId);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        //make fullscreen
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );

    }

    /**
     * Each time the window regains focus, the fullscreen and translucent flags are added again and
     * the sticky immersive flags hide the navigation bar again.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            //hide the navigation bar in sticky immersive mode
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    /**
     * A null list counts as still loading and keeps the spinner visible.
     */
    private void onChannelsLoaded(List<ChannelModel> channelModelsList) {
        if (channelModelsList != null) {
            populateChannels(channelModelsList);
            progressLoading.setVisibility(View.GONE);
        } else {
            progressLoading.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebuilds channels from the models with no EPG, so each row's first bind queues an EPG fetch.
     * When a model's id equals channelId, the list scrolls to that row and the adapter is told to
     * focus it. If no id matches, the adapter keeps whatever selected position it already had.
     */
    private void populateChannels(List<ChannelModel> channelModelsList) {
        int position = 0;
        channels.clear();

        if (channelModelsList.size() > 0) {
            for (ChannelModel channelModel : channelModelsList) {
                channels.add(new ChannelGuide(channelModel.getName(), channelModel.getLogo(),
                        channelModel.getUrl(), null, channelModel.getId()));

                if(channelModel.getId() == channelId) {
                    Log.e("devB2", String.valueOf(channelModel.getId()));
                    // channels is built in the same order as the models, so this index is also the
                    // row index.
                    position = channelModelsList.indexOf(channelModel);
                    RecyclerView.LayoutManager layoutManager = guide_rv.getLayoutManager();
                    Objects.requireNonNull(layoutManager).scrollToPosition(position);
                    guideAdapter.setSelectedPosition(position);
                }
            }
        }
        Log.e("devB", String.valueOf(position));
        guideAdapter.notifyDataSetChanged();
    }

    /**
     * Only SUCCESS with non-null data restarts the spinner timer and moves the EPG queue forward
     * in onEpgLoaded. ERROR hides the spinner and shows a toast, and LOADING shows the spinner.
     */
    public void onEpgResource(Resource<Epg> resource) {
        switch (resource.status) {
            case SUCCESS:
               if(resource.data != null) {
                   startEpgTimeout();
                   onEpgLoaded(resource.data);
               }

                break;

            case ERROR:
                epgLoading.setVisibility(View.GONE);
                StyledToast.makeText(this, "Error happened", Toast.LENGTH_LONG, StyledToast.TYPE_ERROR)
                        .show();
                break;

            case LOADING:
                epgLoading.setVisibility(View.VISIBLE);
                break;
        }

    }




    /**
     * The spinner is hidden 200 ms after the latest successful result, and only if no channel is
     * still waiting. Cancelling the old timer first means a quick run of results keeps pushing the
     * hide back. The ticks do nothing.
     */
    private void startEpgTimeout() {
        if (epgTimer != null)
            epgTimer.cancel();

        epgTimer = new CountDownTimer(200, 100) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if(pendingEpgChannels.size() == 0) {
                    epgLoading.setVisibility(View.GONE);

                }
            }
        }.start();
    }

    /**
     * Attaches the result to the channel at the head of pendingEpgChannels, dequeues it, then
     * requests the next channel, so fetches run strictly one after another. A result with null
     * listings still dequeues the head. That channel keeps a null EPG, so its next bind queues it
     * again.
     */
    private void onEpgLoaded(Epg epg) {
        if (pendingEpgChannels.size() > 0) {

            if(epg.getEpgListings() != null) {

                // Finds the head channel's row through ChannelGuide equality in the list the
                // adapter shows.
                int position = channels.indexOf(pendingEpgChannels.get(0));
                // keep only listings that started within the last two days
                ArrayList<EpgListing> epgListings = new ArrayList<EpgListing>();
                for (EpgListing e : epg.getEpgListings()) {
                    long t = Long.parseLong(e.getStartTimestamp());
                    Date d = new Date(t * 1000L);
                    long currentTime = System.currentTimeMillis();
                    long dTimeStamp = d.getTime();
                    long twoDays = 172800000L;

                    // 172,800,000 ms is 48 hours, so a listing is kept when it started less than
                    // 48 hours before now. Every future listing is also kept.
                    if ((currentTime - twoDays) < dTimeStamp) {
                        epgListings.add(e);
                    }
                }
                epg.setEpgListings(epgListings);
                // The EPG must be set before the refresh: the rebind calls onChannelBound again,
                // and a channel that has an EPG is not queued again.
                channels.get(position).setEpg(epg);
                // The refresh is posted to the list's message queue, so rows are rebound after
                // this call returns rather than during it.
                guide_rv.post(new Runnable() {
                    @Override
                    public void run() {
                        guideAdapter.notifyDataSetChanged();


                    }
                });
            }
            pendingEpgChannels.remove(0);
        }
        // The new head's stream id is the request key, as in onChannelBound.
        if (pendingEpgChannels.size() > 0)
            guideViewModel.loadEpg(String.valueOf(pendingEpgChannels.get(0).getStream_id()));
        Log.e("devATEE", String.valueOf(System.currentTimeMillis() - 172800000L));

    }

    /**
     * Builds a timeshift URL for an archived listing from the stream id of the channel at
     * channelPosition, a shifted start time and a duration in minutes. VodZalPlayer then opens it
     * with type recorded.
     */
    @Override
    public void onTimeShiftClick(EpgListing epg, int pos, int channelPosition) {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd:HH:mm", new Locale("en"));

        long time = Long.parseLong(epg.getStartTimestamp());
        Date date = new Date(time * 1000L);
        String timed = fmt.format(date);
        // session.getTimeOffset() is added in seconds before converting to milliseconds. With an
        // offset of 3600, the formatted start is one hour later than the listing's own start.
        Date startDate = new Date((Long.parseLong(epg.getStartTimestamp()) + session.getTimeOffset()) * 1000L);
        String start = fmt.format(startDate);
        // Integer division truncates: a listing from 3600 to 9030 lasts 5430 seconds and gives a
        // duration of 90 minutes.
        Long duration = (Long.parseLong(epg.getStopTimestamp()) - Long.parseLong(epg.getStartTimestamp()))
                / 60L;

        int ch = channels.get(channelPosition).getStream_id();
        String url = session.getServerUrl() + "/streaming/timeshift.php?username=" + session.getUsername() +
                "&password=" + session.getPassword() +
                "&stream=" + ch +
                "&start=" + start +
                "&duration=" + duration;


        Log.e("devA1", timed);
        Log.e("devA1", epg.getStartTimestamp());
        Log.e("devA1", "" + (Long.parseLong(epg.getStartTimestamp()) + session.getTimeOffset()));

        Log.e("devA2", start);
        Log.e("devA2", String.valueOf(Long.parseLong(epg.getStartTimestamp()) + 28800));
        if (url != null) {
            Intent intent = new Intent(this, VodZalPlayer.class);
            intent.putExtra("type", "recorded");
            intent.putExtra("url", url);

            startActivity(intent);
        }

    }




    /**
     * Runs when an EPG row gains focus. The start string is parsed as yyyy-MM-dd HH:mm:ss, then
     * shown as a 12-hour time and a full English date, and the programme panel is made visible.
     */
    @Override
    public void onEpgItemClick(EpgListing epg, int pos) {
        epg_title.setText(epg.getTitle());
        epg_disc.setText(epg.getDescription());
        // ScrollingMovementMethod lets a long description scroll inside its TextView.
        epg_disc.setMovementMethod(new ScrollingMovementMethod());
        Date date = null;

        SimpleDateFormat fmtT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", new Locale("en"));
        try {
            date = fmtT.parse(epg.getStart());

        } catch (ParseException e) {
            e.printStackTrace();
        }

        SimpleDateFormat fmt = new SimpleDateFormat("hh:mm a", new Locale("en"));
        String timed = fmt.format(date);
        epg_time.setText(timed);

        String dateT = DateFormat.getDateInstance(DateFormat.FULL, new Locale("en")).format(date);
        epg_date.setText(dateT);
        epgTitleLayout.setVisibility(View.VISIBLE);

    }

    /**
     * Focusing a channel hides the programme panel left over from an earlier EPG focus and shows
     * this channel's name.
     */
    @Override
    public void onChannelFocused(int position, ChannelGuide channel) {
        epgTitleLayout.setVisibility(View.GONE);
        channelName.setText(channel.getName());

    }


    /**
     * Plays the channel's own stream URL. A channel without one does nothing. The player class and
     * type extra are the same as for timeshift.
     */
    @Override
    public void onPlayChannel(ChannelGuide channel, int position) {
        String url = channel.getUrl();
        if (url != null) {
            Intent intent = new Intent(this, VodZalPlayer.class);
            intent.putExtra("type", "recorded");
            intent.putExtra("url", url);
            startActivity(intent);
        }

    }

    /**
     * Queues a channel only when it has no EPG. With an empty queue the request starts at once;
     * otherwise the channel waits at the tail. The indexOf check stops a channel from being queued
     * twice when its row rebinds.
     */
    @Override
    public void onChannelBound(int position, ChannelGuide channel) {
        if (channel.getEpg() == null) {
            if (pendingEpgChannels.size() == 0) {
                pendingEpgChannels.add(channel);
                guideViewModel.loadEpg(String.valueOf(channel.getStream_id()));
            } else {
                if (pendingEpgChannels.indexOf(channel) == -1) {
                    pendingEpgChannels.add(channel);
                }
            }
        }

    }
}
