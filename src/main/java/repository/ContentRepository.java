package repository;

import api.ApiService;
import app.dream.com.data.db.ZalDB;
import session.Session;

/**
 * The live side of the catalogue and the account: login, categories, channels and EPG, from the panel and Room.
 */
public class ContentRepository {

    private static ContentRepository instance;
    private final ApiService api;
    private final Session session;
    private final ZalDB database;

    public static ContentRepository getInstance() {
        if (instance == null) throw new RuntimeException("Must call init first.");
        return instance;
    }

    public static void init(ApiService api, Session session, ZalDB database) {
        instance = new ContentRepository(api, session, database);
    }

    private ContentRepository(ApiService api, Session session, ZalDB database) {
        this.api = api;
        this.session = session;
        this.database = database;
    }
}
