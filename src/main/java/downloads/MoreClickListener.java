/*
 * Opens the overflow popup menu for one downloaded file, themed through a ContextThemeWrapper and
 * anchored to the tapped view, and hands the menu choice with the bound position to
 * DeleteHideMenuListener.
 */
package downloads;

import android.view.View;
import android.widget.PopupMenu;

import androidx.appcompat.view.ContextThemeWrapper;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_OtherFun.Video_VD_VideoDownloadedActivity;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_OtherFun.DeleteHideMenuListener;

public final class MoreClickListener implements View.OnClickListener {
    public final VideoAdapter adapter;
    /**
     * Fixed at bind time; it is not refreshed if rows move later.
     */
    public final int position;
    public MoreClickListener(VideoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public final void onClick(View view) {
        // The adapter's callback must actually be this downloads activity, or the cast throws
        // ClassCastException.
        Video_VD_VideoDownloadedActivity activity=(Video_VD_VideoDownloadedActivity)adapter.activity;
         ContextThemeWrapper wrapper = new ContextThemeWrapper(activity, R.style.MyPopupOtherStyle);
        PopupMenu popup = new PopupMenu(wrapper, view);
        popup.getMenuInflater().inflate(R.menu.popupmenu, popup.getMenu());
        popup.setOnMenuItemClickListener(new DeleteHideMenuListener(activity, position));
        popup.show();
    }
}
