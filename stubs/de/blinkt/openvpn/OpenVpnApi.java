/*
 * Stand-in for OpenVPN for Android (ics-openvpn, the "vpnLib" module of the OpenVPN client tutorials):
 * de.blinkt.openvpn.OpenVpnApi. That library is not served here (GPL-2.0, not on Maven). Like the real one, startVpn
 * refuses a config that cannot be a client profile (no "client"/"tls-client", no "dev tun|tap", no usable "remote")
 * and hands the profile to OpenVPNService, which reports its states as the real service does. No tunnel is opened:
 * this stands in for a device feature.
 */
package de.blinkt.openvpn;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;

import de.blinkt.openvpn.core.OpenVPNService;

public class OpenVpnApi {

    public static void startVpn(Context context, String inlineConfig, String sCountry, String userName, String pw) throws RemoteException {
        if (TextUtils.isEmpty(inlineConfig)) throw new RemoteException("config is empty");
        String remote = checkConfig(inlineConfig, userName);
        Intent intent = new Intent(context, OpenVPNService.class)
                .putExtra(OpenVPNService.EXTRA_CONFIG, inlineConfig)
                .putExtra(OpenVPNService.EXTRA_REMOTE, remote)
                .putExtra(OpenVPNService.EXTRA_COUNTRY, sCountry)
                .putExtra(OpenVPNService.EXTRA_USERNAME, userName)
                .putExtra(OpenVPNService.EXTRA_PASSWORD, pw);
        context.startService(intent);
    }

    /** The first "remote host [port]" of the config; RemoteException with the reason when it is no client profile. */
    static String checkConfig(String config, String userName) throws RemoteException {
        boolean client = false, pull = false, tlsClient = false, dev = false, authUserPass = false;
        String remote = null;
        String block = null;
        try (BufferedReader reader = new BufferedReader(new StringReader(config))) {
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (block != null) {
                    if (line.equals("</" + block + ">")) block = null;
                    continue;
                }
                if (line.isEmpty() || line.startsWith("#") || line.startsWith(";")) continue;
                if (line.startsWith("<") && line.endsWith(">")) {
                    String tag = line.substring(1, line.length() - 1);
                    if (!tag.startsWith("/") && !tag.equals("connection")) block = tag;
                    continue;
                }
                String[] args = line.split("\\s+");
                switch (args[0]) {
                    case "client":
                        client = true;
                        break;
                    case "pull":
                        pull = true;
                        break;
                    case "tls-client":
                        tlsClient = true;
                        break;
                    case "dev":
                        if (args.length < 2 || !(args[1].startsWith("tun") || args[1].startsWith("tap")))
                            throw new RemoteException("Unsupported device: " + line);
                        dev = true;
                        break;
                    case "auth-user-pass":
                        authUserPass = true;
                        break;
                    case "remote":
                        if (args.length < 2) throw new RemoteException("remote without a host");
                        if (args.length > 2) {
                            int port;
                            try {
                                port = Integer.parseInt(args[2]);
                            } catch (NumberFormatException e) {
                                throw new RemoteException("Invalid port: " + line);
                            }
                            if (port < 1 || port > 65535) throw new RemoteException("Invalid port: " + line);
                        }
                        if (remote == null) remote = args.length > 2 ? args[1] + ":" + args[2] : args[1];
                        break;
                }
            }
        } catch (IOException e) {
            throw new RemoteException(e.getMessage());
        }
        if (block != null) throw new RemoteException("Unclosed <" + block + "> block");
        if (!client && !(tlsClient && pull)) throw new RemoteException("Not a client config (client or tls-client + pull)");
        if (!dev) throw new RemoteException("No dev line in the config");
        if (remote == null) throw new RemoteException("No remote in the config");
        if (authUserPass && TextUtils.isEmpty(userName)) throw new RemoteException("auth-user-pass needs a user name");
        return remote;
    }
}
