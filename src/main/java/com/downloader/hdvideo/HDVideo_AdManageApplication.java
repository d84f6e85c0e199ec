/*
 * Creates the single app-open ad manager at process start and decides when an app-open ad appears
 * after the app returns from the background. Process lifecycle events set isInBackground and
 * wasBackgrounded, activity callbacks clear wasBackgrounded, and onActivityResumed shows an ad
 * only while that flag is still set. The static adState string ("show", "loading", "loaded",
 * "fail") is shared with the splash screen and gates every load, so a second load cannot start
 * while one is pending. AppOpenAdManager holds one ad, shows it, and asks for the next one after
 * each show or show failure.
 */
package com.downloader.hdvideo;

import ads.AdLoaderFactory;
import ads.AdManager;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.facebook.ads.AudienceNetworkAds;

import androidx.lifecycle.LifecycleObserver;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public class HDVideo_AdManageApplication extends Application implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    /**
     * Starts at "show" so the first loadAd call passes its state check; a load may begin only from
     * "show" or "fail".
     */
    public static String adState = "show";
    /**
     * Static so the splash screen and the dismiss callback can tell whether the whole process is
     * stopped, not just one activity.
     */
    public static boolean isInBackground = false;
    /**
     * Becomes true on process stop, which comes after the last activity pauses, so the next
     * onActivityResumed sees it. A newly created or paused activity clears it, so moving between
     * activities in the foreground shows no ad.
     */
    public boolean wasBackgrounded = false;
    public String adUnitId = "";
    public static boolean isAdDisabled;
    /**
     * Static and assigned in onCreate so the splash screen can reach it; it is null until onCreate
     * has run.
     */
    public static AppOpenAdManager adManager;

    public interface AdCallback {
        void onAdDismissed();
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        // Exceptions from showing are swallowed so an ad problem never breaks the resume. The
        // no-op callback is used because no step waits for this ad to close.
        if (!isAdDisabled && wasBackgrounded) {
            try {
                adManager.showAd(activity, new NoOpAdCallback());
            } catch (Exception ignored) {}
        }
    }


    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override public void onActivityStopped(@NonNull Activity activity) {}
    @Override public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {}
    @Override public void onActivityDestroyed(@NonNull Activity activity) {}

    @Override
    public void onCreate() {
        super.onCreate();
        // Audience Network is initialised once, at process start, before any activity is created.
        AudienceNetworkAds.initialize(this);
        registerActivityLifecycleCallbacks(this);
        // Registers for process-wide ON_START and ON_STOP, which drive onMoveToForeground and
        // onAppBackgrounded.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        adManager = new AppOpenAdManager();
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        // A new activity means no return from the background is pending, so no app-open ad shows
        // on its first resume.
        wasBackgrounded = false;
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        wasBackgrounded = false;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        isInBackground = false;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackgrounded() {
        wasBackgrounded = true;
        isInBackground = true;
    }

    /**
     * Holds at most one loaded ad together with its load time. isShowingAd stays true while that ad
     * is on screen.
     */
    public final class AppOpenAdManager {

        public AppOpenAd ad = null;
        public long loadedTime = 0;
        public boolean isShowingAd = false;

        // a loaded ad is only used within four hours of loading
        public boolean isAdAvailable() {
            // Example: an ad loaded at time T is still usable at T+14,399,999 ms, but at
            // T+14,400,000 ms the difference is no longer smaller than the limit and the ad counts
            // as unavailable.
            return ad != null && (AdLoaderFactory.now() - loadedTime < 4L * 60 * 60 * 1000);
        }

        public void loadAd(Context context) {
            // While a load is pending ("loading") or an ad is held ("loaded"), the call does
            // nothing, so two loads never overlap.
            if (!adState.equals("show") && !adState.equals("fail")) return;
            // App-open ads are fetched only when ads are on and the splash ad mode is 1.
            if (AdManager.adsEnabled != 1 || AdManager.splashAdMode != 1) return;

            // Only the first configured id is used. An empty or null id stops the call before the
            // state changes, so the state stays "show" or "fail" and a later call can try again.
            adUnitId = AdManager.admobAppOpenIds[0];
            if (adUnitId == null || adUnitId.isEmpty()) return;

            // Set before the request goes out so a call made while it is pending returns at the
            // state check.
            adState = "loading";
            AdRequest request = new AdRequest.Builder().build();

            AppOpenAd.load(context, adUnitId, request, new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public void onAdLoaded(AppOpenAd loadedAd) {
                    ad = loadedAd;
                    loadedTime = AdLoaderFactory.now();
                    adState = "loaded";
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // After a failure the state is "fail", which lets the next loadAd or
                    // loadAdWithCallback call try again.
                    ad = null;
                    adState = "fail";
                }
            });
        }

        public void loadAdWithCallback(Context context, SplashAdCallback loadCallback) {
            // Uses the same gates as loadAd, but the outcome goes through AdLoadCallback, which
            // also informs the splash listener.
            if (!adState.equals("show") && !adState.equals("fail")) return;
            if (AdManager.adsEnabled != 1 || AdManager.splashAdMode != 1) return;

            adUnitId = AdManager.admobAppOpenIds[0];
            adState = "loading";
            AdRequest request = new AdRequest.Builder().build();
            AppOpenAd.load(context, adUnitId, request, new AdLoadCallback(this, loadCallback));
        }

        public void showAd(Activity activity, final AdCallback callback) {
            // While an ad is on screen, further show calls are ignored, and their callbacks are
            // not invoked.
            if (isShowingAd) return;

            // With no usable ad the callback runs at once so the caller can go on. A load is then
            // requested, and it only starts if the state is "show" or "fail".
            if (!isAdAvailable()) {
                callback.onAdDismissed();
                loadAd(activity);
                return;
            }

            ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    isShowingAd = false;
                    // While the process is in the background, the dismissal is not passed on to
                    // the callback.
                    if (!isInBackground) callback.onAdDismissed();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                    isShowingAd = false;
                    callback.onAdDismissed();
                    adState = "fail";
                    // The ad that failed is dropped and a fresh one requested in its place.
                    ad = null;
                    loadAd(activity);
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Resetting to "show" first is what lets loadAd pass its state check and fetch
                    // the next ad. The shown ad is no longer held, so it is never offered again.
                    adState = "show";
                    ad = null;
                    loadAd(activity);
                }
            });

            // Set before showing, so any showAd call in between is ignored until onAdDismissedFullScreenContent() or onAdFailedToShowFullScreenContent() clears
            // it.
            isShowingAd = true;
            ad.show(activity);
        }
    }
}
