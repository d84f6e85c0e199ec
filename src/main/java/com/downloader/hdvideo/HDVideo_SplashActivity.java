/*
 * Splash screen that checks whether the app may start, then loads ads before handing control to
 * the launch target. checkNetworkAndProceed runs the developer-options, VPN and offline checks,
 * each shown as a non-cancelable dialog when its flag is 1. After that it fetches the remote
 * config with Volley, and SplashLoadCallback passes the result to loadAdsAndNavigate. That method
 * copies ad ids into AdManager, starts native and banner loads according to the primary ad type,
 * then follows the splash ad mode: an app-open ad with a timer, a Facebook interstitial with a
 * timer, or a fixed delay. Launches posted on the handler are removed in onPause and posted again
 * in onResume.
 */
package com.downloader.hdvideo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import ads.AdManager;
import ads.DelayedLaunchRunnable;
import ads.LaunchRunnable;
import ads.LaunchTarget;
import ads.NativeAdHolderListener;
import ads.SplashAdFlow;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Objects;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONObject;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;

public class HDVideo_SplashActivity extends AppCompatActivity {

    public static int splashState = 0;
    /**
     * Mode-3 alternation toggle of the interstitials: 0 AdMob next, 1 Facebook next.
     */
    public static int interstitialNetworkTurn = 0;
    /**
     * The offline dialog shown last; the settings result checks whether it is still showing before
     * retrying.
     */
    public Dialog retryDialog;
    /**
     * Timer started while a splash ad loads; it is given the launch target and a length in
     * milliseconds.
     */
    public SplashCountDownTimer countDownTimer;
    public ActivityResultLauncher<Intent> settingsLauncher;
    /**
     * finishCallback, hostActivity and retryFlag hold the arguments of the last
     * checkNetworkAndProceed call, so the settings result can retry with the same ones.
     */
    public LaunchTarget finishCallback;
    public Activity hostActivity;
    public int retryFlag;

    /**
     * Created by loadAdsAndNavigate on the main looper; while it is null, onPause and onResume
     * skip their handler work.
     */
    public Handler handler = null;
    /**
     * The launch last posted on handler and its delay, kept so that onResume can post it again
     * after onPause removed it.
     */
    public Runnable pendingLaunch;
    public long pendingLaunchDelay;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered in onCreate because result launchers must be registered before the activity
        // starts. On return from settings it retries only if the device is connected and the
        // offline dialog is still up; otherwise it shows a toast and the dialog stays.
        settingsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            try {
                if (AdManager.isNetworkConnected(this)) {
                    if (retryDialog != null && retryDialog.isShowing()) {
                        retryDialog.dismiss();
                        checkNetworkAndProceed(hostActivity, retryFlag, finishCallback);
                    }
                } else {
                    Toast.makeText(hostActivity, "Check Again internet still not connected..", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception ignored) {}
        });
    }

    @Override
    public void onPause() {
        // Removing every queued callback stops a pending launch while the screen is paused;
        // pendingLaunch is kept so onResume can post it again.
        if (handler != null) handler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A launch that onPause removed is posted again, so the splash still leads on.
        if (handler != null && pendingLaunch != null) {
            // Removing it first leaves only one copy queued. The full delay starts over, so a 4000
            // ms launch paused halfway still waits 4000 ms after resuming.
            handler.removeCallbacks(pendingLaunch);
            handler.postDelayed(pendingLaunch, pendingLaunchDelay);
        }
    }

    /**
     * Posts the launch on handler after delayMillis and keeps it for onResume.
     */
    public void postLaunch(Runnable launch, long delayMillis) {
        pendingLaunch = launch;
        pendingLaunchDelay = delayMillis;
        // handler must already exist; loadAdsAndNavigate creates it before any call to this
        // method.
        handler.postDelayed(launch, delayMillis);
    }

    public void checkNetworkAndProceed(Activity activity, int flag, LaunchTarget callback) {
        hostActivity = activity;
        retryFlag = flag;
        finishCallback = callback;

        SharedPreferences prefs = activity.getSharedPreferences("ad_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // The check flags come from the config saved on an earlier start; on the first start
        // nothing is saved and AdManager's current values are used.
        AdManager.spareFlagO = prefs.getInt("app_needInternet", AdManager.spareFlagO);
        AdManager.spareFlagT = prefs.getInt("developerDialog", AdManager.spareFlagT);

        // A missing setting reads as 0, which is treated as developer options off.
        boolean isDevModeOn = Settings.Secure.getInt(
                activity.getApplicationContext().getContentResolver(),
                Settings.Secure.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0;

        if (isDevModeOn && AdManager.spareFlagT == 1) {
            final Dialog developerDialog = new Dialog(activity);
            developerDialog.setCancelable(false);
            View view = getLayoutInflater().inflate(R.layout.cmv_developer_layout, null);
            developerDialog.setContentView(view);
            ImageView retry = view.findViewById(R.id.retry_buttton);
            developerDialog.show();
            Objects.requireNonNull(developerDialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            developerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Retry: if developer options are still on, it opens the developer settings and
            // finishes the splash. If opening them throws, or if the options are now off, all
            // checks run again.
            retry.setOnClickListener(v -> {
                if (developerDialog != null && developerDialog.isShowing()) developerDialog.dismiss();
                if (Settings.Secure.getInt(activity.getApplicationContext().getContentResolver(),
                        Settings.Secure.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0) {
                    try {
                        startActivity(new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS));
                        finish();
                        return;
                    } catch (Exception ignored) {}
                }
                checkNetworkAndProceed(activity, flag, callback);
            });
            return;
        }

        if (AdManager.isNetworkConnected(this)) {
            boolean vpn = false;
            ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Below API 23 every network is scanned for a VPN transport; from API 23 only the
            // active network is checked.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                for (Network network : connectivityManager.getAllNetworks()) {
                    if (connectivityManager.getNetworkCapabilities(network).hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                        vpn = true; break;
                    }
                }
            } else {
                Network active = connectivityManager.getActiveNetwork();
                vpn = connectivityManager.getNetworkCapabilities(active).hasTransport(NetworkCapabilities.TRANSPORT_VPN);
            }
            // The VPN dialog's only button calls finishAffinity, so the user cannot get past this
            // check from the dialog.
            if (vpn && AdManager.spareFlagT == 1) {
                final Dialog vpnDialog = new Dialog(activity);
                vpnDialog.setCancelable(false);
                View view = getLayoutInflater().inflate(R.layout.cmv_vpn_off_layout, null);
                vpnDialog.setContentView(view);
                ImageView retry = view.findViewById(R.id.retry_buttton);
                vpnDialog.show();
                Objects.requireNonNull(vpnDialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                vpnDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                retry.setOnClickListener(v -> {
                    if (vpnDialog != null && vpnDialog.isShowing()) vpnDialog.dismiss();
                    finishAffinity();
                });
                return;
            }
        }

        // This check applies only when the flag is 1. With the flag at 0 an offline start goes on
        // to the config request, and its failure turns ads off.
        if (!AdManager.isNetworkConnected(this) && AdManager.spareFlagO == 1) {
            final Dialog offlineDialog = new Dialog(activity);
            retryDialog = offlineDialog;
            offlineDialog.setCancelable(false);
            View view = getLayoutInflater().inflate(R.layout.cmv_retry_layout, null);
            offlineDialog.setContentView(view);
            ImageView retry = view.findViewById(R.id.retry_buttton);
            offlineDialog.show();
            Objects.requireNonNull(offlineDialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            offlineDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Retry when connected dismisses the dialog and runs every check again; when still
            // offline it opens the system settings, and settingsLauncher checks again on return.
            retry.setOnClickListener(v -> {
                if (AdManager.isNetworkConnected(this)) {
                    if (offlineDialog != null && offlineDialog.isShowing()) {
                        offlineDialog.dismiss();
                        checkNetworkAndProceed(activity, flag, callback);
                    }
                } else {
                    settingsLauncher.launch(new Intent(Settings.ACTION_SETTINGS));
                }
            });
            return;
        }

        // A new request queue is created on each call.
        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());

        // One object serves as both the success listener and the error listener, so both outcomes
        // lead to loadAdsAndNavigate.
        SplashLoadCallback configCallback = new SplashLoadCallback(this, activity, flag, callback);
        try {
            // The config's base address is a setting (empty by default). A request that can't be
            // built takes the same way on as a failed one.
            String baseUrl = prefs.getString("config_base_url", "");
            String url = baseUrl + "videodownloader_jb.json";
            StringRequest request = new StringRequest(StringRequest.Method.GET, url,
                    configCallback,
                    configCallback);
            // Caching is off, so each start fetches the config again.
            request.setShouldCache(false);
            queue.add(request);
        } catch (final Exception ignored) {
            // Passing null is enough because onErrorResponse does not read its argument; it turns
            // ads off and goes on.
            configCallback.onErrorResponse(null);
        }
    }

    /**
     * Creates the handler first so every later postLaunch has one. When ads are off, no ids are
     * read, so null id objects from the error path are never touched. A missing key throws
     * JSONException, which the catch at the end swallows, and the steps after it do not run.
     */
    public static void loadAdsAndNavigate(HDVideo_SplashActivity host, JSONObject admobIds, JSONObject facebookIds, LaunchTarget callback) {
        try {
            host.handler = new Handler(host.getMainLooper());
            if (AdManager.adsEnabled == 1) {
                // AdMob ids are trimmed of surrounding whitespace; only the first slot of each id
                // array is filled.
                AdManager.admobBannerIds[0] = admobIds.getString("Banner1").trim();
                AdManager.admobNativeIds[0] = admobIds.getString("Native1").trim();
                AdManager.admobInterstitialIds[0] = admobIds.getString("Interstitial1").trim();
                AdManager.admobAppOpenIds[0] = admobIds.getString("AppOpen1").trim();

                AdManager.facebookInterstitialIds[0] = facebookIds.getString("Interstitial1");
                AdManager.facebookNativeIds[0] = facebookIds.getString("Native1");
                AdManager.facebookNativeBannerIds[0] = facebookIds.getString("NativeBanner1");

                // Types 1 and 3 start the AdMob native and banner loads, and types 2 and 3 start
                // the Audience Network ones, so type 3 loads both.
                if (AdManager.primaryAdType == 1 || AdManager.primaryAdType == 3) {
                    AdManager.getInstance(host).loadAdmobNative(host);
                    AdManager.getInstance(host).loadAdmobBanner(host);
                    AdManager.getInstance(host).loadAdmobSmartBanner(host);
                }
                if (AdManager.primaryAdType == 2 || AdManager.primaryAdType == 3) {
                    AudienceNetworkAds.initialize(host);
                    AdManager.getInstance(host).loadFbNative(host);
                    AdManager.getInstance(host).loadFbNativeBanner(host);
                }
                AdManager adManager = AdManager.getInstance(host);
                // A spare Facebook native ad is stored on the manager before loading, and the
                // listener receives the manager so it can handle the result.
                NativeAd nativeAd = new NativeAd(host, "VID_HD_9_16_39S_APP_INSTALL#YOUR_PLACEMENT_ID");
                adManager.fbNativeSpare = nativeAd;
                NativeAdHolderListener listener = new NativeAdHolderListener(adManager);
                nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(listener)
                        .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL).build());

                if (AdManager.splashAdMode == 1) {
                    // With no app-open ad ready, it starts a timer of adIntervalHours × 1000 ms (a
                    // value of 5 gives 5000 ms) and requests the ad; SplashAdCallback then
                    // receives the load result. If a load is already pending, loadAdWithCallback
                    // returns without a new request.
                    if (!HDVideo_AdManageApplication.adState.equals("loaded")) {
                        host.countDownTimer = new SplashCountDownTimer(host, AdManager.adIntervalHours * 1000L, callback);
                        host.countDownTimer.start();
                        HDVideo_AdManageApplication.adManager.loadAdWithCallback(host, new SplashAdCallback(host, callback));
                        return;
                    } else {
                        // While in the background, nothing is shown and no launch is started from
                        // here: the launch waits for the splash's next resume.
                        if (HDVideo_AdManageApplication.isInBackground) {
                            // The launch is only stored, not posted. onResume posts it with
                            // pendingLaunchDelay, which stays 0 unless postLaunch ran before, so
                            // in that case it runs as soon as the splash resumes.
                            host.pendingLaunch = new LaunchRunnable(callback);
                            return;
                        }
                        // If the held ad has expired, showAd calls the dismiss callback at once,
                        // so the launch still goes ahead.
                        HDVideo_AdManageApplication.adManager.showAd(host, new AdDismissCallback(callback));
                        // spareFlagK advances only once it is nonzero; a value of 0 stays 0.
                        if (AdManager.spareFlagK != 0) AdManager.spareFlagK++;
                        if (AdManager.inAdMode == 1 || AdManager.backAdMode == 1) {
                            AdManager.getInstance(host).preloadInterstitial(host);
                        }
                        // Returns here unless either mode is 2; with a 2 it falls through to the
                        // preload at the end. For example, inAdMode 2 with backAdMode 0 reaches
                        // that preload.
                        if (AdManager.inAdMode != 2 && AdManager.backAdMode != 2) return;
                    }
                } else if (AdManager.splashAdMode == 2 && host.handler != null) {
                    host.countDownTimer = new SplashCountDownTimer(host, AdManager.adIntervalHours * 1000L, callback);
                    host.countDownTimer.start();
                    if (AdManager.spareFlagK != 0) AdManager.spareFlagK++;
                    // SplashAdFlow handles the Facebook splash interstitial, while an app-open ad
                    // is also requested for later returns to the app.
                    AdManager.getInstance(host).loadFbInterstitialForSplash(host, new SplashAdFlow(host, callback));
                    HDVideo_AdManageApplication.adManager.loadAd(host);
                } else {
                    // In any other splash mode no splash ad is shown, and the launch follows after
                    // 4000 ms.
                    HDVideo_AdManageApplication.adManager.loadAd(host);
                    if (AdManager.spareFlagK != 0) AdManager.spareFlagK++;
                    AdManager.getInstance(host).preloadInterstitial(host);
                    host.postLaunch(new LaunchRunnable(callback), 4000);
                    return;
                }

                // Reached in mode 2, and in mode 1 after a show when either ad mode is 2.
                AdManager.getInstance(host).preloadInterstitial(host);
            } else {
                // With ads off, including after a failed config request, the launch follows after
                // 2500 ms.
                host.postLaunch(new DelayedLaunchRunnable(callback), 2500);
            }
        } catch (Exception ignored) {}
    }
}
