/*
 * Binds the views of a Choose screen into fields of a Choose instance and wires clicks on some of
 * them to its methods, all inside the constructor. Each lookup goes through ButterKnife's Utils
 * against the given source view. Every listed id must therefore exist in the inflated layout with
 * a compatible type, or construction fails. Clickable views get a DebouncingOnClickListener that
 * forwards to a no-argument method on target. Some views are both stored and clickable, while the
 * last five are only clickable and not stored. The layout must be in place before this binding is
 * built, because the views are read once here.
 */
package app.dream.com.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dream_tv_active_project.appname.R;

public class Choose_ViewBinding implements Unbinder {
  /**
   * target is final because the anonymous listeners capture it; every listener calls back into
   * this same Choose instance.
   */
  public Choose_ViewBinding(final Choose target, View source) {
    // Reused for each clickable lookup, holding the untyped View so its listener can be attached
    // after the typed field is assigned.
    View view;
    // findRequiredViewAsType throws an IllegalStateException when the id is missing or the view is
    // not of the given class; the quoted text only feeds that error message. The field is written
    // directly, so it cannot be private in Choose.
    target.linearLive = Utils.findRequiredViewAsType(source, R.id.linearLive, "field 'linearLive'", LinearLayout.class);
    // Field and id names differ here: movies is bound to linearMovies and series to linearSeries,
    // so a search by field name alone will not find the layout id.
    target.movies = Utils.findRequiredViewAsType(source, R.id.linearMovies, "field 'movies'", LinearLayout.class);
    target.series = Utils.findRequiredViewAsType(source, R.id.linearSeries, "field 'series'", LinearLayout.class);
    target.linearRadio = Utils.findRequiredViewAsType(source, R.id.linearRadio, "field 'linearRadio'", LinearLayout.class);
    target.linearSetting = Utils.findRequiredViewAsType(source, R.id.linearSetting, "field 'linearSetting'", LinearLayout.class);
    target.help_View = Utils.findRequiredViewAsType(source, R.id.help_View, "field 'help_View'", ConstraintLayout.class);
    target.first_layout_help = Utils.findRequiredViewAsType(source, R.id.first_layout_help, "field 'first_layout_help'", LinearLayout.class);
    target.tv_device = Utils.findRequiredViewAsType(source, R.id.tv_device, "field 'tv_device'", TextView.class);
    target.tv_OS_Version = Utils.findRequiredViewAsType(source, R.id.tv_OS_Version, "field 'tv_OS_Version'", TextView.class);
    target.tv_Date = Utils.findRequiredViewAsType(source, R.id.tv_Date, "field 'tv_Date'", TextView.class);
    target.tv_mac = Utils.findRequiredViewAsType(source, R.id.tv_mac, "field 'tv_mac'", TextView.class);
    target.tv_App_Version = Utils.findRequiredViewAsType(source, R.id.tv_App_Version, "field 'tv_App_Version'", TextView.class);
    target.tv_userName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tv_userName'", TextView.class);
    target.tv_password = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'tv_password'", TextView.class);
    target.tv_Pin_Code = Utils.findRequiredViewAsType(source, R.id.tv_Pin_Code, "field 'tv_Pin_Code'", TextView.class);
    target.customizeSettingsView = Utils.findRequiredViewAsType(source, R.id.customizeSettingsView, "field 'customizeSettingsView'", ConstraintLayout.class);
    // For views that are both stored and clickable, findRequiredView fetches the untyped view
    // first and castView then checks its type; the description names both the field and the method
    // for error messages.
    view = Utils.findRequiredView(source, R.id.newPlayer, "field 'newPlayer' and method 'setOpenNewPlayer'");
    target.newPlayer = Utils.castView(view, R.id.newPlayer, "field 'newPlayer'", Switch.class);
    // On a Switch the widget toggles before the click listener runs, so setOpenNewPlayer sees the
    // new checked state.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOpenNewPlayer();
      }
    });
    view = Utils.findRequiredView(source, R.id.linearReboot, "field 'linearReboot' and method 'reboot'");
    target.linearReboot = Utils.castView(view, R.id.linearReboot, "field 'linearReboot'", LinearLayout.class);
    // ButterKnife shares one debounce flag among all DebouncingOnClickListener instances, so after
    // one click any other bound click is ignored until the main thread re-enables it on its next
    // pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reboot();
      }
    });
    view = Utils.findRequiredView(source, R.id.linearShowEPG, "field 'linearShowEPG' and method 'showEPG'");
    target.linearShowEPG = Utils.castView(view, R.id.linearShowEPG, "field 'linearShowEPG'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showEPG();
      }
    });
    // The EPG and reboot checkboxes get no listeners; only the rows linearShowEPG and linearReboot
    // react to clicks.
    target.checkboxEPG = Utils.findRequiredViewAsType(source, R.id.checkboxEPG, "field 'checkboxEPG'", CheckBox.class);
    target.checkboxReboot = Utils.findRequiredViewAsType(source, R.id.checkboxReboot, "field 'checkboxReboot'", CheckBox.class);
    target.linearAspectRatio = Utils.findRequiredViewAsType(source, R.id.linearAspectRatio, "field 'linearAspectRatio'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.linearClearDisk, "field 'linearClearDisk' and method 'clearDisk'");
    target.linearClearDisk = Utils.castView(view, R.id.linearClearDisk, "field 'linearClearDisk'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearDisk();
      }
    });
    target.chooseFr = Utils.findRequiredViewAsType(source, R.id.chooseFr, "field 'chooseFr'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_help, "field 'tv_help' and method 'showHelp'");
    target.tv_help = Utils.castView(view, R.id.tv_help, "field 'tv_help'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showHelp();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lock_category, "field 'tv_lock_category' and method 'categoryLock'");
    target.tv_lock_category = Utils.castView(view, R.id.tv_lock_category, "field 'tv_lock_category'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.categoryLock();
      }
    });
    target.categoryLayoutMenu = Utils.findRequiredViewAsType(source, R.id.categoryLayoutMenu, "field 'categoryLayoutMenu'", ConstraintLayout.class);
    // rv_categoryS is bound to rv_categorySubMenu, another case where the field name differs from
    // the id.
    target.rv_categoryS = Utils.findRequiredViewAsType(source, R.id.rv_categorySubMenu, "field 'rv_categoryS'", RecyclerView.class);
    target.current_time = Utils.findRequiredViewAsType(source, R.id.current_time, "field 'current_time'", TextView.class);
    target.current_date = Utils.findRequiredViewAsType(source, R.id.current_date, "field 'current_date'", TextView.class);
    target.tv_expireDate = Utils.findRequiredViewAsType(source, R.id.tv_expireDate, "field 'tv_expireDate'", TextView.class);
    // switchEpg and switchTVguide get no click handler here, unlike newPlayer, so any reaction to
    // toggling them must be set up in Choose itself.
    target.switchEpg = Utils.findRequiredViewAsType(source, R.id.switchEpg, "field 'switchEpg'", Switch.class);
    target.switchTVguide = Utils.findRequiredViewAsType(source, R.id.switchTVguide, "field 'switchTVguide'", Switch.class);
    target.seriesCategoriesRV = Utils.findRequiredViewAsType(source, R.id.seriesCategoriesRV, "field 'seriesCategoriesRV'", RecyclerView.class);
    target.liveCategoriesRV = Utils.findRequiredViewAsType(source, R.id.liveCategoriesRV, "field 'liveCategoriesRV'", RecyclerView.class);
    target.vodCategoriesRV = Utils.findRequiredViewAsType(source, R.id.vodCategoriesRV, "field 'vodCategoriesRV'", RecyclerView.class);
    target.seriesCategoriesLO = Utils.findRequiredViewAsType(source, R.id.seriesCategoriesLO, "field 'seriesCategoriesLO'", LinearLayout.class);
    target.liveCategoriesLO = Utils.findRequiredViewAsType(source, R.id.liveCategoriesLO, "field 'liveCategoriesLO'", LinearLayout.class);
    target.vodCategoriesLO = Utils.findRequiredViewAsType(source, R.id.vodCategoriesLO, "field 'vodCategoriesLO'", LinearLayout.class);
    // linearLastUpdate calls openLastUpdate, while lastupdateImage calls goLastUpdate, so the row
    // and its image reach different methods.
    view = Utils.findRequiredView(source, R.id.linearLastUpdate, "field 'linearLastUpdate' and method 'openLastUpdate'");
    target.linearLastUpdate = Utils.castView(view, R.id.linearLastUpdate, "field 'linearLastUpdate'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openLastUpdate();
      }
    });
    // The section images carry the click handlers; the matching rows linearLive, movies, series
    // and linearRadio are bound without listeners.
    view = Utils.findRequiredView(source, R.id.seriesImage, "field 'seriesImage' and method 'seriesImageClick'");
    target.seriesImage = Utils.castView(view, R.id.seriesImage, "field 'seriesImage'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.seriesImageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.liveImage, "field 'liveImage' and method 'liveImageClick'");
    target.liveImage = Utils.castView(view, R.id.liveImage, "field 'liveImage'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.liveImageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.movieImage, "field 'movieImage' and method 'movieImageClick'");
    target.movieImage = Utils.castView(view, R.id.movieImage, "field 'movieImage'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.movieImageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.settingImage, "field 'settingImage' and method 'settingImageClick'");
    target.settingImage = Utils.castView(view, R.id.settingImage, "field 'settingImage'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingImageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.RadioImage, "field 'RadioImage' and method 'openRadio'");
    target.RadioImage = Utils.castView(view, R.id.RadioImage, "field 'RadioImage'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openRadio();
      }
    });
    view = Utils.findRequiredView(source, R.id.lastupdateImage, "field 'lastupdateImage' and method 'goLastUpdate'");
    target.lastupdateImage = Utils.castView(view, R.id.lastupdateImage, "field 'lastupdateImage'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goLastUpdate();
      }
    });
    // Typed as CustomHorizontalScrollView, so the layout must declare that class for this id or
    // the type check fails.
    target.horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.horizontalScrollView, "field 'horizontalScrollView'", CustomHorizontalScrollView.class);
    // From here on, views are looked up only to attach a listener; the description names just the
    // method, and no field in Choose holds these views.
    view = Utils.findRequiredView(source, R.id.tv_logOut, "method 'SignOut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SignOut();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_pass, "method 'ChangePassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ChangePassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_Vpn, "method 'ChangeVpn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ChangeVpn();
      }
    });
    view = Utils.findRequiredView(source, R.id.appInfo, "method 'appInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.appInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_player, "method 'ChangePlayer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ChangePlayer();
      }
    });
  }

  /**
   * Does no work: the fields assigned in the constructor and the attached listeners remain after
   * this call.
   */
  @Override
  public void unbind() {
  }
}
