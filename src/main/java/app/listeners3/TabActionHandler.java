/*
 * Handles tab-list actions for VD_MainActivityVideos: action 0 hides the list and switches to the
 * tab, action 1 closes it. Closing removes the tab's WebView from the R.id.webviews container,
 * destroys it and drops the tab. It then adjusts the static currentTabIndex and refreshes the
 * visible WebView, URL bar, page state and tab adapter for whatever tab is now current.
 */
package app.listeners3;

import android.widget.FrameLayout;

import app.ui.TabListAdapter;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_SplashExit.VD_MainActivityVideos;

public final class TabActionHandler implements TabListAdapter.TabListener {
    public final VD_MainActivityVideos activity;

	// actionId 0 selects the tab, 1 closes it
	public final void onTabAction(int position, int actionId) {
		VD_MainActivityVideos activity = this.activity;
		// A position of -1 is ignored for both actions.
		if (position != -1) {
			switch (actionId) {
				case 0:
					activity.hideTabList();
					activity.switchToTab(position);
					break;
				case 1:
					// A stale or out-of-range position makes the close a no-op.
					if (activity.tabs == null || activity.tabs.size() <= position)
						break;
					FrameLayout webViewContainer = (FrameLayout) activity.findViewById(R.id.webviews);
					// The view is removed and destroyed while the list still holds the tab,
					// because get(position) would name a different tab after remove.
					webViewContainer.removeView(activity.tabs.get(position).webView);
					activity.tabs.get(position).webView.destroy();
					activity.tabs.remove(position);
					// Closing a tab before the current one keeps the same tab current.
					if (position < VD_MainActivityVideos.currentTabIndex) VD_MainActivityVideos.currentTabIndex--;
					// Clamps when the closed tab was the last in the list: closing index 2 of 3
					// with current 2 leaves current 1.
					if (VD_MainActivityVideos.currentTabIndex >= activity.tabs.size()) {
						VD_MainActivityVideos.currentTabIndex = activity.tabs.size() - 1;
					}
					// Closing the only tab leaves size 0, so the clamp gives -1; a fresh empty tab
					// is added and made current so getCurrentWebView below has a tab to return.
					if (VD_MainActivityVideos.currentTabIndex == -1) {
						VD_MainActivityVideos.currentTabIndex = 0;
						activity.addTab("");
					}
		    		// 0 is View.VISIBLE, so the tab that is now current is shown.
		    		activity.getCurrentWebView().setVisibility(0);
		    		activity.urlTextView.setText(activity.getCurrentWebView().getUrl());
		    		activity.refreshForUrl(activity.getCurrentWebView().getUrl());
		    		activity.getCurrentWebView().requestFocus();
		    		activity.getTabAdapter().setCurrentUrl(activity.getCurrentWebView().getUrl());
		    		activity.hideTabList();
					break;
			}
		}
	}
	
	public TabActionHandler(VD_MainActivityVideos activity) {
		this.activity = activity;
	}
}
