/*
 * Wires one movie row's views into an AdapterMovies.ChannelViewHolder. The constructor looks up
 * each required child view by id, casts it to its widget type and stores it in the matching holder
 * field. Clicks on the row container go to the holder's play method. The holder needs this to run
 * before it touches any of those fields; unbind does nothing.
 */
package app.dream.com.ui.vod.movies;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dream_tv_active_project.appname.R;

public class AdapterMovies$ChannelViewHolder_ViewBinding implements Unbinder {
    @Override
    public void unbind() {
    }

   public AdapterMovies$ChannelViewHolder_ViewBinding(final AdapterMovies.ChannelViewHolder target, View source) {
       View view;
       // findRequiredView fails when the id is absent from the inflated row, and its description
       // names both the field and the click method that depend on this view.
       view = Utils.findRequiredView(source, R.id.linear_channel_item, "field 'linear_channel_item' and method 'play'");
       target.linear_channel_item = Utils.castView(view, R.id.linear_channel_item, "field 'linear_channel_item'", LinearLayout.class);
       // DebouncingOnClickListener filters rapid repeat clicks, so a quick double press calls play
       // once.
       view.setOnClickListener(new DebouncingOnClickListener() {
           @Override
           public void doClick(View clicked) {
               target.play();
           }
       });
       // The remaining views are only stored in the holder; none of them gets a listener here.
       target.tv_channel_num_item = Utils.findRequiredViewAsType(source, R.id.tv_channel_num_item, "field 'tv_channel_num_item'", TextView.class);
       target.img_channel_image_item = Utils.findRequiredViewAsType(source, R.id.img_channel_image_item, "field 'img_channel_image_item'", ImageView.class);
       target.img_channel_star_item = Utils.findRequiredViewAsType(source, R.id.img_channel_star_item, "field 'img_channel_star_item'", ImageView.class);
       target.tv_channel_name_item = Utils.findRequiredViewAsType(source, R.id.tv_channel_name_item, "field 'tv_channel_name_item'", TextView.class);
       target.tv_archive = Utils.findRequiredViewAsType(source, R.id.tv_archive, "field 'tv_archive'", ImageView.class);
       target.img_play = Utils.findRequiredViewAsType(source, R.id.img_play, "field 'img_play'", ImageView.class);
   }
}
