package app.dream.com.ui.live.search;

import androidx.recyclerview.widget.RecyclerView;

class AdapterSearch$searchViewHolder extends RecyclerView.d0_2 {

    protected AdapterSearch$searchViewHolder() {
        super(null);
    }


}
