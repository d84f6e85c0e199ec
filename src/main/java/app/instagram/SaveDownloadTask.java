/*
 * Records a resolved post and queues its files for download. It closes the progress dialog,
 * decrements a stored counter, clears any old database rows for the same link, and adds one active
 * item whose index becomes the slot shared by all of the post's files. A carousel stores the post
 * with its first slide as thumbnail and queues every slide; a single post queues one file, with
 * count 0, and then stores its records.
 */
package app.instagram;

import app.state.AppState;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_CopyPasteDownloader.vd_INS_Dwn.FragmentLink.InstaVideoActivity;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_OtherFun.Video_VD_DclassApp;

public final class SaveDownloadTask implements Runnable {
    public final String displayUrl;
    public final boolean isCarousel;
    public final boolean isVideo;
    public final String username;
    public final String caption;
    public final String profilePic;
    public final java.util.ArrayList slides;
    public final String videoUrl;
    public final InstaVideoActivity activity;
    public final String link;

    @Override
    public final void run() {
        // The dialog may already be gone, either dismissed or nulled by the dismiss listener, so
        // it is only dismissed while it is still showing.
        if (this.activity.progressDialog != null && this.activity.progressDialog.isShowing()) {
            this.activity.progressDialog.dismiss();
        }
        // The counter defaults to 1 and counts down by one per save, then wraps back to 1: a
        // stored 3 becomes 2, 1 becomes 0, and 0 resets to 1.
        int count = AppState.prefs.getInt("count_show", 1);
        if (count <= 0) {
            AppState.prefs.edit().putInt("count_show", 1).commit();
        } else {
            AppState.prefs.edit().putInt("count_show", count - 1).commit();
        }
        // Both tables are cleared by link first, so saving the same post again replaces its rows
        // instead of duplicating them.
        Video_VD_DclassApp.appHelper.getWritableDatabase().execSQL("delete from downloads2 where link=?", new Object[]{link});
        Video_VD_DclassApp.appHelper.getWritableDatabase().execSQL("delete from downloads_media where link=?", new Object[]{link});
        // The new PendingItem is appended, so size minus one is its index; for example, with two
        // items already present the slot is 2.
        AppState.downloadController.activeItems.add(new PendingItem());
        int slot = AppState.downloadController.activeItems.size() - 1;
        if (this.isCarousel) {
            // A carousel must have at least one slide, because the first slide's display image is
            // read here as the saved thumbnail.
            Video_VD_DclassApp.appHelper.saveDownload(this.link, this.username, this.caption, this.profilePic, ((MediaItem) this.slides.get(0)).displayUrl);
            int index = 0;
            while (index < this.slides.size()) {
                Video_VD_DclassApp.appHelper.insertMedia(this.link, ((MediaItem) this.slides.get(index)).displayUrl, ((MediaItem) this.slides.get(index)).isVideo, ((MediaItem) this.slides.get(index)).videoUrl, index);
                if (((MediaItem) this.slides.get(index)).isVideo) {
                    // Each slide is queued with the total slide count, so every file of the post
                    // carries the same slot and count; videos are saved as .mp4 and images as
                    // .jpg.
                    AppState.downloadController.addToQueue(slot, this.slides.size(), ((MediaItem) this.slides.get(index)).videoUrl, ".mp4");
                } else {
                    AppState.downloadController.addToQueue(slot, this.slides.size(), ((MediaItem) this.slides.get(index)).displayUrl, ".jpg");
                }
                index++;
            }
            return;
        }
        if (this.isVideo) {
            // A single post is queued before its rows are written, while a carousel writes its
            // rows first; both paths store position 0 for the lone item.
            AppState.downloadController.addToQueue(slot, 0, this.videoUrl, ".mp4");
        } else {
            AppState.downloadController.addToQueue(slot, 0, this.displayUrl, ".jpg");
        }
        Video_VD_DclassApp.appHelper.saveDownload(this.link, this.username, this.caption, this.profilePic, this.displayUrl);
        Video_VD_DclassApp.appHelper.insertMedia(this.link, this.displayUrl, this.isVideo, this.videoUrl, 0);
    }

    public SaveDownloadTask(InstaVideoActivity activity, String link, String displayUrl, boolean isCarousel, boolean isVideo, String username, String caption, String profilePic, java.util.ArrayList slides, String videoUrl) {
        this.activity = activity;
        this.link = link;
        this.displayUrl = displayUrl;
        this.isCarousel = isCarousel;
        this.isVideo = isVideo;
        this.username = username;
        this.caption = caption;
        this.profilePic = profilePic;
        this.slides = slides;
        this.videoUrl = videoUrl;
    }
}
