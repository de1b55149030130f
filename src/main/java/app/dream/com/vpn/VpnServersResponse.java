package app.dream.com.vpn;

import ba.e_2;

import java.util.List;

public class VpnServersResponse {

    @e_2(name = "data")
    private List<VpnServer> data;
    @e_2(name = "message")
    private String message;

    public List<VpnServer> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
