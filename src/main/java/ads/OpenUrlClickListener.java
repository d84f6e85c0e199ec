/*
 * Opens a stored URL through an ACTION_VIEW intent, started from the given activity, when the
 * bound view is clicked.
 */
package ads;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.downloader.hdvideo.HDVideo_SplashActivity;

public final class OpenUrlClickListener implements View.OnClickListener {
    public final AdManager owner;
    public final Activity activity;
    public final String url;

    /**
     * Only a splash activity is accepted here, though it is stored as a plain Activity.
     */
    public OpenUrlClickListener(HDVideo_SplashActivity activity, AdManager owner, String url) {
        this.owner = owner;
        this.activity = activity;
        this.url = url;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        try {
            Uri uri = Uri.parse(this.url);
            this.activity.startActivity(new Intent("android.intent.action.VIEW", uri));
        } catch (ActivityNotFoundException noHandler) {
            // The retry sends the identical intent; if it also finds no handler, the exception is
            // swallowed and the click does nothing.
            try {
                Uri uri = Uri.parse(this.url);
                this.activity.startActivity(new Intent("android.intent.action.VIEW", uri));
            } catch (ActivityNotFoundException retryFailure) {
            }
        }
    }
}
