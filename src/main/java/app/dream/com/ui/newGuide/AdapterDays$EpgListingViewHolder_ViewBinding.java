/*
 * Fills the two view fields of an AdapterDays row holder from the row view by id, requiring each
 * view to exist with the given type; unbind does nothing.
 */
package app.dream.com.ui.newGuide;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream_tv_active_project.appname.R;

public class AdapterDays$EpgListingViewHolder_ViewBinding implements Unbinder {
    @Override
    public void unbind() {
    }

    /**
     * ButterKnife.bind in the holder's constructor finds this class by the holder's name plus
     * _ViewBinding and calls this constructor.
     */
    public AdapterDays$EpgListingViewHolder_ViewBinding(AdapterDays.EpgListingViewHolder epgListingViewHolder, View view) {
        epgListingViewHolder.linear_epg_item = Utils.findRequiredViewAsType(view, R.id.linear_epg_item, "field 'linear_epg_item'", ConstraintLayout.class);
        epgListingViewHolder.epg_name = Utils.findRequiredViewAsType(view, R.id.epg_name, "field 'epg_name'", TextView.class);
    }
}
