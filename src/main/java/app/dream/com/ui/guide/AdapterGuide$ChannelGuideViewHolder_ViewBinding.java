/*
 * When ButterKnife.bind runs for an AdapterGuide.ChannelGuideViewHolder, this constructor finds
 * each required view by id, casts it and stores it in the holder's field. The row container also
 * gets a click listener that calls the holder's play method.
 */
package app.dream.com.ui.guide;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dream_tv_active_project.appname.R;

public class AdapterGuide$ChannelGuideViewHolder_ViewBinding implements Unbinder {
    @Override
    public void unbind() {
    }

  public AdapterGuide$ChannelGuideViewHolder_ViewBinding(final AdapterGuide.ChannelGuideViewHolder target,
      View source) {
    View view;
    // The container is looked up once and used both for the field and for the click listener. If
    // the id is missing, the error message names both uses.
    view = Utils.findRequiredView(source, R.id.linear_channel_item, "field 'linear_channel_item' and method 'play'");
    target.linear_channel_item = Utils.castView(view, R.id.linear_channel_item, "field 'linear_channel_item'", ConstraintLayout.class);
    // DebouncingOnClickListener ignores repeat clicks until the main thread re-enables it, so a
    // rapid double press calls play only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.play();
      }
    });
    target.img_channel = Utils.findRequiredViewAsType(source, R.id.img_channel_image_item, "field 'img_channel'", ImageView.class);
    target.tv_channel_name = Utils.findRequiredViewAsType(source, R.id.tv_channel_name_item, "field 'tv_channel_name'", TextView.class);
    target.epg_rv = Utils.findRequiredViewAsType(source, R.id.epg_rv, "field 'epg_rv'", RecyclerView.class);
    target.no_information_tv = Utils.findRequiredViewAsType(source, R.id.no_information_tv, "field 'no_information_tv'", TextView.class);
    target.timeShift = Utils.findRequiredViewAsType(source, R.id.timeShift, "field 'timeShift'", ImageView.class);
  }
}
