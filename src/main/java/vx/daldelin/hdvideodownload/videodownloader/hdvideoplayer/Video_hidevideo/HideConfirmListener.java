/*
 * Runs when the user confirms hiding. It records the chosen path and index on the fragment, shows
 * the progress bar, and copies the file into a hidden videos folder built from FileUtils settings.
 * A successful copy posts a MediaScanTask on the UI thread with the fragment's loaded items, and a
 * failed copy shows a toast. Three seconds after the dialog closes, a posted runnable hides the
 * progress bar, clears the selected item and starts a new LoadFilesTask.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_hidevideo;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import app.files.FileItem;
import app.files.FileUtils;
import app.files.MediaScanTask;

import java.io.File;

public final class HideConfirmListener implements View.OnClickListener {
    public final FileItem item;
    public final Dialog dialog;

    public final int position;

    public final AudioActionHandler actionHandler;

    @Override
    public final void onClick(View view) {
        // The copy below reads currentPath back from the fragment, so it must be set first.
        actionHandler.refreshTask.fragment.currentPath = item.path;
        actionHandler.refreshTask.fragment.selectedIndex = position;
        actionHandler.refreshTask.fragment.progressBar.setVisibility(View.VISIBLE);
        try {
            // Also assigns FileUtils.hiddenVideosFolder as a side effect; the target is
            // picturesDir/hiddenFolderName/videosFolderName.
            String hiddenFolderPath = String.valueOf(FileUtils.hiddenVideosFolder = new File(FileUtils.picturesDir + File.separator + FileUtils.hiddenFolderName + File.separator + FileUtils.videosFolderName));

            // When loadedItems is empty nothing is copied, yet the dialog still closes and the
            // reload still runs.
            if (actionHandler.refreshTask.fragment.loadedItems.size() != 0) {
                FileUtils fileUtils = actionHandler.refreshTask.fragment.storage;
                // The copy keeps the source file's name inside the hidden folder.
                // The original is handed on for deletion only when the copy worked.
                if (fileUtils.copyFile(actionHandler.refreshTask.fragment.currentPath, hiddenFolderPath + File.separator + new File(actionHandler.refreshTask.fragment.currentPath).getName()))
                    actionHandler.refreshTask.fragment.runOnUiThread(new MediaScanTask(actionHandler.refreshTask.fragment, actionHandler.refreshTask.fragment.loadedItems));
                else Toast.makeText(actionHandler.refreshTask.fragment, "Hide Failed", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Exceptions are only logged, and the dismiss and delayed reload below still run.
            e.printStackTrace();
        }
        this.dialog.dismiss();

        // Hide the progress indicator and reload the list after a short delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The progress bar is checked for null before it is hidden.
                if (actionHandler.refreshTask.fragment.progressBar != null) {
                    actionHandler.refreshTask.fragment.progressBar.setVisibility(View.GONE);
                }
                actionHandler.refreshTask.fragment.selectedItem = null;
                // A fresh inner task is built on the fragment and run each time.
                actionHandler.refreshTask.fragment.new LoadFilesTask().execute();
            }
        }, 3000);
    }

    public HideConfirmListener(AudioActionHandler fileActionListener, FileItem item, int i, Dialog dialog) {
        this.actionHandler = fileActionListener;
        this.item = item;
        this.position = i;
        this.dialog = dialog;
    }
}
