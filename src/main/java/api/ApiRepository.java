/*
 * Holds one process-wide ApiRepository around the ApiService given to init. getInstance throws
 * until init has run, and each later init swaps in a new instance. getVpnServers passes the call
 * for the given address, a fresh live data and the text "No servers" to ContentRepository.enqueue,
 * then returns that live data for callers to observe.
 */
package api;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.dream.com.data.model.Resource;
import app.dream.com.vpn.VpnServersResponse;

import repository.ContentRepository;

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

    public LiveData<Resource<VpnServersResponse>> getVpnServers(String fullUrl) {
        MutableLiveData<Resource<VpnServersResponse>> result = new MutableLiveData<>();
        ContentRepository.enqueue(api.getVpnServers(fullUrl), result, "No servers");
        return result;
    }
}
