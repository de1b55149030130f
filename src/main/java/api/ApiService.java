package api;

import app.dream.com.data.model.movies.MoviesModel;
import app.dream.com.data.model.recordedChannel.RecordedChannel;
import app.dream.com.data.model.series.Episodes.EpisodeModel;
import app.dream.com.data.model.series.SeriesModel;
import app.dream.com.data.model.seriesInfo.SeriesInfo;
import app.dream.com.data.model.vodInfo.Info;
import app.dream.com.data.model.vodInfo.VodInfo;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The IPTV panel (player_api.php and its custom lists). Every call takes the full address, since the panel is the
 * one the session holds; the account and the action go in the form, as the panel takes them.
 */
public interface ApiService {

    @FormUrlEncoded
    @POST
    Call<List<MoviesModel>> getMovies(@Field("username") String username, @Field("password") String password, @Field("action") String action,
                                      @Field("category_id") String cat_id, @Url String host, @Field("playlist_id") Integer playList_id);

    @FormUrlEncoded
    @POST
    Call<VodInfo> getVodInfo(@Field("username") String username, @Field("password") String password, @Field("action") String action,
                             @Field("vod_id") String vod_id, @Url String host);

    @FormUrlEncoded
    @POST
    Call<List<Info>> getVodInfoList(@Field("username") String username, @Field("password") String password, @Field("action") String action,
                                    @Field("stream_id") String stream_id, @Url String host, @Field("playlist_id") Integer playList_id);

    @FormUrlEncoded
    @POST
    Call<List<EpisodeModel>> getEpisodes(@Field("username") String username, @Field("password") String password, @Field("action") String action,
                                         @Field("series_id") String series_id, @Url String host, @Field("playlist_id") Integer playList_id);

    @FormUrlEncoded
    @POST
    Call<SeriesInfo> getSeriesInfo(@Field("username") String username, @Field("password") String password, @Field("action") String action,
                                   @Url String host, @Field("series_id") String series_id);

    @GET
    Call<List<RecordedChannel>> getRecordedChannels(@Url String url, @Query("username") String username, @Query("password") String password);

    @FormUrlEncoded
    @POST
    Call<List<SeriesModel>> getSeries(@Field("username") String username, @Field("password") String password, @Field("action") String action,
                                      @Field("category_id") String cat_id, @Url String host, @Field("playlist_id") Integer playList_id);
}
