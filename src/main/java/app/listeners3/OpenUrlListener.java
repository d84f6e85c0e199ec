/*
 * Neutral "open" handler of the download dialog: it hands the URL to whichever app handles
 * ACTION_VIEW for it. If starting that fails, for example when no installed app can open the type,
 * an alert says so and suggests downloading instead, with an OK button that dismisses it.
 */
package app.listeners3;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_SplashExit.VD_MainActivityVideos;

public final class OpenUrlListener implements android.content.DialogInterface.OnClickListener {
    public final VD_MainActivityVideos videos;
    public final String url;
    
    public OpenUrlListener(VD_MainActivityVideos vids_activity, String pageUrl) {
        videos = vids_activity;
        url = pageUrl;
    }

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		VD_MainActivityVideos activity = videos;

		Intent openIntent = new Intent("android.intent.action.VIEW");
		Uri uri = Uri.parse(url);
		openIntent.setData(uri);
		// startActivity throws ActivityNotFoundException when no app matches the intent; catching
		// Exception also covers other launch failures.
		try {
			activity.startActivity(openIntent);
		} catch (Exception e) {
			// The alert is built on the activity, since the download dialog that held this button
			// is already closing.
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle(activity.getResources().getString(R.string.open));
			String msg = "Can not open files of this type. Try downloading instead.";
			builder.setMessage(msg);
			String positiveText = activity.getResources().getString(R.string.ok);
			DialogInterface.OnClickListener listener = new DialogCloseListener();
			builder.setPositiveButton(positiveText, listener);
			builder.show();
			
		}
	}
}
