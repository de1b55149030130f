package app.dream.com.data.model.seriesInfo;

import ba.JsonName;

import java.util.List;

public class SeriesInfo {

    @JsonName(name = "episodes")
    private Episodes episodes;
    @JsonName(name = "seasons")
    private List<Season> seasons = null;
    @JsonName(name = "info")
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
