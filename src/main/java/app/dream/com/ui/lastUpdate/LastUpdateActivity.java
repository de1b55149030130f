/*
 * Lists recently added items for one category at a time: live, movie or series. Each of three tab
 * layouts carries its type as a tag. Focusing or clicking a tab swaps the observed LiveData from
 * SeriesViewModel. When results arrive for the still-selected type, they replace the contents of
 * the list the adapter renders. Tapping an item builds a stream URL from the session's server and
 * credentials and passes it to PlayerExo. Up and down key presses switch the tabs' focusability
 * depending on whether an item card holds focus.
 */
package app.dream.com.ui.lastUpdate;

import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.dream.com.ZalApp;
import app.dream.com.data.model.lastUpdateModel;
import app.dream.com.ui.SeriesViewModel;
import app.dream.com.ui.exo.PlayerExo;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream_tv_active_project.appname.R;

import java.util.ArrayList;
import java.util.List;

import session.Session;

public class LastUpdateActivity extends AppCompatActivity implements AdapterLastUpdate.OnItemClickListener {

    @BindView(R.id.last_update_rv)
    RecyclerView lastUpdateRecyclerView;
    @BindView(R.id.loginLoadingView)
    ProgressBar loginLoadingView;
    @BindView(R.id.iconsLayout)
    LinearLayout iconsLayout;
    @BindView(R.id.linearMovies)
    LinearLayout linearMovies;
    @BindView(R.id.linearSeries)
    LinearLayout linearSeries;
    @BindView(R.id.linearLive)
    LinearLayout linearLive;
    @BindView(R.id.moviesImage)
    ImageView moviesImage;
    @BindView(R.id.seriesImage)
    ImageView seriesImage;
    @BindView(R.id.liveImage)
    ImageView liveImage;
    @BindView(R.id.moviesText)
    TextView moviesText;
    @BindView(R.id.seriesText)
    TextView seriesText;
    @BindView(R.id.liveText)
    TextView liveText;
    @BindView(R.id.last_update_title)
    TextView last_update_title;
    Session config;
    private SeriesViewModel viewModel;
    /**
     * Starts as "series" to match the first load and the tab focused in onCreate. Observers
     * compare against it to drop results for a category that is no longer selected.
     */
    private String selectedType = "series";
    private AdapterLastUpdate adapter;
    /**
     * The adapter holds this same list, so it must only be changed in place. Assigning a new list
     * here would leave the adapter showing the old one.
     */
    private List<lastUpdateModel> updates = new ArrayList<>();
    private LiveData<List<lastUpdateModel>> shownUpdates;

    /**
     * Wraps text in a font tag for Html.fromHtml. For example, ("ADD", "#D8A006") gives <font
     * color=#D8A006>ADD</font>.
     */
    private static String buildColoredText(String text, String color) {
        return "<font color=" + color + ">" + text + "</font>";
    }

    private void showUpdates(List<lastUpdateModel> list) {
        Log.e("updateType", String.valueOf(list.size()));
        loginLoadingView.setVisibility(View.GONE);
        // The list is emptied and refilled in place, with a full refresh after each step.
        // Scrolling to 0 then makes a newly chosen category start at its first item.
        updates.clear();
        adapter.notifyDataSetChanged();
        updates.addAll(list);
        adapter.notifyDataSetChanged();
        lastUpdateRecyclerView.scrollToPosition(0);

    }


    /**
     * Focus gain and click run the same switch. Each shows the spinner, records the tab's tag as
     * selectedType, drops the observers of the old LiveData and observes the LiveData for the new
     * tag.
     */
    private void setupCategoryTab(LinearLayout layout, ImageView icon, TextView label) {
        layout.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                loginLoadingView.setVisibility(View.VISIBLE);
                selectedType = v.getTag().toString();
                // Removing the old observers first stops a late result from the previous category
                // from reaching showUpdates.
                shownUpdates.removeObservers(this);
                shownUpdates = viewModel.getLastUpdates(v.getTag().toString());
                shownUpdates.observe(this, list -> {
                    // The tag check also drops a delivery if another tab was chosen before this
                    // one's data arrived.
                    if (v.getTag().equals(selectedType)) showUpdates(list);
                });
            }
        });

        layout.setOnClickListener((v) -> {
            loginLoadingView.setVisibility(View.VISIBLE);
            selectedType = v.getTag().toString();
            shownUpdates.removeObservers(this);
            shownUpdates = viewModel.getLastUpdates(v.getTag().toString());
            shownUpdates.observe(this, list -> {
                if (v.getTag().equals(selectedType)) showUpdates(list);
            });
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // 0 is the phone layout, 1 and 2 use the TV layout
        switch (ZalApp.getDeviceType(this)) {
            case 0:
                setContentView(R.layout.activity_last_update_phone);
                break;
            case 1:
            case 2:
                setContentView(R.layout.activity_last_update_tv);
                break;
        }
        // This must follow setContentView, because binding searches the views of the layout just
        // set.
        ButterKnife.bind(this);
        viewModel = new ViewModelProvider(this).get(SeriesViewModel.class);
        config = ZalApp.getSession();
        String loginUsername = config.getUsername();
        String loginPassword = config.getPassword();

        loginLoadingView.setVisibility(View.VISIBLE);

        // shownUpdates must be set before any tab can gain focus, because the tab listeners call
        // removeObservers on it.
        shownUpdates = viewModel.getLastUpdates(selectedType);
        // LiveData delivers only once the activity is at least started, so the adapter created
        // below exists before showUpdates first runs.
        shownUpdates.observe(this, list -> {
            if (selectedType.equals("series")) showUpdates(list);
        });

        adapter = new AdapterLastUpdate(this, updates, this);
        lastUpdateRecyclerView.setAdapter(adapter);
        ZalApp.prepare();

        // The tags are the type strings passed to getLastUpdates and compared with selectedType,
        // so they must be set before a tab gets focus or a click.
        linearLive.setTag("live");
        linearMovies.setTag("movie");
        linearSeries.setTag("series");

        setupCategoryTab(linearLive, liveImage, liveText);
        setupCategoryTab(linearMovies, moviesImage, moviesText);
        setupCategoryTab(linearSeries, seriesImage, seriesText);

        // If the series tab gains focus here, its listener replaces the first LiveData with a
        // fresh series request.
        linearSeries.requestFocus();//To automatically focus on the layout

        String white_text = buildColoredText("Last", "#FFFFFF");
        String colored_text = buildColoredText("ADD", "#D8A006");
        last_update_title.setText(Html.fromHtml(white_text + " " + colored_text));

        // Keeps the screen on, makes the navigation bar translucent and hides the status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


    }


    /**
     * On up or down, the three tabs become unfocusable while an item card
     * (linear_series_category_item) has focus, so vertical moves stay among the cards. Any other
     * key makes them focusable again. The event is always passed on to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        View focusView = getCurrentFocus();
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (focusView != null) {
                linearSeries.setFocusable(focusView.getId() != R.id.linear_series_category_item);
                linearSeries.setFocusableInTouchMode(focusView.getId() != R.id.linear_series_category_item);

                linearLive.setFocusable(focusView.getId() != R.id.linear_series_category_item);
                linearLive.setFocusableInTouchMode(focusView.getId() != R.id.linear_series_category_item);

                linearMovies.setFocusable(focusView.getId() != R.id.linear_series_category_item);
                linearMovies.setFocusableInTouchMode(focusView.getId() != R.id.linear_series_category_item);
            }
        } else {
            linearSeries.setFocusable(true);
            linearSeries.setFocusableInTouchMode(true);

            linearLive.setFocusable(true);
            linearLive.setFocusableInTouchMode(true);

            linearMovies.setFocusable(true);
            linearMovies.setFocusableInTouchMode(true);
        }

        return super.onKeyDown(keyCode, event);

    }

    @Override
    public void onItemClick(lastUpdateModel item) {
        // The URL is built as server/type/user/password/id plus an extension. Live items always
        // use .ts; movies and series use the item's container. For example, id 7 with container
        // mkv gives S/movie/u/p/7.mkv.
        String url = "";
        String type = item.getType();
        Log.e("adsfsdf", type);
        switch (type) {
            case "live":
                url = config.getServerUrl() + "/live/" + config.getUsername() + "/" + config.getPassword() + "/" + item.getId() + ".ts";
                break;
            case "movie":
                url = config.getServerUrl() + "/movie/" + config.getUsername() + "/" + config.getPassword() + "/" + item.getId() + "." + item.getContainer();
                break;
            case "series":
                url = config.getServerUrl() + "/series/" + config.getUsername() + "/" + config.getPassword() + "/" + item.getId() + "." + item.getContainer();
                break;
            // Any other type returns without starting playback.
            default:
                return;
        }
        PlayerExo.startUrl(this, url, item.getName());
    }
}
