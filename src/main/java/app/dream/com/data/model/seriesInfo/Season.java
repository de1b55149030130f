/*
 * Describes one entry of the seasons array in SeriesInfo, with its numbers, name, overview and
 * cover images each bound by @Json to a JSON key. The Integer fields accept only numeric JSON and
 * stay null when absent, while airDate and the covers are kept as unparsed text.
 */
package app.dream.com.data.model.seriesInfo;

import com.squareup.moshi.Json;

public class Season {

    @Json(name = "air_date")
    private String airDate;
    @Json(name = "cover")
    private String cover;
    @Json(name = "cover_big")
    private String coverBig;
    /**
     * episodeCount is taken from the payload as is; it is not derived from or checked against the
     * episode lists held in Episodes.
     */
    @Json(name = "episode_count")
    private Integer episodeCount;
    @Json(name = "id")
    private Integer id;
    @Json(name = "name")
    private String name;
    @Json(name = "overview")
    private String overview;
    /**
     * id and seasonNumber are read from separate keys and neither is computed from the other, so
     * they can differ.
     */
    @Json(name = "season_number")
    private Integer seasonNumber;

    public String getAirDate() {
        return airDate;
    }

    public String getCover() {
        return cover;
    }

    public String getCoverBig() {
        return coverBig;
    }

    public Integer getEpisodeCount() {
        return episodeCount;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getOverview() {
        return overview;
    }

    public Integer getSeasonNumber() {
        return seasonNumber;
    }

    public void setAirDate(String airDate) {
        this.airDate = airDate;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCoverBig(String coverBig) {
        this.coverBig = coverBig;
    }

    public void setEpisodeCount(Integer episodeCount) {
        this.episodeCount = episodeCount;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOverview(String overview) {
        this.overview = overview;
    }

    public void setSeasonNumber(Integer seasonNumber) {
        this.seasonNumber = seasonNumber;
    }

}
