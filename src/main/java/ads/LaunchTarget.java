package ads;

/**
 * What the splash does once config and ads are done.
 */
public interface LaunchTarget {
    void onProceed();
}
