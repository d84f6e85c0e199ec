package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_CopyPasteDownloader.vd_INS_Dwn.FragmentLink;

public final class LoginDismissRunnable implements Runnable {
    public final InstaVideoActivity.DialogHolder holder;

    public LoginDismissRunnable(InstaVideoActivity.DialogHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        if (holder.activity.loginDialog != null) {
            holder.activity.loginDialog.dismiss();
        }
        holder.activity.loginDialog = null;
        // lastLink is updated before processLink runs, so the same link is not processed again on
        // the next dismissal.
        if (!holder.activity.lastLink.equals(holder.activity.currentLink)) {
            holder.activity.processLink(holder.activity.lastLink = holder.activity.currentLink);
        }
    }
}
