/*
 * Opens the per-row popup menu for hidden files. On click, it casts the adapter's host to
 * VD_Audio_Activity and themes the popup with MyPopupOtherStyle. It inflates menu_hide and sends
 * the chosen item to FileMenuListener with this row's position.
 */
package app.files;

import android.view.View;
import android.widget.PopupMenu;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_hidevideo.FileMenuListener;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_hidevideo.VD_Audio_Activity;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;

public final class HideMenuListener implements View.OnClickListener {
    public final int position;
    public final HiddenFilesAdapter adapter;

    public HideMenuListener(HiddenFilesAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Throws ClassCastException if the adapter was given a host that is not VD_Audio_Activity.
        VD_Audio_Activity activity = (VD_Audio_Activity) adapter.listener;
        // The theme wrapper is what makes the popup take the MyPopupOtherStyle look instead of the
        // activity theme.
        androidx.appcompat.view.ContextThemeWrapper themedContext = new androidx.appcompat.view.ContextThemeWrapper(activity, R.style.MyPopupOtherStyle);
        PopupMenu popupMenu = new PopupMenu(themedContext, view);
        popupMenu.getMenuInflater().inflate(R.menu.menu_hide, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new FileMenuListener(activity, position));
        popupMenu.show();
    }
}
