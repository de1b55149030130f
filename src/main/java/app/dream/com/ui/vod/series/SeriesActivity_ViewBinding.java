/*
 * Connects SeriesActivity's @BindView fields and three click handlers to the views under a source
 * view. The constructor finds each view by id, casts it to the field's type and assigns it to the
 * target. It then sets debouncing click listeners on favorite_btn, search_btn and play_btn, which
 * call favorite, showSearch and playSeries. Only favorite_btn is both stored in a field and given
 * a listener; search_btn and play_btn are looked up only for their listeners.
 */
package app.dream.com.ui.vod.series;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dream_tv_active_project.appname.R;

public class SeriesActivity_ViewBinding implements Unbinder {
    /**
     * Every lookup is required: ButterKnife throws when an id is missing or the view has another
     * type, and the quoted text names the field or method in that error. So the TV and phone
     * layouts chosen in onCreate must each contain every id used here.
     */
    public SeriesActivity_ViewBinding(final SeriesActivity target, View source) {
        target.item_count = Utils.findRequiredViewAsType(source, R.id.item_count, "field 'item_count'", TextView.class);
        View view;
        // Fetched once as a plain View so that the same object can be both stored in the field and
        // given the listener.
        view = Utils.findRequiredView(source, R.id.favorite_btn, "field 'favorite_btn' and method 'favorite'");
        target.favorite_btn = Utils.castView(view, R.id.favorite_btn, "field 'favorite_btn'", LinearLayout.class);
        // DebouncingOnClickListener drops clicks that arrive before the next main-loop pass, so a
        // double tap calls favorite once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.favorite();
            }
        });
        target.movieImage = Utils.findRequiredViewAsType(source, R.id.movieImage, "field 'movieImage'", ImageView.class);
        target.liveSeriesRV = Utils.findRequiredViewAsType(source, R.id.liveSeriesRV, "field 'liveSeriesRV'", RecyclerView.class);
        target.ed_search = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'ed_search'", EditText.class);
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", LinearLayout.class);
        target.full_screen = Utils.findRequiredViewAsType(source, R.id.full_screen, "field 'full_screen'", FrameLayout.class);
        target.tv_channel_number = Utils.findRequiredViewAsType(source, R.id.tv_channel_number, "field 'tv_channel_number'", TextView.class);
        target.categoryName = Utils.findRequiredViewAsType(source, R.id.categoryName, "field 'categoryName'", TextView.class);
        target.movieLinearInfo = Utils.findRequiredViewAsType(source, R.id.movieLinearInfo, "field 'movieLinearInfo'", LinearLayout.class);
        target.movieLinearInfo2 = Utils.findRequiredViewAsType(source, R.id.movieLinearInfo2, "field 'movieLinearInfo2'", LinearLayout.class);
        target.releasedate = Utils.findRequiredViewAsType(source, R.id.releasedate, "field 'releasedate'", TextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.genre = Utils.findRequiredViewAsType(source, R.id.genre, "field 'genre'", TextView.class);
        target.plot = Utils.findRequiredViewAsType(source, R.id.plot, "field 'plot'", TextView.class);
        target.cast = Utils.findRequiredViewAsType(source, R.id.cast, "field 'cast'", TextView.class);
        target.director = Utils.findRequiredViewAsType(source, R.id.director, "field 'director'", TextView.class);
        target.progressInfo = Utils.findRequiredViewAsType(source, R.id.progressInfo, "field 'progressInfo'", ProgressBar.class);
        target.trailer_btn = Utils.findRequiredViewAsType(source, R.id.trailer_btn, "field 'trailer_btn'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.search_btn, "method 'showSearch'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.showSearch();
            }
        });
        view = Utils.findRequiredView(source, R.id.play_btn, "method 'playSeries'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.playSeries();
            }
        });
    }

    /**
     * Clears no fields and removes no listeners, so the views stay attached to the activity after
     * unbinding.
     */
    @Override
    public void unbind() {
    }
}
