/*
 * Handles the two row-menu actions on the hidden-file list, delete and unhide. Each one opens a
 * confirm dialog that can't be cancelled, built from vd_delete_dialog, and points the activity's
 * shared messageText, saveButton and cancelButton fields at that dialog's views. On Yes it records
 * its target in the activity, as selectedPath or selectedIndex, and starts the matching task,
 * which takes no arguments. Any other menu item is consumed with no action.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_hidevideo;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;

/**
 * Handles the popup menu for one hidden-file row. position indexes activity.files and is captured
 * when the menu is built.
 */
public final class FileMenuListener implements PopupMenu.OnMenuItemClickListener {
    /**
     * Shared state owner: the Yes handlers write the chosen file into its fields, because the
     * tasks read their target from there and not from execute arguments.
     */
    public final VD_Audio_Activity activity;
    public final int position;

    public FileMenuListener(VD_Audio_Activity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Assigned once, in the unhide branch only, so it stays effectively final and the
        // anonymous listeners below can capture it.
        Dialog unhideDialog;
        // Copied to a final local so the anonymous click listeners can reach the activity.
        final VD_Audio_Activity activity = this.activity;
        int itemId = item.getItemId();
        // Both dialogs reuse vd_delete_dialog. The activity's messageText, saveButton and
        // cancelButton fields point at the views of the dialog opened last.
        if (itemId == R.id.menu_delete) {
            final Dialog deleteDialog = new Dialog(activity, R.style.MyDialog);
            // Feature 1 is Window.FEATURE_NO_TITLE and must be requested before setContentView.
            // ColorDrawable(0) is transparent, the same as Color.TRANSPARENT below.
            deleteDialog.requestWindowFeature(1);
            deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            deleteDialog.setContentView(R.layout.vd_delete_dialog);
            // Only Yes or No closes the dialog.
            deleteDialog.setCancelable(false);
            ((TextView) deleteDialog.findViewById(R.id.tvdele)).setText(R.string.delete);
            activity.messageText = (TextView) deleteDialog.findViewById(R.id.tvde);
            activity.messageText.setText("Are You Sure You Want to delete Video?");
            activity.messageText.setSelected(true);
            activity.saveButton = (TextView) deleteDialog.findViewById(R.id.tvSave);
            activity.cancelButton = (TextView) deleteDialog.findViewById(R.id.tvCancel);
            activity.cancelButton.setText(R.string.no);
            activity.cancelButton.setSelected(true);
            activity.saveButton.setText(R.string.yes);
            activity.saveButton.setSelected(true);
            activity.saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    FileMenuListener menuListener = FileMenuListener.this;
                    // The path is read from activity.files when the user confirms, not when the
                    // menu opens.
                    activity.selectedPath = activity.files[menuListener.position].getPath();
                    // selectedPath has to be written before execute, because DeleteFileTask's
                    // doInBackground reads it. The task then relists the folder and rebuilds the
                    // adapter.
                    activity.new DeleteFileTask().execute(new Void[0]);
                    // The confirm dialog closes at once, and the task's own progress dialog, shown
                    // in onPreExecute, takes over.
                    deleteDialog.dismiss();
                }
            });
            activity.cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // No just closes the dialog. No activity field is changed, apart from the view
                    // references already set.
                    deleteDialog.dismiss();
                }
            });
            deleteDialog.show();
        } else if (itemId != R.id.menu_unhide) {
            // Any item other than delete or unhide ends here, and true still marks the click as
            // handled.
            return true;
        } else {
            // Same steps as the delete branch. Only the title, the message and the Yes action
            // differ.
            unhideDialog = new Dialog(activity, R.style.MyDialog);
            unhideDialog.requestWindowFeature(1);
            unhideDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            unhideDialog.setContentView(R.layout.vd_delete_dialog);
            unhideDialog.setCancelable(false);
            ((TextView) unhideDialog.findViewById(R.id.tvdele)).setText("Unhide Video");
            activity.messageText = (TextView) unhideDialog.findViewById(R.id.tvde);
            activity.messageText.setText("Are You Sure You Want Unhide Video?");
            activity.messageText.setSelected(true);
            activity.saveButton = (TextView) unhideDialog.findViewById(R.id.tvSave);
            activity.cancelButton = (TextView) unhideDialog.findViewById(R.id.tvCancel);
            activity.cancelButton.setText(R.string.no);
            activity.cancelButton.setSelected(true);
            activity.saveButton.setText(R.string.yes);
            activity.saveButton.setSelected(true);
            activity.saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    FileMenuListener menuListener = FileMenuListener.this;
                    // Unhide passes the index, not the path. UnhideFileTask reads
                    // files[selectedIndex].
                    activity.selectedIndex = menuListener.position;
                    // UnhideFileTask reads files[selectedIndex] in doInBackground, so the index
                    // refers to the activity's files array as it stands when the task runs.
                    activity.new UnhideFileTask().execute(new Void[0]);
                    unhideDialog.dismiss();
                }
            });
            activity.cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    unhideDialog.dismiss();
                }
            });
            unhideDialog.show();
        }
        // True tells PopupMenu that delete and unhide were handled here.
        return true;
    }
}
