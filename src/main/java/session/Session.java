/*
 * Keeps the activation, the IPTV account and the app's settings as string, long, boolean and int
 * entries of one private SharedPreferences file named session. The constructor stores the
 * preferences object in a static field. Every Session instance, and the static getPlayerType,
 * therefore read and write the same entries, and a Session must be constructed before
 * getPlayerType is called. Writes go through apply, so they show in the in-memory preferences at
 * once and reach disk later. After clearSession the string getters return null and the others
 * return their defaults.
 */
package session;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The session store: the activation, the IPTV account and the app's settings, kept in SharedPreferences.
 */
public class Session {

    private static final String PREFS = "session";
    /**
     * Static, so it holds whatever the most recent constructor stored; with the same name and
     * mode, each construction opens the same file.
     */
    private static SharedPreferences preferences;

    public Session(Context context) {
        preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private String get(String key) {
        // Null when the key was never written or after clearSession, so callers of every string
        // getter must handle null.
        return preferences.getString(key, null);
    }

    private void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String getMac() {
        return get("mac");
    }

    public void setMac(String mac) {
        put("mac", mac);
    }

    public String getPin() {
        return get("pin");
    }

    public void setPin(String pin) {
        put("pin", pin);
    }

    /** The server address, from the host discovery or from the activation message. */
    public String getServerUrl() {
        return get("server_url");
    }

    /**
     * Writes server_url, the key getServerUrl reads.
     */
    public void setUrl(String url) {
        put("server_url", url);
    }

    public String getUsername() {
        return get("username");
    }

    public void setUsername(String username) {
        put("username", username);
    }

    /** The IPTV account password. */
    public String getPassword() {
        return get("password");
    }

    public void setPassword(String password) {
        put("password", password);
    }

    public String getExpireDate() {
        return get("expire_date");
    }

    public void setExpireDate(String expireDate) {
        put("expire_date", expireDate);
    }

    /** The parental-lock password of the settings, apart from the account password. */
    public String getLockPassword() {
        return get("lock_password");
    }

    public void setLockPassword(String password) {
        put("lock_password", password);
    }

    /** The server's time offset in seconds, added to the EPG times. */
    public long getTimeOffset() {
        // Defaults to 0 when unset.
        return preferences.getLong("time_offset", 0);
    }

    public boolean isEpgEnabled() {
        // Defaults to on when unset, like the TV guide switch; the new-player switch defaults to
        // off.
        return preferences.getBoolean("epg_enabled", true);
    }

    public void setEpgEnabled(boolean enabled) {
        preferences.edit().putBoolean("epg_enabled", enabled).apply();
    }

    public boolean isTvGuideEnabled() {
        return preferences.getBoolean("tv_guide_enabled", true);
    }

    public void setTvGuideEnabled(boolean enabled) {
        preferences.edit().putBoolean("tv_guide_enabled", enabled).apply();
    }

    public boolean isNewPlayer() {
        return preferences.getBoolean("new_player", false);
    }

    public void setNewPlayer(boolean newPlayer) {
        preferences.edit().putBoolean("new_player", newPlayer).apply();
    }

    /** 1 ExoPlayer, 2 VLC, 3 IJK. */
    public static int getPlayerType() {
        // Unlike the other getters this one is static and reads the shared field, so it fails with
        // a NullPointerException if no Session has been constructed yet; defaults to 1 when unset.
        return preferences.getInt("player_type", 1);
    }

    public void setPlayerType(int type) {
        preferences.edit().putInt("player_type", type).apply();
    }

    /**
     * Stored as an int rather than a boolean, under its own key.
     */
    public void setRebootEnabled(int enabled) {
        preferences.edit().putInt("reboot_enabled", enabled).apply();
    }

    public void clearSession() {
        // Removes every key, the mac, pin, lock password and player settings as well as the
        // account, not only the login.
        preferences.edit().clear().apply();
    }
}
