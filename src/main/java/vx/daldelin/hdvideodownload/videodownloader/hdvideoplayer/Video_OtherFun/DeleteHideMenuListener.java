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

/**
 * Handles the popup menu for one row of the downloaded list. position is the row index into
 * activity.downloadedFiles and activity.fileList, taken when the menu was built.
 */
public final class DeleteHideMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final Video_VD_VideoDownloadedActivity activity;
    public final int position;

    public DeleteHideMenuListener(Video_VD_VideoDownloadedActivity act, int pos) {
        this.activity = act;
        this.position = pos;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        final Video_VD_VideoDownloadedActivity act = this.activity;
        // Both actions build the same confirmation dialog from vd_delete_dialog; only the title,
        // message and Yes action differ. Any other item id is still reported as handled.
        switch (item.getItemId()) {
            case R.id.delete:
                final Dialog confirmDialog = new Dialog(act, R.style.MyDialog);
                // FEATURE_NO_TITLE (1) has to be requested before setContentView, or the window
                // rejects it.
                confirmDialog.requestWindowFeature(1);
                // A fully transparent window background lets the layout's own shape show.
                confirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                confirmDialog.setContentView(R.layout.vd_delete_dialog);
                // Not cancelable, so only the Yes and No buttons close it.
                confirmDialog.setCancelable(false);
                ((TextView) confirmDialog.findViewById(R.id.tvdele)).setText(R.string.delete);
                // The dialog's views are stored in activity fields, so those fields always point
                // at the dialog opened last.
                act.countView = (TextView) confirmDialog.findViewById(R.id.tvde);
                act.countView.setText("Are You Sure You Want Delete?");
                act.countView.setSelected(true);
                act.headerView = (TextView) confirmDialog.findViewById(R.id.tvSave);
                act.subtitleView = (TextView) confirmDialog.findViewById(R.id.tvCancel);
                act.subtitleView.setText(R.string.no);
                act.subtitleView.setSelected(true);
                act.headerView.setText(R.string.yes);
                act.headerView.setSelected(true);
                act.headerView.setOnClickListener(new View.OnClickListener() {
                    public final void onClick(View v) {
                        int i;
                        act.downloadedFiles[position].getPath();
                        // pendingCount keeps the row index that the list removal below uses.
                        act.pendingCount = position;
                        File fileToDelete = act.downloadedFiles[position];
                        Uri uri = FileProvider.getUriForFile(act, new StringBuilder().append(act.getPackageName()).append(".provider").toString(), fileToDelete);
                        boolean deleteFile = fileToDelete.delete();
                        try {
                            // Only after File.delete succeeds is the row removed and the adapter
                            // told. The activity closes once the list is empty.
                            if (deleteFile) {
                                Toast.makeText(act, "Delete Successfully", 0).show();
                                i = act.pendingCount;
                                act.fileList.remove(i);
                                act.downloadedFiles = act.fileList.toArray(new File[0]);
                                act.recyclerView.setAdapter(act.adapter = new VideoAdapter(act, act.downloadedFiles, act));
                                if (act.fileList.size() == 0) {
                                    act.finish();
                                }
                                // Last, so a resolver failure cannot keep the deleted file's row.
                                act.getApplicationContext().getContentResolver().delete(uri, null, null);
                            } else if (Build.VERSION.SDK_INT >= 30) {
                                act.deleteFile(fileToDelete);
                            } else {
                                Toast.makeText(act, "Photo Deleted Fail", 0).show();
                            }
                        } catch (Exception e) {
                        }
                        // Reached whether the delete worked, failed or threw above.
                        confirmDialog.dismiss();
                    }
                });
                act.subtitleView.setOnClickListener(new View.OnClickListener() {
                    public final void onClick(View v) {
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.show();
                break;
            case R.id.hide:
                final Dialog confirmDialog2 = new Dialog(act, R.style.MyDialog);
                confirmDialog2.requestWindowFeature(1);
                confirmDialog2.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                confirmDialog2.setContentView(R.layout.vd_delete_dialog);
                confirmDialog2.setCancelable(false);
                ((TextView) confirmDialog2.findViewById(R.id.tvdele)).setText("Hide");
                act.countView = (TextView) confirmDialog2.findViewById(R.id.tvde);
                act.countView.setText("Are You Sure You Want Hide?");
                act.countView.setSelected(true);
                act.headerView = (TextView) confirmDialog2.findViewById(R.id.tvSave);
                act.subtitleView = (TextView) confirmDialog2.findViewById(R.id.tvCancel);
                act.subtitleView.setText(R.string.no);
                act.subtitleView.setSelected(true);
                act.headerView.setText(R.string.yes);
                act.headerView.setSelected(true);
                act.headerView.setOnClickListener(new View.OnClickListener() {
                    public final void onClick(View v) {
                        // Both fields must be set before the task starts, because MediaUriResolver
                        // reads selectedPosition from the activity.
                        act.selectedPosition = position;
                        act.selectedPath = act.downloadedFiles[position].getPath();
                        act.new HideFilesTask().execute(new Void[0]);
                        confirmDialog2.dismiss();
                    }
                });
                act.subtitleView.setOnClickListener(new View.OnClickListener() {
                    public final void onClick(View v) {
                        confirmDialog2.dismiss();
                    }
                });
                confirmDialog2.show();
                break;
            default:
                break;
        }
        return true;
    }
}
