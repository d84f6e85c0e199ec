/*
 * Counts down once and, when the time runs out, hands control to the launch target unless the
 * splash screen is already finishing.
 */
package com.downloader.hdvideo;

import android.os.CountDownTimer;

import ads.LaunchTarget;

/**
 * Splash timeout: when the ad has not answered within the given time, the splash launches anyway.
 * The ad paths cancel it before they launch, so only one of them leads on.
 */
public final class SplashCountDownTimer extends CountDownTimer {
    public final HDVideo_SplashActivity host;
    public final LaunchTarget target;

    public SplashCountDownTimer(HDVideo_SplashActivity host, long millis, LaunchTarget target) {
        // CountDownTimer requires the 1000 ms tick interval, but onTick is empty, so only the end
        // of the count has any effect.
        super(millis, 1000);
        this.host = host;
        this.target = target;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // A splash that is already finishing launches nothing, so a screen that has left does not
        // start another one.
        if (!host.isFinishing()) target.onProceed();
    }
}
