/*
 * Finds each required view of the last-update screen by id and assigns it to the matching
 * LastUpdateActivity field. ButterKnife.bind in the activity reaches this class by its name.
 * Because every lookup is required, both the phone and TV layouts must contain all these ids.
 */
package app.dream.com.ui.lastUpdate;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream_tv_active_project.appname.R;

public class LastUpdateActivity_ViewBinding implements Unbinder {
    /**
     * Unbind is empty, so the activity's fields keep their view references.
     */
    @Override
    public void unbind() {
    }

    /**
     * All binding happens in this constructor, searching under source, the root view ButterKnife
     * passes in.
     */
    public LastUpdateActivity_ViewBinding(LastUpdateActivity target, View source) {
        // Each lookup throws IllegalStateException if the id is missing or the view has another
        // type. The quoted field name appears in that error message.
        target.lastUpdateRecyclerView = Utils.findRequiredViewAsType(source, R.id.last_update_rv, "field 'lastUpdateRecyclerView'", RecyclerView.class);
        target.loginLoadingView = Utils.findRequiredViewAsType(source, R.id.loginLoadingView, "field 'loginLoadingView'", ProgressBar.class);
        target.iconsLayout = Utils.findRequiredViewAsType(source, R.id.iconsLayout, "field 'iconsLayout'", LinearLayout.class);
        target.linearLive = Utils.findRequiredViewAsType(source, R.id.linearLive, "field 'linearLive'", LinearLayout.class);
        target.liveImage = Utils.findRequiredViewAsType(source, R.id.liveImage, "field 'liveImage'", ImageView.class);
        target.linearMovies = Utils.findRequiredViewAsType(source, R.id.linearMovies, "field 'linearMovies'", LinearLayout.class);
        target.moviesImage = Utils.findRequiredViewAsType(source, R.id.moviesImage, "field 'moviesImage'", ImageView.class);
        target.linearSeries = Utils.findRequiredViewAsType(source, R.id.linearSeries, "field 'linearSeries'", LinearLayout.class);
        target.seriesImage = Utils.findRequiredViewAsType(source, R.id.seriesImage, "field 'seriesImage'", ImageView.class);
        target.last_update_title = Utils.findRequiredViewAsType(source, R.id.last_update_title, "field 'last_update_title'", TextView.class);
        target.seriesText = Utils.findRequiredViewAsType(source, R.id.seriesText, "field 'seriesText'", TextView.class);
        target.moviesText = Utils.findRequiredViewAsType(source, R.id.moviesText, "field 'moviesText'", TextView.class);
        target.liveText = Utils.findRequiredViewAsType(source, R.id.liveText, "field 'liveText'", TextView.class);
    }

}
