/*
 * Fills the three view fields of an AdapterEPG row holder from the row view by id, requiring each
 * view to exist with its stated type; unbind does nothing, so the fields stay set.
 */
package app.dream.com.ui.newGuide;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream_tv_active_project.appname.R;

public class AdapterEPG$EpgListingViewHolder_ViewBinding implements Unbinder {
    @Override
    public void unbind() {
    }

    /**
     * ButterKnife.bind in the holder's constructor locates this class by the holder's name plus
     * _ViewBinding.
     */
    public AdapterEPG$EpgListingViewHolder_ViewBinding(AdapterEPG.EpgListingViewHolder epgListingViewHolder, View view) {
        epgListingViewHolder.linear_epg_item = Utils.findRequiredViewAsType(view, R.id.linear_epg_item, "field 'linear_epg_item'", LinearLayout.class);
        epgListingViewHolder.epg_name = Utils.findRequiredViewAsType(view, R.id.epg_name, "field 'epg_name'", TextView.class);
        epgListingViewHolder.epg_time_s = Utils.findRequiredViewAsType(view, R.id.epg_time_s, "field 'epg_time_s'", TextView.class);
    }
}
