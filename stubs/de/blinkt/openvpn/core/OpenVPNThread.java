/*
 * Stand-in for OpenVPN for Android (ics-openvpn "vpnLib", not served): de.blinkt.openvpn.core.OpenVPNThread, with
 * the no-argument constructor and the static stop() of the tutorial fork. stop() ends the connection that
 * OpenVPNService holds (it broadcasts DISCONNECTED); there is no openvpn process behind it.
 */
package de.blinkt.openvpn.core;

public class OpenVPNThread {

    /** Ends the running connection; false when none was running. */
    public static boolean stop() {
        return OpenVPNService.stopRunning();
    }
}
