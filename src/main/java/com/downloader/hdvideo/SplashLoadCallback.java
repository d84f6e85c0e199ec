package com.downloader.hdvideo;

import android.app.Activity;

import ads.LaunchTarget;

import nb.r_2;

/**
 * Carries the splash activity, the host, the flag passed to checkNetworkAndProceed and the launch
 * target for the config response.
 */
public final class SplashLoadCallback implements r_2.a_2 {

    public final LaunchTarget target;
    public final HDVideo_SplashActivity splashActivity;
    public final Activity host;
    public final int attempt;

    public SplashLoadCallback(HDVideo_SplashActivity activity, Activity host, int attempt, LaunchTarget target) {
        this.splashActivity = activity;
        this.host = host;
        this.attempt = attempt;
        this.target = target;
    }
}
