/*
 * Short EPG entry for a live channel, parsed by Moshi from JSON. Every field is a string,
 * timestamps included. Title and description stay Base64-encoded as received and are decoded on
 * each getter call, while their setters store text unchanged. It has only the default constructor
 * and no day, now-playing or archive fields.
 */
package app.dream.com.data.model.liveChannels;

import android.util.Base64;

import com.squareup.moshi.Json;

public class EpgListing {
    @Json(name = "id")
    private String id;

    @Json(name = "epg_id")
    private String epgId;

    @Json(name = "title")
    private String title;

    @Json(name = "lang")
    private String lang;

    @Json(name = "start")
    private String start;

    @Json(name = "end")
    private String end;

    @Json(name = "description")
    private String description;

    @Json(name = "channel_id")
    private String channelId;

    @Json(name = "start_timestamp")
    private String startTimestamp;

    @Json(name = "stop_timestamp")
    private String stopTimestamp;

    public String getChannelId() {
        return channelId;
    }

    public String getDescription() {
        // new String uses the platform default charset; a null description or invalid Base64
        // throws instead of returning text.
        return new String(Base64.decode(description, Base64.DEFAULT));

    }

    public String getEnd() {
        return end;
    }

    public String getEpgId() {
        return epgId;
    }

    public String getId() {
        return id;
    }

    public String getLang() {
        return lang;
    }

    public String getStart() {
        return start;
    }

    public String getStartTimestamp() {
        return startTimestamp;
    }

    public String getStopTimestamp() {
        return stopTimestamp;
    }

    public String getTitle() {
        // Decoded again on every call, so a caller that reads it in a loop pays for each decode.
        return new String(Base64.decode(title, Base64.DEFAULT));

    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public void setEpgId(String epgId) {
        this.epgId = epgId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public void setStartTimestamp(String startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    public void setStopTimestamp(String stopTimestamp) {
        this.stopTimestamp = stopTimestamp;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
