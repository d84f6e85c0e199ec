/*
 * Takes a video page URL from an "other_link" extra, the clipboard or typing, and turns it into a
 * list of download links. The download click trims the text and stops with a message when it is
 * empty, invalid, unsupported or offline. Otherwise it shows the checking panel and calls
 * AppUtils.fetchVideoLinks with a LinkResultListener. That listener reads the shared link field,
 * stores any list it finds in VD_MainActivityVideos.videoLinksByUrl under that key and posts a
 * runnable to the UI thread, or shows the error panel on failure. Banners appear from onCreate or
 * onResume depending on AdManager.spareFlagF, and back goes through an interstitial.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_mainapp;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import ads.AdCallback;
import ads.AdManager;

import callbacks.LinkResultCallback;

import keyboard.AppUtils;
import keyboard.HideKeyboardTask;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_SplashExit.VD_MainActivityVideos;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_mainapp.vd_model.VD_store_model_video_link;

public class VD_PasteLinkActivity extends base.BaseActivity {
    public ImageView btnPaste;
    public TextView btnDownload;

    public TextInputEditText edtLink;
    public String prefilledUrl = "";
    public ImageView iv_back;

    /**
     * Holds the trimmed URL from the latest download click; the listener reads it when a result
     * arrives, not when the request is made, and OpenVideoLinkAction sends it as "d_url".
     */
    public String link = "";

    public RelativeLayout relativeCheck;
    public RelativeLayout relativeError;

    public ClipboardManager clipboard;


    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.vd_activity_paste_link);

        // With spareFlagF at 0 the banner loads here once; at 1 it loads in onResume instead, and
        // any other value shows none.
        if (AdManager.spareFlagF == 0) {
            AdManager.getInstance(this).showBannerAd(this, findViewById(R.id.native_container), 2);
        }

        edtLink = findViewById(R.id.edtLink);
        btnPaste = findViewById(R.id.btnPaste);

        relativeCheck = findViewById(R.id.relativeCheck);
        relativeError = findViewById(R.id.relativeError);

        btnDownload = findViewById(R.id.btnDownload);
        iv_back = findViewById(R.id.iv_back);

        TextView titleHead = findViewById(R.id.title_head);

        // Both status panels start hidden until a request starts or a result fails.
        relativeCheck.setVisibility(View.GONE);
        relativeError.setVisibility(View.GONE);


        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            // getString returns null when the key is absent, so the value is normalized to ""
            // before isEmpty is called.
            prefilledUrl = extras.getString("other_link");

            if (prefilledUrl == null) {
                prefilledUrl = "";
            }
            if (!prefilledUrl.isEmpty()) {
                edtLink.setText(prefilledUrl);
                edtLink.setSelection(0);


                // The animation runs only when a nonempty link arrived through the extra.
                btnDownload.startAnimation(AnimationUtils.loadAnimation(this, R.anim.cool_paste_anim));
            }
        }

        clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        btnPaste.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the first item of the primary clip is used; coerceToText turns a non-text
                // item such as a URI into text.
                if (clipboard != null && clipboard.hasPrimaryClip()) {
                    if (clipboard.getPrimaryClip() != null) {
                        edtLink.setText(clipboard.getPrimaryClip().getItemAt(0).coerceToText(VD_PasteLinkActivity.this).toString());
                        edtLink.requestFocus();
                    }
                }

            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (edtLink.getText() != null) {
                    // Trimming makes input of only whitespace count as empty.
                    link = edtLink.getText().toString().trim();
                    final View focusedView = getCurrentFocus();
                    // Hiding the keyboard is posted with a 1 ms delay, so it runs after this click
                    // handler returns; focusedView may be null if nothing has focus.
                    new Handler().postDelayed(new HideKeyboardTask(focusedView, VD_PasteLinkActivity.this), 1);

                    String message;
                    // The checks run in order (empty, invalid, unsupported, offline), and each
                    // failing one returns before the fetch, so the checking panel never shows for
                    // bad input.
                    if (link.isEmpty()) {
                        message = getString(R.string.please_paste_URL_to_download);



                        AppUtils.showToast(message, VD_PasteLinkActivity.this);



                        return;
                    } else if (!AppUtils.isValidUrl(link)) {
                        message = getString(R.string.please_paste_valid_URL);



                        AppUtils.showToast(message, VD_PasteLinkActivity.this);



                        return;
                    } else {
                        if (AppUtils.isUnsupportedUrl(link) || AppUtils.isUnsupportedSite(link)) {

                            Toast.makeText(VD_PasteLinkActivity.this, getString(R.string.video_downloader_app_does_not_support), Toast.LENGTH_SHORT).show();
                            return;
                        }

                        if (ads.AdManager.isNetworkConnected(VD_PasteLinkActivity.this)) {
                            // The checking panel stays visible until onLinkResult hides it at its
                            // end.
                            relativeCheck.setVisibility(View.VISIBLE);
                            relativeError.setVisibility(View.GONE);
                        } else {
                            String noInternet = "No Internet";

                            AppUtils.showToast(noInternet, VD_PasteLinkActivity.this);


                            return;
                        }

                        // The result comes back through LinkResultListener.onLinkResult, which
                        // reads link again at that time.
                        AppUtils.fetchVideoLinks(VD_PasteLinkActivity.this, link, "", "paste", new LinkResultListener());


                    }

                }


            }
        });
    }

    /**
     * Handles fetch results by status: 0 is a failed fetch, 1 carries a model whose list is
     * deduplicated here, and 2 carries a ready list used as given; any other value only hides the
     * checking panel.
     */
    public final class LinkResultListener implements LinkResultCallback {

        // Enclosing activity, read by OpenVideoLinkAction
        final VD_PasteLinkActivity activity = VD_PasteLinkActivity.this;

        @Override
        public void onLinkResult(int status, VD_store_model_video_link videoModel,
                                 ArrayList<VD_store_model_video_link.listVideos> linkList, String cookieHeader) {

            if (status == 0) {

                relativeError.setVisibility(View.VISIBLE);
                String message = getString(R.string.failed_to_download_please_use_try_again);


                AppUtils.showToast(message, VD_PasteLinkActivity.this);



            } else if (status == 1) {

                if (videoModel == null) {
                    relativeError.setVisibility(View.VISIBLE);
                    String message = getString(R.string.no_download_link_found_please_use_different_URL);


                    AppUtils.showToast(message, VD_PasteLinkActivity.this);


                } else {

                    List<VD_store_model_video_link.listVideos> linksLists = videoModel.getLinksLists();

                    // seenHeights holds the heights already seen, so only the first entry of each
                    // nonzero height is kept.
                    ArrayList<Integer> seenHeights = new ArrayList<>();
                    CopyOnWriteArrayList<VD_store_model_video_link.listVideos> uniqueLinks = new CopyOnWriteArrayList<>();
                    if (linksLists != null && linksLists.size() > 0) {
                        // For heights 720, 0, 720, 480 the loop keeps 720, keeps the 0 entry
                        // because zero heights are never checked, skips the second 720 and keeps
                        // 480.
                        for (int i = 0; i < linksLists.size(); i++) {
                            if (linksLists.get(i).getN_link_height() != 0) {
                                if (!seenHeights.contains(linksLists.get(i).getN_link_height())) {
                                    seenHeights.add(linksLists.get(i).getN_link_height());
                                } else {
                                    continue;
                                }
                            }
                            // Inserting at index 0 reverses the kept order, so the example above
                            // yields 480, the 0 entry, then 720.
                            uniqueLinks.add(0, linksLists.get(i));
                        }
                        if (uniqueLinks.size() > 0) {
                            // Only a nonempty list is stored, under the current value of link.
                            VD_MainActivityVideos.videoLinksByUrl.put(link, uniqueLinks);

                            // Connectivity is checked again; when offline only a toast shows,
                            // though the list has already been stored.
                            if (ads.AdManager.isNetworkConnected(VD_PasteLinkActivity.this)) {

                                // runOnUiThread runs the runnable at once when called on the UI
                                // thread, and posts it otherwise.
                                runOnUiThread(new PasteLinkRunnable(this, uniqueLinks));
                            } else {
                                String noInternet = "No Internet";

                                AppUtils.showToast(noInternet, VD_PasteLinkActivity.this);



                            }


                        } else {
                            relativeError.setVisibility(View.VISIBLE);
                            String message = getString(R.string.no_download_link_found_please_use_different_URL);


                            AppUtils.showToast(message, VD_PasteLinkActivity.this);


                        }
                    } else {
                        relativeError.setVisibility(View.VISIBLE);
                        String message = getString(R.string.no_download_link_found_please_use_different_URL);


                        AppUtils.showToast(message, VD_PasteLinkActivity.this);


                    }
                }


            } else if (status == 2) {

                if (linkList != null && linkList.size() > 0) {

                    // The stored copy is a CopyOnWriteArrayList, while the runnable gets the
                    // original linkList, with no height deduplication in this branch.
                    VD_MainActivityVideos.videoLinksByUrl.put(link, new CopyOnWriteArrayList<>(linkList));

                    if (ads.AdManager.isNetworkConnected(VD_PasteLinkActivity.this)) {

                        runOnUiThread(new PasteLinkDispatchRunnable(this, linkList));
                    } else {
                        String noInternet = "No Internet";

                        AppUtils.showToast(noInternet, VD_PasteLinkActivity.this);



                    }

                } else {
                    relativeError.setVisibility(View.VISIBLE);
                    String message = getString(R.string.no_download_link_found_please_use_different_URL);

                    AppUtils.showToast(message, VD_PasteLinkActivity.this);

                }


            }

            // This runs for every status, so the checking panel is hidden after any result unless
            // the activity is finishing.
            if (!isFinishing()) {
                relativeCheck.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void onBackPressed() {

        // finish runs only from onAdClosed, so the activity stays open until the ad callback
        // fires.
        AdManager.getInstance(this).showInterstitialOnBack(this, new AdCallback() {
            @Override
            public void onAdClosed() {
                finish();
            }

        }, AdManager.spareFlagK);

    }


    @Override
    public final void onResume() {
        super.onResume();

        // With spareFlagF at 1 the banner is requested again on every resume, including the first
        // after onCreate.
        if (AdManager.spareFlagF == 1) {
            AdManager.getInstance(this).showBannerAd(this, findViewById(R.id.native_container), 2);
        }
    }
}
