/*
 * Guide row for one channel, holding its stream id, name, image, URL and nested Epg. Moshi binds
 * it to JSON keys, or it can be built with the constructor. Every field can be changed through
 * setters, and none is validated.
 */
package app.dream.com.data.model.guide;

import com.squareup.moshi.Json;

public class ChannelGuide {

    @Json(name = "stream_id")
    private int stream_id;

    @Json(name = "name")
    private String name;

    @Json(name = "img")
    private String img;

    @Json(name = "url")
    private String url;
    /**
     * Nested listings object, which stays null when the JSON has no epg key or the constructor is
     * given null.
     */
    @Json(name = "epg")
    private Epg epg;

    /**
     * The stream id comes last in this argument list, although it is the first field.
     */
    public ChannelGuide(String name, String img, String url, Epg epg, int stream_id) {
        this.name = name;
        this.img = img;
        this.url = url;
        this.epg = epg;
        this.stream_id = stream_id;
    }

    public Epg getEpg() {
        return epg;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public int getStream_id() {
        return stream_id;
    }

    public String getUrl() {
        return url;
    }

    public void setEpg(Epg epg) {
        this.epg = epg;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStream_id(int stream_id) {
        this.stream_id = stream_id;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
