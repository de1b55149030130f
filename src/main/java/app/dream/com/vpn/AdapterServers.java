/*
 * Shows the VPN server list in a RecyclerView, one row per VpnServer, with its country name and a
 * flag image loaded by Glide. The owner supplies the list through setServers and receives taps
 * through OnServerClickListener. Each holder is bound by ButterKnife, whose generated binding
 * routes a row click to serverClicked. That method looks up the server at the holder's current
 * position in the same list the adapter draws from, so rows and click targets stay in step.
 */
package app.dream.com.vpn;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.dream.com.ZalApp;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.dream_tv_active_project.appname.R;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class AdapterServers extends RecyclerView.Adapter<AdapterServers.ServerViewHolder> {
    private Context context;
    private OnServerClickListener listener;

    /**
     * Starts empty, so getItemCount returns 0 and nothing is drawn before the first setServers
     * call.
     */
    private List<VpnServer> servers = new ArrayList<>();

    public AdapterServers(Context context, OnServerClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Keeps the caller's list object itself, not a copy, and the full data-set notification
     * rebinds every visible row.
     */
    public void setServers(List<VpnServer> servers) {
        this.servers = servers;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ServerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Device types 0, 1 and 2 all use the server row layout. Any other type inflates the movie
        // tile layout, which must carry the same four view ids or the holder's binding fails.
        switch (ZalApp.getDeviceType(context)) {
            case 0:
                return new ServerViewHolder(
                        LayoutInflater.from(context).inflate(R.layout.vpn_server_item_list, parent, false));

            case 1:
            case 2:
                return new ServerViewHolder(
                        LayoutInflater.from(context).inflate(R.layout.vpn_server_item_list, parent, false));

            default:
                return new ServerViewHolder(
                        LayoutInflater.from(context).inflate(R.layout.item_movie_tv, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ServerViewHolder holder, int position) {
        VpnServer vpnServer = servers.get(position);
        holder.serverNameTV.setText(vpnServer.getCountry());
        RequestOptions options = new RequestOptions().centerCrop()
                .placeholder(R.drawable.default_icon)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH);

        // The placeholder shows while the flag loads. DiskCacheStrategy.ALL caches both the
        // downloaded image and its center-cropped form, so rebinding a recycled row is served from
        // cache.
        Glide.with(context)
                .load(vpnServer.getFlagUrl())
                .apply(options)
                .into(holder.flagImg);
    }

    @Override
    public int getItemCount() {
        return servers.size();
    }


    class ServerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.itemServer)
        LinearLayout itemServer;
        @BindView(R.id.serverNameTV)
        TextView serverNameTV;
        @BindView(R.id.statusTV)
        TextView statusTV;
        @BindView(R.id.flagImg)
        ImageView flagImg;

        ServerViewHolder(@NonNull View itemView) {
            super(itemView);
            // Runs the generated ServerViewHolder binding, which fills the four fields and
            // attaches the row click.
            ButterKnife.bind(this, itemView);
        }

        @OnClick
        void serverClicked() {
            int position = getAdapterPosition();
            // NO_POSITION means the holder is no longer tied to a row, for example after removal
            // or during a pending data change. Returning early avoids indexing servers with -1.
            if (position == RecyclerView.NO_POSITION) return;
            listener.onServerClick(servers.get(position));
        }

    }


    /**
     * Implemented by the owner of the adapter and called with the exact VpnServer object from the
     * current list.
     */
    public interface OnServerClickListener {
        void onServerClick(VpnServer vpnServer);
    }
}
