package app.dream.com.data.model.login;

import ba.e_2;

public class MacResponse {


    @e_2(name = "mac")
    private String mac;
    @e_2(name = "status")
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
