/*
 * Wires one series row's views into its view holder and sends clicks on the row container to the
 * holder's play method. Each child is looked up by id in the inflated row and cast to its field's
 * type, so every listed id must exist in the layout with a matching view class.
 */
package app.dream.com.ui.vod.series;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dream_tv_active_project.appname.R;

public class AdapterSeries$ChannelViewHolder_ViewBinding implements Unbinder {
    public AdapterSeries$ChannelViewHolder_ViewBinding(AdapterSeries.ChannelViewHolder channelViewHolder, View view) {
        // The container is fetched once and serves as both a field and the click target, which is
        // why its error text names both the field and the method.
        View linearView = Utils.findRequiredView(view, R.id.linear_channel_item, "field 'linear_channel_item' and method 'play'");
        channelViewHolder.linear_channel_item = Utils.castView(linearView, R.id.linear_channel_item, "field 'linear_channel_item'", LinearLayout.class);
        // ButterKnife's debouncing listener drops a click that arrives before the previous one has
        // been handled, so a quick double press starts playback only once.
        linearView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                channelViewHolder.play();
            }
        });
        channelViewHolder.tv_channel_num_item = Utils.findRequiredViewAsType(view, R.id.tv_channel_num_item, "field 'tv_channel_num_item'", TextView.class);
        channelViewHolder.img_channel_image_item = Utils.findRequiredViewAsType(view, R.id.img_channel_image_item, "field 'img_channel_image_item'", ImageView.class);
        channelViewHolder.img_channel_star_item = Utils.findRequiredViewAsType(view, R.id.img_channel_star_item, "field 'img_channel_star_item'", ImageView.class);
        channelViewHolder.tv_channel_name_item = Utils.findRequiredViewAsType(view, R.id.tv_channel_name_item, "field 'tv_channel_name_item'", TextView.class);
        // This field is bound as an ImageView, so the view with this id in each row layout has to
        // be an ImageView or the cast fails.
        channelViewHolder.tv_archive = Utils.findRequiredViewAsType(view, R.id.tv_archive, "field 'tv_archive'", ImageView.class);
        channelViewHolder.img_play = Utils.findRequiredViewAsType(view, R.id.img_play, "field 'img_play'", ImageView.class);
    }

    @Override
    public void unbind() {
        // No references are kept, so there is nothing to release.
    }
}
