/*
 * When ButterKnife.bind runs for an AdapterEPG.EpgListingViewHolder, this constructor finds the
 * row container, name text, time text and timeshift icon by id, casts each one and stores it in
 * the holder's field.
 */
package app.dream.com.ui.guide;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream_tv_active_project.appname.R;

public class AdapterEPG$EpgListingViewHolder_ViewBinding implements Unbinder {
    @Override
    public void unbind() {
    }

  public AdapterEPG$EpgListingViewHolder_ViewBinding(AdapterEPG.EpgListingViewHolder target,
      View source) {
    // Each item layout must define all four ids. A missing one makes the lookup throw, and the
    // message names the field.
    target.linear_epg_item = Utils.findRequiredViewAsType(source, R.id.linear_epg_item, "field 'linear_epg_item'", ConstraintLayout.class);
    target.epg_name = Utils.findRequiredViewAsType(source, R.id.epg_name, "field 'epg_name'", TextView.class);
    target.epg_time = Utils.findRequiredViewAsType(source, R.id.epg_time, "field 'epg_time'", TextView.class);
    target.timeShift = Utils.findRequiredViewAsType(source, R.id.timeShift, "field 'timeShift'", ImageView.class);
  }
}
