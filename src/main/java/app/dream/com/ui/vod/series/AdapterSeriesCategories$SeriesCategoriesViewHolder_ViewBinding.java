/*
 * Binds a series category row: it sets the holder's name text and row container fields by id and
 * turns clicks on the container into calls to the holder's clicked method. Every id must exist in
 * the inflated row with the expected view class, or the lookup or cast fails at bind time.
 */
package app.dream.com.ui.vod.series;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dream_tv_active_project.appname.R;

public class AdapterSeriesCategories$SeriesCategoriesViewHolder_ViewBinding implements Unbinder {
    public AdapterSeriesCategories$SeriesCategoriesViewHolder_ViewBinding(AdapterSeriesCategories.SeriesCategoriesViewHolder seriesCategoriesViewHolder, View view) {
        seriesCategoriesViewHolder.tv_series_category_name_item = Utils.findRequiredViewAsType(view, R.id.tv_series_category_name_item, "field 'tv_series_category_name_item'", TextView.class);
        // This lookup serves both the container field and its click handler, so the one view
        // reference is reused for the listener below.
        View linearView = Utils.findRequiredView(view, R.id.linear_series_category_item, "field 'linear_series_category_item' and method 'clicked'");
        seriesCategoriesViewHolder.linear_series_category_item = Utils.castView(linearView, R.id.linear_series_category_item, "field 'linear_series_category_item'", LinearLayout.class);
        // Repeated clicks that arrive before the first is handled are dropped, so a fast double
        // press reports the category only once.
        linearView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                seriesCategoriesViewHolder.clicked();
            }
        });
    }

    @Override
    public void unbind() {
        // No references are kept, so there is nothing to release.
    }
}
