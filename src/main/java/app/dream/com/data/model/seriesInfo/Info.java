/*
 * Holds a series' descriptive metadata, the object under the info key of SeriesInfo, with each
 * field bound by its @Json annotation to one JSON key. Every field but rating5based is a String,
 * including those that carry numbers or dates; the class only stores and returns values and leaves
 * any parsing or formatting to its callers.
 */
package app.dream.com.data.model.seriesInfo;

import com.squareup.moshi.Json;

public class Info {

    @Json(name = "cast")
    private String cast;
    @Json(name = "category_id")
    private String categoryId;
    @Json(name = "cover")
    private String cover;
    @Json(name = "director")
    private String director;
    /**
     * Run time is kept as whatever text arrives; no unit or numeric form is enforced.
     */
    @Json(name = "episode_run_time")
    private String episodeRunTime;
    @Json(name = "genre")
    private String genre;
    @Json(name = "last_modified")
    private String lastModified;
    @Json(name = "name")
    private String name;
    @Json(name = "plot")
    private String plot;
    /**
     * rating is text while rating5based is a Double; the two come from separate keys, so nothing
     * keeps them in step and either may be null without the other.
     */
    @Json(name = "rating")
    private String rating;
    /**
     * A JSON number or a numeric string both parse into this Double; any other text makes Moshi
     * fail the whole parse.
     */
    @Json(name = "rating_5based")
    private Double rating5based;
    /**
     * Unlike the other keys this one is camelCase, and the match is exact, so a payload sending
     * release_date leaves this field null.
     */
    @Json(name = "releaseDate")
    private String releaseDate;
    @Json(name = "youtube_trailer")
    private String youtubeTrailer;

    public String getCast() {
        return cast;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCover() {
        return cover;
    }

    public String getDirector() {
        return director;
    }

    public String getEpisodeRunTime() {
        return episodeRunTime;
    }

    public String getGenre() {
        return genre;
    }

    public String getLastModified() {
        return lastModified;
    }

    public String getName() {
        return name;
    }

    public String getPlot() {
        return plot;
    }

    public String getRating() {
        return rating;
    }

    public Double getRating5based() {
        return rating5based;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public String getYoutubeTrailer() {
        return youtubeTrailer;
    }

    public void setCast(String cast) {
        this.cast = cast;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public void setEpisodeRunTime(String episodeRunTime) {
        this.episodeRunTime = episodeRunTime;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public void setLastModified(String lastModified) {
        this.lastModified = lastModified;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlot(String plot) {
        this.plot = plot;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setRating5based(Double rating5based) {
        this.rating5based = rating5based;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public void setYoutubeTrailer(String youtubeTrailer) {
        this.youtubeTrailer = youtubeTrailer;
    }

}
