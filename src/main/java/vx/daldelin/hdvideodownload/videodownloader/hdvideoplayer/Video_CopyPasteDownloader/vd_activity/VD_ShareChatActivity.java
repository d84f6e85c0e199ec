/*
 * Runs the ShareChat download screen. onCreate wires the views and click listeners and applies the
 * saved language, and every onResume refills the link field from the "CopyIntent" extra or the
 * clipboard. onDownloadClick checks the text, the network and the URL host, then starts
 * FetchVideoTask. That task loads the page with jsoup off the main thread and stores the JSON-LD
 * "contentUrl" in the shared videoUrl field. onPostExecute reads that field and hands an ".mp4"
 * link to AppConfig.startDownload.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_CopyPasteDownloader.vd_activity;

import ads.AdCallback;
import ads.AdManager;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.internal.StringUtil;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import androidx.appcompat.app.AppCompatActivity;

import app.state.AppState;

import config.AppConfig;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import app.listeners2.ShareChatBackClickListener;
import app.listeners2.ShareChatHowToClickListener;
import app.listeners2.ShareChatPasteClickListener;
import app.listeners2.ShareChatInitClickListener;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;

public class VD_ShareChatActivity extends AppCompatActivity {
    public VD_ShareChatActivity activity;
    public ImageView backButton;
    public ClipboardManager clipboardManager;
    /**
     * Read from the "abc" extra in onCreate, and stays null when the intent has no extras; only
     * the exact value "sharchat" changes the header image.
     */
    public String shareSource;
    public TextView infoText;
    public TextView loginButton;
    public ImageView pasteButton;

    public ImageView headerImage;

    /**
     * Written by FetchVideoTask on its background thread and read back in onPostExecute on the
     * main thread. It is null until a page yields a "contentUrl", and it is reset to "" once a
     * download has started.
     */
    public String videoUrl;

    public EditText urlInput;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.vd_layout_global_ui);

        // The banner is shown here only when spareFlagF is 0; onResume shows it only when the flag
        // is 1.
        if (AdManager.spareFlagF == 0) {
            AdManager.getInstance(VD_ShareChatActivity.this).showBannerAd(VD_ShareChatActivity.this, (ViewGroup) findViewById(R.id.native_container), 2);
        }

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            shareSource = extras.getString("abc");
        }
        // Initialize UI components
        headerImage = findViewById(R.id.ivImg);
        urlInput = findViewById(R.id.et_text);

        urlInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();

                if (text.length() > 0 && text.startsWith(" ")) {
                    urlInput.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        backButton = (ImageView) findViewById(R.id.iv_back);
        infoText = (TextView) findViewById(R.id.imInfo);

        TextView titleText = findViewById(R.id.title_head);
        titleText.setText("ShareChat Downloader");
        loginButton = findViewById(R.id.login_btn1);
        pasteButton = findViewById(R.id.tv_paste);
        if ("sharchat".equals(this.shareSource)) {
            this.headerImage.setImageResource(R.drawable.share_chat);
        }

        activity = this;
        // Creates the shared AppState only if nothing has made one yet, so an existing instance is
        // kept.
        if (AppState.instance == null) {
            AppState.instance = new AppState();
        }
        clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // AppConfig.init runs once here and again in onDownloadClick before each URL is parsed.
        AppConfig.init();

        backButton.setOnClickListener(new ShareChatBackClickListener(this));
        infoText.setOnClickListener(new ShareChatHowToClickListener(this));
        loginButton.setOnClickListener(new ShareChatPasteClickListener(this));
        pasteButton.setOnClickListener(new ShareChatInitClickListener(this));

        SharedPreferences prefs;
        prefs = activity.getSharedPreferences("AppLangPref",
                Context.MODE_PRIVATE);
        // The language code is stored under the key "en" in "AppLangPref", and an empty string is
        // used when nothing is stored.
        String language = prefs.getString("en", "");
        Locale locale = new Locale(language);
        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        // The locale is applied after setContentView, so it affects resource strings looked up
        // from here on, such as the messages in onDownloadClick, but not the text already
        // inflated.
        resources.updateConfiguration(configuration, displayMetrics);

    }

    /**
     * Public entry point that refills the field the same way onResume does.
     */
    public void onPasteClick(View view) {
        pasteFromClipboard();
    }

    public void onDownloadClick(View view) {

        // The checks run in this order: the field is non-empty, the text contains "sharechat", the
        // network is connected, then the parsed URL's host contains "sharechat". Text that is not
        // a valid URL goes to the catch, which closes the progress dialog and asks for a valid one.
        if (urlInput.getText().toString().equals("")) {
            AppConfig.showMessage(activity, getResources().getString(R.string.enter_url));
        } else if (!urlInput.getText().toString().contains("sharechat")) {
            AppConfig.showMessage(activity, getResources().getString(R.string.enter_valid_url));
        } else {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
            } else {
                AppConfig.showProgress(activity);
                try {
                    AppConfig.init();
                    // Text with no scheme, such as "sharechat.com/video/1", passes the earlier
                    // "contains" check but throws here and ends in the catch. A link whose path
                    // contains the word but whose host does not reaches the else branch instead.
                    URL url = new URL(urlInput.getText().toString());
                    String host = url.getHost();
                    if (host.contains("sharechat")) {
                        AppConfig.showProgress(activity);
                        FetchVideoTask fetchVideoTask = new FetchVideoTask();
                        // The field text is passed in, but doInBackground reads the field again
                        // itself, so the page fetched is whatever the field holds when the task
                        // runs.
                        fetchVideoTask.execute(urlInput.getText().toString());

                    } else {
                        AppConfig.progressDialog.dismiss();
                        AppConfig.showMessage(activity, getResources().getString(R.string.enter_url));

                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    AppConfig.progressDialog.dismiss();
                    AppConfig.showMessage(activity, getResources().getString(R.string.enter_valid_url));
                }
            }
        }
    }

    /**
     * Clears the field, then fills it from exactly one source. A non-empty "CopyIntent" extra
     * takes priority over the clipboard. Text from either source is used only if it contains
     * "sharechat"; otherwise the field stays empty.
     */
    public void pasteFromClipboard() {
        try {
            urlInput.setText("");
            String sharedLink = getIntent().getStringExtra("CopyIntent");
            // Opened without the extra, the screen reads the clipboard as with an empty one.
            if (sharedLink == null) {
                sharedLink = "";
            }
            if (sharedLink.equals("")) {
                // With an empty clipboard the field simply stays blank and no message is shown.
                if (!clipboardManager.hasPrimaryClip()) {

                } else if (clipboardManager.getPrimaryClipDescription().hasMimeType("text/plain")) {
                    ClipData.Item clipItem = clipboardManager.getPrimaryClip().getItemAt(0);
                    if (clipItem.getText().toString().contains("sharechat")) {
                        urlInput.setText(clipItem.getText().toString());
                    } else {
                    }
                } else if (!clipboardManager.getPrimaryClip().getItemAt(0).getText().toString().contains("sharechat")) {
                } else {
                    urlInput.setText(clipboardManager.getPrimaryClip().getItemAt(0).getText().toString());
                }
            } else if (sharedLink.contains("sharechat")) {
                urlInput.setText(sharedLink);
            } else {
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity, "Please Enter Valid Url", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        // The screen closes only from onAdClosed, so the back press depends on AdManager calling
        // that callback.
        AdManager.getInstance(this).showInterstitialOnBack(VD_ShareChatActivity.this, new AdCallback() {
            @Override
            public final void onAdClosed() {
                VD_ShareChatActivity.this.finish();
            }
        }, AdManager.spareFlagK);

    }

    public String getFileNameFromUrl(String url) {
        try {
            return "" + new File(new URL(url).getPath()).getName();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return System.currentTimeMillis() + ".mp4";

        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (AdManager.spareFlagF == 1) {
            AdManager.getInstance(VD_ShareChatActivity.this).showBannerAd(VD_ShareChatActivity.this, (ViewGroup) findViewById(R.id.native_container), 2);
        }

        activity = this;
        // Get the clipboard manager
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // Runs on every resume, so any text typed before leaving the screen is cleared and
        // replaced from the extra or the clipboard.
        pasteFromClipboard();

    }

    /**
     * Fetches the pasted page and extracts the video link. Its result is returned through the
     * outer videoUrl field, not through the Document it returns.
     */
    public class FetchVideoTask extends AsyncTask<String, Void, Document> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Document doInBackground(String... urls) {
            try {
                // The connection uses the field text rather than urls[0].
                Connection connection = Jsoup.connect(urlInput.getText().toString());
                // Replace each header before adding the new value
                connection.header("User-Agent",
                        "Mozilla/5.0 (Windows NT 6.3; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/59.0.3071.115 Safari/537.36");
                connection.header("Referer", "http://www.google.com");
                Document doc = connection.get();
                Element head = doc.head();
                // Page title lookup; the result is not used
                Element titleElement = head.selectFirst("title");
                if (titleElement != null) {
                    String textContent = titleElement.text();

                    StringBuilder stringBuilder = StringUtil.borrowBuilder();

                    StringUtil.appendNormalisedWhitespace(stringBuilder, textContent, false);
                    StringUtil.releaseBuilder(stringBuilder);
                }

                // Each JSON-LD script that parses as an object with "contentUrl" overwrites
                // videoUrl, so the last matching script wins. A script without that key, or one
                // that is not a JSON object, throws JSONException, which is caught so the loop
                // continues with the next script.
                Iterator<Element> it = doc.select("script[type=application/ld+json]").iterator();
                while (it.hasNext()) {
                    try {
                        Element script = it.next();
                        String json = script.data();

                        videoUrl = new JSONObject(json).getString("contentUrl");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                // Both paths return null; onPostExecute ignores its argument and reads only
                // videoUrl.
                return null;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onPostExecute(final Document document) {
            System.out.println("Hide");
            Dialog dialog = AppConfig.progressDialog;
            // Closes the dialog only if one exists and is still showing, because both the network
            // error path and the success path end here.
            if (dialog != null && dialog.isShowing()) {
                AppConfig.progressDialog.dismiss();
            }

            try {
                // If no page has ever set videoUrl it is still null, and the call throws into the
                // outer NullPointerException catch. An empty value is skipped silently. A link
                // such as ".../clip.mp4?token=1" fails the endsWith check and shows "Enter Valid
                // Link".
                if (videoUrl.equals("")) {

                } else if (!videoUrl.endsWith(".mp4")) {
                    Toast.makeText(activity, "Enter Valid Link", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        // The saved name is built from the current time, for example
                        // "sharechat_1700000000000.mp4", rather than taken from the link.
                        String fileName = "sharechat_" + System.currentTimeMillis() + ".mp4";

                        AppConfig.startDownload(activity, videoUrl, "/StatusSaver/ShareChat/", fileName);
                        // Clearing the field and videoUrl after the download starts means a second
                        // tap cannot download the same link again without a new paste.
                        videoUrl = "";
                        urlInput.setText("");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

}
