package app.dream.com.ui.live.search;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dream_tv_active_project.appname.R;

import q1.c_2;

public class AdapterSearch$searchViewHolder_ViewBinding implements Unbinder {
    @Override
    public void unbind() {
    }

    public AdapterSearch$searchViewHolder_ViewBinding(AdapterSearch$searchViewHolder target, View source) {
        TextView channelName = c_2.a(c_2.b(source, R.id.channelName, "field 'channelName' and method 'clicked'"), R.id.channelName, "field 'channelName'", TextView.class);
        throw null;
    }
}
