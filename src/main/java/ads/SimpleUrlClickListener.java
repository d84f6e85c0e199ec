/*
 * Opens its URL with an ACTION_VIEW intent from the splash activity each time the bound view is
 * clicked.
 */
package ads;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.downloader.hdvideo.HDVideo_SplashActivity;

public final class SimpleUrlClickListener implements View.OnClickListener {
    public final String url;
    public final Activity activity;

    public SimpleUrlClickListener(HDVideo_SplashActivity activity, String url) {
        this.url = url;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // If no installed app can handle the URI, the exception is swallowed and the click has no
        // visible effect.
        try {
            Uri uri = Uri.parse(this.url);
            this.activity.startActivity(new Intent("android.intent.action.VIEW", uri));
        } catch (ActivityNotFoundException noHandler) {
        }
    }
}
