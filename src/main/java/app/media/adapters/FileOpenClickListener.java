/*
 * Opens a saved media file when its row is tapped. A click first asks the ad manager to show an
 * interstitial, and only when the callback's onAdClosed runs is an intent built and a viewer
 * started. Paths ending in "mp4" go to the preview screen and anything else goes to the full-image
 * screen. Either way the item travels as a Parcelable under the "file" key, after a static mode
 * field on the target class has been set.
 */
package app.media.adapters;

import ads.AdCallback;
import ads.AdManager;

import media.MediaFileItem;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import base.BaseActivity;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_whatsappstatussaver.vd_Activity.VD_PreviewActivity;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_whatsappstatussaver.vd_Activity.VD_ViewFullImageActivityclass;

public final class FileOpenClickListener implements View.OnClickListener {
  public final SavedFilesAdapter adapter;
  public final MediaFileItem item;

  public FileOpenClickListener(
      SavedFilesAdapter adapter, MediaFileItem item) {
    this.adapter = adapter;
    this.item = item;
  }

  /** @noinspection NullableProblems */
  @Override public void onClick(final View v) {
    // The adapter's context is cast to Activity, so the adapter must be built with an Activity.
    // Inside the callback the clicked view's context is cast to BaseActivity, so the row must also
    // sit in one.
    AdManager.getInstance((Activity) adapter.context).showInterstitialOnEnter((Activity) adapter.context,new AdCallback() {
      @Override
      public void onAdClosed() {
        BaseActivity context;
        Intent intent;
        Bundle bundle;
        // This is a case-sensitive suffix match, so "clip.MP4" falls to the image branch.
        if (item.path.endsWith("mp4")) {
          context = (BaseActivity) v.getContext();
          // The static sourceMode must be set before startActivity so the target screen reads
          // this caller's value.
          VD_PreviewActivity.sourceMode = 121;
          intent = new Intent(context.getApplicationContext(), VD_PreviewActivity.class);
          bundle = new Bundle();
        } else {
          context = (BaseActivity) v.getContext();
          // As with sourceMode, the static field is written before startActivity, so the launched
          // screen gets this caller's value.
          VD_ViewFullImageActivityclass.viewMode =  111;
          intent = new Intent(context.getApplicationContext(), VD_ViewFullImageActivityclass.class);
          bundle = new Bundle();
        }
        // Both branches share this step, so the "file" key and the Parcelable item are what each
        // target receives.
        bundle.putParcelable("file", item);
        intent.putExtras(bundle);
        context.startActivity(intent);
      }
    },AdManager.spareFlagK);
  }

}
