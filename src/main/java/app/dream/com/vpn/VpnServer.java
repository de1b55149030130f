package app.dream.com.vpn;

import android.util.Base64;

import ba.e_2;

public class VpnServer {
    @e_2(name = "country")
    private String country;
    @e_2(name = "flagUrl")
    private String flagUrl;
    @e_2(name = "host_url")
    private String host;
    @e_2(name = "ovpn")
    private String ovpn;
    @e_2(name = "ovpnUserName")
    private String username;
    @e_2(name = "ovpnUserPassword")
    private String password;
    @e_2(name = "unique_word")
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
