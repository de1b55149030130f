/*
 * Stand-in for OpenVPN for Android (ics-openvpn "vpnLib", not served): de.blinkt.openvpn.core.OpenVPNService with
 * the static getStatus()/setDefaultStatus() of the tutorial fork. Started by OpenVpnApi.startVpn with a checked
 * profile, it reports WAIT, AUTH and CONNECTED, then the connection's duration, last packet and byte counts every
 * 2 seconds, and DISCONNECTED when OpenVPNThread.stop() ends it: each as the LocalBroadcast "connectionState" with the
 * extras "state" or "duration", "lastPacketReceive", "byteIn", "byteOut", as the real service sends them. It opens no
 * tunnel (no VpnService.Builder.establish()), so no bytes flow: a stand-in for a device feature.
 */
package de.blinkt.openvpn.core;

import android.content.Intent;
import android.net.VpnService;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.Locale;

public class OpenVPNService extends VpnService {
    public static final String EXTRA_CONFIG = "de.blinkt.openvpn.CONFIG";
    public static final String EXTRA_REMOTE = "de.blinkt.openvpn.REMOTE";
    public static final String EXTRA_COUNTRY = "de.blinkt.openvpn.COUNTRY";
    public static final String EXTRA_USERNAME = "de.blinkt.openvpn.USERNAME";
    public static final String EXTRA_PASSWORD = "de.blinkt.openvpn.PASSWORD";
    private static final long BYTECOUNT_INTERVAL_MS = 2000;

    private static String state = "";
    private static OpenVPNService running;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable statsTick = this::sendStats;
    private long connectedAt;

    public static String getStatus() {
        return state;
    }

    public static void setDefaultStatus() {
        state = "";
    }

    static boolean stopRunning() {
        if (running == null) return false;
        running.disconnect();
        return true;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null || intent.getStringExtra(EXTRA_CONFIG) == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        if (running != null && running != this) running.disconnect();
        running = this;
        handler.removeCallbacks(statsTick);
        VpnStatus.log("Connecting to " + intent.getStringExtra(EXTRA_REMOTE) + " (" + intent.getStringExtra(EXTRA_COUNTRY) + ")");
        sendMessage("WAIT");
        sendMessage("AUTH");
        connectedAt = SystemClock.elapsedRealtime();
        sendMessage("CONNECTED");
        sendStats();
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (running == this) disconnect();
        super.onDestroy();
    }

    private void disconnect() {
        handler.removeCallbacks(statsTick);
        running = null;
        sendMessage("DISCONNECTED");
        stopSelf();
    }

    public void sendMessage(String newState) {
        state = newState;
        VpnStatus.log(newState);
        Intent intent = new Intent("connectionState");
        intent.putExtra("state", newState);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }

    public void sendMessage(String duration, String lastPacketReceive, String byteIn, String byteOut) {
        Intent intent = new Intent("connectionState");
        intent.putExtra("duration", duration);
        intent.putExtra("lastPacketReceive", lastPacketReceive);
        intent.putExtra("byteIn", byteIn);
        intent.putExtra("byteOut", byteOut);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }

    private void sendStats() {
        long seconds = (SystemClock.elapsedRealtime() - connectedAt) / 1000;
        String duration = String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        // No tunnel: nothing is received or sent, so the last packet is as old as the connection.
        sendMessage(duration, String.valueOf(seconds), "\u21930 B - 0 B/s", "\u21910 B - 0 B/s");
        handler.postDelayed(statsTick, BYTECOUNT_INTERVAL_MS);
    }
}
