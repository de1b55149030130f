/*
 * Pairs an Info and a MovieData object that Moshi reads from the "info" and "movie_data" keys;
 * either one stays null when its key is absent.
 */
package app.dream.com.data.model.vodInfo;

import com.squareup.moshi.Json;

public class VodInfo {
    @Json(name = "info")
    private Info info;

    @Json(name = "movie_data")
    private MovieData movieData;

    public Info getInfo() {
        return info;
    }

    public MovieData getMovieData() {
        return movieData;
    }

    public void setInfo(Info info) {
        this.info = info;
    }

    public void setMovieData(MovieData movieData) {
        this.movieData = movieData;
    }
}
