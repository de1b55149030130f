/*
 * Runs the app's home screen, choosing a phone or TV layout from the device type and showing a
 * clock that updates every minute. It also shows category lists for live, movie and series
 * content, supplied by ChooseViewModel LiveData, plus tiles for radio, last update and settings.
 * Each observer refills a list that its RecyclerView adapter holds by reference, then notifies the
 * adapter. D-pad keys move a highlight along a fixed chain of panels and tiles. The chain position
 * is worked out from the currentMenu string, the panels' visibility and which tile has focus. The
 * settings panel opens dialogs that change the lock password, change the player and unlock a mode
 * for toggling category locks, all stored through the shared Session.
 */
package app.dream.com.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dream.com.ZalApp;
import app.dream.com.data.model.liveCategories.LiveCategoryModel;
import app.dream.com.data.model.moviesCategories.MoviesCategoriesModel;
import app.dream.com.data.model.seriesCategory.SeriesCategoriesModel;
import app.dream.com.ui.lastUpdate.LastUpdateActivity;
import app.dream.com.ui.live.subMenu.AdapterCategories;
import app.dream.com.ui.login.Login;
import app.dream.com.ui.newLive.NewLiveActivity;
import app.dream.com.ui.vod.movies.AdapterMoviesCategories;
import app.dream.com.ui.vod.movies.MoviesActivity;
import app.dream.com.ui.vod.series.AdapterSeriesCategories;
import app.dream.com.ui.vod.series.SeriesActivity;
import app.dream.com.vpn.VPNDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dream_tv_active_project.appname.R;

import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.OpenVPNThread;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import session.Session;

/**
 * Serves as the click listener for all three category adapters; the two onCategoryClicked
 * overloads are told apart by model type, so series, live and movie clicks each reach their own
 * handler.
 */
public class Choose extends AppCompatActivity implements AdapterSeriesCategories.CategoryActionListener, AdapterCategories.CategoryListener, AdapterMoviesCategories.CategoryActionListener {

    /**
     * Set only by the switch in onCreate to "tv" or "mobile"; later code compares it with equals
     * to pick dialog layouts, dialog widths and tile widths.
     */
    public String deviceType;
    /**
     * Shared session from ZalApp; holds the lock password, EPG and TV guide flags, the new-player
     * flag, the player type and the account details shown in the help view.
     */
    private Session preferences;
    /**
     * Read once in onCreate, together with password below, and shown only by showHelpView.
     */
    private String userName;
    private String password;
    @BindView(R.id.linearShowEPG)
    LinearLayout linearShowEPG;
    @BindView(R.id.checkboxEPG)
    CheckBox checkboxEPG;
    @BindView(R.id.checkboxReboot)
    CheckBox checkboxReboot;
    @BindView(R.id.linearClearDisk)
    LinearLayout linearClearDisk;
    @BindView(R.id.tv_device)
    TextView tv_device;
    @BindView(R.id.tv_OS_Version)
    TextView tv_OS_Version;
    @BindView(R.id.tv_mac)
    TextView tv_mac;
    @BindView(R.id.tv_expireDate)
    TextView tv_expireDate;
    @BindView(R.id.tv_App_Version)
    TextView tv_App_Version;
    @BindView(R.id.tv_Pin_Code)
    TextView tv_Pin_Code;
    @BindView(R.id.tv_password)
    TextView tv_password;
    @BindView(R.id.tv_userName)
    TextView tv_userName;
    @BindView(R.id.tv_Date)
    TextView tv_Date;
    @BindView(R.id.newPlayer)
    Switch newPlayer;
    @BindView(R.id.tv_help)
    TextView tv_help;
    @BindView(R.id.tv_lock_category)
    TextView tv_lock_category;
    @BindView(R.id.switchEpg)
    Switch switchEpg;
    @BindView(R.id.switchTVguide)
    Switch switchTVguide;
    @BindView(R.id.RadioImage)
    ImageView RadioImage;
    @BindView(R.id.liveImage)
    ImageView liveImage;
    @BindView(R.id.movieImage)
    ImageView movieImage;
    @BindView(R.id.seriesImage)
    ImageView seriesImage;
    @BindView(R.id.lastupdateImage)
    ImageView lastupdateImage;
    @BindView(R.id.settingImage)
    ImageView settingImage;
    @BindView(R.id.linearAspectRatio)
    LinearLayout linearAspectRatio;
    @BindView(R.id.linearReboot)
    LinearLayout linearReboot;
    @BindView(R.id.linearSetting)
    LinearLayout linearSetting;
    @BindView(R.id.linearLastUpdate)
    LinearLayout linearLastUpdate;
    @BindView(R.id.linearRadio)
    LinearLayout linearRadio;
    @BindView(R.id.categoryLayoutMenu)
    ConstraintLayout categoryLayoutMenu;
    @BindView(R.id.rv_categorySubMenu)
    RecyclerView rv_categoryS;
    @BindView(R.id.linearLive)
    LinearLayout linearLive;
    @BindView(R.id.linearMovies)
    LinearLayout movies;
    @BindView(R.id.linearSeries)
    LinearLayout series;
    @BindView(R.id.liveCategoriesRV)
    RecyclerView liveCategoriesRV;
    @BindView(R.id.vodCategoriesRV)
    RecyclerView vodCategoriesRV;
    @BindView(R.id.seriesCategoriesLO)
    LinearLayout seriesCategoriesLO;

    @BindView(R.id.chooseFr)
    FrameLayout chooseFr;

    @BindView(R.id.seriesCategoriesRV)
    RecyclerView seriesCategoriesRV;

    @BindView(R.id.horizontalScrollView)
    CustomHorizontalScrollView horizontalScrollView;

    private RecyclerView.LayoutManager layoutManager;

    /**
     * Drives onKeyDown; the values assigned in this class are "choose", "sub_menu_cat" and "help",
     * and BACK and the arrow keys branch on them.
     */
    private String currentMenu = "choose";

    /**
     * The full live category list as last delivered by the view model, including locked entries;
     * visibleLiveCategories is always rebuilt from it.
     */
    private ArrayList<LiveCategoryModel> allLiveCategories = new ArrayList<>();
    /**
     * The list the live adapter is bound to, and so the list rv_categoryS shows too; outside
     * selection mode it holds only categories whose isLocked is not 1, inside it holds every
     * category.
     */
    private ArrayList<LiveCategoryModel> visibleLiveCategories = new ArrayList<>();

    private AdapterCategories liveCategoriesAdapter;

    private AdapterMoviesCategories moviesAdapter;

    private AdapterSeriesCategories seriesAdapter;

    /**
     * Created anew in every onStart and unregistered in onStop, so only one instance is registered
     * while the activity is visible.
     */
    BroadcastReceiver timeReceiver;

    @BindView(R.id.current_time)
    TextView current_time;
     @BindView(R.id.current_date)
    TextView current_date;

    /**
     * English locale keeps digits and month names independent of the device language; HH gives a
     * 24-hour clock.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", new Locale("en"));

    private final SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMMM yyyy", new Locale("en"));

    /**
     * These two lists are cleared and refilled in place, never replaced, because the adapters were
     * built with these exact list objects.
     */
    private List<MoviesCategoriesModel> movieCategories = new ArrayList<>();
    private List<SeriesCategoriesModel> seriesCategories = new ArrayList<>();

    /**
     * Source of the three category LiveData streams and of the lock, unlock and clear-user
     * actions.
     */
    ChooseViewModel viewModel;

    @BindView(R.id.customizeSettingsView)
    ConstraintLayout customizeSettingsView;
    @BindView(R.id.liveCategoriesLO)
    LinearLayout liveCategoriesLO;
    @BindView(R.id.vodCategoriesLO)
    LinearLayout vodCategoriesLO;

    @BindView(R.id.help_View)
    ConstraintLayout help_View;

    @BindView(R.id.first_layout_help)
    LinearLayout first_layout_help;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Each bound view below depends on this switch having called setContentView first.
        super.onCreate(savedInstanceState);
        // 0 is a phone, 1 and 2 use the TV layout
        switch (ZalApp.getDeviceType(this)) {
            case 1:
            case 2:
                deviceType = "tv";
                setContentView(R.layout.activity_choose_tv);
                break;
            case 0:
                deviceType = "mobile";
                setContentView(R.layout.activity_choose_phone);
                break;
        }


        // Binding must come after setContentView, because the @BindView fields are looked up in
        // whichever layout the switch inflated.
        ButterKnife.bind(this);

        // Shown right away, because ACTION_TIME_TICK only arrives at the next minute boundary.
        current_time.setText(timeFormat.format(new Date()));

        current_date.setText(dateFormat.format(new Date()));


        viewModel = ViewModelProviders.of(this).get(ChooseViewModel.class);

        // LiveData delivers values to these observers only once the activity is started, which
        // happens after onCreate returns, so the adapters built below exist by the time any
        // callback runs.
        viewModel.getLiveCategories().observe(this, this::onLiveCategoriesChanged);
        viewModel.getMoviesCategories().observe(this, this::onMoviesCategoriesChanged);
        viewModel.getSeriesCategories().observe(this, this::onSeriesCategoriesChanged);

        // This manager goes only to rv_categoryS; a LayoutManager instance can serve just one
        // RecyclerView.
        layoutManager = new LinearLayoutManager(this);

        seriesCategoriesRV.setHasFixedSize(true);
        seriesAdapter = new AdapterSeriesCategories(this, seriesCategories, this);
        seriesCategoriesRV.setAdapter(seriesAdapter);

        liveCategoriesRV.setHasFixedSize(true);
        liveCategoriesAdapter = new AdapterCategories(this, visibleLiveCategories, 0, this);
        liveCategoriesRV.setAdapter(liveCategoriesAdapter);

        vodCategoriesRV.setHasFixedSize(true);
        moviesAdapter = new AdapterMoviesCategories(this, movieCategories, this);
        vodCategoriesRV.setAdapter(moviesAdapter);

        rv_categoryS.setLayoutManager(layoutManager);
        rv_categoryS.setHasFixedSize(true);
        // rv_categoryS reuses the live adapter, so both lists show visibleLiveCategories, and any
        // change to selection mode or the current view shows in both.
        rv_categoryS.setAdapter(liveCategoriesAdapter);

        // Keeps the screen on and lays the window out full screen with a translucent navigation
        // bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        preferences = ZalApp.getSession();
        // Gives a default lock password of "0000" when none is stored, so the later equals checks
        // in both password dialogs never run on null.
        if (preferences.getLockPassword() == null) {
            preferences.setLockPassword("0000");
        }
        userName = preferences.getUsername();
        password = preferences.getPassword();

         // The live tile starts enlarged to mark it as the first highlighted tile in the D-pad
         // chain.
         scaleUpView(liveImage);

        tv_expireDate.setText(preferences.getExpireDate());


        // The listener is set before setChecked, so restoring the saved value passes through
        // onEpgSwitchChanged and writes that same value back to the session; the TV guide switch
        // below works the same way.
        switchEpg.setOnCheckedChangeListener((buttonView, isChecked) -> onEpgSwitchChanged(buttonView, isChecked));
        switchEpg.setChecked(preferences.isEpgEnabled());

        switchTVguide.setOnCheckedChangeListener((buttonView, isChecked) -> onTvGuideSwitchChanged(buttonView, isChecked));
        switchTVguide.setChecked(preferences.isTvGuideEnabled());

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // Each tile gets a quarter of the screen width, and TV layouts shrink it by 8 percent in
        // integer math; for example 1920 px gives 480, minus 480*8/100 = 38, for 442 px.
        int maxWidth = metrics.widthPixels / 4;
        if (deviceType.equals("tv")) {
            maxWidth = maxWidth - (maxWidth * 8 / 100);
        }


        setViewWidth(maxWidth, linearLive);
        setViewWidth(maxWidth, movies);
        setViewWidth(maxWidth, series);
        setViewWidth(maxWidth, linearLastUpdate);
        setViewWidth(maxWidth, linearRadio);
        setViewWidth(maxWidth, linearSetting);

        // Reflects the stored player preference on the switch; settingImageClick reads it again
        // each time the panel opens.
        newPlayer.setChecked(preferences.isNewPlayer());
    }

    private void refreshSeriesAdapter() {
        seriesAdapter.notifyDataSetChanged();
    }

    /**
     * While the lock selection mode is on, incoming updates are dropped so the full list stays
     * still while the user toggles entries; the BACK handler later rebuilds the visible list from
     * allLiveCategories as last stored.
     */
    private void onLiveCategoriesChanged(List<LiveCategoryModel> list) {
        if (liveCategoriesAdapter.isSelectionMode()) {
            return;
        }
        allLiveCategories.clear();
        allLiveCategories.addAll(list);

        visibleLiveCategories.clear();
        // Locked categories (isLocked == 1) are hidden from normal browsing; an empty incoming
        // list leaves both lists empty.
        for (LiveCategoryModel model : allLiveCategories) {
            if (model.getIsLocked() != 1) {
                visibleLiveCategories.add(model);
            }
        }

        liveCategoriesAdapter.notifyDataSetChanged();
    }

    /**
     * Copies into the existing list rather than swapping references, because moviesAdapter keeps
     * the list it was built with; series updates below follow the same pattern.
     */
    private void onMoviesCategoriesChanged(List<MoviesCategoriesModel> list) {
        movieCategories.clear();
        movieCategories.addAll(list);
        moviesAdapter.notifyDataSetChanged();
    }

    private void onSeriesCategoriesChanged(List<SeriesCategoriesModel> list) {
        seriesCategories.clear();
        seriesCategories.addAll(list);
        seriesAdapter.notifyDataSetChanged();
    }

    @OnClick
    void ChangePassword() {
        showChangePasswordDialog();
    }


    @OnClick
    void ChangePlayer() {
        showChangePlayerDialog();
    }


    @OnClick
    void ChangeVpn() {
        // Opens the VPN settings as a dialog fragment with no tag.
        VPNDialog.newInstance().show(getSupportFragmentManager(), null);
    }

    /**
     * Clears stored credentials and the view model's user before opening Login; finish removes
     * this screen, so going back cannot return to it.
     */
    @OnClick
    void SignOut() {
        preferences.clearSession();
        viewModel.clearUser();
        startActivity(new Intent(this, Login.class));
        finish();
    }

    @OnClick
    public void appInfo() {
    }

    @OnClick
    void categoryLock() {
        showCategoryLockDialog();
    }

    /**
     * Removes the cache directory and its contents through deleteRecursive; the toast reports its
     * boolean result, and any exception thrown during deletion is shown as not cleared.
     */
    @OnClick
    void clearDisk() {
        try {
            Toast.makeText(this, deleteRecursive(this.getCacheDir()) ? "Disk Cleared" : "Disk not cleared", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(this, "Disk not cleared", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Shares its layout with the category lock dialog; the password-change setup is what reveals
     * the new and confirm fields.
     */
    private void showChangePasswordDialog() {
        View view = LayoutInflater.from(this).inflate(deviceType.equals("mobile") ? R.layout.dialog_change_pass_phone : R.layout.dialog_change_pass_tv, null);
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setView(view)
                .create();
        // Setup runs in the show listener so the views are attached and the window exists, and the
        // width set on the window applies to the dialog already on screen.
        alertDialog.setOnShowListener(dialog -> setupChangePasswordDialog(view, alertDialog, dialog));
        alertDialog.show();
    }

    private void showChangePlayerDialog() {
        // The player dialog uses one layout for both device types; only its window width and focus
        // setup differ.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_change_player, null);
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setView(view)
                .create();
        alertDialog.setOnShowListener(dialog -> setupChangePlayerDialog(view, alertDialog, dialog));
        alertDialog.show();
    }

    private void showCategoryLockDialog() {
        // Same layout as the password-change dialog, but its setup reads only the old-password
        // field and the two buttons.
        View view = LayoutInflater.from(this).inflate(deviceType.equals("mobile") ? R.layout.dialog_change_pass_phone : R.layout.dialog_change_pass_tv, null);
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setView(view)
                .create();
        alertDialog.setOnShowListener(dialog -> setupCategoryLockDialog(view, alertDialog, dialog));
        alertDialog.show();
    }

    /**
     * Undoes scaleUpView over 200 ms by animating scale back to 1 and elevation to 0 together;
     * calling it on a tile that was not enlarged changes nothing visible.
     */
    private void scaleDownView(View v) {
        ObjectAnimator elevation, scaleDownX, scaleDownY;
        elevation = ObjectAnimator.ofFloat(v, "elevation", 0);
        scaleDownX = ObjectAnimator.ofFloat(v, "scaleX", 1f);
        scaleDownY = ObjectAnimator.ofFloat(v, "scaleY", 1f);

        elevation.setDuration(200);
        scaleDownX.setDuration(200);
        scaleDownY.setDuration(200);

        AnimatorSet scaleDown = new AnimatorSet();
        scaleDown.play(elevation).with(scaleDownX).with(scaleDownY);

        scaleDown.start();
    }

    /**
     * Marks a tile as highlighted by growing it to 1.2 times its size and raising its elevation to
     * 20, all three animations running in parallel for 200 ms.
     */
    private void scaleUpView(View v) {
        ObjectAnimator elevation, scaleUpX, scaleUpY;
        elevation = ObjectAnimator.ofFloat(v, "elevation", 20);
        scaleUpX = ObjectAnimator.ofFloat(v, "scaleX", 1.2f);
        scaleUpY = ObjectAnimator.ofFloat(v, "scaleY", 1.2f);

        elevation.setDuration(200);
        scaleUpX.setDuration(200);
        scaleUpY.setDuration(200);

        AnimatorSet scaleUp = new AnimatorSet();
        scaleUp.play(elevation).with(scaleUpX).with(scaleUpY);

        scaleUp.start();
    }

    @Override
    public void onCategoryClicked(SeriesCategoriesModel model) {
        SeriesActivity.launch(this, model);
    }

    /**
     * Listens for local "connectionState" broadcasts only while the activity is resumed; an
     * exception while reading the extra is logged rather than raised.
     */
    BroadcastReceiver vpnStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String state = intent.getStringExtra("state");
                onVpnState(state);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Only a "DISCONNECTED" state acts; null or other states are ignored.
     */
    private void onVpnState(String state) {
        if (state != null && state.equals("DISCONNECTED")) {
            OpenVPNService.setDefaultStatus();
        }
    }

    /**
     * Reached only after verifyCategoryLockPassword accepts the lock password; turning selection
     * mode on makes onLiveCategoriesChanged ignore updates, and the visible list is refilled with
     * every category so locked ones can be toggled.
     */
    private void openSubMenuCategories() {
        customizeSettingsView.setVisibility(View.GONE);
        currentMenu = "sub_menu_cat";
        liveCategoriesAdapter.setCurrentView("sub_menu_cat");
        liveCategoriesAdapter.setSelectionMode(true);

        visibleLiveCategories.clear();
        visibleLiveCategories.addAll(allLiveCategories);
        liveCategoriesAdapter.notifyDataSetChanged();

        categoryLayoutMenu.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the help panel from the session and from Build fields; the app version text is set to
     * an empty string, and the shown user name and password are the values read in onCreate.
     */
    private void showHelpView() {
        help_View.setVisibility(View.VISIBLE);
        customizeSettingsView.setVisibility(View.GONE);
        currentMenu = "help";
        tv_App_Version.setText("");
        tv_userName.setText(userName);
        tv_password.setText(password);
        tv_Pin_Code.setText(preferences.getPin());
        tv_Date.setText(preferences.getExpireDate());
        String OS_Version = android.os.Build.MODEL + " - " + Build.VERSION.RELEASE;
        tv_OS_Version.setText(OS_Version);
        String Device = Build.MANUFACTURER;
        tv_device.setText(Device);
        tv_mac.setText(preferences.getMac());
    }

    /**
     * Deletes depth-first and stops at the first failure, returning false and leaving the
     * remaining entries in place; null or missing paths return false, and true means the given
     * path itself was removed. For example, a folder holding one file deletes the file, then the
     * folder, and returns true.
     */
    public static boolean deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory != null && fileOrDirectory.isDirectory()) {
            String[] children = fileOrDirectory.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursive(new File(fileOrDirectory, children[i]));
                if (!success) return false;
            }
            return fileOrDirectory.delete();
        } else if (fileOrDirectory != null && fileOrDirectory.isFile()) return fileOrDirectory.delete();
        return false;
    }

    // dpToPx function
    private int dpToPx(int dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel; for example 450 dp at density
        // 2.625 gives 1181.25 + 0.5 = 1181.75, which becomes 1181.
        float density = this.getResources().getDisplayMetrics().density;
        return (int) ((dp * density) + 0.5f);
    }

    /**
     * Shows the main tiles again and hides the settings panel, resetting the menu state to
     * "choose".
     */
    private void showChooseMenu() {
        linearLive.setVisibility(View.VISIBLE);
        movies.setVisibility(View.VISIBLE);
        series.setVisibility(View.VISIBLE);
        linearLastUpdate.setVisibility(View.VISIBLE);
        linearSetting.setVisibility(View.VISIBLE);
        currentMenu = "choose";
        customizeSettingsView.setVisibility(View.GONE);
    }

    /**
     * Used when BACK leaves the help view; setting currentMenu to "choose" lets a later left arrow
     * close the panel through the D-pad chain, and focus goes to the help entry.
     */
    private void showCustomizeSettings() {
        customizeSettingsView.setVisibility(View.VISIBLE);
        help_View.setVisibility(View.GONE);
        currentMenu = "choose";
        tv_help.requestFocus();
    }

    private void hideSystemUi() {
        // Called from onStart, so the hidden bars are hidden again each time the activity becomes
        // visible.
        View decorView = getWindow().getDecorView();
        // Sticky immersive mode; the layout is kept stable under the hidden navigation bar.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // Hide navigation bar
                | View.SYSTEM_UI_FLAG_FULLSCREEN // Hide status bar
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    private void refreshLiveAdapter() {
        liveCategoriesAdapter.notifyDataSetChanged();
    }

    private void refreshMoviesAdapter() {
        moviesAdapter.notifyDataSetChanged();
    }

    /**
     * Persists the switch state; the setChecked call repeats the current state, and CompoundButton
     * only notifies listeners on an actual change, so it does not loop.
     */
    private void onEpgSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        switchEpg.setChecked(isChecked);
        preferences.setEpgEnabled(isChecked);
    }

    private void onTvGuideSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        switchTVguide.setChecked(isChecked);
        preferences.setTvGuideEnabled(isChecked);
    }

    /**
     * Opening a live category starts the live screen for it, unlike a click, which toggles its
     * lock.
     */
    @Override
    public void onCategoryOpened(LiveCategoryModel model, int position) {
        NewLiveActivity.start(this, model);
    }

    /**
     * In the lock menu a click toggles the lock through the view model; the focus index is stored
     * so the same row stays highlighted after the redraw. Because updates are ignored in selection
     * mode, the list is only refiltered on BACK.
     */
    @Override
    public void onCategoryClicked(LiveCategoryModel model, int position) {
        if (model.getIsLocked() == 1) {
            viewModel.unlockCategory(model);
        } else {
            viewModel.lockCategory(model);
        }
        liveCategoriesAdapter.setFocusIndex(position);
        liveCategoriesAdapter.notifyDataSetChanged();
    }

    @OnClick
    void showHelp() {
        showHelpView();
    }

    @OnClick
    void showEPG() {
        // Clicking the EPG row flips its checkbox.
        checkboxEPG.setChecked(!checkboxEPG.isChecked());
    }

    @OnClick
    void goLastUpdate() {
        startActivity(new Intent(this, LastUpdateActivity.class));
    }

    @OnClick
    void openLastUpdate() {
        startActivity(new Intent(this, LastUpdateActivity.class));
    }

    @OnClick
    void openRadio() {
        // Opens the live screen with a category model built from fixed arguments instead of one
        // from the view model.
        NewLiveActivity.start(this, new LiveCategoryModel("604", "Radio", "0"));
    }

    @Override
    public void onCategoryFocused(int position) {

    }

    @Override
    public void onCategoryFocused(LiveCategoryModel model) {

    }

    @Override
    public void onCategoryClicked(MoviesCategoriesModel model) {
        // Movie category clicks go straight to the movies screen for that category.
        MoviesActivity.start(this, model);
    }

    /**
     * The arrow keys move along a fixed chain: live panel, movies panel, series panel, radio tile,
     * last update tile, settings panel. The position is found by testing panel visibility and tile
     * focus in the order written, so the order of the else-if branches decides which step runs.
     * Each step closes the current item with scaleDownView and opens the next with scaleUpView.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.e("OnKey", String.valueOf(keyCode));
        switch (keyCode) {
            case KeyEvent.KEYCODE_ALT_LEFT:
            case KeyEvent.KEYCODE_DPAD_LEFT:
                switch (currentMenu) {
                    case "choose":
                        // Moving left from the settings panel goes to the last update tile, which
                        // must be made focusable first for requestFocus to take.
                        if (customizeSettingsView.getVisibility() == View.VISIBLE) {
                            customizeSettingsView.setVisibility(View.GONE);
                            scaleDownView(settingImage);
                            scaleUpView(lastupdateImage);
                            lastupdateImage.setFocusable(true);
                            lastupdateImage.requestFocus();
                            return true;
                        } else if (lastupdateImage.hasFocus()) {
                            scaleDownView(lastupdateImage);
                            scaleUpView(RadioImage);
                            lastupdateImage.setFocusable(false);
                            RadioImage.setFocusable(true);
                            RadioImage.requestFocus();
                            return true;
                        } else if (RadioImage.hasFocus()) {
                            // Clearing radio's focusable lets the next press skip the hasFocus
                            // tests and match on the series panel's visibility instead.
                            RadioImage.setFocusable(false);
                            scaleDownView(RadioImage);
                            seriesCategoriesLO.setVisibility(View.VISIBLE);
                            scaleUpView(seriesImage);

                            // The refresh is posted so it runs after the panel's visibility change
                            // has been handled, letting the now-visible list lay out its rows.
                            seriesCategoriesRV.post(() -> refreshSeriesAdapterOnKey());
                            return true;
                        } else if (seriesCategoriesLO.getVisibility() == View.VISIBLE) {
                            seriesCategoriesLO.setVisibility(View.GONE);
                            scaleDownView(seriesImage);

                            vodCategoriesLO.setVisibility(View.VISIBLE);
                            scaleUpView(movieImage);
                            vodCategoriesRV.post(() -> refreshMoviesAdapterOnKey());
                            return true;
                        } else if (vodCategoriesLO.getVisibility() == View.VISIBLE) {
                            vodCategoriesLO.setVisibility(View.GONE);
                            scaleDownView(movieImage);
                            liveCategoriesLO.setVisibility(View.VISIBLE);
                            scaleUpView(liveImage);
                            liveCategoriesRV.post(() -> refreshLiveAdapterOnKey());
                            return true;
                        } else {
                            // On the live panel there is nothing further left, so the key falls to
                            // the default handling.
                            return super.onKeyDown(keyCode, event);
                        }


                    default:
                        return super.onKeyDown(keyCode, event);
                }
            case KeyEvent.KEYCODE_ALT_RIGHT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                switch (currentMenu) {
                    case "choose":
                        // The right arrow walks the same chain in reverse, from live through
                        // movies, series, radio and last update to the settings panel.
                        if (liveCategoriesLO.getVisibility() == View.VISIBLE) {
                            liveCategoriesLO.setVisibility(View.GONE);
                            scaleDownView(liveImage);

                            vodCategoriesLO.setVisibility(View.VISIBLE);
                            scaleUpView(movieImage);
                            vodCategoriesRV.post(() -> refreshMoviesAdapterOnNav());
                            return true;
                        } else if (vodCategoriesLO.getVisibility() == View.VISIBLE) {
                            vodCategoriesLO.setVisibility(View.GONE);
                            scaleDownView(movieImage);
                            seriesCategoriesLO.setVisibility(View.VISIBLE);
                            scaleUpView(seriesImage);
                            seriesCategoriesRV.post(() -> refreshSeriesAdapterOnNav());
                            return true;
                        } else if (seriesCategoriesLO.getVisibility() == View.VISIBLE) {
                            // From the series panel the highlight moves to the radio tile, which
                            // becomes focusable so requestFocus can give it focus.
                            seriesCategoriesLO.setVisibility(View.GONE);
                            scaleDownView(seriesImage);
                            scaleUpView(RadioImage);
                            RadioImage.setFocusable(true);
                            RadioImage.requestFocus();
                            return true;
                        } else if (RadioImage.hasFocus()) {
                            RadioImage.setFocusable(false);
                            lastupdateImage.setFocusable(true);
                            scaleDownView(RadioImage);
                            scaleUpView(lastupdateImage);
                            lastupdateImage.requestFocus();
                            return true;
                        } else if (lastupdateImage.hasFocus()) {
                            // Last update hands over to the settings panel, whose focus goes to
                            // the help entry, not to a tile.
                            lastupdateImage.setFocusable(false);
                            scaleDownView(lastupdateImage);
                            customizeSettingsView.setVisibility(View.VISIBLE);
                            scaleUpView(settingImage);
                            tv_help.requestFocus();
                            return true;
                        } else {
                            return super.onKeyDown(keyCode, event);
                        }
                    default:
                        return super.onKeyDown(keyCode, event);
                }

            // BACK is always consumed here; only the default branch leaves the screen through
            // onBackPressed.
            case KeyEvent.KEYCODE_BACK:
                switch (currentMenu) {
                    case "sub_menu_cat":

                        // Leaving the lock menu returns to the settings panel, turns selection
                        // mode off and refilters the list so newly locked categories are hidden
                        // again.
                        currentMenu = "choose";

                        customizeSettingsView.setVisibility(View.VISIBLE);
                        categoryLayoutMenu.setVisibility(View.GONE);
                        tv_lock_category.requestFocus();

                        liveCategoriesAdapter.setSelectionMode(false);
                        visibleLiveCategories.clear();
                        for (LiveCategoryModel model : allLiveCategories) {
                            if (model.getIsLocked() != 1) {
                                visibleLiveCategories.add(model);
                            }
                        }

                        liveCategoriesAdapter.notifyDataSetChanged();
                        break;
                    case "help":
                        showCustomizeSettings();
                        break;

                    case "customize_settings":
                        showChooseMenu();
                        break;
                    default:
                        onBackPressed();
                        break;
                }
                return true;

            // Up and down pass to the default handling for the known menu names; any other
            // currentMenu value swallows them.
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
                switch (currentMenu) {
                    case "choose":
                    case "sub_menu_cat":
                    case "help":
                    case "customize_settings":
                        return super.onKeyDown(keyCode, event);
                    default:
                        return true;
                }
            default:
                return super.onKeyDown(keyCode, event);
        }
    }


    /**
     * Registered here and removed in onPause, so VPN state broadcasts are handled only while the
     * activity is in the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(vpnStateReceiver, new IntentFilter("connectionState"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(
                vpnStateReceiver);
    }


    /**
     * Relies on the view already having layout params, as views inflated inside a parent do; the
     * new width applies at the next layout pass.
     */
    void setViewWidth(int width, View view) {
        ViewGroup.LayoutParams param = view.getLayoutParams();
        param.width = width;
        view.setLayoutParams(param);
    }

    /**
     * Each click flips the checkbox: a checked box stores 0 and becomes unchecked, and an
     * unchecked box stores 1 and becomes checked, so the stored value is 1 exactly when the box
     * ends up checked.
     */
    @OnClick
    void reboot() {
        int rebootOption;
        if (checkboxReboot.isChecked()) {
            rebootOption = 0;
            preferences.setRebootEnabled(rebootOption);
        } else {
            rebootOption = 1;
            preferences.setRebootEnabled(rebootOption);
        }
        checkboxReboot.setChecked(rebootOption != 0);
    }


    /**
     * Stops the VPN thread when this screen is destroyed; any exception from stop is only logged.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e("Destroy", "onDestroy1");
        try {
            OpenVPNThread.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A fresh receiver is built on every start and registered for minute ticks, pairing with the
     * unregister in onStop.
     */
    @Override
    protected void onStart() {
        super.onStart();
        hideSystemUi();
        timeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // compareTo returning 0 means the action string equals ACTION_TIME_TICK.
                if (action.compareTo(Intent.ACTION_TIME_TICK) == 0) {
                    current_time.setText(timeFormat.format(new Date()));
                    current_date.setText(dateFormat.format(new Date()));
                }
            }
        };
        registerReceiver(timeReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
    }

    @Override
    public void onStop() {
        super.onStop();
        // The null check covers onStop being called before any onStart has created a receiver.
        if (timeReceiver != null) {
            this.unregisterReceiver(timeReceiver);
        }
    }

    /**
     * Hiding the other menus first leaves only one panel open, which the D-pad chain in onKeyDown
     * relies on to work out where the highlight is; the movies, series and settings clicks below
     * follow the same pattern.
     */
    @OnClick
    void liveImageClick() {
        hideOtherMenus();
        liveCategoriesLO.setVisibility(View.VISIBLE);
        scaleUpView(liveImage);
        liveCategoriesRV.post(() -> refreshLiveAdapter());
    }

    @OnClick
    void movieImageClick() {
        hideOtherMenus();
        vodCategoriesLO.setVisibility(View.VISIBLE);
        scaleUpView(movieImage);
        vodCategoriesRV.post(() -> refreshMoviesAdapter());
    }

    @OnClick
    void seriesImageClick() {
        hideOtherMenus();
        seriesCategoriesLO.setVisibility(View.VISIBLE);
        scaleUpView(seriesImage);
        seriesCategoriesRV.post(() -> refreshSeriesAdapter());
    }

    /**
     * Opens the settings panel with focus on the help entry and reloads the new-player switch from
     * the session in case it changed elsewhere.
     */
    @OnClick
    void settingImageClick() {
        hideOtherMenus();
        customizeSettingsView.setVisibility(View.VISIBLE);
        scaleUpView(settingImage);
        tv_help.requestFocus();
        newPlayer.setChecked(preferences.isNewPlayer());

    }

    @OnClick
    void setOpenNewPlayer() {
        // Persists the switch's current state when it is clicked.
        preferences.setNewPlayer(newPlayer.isChecked());
    }

    /**
     * Each panel is closed and its tile shrunk only if it is currently shown, so scaleDownView
     * runs only for the item that was enlarged; the radio tile also loses focusable, matching the
     * D-pad chain.
     */
    void hideOtherMenus() {
        if (liveCategoriesLO.getVisibility() == View.VISIBLE) {
            liveCategoriesLO.setVisibility(View.GONE);
            scaleDownView(liveImage);
        }

        if (vodCategoriesLO.getVisibility() == View.VISIBLE) {
            vodCategoriesLO.setVisibility(View.GONE);
            scaleDownView(movieImage);
        }

        if (seriesCategoriesLO.getVisibility() == View.VISIBLE) {
            seriesCategoriesLO.setVisibility(View.GONE);
            scaleDownView(seriesImage);
        }


        if (RadioImage.hasFocus()) {
            RadioImage.setFocusable(false);
            scaleDownView(RadioImage);
        }

        if (this.customizeSettingsView.getVisibility() == View.VISIBLE) {
            customizeSettingsView.setVisibility(View.GONE);
            scaleDownView(settingImage);
        }
    }

    /**
     * Posted from onKeyDown after a panel becomes visible; this and the other OnKey and OnNav
     * refreshers below each just redraw their adapter.
     */
    private void refreshSeriesAdapterOnKey() {
        seriesAdapter.notifyDataSetChanged();
    }

    private void refreshMoviesAdapterOnKey() {
        moviesAdapter.notifyDataSetChanged();
    }

    private void refreshLiveAdapterOnKey() {
        liveCategoriesAdapter.notifyDataSetChanged();
    }

    private void refreshMoviesAdapterOnNav() {
        moviesAdapter.notifyDataSetChanged();
    }

    private void refreshSeriesAdapterOnNav() {
        seriesAdapter.notifyDataSetChanged();
    }

    /**
     * Restores immersive mode whenever the window regains focus, for example after a dialog
     * closes.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    /**
     * The checks run in order and only the first failure is reported, leaving the dialog open. The
     * old password must be at least 3 characters and equal the stored lock password; the new one
     * needs at least 4 characters and must equal the confirmation. For example, with the default
     * "0000", entering new "12" fails the length check, while "1234" twice is saved.
     */
    private void changePassword(EditText old_password, EditText new_password, EditText confirm_password, AlertDialog alertDialog, View view) {
        Toast toast;
        Boolean done = true;
        if (old_password.getText().toString().length() == 0 || old_password.getText().toString().length() < 3) {
            String errorTxt = "please write password";
            old_password.setError(errorTxt);
            toast = Toast.makeText(this, errorTxt, Toast.LENGTH_SHORT);
            toast.show();
            done = false;
        } else if (!preferences.getLockPassword().equals(old_password.getText().toString())) {
            String errorTxt = "wrong password";
            old_password.setError(errorTxt);
            toast = Toast.makeText(this, errorTxt, Toast.LENGTH_SHORT);
            toast.show();
            done = false;
        } else if (new_password.getText().length() < 4) {
            String errorTxt = "The new password must be at least four letters";
            new_password.setError(errorTxt);
            toast = Toast.makeText(this, errorTxt, Toast.LENGTH_LONG);
            toast.show();
            done = false;
        } else if (!new_password.getText().toString().equals(confirm_password.getText().toString())) {
            String errorTxt = "The password is not match";
            confirm_password.setError(errorTxt);
            toast = Toast.makeText(this, errorTxt, Toast.LENGTH_LONG);
            toast.show();
            done = false;
        }

        if (done) {
            String done_txt = "Password successfully changed";
            preferences.setLockPassword(new_password.getText().toString());
            toast = Toast.makeText(this, done_txt, Toast.LENGTH_LONG);
            toast.show();
            alertDialog.dismiss();
        }
    }

    /**
     * Cancels rather than dismisses, so any cancel listener on the dialog runs.
     */
    private static void cancelDialog(DialogInterface alertDialog, View v) {
        alertDialog.cancel();
    }

    /**
     * Turns the shared layout into the password-change form by setting the header and hint and
     * showing the new and confirm fields; focus starts on the old-password field.
     */
    private void setupChangePasswordDialog(View view, AlertDialog alertDialog, DialogInterface dialog) {
        TextView header_txt = view.findViewById(R.id.text_header);
        EditText old_password = view.findViewById(R.id.et_pass);
        EditText new_password = view.findViewById(R.id.et_new_pass);
        EditText confirm_password = view.findViewById(R.id.et_confirm_pass);
        TextView btnCancel = view.findViewById(R.id.tv_close);
        TextView btnDone = view.findViewById(R.id.tv_ok);

        String title = "Change password";
        header_txt.setText(title);

        old_password.setHint("Old Password");

        new_password.setVisibility(View.VISIBLE);
        confirm_password.setVisibility(View.VISIBLE);
        old_password.requestFocus();

        // TV dialogs are fixed at 450 dp wide; phones keep the default width.
        if (!deviceType.equals("mobile"))
            alertDialog.getWindow().setLayout(dpToPx(450), ViewGroup.LayoutParams.WRAP_CONTENT);
        btnDone.setOnClickListener(v -> {
            changePassword(old_password, new_password, confirm_password, alertDialog, v);
        });

        btnCancel.setOnClickListener(v -> cancelDialog(dialog, v));
    }

    /**
     * Player type codes are 1 for exo, 2 for vlc and 3 for ijk, as the click handlers store them;
     * the stored code selects which check image shows and which row takes focus, and other codes
     * change neither.
     */
    private void setupChangePlayerDialog(View view, AlertDialog alertDialog, DialogInterface dialog) {
        LinearLayout vlc = view.findViewById(R.id.tv_vlc);
        ImageView img_vlc_type = view.findViewById(R.id.img_vlc);

        LinearLayout exo = view.findViewById(R.id.tv_exo);
        ImageView img_exo_type = view.findViewById(R.id.img_exo);

        LinearLayout ijKplayer = view.findViewById(R.id.tv_ijk);
        ImageView img_ijKplayer_type = view.findViewById(R.id.img_ijk);

        // Phones get a 350 dp dialog and TV a 450 dp one; on TV the vlc and exo rows are made
        // focusable so the D-pad can reach them.
        if (deviceType.equals("mobile"))
            alertDialog.getWindow().setLayout(dpToPx(350), ViewGroup.LayoutParams.WRAP_CONTENT);
        else {
            alertDialog.getWindow().setLayout(dpToPx(450), ViewGroup.LayoutParams.WRAP_CONTENT);
            vlc.setFocusable(true);
            vlc.setFocusableInTouchMode(true);

            exo.setFocusable(true);
            exo.setFocusableInTouchMode(true);
        }

        // Each row stores its code and closes the dialog; only the vlc choice also shows a toast.
        vlc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                preferences.setPlayerType(2);
                Log.e("ChangePlayer", "Vlc");
                Toast.makeText(Choose.this, "The PLayer Has Peen Changed ", Toast.LENGTH_SHORT).show();

                alertDialog.dismiss();
            }
        });

        exo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                preferences.setPlayerType(1);
                Log.e("ChangePlayer", "exo");
                alertDialog.dismiss();
            }
        });


        ijKplayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                preferences.setPlayerType(3);
                alertDialog.dismiss();
            }
        });

        // Read after the listeners are set, so the initial highlight reflects the value before any
        // choice is made in this dialog.
        int player_type = Session.getPlayerType();

        if (player_type == 2) {
            img_vlc_type.setVisibility(View.VISIBLE);
            img_exo_type.setVisibility(View.GONE);
            img_ijKplayer_type.setVisibility(View.GONE);
            vlc.requestFocus();
        } else if (player_type == 1) {
            img_vlc_type.setVisibility(View.GONE);
            img_ijKplayer_type.setVisibility(View.GONE);
            img_exo_type.setVisibility(View.VISIBLE);
            exo.requestFocus();
        } else if (player_type == 3) {
            img_vlc_type.setVisibility(View.GONE);
            img_exo_type.setVisibility(View.GONE);
            img_ijKplayer_type.setVisibility(View.VISIBLE);
            ijKplayer.requestFocus();
        }


    }


    /**
     * Applies the same two checks as changePassword, a length of at least 3 and a match with the
     * stored lock password; only on success does it open the lock menu and close the dialog.
     */
    private void verifyCategoryLockPassword(EditText old_password, AlertDialog alertDialog, View view) {
        Toast toast;
        Boolean done = true;
        if (old_password.getText().toString().length() == 0 || old_password.getText().toString().length() < 3) {
            String errorTxt = "please write password";
            old_password.setError(errorTxt);
            toast = Toast.makeText(this, errorTxt, Toast.LENGTH_SHORT);
            toast.show();
            done = false;
        } else if (!preferences.getLockPassword().equals(old_password.getText().toString())) {
            String errorTxt = "wrong password";
            old_password.setError(errorTxt);
            toast = Toast.makeText(this, errorTxt, Toast.LENGTH_SHORT);
            toast.show();
            done = false;
        }

        if (done) {
            openSubMenuCategories();
            alertDialog.dismiss();
        }
    }

    /**
     * Cancels the dialog, like cancelDialog, so any cancel listener runs.
     */
    private static void cancelDialogOnClick(DialogInterface alertDialog, View v) {
        alertDialog.cancel();
    }

    /**
     * Uses only the password field and the two buttons of the shared layout, so the new and
     * confirm fields keep the visibility the layout gives them; TV dialogs again get a 450 dp
     * width.
     */
    private void setupCategoryLockDialog(View view, AlertDialog alertDialog, DialogInterface dialog) {
        EditText old_password = view.findViewById(R.id.et_pass);
        TextView btnCancel = view.findViewById(R.id.tv_close);
        TextView btnDone = view.findViewById(R.id.tv_ok);

        old_password.requestFocus();

        if (!deviceType.equals("mobile"))
            alertDialog.getWindow().setLayout(dpToPx(450), ViewGroup.LayoutParams.WRAP_CONTENT);
        btnDone.setOnClickListener(v -> {
            verifyCategoryLockPassword(old_password, alertDialog, v);
        });

        btnCancel.setOnClickListener(v -> cancelDialogOnClick(dialog, v));
    }


}
