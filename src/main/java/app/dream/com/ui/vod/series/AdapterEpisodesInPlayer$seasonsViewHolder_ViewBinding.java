/*
 * Connects an episode row's views to its AdapterEpisodesInPlayer.seasonsViewHolder. The itemSeason
 * view is stored as a CardView and its clicks call the holder's click, and the name view is stored
 * as a TextView. ButterKnife's Utils throws if either id is missing or has another class, and the
 * message names the field.
 */
package app.dream.com.ui.vod.series;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dream_tv_active_project.appname.R;

public class AdapterEpisodesInPlayer$seasonsViewHolder_ViewBinding implements Unbinder {
    public AdapterEpisodesInPlayer$seasonsViewHolder_ViewBinding(final AdapterEpisodesInPlayer.seasonsViewHolder seasonsviewholder, View view) {
        View itemSeasonView = Utils.findRequiredView(view, R.id.itemSeason, "field 'itemSeason' and method 'click'");
        seasonsviewholder.itemSeason = Utils.castView(itemSeasonView, R.id.itemSeason, "field 'itemSeason'", CardView.class);
        itemSeasonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                seasonsviewholder.click();
            }
        });
        seasonsviewholder.name = Utils.findRequiredViewAsType(view, R.id.name, "field 'name'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
