/*
 * Pull-to-refresh handler for the status gallery: it reloads the fragment's list and then stops
 * the spinner.
 */
package app.gallery;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class StatusRefreshListener
    implements SwipeRefreshLayout.OnRefreshListener {

    public final StatusGalleryFragment fragment;

    public StatusRefreshListener(final StatusGalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onRefresh() {
        fragment.populateFileList();
        // The reload returns only when it is done, so the spinner can stop straight after it.
        fragment.swipeRefresh.setRefreshing(false);
    }
}
