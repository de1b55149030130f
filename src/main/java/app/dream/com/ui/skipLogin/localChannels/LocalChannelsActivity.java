/*
 * Lists the local channels stored through ChannelsViewModel and plays one when its row is clicked.
 * Each observed list is copied into one ArrayList that the adapter also holds. The screen shows
 * either the list or an empty-data message, depending on its size. A click hands the channel's URL
 * to PlayerExo as a live stream.
 */
package app.dream.com.ui.skipLogin.localChannels;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import app.dream.com.ZalApp;
import app.dream.com.data.model.localChannels.LocalChannelModel;
import app.dream.com.ui.ChannelsViewModel;
import app.dream.com.ui.exo.PlayerExo;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream_tv_active_project.appname.R;

import java.util.ArrayList;
import java.util.List;

public class LocalChannelsActivity extends AppCompatActivity implements AdapterLocalChannels.ChannelClickListener {
    @BindView(R.id.local_channels_rv)
    RecyclerView channelsRv;

    @BindView(R.id.empty_data)
    TextView emptyData;

    private ChannelsViewModel channelsViewModel;
    private AdapterLocalChannels adapter;
    private List<LocalChannelModel> channelModels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videos_list_tv);

        // On a phone the orientation follows the device, and every case uses the same layout.
        int deviceType = ZalApp.getDeviceType(LocalChannelsActivity.this);
        switch (deviceType) {
            case 0: // Phone
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                setContentView(R.layout.activity_videos_list_tv);
                break;
            case 1: // TV
            case 2:
                setContentView(R.layout.activity_videos_list_tv);
                break;
        }

        ButterKnife.bind(this);

        channelsViewModel = ViewModelProviders.of(this).get(ChannelsViewModel.class);

        // Registered before setupRecyclerView creates the adapter; this works because LiveData
        // delivers values only once the activity is started, which is after onCreate returns.
        channelsViewModel.getLocalChannels().observe(this, this::updateChannels);

        setupRecyclerView();


    }

    /**
     * Clears and refills the same list instance rather than replacing it, since the adapter reads
     * that reference.
     */
    private void updateChannels(List<LocalChannelModel> channelModels) {
        this.channelModels.clear();
        this.channelModels.addAll(channelModels);
        if (this.channelModels.size() > 0) {
            channelsRv.setVisibility(View.VISIBLE);
            emptyData.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        } else {
            channelsRv.setVisibility(View.GONE);
            emptyData.setVisibility(View.VISIBLE);
        }
    }

    private void setupRecyclerView() {
        // The cast holds because channelModels is always created as an ArrayList.
        adapter = new AdapterLocalChannels(this, (ArrayList<LocalChannelModel>) channelModels, this);
        channelsRv.setAdapter(adapter);
    }


    @Override
    public void onChannelClick(LocalChannelModel channel) {
        PlayerExo.startLive(this, channel.getChannelUrl(), true);
    }
}
