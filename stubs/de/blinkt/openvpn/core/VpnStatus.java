/*
 * Stand-in for OpenVPN for Android (ics-openvpn "vpnLib", not served): de.blinkt.openvpn.core.VpnStatus, only
 * initLogCache(File). The log of state changes that OpenVPNService reports is appended to "vpnlog.txt" in that folder.
 */
package de.blinkt.openvpn.core;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class VpnStatus {
    private static File logFile;

    public static synchronized void initLogCache(File cacheDir) {
        if (cacheDir != null && (cacheDir.isDirectory() || cacheDir.mkdirs())) {
            logFile = new File(cacheDir, "vpnlog.txt");
        }
    }

    static synchronized void log(String message) {
        if (logFile == null) return;
        try (Writer writer = new FileWriter(logFile, true)) {
            writer.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()) + " " + message + "\n");
        } catch (IOException e) {
            logFile = null;
        }
    }
}
