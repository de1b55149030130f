/*
 * Connection details from the server_info part of a login reply, decoded by Moshi through the
 * @Json key on each field. Absent keys leave their fields null.
 */
package app.dream.com.data.model.login;

import com.squareup.moshi.Json;

public class ServerInfo {

    /**
     * All three ports are strings, so converting them to numbers, and handling an empty or
     * non-numeric value, falls to whoever reads them.
     */
    @Json(name = "https_port")
    private String httpsPort;
    @Json(name = "port")
    private String port;
    @Json(name = "rtmp_port")
    private String rtmpPort;
    @Json(name = "server_protocol")
    private String serverProtocol;
    /**
     * Kept as text beside timestampNow; this class does no parsing.
     */
    @Json(name = "time_now")
    private String timeNow;
    /**
     * The one numeric field here: as an Integer it is null when the key is absent, and a value
     * that does not fit a 32-bit int makes decoding fail.
     */
    @Json(name = "timestamp_now")
    private Integer timestampNow;
    @Json(name = "timezone")
    private String timezone;
    @Json(name = "url")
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
