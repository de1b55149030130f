/*
 * Package-private RecyclerView view holder that declares no fields of its own.
 */
package app.dream.com.ui.live.search;

import androidx.recyclerview.widget.RecyclerView;

class AdapterSearch$searchViewHolder extends RecyclerView.ViewHolder {

    protected AdapterSearch$searchViewHolder() {
        super(null);
    }


}
