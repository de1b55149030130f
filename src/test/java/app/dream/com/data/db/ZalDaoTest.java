package app.dream.com.data.db;

import static org.junit.Assert.assertEquals;

import app.dream.com.StandIn;
import app.dream.com.ZalApp;
import app.dream.com.data.model.movies.MoviesModel;
import app.dream.com.data.model.series.Episodes.EpisodeModel;

import java.util.Arrays;
import java.util.stream.Collectors;

import repository.MoviesRepository;
import repository.SeriesRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/** The DAO rules the players and the series screen rest on, on the database ZalApp builds. */
@RunWith(RobolectricTestRunner.class)
public class ZalDaoTest {

    private final ZalDao dao = ZalApp.getDatabase().getDao();

    /**
     * Builds an episode from its id, a stream URL ending in that id, its order and its season; the
     * series id is set afterwards because the constructor takes none.
     */
    private static EpisodeModel episode(String id, String seriesId, String season, String order) {
        EpisodeModel episode = new EpisodeModel(id, "Episode " + id, "http://panel/series/u/p/" + id + ".mp4", order, season);
        episode.setSerie_id(seriesId);
        return episode;
    }

    @Test
    public void playerTimesAreSavedAndReadBack() {
        MoviesModel movie = new MoviesModel();
        movie.setId(7);
        dao.insertMovies(movie);
        dao.updateMoviePlayerTime(7, 42000);
        assertEquals(42000, dao.getMovieById(7).getPlayerTime());

        dao.insertEpisodes(episode("101", "5", "1", "1"));
        dao.updatePlayerTime(101, 9000);
        // Read back through the series query, which finds episode 101 by its series id 5.
        assertEquals(9000, dao.getEpisodesBySeriesId("5").get(0).getPlayerTime());
    }

    @Test
    public void seasonsAreListedOnceInOrderAndEpisodesBySeason() {
        // Inserted out of order and mixed with a second series. Seasons 1 and 2 of series 5 must
        // come back once each and in order, series 6's season 3 must stay out, and season 1 must
        // list episode 1 (order 1) before episode 2 (order 2).
        dao.insertEpisodes(episode("3", "5", "2", "1"), episode("2", "5", "1", "2"), episode("1", "5", "1", "1"),
                episode("9", "6", "3", "1"));

        assertEquals(Arrays.asList("1", "2"), dao.getSeasons("5"));
        assertEquals("1", dao.getEpisodesBySeason("5", "1").get(0).getId());
        assertEquals(2, dao.getEpisodesBySeason("5", "1").size());
    }

    @Test
    public void anEpisodesSavedPositionIsKeptWhenTheSeriesEpisodesAreFetchedAgain() {
        StandInServer server = StandIn.start();
        try {
            dao.insertEpisodes(episode("3002", "201", "1", "2"));
            dao.updatePlayerTime(3002, 1200);
            // the series' episodes from the panel, on a playlist of its own
            SeriesRepository.getInstance().fetchEpisodes("demo", "demo-pass", "episode", "201", server.url() + "/player_api.php", null);
            // Season 1 must end with three episodes, and the second row (order 2, like the saved
            // episode 3002) must carry the panel's name Low Tide yet keep the 1200 saved before
            // the fetch.
            StandIn.until(() -> dao.getEpisodesBySeason("201", "1").size() == 3
                    && dao.getEpisodesBySeason("201", "1").get(1).getName().equals("Low Tide")
                    && dao.getEpisodesBySeason("201", "1").get(1).getPlayerTime() == 1200);
        } finally {
            server.stop();
        }
    }

    @Test
    public void favouritesAreKeptWhenTheMoviesAreRefreshedFromThePanel() {
        StandInServer server = StandIn.start();
        try {
            MoviesRepository repository = MoviesRepository.getInstance();
            String playerApi = server.url() + "/player_api.php";
            repository.fetchMovies("demo", "demo-pass", "get_vod_streams", "10", playerApi, null);
            // Category 10 of the sample data yields three movies.
            StandIn.until(() -> dao.getAllMovies().size() == 3);
            repository.addFavorite(dao.getMovieById(102));
            StandIn.until(() -> dao.getFavoriteMovies().size() == 1);

            // Category 11 replaces the movie list: 102 stays, now beside 104 and 105, and keeps
            // its favourite mark.
            repository.fetchMovies("demo", "demo-pass", "get_vod_streams", "11", playerApi, null);
            StandIn.until(() -> dao.getMovieById(104) != null && dao.getMovieById(102) != null);
            assertEquals(Arrays.asList(102, 104, 105),
                    dao.getAllMovies().stream().map(MoviesModel::getId).sorted().collect(Collectors.toList()));
            assertEquals(102, (int) dao.getFavoriteMovies().get(0).getId());
        } finally {
            server.stop();
        }
    }
}
