/*
 * Root of the series-details response: Moshi fills episodes from the episodes object, seasons from
 * the seasons array and info from the info object. Each stays null when its key is missing, so
 * callers check before drilling into Episodes, Season or Info.
 */
package app.dream.com.data.model.seriesInfo;

import com.squareup.moshi.Json;

import java.util.List;

public class SeriesInfo {

    @Json(name = "episodes")
    private Episodes episodes;
    /**
     * Starts null rather than empty, so an absent array and an empty one remain distinguishable.
     */
    @Json(name = "seasons")
    private List<Season> seasons = null;
    @Json(name = "info")
    private Info info;

    public Episodes getEpisodes() {
        return episodes;
    }

    public Info getInfo() {
        return info;
    }

    public List<Season> getSeasons() {
        return seasons;
    }

    public void setEpisodes(Episodes episodes) {
        this.episodes = episodes;
    }

    public void setInfo(Info info) {
        this.info = info;
    }

    public void setSeasons(List<Season> seasons) {
        this.seasons = seasons;
    }


}
