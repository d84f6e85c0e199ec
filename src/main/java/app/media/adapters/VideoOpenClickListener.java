/*
 * Opens a status video in the preview screen once the interstitial shown on click is closed.
 * Before launching, it writes the screen's static sourceMode, then passes the item as a Parcelable
 * under "file".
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

public final class VideoOpenClickListener implements View.OnClickListener {
  public final WhatsappVideosAdapter adapter;
  public final MediaFileItem item;

  public VideoOpenClickListener(WhatsappVideosAdapter adapter, MediaFileItem item) {
    this.adapter = adapter;
    this.item = item;
  }

  /** @noinspection NullableProblems */
  @Override public void onClick(final View v) {
    // The ad calls cast the adapter's context to Activity, while the launch casts the clicked
    // view's context to BaseActivity. Either cast throws ClassCastException if the host is not of
    // that type.
    AdManager.getInstance((Activity) adapter.context).showInterstitialOnEnter((Activity) adapter.context,new AdCallback() {
      @Override
      public void onAdClosed() {
        BaseActivity context = (BaseActivity) v.getContext();
        // The static field is written before startActivity, so the launched screen gets this
        // caller's value.
        VD_PreviewActivity.sourceMode = 1211;
        Intent intent = new Intent(context.getApplicationContext(), VD_PreviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("file", item);
        intent.putExtras(bundle);
        context.startActivity(intent);
      }
    },AdManager.spareFlagK);
  }

}
