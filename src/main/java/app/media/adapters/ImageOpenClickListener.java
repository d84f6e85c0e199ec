/*
 * Opens a status image in the full-image viewer after the interstitial shown on click is closed.
 * Before launching, it resolves the item's uri string to a DocumentFile through DocumentFileHelper
 * and stores it on the item. It then passes the item as a Parcelable under "file". If the uri
 * cannot be parsed, it shows a short toast instead of opening anything.
 */
package app.media.adapters;

import ads.AdCallback;
import ads.AdManager;

import media.DocumentFileHelper;
import media.MediaFileItem;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import base.BaseActivity;

import java.net.URISyntaxException;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_whatsappstatussaver.vd_Activity.VD_ViewFullImageActivityclass;

public final class ImageOpenClickListener implements View.OnClickListener {
  public final MediaFileItem item;
  public ImageOpenClickListener(
      MediaFileItem item) {
    this.item = item;
  }

  /** @noinspection NullableProblems */
  @Override public void onClick(final View v) {
    // Both ad calls cast the clicked view's context to Activity, because this listener holds no
    // adapter to take a context from.
    AdManager.getInstance((Activity) v.getContext()).showInterstitialOnEnter((Activity) v.getContext(),new AdCallback() {
      @Override
      public void onAdClosed() {
        BaseActivity context = (BaseActivity) v.getContext();
        VD_ViewFullImageActivityclass.viewMode = 1111;
        Intent intent = new Intent(context.getApplicationContext(), VD_ViewFullImageActivityclass.class);
        Bundle bundle = new Bundle();
        // The field is cleared first so that a failed lookup leaves it null rather than holding
        // the DocumentFile from an earlier click.
        item.documentFile = null;
        try {
          item.documentFile = DocumentFileHelper.getDocumentFile(v.getContext(), Uri.parse(item.uri));
          bundle.putParcelable("file", item);
          intent.putExtras(bundle);
          context.startActivity(intent);
        } catch (URISyntaxException e) {
          e.printStackTrace();
          // Nothing is started on this path, and the message text comes straight from the
          // exception.
          Toast.makeText(context, "error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
      }
    },AdManager.spareFlagK);
  }

}
