package api;

import app.dream.com.data.model.checkIfOpen.CheckIfOpenAppResponse;
import app.dream.com.data.model.guide.Epg;
import app.dream.com.data.model.lastUpdateModel;
import app.dream.com.data.model.liveCategories.LiveCategoryModel;
import app.dream.com.data.model.liveChannels.ChannelModel;
import app.dream.com.data.model.liveChannels.RecordResponse;
import app.dream.com.data.model.login.NewLogin;
import app.dream.com.data.model.movies.MoviesModel;
import app.dream.com.data.model.moviesCategories.MoviesCategoriesModel;
import app.dream.com.data.model.recordedChannel.RecordedChannel;
import app.dream.com.data.model.series.Episodes.EpisodeModel;
import app.dream.com.data.model.series.SeriesModel;
import app.dream.com.data.model.seriesCategory.SeriesCategoriesModel;
import app.dream.com.data.model.seriesInfo.SeriesInfo;
import app.dream.com.data.model.vodInfo.Info;
import app.dream.com.data.model.vodInfo.VodInfo;
import app.dream.com.vpn.VpnServersResponse;

import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * The IPTV panel (player_api.php and its custom lists). Every call takes the full address, since the panel is the
 * one the session holds; the account and the action go in the form, as the panel takes them.
 */
public interface ApiService {

    /**
     * Retrofit leaves out a form field whose value is null, so a null category_id or playlist_id
     * is simply not sent.
     */
    @FormUrlEncoded
    @POST
    Call<List<MoviesModel>> getMovies(@Field("username") String username, @Field("password") String password, @Field("action") String action,
                                      @Field("category_id") String cat_id, @Url String host, @Field("playlist_id") Integer playList_id);

    /**
     * One movie, chosen by vod_id. Unlike getVodInfoList, this call sends no playlist_id.
     */
    @FormUrlEncoded
    @POST
    Call<VodInfo> getVodInfo(@Field("username") String username, @Field("password") String password, @Field("action") String action,
                             @Field("vod_id") String vod_id, @Url String host);

    /**
     * Returns a list keyed by stream_id and playlist_id, where getVodInfo returns one object keyed
     * by vod_id.
     */
    @FormUrlEncoded
    @POST
    Call<List<Info>> getVodInfoList(@Field("username") String username, @Field("password") String password, @Field("action") String action,
                                    @Field("stream_id") String stream_id, @Url String host, @Field("playlist_id") Integer playList_id);

    /**
     * Same argument order as getMovies and getSeries: the id comes before the address and
     * playlist_id comes last.
     */
    @FormUrlEncoded
    @POST
    Call<List<EpisodeModel>> getEpisodes(@Field("username") String username, @Field("password") String password, @Field("action") String action,
                                         @Field("series_id") String series_id, @Url String host, @Field("playlist_id") Integer playList_id);

    /**
     * Here the address comes before series_id, the reverse of getEpisodes. Both are Strings, so
     * swapped arguments still compile.
     */
    @FormUrlEncoded
    @POST
    Call<SeriesInfo> getSeriesInfo(@Field("username") String username, @Field("password") String password, @Field("action") String action,
                                   @Url String host, @Field("series_id") String series_id);

    /**
     * The only panel call that sends the account in the query string, since a GET has no form
     * body.
     */
    @GET
    Call<List<RecordedChannel>> getRecordedChannels(@Url String url, @Query("username") String username, @Query("password") String password);

    @FormUrlEncoded
    @POST
    Call<List<SeriesModel>> getSeries(@Field("username") String username, @Field("password") String password, @Field("action") String action,
                                      @Field("category_id") String cat_id, @Url String host, @Field("playlist_id") Integer playList_id);

    /** The activation service: a code (with the device's MAC) for the account and the panel's address. */
    @FormUrlEncoded
    @POST
    Call<NewLogin> login(@Url String url, @Field("code") String code, @Field("mac") String mac);

    /** The "is the app in review" switch. */
    @GET
    Call<CheckIfOpenAppResponse> checkIfOpen(@Url String url);

    /**
     * Fetched from exactly the address given; ApiRepository.getVpnServers is the caller that wraps
     * it.
     */
    @GET
    Call<VpnServersResponse> getVpnServers(@Url String url);

    /**
     * The category lists take only the account, the action and the address; no category_id or
     * playlist_id is sent.
     */
    @FormUrlEncoded
    @POST
    Call<List<LiveCategoryModel>> getLiveCategories(@Field("username") String username, @Field("password") String password, @Field("action") String action, @Url String host);

    @FormUrlEncoded
    @POST
    Call<List<MoviesCategoriesModel>> getMoviesCategories(@Field("username") String username, @Field("password") String password, @Field("action") String action, @Url String host);

    @FormUrlEncoded
    @POST
    Call<List<SeriesCategoriesModel>> getSeriesCategories(@Field("username") String username, @Field("password") String password, @Field("action") String action, @Url String host);

    /**
     * Channels are filtered by category_id but, unlike movies and series, take no playlist_id.
     */
    @FormUrlEncoded
    @POST
    Call<List<ChannelModel>> getChannels(@Field("username") String username, @Field("password") String password, @Field("action") String action,
                                         @Field("category_id") String cat_id, @Url String host);

    /** A channel's EPG, at the panel's get_simple_data_table address. */
    @GET
    Call<Epg> getEpg(@Url String url);

    /** The panel's recently added live channels, movies and episodes, newest first. */
    @FormUrlEncoded
    @POST
    Call<List<lastUpdateModel>> getLastUpdates(@Field("username") String username, @Field("password") String password, @Field("action") String action, @Url String host);

    /** Asks the panel to record a live channel; the answer names the file to fetch and its size. */
    @FormUrlEncoded
    @POST
    Call<RecordResponse> record(@Field("username") String username, @Field("password") String password, @Field("action") String action,
                                @Field("stream_id") String stream_id, @Url String host);

    /** A recording's file, read as it arrives. */
    @Streaming
    @GET
    Call<ResponseBody> downloadRecord(@Url String url);
}
