package app.instagram;

import app.state.AppState;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_CopyPasteDownloader.vd_INS_Dwn.FragmentLink.InstaVideoActivity;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_OtherFun.Video_VD_DclassApp;

public final class SaveDownloadTask implements Runnable {
    public final String imageLink;
    public final boolean multiple;
    public final boolean isVideo;
    public final String title;
    public final String owner;
    public final String pageUrl;
    public final java.util.ArrayList mediaList;
    public final String videoLink;
    public final InstaVideoActivity activity;
    public final String link;

    @Override
    public final void run() {
        if (this.activity.progressDialog != null && this.activity.progressDialog.isShowing()) {
            this.activity.progressDialog.dismiss();
        }
        int count = AppState.prefs.getInt("count_show", 1);
        if (count <= 0) {
            AppState.prefs.edit().putInt("count_show", 1).commit();
            AppState.prefs.getBoolean("rated", false);
        } else {
            AppState.prefs.edit().putInt("count_show", count - 1).commit();
        }
        Video_VD_DclassApp.appHelper.getWritableDatabase().execSQL("delete from downloads2 where link=?", new Object[]{link});
        Video_VD_DclassApp.appHelper.getWritableDatabase().execSQL("delete from downloads_media where link=?", new Object[]{link});
        AppState.downloadController.activeItems.add(new PendingItem());
        int itemIndex = AppState.downloadController.activeItems.size() - 1;
        if (this.multiple) {
            Video_VD_DclassApp.appHelper.saveDownload(this.link, this.title, this.owner, this.pageUrl, ((MediaItem) this.mediaList.get(0)).name);
            int index = 0;
            while (index < this.mediaList.size()) {
                Video_VD_DclassApp.appHelper.insertMedia(this.link, ((MediaItem) this.mediaList.get(index)).name, ((MediaItem) this.mediaList.get(index)).isVideo, ((MediaItem) this.mediaList.get(index)).url, index);
                if (((MediaItem) this.mediaList.get(index)).isVideo) {
                    AppState.downloadController.addToQueue(itemIndex, this.mediaList.size(), ((MediaItem) this.mediaList.get(index)).url, ".mp4");
                } else {
                    AppState.downloadController.addToQueue(itemIndex, this.mediaList.size(), ((MediaItem) this.mediaList.get(index)).name, ".jpg");
                }
                index++;
            }
            return;
        }
        if (this.isVideo) {
            AppState.downloadController.addToQueue(itemIndex, 0, this.videoLink, ".mp4");
        } else {
            AppState.downloadController.addToQueue(itemIndex, 0, this.imageLink, ".jpg");
        }
        Video_VD_DclassApp.appHelper.saveDownload(this.link, this.title, this.owner, this.pageUrl, this.imageLink);
        Video_VD_DclassApp.appHelper.insertMedia(this.link, this.imageLink, this.isVideo, this.videoLink, 0);
    }

    public SaveDownloadTask(InstaVideoActivity activity, String link, String imageLink, boolean multiple, boolean isVideo, String title, String owner, String pageUrl, java.util.ArrayList mediaList, String videoLink) {
        this.activity = activity;
        this.link = link;
        this.imageLink = imageLink;
        this.multiple = multiple;
        this.isVideo = isVideo;
        this.title = title;
        this.owner = owner;
        this.pageUrl = pageUrl;
        this.mediaList = mediaList;
        this.videoLink = videoLink;
    }
}
