/*
 * Looks up the holder's image, name text and card views by resource id and stores them in its
 * fields. The card also gets a click listener that calls the holder's clicked method.
 */
package app.dream.com.ui.lastUpdate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dream_tv_active_project.appname.R;

public class AdapterLastUpdate$SeriesCategoriesViewHolder_ViewBinding implements Unbinder {
    /**
     * Unbind does nothing, so the bound fields and the click listener stay in place.
     */
    @Override
    public void unbind() {
    }


    public AdapterLastUpdate$SeriesCategoriesViewHolder_ViewBinding(final AdapterLastUpdate.SeriesCategoriesViewHolder target, View source) {
        target.profile_image = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profile_image'", ImageView.class);

        target.nameTV = Utils.findRequiredViewAsType(source, R.id.nameTV, "field 'nameTV'", TextView.class);

        View view;
        // The card view is both a field and a click target, so it is looked up once. The error
        // text names both uses.
        view = Utils.findRequiredView(source, R.id.linear_series_category_item, "field 'linear_series_category_item' and method 'clicked'");

        target.linear_series_category_item = Utils.castView(view, R.id.linear_series_category_item, "field 'linear_series_category_item'", CardView.class);

        // The debouncing listener drops clicks that follow one another too quickly, so a double
        // tap opens the item only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clicked();
            }
        });
    }

}
