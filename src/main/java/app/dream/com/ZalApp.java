/*
 * Application subclass that sets up shared services once at startup and offers static helpers used
 * across the app. onCreate stores the instance, builds the Session, an OkHttpClient, a Retrofit
 * ApiService and a Room database, then hands them to the repositories, so the static getters
 * return null until onCreate has run. Storage helpers pick a writable recording directory (the
 * public Movies folder first, then per-volume folders under /storage) by free space, and
 * saveStreamToStorage writes a downloaded stream to a USB drive or to one of those folders. Other
 * helpers style focusable cards, check Cast support and refresh the last-updates table.
 */
package app.dream.com;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.room.Room;

import app.dream.com.data.db.ZalDB;
import app.dream.com.data.model.lastUpdateModel;
import app.dream.com.ui.Decryptor;

import com.blankj.utilcode.util.Utils;
import com.dream_tv_active_project.appname.R;
import com.facebook.stetho.Stetho;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import repository.ContentRepository;
import repository.MoviesRepository;
import repository.SeriesRepository;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import api.ApiRepository;
import api.ApiService;

import session.Session;

import codec.Decoder;

import com.google.android.gms.cast.framework.CastContext;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import okhttp3.ResponseBody;
import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import com.github.mjdev.libaums.UsbMassStorageDevice;
import com.github.mjdev.libaums.fs.FileSystem;
import com.github.mjdev.libaums.fs.UsbFile;
import com.github.mjdev.libaums.fs.UsbFileOutputStream;
import com.github.mjdev.libaums.partition.Partition;

import androidx.multidex.MultiDex;

public class ZalApp extends Application {
    private static ZalApp instance;

    private static ZalDB database;
    private static ApiService apiService;
    private static Session session;


    /**
     * Runs the string through Decryptor, then Decoder on the resulting text. Any exception is
     * printed and swallowed, so callers get an empty string instead of an error.
     */
    public static String decodeHost(String encodedHost) {
        String host = "";
        try {
            byte[] decrypted = new Decryptor().decrypt(encodedHost);
            String base64Host = new String(decrypted);
            byte[] decoded = Decoder.decode(base64Host);
            host = new String(decoded);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return host;
    }



    public static ZalApp getInstance() {
        return instance;
    }

    /**
     * Requires onCreate to have set instance; calling earlier throws a NullPointerException.
     */
    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    /**
     * Creating folders is a side effect: each candidate that does not exist is made with mkdirs,
     * and only those that exist or were created are kept. The Movies folder is always listed
     * first, so the space checks below prefer it over other volumes.
     */
    public static List<File> getStorageDirs() {
        File[] volumes = getStorageVolumes();
        List<File> directories = new ArrayList<>();

        File moviesDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "DreamTv");
        if (moviesDir.exists() || moviesDir.mkdirs()) {
            directories.add(moviesDir);
        }

        if (volumes != null) {
            for (File v : volumes) {
                File volumeDir=new File(v, "Android/data/" + getAppContext().getPackageName() + "/DreamTv");
                if (volumeDir.exists() || volumeDir.mkdirs()) {
                    directories.add(volumeDir);
                }
            }
        }

        return directories;
    }

    /**
     * Space of 50,000,000 bytes or less counts as none. For example, 30,000,000 usable bytes gives
     * 0 and 80,000,000 gives 80,000,000.
     */
    public static Long getAvailableSpace() {
        File file = getMoviesDirectory();
        return file == null ? 0 : (file.getUsableSpace() > 50000000 ? file.getUsableSpace() : 0);
    }

    /**
     * Returns null when /storage is absent. The filter drops the "self" and "emulated" entries and
     * keeps every other entry under /storage.
     */
    public static File[] getStorageVolumes() {
        File mntDir = new File("/storage");
        if (mntDir.exists()) {
            return mntDir.listFiles((dir, name) -> isExternalVolume(dir, name));
        }
        return null;
    }

    public static ZalDB getDatabase() {
        return database;
    }


    /**
     * Devices without a touchscreen always report 1. Touch devices return the device_type integer
     * resource, so the value can vary with resource qualifiers.
     */
    public static int getDeviceType(Context context) {
        boolean hasTouchscreen = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN);
        return hasTouchscreen ? context.getResources().getInteger(R.integer.device_type) : 1;
    }

    /**
     * Lazily builds a Session if onCreate has not yet set one.
     */
    public static Session getSession() {
        if (session == null) {
            session = new Session(getAppContext());
        }
        return session;
    }

    /**
     * Returns null and logs an error when the folder neither exists nor can be created.
     */
    public static File getMoviesDirectory() {
        File directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "DreamTv");
        if (!directory.exists() && !directory.mkdirs()) {
            Log.e("ERROR","Directory not created");
            directory = null;
        }

        return directory;
    }

    public static ApiService getApiService() {
        return apiService;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs MultiDex before onCreate so classes in secondary dex files can load on older
        // platforms.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Set before the repositories are initialised, because they receive this Session.
        session = new Session(this);

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // Level NONE means the interceptor is present but logs nothing.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        okHttpClient = new OkHttpClient.Builder()
                .connectionSpecs(Arrays.asList(ConnectionSpec.MODERN_TLS, ConnectionSpec.CLEARTEXT))
                .addInterceptor(loggingInterceptor)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .build();

        Stetho.initializeWithDefaults(this);

        // Callbacks run on the main thread through the main executor, which is why prepare moves
        // its database work to a new thread.
        apiService = new Retrofit.Builder()
                .baseUrl("http://www.google.com/")
                .client(okHttpClient)
                .callbackExecutor(ContextCompat.getMainExecutor(this))
                .addConverterFactory(MoshiConverterFactory.create())
                .build()
                .create(ApiService.class);

        // Destructive migration wipes the "zal" database whenever the schema version changes
        // without a migration. Main-thread queries are allowed, so DAO calls do not throw on the
        // UI thread.
        database = Room.databaseBuilder(this, ZalDB.class, "zal")
                .fallbackToDestructiveMigration()
                .allowMainThreadQueries()
                .build();

        // Each repository is given the service, session and database built above, so these calls
        // must stay after them.
        ContentRepository.init(getApiService(), getSession(), database);
        ApiRepository.init(getApiService());
        MoviesRepository.init(getApiService(), getSession(), database);
        SeriesRepository.init(getApiService(), getSession(), database);
        Utils.init(this);
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);

    }

    /**
     * A directory qualifies only if its usable space exceeds the request plus a 2,000,000-byte
     * margin. For example, a 100,000,000-byte request needs more than 102,000,000 free. An unknown
     * length of -1 needs only 1,999,999. The first qualifying directory in getStorageDirs order is
     * returned, or null.
     */
    public static File findDirectoryWithSpace(long space) {
        List<File> directories = getStorageDirs();
        for (File directory : directories) {
            if ((space + 2000000) < directory.getUsableSpace()) {
                return directory;
            }
        }
        return null;
    }

    /**
     * All three checks must pass: the device type is 0, Play services reports SUCCESS, and the
     * shared CastContext can be obtained. Any exception from the CastContext lookup gives false.
     */
    public static Boolean isCastAvailable(Context context) {
        boolean isPhone = (getDeviceType(context) == 0);
        Boolean supported = isPhone && GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;

        try {
            CastContext.getSharedInstance(context);
            return supported;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Applies the same 2,000,000-byte margin as findDirectoryWithSpace but only reports whether a
     * match exists.
     */
    public static boolean hasFreeSpace(long space) {
        List<File> directories = getStorageDirs();
        for (File directory : directories) {
            if ((space + 2000000) < directory.getUsableSpace()) {
                return true;
            }
        }
        return false;
    }

    private static boolean isExternalVolume(File dir, String name) {
        return !name.equals("self") && !name.equals("emulated");
    }

    /**
     * The view argument is not used; the choice depends only on hasFocus.
     */
    private static void playFocusAnimation(AnimatorSet focusInAnimatorSet, AnimatorSet focusOutAnimatorSet, View view, boolean hasFocus) {
        if (hasFocus) {
            focusInAnimatorSet.start();
        } else {
            focusOutAnimatorSet.start();
        }
    }

    /**
     * The file name gets a millisecond timestamp, so repeated saves with the same name do not
     * collide. A connected USB mass-storage device takes priority over local folders.
     */
    public static void saveStreamToStorage(ResponseBody body, String name, Context context) throws IOException {
        String fileName = name + "_" + System.currentTimeMillis() + ".mp4";
        UsbMassStorageDevice[] devices = UsbMassStorageDevice.getMassStorageDevices(context);
        if (devices.length > 0) {
            // Only the first device and its first partition are used, and the file is created in
            // the root directory.
            UsbMassStorageDevice device = devices[0];
            try {
                device.init();
                Partition partition=device.getPartitions().get(0);
                final FileSystem fileSystem = partition.getFileSystem();
                Log.d("DREAM","Capacity: "+fileSystem.getCapacity());
                Log.d("DREAM","Occupied Space: "+fileSystem.getOccupiedSpace());
                Log.d("DREAM","Free Space: "+fileSystem.getFreeSpace());
                Log.d("DREAM","Chunk size: "+fileSystem.getChunkSize());

                final UsbFile fileToCreate = fileSystem.getRootDirectory().createFile(fileName);
                final UsbFileOutputStream fos = new UsbFileOutputStream(fileToCreate);
                // bytes() loads the whole body into memory before writing it in one call.
                fos.write(body.bytes());
                fos.close();

            } finally {
                // Closing in finally releases the device even if creating or writing the file
                // throws.
                device.close();
            }
        } else {
            // The OkHttp content length is -1 when unknown, so the space check then uses only the
            // margin.
            long fileSize = body.contentLength();
            File storageDir = ZalApp.findDirectoryWithSpace(fileSize);
            if (storageDir == null) throw new IOException("No storage with enough free space");
            File recording = new File(storageDir, fileName);
            byte[] bytes = new byte[4096];
            try (InputStream is = body.byteStream();
                 FileOutputStream output = new FileOutputStream(recording)) {
                int len;
                // Copies in 4096-byte chunks, so the body is never held in memory all at once.
                while ((len = is.read(bytes)) != -1) {
                    output.write(bytes, 0, len);
                }
                output.flush();
                output.close();
                // Asks the media scanner to index the new file so media apps can list it.
                MediaScannerConnection.scanFile(context, new String[]{recording.getPath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        Log.i("TAG", "Finished scanning " + path);
                    }
                });
                Log.e("saveRecordedFile","ok");
            }
        }

    }


    /**
     * Replaces any focus listener already on the view. On focus the card rises to elevation 20 and
     * scales to 1.2 over 200 ms, and on losing focus it returns to 0 and 1.
     */
    public static void styleCard(final View view) {



        ObjectAnimator elevateIn = ObjectAnimator.ofFloat(view, "elevation", 20f);
        ObjectAnimator scaleUpX = ObjectAnimator.ofFloat(view, "scaleX", 1.2f);
        ObjectAnimator scaleUpY = ObjectAnimator.ofFloat(view, "scaleY", 1.2f);
        elevateIn.setDuration(200);
        scaleUpX.setDuration(200);
        scaleUpY.setDuration(200);

        ObjectAnimator elevateOut = ObjectAnimator.ofFloat(view, "elevation", 0f);
        ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(view, "scaleX", 1f);
        ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(view, "scaleY", 1f);
        elevateOut.setDuration(200);
        scaleDownX.setDuration(200);
        scaleDownY.setDuration(200);

        AnimatorSet focusInAnimatorSet = new AnimatorSet();
        focusInAnimatorSet.play(elevateIn).with(scaleUpX).with(scaleUpY);

        AnimatorSet focusOutAnimatorSet = new AnimatorSet();
        focusOutAnimatorSet.play(elevateOut).with(scaleDownX).with(scaleDownY);

        view.setOnFocusChangeListener((v, hasFocus) -> playFocusAnimation(focusInAnimatorSet, focusOutAnimatorSet, v, hasFocus));
    }

    /** Refreshes the panel's recently added items (live, movie, series) of the stored account into Room's last_updates. */
    public static void prepare() {
        Session session = getSession();
        // With no server URL stored, no request is made and the table is left as it is.
        if (session.getServerUrl() == null) return;
        apiService.getLastUpdates(session.getUsername(), session.getPassword(), "get_last_updates", session.getServerUrl() + "/player_api.php")
                .enqueue(new Callback<List<lastUpdateModel>>() {
                    @Override
                    public void onResponse(Call<List<lastUpdateModel>> call, Response<List<lastUpdateModel>> response) {
                        List<lastUpdateModel> updates = response.body();
                        if (updates != null) {
                            // Runs on a new thread because the callback arrives on the main
                            // thread. Deleting and inserting in one transaction keeps other
                            // readers from seeing the table half replaced.
                            new Thread(() -> database.runInTransaction(() -> {
                                database.getDao().deleteLastUpdates();
                                database.getDao().insertLastUpdates(updates);
                            })).start();
                        }
                    }

                    @Override
                    public void onFailure(Call<List<lastUpdateModel>> call, Throwable t) {
                        // On failure the stored rows are kept and the error is only logged.
                        Log.e("prepare", "last updates: " + t.getMessage());
                    }
                });
    }

    /**
     * Instance method that reads the player_resize_mode string resource.
     */
    public String getResizeMode() {
        return getString(R.string.player_resize_mode);
    }


    /**
     * Built in onCreate; null before then.
     */
    private static OkHttpClient okHttpClient;

    public static OkHttpClient getHttpClient() {
        return okHttpClient;
    }
}
