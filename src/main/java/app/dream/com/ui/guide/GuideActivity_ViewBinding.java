/*
 * When ButterKnife.bind(this) runs on GuideActivity, this constructor finds each required view in
 * the content view by id, casts it to its declared type and stores it in the matching field.
 */
package app.dream.com.ui.guide;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream_tv_active_project.appname.R;

public class GuideActivity_ViewBinding implements Unbinder {
    @Override
    public void unbind() {
    }

  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    // Both activity_guide_phone and activity_guide_tv may be the content view, so each id here
    // must exist in both. A missing one makes the lookup throw with the field's name.
    target.progressLoading = Utils.findRequiredViewAsType(source, R.id.progressLoading, "field 'progressLoading'", ProgressBar.class);
    // guide_rv must be bound before onCreate creates AdapterGuide and sets it, because that code
    // uses the field right after ButterKnife.bind returns.
    target.guide_rv = Utils.findRequiredViewAsType(source, R.id.guide_rv, "field 'guide_rv'", RecyclerView.class);
    target.epgTitleLayout = Utils.findRequiredViewAsType(source, R.id.epgTitleLayout, "field 'epgTitleLayout'", ConstraintLayout.class);
    target.epg_title = Utils.findRequiredViewAsType(source, R.id.epg_title, "field 'epg_title'", TextView.class);
    target.epg_disc = Utils.findRequiredViewAsType(source, R.id.epg_disc, "field 'epg_disc'", TextView.class);
    target.epg_date = Utils.findRequiredViewAsType(source, R.id.epg_date, "field 'epg_date'", TextView.class);
    target.epg_time = Utils.findRequiredViewAsType(source, R.id.epg_time, "field 'epg_time'", TextView.class);
    target.channelName = Utils.findRequiredViewAsType(source, R.id.channelName, "field 'channelName'", TextView.class);
    target.epgLoading = Utils.findRequiredViewAsType(source, R.id.epgLoading, "field 'epgLoading'", ProgressBar.class);
  }
}
