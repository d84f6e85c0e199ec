/*
 * Handles the two actions of a video row's popup menu, delete and hide. Each one opens a
 * confirmation dialog built from the same delete layout and stores its message, Yes and No views
 * in the activity's messageText, saveButton and cancelButton fields, so those fields point at
 * whichever dialog was opened last. On Yes, delete removes the file from disk and rebuilds the
 * activity's list and adapter. Hide instead records the row on the activity and hands the work to
 * its HideFilesTask.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_OtherFun;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import downloads.VideoAdapter;

import java.io.File;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;

public final class DeleteHideMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final Video_VD_VideoDownloadedActivity activity;
    /**
     * Row index captured when the menu is built. Both Yes handlers read it later, so it must still
     * match downloadedFiles when the user confirms.
     */
    public final int position;

    public DeleteHideMenuListener(Video_VD_VideoDownloadedActivity act, int pos) {
        this.activity = act;
        this.position = pos;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        final Video_VD_VideoDownloadedActivity act = this.activity;
        switch (item.getItemId()) {
            case R.id.delete:
                final Dialog deleteDialog = new Dialog(act, R.style.MyDialog);
                deleteDialog.requestWindowFeature(1);
                // A ColorDrawable of 0 is fully transparent, so only the layout's own background
                // shows around the dialog.
                deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                deleteDialog.setContentView(R.layout.vd_delete_dialog);
                // With the dialog not cancelable, back presses and outside taps do nothing, so it
                // closes only through Yes or No.
                deleteDialog.setCancelable(false);
                ((TextView) deleteDialog.findViewById(R.id.tvdele)).setText(R.string.delete);
                act.messageText = (TextView) deleteDialog.findViewById(R.id.tvde);
                act.messageText.setText("Are You Sure You Want Delete?");
                act.messageText.setSelected(true);
                act.saveButton = (TextView) deleteDialog.findViewById(R.id.tvSave);
                act.cancelButton = (TextView) deleteDialog.findViewById(R.id.tvCancel);
                act.cancelButton.setText(R.string.no);
                act.cancelButton.setSelected(true);
                act.saveButton.setText(R.string.yes);
                act.saveButton.setSelected(true);
                act.saveButton.setOnClickListener(new View.OnClickListener() {
                    public final void onClick(View v) {
                        // pendingDeletePosition keeps the row index that the list removal below uses.
                        act.pendingDeletePosition = position;
                        File fileToDelete = act.downloadedFiles[position];
                        // The content URI is built before the file is removed, and it is used only
                        // in the success branch.
                        Uri uri = FileProvider.getUriForFile(act, act.getPackageName() + ".provider", fileToDelete);
                        // File.delete() returns false rather than throwing when the file cannot be
                        // removed, and that result chooses among the branches below.
                        boolean deleteFile = fileToDelete.delete();
                        try {
                            if (deleteFile) {
                                Toast.makeText(act, "Delete Successfully", Toast.LENGTH_SHORT).show();
                                // Example: with three files and position 1, fileList drops index
                                // 1, downloadedFiles is rebuilt with two entries, and a fresh
                                // VideoAdapter replaces the old one.
                                act.fileList.remove(act.pendingDeletePosition);
                                act.downloadedFiles = act.fileList.toArray(new File[0]);
                                act.recyclerView.setAdapter(act.adapter = new VideoAdapter(act, act.downloadedFiles, act));
                                // Deleting the last file empties the list and closes the screen.
                                // finish() only schedules the close, so the resolver delete below
                                // still runs.
                                if (act.fileList.size() == 0) {
                                    act.finish();
                                }
                                // Last, so a resolver failure cannot keep the deleted file's row.
                                act.getApplicationContext().getContentResolver().delete(uri, null, null);
                            } else if (Build.VERSION.SDK_INT >= 30) {
                                // On API 30 and above, a failed direct delete is passed to the
                                // activity's deleteFile(File) instead of showing the failure
                                // toast.
                                act.deleteFile(fileToDelete);
                            } else {
                                Toast.makeText(act, "Photo Deleted Fail", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                        }
                        // Any exception in the branches above is swallowed, and the dialog is
                        // dismissed whenever control reaches this line.
                        deleteDialog.dismiss();
                    }
                });
                act.cancelButton.setOnClickListener(new View.OnClickListener() {
                    public final void onClick(View v) {
                        deleteDialog.dismiss();
                    }
                });
                deleteDialog.show();
                break;
            case R.id.hide:
                final Dialog hideDialog = new Dialog(act, R.style.MyDialog);
                hideDialog.requestWindowFeature(1);
                hideDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                hideDialog.setContentView(R.layout.vd_delete_dialog);
                hideDialog.setCancelable(false);
                ((TextView) hideDialog.findViewById(R.id.tvdele)).setText("Hide");
                act.messageText = (TextView) hideDialog.findViewById(R.id.tvde);
                act.messageText.setText("Are You Sure You Want Hide?");
                act.messageText.setSelected(true);
                act.saveButton = (TextView) hideDialog.findViewById(R.id.tvSave);
                act.cancelButton = (TextView) hideDialog.findViewById(R.id.tvCancel);
                act.cancelButton.setText(R.string.no);
                act.cancelButton.setSelected(true);
                act.saveButton.setText(R.string.yes);
                act.saveButton.setSelected(true);
                act.saveButton.setOnClickListener(new View.OnClickListener() {
                    public final void onClick(View v) {
                        // Both fields are set before the task starts, because the hide side reads
                        // the selected row from the activity rather than from task arguments.
                        act.selectedPosition = position;
                        act.selectedPath = act.downloadedFiles[position].getPath();
                        // act.new binds the inner HideFilesTask to this activity instance, and it
                        // is started with no arguments.
                        act.new HideFilesTask().execute(new Void[0]);
                        hideDialog.dismiss();
                    }
                });
                act.cancelButton.setOnClickListener(new View.OnClickListener() {
                    public final void onClick(View v) {
                        hideDialog.dismiss();
                    }
                });
                hideDialog.show();
                break;
            default:
                break;
        }
        // Returns true for every item, including unknown IDs, so the click always counts as
        // handled.
        return true;
    }
}
