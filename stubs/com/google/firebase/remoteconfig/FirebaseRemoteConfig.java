/*
 * Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served here; the real one also needs
 * the app's Firebase project). Only the members the app calls: getInstance(), fetch(long), activate(), getLong(String).
 * fetch reads the parameters from <setting dreamtv.update_url, default https://firebase.example>/remote-config.json,
 * a flat JSON object such as {"versionCode": 14}, on a background thread; activate() makes the fetched values the ones
 * getLong reads (at once, so a getLong right after it sees them). The tasks are the served play-services-tasks ones,
 * so listeners run on the main thread as with the real library. Every fetch asks the server (no throttling).
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executor;

public class FirebaseRemoteConfig {
    public static final long DEFAULT_VALUE_FOR_LONG = 0L;

    private static final Executor BACKGROUND = command -> {
        Thread thread = new Thread(command, "remote-config-fetch");
        thread.setDaemon(true);
        thread.start();
    };
    private static FirebaseRemoteConfig instance;

    private volatile Map<String, String> fetched;
    private volatile Map<String, String> active = Collections.emptyMap();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        String url = System.getProperty("dreamtv.update_url", "https://firebase.example") + "/remote-config.json";
        return Tasks.call(BACKGROUND, () -> {
            fetched = parse(read(url));
            return null;
        });
    }

    public Task<Boolean> activate() {
        Map<String, String> values = fetched;
        if (values == null || values.equals(active)) return Tasks.forResult(false);
        active = values;
        return Tasks.forResult(true);
    }

    public long getLong(String key) {
        String value = active.get(key);
        if (value == null) return DEFAULT_VALUE_FOR_LONG;
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return DEFAULT_VALUE_FOR_LONG;
        }
    }

    private static Map<String, String> parse(String json) throws Exception {
        JSONObject object = new JSONObject(json);
        Map<String, String> values = new HashMap<>();
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            values.put(key, String.valueOf(object.get(key)));
        }
        return values;
    }

    private static String read(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        try {
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) throw new IOException("Remote Config fetch failed: HTTP " + code);
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
                return out.toString("UTF-8");
            }
        } finally {
            connection.disconnect();
        }
    }
}
