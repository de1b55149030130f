/*
 * ButterKnife binder for the search row holder: it looks up the required channelName view and
 * casts it to TextView, and unbind does nothing.
 */
package app.dream.com.ui.live.search;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream_tv_active_project.appname.R;

public class AdapterSearch$searchViewHolder_ViewBinding implements Unbinder {
    @Override
    public void unbind() {
    }

    public AdapterSearch$searchViewHolder_ViewBinding(AdapterSearch$searchViewHolder target, View source) {
        // findRequiredView fails with the quoted description if the row view lacks channelName.
        TextView channelName = Utils.castView(Utils.findRequiredView(source, R.id.channelName, "field 'channelName' and method 'clicked'"), R.id.channelName, "field 'channelName'", TextView.class);
        throw null;
    }
}
