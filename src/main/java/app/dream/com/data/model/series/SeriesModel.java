/*
 * One series, decoded by Moshi from JSON and stored by Room as a row of the series table keyed by
 * the integer id. Besides the decoded fields it carries selectedEpisod and favorite, which have no
 * @Json key and start at 0 until a setter changes them. No equals or hashCode is defined, so two
 * instances with the same id are still different objects to collections.
 */
package app.dream.com.data.model.series;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.squareup.moshi.Json;

@Entity(tableName = "series")
public class SeriesModel {

    @Json(name = "cast")
    private String cast;
    @Json(name = "category_id")
    private String categoryId;
    @Json(name = "date")
    private String date;
    @Json(name = "director")
    private String director;
    @Json(name = "genre")
    private String genre;
    @Json(name = "id")
    @PrimaryKey
    @NonNull
    private Integer id;
    @Json(name = "logo")
    private String logo;
    @Json(name = "name")
    private String name;
    /**
     * Also boxed, so a missing order key gives null rather than 0.
     */
    @Json(name = "order")
    private Integer order;
    @Json(name = "plot")
    private String plot;
    /**
     * Both ratings stay strings; any numeric use needs parsing and a plan for empty or absent
     * values.
     */
    @Json(name = "rate")
    private String rate;
    @Json(name = "rate_5based")
    private String rate_5based;
    @Json(name = "year")
    private String year;
    /**
     * A plain int, so it can never be null and defaults to 0.
     */
    private int selectedEpisod;
    private int favorite;

    public String getCast() {
        return cast;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getDate() {
        return date;
    }

    public String getDirector() {
        return director;
    }

    public int getFavorite() {
        return favorite;
    }

    public String getGenre() {
        return genre;
    }

    public Integer getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public Integer getOrder() {
        return order;
    }

    public String getPlot() {
        return plot;
    }

    public String getRate() {
        return rate;
    }

    public String getRate_5based() {
        return rate_5based;
    }

    public int getSelectedEpisod() {
        return selectedEpisod;
    }

    public String getYear() {
        return year;
    }

    public void setCast(final String cast) {
        this.cast = cast;
    }

    public void setCategoryId(final String categoryId) {
        this.categoryId = categoryId;
    }

    public void setDate(final String date) {
        this.date = date;
    }

    public void setDirector(final String director) {
        this.director = director;
    }

    public void setFavorite(final int favorite) {
        this.favorite = favorite;
    }

    public void setGenre(final String genre) {
        this.genre = genre;
    }

    public void setId(final Integer id) {
        this.id = id;
    }

    public void setLogo(final String logo) {
        this.logo = logo;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setOrder(final Integer order) {
        this.order = order;
    }

    public void setPlot(final String plot) {
        this.plot = plot;
    }

    public void setRate(final String rate) {
        this.rate = rate;
    }

    public void setRate_5based(final String rate_5based) {
        this.rate_5based = rate_5based;
    }



    public void setSelectedEpisod(final int selectedEpisod) {
        this.selectedEpisod = selectedEpisod;
    }

    public void setYear(final String year) {
        this.year = year;
    }
}
