/*
 * Login activity that signs in with a code typed into ed_mac or kept from an earlier success,
 * sending it through ChannelsViewModel and reacting to the observed result. When no MAC is stored
 * it records one from wlan0 or eth0, depending on the active network. A success with status 100
 * stores the pin and a url cut from the server message, then opens Choose; other results bring
 * back the code form with an error toast. Local VPN state broadcasts resubmit the code once
 * connected, and the retry button starts an update check whose states can download and install a
 * new APK.
 */
package app.dream.com.ui.login;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.dream.com.ZalApp;
import app.dream.com.data.model.Resource;
import app.dream.com.data.model.login.NewLogin;
import app.dream.com.ui.ChannelsViewModel;
import app.dream.com.ui.Choose;
import app.dream.com.vpn.VPNDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dream_tv_active_project.appname.R;
import com.google.android.exoplayer2.ui.PlayerView;

import de.blinkt.openvpn.core.OpenVPNService;

import com.google.android.exoplayer2.video.VideoListener;

import java.io.File;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

import session.Session;

/**
 * Also registered as ExoPlayer event and video listener; only the end of playback is acted on.
 */
public class Login extends AppCompatActivity implements Player.EventListener, VideoListener {

    @BindView(R.id.ed_mac)
    EditText ed_mac;
    @BindView(R.id.tv_Login_Pin)
    TextView tvloginPin;
    @BindView(R.id.tv_Login_VPN)
    TextView tvloginVpn;
    @BindView(R.id.loginLoadingView)
    ProgressBar loginLoadingView;
    @BindView(R.id.progressText)
    TextView progressText;
    @BindView(R.id.loginMacLayout)
    LinearLayout loginMacLayout;
    @BindView(R.id.tv_reTray)
    TextView tv_reTray;
    /**
     * Kept so a CONNECTED broadcast can dismiss the dialog opened by loginVpnMac; null until that
     * button is clicked.
     */
    VPNDialog vpnDialog;
    private ChannelsViewModel loginViewModel;
    /**
     * Created only in CheckUpdate, and downloadApk calls into it, so the update flow has to start
     * from CheckUpdate.
     */
    private UpdateViewModel updateViewModel;
    /**
     * Session store for the saved MAC, pin and url.
     */
    private Session preferences;
    private String macAddress;
    /**
     * Pin read in onCreate; null sends startup to autoLogin, which then shows the manual code
     * layout.
     */
    private String pin;
    /**
     * Registered in onStart and unregistered in onStop, each only when non-null.
     */
    BroadcastReceiver timeTickReceiver ;
    private SimpleExoPlayer player;
    @BindView(R.id.video_view)
    PlayerView playerView;
    /**
     * Receives local "connectionState" broadcasts while the activity is resumed and passes the
     * "state" extra on; any exception while handling it is printed, not rethrown.
     */
    BroadcastReceiver connectionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                onVpnStateChanged(intent.getStringExtra("state"));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * Returns true when the active network is connected; otherwise it also switches to the retry
     * view by hiding the spinner and code layout, so callers only need to return.
     */
    private boolean hasNetworkConnection() {
        final ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        } else {
            tv_reTray.setVisibility(View.VISIBLE);
            loginLoadingView.setVisibility(View.GONE);
            loginMacLayout.setVisibility(View.GONE);
            return false;
        }

    }

    /**
     * Finds the interface whose name matches case-insensitively and formats its hardware address
     * as uppercase hex pairs joined by colons, e.g. bytes 0A, FF, 3C give "0A:FF:3C". Returns ""
     * when no interface matches, when it has no hardware address, or when enumeration throws.
     */
    private String getMacAddress(String interfaceName) {
        String data = "";
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                if (!intf.getName().equalsIgnoreCase(interfaceName)) continue;

                byte[] mac = intf.getHardwareAddress();
                if (mac == null) return "";
                Log.e("GetMAcNew0", intf.getName());
                StringBuilder buf = new StringBuilder();
                for (byte aMac : mac) {
                    buf.append(String.format("%02X:", aMac));
                }
                // Drops the trailing colon left by the per-byte format; the guard skips this for
                // an empty address.
                if (buf.length() > 0) {
                    buf.deleteCharAt(buf.length() - 1);
                }
                data = buf.toString();
                Log.e("macAddress", data);
                // Only the first matching interface is used.
                break;
            }
        } catch (Exception ex) {
        }
        return data;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Type 0 gets the phone layout and 1 or 2 the TV layout; ButterKnife.bind then needs the
        // chosen layout to contain every bound id.
        int deviceType = ZalApp.getDeviceType(this);
        switch (deviceType) {
            case 0:
                setContentView(R.layout.activity_login_phone);
                break;
            case 1:
            case 2:
                setContentView(R.layout.activity_login_tv);
                break;
        }
        ButterKnife.bind(this);
        preferences = ZalApp.getSession();
        macAddress = preferences.getMac();
        loginViewModel = ViewModelProviders.of(this).get(ChannelsViewModel.class);
        // Observing before any login call means each LOADING, SUCCESS or ERROR result reaches
        // handleLoginResult while the activity is at least started.
        loginViewModel.getLoginResult().observe(this, newLoginResource -> handleLoginResult(newLoginResource));
        pin = preferences.getPin();
        Log.e("pin", pin + "   iss");
        Log.e("mac", macAddress + "   iss");
        // Only fills in a missing MAC: wlan0 when the active network is Wi-Fi, eth0 when it is
        // Ethernet; with neither, the stored value is left as it was.
        if (macAddress == null || macAddress.isEmpty()) {
            if (isWifiConnected()) {
                preferences.setMac(getMacAddress("wlan0"));
                Log.e("isWifiConnectedOk", preferences.getMac());
            } else if (isEthernetConnected()) {
                preferences.setMac(getMacAddress("eth0"));
                Log.e("getMac", preferences.getMac());
                Log.e("isEthernetConnected", preferences.getMac());
            }
        }

        // A stored code is put into the field and sent at once, so handleLoginResult later saves
        // that same text back as the pin.
        if (pin != null) {
            ed_mac.setText(pin);
            loginViewModel.login(pin);
        } else {
            autoLogin();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so VPN broadcasts are handled only while this
        // screen is in front.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(connectionReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(connectionReceiver,
                new IntentFilter("connectionState"));
    }

    /**
     * Bound to tv_Login_Pin by the binder and also reached from autoLogin.
     */
    @OnClick
    void loginClickedPin() {
        submitMac();
    }
    @OnClick
    void loginVpnMac() {
        // A new dialog on every click; the field keeps the latest one so onVpnStateChanged can
        // dismiss it.
        vpnDialog = VPNDialog.newInstance();
        vpnDialog.show(getSupportFragmentManager(), null);
    }

    /**
     * Sends the trimmed text of ed_mac, e.g. "  12 " goes out as "12"; blank input shows a toast
     * and sends nothing.
     */
    void submitMac() {
        Log.e("macc", String.valueOf(preferences.getMac()));
        String macnumber = ed_mac.getText().toString().trim();
        if (!macnumber.isEmpty()){
            loginViewModel.login(macnumber);
        }else {
            Toast.makeText(this, "PLease Enter the code", Toast.LENGTH_LONG).show();
        }
    }

    private void handleLoginResult(Resource<NewLogin> resource) {
        if (resource != null)
            switch (resource.status) {
                case SUCCESS:
                    if (resource.data != null) {
                        NewLogin res = resource.data;
                        // Status 100 is the only success path; any other status inside a SUCCESS
                        // result is shown as an error using the server message.
                        if (res.getStatus() == 100) {
                            // Saves the field's current trimmed text as the pin.
                            preferences.setPin(ed_mac.getText().toString().trim());
                            Log.e("pin", preferences.getPin());
                            String url = res.getMessage();
                            // The url is the message after its first colon with its last two
                            // characters removed, e.g. "a:bcdef" gives "bcdef" and then "bcd"; a
                            // message with no colon makes the [1] index throw.
                            String data = url.split("\\:", 2)[1];
                            url = data.substring(0, data.length() - 2);
                            preferences.setUrl(url);
                            // Opens the next screen and closes this one; the break then skips the
                            // error toast below.
                            openChooser();
                            break;
                        }
                        showError(res.getMessage());
                    }
                    break;
                // Prefers the message from the response body and falls back to the resource's own
                // message when there is no body.
                case ERROR:
                    if (resource.data != null) {
                        NewLogin errorRes = resource.data;
                        showError(errorRes.getMessage());
                    } else showError(resource.message);
                    break;
                case LOADING:
                    showLoading();
                    break;
            }

    }

    /**
     * Only shows the spinner; the code layout keeps its current visibility.
     */
    private void showLoading() {
        loginLoadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the spinner and brings back the code layout so the user can retry, then shows the
     * message as a styled error toast.
     */
    private void showError(String message) {
        loginLoadingView.setVisibility(View.GONE);
        loginMacLayout.setVisibility(View.VISIBLE);
        toast.StyledToast.makeText(this, message, Toast.LENGTH_LONG, toast.StyledToast.TYPE_ERROR).show();
    }

    /**
     * finish removes Login from the back stack, so going back from Choose does not return here.
     */
    private void openChooser() {
        startActivity(new Intent(this, Choose.class));
        finish();
    }

    /**
     * Null and unknown states are ignored. On CONNECTED it dismisses any open VPN dialog, asks the
     * view model to reconnect with the current connectivity, and resubmits the code in ed_mac; on
     * DISCONNECTED it resets the VPN service status.
     */
    private void onVpnStateChanged(String state) {
        if (state != null) {
            switch (state) {
                case "CONNECTED":
                    Toast.makeText(this, "Connected to VPN", Toast.LENGTH_LONG).show();
                    if (vpnDialog != null) vpnDialog.dismiss();
                    loginViewModel.reconnect(com.blankj.utilcode.util.NetworkUtils.isConnected());
                    submitMac();

                    break;
                case "DISCONNECTED":
                    OpenVPNService.setDefaultStatus();
                    break;
            }


        }
    }

    /**
     * Not cancelable and with only a positive button, so the dialog closes only by starting the
     * download.
     */
    private void showOutdatedDialog() {
        new androidx.appcompat.app.AlertDialog.Builder(this)
                .setTitle("Outdated version installed")
                .setMessage("A newer version is available. You have to download and install it before continue to use app.")
                .setCancelable(false)
                .setPositiveButton("Download and Install", (dialog, which) -> onUpdateConfirmed(dialog, which))
                .show();

    }

    private void onUpdateConfirmed(DialogInterface dialog, int which) {
        downloadApk();
    }

    /**
     * Flags are checked in a fixed order and the first true one wins: outdated, downloading,
     * downloaded, up to date without error, then error. A state with every flag false changes
     * nothing. E.g. downloading with progress 42 shows "Downloading Update 42%".
     */
    private void handleUpdateState(UpdateState state) {
        if (state.outdated) {
            showOutdatedDialog();
        } else if (state.downloading) {
            progressText.setVisibility(View.VISIBLE);
            progressText.setText("Downloading Update " + state.downloadProgress + "%");
        } else if (state.downloaded) {
            installApk(state.apkFile);
        } else if (!state.error && state.upToDate) {
            // Once the version check passes, login continues as it does on startup.
            autoLogin();
        } else if (state.error) {
            progressText.setVisibility(View.GONE);
            showError("Update download failed");
        }
    }

    /**
     * With a stored pin it fills a missing MAC from eth0 and submits the field's text through
     * loginClickedPin; without one it hides the spinner and shows the code layout for manual
     * entry.
     */
    private void autoLogin() {
        if (pin != null) {
            if (preferences.getMac() == null || preferences.getMac().isEmpty())
                preferences.setMac(getMacAddress("eth0"));
            loginClickedPin();
        } else {
            loginLoadingView.setVisibility(View.GONE);
            loginMacLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Counts a network that is still connecting as available, unlike hasNetworkConnection, which
     * needs it connected.
     */
    private Boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    public Boolean isWifiConnected() {
        // Checking availability first means getActiveNetworkInfo is not null when its type is read
        // below.
        if (isNetworkAvailable()) {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            Log.e("isWifiConnected", "start 1");
            return (connectivityManager.getActiveNetworkInfo().getType() == ConnectivityManager.TYPE_WIFI);
        } else return false;
    }

    public Boolean isEthernetConnected() {
        if (isNetworkAvailable()) {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            return connectivityManager.getActiveNetworkInfo().getType() == ConnectivityManager.TYPE_ETHERNET;
        } else return false;
    }

    /**
     * The annotation makes EasyPermissions call this method again once request code 1 is granted,
     * so the download starts without another click.
     */
    @AfterPermissionGranted(1)
    private void downloadApk() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

        if (EasyPermissions.hasPermissions(this, perms)) {
            updateViewModel.startUpdate();
        } else {
            // Request code 1 has to match the annotation above for the rerun to happen.
            EasyPermissions.requestPermissions(this, "",
                    1,
                    perms);
        }
    }

    /**
     * Bound to tv_reTray. Offline it stops early, since hasNetworkConnection has already shown the
     * retry view; otherwise it shows the spinner, hides retry and starts observing update states.
     */
    @OnClick
    public void CheckUpdate() {
        if (!hasNetworkConnection())
            return;
        loginLoadingView.setVisibility(View.VISIBLE);
        tv_reTray.setVisibility(View.GONE);
        updateViewModel = ViewModelProviders.of(this).get(UpdateViewModel.class);
        // Removing earlier observers first keeps repeated clicks from attaching several observers
        // that would each handle every state.
        updateViewModel.updateStateLiveData.removeObservers(this);
        updateViewModel.updateStateLiveData.observe(this, state -> handleUpdateState(state));
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (timeTickReceiver!=null)
            unregisterReceiver(timeTickReceiver);
    }


    private void installApk(File pathToFile) {
        final Intent intent;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            Uri apkUri = FileProvider.getUriForFile(Login.this, "com.dream_tv_active_project.appname.provider", pathToFile);
            Login.this.grantUriPermission(getPackageName(), apkUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent = new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(apkUri, "application/vnd.android.package-archive")
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            Login.this.startActivity(intent);

        } else {
            Uri apkUri = Uri.parse("file://" + pathToFile.getAbsolutePath());
            intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
            intent.setDataAndType(apkUri,
                    "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Login.this.startActivity(intent);
            // Ends the process right after launching the installer, so the finish below is not
            // reached on this branch.
            System.exit(0);

        }
        Login.this.finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_TIME_TICK);
        // Registers only when a receiver exists, matching the check in onStop.
        if (timeTickReceiver!=null)
            registerReceiver(timeTickReceiver,intentFilter);
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onRenderedFirstFrame() {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    /**
     * When playback ends, the player is released and its view hidden.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        if (playbackState == Player.STATE_ENDED){
            releasePlayer();
            playerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        Player.EventListener.super.onTimelineChanged(timeline, reason);


    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {

    }

    @Override
    public void onSeekProcessed() {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
        Player.EventListener.super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason);
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        Player.EventListener.super.onIsPlayingChanged(isPlaying);
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
        VideoListener.super.onSurfaceSizeChanged(width, height);
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {

    }
    /**
     * Detaches both listeners before release and clears the field, so a second call does nothing.
     */
    public void releasePlayer() {
        if (player != null) {
            player.removeListener(this);
            player.removeVideoListener(this);
            player.release();
            player = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding here lets EasyPermissions rerun the @AfterPermissionGranted method after a
        // grant.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


}
