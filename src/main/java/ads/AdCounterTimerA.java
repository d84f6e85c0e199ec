/*
 * Runs a one-shot delay whose only work is in onFinish, which switches the shared
 * interstitialNetworkTurn when the delay ends. showAdmobInterstitial starts it for 1005 ms on
 * interval hits while the progress dialog is on, so the dialog's 1000 ms timer picks the network
 * before the switch.
 */
package ads;

import android.os.CountDownTimer;

import com.downloader.hdvideo.HDVideo_SplashActivity;

/**
 * Flips HDVideo_SplashActivity.interstitialNetworkTurn between 0 and 1 for mode-3 triggers matching adType. Values other
 * than 0 or 1 are left unchanged.
 */
public final class AdCounterTimerA extends CountDownTimer {

    public final String adType;

    public AdCounterTimerA(long millis, String adType) {
        super(millis, 1005L);
        this.adType = adType;
    }

    @Override
    public void onFinish() {
        if ((AdManager.inAdMode == 3 && adType.equals("In")) ||
                (AdManager.backAdMode == 3 && adType.equals("Back"))) {

            if (HDVideo_SplashActivity.interstitialNetworkTurn == 0) {
                HDVideo_SplashActivity.interstitialNetworkTurn++;
            } else if (HDVideo_SplashActivity.interstitialNetworkTurn == 1) {
                HDVideo_SplashActivity.interstitialNetworkTurn = 0;
            }
        }
    }

    /**
     * Ticks are ignored; only the end of the delay matters.
     */
    @Override
    public void onTick(long millisUntilFinished) {
    }
}
