package app.dream.com.data.model.login;

import ba.e_2;

public class ServerInfo {

    @e_2(name = "https_port")
    private String httpsPort;
    @e_2(name = "port")
    private String port;
    @e_2(name = "rtmp_port")
    private String rtmpPort;
    @e_2(name = "server_protocol")
    private String serverProtocol;
    @e_2(name = "time_now")
    private String timeNow;
    @e_2(name = "timestamp_now")
    private Integer timestampNow;
    @e_2(name = "timezone")
    private String timezone;
    @e_2(name = "url")
    private String url;

    public String getHttpsPort() {
        return httpsPort;
    }

    public String getPort() {
        return port;
    }

    public String getRtmpPort() {
        return rtmpPort;
    }

    public String getServerProtocol() {
        return serverProtocol;
    }

    public String getTimeNow() {
        return timeNow;
    }

    public Integer getTimestampNow() {
        return timestampNow;
    }

    public String getTimezone() {
        return timezone;
    }

    public String getUrl() {
        return url;
    }

    public void setHttpsPort(final String httpsPort) {
        this.httpsPort = httpsPort;
    }

    public void setPort(final String port) {
        this.port = port;
    }

    public void setRtmpPort(final String rtmpPort) {
        this.rtmpPort = rtmpPort;
    }

    public void setServerProtocol(final String serverProtocol) {
        this.serverProtocol = serverProtocol;
    }

    public void setTimeNow(final String timeNow) {
        this.timeNow = timeNow;
    }

    public void setTimestampNow(final Integer timestampNow) {
        this.timestampNow = timestampNow;
    }

    public void setTimezone(final String timezone) {
        this.timezone = timezone;
    }

    public void setUrl(final String url) {
        this.url = url;
    }
}
