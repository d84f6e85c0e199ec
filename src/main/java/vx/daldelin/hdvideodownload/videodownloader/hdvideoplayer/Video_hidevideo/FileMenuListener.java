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
    public final VD_Audio_Activity activity;
    public final int position;

    public FileMenuListener(VD_Audio_Activity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        Dialog dia;
        final VD_Audio_Activity activity = this.activity;
        int itemId = item.getItemId();
        // Both dialogs reuse vd_delete_dialog. The activity's messageText, saveButton and
        // cancelButton fields point at the views of the dialog opened last.
        if (itemId == R.id.menu_delete) {
            final Dialog j = new Dialog(activity, R.style.MyDialog);
            // Feature 1 is Window.FEATURE_NO_TITLE and must be requested before setContentView.
            // ColorDrawable(0) is transparent, the same as Color.TRANSPARENT below.
            j.requestWindowFeature(1);
            j.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            j.setContentView(R.layout.vd_delete_dialog);
            // Only Yes or No closes the dialog.
            j.setCancelable(false);
            ((TextView) j.findViewById(R.id.tvdele)).setText(R.string.delete);
            activity.messageText = (TextView) j.findViewById(R.id.tvde);
            activity.messageText.setText("Are You Sure You Want to delete Video?");
            activity.messageText.setSelected(true);
            activity.saveButton = (TextView) j.findViewById(R.id.tvSave);
            activity.cancelButton = (TextView) j.findViewById(R.id.tvCancel);
            activity.cancelButton.setText(R.string.no);
            activity.cancelButton.setSelected(true);
            activity.saveButton.setText(R.string.yes);
            activity.saveButton.setSelected(true);
            activity.saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    FileMenuListener listnr = FileMenuListener.this;
                    // The path is read from activity.files when the user confirms, not when the
                    // menu opens.
                    activity.selectedPath = activity.files[listnr.position].getPath();
                    activity.new DeleteFileTask().execute(new Void[0]);
                    j.dismiss();
                }
            });
            activity.cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    j.dismiss();
                }
            });
            j.show();
        } else if (itemId != R.id.menu_unhide) {
            return true;
        } else {
            dia = new Dialog(activity, R.style.MyDialog);
            dia.requestWindowFeature(1);
            dia.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dia.setContentView(R.layout.vd_delete_dialog);
            dia.setCancelable(false);
            ((TextView) dia.findViewById(R.id.tvdele)).setText("Unhide Video");
            activity.messageText = (TextView) dia.findViewById(R.id.tvde);
            activity.messageText.setText("Are You Sure You Want Unhide Video?");
            activity.messageText.setSelected(true);
            activity.saveButton = (TextView) dia.findViewById(R.id.tvSave);
            activity.cancelButton = (TextView) dia.findViewById(R.id.tvCancel);
            activity.cancelButton.setText(R.string.no);
            activity.cancelButton.setSelected(true);
            activity.saveButton.setText(R.string.yes);
            activity.saveButton.setSelected(true);
            final Dialog j = dia;
            activity.saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    FileMenuListener listnr = FileMenuListener.this;
                    // Unhide passes the index, not the path. UnhideFileTask reads
                    // files[selectedIndex].
                    activity.selectedIndex = listnr.position;
                    activity.new UnhideFileTask().execute(new Void[0]);
                    j.dismiss();
                }
            });
            activity.cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    j.dismiss();
                }
            });
            dia.show();
        }
        return true;
    }
}
