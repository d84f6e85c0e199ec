/*
 * Ad callback that, once the interstitial closes, opens VD_display_items for the clicked download,
 * passing its link as the "link" extra and launching through the fragment's result launcher.
 */
package app.downloaded.ui;

import android.content.Intent;

import ads.AdCallback;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_CopyPasteDownloader.vd_INS_Dwn.FragmentDownloaded.DisplayItems.VD_display_items;

public final class OpenItemAction implements AdCallback {

  public final DownloadedFragment fragment;
  public final int position;

  public OpenItemAction(DownloadedFragment fragment, int position) {
    this.fragment = fragment;
    this.position = position;
  }

  @Override
  public final void onAdClosed() {
    final var intent = new Intent(fragment.getActivity(), VD_display_items.class);
      // Reads the fragment's current adapter list when called, so position indexes whichever list
      // is bound at that moment.
      intent.putExtra("link", ((DownloadItem) fragment.adapter.items.get(position)).link);

      fragment.launcher.launch(intent);
  }


}
