/*
 * Opens the media item at a stored adapter position with an ACTION_VIEW intent of the given MIME
 * type.
 */
package app.videolist;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class OpenMediaListener implements View.OnClickListener {
    public final MediaAdapter adapter;
    public final int position;
    public final String mimeType;

    public OpenMediaListener(MediaAdapter adapter, int position, String mimeType) {
        this.adapter = adapter;
        this.position = position;
        this.mimeType = mimeType;
    }

    @Override
    public final void onClick(View view) {
        // The view's context must be an androidx.appcompat.app.AppCompatActivity. This cast sits outside the try, so a mismatch
        // throws.
        Context context = (androidx.appcompat.app.AppCompatActivity) view.getContext();
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            // The item is looked up when the tap happens, so the position indexes the adapter's
            // list as it is then. The item's string form is parsed as a URI.
            intent.setDataAndType(Uri.parse(adapter.items.get(position).toString()), mimeType);
            // If no installed app handles the intent, the exception is caught and the tap does
            // nothing.
            context.startActivity(intent);
        } catch (Exception ignored) {
        }
    }
}
