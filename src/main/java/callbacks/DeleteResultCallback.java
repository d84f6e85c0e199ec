/*
 * Handles the answer of the system delete dialog launched from the downloaded-files screen.
 */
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
 * pendingDeletePosition goes, as after a direct delete; the screen closes when nothing is left.
 */
public final class DeleteResultCallback implements ActivityResultCallback<ActivityResult> {
    public final Video_VD_VideoDownloadedActivity activity;

    public DeleteResultCallback(Video_VD_VideoDownloadedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // A cancelled or refused delete returns here and leaves the list unchanged.
        if (result.getResultCode() != Activity.RESULT_OK) {
            return;
        }
        Toast.makeText(activity, "Delete Successfully", Toast.LENGTH_SHORT).show();
        // remove(int) removes by index, so pendingDeletePosition must still be a valid index into
        // fileList, set before the dialog was launched; e.g. with 3 files and position 1, the
        // second one goes and 2 remain.
        activity.fileList.remove(activity.pendingDeletePosition);
        // The array the adapter reads is rebuilt from the list, so the two stay equal in content.
        activity.downloadedFiles = activity.fileList.toArray(new File[0]);
        // A new adapter is built and set instead of notifying the old one, so the rows after the
        // removed one shift up at once.
        activity.recyclerView.setAdapter(activity.adapter = new VideoAdapter(activity, activity.downloadedFiles, activity));
        // With the last file gone there is nothing to show, so the screen closes.
        if (activity.fileList.size() == 0) {
            activity.finish();
        }
    }
}
