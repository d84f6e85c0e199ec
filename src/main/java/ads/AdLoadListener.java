package ads;

/**
 * Result of an app-open ad load: 1 loaded, 0 failed.
 */
public interface AdLoadListener {
    void onLoadResult(int result);
}
