/*
 * Stand-in for the servers the Dream TV app talks to and that can't be had here, on one loopback port:
 *  - the VPN-manager API: GET /api/vpns?host_id=... (the VPN servers, each with the panel's address as host_url);
 *  - the "is the app in review" switch: GET /api/check-if-open?host_id=...;
 *  - the activation service: POST /activation.php (code, mac -> the account it unlocks and the panel's address);
 *  - an Xtream-Codes-style IPTV panel: /player_api.php (account check, categories, live streams, EPG, movies, series,
 *    episodes, last updates, record), /recordedshift.php, and its streams: /live/U/P/id.ts, /movie/U/P/id.ext,
 *    /series/U/P/id.ext, /streaming/timeshift.php, /timeshift/U/P/dur/start/id.m3u8 (HLS), /recordings/id.ts,
 *    and the logos, posters and flags its lists name (/images/name.png);
 *  - the update source that Firebase Remote Config (GET /remote-config.json, versionCode) and Firebase Storage
 *    (GET /storage/ott-app-update.apk) stand for.
 * Every answer is computed from the data file (stubs/server-data.json) and the request; media bodies are made in
 * memory (Media). Each request line is kept (requests()) and printed.
 *
 *     mvn -q compile exec:java -Dexec.mainClass=server.StandInServer -Dexec.arguments=stubs/server-data.json,8080
 *     StandInServer s = StandInServer.start(new File("stubs/server-data.json"), 0);  // 0 = a free port
 */
package server;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Loads a JSON object once at start, records every string in it that begins with /images/, and
 * answers loopback HTTP requests on a pool of four daemon threads. For each request it logs the
 * request line, merges query and url-encoded POST fields into one map (body fields win on a
 * clash), routes on the path to a handler that builds a Reply (status, content type, body, whether
 * byte ranges apply), and writes it with send. For a single byte range, send cuts the body to a
 * 206 answer, or gives 416 when the range falls outside it. Handlers only read the shared data map
 * and build fresh maps for their answers, with every absolute URL built from the bound port. A
 * number that does not parse gives 400, and any other runtime failure gives 500 with the exception
 * text.
 */
public final class StandInServer {

    private static final int TONE_SECONDS = 2;
    private static final String JSON = "application/json; charset=utf-8";
    private static final String WAV = "audio/wav";
    private static final String M3U8 = "application/vnd.apple.mpegurl";

    private final Map<String, Object> data;
    private final Set<String> images = new HashSet<>();
    private final JsonAdapter<Object> json;
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private final HttpServer http;
    private final ExecutorService pool;
    private final String url;

    private StandInServer(Map<String, Object> data, JsonAdapter<Object> json, int port) throws IOException {
        this.data = data;
        this.json = json;
        collectImages(data);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newFixedThreadPool(4, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "stand-in-server");
                t.setDaemon(true);
                return t;
            }
        });
        http.setExecutor(pool);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        url = "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Reads the data file and serves it on 127.0.0.1:port (0 = a free port). */
    @SuppressWarnings("unchecked")
    public static StandInServer start(File dataFile, int port) {
        try {
            JsonAdapter<Object> json = new Moshi.Builder().build().adapter(Object.class);
            Object parsed = json.fromJson(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8));
            if (!(parsed instanceof Map)) {
                throw new IllegalArgumentException(dataFile + ": the data is not a JSON object");
            }
            StandInServer server = new StandInServer((Map<String, Object>) parsed, json, port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** "http://127.0.0.1:PORT", no trailing slash. */
    public String url() {
        return url;
    }

    /** The request lines seen so far ("GET /live/demo/demo-pass/1.ts HTTP/1.1"), oldest first; a live view. */
    public List<String> requests() {
        return Collections.unmodifiableList(requests);
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** args[0]: the data file; args[1]: the port (default 8080). Serves until the process ends. */
    public static void main(String[] args) throws InterruptedException {
        if (args.length < 1) {
            System.err.println("usage: StandInServer <data.json> [port]");
            System.exit(2);
        }
        final StandInServer server = start(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        Runtime.getRuntime().addShutdownHook(new Thread(new Runnable() {
            @Override
            public void run() {
                server.stop();
            }
        }));
        System.out.println("Stand-in server on " + server.url() + " with " + args[0]);
        System.out.println("  VPN list:    " + server.url() + "/api/vpns?host_id=" + str(map(server.data, "vpn"), "host_id"));
        System.out.println("  review:      " + server.url() + "/api/check-if-open?host_id=" + str(map(server.data, "review"), "host_id"));
        System.out.println("  activation:  " + server.url() + "/activation.php");
        System.out.println("  panel:       " + server.url() + "/player_api.php");
        System.out.println("  update:      " + server.url() + "/remote-config.json, /storage/ott-app-update.apk");
        new CountDownLatch(1).await();
    }

    // ---------------------------------------------------------------------------------------------------------
    // HTTP

    private static final class Reply {
        final int status;
        final String type;
        final byte[] body;
        final boolean ranges;

        Reply(int status, String type, byte[] body, boolean ranges) {
            this.status = status;
            this.type = type;
            this.body = body;
            this.ranges = ranges;
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        String line = ex.getRequestMethod() + " " + ex.getRequestURI() + " " + ex.getProtocol();
        requests.add(line);
        System.out.println(line);
        try {
            String method = ex.getRequestMethod();
            Reply reply;
            if (!method.equals("GET") && !method.equals("POST") && !method.equals("HEAD")) {
                reply = error(405, "method not allowed");
            } else {
                reply = route(ex.getRequestURI().getPath(), params(ex));
            }
            send(ex, reply);
        } catch (NumberFormatException e) {
            send(ex, error(400, "not a number: " + e.getMessage()));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, error(500, String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new LinkedHashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), p);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (ex.getRequestMethod().equals("POST") && (type == null || type.contains("x-www-form-urlencoded"))) {
            InputStream in = ex.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            String form = new String(body.toByteArray(), StandardCharsets.UTF_8);
            if (!form.isEmpty()) {
                System.out.println("    form: " + form);
            }
            parseForm(form, p);
        }
        return p;
    }

    private static void parseForm(String text, Map<String, String> into) throws UnsupportedEncodingException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(key, value);
        }
    }

    private static void send(HttpExchange ex, Reply reply) throws IOException {
        int status = reply.status;
        byte[] body = reply.body;
        ex.getResponseHeaders().set("Content-Type", reply.type);
        if (reply.ranges) {
            ex.getResponseHeaders().set("Accept-Ranges", "bytes");
            String range = ex.getRequestHeaders().getFirst("Range");
            if (status == 200 && range != null && range.startsWith("bytes=") && !range.contains(",")) {
                String[] ends = range.substring(6).split("-", -1);
                long total = body.length;
                long from;
                long to;
                if (ends[0].isEmpty()) {
                    from = Math.max(0, total - Long.parseLong(ends[1]));
                    to = total - 1;
                } else {
                    from = Long.parseLong(ends[0]);
                    to = ends[1].isEmpty() ? total - 1 : Math.min(total - 1, Long.parseLong(ends[1]));
                }
                if (from >= total || from > to) {
                    ex.getResponseHeaders().set("Content-Range", "bytes */" + total);
                    status = 416;
                    body = new byte[0];
                } else {
                    ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + total);
                    byte[] part = new byte[(int) (to - from + 1)];
                    System.arraycopy(body, (int) from, part, 0, part.length);
                    status = 206;
                    body = part;
                }
            }
        }
        if (ex.getRequestMethod().equals("HEAD")) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            ex.sendResponseHeaders(status, -1);
            return;
        }
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream out = ex.getResponseBody();
            out.write(body);
            out.close();
        }
    }

    private Reply route(String path, Map<String, String> p) {
        if (path.equals("/api/vpns")) {
            return vpns(p);
        } else if (path.equals("/api/check-if-open")) {
            return review(p);
        } else if (path.equals("/activation.php")) {
            return activation(p);
        } else if (path.equals("/player_api.php")) {
            return playerApi(p);
        } else if (path.equals("/recordedshift.php")) {
            return recorded(p);
        } else if (path.equals("/streaming/timeshift.php")) {
            return timeshiftPhp(p);
        } else if (path.equals("/remote-config.json")) {
            return ok(object("versionCode", num(map(data, "update"), "versionCode")));
        } else if (path.equals("/storage/ott-app-update.apk")) {
            Map<String, Object> update = map(data, "update");
            return new Reply(200, "application/vnd.android.package-archive",
                    Media.apk(num(update, "versionCode"), str(update, "versionName")), true);
        } else if (path.startsWith("/images/")) {
            if (!images.contains(path)) {
                return error(404, "unknown image");
            }
            return new Reply(200, "image/png", Media.png(64, 0x404040 | (path.hashCode() & 0xbfbfbf)), false);
        }
        String[] parts = path.substring(1).split("/", -1);
        if (parts.length == 4 && (parts[0].equals("live") || parts[0].equals("movie") || parts[0].equals("series"))) {
            return stream(parts[0], parts[1], parts[2], parts[3]);
        } else if (parts.length == 6 && parts[0].equals("timeshift")) {
            return timeshiftHls(parts);
        } else if (parts.length == 2 && parts[0].equals("recordings")) {
            return recording(parts[1]);
        }
        return error(404, "no such endpoint: " + path);
    }

    // ---------------------------------------------------------------------------------------------------------
    // VPN manager, review switch, activation

    private Reply vpns(Map<String, String> p) {
        Map<String, Object> vpn = map(data, "vpn");
        if (!str(vpn, "host_id").equals(p.get("host_id"))) {
            return reply(404, object("data", new ArrayList<Object>(), "message", "Unknown host_id"));
        }
        String hostUrl = base64(base64(url));
        List<Object> servers = new ArrayList<>();
        for (Map<String, Object> s : list(vpn, "servers")) {
            servers.add(object(
                    "country", str(s, "country"),
                    "flagUrl", absolute(str(s, "flagUrl")),
                    "host_url", hostUrl,
                    "ovpn", base64(str(s, "ovpn")),
                    "ovpnUserName", str(s, "ovpnUserName"),
                    "ovpnUserPassword", str(s, "ovpnUserPassword"),
                    "unique_word", str(s, "unique_word")));
        }
        return ok(object("data", servers, "message", "ok"));
    }

    private Reply review(Map<String, String> p) {
        Map<String, Object> review = map(data, "review");
        if (!str(review, "host_id").equals(p.get("host_id"))) {
            return error(404, "Unknown host_id");
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        for (String store : new String[]{"GooglePlay", "AmazonFireStick"}) {
            Map<String, Object> s = map(review, store);
            answer.put(store, object("InReview", Boolean.TRUE.equals(s.get("InReview")),
                    "VersionToApplyOn", str(s, "VersionToApplyOn")));
        }
        return ok(answer);
    }

    private Reply activation(Map<String, String> p) {
        String code = p.get("code");
        for (Map<String, Object> account : list(data, "accounts")) {
            if (str(account, "activation_code").equals(code)) {
                return ok(object(
                        "status", 100,
                        "message", "url:" + url + "\r\n",
                        "username", str(account, "username"),
                        "password", str(account, "password"),
                        "expire_date", str(account, "expire_date")));
            }
        }
        return ok(object("status", 101, "message", "Invalid activation code"));
    }

    // ---------------------------------------------------------------------------------------------------------
    // The panel: player_api.php and recordedshift.php

    private Map<String, Object> account(String username, String password) {
        for (Map<String, Object> account : list(data, "accounts")) {
            if (str(account, "username").equals(username) && str(account, "password").equals(password)) {
                return account;
            }
        }
        return null;
    }

    private static Reply refused() {
        return new Reply(401, JSON, "{\"user_info\":{\"auth\":0}}".getBytes(StandardCharsets.UTF_8), false);
    }

    private Reply playerApi(Map<String, String> p) {
        Map<String, Object> account = account(p.get("username"), p.get("password"));
        if (account == null) {
            return refused();
        }
        String u = str(account, "username");
        String pw = str(account, "password");
        String action = p.containsKey("action") ? p.get("action") : "";
        if (action.equals("series")) {
            action = "get_series";             // the name SeriesViewModel passes
        }
        switch (action) {
            case "":
                return ok(loginInfo(account));
            case "get_live_categories":
                return ok(categories("live_categories"));
            case "get_vod_categories":
                return ok(categories("vod_categories"));
            case "get_series_categories":
                return ok(categories("series_categories"));
            case "get_live_streams":
                return liveStreams(p.get("category_id"), u, pw);
            case "get_simple_data_table":
                return epg(p.get("stream_id"), false, 0);
            case "get_short_epg":
                return epg(p.get("stream_id"), true, p.containsKey("limit") ? Integer.parseInt(p.get("limit")) : 4);
            case "get_vod_streams":
                return vodStreams(p.get("category_id"));
            case "get_vod_info":
                return vodInfo(p.get("vod_id"), u, pw);
            case "get_vod_info_list":
                return vodInfoList(p.get("stream_id"), u, pw);
            case "get_series":
                return series(p.get("category_id"));
            case "get_series_info":
                return seriesInfo(p.get("series_id"));
            case "episode":
                return episodes(p.get("series_id"), u, pw);
            case "get_last_updates":
                return lastUpdates(p.containsKey("limit") ? Integer.parseInt(p.get("limit")) : Integer.MAX_VALUE);
            case "record":
                return record(p.get("stream_id"));
            default:
                return error(400, "unknown action: " + action);
        }
    }

    private Map<String, Object> loginInfo(Map<String, Object> account) {
        long now = System.currentTimeMillis() / 1000;
        String expiry = str(account, "expire_date");
        String expSeconds = expiry;
        try {
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
            day.setTimeZone(TimeZone.getTimeZone("UTC"));
            expSeconds = String.valueOf(day.parse(expiry).getTime() / 1000);
        } catch (java.text.ParseException ignored) {
            // keep the text as it is
        }
        return object(
                "user_info", object(
                        "username", str(account, "username"),
                        "password", str(account, "password"),
                        "auth", 1,
                        "status", Long.parseLong(expSeconds.matches("\\d+") ? expSeconds : "0") > now ? "Active" : "Expired",
                        "exp_date", expSeconds,
                        "is_trial", "0",
                        "active_cons", "0",
                        "max_connections", "1",
                        "message", ""),
                "server_info", object(
                        "url", "127.0.0.1",
                        "port", String.valueOf(http.getAddress().getPort()),
                        "https_port", "",
                        "rtmp_port", "",
                        "server_protocol", "http",
                        "timezone", TimeZone.getDefault().getID(),
                        "timestamp_now", now,
                        "time_now", timeText(now)));
    }

    private List<Object> categories(String key) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : list(data, key)) {
            out.add(object("category_id", str(c, "category_id"), "category_name", str(c, "category_name"),
                    "parent_id", str(c, "parent_id")));
        }
        return out;
    }

    /** Null when the category is named and known or not named at all; else the refusal. */
    private Reply unknownCategory(String key, String categoryId) {
        if (categoryId == null || categoryId.isEmpty()) {
            return null;
        }
        return find(list(data, key), "category_id", categoryId) == null ? error(404, "unknown category_id " + categoryId) : null;
    }

    private static boolean inCategory(Map<String, Object> item, String categoryId) {
        return categoryId == null || categoryId.isEmpty() || str(item, "category_id").equals(categoryId);
    }

    private Reply liveStreams(String categoryId, String u, String pw) {
        Reply refusal = unknownCategory("live_categories", categoryId);
        if (refusal != null) {
            return refusal;
        }
        List<Object> out = new ArrayList<>();
        List<Map<String, Object>> channels = list(data, "channels");
        for (int i = 0; i < channels.size(); i++) {
            Map<String, Object> ch = channels.get(i);
            if (!inCategory(ch, categoryId)) {
                continue;
            }
            long id = num(ch, "id");
            String account = "username=" + enc(u) + "&password=" + enc(pw);
            out.add(object(
                    "id", id,
                    "name", str(ch, "name"),
                    "category_id", str(ch, "category_id"),
                    "logo", absolute(str(ch, "logo")),
                    "url", url + "/live/" + enc(u) + "/" + enc(pw) + "/" + id + ".ts",
                    "epg", url + "/player_api.php?" + account + "&action=get_simple_data_table&stream_id=" + id,
                    "get_short_epg", url + "/player_api.php?" + account + "&action=get_short_epg&stream_id=" + id,
                    "order", String.valueOf(i + 1)));
        }
        return ok(out);
    }

    /**
     * A day of programmes around now (12 hours each side), one every epg_minutes, cycling through the channel's
     * programme list by slot so that a programme keeps its title between calls; ordered by start.
     */
    private Reply epg(String streamId, boolean shortList, int limit) {
        Map<String, Object> ch = find(list(data, "channels"), "id", streamId);
        if (ch == null) {
            return error(404, "unknown stream_id " + streamId);
        }
        long now = System.currentTimeMillis() / 1000;
        long slot = Math.max(1, ch.containsKey("epg_minutes") ? num(ch, "epg_minutes") : 60) * 60;
        long current = now - Math.floorMod(now, slot);
        long around = (12 * 3600 + slot - 1) / slot;
        List<Map<String, Object>> programmes = list(ch, "programmes");
        boolean archive = Boolean.TRUE.equals(ch.get("archive"));
        long id = num(ch, "id");
        List<Map<String, Object>> listings = new ArrayList<>();
        for (long start = current - around * slot; start < current + around * slot && !programmes.isEmpty(); start += slot) {
            long stop = start + slot;
            if (shortList && stop <= now) {
                continue;
            }
            Map<String, Object> programme = programmes.get((int) Math.floorMod(start / slot, (long) programmes.size()));
            Map<String, Object> listing = object(
                    "id", String.valueOf(id * 100000000L + start / 60),
                    "epg_id", str(ch, "epg_channel_id"),
                    "title", base64(str(programme, "title")),
                    "lang", str(ch, "lang"),
                    "start", timeText(start),
                    "end", timeText(stop),
                    "description", base64(str(programme, "description")),
                    "channel_id", str(ch, "epg_channel_id"),
                    "start_timestamp", String.valueOf(start),
                    "stop_timestamp", String.valueOf(stop));
            if (!shortList) {
                listing.put("now_playing", start <= now && now < stop ? 1 : 0);
                listing.put("has_archive", archive && stop <= now ? 1 : 0);
            }
            listings.add(listing);
        }
        Collections.sort(listings, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                return Long.compare(Long.parseLong((String) a.get("start_timestamp")), Long.parseLong((String) b.get("start_timestamp")));
            }
        });
        if (shortList && listings.size() > limit) {
            listings = new ArrayList<>(listings.subList(0, Math.max(0, limit)));
        }
        return ok(object("epg_listings", listings));
    }

    private Reply vodStreams(String categoryId) {
        Reply refusal = unknownCategory("vod_categories", categoryId);
        if (refusal != null) {
            return refusal;
        }
        List<Object> out = new ArrayList<>();
        List<Map<String, Object>> movies = list(data, "movies");
        for (int i = 0; i < movies.size(); i++) {
            Map<String, Object> m = movies.get(i);
            if (inCategory(m, categoryId)) {
                out.add(object("id", num(m, "id"), "name", str(m, "name"), "logo", absolute(str(m, "logo")),
                        "order", i + 1, "category_id", str(m, "category_id")));
            }
        }
        return ok(out);
    }

    private Map<String, Object> movieInfo(Map<String, Object> m, String u, String pw) {
        return object(
                "name", str(m, "name"),
                "releasedate", str(m, "releasedate"),
                "genre", str(m, "genre"),
                "plot", str(m, "plot"),
                "cast", str(m, "cast"),
                "youtube_trailer", str(m, "youtube_trailer"),
                "url", url + "/movie/" + enc(u) + "/" + enc(pw) + "/" + num(m, "id") + "." + str(m, "container_extension"));
    }

    private Reply vodInfo(String vodId, String u, String pw) {
        Map<String, Object> m = find(list(data, "movies"), "id", vodId);
        if (m == null) {
            return error(404, "unknown vod_id " + vodId);
        }
        return ok(object(
                "info", movieInfo(m, u, pw),
                "movie_data", object("stream_id", num(m, "id"), "name", str(m, "name"),
                        "container_extension", str(m, "container_extension"))));
    }

    private Reply vodInfoList(String streamId, String u, String pw) {
        Map<String, Object> m = find(list(data, "movies"), "id", streamId);
        if (m == null) {
            return error(404, "unknown stream_id " + streamId);
        }
        List<Object> out = new ArrayList<>();
        out.add(movieInfo(m, u, pw));
        return ok(out);
    }

    private Reply series(String categoryId) {
        Reply refusal = unknownCategory("series_categories", categoryId);
        if (refusal != null) {
            return refusal;
        }
        List<Object> out = new ArrayList<>();
        List<Map<String, Object>> all = list(data, "series");
        for (int i = 0; i < all.size(); i++) {
            Map<String, Object> s = all.get(i);
            if (!inCategory(s, categoryId)) {
                continue;
            }
            String released = str(s, "releaseDate");
            out.add(object(
                    "id", num(s, "id"),
                    "name", str(s, "name"),
                    "logo", absolute(str(s, "logo")),
                    "order", i + 1,
                    "category_id", str(s, "category_id"),
                    "cast", str(s, "cast"),
                    "director", str(s, "director"),
                    "genre", str(s, "genre"),
                    "plot", str(s, "plot"),
                    "date", released,
                    "rate", str(s, "rating"),
                    "rate_5based", String.valueOf(fiveBased(str(s, "rating"))),
                    "year", released.length() >= 4 ? released.substring(0, 4) : released));
        }
        return ok(out);
    }

    private static double fiveBased(String rating) {
        try {
            return Math.round(Double.parseDouble(rating) * 5) / 10.0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private Reply seriesInfo(String seriesId) {
        Map<String, Object> s = find(list(data, "series"), "id", seriesId);
        if (s == null) {
            return error(404, "unknown series_id " + seriesId);
        }
        long id = num(s, "id");
        String cover = absolute(str(s, "logo"));
        List<Object> seasons = new ArrayList<>();
        Map<String, Object> episodes = new LinkedHashMap<>();
        for (Map<String, Object> season : list(s, "seasons")) {
            long number = num(season, "season_number");
            List<Map<String, Object>> eps = list(season, "episodes");
            seasons.add(object(
                    "air_date", str(season, "air_date"),
                    "cover", cover,
                    "cover_big", cover,
                    "episode_count", eps.size(),
                    "id", id * 100 + number,
                    "name", str(season, "name"),
                    "overview", str(season, "overview"),
                    "season_number", number));
            List<Object> seasonEpisodes = new ArrayList<>();
            for (Map<String, Object> e : eps) {
                seasonEpisodes.add(object(
                        "id", str(e, "id"),
                        "episode_num", num(e, "episode_num"),
                        "title", str(e, "title"),
                        "container_extension", str(e, "container_extension"),
                        "season", number,
                        "added", str(e, "added"),
                        "custom_sid", "",
                        "direct_source", ""));
            }
            episodes.put(String.valueOf(number), seasonEpisodes);
        }
        Map<String, Object> info = object(
                "name", str(s, "name"),
                "cover", cover,
                "plot", str(s, "plot"),
                "cast", str(s, "cast"),
                "director", str(s, "director"),
                "genre", str(s, "genre"),
                "releaseDate", str(s, "releaseDate"),
                "last_modified", str(s, "last_modified"),
                "rating", str(s, "rating"),
                "rating_5based", fiveBased(str(s, "rating")),
                "youtube_trailer", str(s, "youtube_trailer"),
                "episode_run_time", str(s, "episode_run_time"),
                "category_id", str(s, "category_id"));
        return ok(object("seasons", seasons, "info", info, "episodes", episodes));
    }

    private Reply episodes(String seriesId, String u, String pw) {
        Map<String, Object> s = find(list(data, "series"), "id", seriesId);
        if (s == null) {
            return error(404, "unknown series_id " + seriesId);
        }
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> season : list(s, "seasons")) {
            for (Map<String, Object> e : list(season, "episodes")) {
                out.add(object(
                        "id", str(e, "id"),
                        "name", str(e, "title"),
                        "url", url + "/series/" + enc(u) + "/" + enc(pw) + "/" + str(e, "id") + "." + str(e, "container_extension"),
                        "order", str(e, "episode_num"),
                        "season", str(season, "season_number"),
                        "serie_id", str(s, "id")));
            }
        }
        return ok(out);
    }

    /** Channels, movies and series episodes by their added date, newest first. */
    private Reply lastUpdates(int limit) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> ch : list(data, "channels")) {
            items.add(object("id", str(ch, "id"), "type", "live", "name", str(ch, "name"),
                    "img", absolute(str(ch, "logo")), "date", str(ch, "added")));
        }
        for (Map<String, Object> m : list(data, "movies")) {
            items.add(object("id", str(m, "id"), "type", "movie", "container", str(m, "container_extension"),
                    "name", str(m, "name"), "img", absolute(str(m, "logo")), "date", str(m, "added")));
        }
        for (Map<String, Object> s : list(data, "series")) {
            for (Map<String, Object> season : list(s, "seasons")) {
                for (Map<String, Object> e : list(season, "episodes")) {
                    items.add(object("id", str(e, "id"), "type", "series", "container", str(e, "container_extension"),
                            "name", str(s, "name") + " S" + str(season, "season_number") + " E" + str(e, "episode_num")
                                    + " - " + str(e, "title"),
                            "img", absolute(str(s, "logo")), "date", str(e, "added")));
                }
            }
        }
        Collections.sort(items, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                int byDate = Long.compare(Long.parseLong((String) b.get("date")), Long.parseLong((String) a.get("date")));
                return byDate != 0 ? byDate : Long.compare(Long.parseLong((String) a.get("id")), Long.parseLong((String) b.get("id")));
            }
        });
        return ok(items.size() > limit ? new ArrayList<>(items.subList(0, Math.max(0, limit))) : items);
    }

    private Reply record(String streamId) {
        Map<String, Object> ch = find(list(data, "channels"), "id", streamId);
        if (ch == null) {
            return error(404, "unknown stream_id " + streamId);
        }
        long id = num(ch, "id");
        return ok(object("status", "ok", "url", url + "/recordings/" + id + ".ts",
                "filesize", (long) tone(id).length));
    }

    private Reply recorded(Map<String, String> p) {
        if (account(p.get("username"), p.get("password")) == null) {
            return refused();
        }
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> r : list(data, "recordings")) {
            out.add(object("name", str(r, "name"), "img", absolute(str(r, "img")),
                    "url", url + "/recordings/" + num(r, "id") + ".ts"));
        }
        return ok(out);
    }

    // ---------------------------------------------------------------------------------------------------------
    // Streams

    private Reply stream(String kind, String u, String pw, String file) {
        if (account(u, pw) == null) {
            return refused();
        }
        int dot = file.lastIndexOf('.');
        String id = dot < 0 ? file : file.substring(0, dot);
        String ext = dot < 0 ? "" : file.substring(dot + 1);
        if (kind.equals("live")) {
            Map<String, Object> ch = find(list(data, "channels"), "id", id);
            if (ch == null || !(ext.equals("ts") || ext.equals("m3u8"))) {
                return error(404, "unknown live stream " + file);
            }
            return ext.equals("m3u8") ? playlist(id, str(ch, "name")) : media(num(ch, "id"));
        }
        Map<String, Object> item = kind.equals("movie") ? find(list(data, "movies"), "id", id) : episode(id);
        if (item == null || !str(item, "container_extension").equals(ext)) {
            return error(404, "unknown " + kind + " stream " + file);
        }
        return media(num(item, "id"));
    }

    private Map<String, Object> episode(String id) {
        for (Map<String, Object> s : list(data, "series")) {
            for (Map<String, Object> season : list(s, "seasons")) {
                Map<String, Object> e = find(list(season, "episodes"), "id", id);
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }

    /** A channel's archive: refused for a channel without one, or a missing start or duration. */
    private Reply archive(String u, String pw, String streamId, String duration, String start) {
        if (account(u, pw) == null) {
            return refused();
        }
        Map<String, Object> ch = find(list(data, "channels"), "id", streamId);
        if (ch == null || !Boolean.TRUE.equals(ch.get("archive"))) {
            return error(404, "no archive for stream " + streamId);
        }
        if (duration == null || !duration.matches("\\d+") || Long.parseLong(duration) <= 0 || start == null || start.isEmpty()) {
            return error(400, "start and a duration in minutes are needed");
        }
        return null;
    }

    private Reply timeshiftPhp(Map<String, String> p) {
        String stream = p.get("stream");
        Reply refusal = archive(p.get("username"), p.get("password"), stream, p.get("duration"), p.get("start"));
        return refusal != null ? refusal : media(Long.parseLong(stream));
    }

    /** /timeshift/U/P/duration/start/ID.m3u8: a VOD playlist of one segment; /timeshift/U/P/duration/start/ID-0.wav: the segment. */
    private Reply timeshiftHls(String[] parts) {
        String file = parts[5];
        boolean isList = file.endsWith(".m3u8");
        boolean segment = file.endsWith("-0.wav");
        String id = isList ? file.substring(0, file.length() - 5) : segment ? file.substring(0, file.length() - 6) : "";
        if (!isList && !segment) {
            return error(404, "unknown timeshift file " + file);
        }
        Reply refusal = archive(parts[1], parts[2], id, parts[3], parts[4]);
        if (refusal != null) {
            return refusal;
        }
        return isList ? playlist(id, str(find(list(data, "channels"), "id", id), "name")) : media(Long.parseLong(id));
    }

    /**
     * A live channel's .m3u8 here is a finished VOD playlist of one two-second segment closed by
     * #EXT-X-ENDLIST, so a player stops after that segment. A live HLS playlist has no end tag and
     * is reloaded as it grows.
     */
    private static Reply playlist(String id, String title) {
        String text = "#EXTM3U\n"
                + "#EXT-X-VERSION:3\n"
                + "#EXT-X-PLAYLIST-TYPE:VOD\n"
                + "#EXT-X-TARGETDURATION:" + TONE_SECONDS + "\n"
                + "#EXT-X-MEDIA-SEQUENCE:0\n"
                + "#EXTINF:" + TONE_SECONDS + ".0," + title + "\n"
                + id + "-0.wav\n"
                + "#EXT-X-ENDLIST\n";
        return new Reply(200, M3U8, text.getBytes(StandardCharsets.UTF_8), false);
    }

    private Reply recording(String file) {
        if (!file.endsWith(".ts")) {
            return error(404, "unknown recording " + file);
        }
        String id = file.substring(0, file.length() - 3);
        if (find(list(data, "recordings"), "id", id) == null && find(list(data, "channels"), "id", id) == null) {
            return error(404, "unknown recording " + file);
        }
        return media(Long.parseLong(id));
    }

    /** Each stream id has its own pitch, so that a listener can tell streams apart. */
    private static byte[] tone(long id) {
        return Media.wavTone(TONE_SECONDS, 300 + (int) Math.floorMod(id, 12L) * 50);
    }

    /**
     * Every stream, recording and timeshift body here is the same two-second WAV tone, with its
     * pitch set by the id, sent as audio/wav whatever the URL's extension names (.ts, or a movie's
     * or episode's container). A real panel sends the programme or file itself in that format.
     */
    private static Reply media(long id) {
        return new Reply(200, WAV, tone(id), true);
    }

    // ---------------------------------------------------------------------------------------------------------
    // JSON and data helpers

    private Reply ok(Object value) {
        return reply(200, value);
    }

    private Reply reply(int status, Object value) {
        return new Reply(status, JSON, json.toJson(value).getBytes(StandardCharsets.UTF_8), false);
    }

    private Reply error(int status, String message) {
        return reply(status, object("error", message));
    }

    private static Map<String, Object> object(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Map<String, Object> m, String key) {
        Object v = m.get(key);
        if (!(v instanceof Map)) {
            throw new IllegalStateException("data: \"" + key + "\" is not an object");
        }
        return (Map<String, Object>) v;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(Map<String, Object> m, String key) {
        Object v = m.get(key);
        return v instanceof List ? (List<Map<String, Object>>) v : Collections.<Map<String, Object>>emptyList();
    }

    /** The value as text; whole numbers without ".0"; "" when absent. */
    private static String str(Map<String, Object> m, String key) {
        Object v = m == null ? null : m.get(key);
        if (v == null) {
            return "";
        }
        if (v instanceof Number) {
            double d = ((Number) v).doubleValue();
            return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
        }
        return String.valueOf(v);
    }

    private static long num(Map<String, Object> m, String key) {
        Object v = m.get(key);
        return v instanceof Number ? ((Number) v).longValue() : Long.parseLong(String.valueOf(v));
    }

    private static Map<String, Object> find(List<Map<String, Object>> items, String key, String value) {
        if (value == null) {
            return null;
        }
        for (Map<String, Object> item : items) {
            if (str(item, key).equals(value.trim())) {
                return item;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private void collectImages(Object value) {
        if (value instanceof Map) {
            for (Object v : ((Map<String, Object>) value).values()) {
                collectImages(v);
            }
        } else if (value instanceof List) {
            for (Object v : (List<Object>) value) {
                collectImages(v);
            }
        } else if (value instanceof String && ((String) value).startsWith("/images/")) {
            images.add((String) value);
        }
    }

    private String absolute(String path) {
        return path.startsWith("/") ? url + path : path;
    }

    private static String base64(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    private static String enc(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String timeText(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(seconds * 1000));
    }
}
