/*
 * Fills the link preview on ActivityVideoLink from values captured at construction: a title, a
 * description, and either a ready bitmap or a URL for the image. run writes straight into the
 * activity's views and flags, so it has to run on the UI thread. It does nothing once the activity
 * is finishing or a title has already been shown.
 */
package app.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_mainapp.ActivityVideoLink;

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
        // titleShown is set only when a non-empty title is applied, so a run with an empty title
        // does not block a later one.
        if (!activity.isFinishing() && !activity.titleShown) {
            try {
                RequestBuilder<Bitmap> request;
                RequestOptions options;
                if (!title.isEmpty()) {
                    activity.titleView.setText(title);
                    activity.titleView.setVisibility(View.VISIBLE);
                    activity.titleShown = true;
                }
                // The description is written only into an empty field, so text already there is
                // kept.
                if (activity.descriptionView.getText().toString().isEmpty()) {
                    activity.descriptionView.setText(subtitleText);
                }
                // Checked again right before Glide is started, because Glide.with throws when
                // given a destroyed activity.
                if (activity.isFinishing() || activity.destroyed) {
                    return;
                }
                Bitmap bitmapToUse = this.bitmap;
                try {
                    // A supplied bitmap takes precedence; when it is null, Glide fetches the image
                    // from linkUrl instead.
                    if (bitmapToUse != null) {
                        request = Glide.with(activity).asBitmap().load(bitmapToUse).placeholder(R.drawable.net_plceholder);
                        options = new RequestOptions().dontAnimate().fitCenter();
                    } else {
                        request = Glide.with(activity).asBitmap().load(linkUrl).placeholder(R.drawable.net_plceholder);
                        options = new RequestOptions().dontAnimate().fitCenter();
                    }
                    // Both branches share the placeholder and the options: no animation,
                    // fit-centre, and a 400 by 400 pixel target size. A load error is swallowed.
                    request.apply(options.override(400, 400)).into(activity.previewImage);
                } catch (Exception e) {
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
