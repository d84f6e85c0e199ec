/*
 * Writes the Google choice through the given editor, then reloads MyPrefsFile into the activity's
 * name, id and selected-engine fields before closing the dialog.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_SplashExit;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;

/*
    Stores Google as the selected search engine and updates the search icon
 */

public final class GoogleEngineListener implements View.OnClickListener {
    public final SearchEngineDialog searchDialog;
    public final SharedPreferences.Editor prefsEditor;
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        SharedPreferences.Editor editor = prefsEditor;
        editor.putString("name", "Google");
        editor.putInt("idName", 0);
        // apply() changes the in-memory preferences immediately and persists in the background, so
        // the reloads below see these values if the editor is for MyPrefsFile.
        editor.apply();
        SearchEngineDialog searchEngineDialog = searchDialog;
        VD_MainActivityVideos videos = searchEngineDialog.activity;
        // Mode 0 is Context.MODE_PRIVATE.
        videos.prefs = videos.getSharedPreferences("MyPrefsFile", 0);
        searchEngineDialog.activity.searchEngineName = searchEngineDialog.activity.prefs.getString("name", "No name defined");
        // Id 0 marks Google and also equals the getInt default, so a missing key cannot be told
        // apart from a Google choice.
        searchEngineDialog.activity.searchEngineId = searchEngineDialog.activity.prefs.getInt("idName", 0);
        searchEngineDialog.activity.selectedEngine = searchEngineDialog.activity.searchEngineName;
        searchEngineDialog.activity.searchEngineIcon.setImageResource(R.drawable.ic_search1);
        dialog.dismiss();
    }

    public GoogleEngineListener(SearchEngineDialog searchEngineDialog, SharedPreferences.Editor editor, Dialog dialog) {
        searchDialog = searchEngineDialog;
        prefsEditor = editor;
        this.dialog = dialog;
    }
}
