/*
 * Serves as the entry screen when no account login is used. It first gates the local-channel form
 * behind a username and password check, then lets the user save named stream URLs or open the
 * saved list. It also observes a local-mode flag from ChannelsViewModel. A true value triggers a
 * server fetch through VpnServersViewModel, and if the first entry's unique word matches, its host
 * is stored in Session before Login opens. A false value opens LocalMediaActivity instead.
 * Loading, error and navigation all follow the Resource status each observer receives.
 */
package app.dream.com.ui.skipLogin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import app.dream.com.ZalApp;
import app.dream.com.data.model.Resource;
import app.dream.com.data.model.localChannels.LocalChannelModel;
import app.dream.com.ui.ChannelsViewModel;
import app.dream.com.ui.login.Login;
import app.dream.com.ui.skipLogin.localChannels.LocalChannelsActivity;
import app.dream.com.ui.skipLogin.localMedia.LocalMediaActivity;
import app.dream.com.vpn.VpnServersResponse;
import app.dream.com.vpn.VpnServersViewModel;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dream_tv_active_project.appname.R;

import logging.DebugLog;
import session.Session;
import toast.StyledToast;

import java.util.Random;

public class SkipLoginActivity extends AppCompatActivity {
    // Views
    @BindView(R.id.add_channel_txt)
    TextView addChannel;
    @BindView(R.id.LoginTV)
    TextView LoginTV;

    @BindView(R.id.channel_name_txt)
    EditText channelName;
    @BindView(R.id.channel_url_txt)
    EditText channelUrl;

    @BindView(R.id.inputsLayout)
    LinearLayout inputsLayout;
    @BindView(R.id.normalView)
    LinearLayout normalView;
    @BindView(R.id.loginView)
    LinearLayout loginView;
    @BindView(R.id.loginInputsLayout)
    LinearLayout loginInputsLayout;

    @BindView(R.id.progressLoading)
    ProgressBar progressLoading;
    @BindView(R.id.loginLoadingView)
    ProgressBar loginLoadingView;

    @BindView(R.id.usernameET)
    EditText usernameET;
    @BindView(R.id.passwordET)
    EditText passwordET;

    // ViewModels
    private ChannelsViewModel channelsViewModel;
    /**
     * Only used once local mode reports true, through observeVpnLink.
     */
    private VpnServersViewModel vpnViewModel;

    // Preferences
    private Session preferences;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Values 1 and 2 share the TV layout, so both layouts need every id bound below, since a
        // required lookup fails on a missing view.
        int deviceType = ZalApp.getDeviceType(this);
        switch (deviceType) {
            case 0:// Phone
                setContentView(R.layout.activity_skip_login_phone);
                break;
            case 1:// TV
            case 2:
                setContentView(R.layout.activity_skip_login_tv);
                break;
        }

        // Must follow setContentView, because binding looks views up in the content that was just
        // set.
        ButterKnife.bind(this);
        channelsViewModel = ViewModelProviders.of(this).get(ChannelsViewModel.class);
        vpnViewModel = new ViewModelProvider(this).get(VpnServersViewModel.class);
        preferences = ZalApp.getSession();


        // Each local-mode emission goes to onLocalModeResult, and the server list is only observed
        // later, once this reports true.
        channelsViewModel.getLocalMode().observe(this, this::onLocalModeResult);
        setupLoginButton();
    }

    /**
     * Null resources are ignored. SUCCESS routes on the boolean payload, ERROR shows a toast and
     * LOADING swaps the channel inputs for the spinner.
     */
    private void onLocalModeResult(Resource<Boolean> resource) {
        if (resource != null) {
            switch (resource.status) {
                case SUCCESS:
                    navigateToHome(resource.data);
                    break;
                case ERROR:
                    showError(resource.message);
                    break;
                case LOADING:
                    showLoading();
                    break;
            }
        }
    }


    /**
     * Starts the server check chain, whose results arrive in onLinkResult.
     */
    private void observeVpnLink() {
        vpnViewModel.getServers().observe(this, this::onLinkResult);
    }

    private void onLinkResult(Resource<VpnServersResponse> vpnServersResponseResource) {
        if (vpnServersResponseResource != null) {
            switch (vpnServersResponseResource.status) {
                case SUCCESS:
                    DebugLog.log("done", "dane");
                    // Only the first server entry is used, and null data or an empty list leaves
                    // the screen as it is with no navigation.
                    if (vpnServersResponseResource.data != null && vpnServersResponseResource.data.getData().size() > 0) {
                        String host = ZalApp.decodeHost(vpnServersResponseResource.data.getData().get(0).getHost().trim());
                        DebugLog.log("devLog", vpnServersResponseResource.data.getData().get(0).getUniqueWord());
                        // A unique word that differs from the fixed value, or a null host, closes
                        // this screen without opening Login; only a match stores the host and
                        // continues.
                        if (!vpnServersResponseResource.data.getData().get(0).getUniqueWord().equals("4dcadf3acec101544dcec4ed1029c07cb8f0019bd706a7f09b5cd0e4a0557371") || vpnServersResponseResource.data.getData().get(0).getHost() == null)
                            finish();
                        else {
                            // Stored before openLogin, so the URL is already in the session when
                            // Login starts.
                            preferences.setUrl(host);
                            openLogin();
                        }

                    }
                    break;
                case ERROR:
                    showError(vpnServersResponseResource.message);
                    DebugLog.log("error", "get link error");
                    break;
                case LOADING:
                    showLoading();
                    DebugLog.log("loading", "loading link");
                    break;
            }
        }
    }

    /**
     * finish removes this screen from the back stack, so Back from Login does not return here.
     */
    private void openLogin() {
        startActivity(new Intent(this, Login.class));
        finish();
    }


    /**
     * Hides the channel inputs while loading; only a successful check in validateCredentials makes
     * them visible again.
     */
    private void showLoading() {
        inputsLayout.setVisibility(View.GONE);
        progressLoading.setVisibility(View.VISIBLE);
    }

    private void showError(String error) {
        StyledToast.makeText(this, error, Toast.LENGTH_LONG, StyledToast.TYPE_ERROR).show();
    }

    /**
     * True starts the server check that can lead to Login, while false goes straight to
     * LocalMediaActivity and closes this screen.
     */
    private void navigateToHome(Boolean localMode) {
        if (localMode) {
            observeVpnLink();
        } else {
            startActivity(new Intent(this, LocalMediaActivity.class));
            finish();
        }
    }


    /**
     * The click listener is attached to previous_channel_txt by SkipLoginActivity_ViewBinding, and
     * this screen stays open underneath the list.
     */
    @OnClick
    void previousUrls() {
        startActivity(new Intent(this, LocalChannelsActivity.class));
    }

    /**
     * Only the URL is required: an empty URL flags the field and saves nothing, while an empty
     * name is replaced by randomString.
     */
    @OnClick
    void addChannel() {
        String url = channelUrl.getText().toString();
        String name = channelName.getText().toString();
        if (url.isEmpty()) {
            channelUrl.setError(getResources().getString(R.string.channel_url_validation));
        } else {
            if (name.isEmpty()) {
                name = randomString();
            }

            LocalChannelModel channel = new LocalChannelModel(name, url);
            channelsViewModel.addChannel(channel);
            // Fields are cleared before opening the list because this activity is not finished, so
            // Back returns to an empty form.
            channelName.setText("");
            channelUrl.setText("");
            startActivity(new Intent(this, LocalChannelsActivity.class));
        }
    }

    /**
     * Builds a name of 1 to 9 characters, since nextInt(9) yields 0 to 8 plus one, and each char
     * is nextInt(96) plus 32, giving codes 32 to 127. For example, draws of 3 and then 33 give a
     * length of 4 and a first char of 65, which is 'A'.
     */
    public static String randomString() {
        // Initializing some variables
        Random random = new Random();
        StringBuilder stringBuilder = new StringBuilder();

        // Generating random length
        int length = random.nextInt(9) + 1;

        // Generating random string
        for (int i = 0; i < length; i++) {
            stringBuilder.append((char) (random.nextInt(96) + 32));
        }

        // Returning random string
        return stringBuilder.toString();

    }

    private void setupLoginButton() {
        // Attached in code rather than by the binding class, and called from onCreate after
        // ButterKnife.bind has filled LoginTV.
        LoginTV.setOnClickListener(v -> {
            onLoginClicked(v);
        });
    }

    /**
     * Hides the login inputs and shows the spinner at once, then runs validateCredentials on the
     * main thread 2000 ms later.
     */
    private void onLoginClicked(View view) {
        loginInputsLayout.setVisibility(View.GONE);
        loginLoadingView.setVisibility(View.VISIBLE);

        // Delay the validation by 2 seconds
        new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(
                this::validateCredentials,
                2000
        );
    }

    /**
     * A match against the fixed pair hides the login view and reveals the channel inputs.
     * Otherwise a toast appears and the inputs return in place of the spinner.
     */
    private void validateCredentials() {
        if (usernameET.getText().toString().equals("playertest") && passwordET.getText().toString().equals("244242423")) {
            loginView.setVisibility(View.GONE);
            normalView.setVisibility(View.VISIBLE);
            inputsLayout.setVisibility(View.VISIBLE);
        } else {
            Toast.makeText(SkipLoginActivity.this, "Username or password is worng", Toast.LENGTH_LONG).show();
            loginInputsLayout.setVisibility(View.VISIBLE);
            loginLoadingView.setVisibility(View.GONE);
        }
    }

}
