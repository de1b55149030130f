/*
 * Read-only movie details. The Json names map the panel's releasedate, plot, cast and
 * youtube_trailer keys onto date, description, actors and trailerLink, while name, genre and url
 * keep the panel's own key names. There are no setters, so the JSON converter sets the fields
 * directly.
 */
package app.dream.com.data.model.vodInfo;

import com.squareup.moshi.Json;

/**
 * A movie's details, as the panel's VOD info gives them, with its stream URL.
 */
public class Info {

    private String name;
    @Json(name = "releasedate")
    private String date;
    private String genre;
    @Json(name = "plot")
    private String description;
    @Json(name = "cast")
    private String actors;
    @Json(name = "youtube_trailer")
    private String trailerLink;
    private String url;

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }

    public String getGenre() {
        return genre;
    }

    public String getDescription() {
        return description;
    }

    public String getActors() {
        return actors;
    }

    public String getTrailerLink() {
        return trailerLink;
    }

    public String getUrl() {
        return url;
    }
}
