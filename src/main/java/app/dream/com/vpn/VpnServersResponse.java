/*
 * Holds the top-level server-list reply: Moshi puts the VpnServer entries in data and the reply
 * text in message, and a field stays null when its key is absent.
 */
package app.dream.com.vpn;

import com.squareup.moshi.Json;

import java.util.List;

public class VpnServersResponse {

    @Json(name = "data")
    private List<VpnServer> data;
    @Json(name = "message")
    private String message;

    public List<VpnServer> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
