/*
 * One episode, decoded by Moshi from JSON and stored by Room as a row of the episodes table keyed
 * by id. Identity for equals and hashCode rests only on id, name, order and season, so url,
 * serie_id and the locally tracked playerTime do not affect whether two instances match.
 */
package app.dream.com.data.model.series.Episodes;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.squareup.moshi.Json;

import java.util.Objects;

@Entity(tableName = "episodes")
public class EpisodeModel {

    @Json(name = "id")
    @PrimaryKey
    @NonNull
    private String id;
    @Json(name = "name")
    private String name;
    @Json(name = "url")
    private String url;
    @Json(name = "order")
    private String order;
    @Json(name = "season")
    private String season;
    @Json(name = "serie_id")
    private String serie_id;

    private int playerTime = 0;

    public EpisodeModel() {
    }

    /**
     * serie_id is not among the arguments and stays null.
     */
    public EpisodeModel(String id, String name, String url, String order, String season) {
        this.id = id;
        this.name = name;
        this.url = url;
        this.order = order;
        this.season = season;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        final EpisodeModel that = (EpisodeModel) o;
        // Objects.equals treats two null fields as equal. For example, episodes with id "7", name
        // "Pilot", order "1" and season "1" match even if one has playerTime 120 and a different
        // url.
        return Objects.equals(id, that.id) &&
                Objects.equals(name, that.name) &&
                Objects.equals(order, that.order) &&
                Objects.equals(season, that.season);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getOrder() {
        return order;
    }

    public int getPlayerTime() {
        return playerTime;
    }

    public String getSeason() {
        return season;
    }

    public String getSerie_id() {
        return serie_id;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name, order, season);
    }

    public void setId(final String id) {
        this.id = id;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setOrder(final String order) {
        this.order = order;
    }


    public void setPlayerTime(final int playerTime) {
        this.playerTime = playerTime;
    }

    public void setSeason(final String season) {
        this.season = season;
    }

    public void setSerie_id(final String serie_id) {
        this.serie_id = serie_id;
    }

    public void setUrl(final String url) {
        this.url = url;
    }
}
