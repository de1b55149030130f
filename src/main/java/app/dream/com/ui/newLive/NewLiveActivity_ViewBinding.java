/*
 * Binds the live-TV screen's views to fields on the activity and wires four buttons: favourite, TV
 * guide, search and track selector. Every lookup is required, so the layout must contain each id
 * with the expected view class, or ButterKnife throws with the quoted description. Both an
 * ExoPlayer PlayerView and a libVLC VLCVideoLayout are bound, so the layout has to hold both.
 * unbind() is empty, so the activity keeps all references and the listeners stay attached.
 */
package app.dream.com.ui.newLive;

import android.view.View;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dream_tv_active_project.appname.R;
import com.google.android.exoplayer2.ui.PlayerView;

import org.videolan.libvlc.util.VLCVideoLayout;

public class NewLiveActivity_ViewBinding implements Unbinder {
    @Override
    public void unbind() {
    }

    /**
     * `view` is the root searched for every id; binding happens once, before the activity reads
     * any of these fields.
     */
    public NewLiveActivity_ViewBinding(final NewLiveActivity target, View view) {
        target.channel_info_logo = Utils.findRequiredViewAsType(view, R.id.channel_info_logo, "field 'channel_info_logo'", ImageView.class);
        target.time = Utils.findRequiredViewAsType(view, R.id.time, "field 'time'", TextView.class);
        target.date = Utils.findRequiredViewAsType(view, R.id.date, "field 'date'", TextView.class);
        target.tv_channel_name = Utils.findRequiredViewAsType(view, R.id.tv_channel_name, "field 'tv_channel_name'", TextView.class);
        target.tv_channel_num = Utils.findRequiredViewAsType(view, R.id.tv_channel_num, "field 'tv_channel_num'", TextView.class);
        target.tv_group_name = Utils.findRequiredViewAsType(view, R.id.tv_group_name, "field 'tv_group_name'", TextView.class);
        target.tv_VideoSize = Utils.findRequiredViewAsType(view, R.id.tv_VideoSize, "field 'tv_VideoSize'", TextView.class);
        target.tv_channel_number = Utils.findRequiredViewAsType(view, R.id.tv_channel_number, "field 'tv_channel_number'", TextView.class);
        target.channel_info = Utils.findRequiredViewAsType(view, R.id.channel_info, "field 'channel_info'", CardView.class);
        target.now_egp = Utils.findRequiredViewAsType(view, R.id.now_egp, "field 'now_egp'", TextView.class);
        target.next_egp = Utils.findRequiredViewAsType(view, R.id.next_egp, "field 'next_egp'", TextView.class);
        target.now_text = Utils.findRequiredViewAsType(view, R.id.now_text, "field 'now_text'", TextView.class);
        target.next_text = Utils.findRequiredViewAsType(view, R.id.next_text, "field 'next_text'", TextView.class);
        target.item_count = Utils.findRequiredViewAsType(view, R.id.item_count, "field 'item_count'", TextView.class);
        // Route picker button from the AndroidX media router library.
        target.mediaRouteButton = Utils.findRequiredViewAsType(view, R.id.mediaRouteButton, "field 'mediaRouteButton'", MediaRouteButton.class);
        // Fetched as a plain View because it is both a field and the click source for favorite().
        View favoriteBtn = Utils.findRequiredView(view, R.id.favorite_btn, "field 'favorite_btn' and method 'favorite'");
        target.favorite_btn = Utils.castView(favoriteBtn, R.id.favorite_btn, "field 'favorite_btn'", LinearLayout.class);
        // The debouncing listener drops repeat clicks posted in the same frame, so a quick double
        // press toggles the favourite once.
        favoriteBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.favorite();
            }
        });
        target.liveChannelsRV = Utils.findRequiredViewAsType(view, R.id.liveChannelsRV, "field 'liveChannelsRV'", RecyclerView.class);
        target.main_media_frame = Utils.findRequiredViewAsType(view, R.id.main_media_frame, "field 'main_media_frame'", FrameLayout.class);
        // The field is playerView but the id is exoplayer, so renaming either one means updating
        // this line.
        target.playerView = Utils.findRequiredViewAsType(view, R.id.exoplayer, "field 'playerView'", PlayerView.class);
        target.epglayout = Utils.findRequiredViewAsType(view, R.id.epglayout, "field 'epglayout'", LinearLayout.class);
        target.epgLoading = Utils.findRequiredViewAsType(view, R.id.epgLoading, "field 'epgLoading'", ProgressBar.class);
        target.info_now_title = Utils.findRequiredViewAsType(view, R.id.info_now_title, "field 'info_now_title'", TextView.class);
        target.info_next_title = Utils.findRequiredViewAsType(view, R.id.info_next_title, "field 'info_next_title'", TextView.class);
        target.info_next_time = Utils.findRequiredViewAsType(view, R.id.info_next_time, "field 'info_next_time'", TextView.class);
        target.ed_search = Utils.findRequiredViewAsType(view, R.id.ed_search, "field 'ed_search'", EditText.class);
        target.contentLayout = Utils.findRequiredViewAsType(view, R.id.contentLayout, "field 'contentLayout'", LinearLayout.class);
        target.full_screen = Utils.findRequiredViewAsType(view, R.id.full_screen, "field 'full_screen'", FrameLayout.class);
        target.categoryName = Utils.findRequiredViewAsType(view, R.id.categoryName, "field 'categoryName'", TextView.class);
        // Field and id names differ here (recordRateRootView and record_rate_root), as they do for
        // the next three record and VLC views.
        target.recordRateRootView = Utils.findRequiredViewAsType(view, R.id.record_rate_root, "field 'recordRateRootView'", ConstraintLayout.class);
        target.recordStateIcon = Utils.findRequiredViewAsType(view, R.id.record_state_icon, "field 'recordStateIcon'", ImageView.class);
        target.recordStateText = Utils.findRequiredViewAsType(view, R.id.record_state_text, "field 'recordStateText'", TextView.class);
        target.chronometer = Utils.findRequiredViewAsType(view, R.id.chronometer, "field 'chronometer'", Chronometer.class);
        // The libVLC output surface, bound alongside the ExoPlayer view.
        target.viewVlcLayout = Utils.findRequiredViewAsType(view, R.id.view_vlc_layout, "field 'viewVlcLayout'", VLCVideoLayout.class);
        // The guide button is not stored in a field; only its click is wired, to openTvGuide().
        View tvGuidBtn = Utils.findRequiredView(view, R.id.tv_guid_btn, "method 'openTvGuide'");
        tvGuidBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.openTvGuide();
            }
        });
        // Like the guide button, search is click-only and calls showSearch().
        View searchBtn = Utils.findRequiredView(view, R.id.search_btn, "method 'showSearch'");
        searchBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.showSearch();
            }
        });
        // Click-only as well; it calls openTrackSelector() and is the last view this constructor
        // binds.
        View trackSelectorBtn = Utils.findRequiredView(view, R.id.track_selector_btn, "method 'openTrackSelector'");
        trackSelectorBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.openTrackSelector();
            }
        });
    }
}
