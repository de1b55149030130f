/*
 * Declares a view holder type with no fields, whose one constructor passes its base class a null
 * item view.
 */
package app.dream.com.ui.vod.series.search;

import androidx.recyclerview.widget.RecyclerView;

class AdapterSeriesSearch$SeriesViewHolder extends RecyclerView.ViewHolder {
    protected AdapterSeriesSearch$SeriesViewHolder() {
        super(null);
    }
}
