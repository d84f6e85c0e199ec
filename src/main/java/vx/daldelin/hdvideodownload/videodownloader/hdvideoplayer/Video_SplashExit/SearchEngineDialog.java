/*
 * Builds a dialog from vd_dialog_search_engine and gives both choice listeners the same
 * MyPrefsFile editor and the dialog, so either one can record its engine and close the dialog.
 * VD_MainActivityVideos reads the keys name and idName from that file when it is created.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_SplashExit;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;

/**
 * Lets the user pick the browser's search engine; the choice is kept in "MyPrefsFile".
 */
public final class SearchEngineDialog {
    public final VD_MainActivityVideos activity;

    public SearchEngineDialog(VD_MainActivityVideos activity) {
        this.activity = activity;
    }

    public void show() {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.vd_dialog_search_engine);
        // A single editor is shared by both listeners; nothing written through it is saved until
        // commit or apply is called on it.
        SharedPreferences.Editor editor = activity.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).edit();
        dialog.findViewById(R.id.txtGoogle).setOnClickListener(new GoogleEngineListener(this, editor, dialog));
        dialog.findViewById(R.id.txtDuckDuckGo).setOnClickListener(new DuckDuckGoEngineListener(this, editor, dialog));
        dialog.show();
    }
}
