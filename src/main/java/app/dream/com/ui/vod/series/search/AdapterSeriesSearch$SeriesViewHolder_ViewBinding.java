package app.dream.com.ui.vod.series.search;

import android.view.View;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.dream_tv_active_project.appname.R;

import q1.c_2;

public class AdapterSeriesSearch$SeriesViewHolder_ViewBinding implements Unbinder {
    @Override
    public void unbind() {
    }

    public AdapterSeriesSearch$SeriesViewHolder_ViewBinding(AdapterSeriesSearch$SeriesViewHolder seriesViewHolder, View view) {
        CardView itemSeriesCard = c_2.a(c_2.b(view, R.id.itemSeriesCard,
                "field 'itemSeriesCard', method 'openPlayerActivity', and method 'SetFavorites'"), R.id.itemSeriesCard,
                "field 'itemSeriesCard'", CardView.class);
        // The holder has no field to receive the view, so binding always fails here.
        throw null;
    }
}
