/*
 * Connects an AdapterMoviesCategories.MoviesCategoriesViewHolder to its row. The constructor finds
 * the category name text and the row container by id and stores both in the holder, then sends
 * debounced clicks on the container to the holder's clicked method. A missing id fails while the
 * holder is being built.
 */
package app.dream.com.ui.vod.movies;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dream_tv_active_project.appname.R;

public class AdapterMoviesCategories$MoviesCategoriesViewHolder_ViewBinding implements Unbinder {
    @Override
    public void unbind() {
    }

   public AdapterMoviesCategories$MoviesCategoriesViewHolder_ViewBinding(final AdapterMoviesCategories.MoviesCategoriesViewHolder target, View source) {
       View view;
       target.tv_movie_category_name_item = Utils.findRequiredViewAsType(source, R.id.tv_movie_category_name_item, "field 'tv_movie_category_name_item'", TextView.class);
       view = Utils.findRequiredView(source, R.id.linear_movie_category_item, "field 'linear_movie_category_item' and method 'clicked'");
       target.linear_movie_category_item = Utils.castView(view, R.id.linear_movie_category_item, "field 'linear_movie_category_item'", LinearLayout.class);
       // Only the container gets a click listener; the name text has none of its own.
       view.setOnClickListener(new DebouncingOnClickListener() {
           @Override
           public void doClick(View clicked) {
               target.clicked();
           }
       });
   }
}
