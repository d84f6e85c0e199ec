/*
 * Takes a Facebook link, either pasted from the clipboard or typed, and fetches that video's
 * plugin page on a background thread. From the page it pulls a video URL, an audio URL, a title
 * and a thumbnail with regular expressions. Each value is unescaped through translate, and the
 * four results go to ResultUpdater on the UI thread. startDownload turns a chosen URL into a
 * DownloadManager request carrying the WebView cookies, a browser User-Agent and the Referer.
 * hideAllPanels resets the result panels before each fetch and on back. Banner and interstitial
 * ads are requested on create, resume and back.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_CopyPasteDownloader.vd_fragment;

import android.app.DownloadManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import base.BaseActivity;

import ads.AdCallback;
import ads.AdManager;

import app.belnevik.ResultUpdater;

import keyboard.AppUtils;

import org.apache.commons.text.translate.AggregateTranslator;
import escaping.Escapers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Objects;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;

public class VD_MainFragment extends BaseActivity {
    public TextView downloadButton;
    /**
     * The five panels are hidden together by hideAllPanels, and fetchLinks then reopens the dialog
     * and its processing view.
     */
    public LinearLayout downloadDialog;
    public LinearLayout downloadProcessing;
    public LinearLayout downloadPanel;
    public TextView downloadTitle;
    public ImageView thumbnail;
    public LinearLayout videoDownloadButton;
    public LinearLayout audioDownloadButton;
    public EditText linkInput;

    // Runs the string through the escaper's rules; characters no rule consumes are copied unchanged.
    public static String translate(String str) {
        // The escaper is taken before the null check. A null input returns null without touching
        // it.
        AggregateTranslator escaper = Escapers.javaUnescaper;
        if (str == null) {
            return null;
        }

        try {
            // The doubled length is only the initial buffer size; the writer grows as needed.
            StringWriter writer = new StringWriter(str.length() * 2);
            int len = str.length();
            int i = 0;
            while (i < len) {
                int consumed = escaper.translate(str, i, writer);
                // A result of 0 means no rule matched at i, so one char is copied. A high
                // surrogate followed by a low one is copied as a pair, so a supplementary
                // character is never split.
                if (consumed == 0) {
                    char ch = str.charAt(i);
                    writer.write(ch);
                    i++;
                    if (Character.isHighSurrogate(ch) && i < len) {
                        char low = str.charAt(i);
                        if (Character.isLowSurrogate(low)) {
                            writer.write(low);
                            i++;
                        }
                    }
                } else {
                    // The result counts code points, not chars, so i advances by each code point's
                    // char count. For example, a result of 2 whose first code point is a surrogate
                    // pair moves i by 3.
                    for (int pt = 0; pt < consumed; pt++) {
                        i += Character.charCount(Character.codePointAt(str, i));
                    }
                }
            }
            return writer.toString();
        } catch (IOException e) {
            // translate declares IOException, so it is rethrown unchecked.
            throw new RuntimeException(e);
        }
    }

    public void startDownload(String titleVal, String extension, String downloadable, String referer) {
        try {
            // Title, URL and referer must each be non-null and non-empty, or the "Enter Valid
            // Link" toast shows. extension is not checked: a null one throws at equals and reaches
            // the catch, which shows the same toast.
            if (titleVal != null && !titleVal.isEmpty() && downloadable != null && !downloadable.isEmpty() && referer != null && !referer.isEmpty()) {
                // For example, "My clip" becomes "My clip_Download", and the saved file is
                // Movies/My clip_Download.mp4 for ".mp4".
                String title = titleVal.trim() + "_Download";
                String mimeType = "video/mp4";
                String folder = Environment.DIRECTORY_MOVIES;
                // ".mp3" and ".m4a" switch to audio under Music. Any other extension is saved as
                // video/mp4 under Movies.
                if (extension.equals(".mp3")) {
                    mimeType = "audio/mpeg";
                    folder = Environment.DIRECTORY_MUSIC;
                }
                if (extension.equals(".m4a")) {
                    mimeType = "audio/mp4";
                    folder = Environment.DIRECTORY_MUSIC;
                }
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadable));
                request.setMimeType(mimeType);
                // Cookies are read from the shared WebView cookie store for the referer URL, so
                // the download sends whatever session that WebView holds.
                String cookies = CookieManager.getInstance().getCookie(referer);
                request.addRequestHeader("Cookie", cookies);
                request.addRequestHeader("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/113.0.0.0 Safari/537.36");
                request.setDescription("Downloading File...");
                request.addRequestHeader("Referer", referer);
                request.setTitle(title);
                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                // The file goes to the public Movies or Music folder, named title plus extension.
                request.setDestinationInExternalPublicDir(folder, title + extension);
                ((DownloadManager) getSystemService(DOWNLOAD_SERVICE)).enqueue(request);
                Toast.makeText(VD_MainFragment.this, "URL Downloading", Toast.LENGTH_SHORT).show();

            } else {
                Toast.makeText(VD_MainFragment.this, "Enter Valid Link", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(VD_MainFragment.this, "Enter Valid Link", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Called by fetchLinks before showing the processing view and by onBackPressed.
     */
    public void hideAllPanels() {
        audioDownloadButton.setVisibility(View.GONE);
        videoDownloadButton.setVisibility(View.GONE);
        downloadProcessing.setVisibility(View.GONE);
        downloadPanel.setVisibility(View.GONE);
        downloadDialog.setVisibility(View.GONE);
    }

    /**
     * The input and every result live in one-element arrays, so the anonymous thread can fill them
     * while the variables stay final.
     */
    public void fetchLinks(final String[] inputUrls) {
        hideAllPanels();
        downloadDialog.setVisibility(View.VISIBLE);
        downloadProcessing.setVisibility(View.VISIBLE);
        final String[] thumbnailUrls = {null};
        final String[] audioUrls = {null};
        final String[] videoUrls = {null};
        final String[] pageHolder = {null};
        final String[] titles = {null};
        new Thread(new Runnable() {

            @Override
            public void run() {
                // A null first element, or a link without "fb.watch/" or "facebook.com/", skips
                // all network work, and ResultUpdater then receives all-null video, audio and
                // thumbnail values.
                if (inputUrls[0] != null) {
                    if (inputUrls[0].contains("fb.watch/") || inputUrls[0].contains("facebook.com/")) {
                        // The default title is a random number from 0 to 99 999 998. It is
                        // replaced only if the title pattern matches later.
                        titles[0] = String.valueOf(new Random().nextInt(99999999));
                        // The base URL comes from the "facebook_base_url" preference, and the
                        // user's link is percent-encoded as the href parameter.
                        String query = AppUtils.readPref("facebook_base_url") + "/plugins/video.php?href=" + Uri.encode(inputUrls[0]);
                        StringBuilder contentBuilder = new StringBuilder();
                        String pageText = "";
                        try {
                            URL url = new URL(query);
                            HttpsURLConnection connection = (HttpsURLConnection) url.openConnection();
                            connection.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/62.0.3202.94 Safari/537.36");
                            connection.addRequestProperty("Accept-Language", "en-US,en;q=0.8");
                            connection.addRequestProperty("Referer", query);
                            // This setting is static, so it changes redirect following for every
                            // HttpURLConnection in the process, not just this one.
                            HttpURLConnection.setFollowRedirects(true);
                            // The connect timeout is 5 s and the read timeout 15 s. Either timeout
                            // throws an IOException, which leaves pageText empty.
                            connection.setConnectTimeout(5 * 1000);
                            connection.setReadTimeout(15 * 1000);
                            // The reader closes and the connection is released on a failed read too.
                            try (BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
                                String line;
                                while ((line = in.readLine()) != null) {
                                    // Lines are rejoined with "\n", so the regexes below see the
                                    // page as one string.
                                    contentBuilder.append(line + "\n");
                                }
                            } finally {
                                connection.disconnect();
                            }
                            pageText = contentBuilder.toString();
                        } catch (IOException e) {

                        }
                        // After any IOException pageText stays "", so all parsing below is skipped
                        // and the results stay null.
                        pageHolder[0] = pageText;
                        if (!pageHolder[0].isEmpty()) {
                            pageHolder[0] = pageHolder[0].replace("&amp;", "&");
                            pageHolder[0] = pageHolder[0].replace("u003C/BaseURL>", "<");

                            // The first hd_src value is preferred; sd_src_no_ratelimit is searched
                            // only when no HD value is found, and videoUrls stays null if neither
                            // is.
                            Pattern hdPattern = Pattern.compile("\"hd_src\":\"([^\"]+)\"");
                            Matcher hdMatcher = hdPattern.matcher(pageHolder[0]);
                            if (hdMatcher.find()) {
                                videoUrls[0] = translate(hdMatcher.group(1));
                            } else {
                                Pattern sdPattern = Pattern.compile("\"sd_src_no_ratelimit\":\"([^\"]+)\"");
                                Matcher sdMatcher = sdPattern.matcher(pageHolder[0]);
                                if (sdMatcher.find()) {
                                    videoUrls[0] = translate(sdMatcher.group(1));
                                }
                            }
                            // The BaseURL opening marker becomes "@" and the escaped "<" becomes a
                            // real "<". The audio pattern can then take group 3, which is the text
                            // between "@" and the next "<".
                            String audioPage = pageHolder[0].replace("u003CBaseURL>", "@").replace("\\u003C", "<");

                            // Needs "mimeType=", one non-quote character, a quote and "audio".
                            // Only the first such match is used.
                            Pattern fmtPattern = Pattern.compile("mimeType=([^\"])\"audio([^@]+)@([^<]+)<");
                            Matcher fmtMatcher = fmtPattern.matcher(audioPage);
                            if (fmtMatcher.find()) {

                                audioUrls[0] = translate(fmtMatcher.group(3));
                            }

                            Pattern titlePattern = Pattern.compile("<a href=\"https://web.facebook.com/watch/([^>]+)>([^<]+)</a>");
                            Matcher titleMatcher = titlePattern.matcher(pageHolder[0]);
                            if (titleMatcher.find()) {
                                // Group 2 is the link text of the first matching watch anchor.
                                titles[0] = titleMatcher.group(2);
                            }
                            Pattern thumbPattern = Pattern.compile("<img([^>]+)>");
                            Matcher thumbMatcher = thumbPattern.matcher(pageHolder[0]);
                            // Every img tag is checked, and each one whose attributes contain
                            // "src", "width" and ".jpg" overwrites the last, so the final match
                            // becomes the thumbnail.
                            while (thumbMatcher.find()) {
                                if (thumbMatcher.group(1).contains("src") && Objects.requireNonNull(thumbMatcher.group(1)).contains("width") && Objects.requireNonNull(thumbMatcher.group(1)).contains(".jpg")) {
                                    Pattern thumbSrcPattern = Pattern.compile("src=\"([^\"]+)\"");
                                    Matcher thumbSrcMatcher = thumbSrcPattern.matcher(Objects.requireNonNull(thumbMatcher.group(1)));
                                    if (thumbSrcMatcher.find()) {
                                        thumbnailUrls[0] = translate(thumbSrcMatcher.group(1));
                                    }
                                }
                            }

                        }

                    }
                }
                // Runs after every fetch, even when nothing was found, so the UI always leaves the
                // processing state through ResultUpdater.
                runOnUiThread(new ResultUpdater(VD_MainFragment.this, videoUrls, audioUrls, titles, thumbnailUrls, inputUrls));
            }
        }).start();
    }


    @Override
    public void onBackPressed() {
        AdManager.getInstance(VD_MainFragment.this).showInterstitialOnBack(VD_MainFragment.this, new AdCallback() {
            @Override
            public void onAdClosed() {
                finish();
            }
        }, AdManager.spareFlagK);
        // Panels are hidden at once, while finish waits for the ad to close.
        hideAllPanels();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vd_fragment_main);
        // A banner is requested here when spareFlagF is 0, and in onResume when it is 1.
        if (AdManager.spareFlagF == 0) {
            AdManager.getInstance(VD_MainFragment.this).showBannerAd(VD_MainFragment.this, findViewById(R.id.native_container), 2);
        }
        TextView howToButton = findViewById(R.id.imInfo);
        howToButton.setOnClickListener(new HowToClickListener(this));
        TextView titleText = findViewById(R.id.title_head);
        titleText.setText("FaceBook Downloader");
        ImageView backBtn = findViewById(R.id.iv_back);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        downloadButton = findViewById(R.id.download_button);
        downloadDialog = findViewById(R.id.download_dialog);
        downloadProcessing = findViewById(R.id.download_proccesing);
        downloadPanel = findViewById(R.id.download_pannel);
        downloadTitle = findViewById(R.id.download_title);
        thumbnail = findViewById(R.id.Images);
        videoDownloadButton = findViewById(R.id.VideoDownload);
        audioDownloadButton = findViewById(R.id.AudioDownload);
        linkInput = findViewById(R.id.input);
        linkInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String input = s.toString();
                // Any text starting with a space is cleared at once, so a link pasted with a
                // leading space is dropped.
                if (input.length() > 0 && input.startsWith(" ")) {
                    linkInput.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        ImageView paste = findViewById(R.id.paste);
        paste.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Only plain-text clips are read, and only Facebook-looking links are taken.
                if (clipboardManager.hasPrimaryClip() && clipboardManager.getPrimaryClipDescription().hasMimeType("text/plain")) {
                    ClipData clipData = clipboardManager.getPrimaryClip();
                    String link = clipData.getItemAt(0).getText().toString();
                    if (link.contains("fb.watch/") || link.contains("facebook.com/")) {
                        // A link equal to the current input is ignored, so pasting it again does
                        // not refetch.
                        if (!link.equals(linkInput.getText().toString())) {
                            linkInput.setText(link);
                            fetchLinks(new String[]{link});
                        }
                    }
                }
            }
        });
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (linkInput.getText().toString().isEmpty()) {
                    Toast.makeText(VD_MainFragment.this, "Please Paste Link First", Toast.LENGTH_SHORT).show();
                } else {
                    // Any non-empty text is sent. Links that are not Facebook links reach
                    // fetchLinks and come back with null results.
                    fetchLinks(new String[]{linkInput.getText().toString()});
                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        if (AdManager.spareFlagF == 1) {
            AdManager.getInstance(VD_MainFragment.this).showBannerAd(VD_MainFragment.this, findViewById(R.id.native_container), 2);
        }
    }
}
