package app.dream.com.data.model.vodInfo;

import ba.e_2;

public class VodInfo {
    @e_2(name = "info")
    private Info info;

    @e_2(name = "movie_data")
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
