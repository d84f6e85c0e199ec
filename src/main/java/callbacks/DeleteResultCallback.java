package callbacks;

import android.app.Activity;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import downloads.VideoAdapter;

import java.io.File;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_OtherFun.Video_VD_VideoDownloadedActivity;

/**
 * Answer of the system delete dialog for a downloaded file: once the user allowed it, the row at
 * pendingCount goes, as after a direct delete; the screen closes when nothing is left.
 */
public final class DeleteResultCallback implements ActivityResultCallback<ActivityResult> {
    public final Video_VD_VideoDownloadedActivity activity;

    public DeleteResultCallback(Video_VD_VideoDownloadedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        Video_VD_VideoDownloadedActivity act = activity;
        if (result.getResultCode() != Activity.RESULT_OK) {
            return;
        }
        Toast.makeText(act, "Delete Successfully", Toast.LENGTH_SHORT).show();
        act.fileList.remove(act.pendingCount);
        act.downloadedFiles = act.fileList.toArray(new File[0]);
        act.recyclerView.setAdapter(act.adapter = new VideoAdapter(act, act.downloadedFiles, act));
        if (act.fileList.size() == 0) {
            act.finish();
        }
    }
}
