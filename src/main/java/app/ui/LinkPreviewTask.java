package app.ui;

import android.graphics.Bitmap;
import android.view.View;

import c4.n_2;
import c4.w_2;

import p3.k_2;

import v3.l_2;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_mainapp.ActivityVideoLink;

/**
 * Applies fetched link details to the activity's views. It touches views, so it must run on the UI
 * thread.
 */
public final class LinkPreviewTask implements Runnable {
    public final Bitmap bitmap;
    public final ActivityVideoLink activity;
    public final String subtitle;
    public final String url;
    public final String title;

    public LinkPreviewTask(ActivityVideoLink activityVideoLink, String title, String description, Bitmap imageBitmap, String inputUrl) {
        this.activity = activityVideoLink;
        this.title = title;
        this.subtitle = description;
        this.bitmap = imageBitmap;
        this.url = inputUrl;
    }

    @Override
    public final void run() {
        String title = this.title;
        String subtitleText = this.subtitle;
        String linkUrl = this.url;
        ActivityVideoLink activity = this.activity;
        // Once a title has been shown, later tasks are skipped so they do not overwrite it.
        if (!activity.isFinishing() && !activity.titleShown) {
            try {
                k_2 requestManager;
                l4.h_2 options;
                // An empty title leaves titleShown false, so a later task can still supply one.
                if (!title.isEmpty()) {
                    activity.titleView.setText(title);
                    activity.titleView.setVisibility(View.VISIBLE);
                    activity.titleShown = true;
                }
                // Existing description text wins. It is filled in only while the view is empty.
                if (activity.descriptionView.getText().toString().isEmpty()) {
                    activity.descriptionView.setText(subtitleText);
                }
                // Checked again so no image load starts for a finishing or destroyed activity.
                if (activity.isFinishing() || activity.destroyed) {
                    return;
                }
                Bitmap bitmapToUse = this.bitmap;
                // Image errors are dropped, and the text already set stays.
                try {
                    // A bitmap already in hand is preferred. Otherwise the image comes from the
                    // link URL, with the same options.
                    if (bitmapToUse != null) {
                        requestManager = (k_2) com.bumptech.glide.a_2.c(activity).d(activity).i().L(bitmapToUse).D((l4.h_2) new l4.h_2().d(l_2.b)).m(R.drawable.net_plceholder);
                        options = (l4.h_2) new l4.h_2().s(g4.h_2.b, Boolean.TRUE).q(n_2.a, new w_2(), true);
                    } else {
                        requestManager = (k_2) com.bumptech.glide.a_2.c(activity).d(activity).i().L(linkUrl).m(R.drawable.net_plceholder);
                        options = (l4.h_2) new l4.h_2().s(g4.h_2.b, Boolean.TRUE).q(n_2.a, new w_2(), true);
                    }
                    requestManager.D(options.l(400, 400).h()).H(activity.previewImage);
                } catch (Exception e) {
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
