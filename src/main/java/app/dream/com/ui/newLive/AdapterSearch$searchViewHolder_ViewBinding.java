package app.dream.com.ui.newLive;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dream_tv_active_project.appname.R;

import q1.b_2;
import q1.c_2;

public class AdapterSearch$searchViewHolder_ViewBinding implements Unbinder {
    @Override
    public void unbind() {
    }

    public AdapterSearch$searchViewHolder_ViewBinding(final AdapterSearch.searchViewHolder target, View view) {
        View linearItem = c_2.b(view, R.id.linear_channel_item, "field 'linear_channel_item' and method 'clicked'");
        target.linear_channel_item = (LinearLayout) c_2.a(linearItem, R.id.linear_channel_item, "field 'linear_channel_item'", LinearLayout.class);
        linearItem.setOnClickListener(new b_2() {
            @Override
            public void b(View view) {
                target.clicked();
            }
        });
        target.tv_channel_num_item = (TextView) c_2.c(view, R.id.tv_channel_num_item, "field 'tv_channel_num_item'", TextView.class);
        target.img_channel_image_item = (ImageView) c_2.c(view, R.id.img_channel_image_item, "field 'img_channel_image_item'", ImageView.class);
        target.img_channel_star_item = (ImageView) c_2.c(view, R.id.img_channel_star_item, "field 'img_channel_star_item'", ImageView.class);
        target.tv_channel_name_item = (TextView) c_2.c(view, R.id.tv_channel_name_item, "field 'tv_channel_name_item'", TextView.class);
        target.tv_archive = (ImageView) c_2.c(view, R.id.tv_archive, "field 'tv_archive'", ImageView.class);
        target.img_play = (ImageView) c_2.c(view, R.id.img_play, "field 'img_play'", ImageView.class);
    }
}
