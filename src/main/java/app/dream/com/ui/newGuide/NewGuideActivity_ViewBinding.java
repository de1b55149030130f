/*
 * Assigns NewGuideActivity's six bound view fields from the given root view by id, each required
 * and cast to its declared type. unbind does nothing, so the fields keep their views.
 * ButterKnife.bind(this) in onCreate finds this class by the activity's name plus _ViewBinding.
 */
package app.dream.com.ui.newGuide;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream_tv_active_project.appname.R;

public class NewGuideActivity_ViewBinding implements Unbinder {
    @Override
    public void unbind() {
    }

    /**
     * The view passed in is the activity's window root, so every id must be present in whichever
     * layout onCreate chose for the device.
     */
    public NewGuideActivity_ViewBinding(NewGuideActivity newGuideActivity, View view) {
        newGuideActivity.channelLogo = Utils.findRequiredViewAsType(view, R.id.channelLogo, "field 'channelLogo'", ImageView.class);
        newGuideActivity.channelName = Utils.findRequiredViewAsType(view, R.id.channelName, "field 'channelName'", TextView.class);
        newGuideActivity.epg_rv = Utils.findRequiredViewAsType(view, R.id.epg_rv, "field 'epg_rv'", RecyclerView.class);
        newGuideActivity.days_epg_rv = Utils.findRequiredViewAsType(view, R.id.days_epg_rv, "field 'days_epg_rv'", RecyclerView.class);
        newGuideActivity.epgLoading = Utils.findRequiredViewAsType(view, R.id.epgLoading, "field 'epgLoading'", ProgressBar.class);
        newGuideActivity.descriptionTv = Utils.findRequiredViewAsType(view, R.id.descriptionTv, "field 'descriptionTv'", TextView.class);
    }
}
