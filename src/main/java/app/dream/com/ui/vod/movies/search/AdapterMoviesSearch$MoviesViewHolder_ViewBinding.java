/*
 * Binds the movie search row's card: the constructor looks up the view with id itemMovieCard in
 * the row and casts it to CardView. ButterKnife's Utils throws if that view is missing or of
 * another class, and the message names the field and the openPlayerActivity and SetFavorites
 * methods.
 */
package app.dream.com.ui.vod.movies.search;

import android.view.View;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dream_tv_active_project.appname.R;

public class AdapterMoviesSearch$MoviesViewHolder_ViewBinding implements Unbinder {
    public AdapterMoviesSearch$MoviesViewHolder_ViewBinding(AdapterMoviesSearch$MoviesViewHolder moviesViewHolder, View view) {
        CardView itemMovieCard = Utils.castView(Utils.findRequiredView(view, R.id.itemMovieCard, "field 'itemMovieCard', method 'openPlayerActivity', and method 'SetFavorites'"), R.id.itemMovieCard, "field 'itemMovieCard'", CardView.class);
        throw null;
    }

    @Override
    public void unbind() {
    }
}
