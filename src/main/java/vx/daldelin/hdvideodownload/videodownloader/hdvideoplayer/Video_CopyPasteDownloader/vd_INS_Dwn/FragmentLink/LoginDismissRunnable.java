/*
 * Closes the login dialog of the InstaVideoActivity held by a LoginResultCallback and clears the
 * activity's reference to it.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_CopyPasteDownloader.vd_INS_Dwn.FragmentLink;

public final class LoginDismissRunnable implements Runnable {
    public final InstaVideoActivity.LoginResultCallback loginCallback;

    public LoginDismissRunnable(InstaVideoActivity.LoginResultCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public void run() {
        if (loginCallback.activity.loginDialog != null) {
            loginCallback.activity.loginDialog.dismiss();
        }
        loginCallback.activity.loginDialog = null;
        // A link that changed while the dialog was open is processed once. lastLink is updated
        // before processing, so a repeat of the same link is skipped; lastLink must be non-null
        // here.
        if (!loginCallback.activity.lastLink.equals(loginCallback.activity.currentLink)) {
            loginCallback.activity.processLink(loginCallback.activity.lastLink = loginCallback.activity.currentLink);
        }
    }
}
