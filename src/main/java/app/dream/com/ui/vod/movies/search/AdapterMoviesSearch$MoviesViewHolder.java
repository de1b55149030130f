/*
 * Declares the movie search row holder, a RecyclerView view holder whose only constructor takes no
 * item view.
 */
package app.dream.com.ui.vod.movies.search;

import androidx.recyclerview.widget.RecyclerView;

class AdapterMoviesSearch$MoviesViewHolder extends RecyclerView.ViewHolder {
    protected AdapterMoviesSearch$MoviesViewHolder() {
        super(null);
    }
}
