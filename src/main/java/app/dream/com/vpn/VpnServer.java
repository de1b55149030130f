/*
 * Holds one VPN server entry as parsed by Moshi from the server-list JSON. The @Json names map
 * keys such as host_url, ovpnUserName and unique_word onto the fields. Every getter returns its
 * stored value except getOvpnConfig, which Base64-decodes the ovpn text into the configuration
 * that VPNDialog passes to OpenVpnApi.
 */
package app.dream.com.vpn;

import android.util.Base64;

import com.squareup.moshi.Json;

public class VpnServer {
    @Json(name = "country")
    private String country;
    @Json(name = "flagUrl")
    private String flagUrl;
    @Json(name = "host_url")
    private String host;
    @Json(name = "ovpn")
    private String ovpn;
    @Json(name = "ovpnUserName")
    private String username;
    @Json(name = "ovpnUserPassword")
    private String password;
    @Json(name = "unique_word")
    private String uniqueWord;

    public String getCountry() {
        return country;
    }

    public String getFlagUrl() {
        return flagUrl;
    }

    public String getHost() {
        return host;
    }

    public String getOvpnConfig() {
        return new String(Base64.decode(ovpn, Base64.DEFAULT));
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getUniqueWord() {
        return uniqueWord;
    }
}
