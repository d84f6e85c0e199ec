/*
 * Updates the steps of the progress dialog layout held by the activity. Each step has a row, a
 * spinner and text; starting a step reveals its row, and finishing it hides the spinner, recolors
 * its text and reveals the next text. The step and state are fixed at construction, so a new
 * instance is posted for each change. The constructor shown sets step 0, state 1, so run marks the
 * first step finished.
 */
package app.instagram;

import android.view.View;
import android.widget.TextView;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_CopyPasteDownloader.vd_INS_Dwn.FragmentLink.InstaVideoActivity;

// Shows a progress step in the dialog as started (state 0) or finished (state 1).
public final class ProgressViewUpdater implements Runnable {
    public final int progressIndex;
    public final int progressState;
    public final InstaVideoActivity activity;

    @Override
    public final void run() {
        // The dismiss listener nulls progressDialog, so an update that arrives after the dialog is
        // gone, or before the view exists, does nothing instead of touching stale views.
        if (this.activity.progressView != null && this.activity.progressDialog != null && this.activity.progressDialog.isShowing()) {
            if (this.progressIndex == 0 && this.progressState == 0) {
                this.activity.progressView.findViewById(R.id.lin_progress_1).setVisibility(View.VISIBLE);
            } else if (this.progressIndex == 0 && this.progressState == 1) {
                // Finishing step one swaps its spinner for colored text and shows text_progress2;
                // the same pattern repeats for step two with text_progress3 and text_progress4.
                this.activity.progressView.findViewById(R.id.progress_bar1).setVisibility(View.GONE);
                ((TextView) this.activity.progressView.findViewById(R.id.text_progress1)).setTextColor(this.activity.getResources().getColor(R.color.app_color));
                this.activity.progressView.findViewById(R.id.text_progress2).setVisibility(View.VISIBLE);
            } else if (this.progressIndex == 1 && this.progressState == 0) {
                this.activity.progressView.findViewById(R.id.lin_progress_2).setVisibility(View.VISIBLE);
            } else if (this.progressIndex == 1 && this.progressState == 1) {
                this.activity.progressView.findViewById(R.id.progress_bar2).setVisibility(View.GONE);
                ((TextView) this.activity.progressView.findViewById(R.id.text_progress3)).setTextColor(this.activity.getResources().getColor(R.color.app_color));
                this.activity.progressView.findViewById(R.id.text_progress4).setVisibility(View.VISIBLE);
            } else if (this.progressIndex == 2 && this.progressState == 0) {
                this.activity.progressView.findViewById(R.id.lin_progress_3).setVisibility(View.VISIBLE);
            } else if (this.progressIndex == 2 && this.progressState == 1) {
                // The third step is the last one, so finishing it reveals no following text.
                this.activity.progressView.findViewById(R.id.progress_bar3).setVisibility(View.GONE);
                ((TextView) this.activity.progressView.findViewById(R.id.text_progress5)).setTextColor(this.activity.getResources().getColor(R.color.app_color));
            }
        }
    }

    /**
     * Always builds the "first step finished" update; progressIndex and progressState cannot be
     * changed afterwards.
     */
    public ProgressViewUpdater(InstaVideoActivity activity) {
        this.activity = activity;
        this.progressIndex = 0;
        this.progressState = 1;
    }
}
