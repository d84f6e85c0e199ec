package ads;

/**
 * Runs once an ad gate is passed: the ad was dismissed, failed, or not shown at all.
 */
public interface AdCallback {
    void onAdClosed();
}
