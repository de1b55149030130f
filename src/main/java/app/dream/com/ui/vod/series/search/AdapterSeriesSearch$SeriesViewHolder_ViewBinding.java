/*
 * Looks up the required series card in a result row's view by id and casts it to CardView. If the
 * view is missing or is another type, the lookup fails with the quoted description.
 */
package app.dream.com.ui.vod.series.search;

import android.view.View;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream_tv_active_project.appname.R;

public class AdapterSeriesSearch$SeriesViewHolder_ViewBinding implements Unbinder {
    @Override
    public void unbind() {
    }

    public AdapterSeriesSearch$SeriesViewHolder_ViewBinding(AdapterSeriesSearch$SeriesViewHolder seriesViewHolder, View view) {
        // The lookup message names the field and both click methods tied to this id, so a missing
        // card is reported against all three.
        CardView itemSeriesCard = Utils.castView(Utils.findRequiredView(view, R.id.itemSeriesCard,
                "field 'itemSeriesCard', method 'openPlayerActivity', and method 'SetFavorites'"), R.id.itemSeriesCard,
                "field 'itemSeriesCard'", CardView.class);
        // The holder has no field to receive the view, so binding always fails here.
        throw null;
    }
}
