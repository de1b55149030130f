/*
 * Binder for AdapterCategories.CategoryViewHolder that fills its four view fields from the row
 * view and routes clicks on the row container to play. Every lookup is required, so the row layout
 * must contain each id.
 */
package app.dream.com.ui.live.subMenu;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dream_tv_active_project.appname.R;

public class AdapterCategories$CategoryViewHolder_ViewBinding implements Unbinder {
    /**
     * Nothing is released here and the bound fields stay set.
     */
    @Override
    public void unbind() {
    }

    public AdapterCategories$CategoryViewHolder_ViewBinding(final AdapterCategories.CategoryViewHolder target, View source) {
        // The container is looked up once and used both for the field and for the click listener.
        View view = Utils.findRequiredView(source, R.id.linear_channel_item, "field 'linear_channel_item' and method 'play'");
        target.linear_channel_item = Utils.castView(view, R.id.linear_channel_item, "field 'linear_channel_item'", LinearLayout.class);
        // Debounced, so a second click that arrives before the main thread re-enables the listener
        // is ignored; play then chooses between the clicked and opened callbacks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.play();
            }
        });
        target.tv_channel_name_item = Utils.findRequiredViewAsType(source, R.id.tv_channel_name_item, "field 'tv_channel_name_item'", TextView.class);
        target.img_channel_image_item = Utils.findRequiredViewAsType(source, R.id.img_channel_image_item, "field 'img_channel_image_item'", ImageView.class);
        target.lockImg = Utils.findRequiredViewAsType(source, R.id.lockImg, "field 'lockImg'", ImageView.class);
    }
}
