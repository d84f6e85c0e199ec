/*
 * Receives the outcome of an app-open ad load started by AppOpenAdManager.loadAdWithCallback. On
 * success it stores the ad and its load time on the manager and sets the shared state to "loaded";
 * on failure it sets "fail". Either way it reports 1 for success or 0 for failure to the listener,
 * if one was given.
 */
package com.downloader.hdvideo;

import ads.AdLoadListener;
import ads.AdLoaderFactory;

public final class AdLoadCallback extends com.google.android.gms.ads.appopen.AppOpenAd.AppOpenAdLoadCallback {

    public final HDVideo_AdManageApplication.AppOpenAdManager manager;
    public final AdLoadListener loadCallback;

    public AdLoadCallback(HDVideo_AdManageApplication.AppOpenAdManager manager, SplashAdCallback loadCallback) {
        this.manager = manager;
        this.loadCallback = loadCallback;
    }

    @Override
    public void onAdLoaded(com.google.android.gms.ads.appopen.AppOpenAd loadedAd) {
        manager.ad = loadedAd;
        manager.loadedTime = AdLoaderFactory.now();
        HDVideo_AdManageApplication.adState = "loaded";
        if (loadCallback != null) loadCallback.onLoadResult(1);
    }

    @Override
    public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError error) {
        HDVideo_AdManageApplication.adState = "fail";
        if (loadCallback != null) loadCallback.onLoadResult(0);
    }
}
