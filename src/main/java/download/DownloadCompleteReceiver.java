/*
 * Shows a short toast when a download-complete broadcast arrives, then unregisters the receiver
 * instance held by TwitterDownloader.
 */
package download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public final class DownloadCompleteReceiver extends BroadcastReceiver
{
    @Override
    public final void onReceive(Context context, Intent intent) {
        Toast.makeText(context, "Download Complete", Toast.LENGTH_SHORT).show();
        context.unregisterReceiver(TwitterDownloader.completeReceiver);
    }
}
