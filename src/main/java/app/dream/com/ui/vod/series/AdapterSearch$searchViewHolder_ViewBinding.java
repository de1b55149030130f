/*
 * Connects a series search row's views to its AdapterSearch.searchViewHolder. Seven views are
 * looked up by id and stored in matching fields: the container as a LinearLayout, the two text
 * views as TextView, and the four images, tv_archive among them, as ImageView. Clicks on the
 * container call the holder's clicked. ButterKnife's Utils throws if any id is missing from the
 * row layout or a view has another class, and the message names the field.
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

public class AdapterSearch$searchViewHolder_ViewBinding implements Unbinder {
    public AdapterSearch$searchViewHolder_ViewBinding(final AdapterSearch.searchViewHolder searchviewholder, View view) {
        View channelItemView = Utils.findRequiredView(view, R.id.linear_channel_item, "field 'linear_channel_item' and method 'clicked'");
        searchviewholder.linear_channel_item = Utils.castView(channelItemView, R.id.linear_channel_item, "field 'linear_channel_item'", LinearLayout.class);
        // Debounced, so a second press before the previous click's reset has run is ignored.
        channelItemView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                searchviewholder.clicked();
            }
        });
        searchviewholder.tv_channel_num_item = Utils.findRequiredViewAsType(view, R.id.tv_channel_num_item, "field 'tv_channel_num_item'", TextView.class);
        searchviewholder.img_channel_image_item = Utils.findRequiredViewAsType(view, R.id.img_channel_image_item, "field 'img_channel_image_item'", ImageView.class);
        searchviewholder.img_channel_star_item = Utils.findRequiredViewAsType(view, R.id.img_channel_star_item, "field 'img_channel_star_item'", ImageView.class);
        searchviewholder.tv_channel_name_item = Utils.findRequiredViewAsType(view, R.id.tv_channel_name_item, "field 'tv_channel_name_item'", TextView.class);
        searchviewholder.tv_archive = Utils.findRequiredViewAsType(view, R.id.tv_archive, "field 'tv_archive'", ImageView.class);
        searchviewholder.img_play = Utils.findRequiredViewAsType(view, R.id.img_play, "field 'img_play'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
