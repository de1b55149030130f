/*
 * Decoded reply holding the mac and status strings under their JSON keys; either one stays null
 * when its key is absent.
 */
package app.dream.com.data.model.login;

import com.squareup.moshi.Json;

public class MacResponse {


    @Json(name = "mac")
    private String mac;
    @Json(name = "status")
    private String status;

    public String getMac() {
        return mac;
    }

    public String getStatus() {
        return status;
    }

    public void setMac(final String mac) {
        this.mac = mac;
    }

    public void setStatus(final String status) {
        this.status = status;
    }
}
