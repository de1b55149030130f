/*
 * Shows a dialog that lists VPN servers and connects to the one the user picks through the OpenVPN
 * library. Server data flows from VpnServersViewModel's LiveData into applyServersResource and on
 * to AdapterServers. A row tap reaches onServerSelected, which stores the server and calls
 * toggleConnection; that method asks for VPN permission when needed and then calls startVpn.
 * Connection updates arrive as local broadcasts with action connectionState, received only between
 * onResume and onPause, and statusReceiver passes them to updateState and updateStats. The
 * vpnConnected flag is shared by all of these paths and decides whether the button offers
 * disconnect or connect.
 */
package app.dream.com.vpn;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.VpnService;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dream.com.ZalApp;
import app.dream.com.data.model.Resource;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream_tv_active_project.appname.R;

import de.blinkt.openvpn.OpenVpnApi;
import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.OpenVPNThread;
import de.blinkt.openvpn.core.VpnStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class VPNDialog extends DialogFragment {
    public interface OnConnectedListener {
        void onConnected();
    }

    /**
     * The caller sets this listener. updateState calls it on every CONNECTED broadcast and skips
     * the call while it is null.
     */
    public VPNDialog.OnConnectedListener connectedListener;
    @BindView(R.id.serversRV)
    RecyclerView serversRV;
    @BindView(R.id.logTv)
    TextView logTv;
    @BindView(R.id.durationTv)
    TextView durationTv;
    @BindView(R.id.lastPacketReceiveTv)
    TextView lastPacketReceiveTv;
    @BindView(R.id.byteInTv)
    TextView byteInTv;
    @BindView(R.id.byteOutTv)
    TextView byteOutTv;
    @BindView(R.id.vpnBtn)
    TextView vpnBtn;
    @BindView(R.id.connectionStatusLayout)
    LinearLayout connectionStatusLayout;
    @BindView(R.id.progressLoading)
    ProgressBar progressLoading;
    private AdapterServers serversAdapter;
    /**
     * Each SUCCESS delivery appends its servers here rather than replacing them, while the adapter
     * is handed only the newest list.
     */
    private List<VpnServer> servers = new ArrayList<>();
    /**
     * Null until a row is tapped. Both toggleConnection and startVpn refuse to connect while it is
     * null.
     */
    private VpnServer selectedServer;
    private NetworkChecker vpnHelper;
    private OpenVPNThread vpnThread = new OpenVPNThread();
    private OpenVPNService vpnService = new OpenVPNService();


    /**
     * Set true as soon as startVpn hands the config to OpenVpnApi, before any CONNECTED state
     * arrives. Set false by stopVpn or a DISCONNECTED state. The button click reads it to choose
     * between the disconnect confirmation and connecting.
     */
    boolean vpnConnected = false;

    public static VPNDialog newInstance() {
        return new VPNDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The window background is made transparent so that only the inflated layout's own drawing
        // shows. requireNonNull makes a missing window fail right away.
        Dialog dialog = new Dialog(getActivity());
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ZalApp.getDeviceType(requireActivity());
        View view = inflater.inflate(R.layout.vpn_dialog_layout, container, false);
        // Fills every @BindView field through VPNDialog_ViewBinding. This must happen before
        // onViewCreated touches serversRV or vpnBtn.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Row taps are forwarded to onServerSelected, so choosing a server also starts connecting
        // to it.
        serversAdapter = new AdapterServers(getActivity(), new AdapterServers.OnServerClickListener() {
           @Override
           public void onServerClick(VpnServer vpnServer) {
               onServerSelected(vpnServer);
           }
        });

        serversRV.setAdapter(serversAdapter);
        // The ViewModel is obtained from the hosting activity's store, so the dialog shares the
        // activity's instance. Observing with the view lifecycle owner stops deliveries once the
        // dialog's view is destroyed.
        new ViewModelProvider(requireActivity()).get(VpnServersViewModel.class).getServers().observe(getViewLifecycleOwner(), this::applyServersResource);
        initVpnHelper();
        // Reads the service's current status right away, so the button and log reflect a
        // connection that was already up or down when the dialog opened.
        refreshStatus();
        VpnStatus.initLogCache(requireActivity().getCacheDir());
        vpnBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vpnConnected) {
                    showDisconnectDialog();
                } else {
                    toggleConnection();
                }
            }
        });
    }

    private void applyServersResource(Resource<VpnServersResponse> serversResource) {
        // All three areas are hidden first, so each status shows only its own views. The stats
        // layout is shown again only by updateStats.
        serversRV.setVisibility(View.GONE);
        progressLoading.setVisibility(View.GONE);
        connectionStatusLayout.setVisibility(View.GONE);
        switch (serversResource.status) {

            case SUCCESS:
                serversRV.setVisibility(View.VISIBLE);
                // A SUCCESS with no data leaves an empty but visible list.
                if (serversResource.data != null) {
                    servers.addAll(serversResource.data.getData());
                    serversAdapter.setServers(serversResource.data.getData());
                }
                break;
            // On ERROR the list and spinner stay hidden, and a toast appears only when the
            // resource carries a message.
            case ERROR:
                if (serversResource.message != null) {
                    Toast.makeText(requireContext(),
                            serversResource.message,
                            Toast.LENGTH_LONG).show();
                }
                break;
            case LOADING:
                progressLoading.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void initVpnHelper() {
        vpnHelper = new NetworkChecker();
    }

    /**
     * Yes leads to stopVpn. No does nothing beyond closing the confirmation, which leaves the
     * connection up.
     */
    public void showDisconnectDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setMessage(getString(R.string.connection_close_confirm));
        builder.setPositiveButton(getString(R.string.yes), (dialog, id) -> onDisconnectConfirmed(dialog, id));
        builder.setNegativeButton(getString(R.string.no), (dialog, id) -> onDisconnectCancelled(dialog, id));
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void onDisconnectConfirmed(DialogInterface dialog, int which) {
        stopVpn();
    }

    private static void onDisconnectCancelled(DialogInterface dialog, int which) {
    }

    public boolean isNetworkAvailable() {
        return NetworkChecker.isConnected(requireContext());
    }

    public void refreshStatus() {
        updateState(OpenVPNService.getStatus());
    }

    public void onServerSelected(VpnServer server) {
        selectedServer = server;
        onFlagUrl(server.getFlagUrl());

        // Stopping first clears vpnConnected, so the following toggleConnection takes the connect
        // branch for the new server. If stopVpn fails, the flag stays true and toggleConnection
        // tries to stop again instead.
        if (vpnConnected) {
            stopVpn();
        }
        toggleConnection();

    }

    public void onFlagUrl(String url) {
        // Nothing is done with the selected server's flag.
    }

    /**
     * Connecting needs a selected server and a network. When either is missing, only a toast is
     * shown and the button is left unchanged.
     */
    private void toggleConnection() {
        if (!vpnConnected) {
            if (selectedServer == null) {
                showToast("Select a server first");
            } else if (isNetworkAvailable()) {
                // prepare returns an Intent when this app does not yet hold VPN permission. The
                // system consent screen is then started with request code 1, and startVpn runs
                // later from onActivityResult. A null return means permission is already held, so
                // startVpn runs at once. The button shows connecting in both cases.
                Intent intent = VpnService.prepare(requireContext());
                if (intent != null) {
                    startActivityForResult(intent, 1);
                } else {
                    startVpn();
                }
                updateButton("connecting");
            } else {
                showToast("you have no internet connection !!");
            }
        } else {

            // The success toast appears only when stopVpn returns true, that is, when stopping did
            // not throw.
            if (stopVpn()) {
                showToast("Disconnect Successfully");
            }
        }
    }

    /**
     * Only the result code is read. The consent screen is the only activity this dialog starts for
     * a result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            startVpn();
        } else {
            showToast("Permission Deny !! ");
        }
    }

    /**
     * Each key maps to a fixed label, and unknown keys change nothing. Only the last four keys
     * also swap the background drawable; connect, connecting and connected keep whatever
     * background was set before.
     */
    public void updateButton(String btn) {
        if (btn.equals("connect")) {
            vpnBtn.setText(getString(R.string.connect));
        } else if (btn.equals("connecting")) {
            vpnBtn.setText(getString(R.string.connecting));
        } else if (btn.equals("connected")) {
            vpnBtn.setText(getString(R.string.disconnect));
        } else if (btn.equals("tryDifferentServer")) {
            vpnBtn.setBackgroundResource(R.drawable.button_connected);
            vpnBtn.setText("Try Different\nServer");
        } else if (btn.equals("loading")) {
            vpnBtn.setBackgroundResource(R.drawable.button);
            vpnBtn.setText("Loading Server..");
        } else if (btn.equals("invalidDevice")) {
            vpnBtn.setBackgroundResource(R.drawable.button_connected);
            vpnBtn.setText("Invalid Device");
        } else if (btn.equals("authenticationCheck")) {
            vpnBtn.setBackgroundResource(R.drawable.button_connecting);
            vpnBtn.setText("Authentication \n Checking...");
        }
    }

    public void showToast(String message) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns false only when stopping throws. In that case the button label and vpnConnected are
     * left as they were.
     */
    public boolean stopVpn() {
        try {
            OpenVPNThread.stop();
            updateButton("connect");
            vpnConnected = false;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * A null state or an unlisted state is ignored. Only CONNECTED notifies connectedListener, and
     * WAIT, AUTH and NONETWORK change just the log line.
     */
    public void updateState(String state) {
        if (state != null)
            switch (state) {
                // Besides resetting the button and flag, this calls
                // OpenVPNService.setDefaultStatus and clears the log line.
                case "DISCONNECTED":
                    updateButton("connect");
                    vpnConnected = false;
                    OpenVPNService.setDefaultStatus();
                    logTv.setText("");
                    break;
                case "CONNECTED":
                    vpnConnected = true;
                    updateButton("connected");
                    logTv.setText("connected");
                    if (connectedListener != null) {
                        connectedListener.onConnected();
                    }
                    break;
                case "WAIT":
                    logTv.setText("waiting for server connection!!");
                    break;
                case "AUTH":
                    logTv.setText("server authenticating!!");
                    break;
                case "RECONNECTING":
                    updateButton("connecting");
                    logTv.setText("Reconnecting...");
                    break;
                case "NONETWORK":
                    logTv.setText("No network connection");
                    break;
            }
    }

    /**
     * The first stats broadcast makes the hidden stats layout visible, and later ones overwrite
     * the four labels.
     */
    public void updateStats(String duration, String lastPacketReceive, String byteIn, String byteOut) {
        connectionStatusLayout.setVisibility(View.VISIBLE);
        durationTv.setText("Duration: " + duration);
        lastPacketReceiveTv.setText("Packet Received: " + lastPacketReceive + " second ago");
        byteInTv.setText("Bytes In: " + byteIn);
        byteOutTv.setText("Bytes Out: " + byteOut);
    }

    /**
     * State handling and stats handling sit in separate try blocks, so an exception while applying
     * the state still lets the stats update.
     */
    BroadcastReceiver statusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String state = intent.getStringExtra("state");
                updateState(state);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                String duration = intent.getStringExtra("duration");
                String lastPacketReceive = intent.getStringExtra("lastPacketReceive");
                String byteIn = intent.getStringExtra("byteIn");
                String byteOut = intent.getStringExtra("byteOut");
                // A missing extra falls back to a default value. For example, an intent carrying
                // only state CONNECTED shows "Duration: 00:00:00", "Packet Received: 0 second ago"
                // and blank byte counts.
                if (duration == null) duration = "00:00:00";
                if (lastPacketReceive == null) lastPacketReceive = "0";
                if (byteIn == null) byteIn = " ";
                if (byteOut == null) byteOut = " ";
                updateStats(duration, lastPacketReceive, byteIn, byteOut);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onResume() {
        // Registration lasts only while the dialog is resumed, so state broadcasts sent while it
        // is paused are not seen.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(statusReceiver, new IntentFilter("connectionState"));
        super.onResume();
    }

    @Override
    public void onPause() {
        // Unregistering here balances the onResume registration, so the receiver never outlives
        // the visible dialog.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(statusReceiver);
        super.onPause();
    }


    /**
     * Also reached from onActivityResult, which is why selectedServer is checked again here.
     * getOvpnConfig supplies the decoded configuration text, and the country serves as the profile
     * name.
     */
    private void startVpn() {
        try {

            if (selectedServer == null)
                return;

            OpenVpnApi.startVpn(requireContext(),
                    selectedServer.getOvpnConfig(),
                    selectedServer.getCountry(),
                    selectedServer.getUsername(),
                    selectedServer.getPassword());
            // vpnConnected turns true here, before the tunnel reports CONNECTED. A button click
            // while connecting therefore asks to disconnect.
            logTv.setText("Connecting...");
            vpnConnected = true;
        } catch (RemoteException e) {
            e.printStackTrace();
            updateButton("connect");
            showToast("Connection failed");
        }
    }
}
