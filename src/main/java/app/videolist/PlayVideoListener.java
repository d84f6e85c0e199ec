/*
 * Opens the adapter item at a stored position through an ACTION_VIEW intent typed video/mp4,
 * whatever the item's real type.
 */
package app.videolist;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class PlayVideoListener implements View.OnClickListener {
    public final MediaAdapter adapter;
    public final int position;

    public PlayVideoListener(MediaAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The view's context must be an androidx.appcompat.app.AppCompatActivity. This cast sits outside the try, so a mismatch
        // throws.
        Context context = (androidx.appcompat.app.AppCompatActivity) view.getContext();
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            // The MIME type is fixed here, unlike in OpenMediaListener, which receives its type
            // from the adapter.
            intent.setDataAndType(Uri.parse(adapter.items.get(position).toString()), "video/mp4");
            // If no installed app handles the intent, the exception is caught and the tap does
            // nothing.
            context.startActivity(intent);
        } catch (Exception ignored) {
        }
    }
}
