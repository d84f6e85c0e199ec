/*
 * Click handler for a confirm dialog: it dismisses the dialog, deletes every row of
 * history_my_data inside one transaction, then asks the history screen to reload.
 */
package app.ui;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;

import app.data.VD_Data_Base;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_mainapp.VD_ScreenHistory;

public final class ClearHistoryListener implements DialogInterface.OnClickListener {
    public final VD_ScreenHistory screen;
    public ClearHistoryListener(VD_ScreenHistory screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
            SQLiteDatabase database = null;
            try {
                database = VD_Data_Base.helper.getWritableDatabase();
                database.beginTransaction();

                try {
                    database.execSQL("DELETE FROM history_my_data");
                    // If execSQL throws, this is skipped, so endTransaction below rolls the delete
                    // back and the history stays as it was.
                    database.setTransactionSuccessful();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } finally {
                database.endTransaction();
            }

            // Runs after the transaction has ended, so the reload sees the committed result.
            screen.refreshHistory();
    }
}
