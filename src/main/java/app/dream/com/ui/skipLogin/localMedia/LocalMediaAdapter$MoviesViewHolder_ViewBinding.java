/*
 * Wires one list row. It finds the row container, the name text and the image in the inflated item
 * view, assigns them to the holder, and routes clicks on the container to openPlayerActivity.
 */
package app.dream.com.ui.skipLogin.localMedia;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dream_tv_active_project.appname.R;

public class LocalMediaAdapter$MoviesViewHolder_ViewBinding implements Unbinder {
    @Override
    public void unbind() {
    }

    public LocalMediaAdapter$MoviesViewHolder_ViewBinding(final LocalMediaAdapter.MoviesViewHolder target, View source) {
        View view = Utils.findRequiredView(source, R.id.itemVideo, "field 'itemVideo' and method 'openPlayerActivity'");
        target.itemVideo = Utils.castView(view, R.id.itemVideo, "field 'itemVideo'", ConstraintLayout.class);
        // The container is both a field and the click target, so one lookup serves both.
        // ButterKnife's debouncing listener drops any further click that arrives before this one
        // has been dispatched.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openPlayerActivity();
            }
        });
        target.videoName = Utils.findRequiredViewAsType(source, R.id.videoName, "field 'videoName'", TextView.class);
        target.videoImg = Utils.findRequiredViewAsType(source, R.id.videoImg, "field 'videoImg'", ImageView.class);
    }
}
