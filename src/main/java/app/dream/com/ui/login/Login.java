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

import androidx.appcompat.app.c_2;
import androidx.core.content.FileProvider;
import androidx.lifecycle.a0_2;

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
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;

import de.blinkt.openvpn.core.OpenVPNService;

import i5.m_2;

import java.io.File;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

import pub.devrel.easypermissions.b_2;

import r3.a1_2;
import r3.l_2;
import r3.n0_2;
import r3.p0_2;
import r3.q0_2;
import r3.z0_2;

import session.Session;

public class Login extends c_2 implements q0_2.a_2, m_2 {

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
    VPNDialog vpnDialog;
    private ChannelsViewModel loginViewModel;
    private UpdateViewModel updateViewModel;
    private Session preferences;
    private String macAddress;
    private String pin;
    BroadcastReceiver timeTickReceiver ;
    private z0_2 player;
    @BindView(R.id.video_view)
    SimpleExoPlayerView playerView;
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
                if (buf.length() > 0) {
                    buf.deleteCharAt(buf.length() - 1);
                }
                data = buf.toString();
                Log.e("macAddress", data);
                break;
            }
        } catch (Exception ex) {
        }
        return data;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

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
        ButterKnife.a(this);
        preferences = ZalApp.getSession();
        macAddress = preferences.getMac();
        loginViewModel = a0_2.a(this).a(ChannelsViewModel.class);
        loginViewModel.getLoginResult().g(this, newLoginResource -> handleLoginResult(newLoginResource));
        pin = preferences.getPin();
        Log.e("pin", pin + "   iss");
        Log.e("mac", macAddress + "   iss");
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
        t0.a_2.b(this).e(connectionReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        t0.a_2.b(this).c(connectionReceiver,
                new IntentFilter("connectionState"));
    }

    @OnClick
    void loginClickedPin() {
        submitMac();
    }
    @OnClick
    void loginVpnMac() {
        vpnDialog = VPNDialog.newInstance();
        vpnDialog.M1(n0(), null);
    }

    void submitMac() {
        Log.e("macc", preferences.getMac());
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
                        if (res.getStatus() == 100) {
                            preferences.setPin(ed_mac.getText().toString().trim());
                            Log.e("pin", preferences.getPin());
                            String url = res.getMessage();
                            String data = url.split("\\:")[1];
                            url = data.substring(0, data.length() - 2);
                            preferences.setUrl(url);
                            openChooser();
                            break;
                        }
                        showError(res.getMessage());
                    }
                    break;
                case ERROR:
                    if (resource.data != null) {
                        NewLogin errorRes = resource.data;
                        showError(errorRes.getMessage());
                    }
                    break;
                case LOADING:
                    showLoading();
                    break;
            }

    }

    private void showLoading() {
        loginLoadingView.setVisibility(View.VISIBLE);
    }

    private void showError(String Message) {
        loginLoadingView.setVisibility(View.GONE);
        loginMacLayout.setVisibility(View.VISIBLE);
        ga.a_2.c(this, Message, 1, 3).show();
    }

    private void openChooser() {
        startActivity(new Intent(this, Choose.class));
        finish();
    }

    private void onVpnStateChanged(String state) {
        if (state != null) {
            switch (state) {
                case "CONNECTED":
                    Toast.makeText(this, "Connected to VPN", Toast.LENGTH_LONG).show();
                    vpnDialog.D1();
                    loginViewModel.reconnect(r1.a_2.a());
                    submitMac();

                    break;
                case "DISCONNECTED":
                    OpenVPNService.T3();
                    break;
            }


        }
    }

    private void showOutdatedDialog() {
        new androidx.appcompat.app.b_2.a_2(this)
                .o("Outdated version installed")
                .h("A newer version is available. You have to download and install it before continue to use app.")
                .d(false)
                .m("Download and Install", (dialog, p1) -> onUpdateConfirmed(dialog, p1))
                .q();

    }

    private void onUpdateConfirmed(DialogInterface dialog, int p1) {
        downloadApk();
    }

    private void handleUpdateState(UpdateState state) {
        if (state.outdated) {
            showOutdatedDialog();
        } else if (state.downloading) {
            progressText.setVisibility(View.VISIBLE);
            progressText.setText("Downloading Update " + state.downloadProgress + "%");
        } else if (state.downloaded) {
            installApk(state.apkFile);
        } else if (!state.error && state.upToDate) {
            autoLogin();
        }
    }

    private void autoLogin() {
        if (pin != null) {
            if (macAddress == null || macAddress.isEmpty())
                preferences.setMac(getMacAddress("eth0"));
            loginClickedPin();
        } else {
            loginLoadingView.setVisibility(View.GONE);
            loginMacLayout.setVisibility(View.VISIBLE);
        }
    }

    private Boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    public Boolean isWifiConnected() {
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

    @nc.a_2(1)
    private void downloadApk() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

        if (b_2.a(this, perms)) {
            updateViewModel.startUpdate();
        } else {
            b_2.e(this, "",
                    1,
                    perms);
        }
    }

    @OnClick
    public void CheckUpdate() {
        if (!hasNetworkConnection())
            return;
        loginLoadingView.setVisibility(View.VISIBLE);
        tv_reTray.setVisibility(View.GONE);
        updateViewModel = a0_2.a(this).a(UpdateViewModel.class);
        updateViewModel.updateStateLiveData.g(this, state -> handleUpdateState(state));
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
            Uri apkUri = FileProvider.e(Login.this, "com.dream_tv_active_project.appname.provider", pathToFile);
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
            System.exit(0);

        }
        Login.this.finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        IntentFilter intentFilter = new IntentFilter("android.intent.action.TIME_TICK");
        registerReceiver(timeTickReceiver,intentFilter);
    }

    @Override
    public void j(boolean isLoading) {

    }

    @Override
    public void t() {

    }

    @Override
    public void y(boolean playWhenReady) {

    }

    @Override
    public void K(boolean playWhenReady, int playbackState) {
        if (playbackState == 4){
            releasePlayer();
            playerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void l(int repeatMode) {

    }

    @Override
    public void N(a1_2 timeline, int reason) {
        p0_2.j(this,timeline, reason);


    }

    @Override
    public void Y(a1_2 timeline, Object manifest, int reason) {

    }

    @Override
    public void d0(n4.q0_2 trackGroups, d5.h_2 trackSelections) {

    }

    @Override
    public void I(l_2 error) {

    }

    @Override
    public void S() {

    }

    @Override
    public void f(n0_2 playbackParameters) {

    }

    @Override
    public void h(int videoScalingMode) {
        p0_2.d(this, videoScalingMode);
    }

    @Override
    public void h0(boolean playWhenReady) {
        p0_2.a(this, playWhenReady);
    }

    @Override
    public void z(int repeatMode) {

    }

    @Override
    public void e0(int width, int height) {
        i5.l_2.b(this,width,height);
    }

    @Override
    public void b(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {

    }
    public void releasePlayer() {
        if (player != null) {
            player.B(this);
            player.n(this);
            player.D0();
            player = null;
        }
    }


}
