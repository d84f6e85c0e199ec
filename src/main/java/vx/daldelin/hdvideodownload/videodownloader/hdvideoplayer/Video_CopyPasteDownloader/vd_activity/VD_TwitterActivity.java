/*
 * Runs the Twitter download screen. onCreate reads a shared link from the intent's EXTRA_TEXT into
 * sharedText, and every onResume refills the field from sharedText or the clipboard, taking the
 * link out of the surrounding text with extractUrl. The download button checks the URL and the
 * network, shows a progress dialog held in TwitterDownloader's static field, and sends a Volley
 * VideoRequest to the endpoint read from a saved setting; the response and error listeners take
 * over from there. Between onCreate and onDestroy, a clipboard listener posts a notification for
 * copied links that reopens this screen.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_CopyPasteDownloader.vd_activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ClipboardManager.OnPrimaryClipChangedListener;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;
import java.util.Objects;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import ads.AdCallback;
import ads.AdManager;

import app.state.AppState;

import app.listeners2.VideoRequest;
import app.listeners2.TwitterDialogDismissListener;
import app.listeners2.TwitterResponseListener;
import app.listeners2.TwitterErrorListener;

import download.TwitterDownloader;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_OtherFun.Video_HowTouseActivity;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_ww_mainscreen.VD_CopyPaste_MainActivity;


public class VD_TwitterActivity extends AppCompatActivity {
    /**
     * Holds the last intent extra key examined by the loop in onCreate.
     */
    public String extraKey = "";
    /**
     * Set once in onCreate and read on every pasteFromClipboard. When it is non-empty, it takes
     * priority over the clipboard.
     */
    public String sharedText = "";
    public ClipboardManager clipboardManager;
    /**
     * Built and configured in onCreate, and passed to TwitterDialogDismissListener for its Cancel
     * button.
     */
    public ProgressDialog progressDialog;

    public EditText urlInput;
    public TextView loginButton;
    public ImageView pasteButton;
    /** The clipboard watcher added in onCreate, removed again in onDestroy. */
    public OnPrimaryClipChangedListener clipListener;

    /**
     * Clears the field, then fills it from sharedText if that is set, otherwise from the
     * clipboard. Either source is used only if it contains "twitter.com", and only the URL that
     * extractUrl pulls out of the text is kept. Any exception is swallowed without a message.
     */
    public void pasteFromClipboard() {
        try {
            urlInput.setText("");
            if (sharedText.equals("")) {
                if (!clipboardManager.hasPrimaryClip()) {
                    return;
                }
                if (clipboardManager.getPrimaryClipDescription().hasMimeType("text/plain")) {
                    ClipData.Item clipItem = clipboardManager.getPrimaryClip().getItemAt(0);
                    if (clipItem.getText().toString().contains("twitter.com")) {
                        urlInput.setText(VD_CopyPaste_MainActivity.extractUrl(clipItem.getText().toString()));
                        return;
                    }
                    return;
                } else if (!clipboardManager.getPrimaryClip().getItemAt(0).getText().toString().contains("twitter.com")) {
                    return;
                } else {
                    urlInput.setText(VD_CopyPaste_MainActivity.extractUrl(clipboardManager.getPrimaryClip().getItemAt(0).getText().toString()));
                    return;
                }
            } else if (!sharedText.contains("twitter.com")) {
                return;
            } else {
                urlInput.setText(VD_CopyPaste_MainActivity.extractUrl(sharedText));
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showCopyNotification(String copiedText) {
        // The check is case-sensitive and matches substrings, so "fb" matches any text containing
        // those two letters, even text that is not a link. Text matching none of the listed
        // keywords posts nothing.
        if (copiedText.contains("instagram.com") || copiedText.contains("facebook.com") || copiedText.contains("fb") || copiedText.contains("tiktok.com") || copiedText.contains("twitter.com") || copiedText.contains("likee") || copiedText.contains("sharechat") || copiedText.contains("roposo") || copiedText.contains("snackvideo") || copiedText.contains("sck.io") || copiedText.contains("chingari") || copiedText.contains("myjosh") || copiedText.contains("mitron")) {
            Intent intent = new Intent(this, VD_TwitterActivity.class);
            intent.addFlags(67108864);
            // Opening the notification starts this screen with a "Notification" extra rather than
            // EXTRA_TEXT, so onCreate leaves sharedText empty and the field is filled from the
            // clipboard.
            intent.putExtra("Notification", copiedText);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent, and each new
            // notification updates its extras.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 67108864 | PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationManager notificationManager = (NotificationManager) getSystemService("notification");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The channel id and name both come from app_name, matching the channel id set on
                // the builder below; the channel is only created on Android O and newer.
                NotificationChannel notificationChannel = new NotificationChannel(getResources().getString(R.string.app_name), getResources().getString(R.string.app_name), 4);
                notificationChannel.enableLights(true);
                notificationChannel.setLockscreenVisibility(1);
                notificationManager.createNotificationChannel(notificationChannel);
            }
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, getResources().getString(R.string.app_name));


            builder.setAutoCancel(true);
            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setColor(getResources().getColor(R.color.txt_color));
            builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
            builder.setDefaults(Notification.DEFAULT_ALL);
            builder.setPriority(NotificationCompat.PRIORITY_HIGH);
            builder.setContentTitle("Copied text");
            builder.setContentText(copiedText);
            builder.setChannelId(getResources().getString(R.string.app_name));
            // The notification carries a full-screen intent, so the system may show it as a
            // heads-up or full-screen alert rather than only in the shade.
            builder.setFullScreenIntent(pendingIntent, true);
            Notification notification = builder.build();
            // Because the id is fixed at 1, each copied link replaces the previous notification
            // instead of adding another.
            notificationManager.notify(1, notification);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.vd_fragment_downloader);

        if (AdManager.spareFlagF == 0) {
            AdManager.getInstance(VD_TwitterActivity.this).showBannerAd(VD_TwitterActivity.this, (ViewGroup) findViewById(R.id.native_container), 2);
        }

        TextView howToButton = findViewById(R.id.imInfo);
        howToButton.setOnClickListener(new HowToClickListener(this));
        TextView titleText = findViewById(R.id.title_head);
        titleText.setText("Twitter Downloader");

        ImageView backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The back arrow goes through the same ad-gated exit as the system back button.
                onBackPressed();
            }
        });
        if (AppState.instance == null) {
            AppState.instance = new AppState();
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(1);
        progressDialog.setMessage("Downloading Video");
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFD4D9D0")));
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setButton(-2, "Cancel", new TwitterDialogDismissListener(this, progressDialog));
        loginButton = findViewById(R.id.login_btn1);
        pasteButton = findViewById(R.id.tv_paste);

        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        pasteButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                pasteFromClipboard();
            }
        });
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

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The field must be non-empty; the text must then match Patterns.WEB_URL as a
                // whole and the network must be connected before any request is sent.
                if (!urlInput.getText().toString().isEmpty()) {
                    if (urlInput.getText().toString().equals("")) {
                        TwitterDownloader.showToast(VD_TwitterActivity.this, "Enter URL");


                    } else if (!Patterns.WEB_URL.matcher(urlInput.getText().toString()).matches()) {
                        urlInput.setText("");
                        TwitterDownloader.showToast(VD_TwitterActivity.this, "Enter Valid URL");

                    } else {
                        ConnectivityManager connectivityManager = (ConnectivityManager) VD_TwitterActivity.this.getSystemService(CONNECTIVITY_SERVICE);
                        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                            Toast.makeText(VD_TwitterActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Show the progress dialog, replacing any earlier one
                        Activity dialogActivity = VD_TwitterActivity.this;
                        System.out.println("Show");
                        // The dialog lives in a static field of TwitterDownloader so it outlives
                        // this click; an earlier one is dismissed and cleared first so two never
                        // stack.
                        Dialog previousDialog = TwitterDownloader.progressDialog;
                        if (previousDialog != null) {
                            previousDialog.dismiss();
                            TwitterDownloader.progressDialog = null;
                        }
                        TwitterDownloader.progressDialog = new Dialog(dialogActivity);
                        View dialogView = LayoutInflater.from(dialogActivity).inflate(R.layout.vd_progressicon_dialog, null);
                        TwitterDownloader.progressDialog.setCancelable(false);
                        TwitterDownloader.progressDialog.setContentView(dialogView);
                        // Showing is skipped while the activity is finishing, so no dialog is
                        // attached to a window that is going away.
                        if (!TwitterDownloader.progressDialog.isShowing() && !dialogActivity.isFinishing()) {
                            TwitterDownloader.progressDialog.show();
                        }
                        // The tweet endpoint is a setting (empty by default: the request then fails).
                        String decoded = keyboard.AppUtils.readPref("twitter_endpoint");
                        String link = urlInput.getText().toString();

                        // Each tap creates a new request queue instead of sharing one.
                        RequestQueue requestQueue = Volley.newRequestQueue(VD_TwitterActivity.this);
                        Request<String> request = new VideoRequest(decoded, new TwitterResponseListener(VD_TwitterActivity.this), new TwitterErrorListener(VD_TwitterActivity.this), link);
                        // Each attempt may take up to 60000 ms, with Volley's default retry count
                        // and backoff multiplier.
                        request.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                        requestQueue.add(request);
                    }
                } else {
                    Toast.makeText(VD_TwitterActivity.this, "Please Paste Link First", Toast.LENGTH_SHORT).show();
                }
            }
        });

        clipboardManager = (ClipboardManager) getSystemService("clipboard");
        if (getIntent().getExtras() != null) {
            Iterator<String> it = getIntent().getExtras().keySet().iterator();
            while (it.hasNext()) {
                extraKey = it.next();
                // Each key overwrites sharedText. It holds the link extracted from EXTRA_TEXT only
                // when that key is present, where the loop stops; with no such key it stays empty.
                sharedText = extraKey.equals(Intent.EXTRA_TEXT)
                        ? VD_CopyPaste_MainActivity.extractUrl(sharedText = getIntent().getExtras().getString(extraKey)) : "";
                if (extraKey.equals(Intent.EXTRA_TEXT)) {
                    break;
                }

            }
        }
        if (clipboardManager != null) {

            // The listener is kept in clipListener so that onDestroy can remove it from the same
            // manager.
            clipboardManager.addPrimaryClipChangedListener(clipListener = new OnPrimaryClipChangedListener() {
                @Override
                public final void onPrimaryClipChanged() {
                    try {
                        // A clip whose first item has no text throws here, and the catch drops
                        // that change without posting a notification.
                        Objects.requireNonNull(clipboardManager.getPrimaryClip().getItemAt(0).getText());
                        showCopyNotification(clipboardManager.getPrimaryClip().getItemAt(0).getText().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

    }

    /**
     * A static nested class that holds the activity explicitly. It opens the how-to screen only
     * after the entry interstitial reports that it has closed.
     */
    private static class HowToClickListener implements View.OnClickListener {
        private final VD_TwitterActivity activity;

        HowToClickListener(VD_TwitterActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            AdManager.getInstance(this.activity).showInterstitialOnEnter(this.activity, new OpenHowToCallback(this), AdManager.spareFlagK);
        }

        private static class OpenHowToCallback implements AdCallback {
            private final HowToClickListener howToClickListener;

            OpenHowToCallback(HowToClickListener listener) {
                this.howToClickListener = listener;
            }

            @Override
            public void onAdClosed() {
                Intent intent = new Intent(this.howToClickListener.activity, Video_HowTouseActivity.class);
                this.howToClickListener.activity.startActivity(intent);
            }
        }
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
    public void onBackPressed() {
        // finish runs only from onAdClosed, so the screen stays open until AdManager calls that
        // callback.
        AdManager.getInstance(this).showInterstitialOnBack(VD_TwitterActivity.this, new AdCallback() {
            @Override
            public final void onAdClosed() {
                VD_TwitterActivity.this.finish();
            }
        }, AdManager.spareFlagK);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the case where clipboardManager was null in onCreate and no
        // listener was registered.
        if (clipListener != null) {
            clipboardManager.removePrimaryClipChangedListener(clipListener);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (AdManager.spareFlagF == 1) {
            AdManager.getInstance(VD_TwitterActivity.this).showBannerAd(VD_TwitterActivity.this, (ViewGroup) findViewById(R.id.native_container), 2);
        }

        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // Runs on every resume, including the first one right after onCreate, so the field is
        // refilled and any text typed before leaving the screen is replaced.
        pasteFromClipboard();

    }
}
