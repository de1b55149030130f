/*
 * Looks up the activity's RecyclerView and empty-state TextView in the given root view and assigns
 * them to its fields; a missing id or a view of the wrong type throws.
 */
package app.dream.com.ui.skipLogin.localMedia;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream_tv_active_project.appname.R;

public class LocalMediaActivity_ViewBinding implements Unbinder {
    @Override
    public void unbind() {
    }

    public LocalMediaActivity_ViewBinding(LocalMediaActivity target, View source) {
        target.rv_Media = Utils.findRequiredViewAsType(source, R.id.rv_local_media, "field 'rv_Media'", RecyclerView.class);
        target.no_content = Utils.findRequiredViewAsType(source, R.id.no_content, "field 'no_content'", TextView.class);
    }
}
