/*
 * Describes a single episode inside one of the per-season lists of Episodes, binding each field
 * through @Json to its JSON key. The id is a String while season and episodeNum are Integers, so
 * callers compare ids as text and numbers as boxed values that are null when the key is missing.
 */
package app.dream.com.data.model.seriesInfo;

import com.squareup.moshi.Json;

public class SeasonEpisodes {

    @Json(name = "id")
    private String id;
    @Json(name = "container_extension")
    private String containerExtension;
    /**
     * season comes from the episode's own JSON, independent of which Episodes key its list was
     * stored under; the two are never compared.
     */
    @Json(name = "season")
    private Integer season;
    @Json(name = "added")
    private String added;
    @Json(name = "custom_sid")
    private String customSid;
    /**
     * directSource and containerExtension are stored as received; nothing here combines them or
     * checks that they are set.
     */
    @Json(name = "direct_source")
    private String directSource;
    @Json(name = "episode_num")
    private Integer episodeNum;
    @Json(name = "title")
    private String title;

    public String getAdded() {
        return added;
    }

    public String getContainerExtension() {
        return containerExtension;
    }

    public String getCustomSid() {
        return customSid;
    }

    public String getDirectSource() {
        return directSource;
    }

    public Integer getEpisodeNum() {
        return episodeNum;
    }

    public String getId() {
        return id;
    }

    public Integer getSeason() {
        return season;
    }

    public String getTitle() {
        return title;
    }

    public void setAdded(String added) {
        this.added = added;
    }

    public void setContainerExtension(String containerExtension) {
        this.containerExtension = containerExtension;
    }

    public void setCustomSid(String customSid) {
        this.customSid = customSid;
    }

    public void setDirectSource(String directSource) {
        this.directSource = directSource;
    }

    public void setEpisodeNum(Integer episodeNum) {
        this.episodeNum = episodeNum;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSeason(Integer season) {
        this.season = season;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
