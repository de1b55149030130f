/*
 * Decoded login reply: Moshi matches each @Json key to its field, and turns the nested server_info
 * and user_info objects into ServerInfo and UserInfo instances. Keys missing from the reply leave
 * their fields null, so callers should check getServerInfo and getUserInfo before reading through
 * them.
 */
package app.dream.com.data.model.login;

import com.squareup.moshi.Json;

public class LoginResponse {

    @Json(name = "message")
    private String message;
    @Json(name = "server_info")
    private ServerInfo serverInfo;
    @Json(name = "update")
    private String update;
    @Json(name = "user_info")
    private UserInfo userInfo;
    /**
     * version and update are kept as raw strings; any comparison between them is left to the
     * caller.
     */
    @Json(name = "version")
    private String version;

    public String getMessage() {
        return message;
    }

    public ServerInfo getServerInfo() {
        return serverInfo;
    }

    public String getUpdate() {
        return update;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public String getVersion() {
        return version;
    }

    public void setMessage(final String message) {
        this.message = message;
    }

    public void setServerInfo(final ServerInfo serverInfo) {
        this.serverInfo = serverInfo;
    }

    public void setUpdate(final String update) {
        this.update = update;
    }

    public void setUserInfo(final UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public void setVersion(final String version) {
        this.version = version;
    }
}
