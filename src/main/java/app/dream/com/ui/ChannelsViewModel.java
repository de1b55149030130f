package app.dream.com.ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.dream.com.ZalApp;
import app.dream.com.data.model.Resource;
import app.dream.com.data.model.guide.Epg;
import app.dream.com.data.model.liveChannels.ChannelModel;
import app.dream.com.data.model.liveChannels.RecordResponse;
import app.dream.com.data.model.localChannels.LocalChannelModel;
import app.dream.com.data.model.login.NewLogin;

import java.util.List;

import repository.ContentRepository;

/**
 * The account and the live side: activation login, the review switch, live channels and their EPG, local channels.
 */
public class ChannelsViewModel extends ViewModel {

    /**
     * Every view model gets the same repository instance, so what one screen stores the others
     * see.
     */
    private final ContentRepository repository = ContentRepository.getInstance();
    private final MutableLiveData<Resource<NewLogin>> loginResult = new MutableLiveData<>();
    private final MutableLiveData<List<ChannelModel>> channels = new MutableLiveData<>();
    private final MutableLiveData<Resource<Epg>> epg = new MutableLiveData<>();

    public LiveData<Resource<NewLogin>> getLoginResult() {
        return loginResult;
    }

    public void login(String code) {
        repository.login(code, loginResult);
    }

    /**
     * The first argument is true only for device type 0, the type NewLiveActivity gives the phone
     * layout. If the package can't be looked up, the version is sent as an empty string.
     */
    public LiveData<Resource<Boolean>> getLocalMode() {
        android.content.Context context = ZalApp.getAppContext();
        String versionCode;
        try {
            versionCode = String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            versionCode = "";
        }
        return repository.getLocalMode(ZalApp.getDeviceType(context) == 0, versionCode);
    }

    public LiveData<List<ChannelModel>> getChannels() {
        return channels;
    }

    public void loadChannels(String categoryId) {
        repository.loadChannels(categoryId, channels);
    }

    public LiveData<Resource<Epg>> getEpg() {
        return epg;
    }

    public void loadEpg(String streamId) {
        repository.loadEpg(streamId, epg);
    }

    public void addChannel(LocalChannelModel channel) {
        repository.addLocalChannel(channel);
    }

    public LiveData<List<LocalChannelModel>> getLocalChannels() {
        return repository.getLocalChannels();
    }

    /**
     * After the VPN came up: when connected, the HTTP client drops its pooled connections (off the main thread, since
     * closing a TLS connection writes to it) so the next login opens a new one through the tunnel.
     */
    public void reconnect(boolean connected) {
        // Without a client or without a connection, nothing is evicted.
        if (connected && ZalApp.getHttpClient() != null) {
            Thread evict = new Thread(() -> ZalApp.getHttpClient().connectionPool().evictAll());
            evict.start();
            // The caller waits at most 2 s. If eviction takes longer, it finishes on its own
            // thread after this returns.
            try {
                evict.join(2000);
            } catch (InterruptedException e) {
                // Restores the interrupt flag so the caller can still see it.
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * The request and the saving are two stages with their own results, so a screen can tell "the
     * panel refused" from "the download failed".
     */
    private final MutableLiveData<Resource<RecordResponse>> record = new MutableLiveData<>();
    private final MutableLiveData<Resource<String>> recordSaved = new MutableLiveData<>();

    /** The panel's answer to a record request. */
    public LiveData<Resource<RecordResponse>> getRecord() {
        return record;
    }

    public void record(String streamId) {
        repository.record(streamId, record);
    }

    /** The saving of a recording: the name it was saved under, or why it failed. */
    public LiveData<Resource<String>> getRecordSaved() {
        return recordSaved;
    }

    public void saveRecord(String url, String name) {
        repository.saveRecord(url, name, ZalApp.getAppContext(), recordSaved);
    }

    /**
     * NewLiveActivity calls this from a worker thread; the result is a plain list, not LiveData.
     */
    public List<Integer> getFavoriteChannelIds() {
        return repository.getFavoriteChannelIds();
    }

    public void setChannelFavorite(ChannelModel channel, boolean favorite) {
        repository.setChannelFavorite(channel, favorite);
    }
}
