/*
 * RecyclerView adapter that builds one row per LiveCategoryModel, choosing a phone or TV row
 * layout by device type. Each row shows the category name, plus a lock icon only for locked
 * categories while selection mode is on. Focus and clicks go back through CategoryListener: a row
 * that gains focus reports its category and becomes focusIndex, and a click calls
 * onCategoryClicked in selection mode or onCategoryOpened otherwise. setSelectionMode and
 * setFocusIndex take effect the next time rows are bound.
 */
package app.dream.com.ui.live.subMenu;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dream.com.ZalApp;
import app.dream.com.data.model.liveCategories.LiveCategoryModel;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dream_tv_active_project.appname.R;

import java.util.ArrayList;

public class AdapterCategories extends RecyclerView.Adapter<AdapterCategories.CategoryViewHolder> {
    private Context context;
    /**
     * Adapter position of the last row that gained focus; it can be -1 when the holder had no
     * position at that moment.
     */
    private int selectedPosition;
    /**
     * Row that requests focus when bound; it follows whichever row gains focus, so a rebind puts
     * focus back where the user left it.
     */
    private int focusIndex;
    private ArrayList<LiveCategoryModel> categories;
    private boolean selectionMode = false;
    private CategoryListener listener;
    /**
     * Only logged in onBindViewHolder.
     */
    private String currentView = "";


    public AdapterCategories(Context context, ArrayList<LiveCategoryModel> categories, int focusIndex, CategoryListener listener){
        this.context = context ;
        this.categories = categories ;
        this.focusIndex = focusIndex ;
        this.listener = listener ;
    }

    public boolean isSelectionMode() {
        return selectionMode;
    }

    @Override
    public AdapterCategories.CategoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {

        // Type 0 gets the phone row; 1, 2 and any other value get the TV row.
        int deviceType = ZalApp.getDeviceType(context);
        switch (deviceType) {
            case 0:
                return new CategoryViewHolder(LayoutInflater.from(context).inflate(R.layout.item_category_sub_menu_phone, viewGroup, false));
            case 1:
            case 2:
                return new CategoryViewHolder(LayoutInflater.from(context).inflate(R.layout.item_category_sub_menu_tv, viewGroup, false));
            default:
                return new CategoryViewHolder(LayoutInflater.from(context).inflate(R.layout.item_category_sub_menu_tv, viewGroup, false));

        }
    }

    @Override
    public void onBindViewHolder(final CategoryViewHolder viewHolder,final int position) {
        LiveCategoryModel model = categories.get(position);
        viewHolder.tv_channel_name_item.setText(model.getName());
        // The icon never takes focus, so D-pad focus stays on the row container.
        viewHolder.lockImg.setFocusable(false);
        // getIsLocked()==1 marks a locked category; outside selection mode the icon is hidden even
        // for locked ones.
        if (model.getIsLocked()==1 && selectionMode){
            viewHolder.lockImg.setVisibility(View.VISIBLE);
        }else {
            viewHolder.lockImg.setVisibility(View.GONE);
        }
        viewHolder.img_channel_image_item.setVisibility(View.GONE);
        Log.e("CatcurrentView", currentView);
            viewHolder.linear_channel_item.setFocusable(true);
            // Only the row at focusIndex asks for focus, e.g. focusIndex 3 focuses the fourth row
            // when it is bound.
            if (focusIndex == position) {
                viewHolder.linear_channel_item.requestFocus();
            }



    }

    @Override
    public int getItemCount() { return categories.size(); }

    public void setCurrentView(String currentView) {
        this.currentView = currentView;
    }

    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Does not notify the adapter; the new index applies on the next bind.
     */
    public void setFocusIndex(int focusIndex) {
        this.focusIndex = focusIndex;
    }

    public interface CategoryListener{
         void onCategoryClicked(LiveCategoryModel category , int position);
         void onCategoryFocused(LiveCategoryModel category);
        void onCategoryOpened(LiveCategoryModel model, int position);
    }


    /**
     * Fields are filled by AdapterCategories$CategoryViewHolder_ViewBinding, which also wires the
     * row click to play.
     */
    class CategoryViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.linear_channel_item) LinearLayout linear_channel_item;
        @BindView(R.id.tv_channel_name_item) TextView tv_channel_name_item;
        @BindView(R.id.img_channel_image_item) ImageView img_channel_image_item;
        @BindView(R.id.lockImg) ImageView lockImg;

        CategoryViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            // Focus changes on the row container drive both the listener callback and the focused
            // or normal background.
            linear_channel_item.setOnFocusChangeListener((v, isFocused) -> CategoryViewHolder.this.onFocusChanged(v,isFocused));
        }


        /**
         * Uses the current adapter position both to pick the model and as the index passed on.
         */
        @OnClick
        void play(){
            if (selectionMode){
                listener.onCategoryClicked(categories.get(getAdapterPosition()),getAdapterPosition());
            }else {
                listener.onCategoryOpened(categories.get(getAdapterPosition()),getAdapterPosition());
            }
        }


        private void onFocusChanged(View view, boolean isFocused) {
            Log.i("ZalApp", "begin");
            if (isFocused) {
                selectedPosition = getAdapterPosition();
                // getAdapterPosition returns -1 while the holder is being laid out or removed; the
                // listener is skipped then, while the background and focusIndex still update.
                if (selectedPosition >= 0 )
                listener.onCategoryFocused(categories.get(CategoryViewHolder.this.getAdapterPosition()));

                linear_channel_item.setBackground(androidx.core.content.ContextCompat.getDrawable(context,R.drawable.item_channel_style_focused));
                Log.i("ZalApp", "true");
                focusIndex = selectedPosition ;
            }else{
                Log.i("ZalApp", "false");
                linear_channel_item.setBackground(androidx.core.content.ContextCompat.getDrawable(context,R.drawable.item_channel_style_normal));
            }
        }



    }


}
