/*
 * Account details from the user_info part of a login reply, with Moshi mapping each field from its
 * @Json key. Only auth is numeric; every other value, counts and dates included, is kept as the
 * string the server sent, and any missing key leaves its field null.
 */
package app.dream.com.data.model.login;

import com.squareup.moshi.Json;

public class UserInfo {


    /**
     * Both connection counts are strings, so they must be parsed before being compared with
     * maxConnections. Compared as text, "10" sorts before "9".
     */
    @Json(name = "active_cons")
    private String activeCons;
    /**
     * An Integer rather than an int, so an absent or JSON null auth reads back as null; unboxing
     * it into an int without a check would throw.
     */
    @Json(name = "auth")
    private Integer auth;
    @Json(name = "created_at")
    private String createdAt;
    @Json(name = "exp_date")
    private String expDate;
    @Json(name = "is_trial")
    private String isTrial;
    @Json(name = "max_connections")
    private String maxConnections;
    @Json(name = "message")
    private String message;
    @Json(name = "password")
    private String password;
    @Json(name = "status")
    private String status;
    @Json(name = "username")
    private String username;

    public String getActiveCons() {
        return activeCons;
    }

    public Integer getAuth() {
        return auth;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getExpDate() {
        return expDate;
    }

    public String getIsTrial() {
        return isTrial;
    }

    public String getMaxConnections() {
        return maxConnections;
    }

    public String getMessage() {
        return message;
    }

    public String getPassword() {
        return password;
    }

    public String getStatus() {
        return status;
    }

    public String getUsername() {
        return username;
    }

    public void setActiveCons(final String activeCons) {
        this.activeCons = activeCons;
    }

    public void setAuth(final Integer auth) {
        this.auth = auth;
    }

    public void setCreatedAt(final String createdAt) {
        this.createdAt = createdAt;
    }

    public void setExpDate(final String expDate) {
        this.expDate = expDate;
    }

    public void setIsTrial(final String isTrial) {
        this.isTrial = isTrial;
    }

    public void setMaxConnections(final String maxConnections) {
        this.maxConnections = maxConnections;
    }

    public void setMessage(final String message) {
        this.message = message;
    }

    public void setPassword(final String password) {
        this.password = password;
    }

    public void setStatus(final String status) {
        this.status = status;
    }

    public void setUsername(final String username) {
        this.username = username;
    }
}
