package api;

/**
 * The calls to the VPN manager, outside the panel.
 */
public class ApiRepository {

    private static ApiRepository instance;
    private final ApiService api;

    public static ApiRepository getInstance() {
        if (instance == null) throw new RuntimeException("Must call init first.");
        return instance;
    }

    public static void init(ApiService api) {
        instance = new ApiRepository(api);
    }

    private ApiRepository(ApiService api) {
        this.api = api;
    }
}
