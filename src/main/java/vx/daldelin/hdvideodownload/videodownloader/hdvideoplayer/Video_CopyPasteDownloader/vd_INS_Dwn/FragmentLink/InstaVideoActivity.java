/*
 * The screen's state is shared between processLink, the bridge callbacks and the login flow:
 * currentLink holds the link being worked on, storyWebView is reused across links, and
 * progressDialog and loginDialog are kept so that later callbacks can close them. Bridge callbacks
 * can arrive off the UI thread, so every UI change is routed through runOnUiThread. onCreate also
 * replaces the global AppState preferences and download controller, which other download code
 * reads.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_CopyPasteDownloader.vd_INS_Dwn.FragmentLink;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.download.DownloadController;
import app.download.HtmlScrapeClient;
import app.download.InstaWebBridge;
import app.download.StoryWebViewClient;
import app.instagram.DialogDismissListener;
import app.instagram.InstaVideoCallback;
import app.instagram.MediaItem;
import app.instagram.SaveDownloadTask;
import app.state.AppState;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_CopyPasteDownloader.vd_INS_Dwn.Login.VD_login;

/**
 * Instagram downloader. A post or story link is loaded as JSON in a hidden WebView whose injected
 * script hands the data to InstaWebBridge (JavaScript name VD_java_sc); the bridge calls
 * showMediaResult, which saves the post and queues its media, or showLoginPrompt when no data
 * came, which offers VD_login and then tries the link once more.
 */
public class InstaVideoActivity extends AppCompatActivity implements InstaVideoCallback {
    /** Appended to a post link, it asks for the post's data as JSON. */
    public static final String POST_QUERY = "?__a=1&__d=dis";
    /** First step of a story link: the user's profile data, which holds the numeric user id. */
    public static final String PROFILE_URL = "https://www.instagram.com/api/v1/users/web_profile_info/?username=";
    /** A story link: instagram.com/stories/<username>/<story id>. */
    public static final Pattern STORY_LINK = Pattern.compile("instagram\\.com/stories/([^/?]+)/(\\d+)");

    /**
     * Created on the first link and then reused; every processLink call resets its settings,
     * client and JavaScript interface.
     */
    public WebView storyWebView;
    public View progressView;
    public Dialog progressDialog;
    /**
     * Holds the prompt from showLoginPrompt so it can be closed once the login screen returns.
     */
    public Dialog loginDialog;
    public String lastLink = "";
    /**
     * Set at the start of processLink, so it always holds the most recently submitted link.
     */
    public String currentLink;
    public EditText linkInput;
    /**
     * Registered as a field initializer, so the launcher exists before the activity starts, which
     * the activity-result API requires.
     */
    public final ActivityResultLauncher<Intent> loginLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new LoginResultCallback(this));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vd_activity_insta_video);
        // Replaced with this package-named file every time the screen is created, for the download
        // code that reads AppState.
        AppState.prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        // The controller casts its context to an Activity, so it gets this screen.
        AppState.downloadController = new DownloadController(this);
        linkInput = findViewById(R.id.et_text);
        findViewById(R.id.download_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String link = linkInput.getText().toString().trim();
                // Any trimmed text containing instagram.com/ is accepted. For example, an empty
                // field or a link from another site shows the invalid-link toast and loads
                // nothing.
                if (!link.contains("instagram.com/")) {
                    Toast.makeText(InstaVideoActivity.this, R.string.insta_invalid_link, Toast.LENGTH_SHORT).show();
                    return;
                }
                processLink(link);
            }
        });
    }

    /**
     * Shows the progress dialog and loads the link's JSON: a story link goes through
     * StoryWebViewClient (then StoryDataLoader), any other link through HtmlScrapeClient.
     */
    public void processLink(String link) {
        currentLink = link;
        // A new progress view and dialog are built on every call. The dismiss listener is attached
        // before show, so closing the dialog in any way reaches DialogDismissListener.
        progressView = getLayoutInflater().inflate(R.layout.vd_insta_progress, null);
        progressDialog = new Dialog(this);
        progressDialog.setContentView(progressView);
        progressDialog.setOnDismissListener(new DialogDismissListener(this));
        progressDialog.show();
        if (storyWebView == null) {
            storyWebView = new WebView(this);
        }
        // The injected script needs JavaScript enabled to reach the bridge; DOM storage is enabled
        // as well.
        storyWebView.getSettings().setJavaScriptEnabled(true);
        storyWebView.getSettings().setDomStorageEnabled(true);
        InstaWebBridge bridge = new InstaWebBridge(this, this);
        String base = link.split("\\?")[0];
        Matcher story = STORY_LINK.matcher(base);
        if (story.find()) {
            bridge.pageUrl = PROFILE_URL + story.group(1);
            storyWebView.setWebViewClient(new StoryWebViewClient(bridge, storyWebView, story.group(1), story.group(2)));
        } else {
            // A trailing slash is added when missing, so both .../p/ABC and .../p/ABC/ load
            // .../p/ABC/?__a=1&__d=dis.
            bridge.pageUrl = (base.endsWith("/") ? base : base + "/") + POST_QUERY;
            storyWebView.setWebViewClient(new HtmlScrapeClient(bridge, storyWebView, bridge.pageUrl));
        }
        // A WebView makes an added interface visible from the next page load, so it is added
        // before loadUrl for the script to find VD_java_sc.
        storyWebView.addJavascriptInterface(bridge.jsInterface, "VD_java_sc");
        storyWebView.loadUrl(bridge.pageUrl);
    }

    /** Called by the bridge, on its JavaScript thread: saving and downloading run on the UI thread. */
    public void showMediaResult(String link, String username, String caption, String profilePic, String displayUrl, boolean isCarousel, boolean isVideo, String videoUrl, ArrayList<MediaItem> slides) {
        // The task's argument order differs from this method's parameters: displayUrl, isCarousel
        // and isVideo come before username.
        runOnUiThread(new SaveDownloadTask(this, link, displayUrl, isCarousel, isVideo, username, caption, profilePic, slides, videoUrl));
    }

    /** No data for the link: the progress dialog goes and the login prompt offers VD_login. */
    public void showLoginPrompt() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The progress dialog may still be null if this callback arrives before any link
                // was processed.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // Kept in loginDialog so the prompt can be closed after the login screen returns.
                loginDialog = new AlertDialog.Builder(InstaVideoActivity.this)
                        .setMessage(R.string.insta_login_prompt)
                        .setPositiveButton(R.string.insta_login, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Launched through loginLauncher, so every result, including a
                                // cancel, reaches LoginResultCallback.
                                loginLauncher.launch(new Intent(InstaVideoActivity.this, VD_login.class));
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * Receives VD_login's result: LoginDismissRunnable closes the login prompt and tries the link
     * once more.
     */
    public static final class LoginResultCallback implements ActivityResultCallback<ActivityResult> {
        public final InstaVideoActivity activity;

        public LoginResultCallback(InstaVideoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onActivityResult(ActivityResult result) {
            // The result code is not read, so a completed login and a cancelled one lead to the
            // same dismiss-and-retry step.
            activity.runOnUiThread(new LoginDismissRunnable(this));
        }
    }
}
