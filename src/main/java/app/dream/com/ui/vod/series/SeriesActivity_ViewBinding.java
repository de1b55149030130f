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

import com.dream_tv_active_project.appname.R;

import q1.b_2;
import q1.c_2;

public class SeriesActivity_ViewBinding implements Unbinder {
    public SeriesActivity_ViewBinding(final SeriesActivity target, View source) {
        target.item_count = c_2.c(source, R.id.item_count, "field 'item_count'", TextView.class);
        View view;
        view = c_2.b(source, R.id.favorite_btn, "field 'favorite_btn' and method 'favorite'");
        target.favorite_btn = c_2.a(view, R.id.favorite_btn, "field 'favorite_btn'", LinearLayout.class);
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View clicked) {
                target.favorite();
            }
        });
        target.movieImage = c_2.c(source, R.id.movieImage, "field 'movieImage'", ImageView.class);
        target.liveSeriesRV = c_2.c(source, R.id.liveSeriesRV, "field 'liveSeriesRV'", RecyclerView.class);
        target.ed_search = c_2.c(source, R.id.ed_search, "field 'ed_search'", EditText.class);
        target.contentLayout = c_2.c(source, R.id.contentLayout, "field 'contentLayout'", LinearLayout.class);
        target.full_screen = c_2.c(source, R.id.full_screen, "field 'full_screen'", FrameLayout.class);
        target.tv_channel_number = c_2.c(source, R.id.tv_channel_number, "field 'tv_channel_number'", TextView.class);
        target.categoryName = c_2.c(source, R.id.categoryName, "field 'categoryName'", TextView.class);
        target.movieLinearInfo = c_2.c(source, R.id.movieLinearInfo, "field 'movieLinearInfo'", LinearLayout.class);
        target.movieLinearInfo2 = c_2.c(source, R.id.movieLinearInfo2, "field 'movieLinearInfo2'", LinearLayout.class);
        target.releasedate = c_2.c(source, R.id.releasedate, "field 'releasedate'", TextView.class);
        target.name = c_2.c(source, R.id.name, "field 'name'", TextView.class);
        target.genre = c_2.c(source, R.id.genre, "field 'genre'", TextView.class);
        target.plot = c_2.c(source, R.id.plot, "field 'plot'", TextView.class);
        target.cast = c_2.c(source, R.id.cast, "field 'cast'", TextView.class);
        target.director = c_2.c(source, R.id.director, "field 'director'", TextView.class);
        target.progressInfo = c_2.c(source, R.id.progressInfo, "field 'progressInfo'", ProgressBar.class);
        target.trailer_btn = c_2.c(source, R.id.trailer_btn, "field 'trailer_btn'", LinearLayout.class);
        view = c_2.b(source, R.id.search_btn, "method 'showSearch'");
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View clicked) {
                target.showSearch();
            }
        });
        view = c_2.b(source, R.id.play_btn, "method 'playSeries'");
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View clicked) {
                target.playSeries();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
