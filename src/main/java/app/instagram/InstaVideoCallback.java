package app.instagram;

/**
 * The result target of an InstaWebBridge; every caller casts it back to InstaVideoActivity.
 */
public interface InstaVideoCallback {
}
