/*
 * Runnable that publishes the outcome of a link lookup to VD_MainFragment's views, reading only
 * element 0 of each array given to it. run checks that the processing indicator is still shown. It
 * then either rejects the link, or fills in the title, thumbnail and download buttons before
 * swapping the indicator for the download panel. It touches views, so it must run on the main
 * thread; the click handlers it installs read the arrays again when tapped.
 */
package app.belnevik;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Toast;

import java.security.NoSuchAlgorithmException;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import security.SecurityInit;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_CopyPasteDownloader.vd_fragment.VD_MainFragment;

public final class ResultUpdater implements Runnable {
    public final VD_MainFragment fragment;
    public final String[] videoUrls;
    public final String[] audioUrls;
    public final String[] titles;
    public final String[] thumbnailUrls;
    public final String[] paths;

    public ResultUpdater(VD_MainFragment fragment, String[] videoUrls, String[] audioUrls, String[] titles, String[] thumbnailUrls, String[] paths) {
        this.fragment = fragment;
        this.videoUrls = videoUrls;
        this.audioUrls = audioUrls;
        this.titles = titles;
        this.thumbnailUrls = thumbnailUrls;
        this.paths = paths;
    }

    @Override
    public void run() {
        // If the processing indicator is no longer visible the result is dropped, so a lookup that
        // finishes after the panel was hidden changes nothing.
        if (fragment.downloadProcessing.getVisibility() != View.VISIBLE) return;

        // The link is rejected only when both the video and the audio URL are missing; either one
        // is enough to go on.
        if (videoUrls[0] == null && audioUrls[0] == null) {
            fragment.hideAllPanels();
            Toast.makeText(fragment, "Enter Valid Link", Toast.LENGTH_SHORT).show();
            return;
        }

        // The trimmed title is written back into the array, so the download handlers use it too;
        // titles[0] must be non-null here.
        titles[0] = titles[0].trim();
        fragment.downloadTitle.setText(titles[0]);

        loadThumbnail();
        setupDownloadButtons();

        fragment.downloadProcessing.setVisibility(View.GONE);
        fragment.downloadPanel.setVisibility(View.VISIBLE);
    }

    private void loadThumbnail() {
        // Without a thumbnail URL the image view is left as it is.
        if (thumbnailUrls[0] == null) return;
        try {
            SecurityInit.initialize();
            try {
                DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.ALL;
                RequestBuilder<Drawable> requestBuilder = Glide.with(fragment)
                    .load(thumbnailUrls[0])
                    .placeholder(R.drawable.transparent)
                    .error(R.drawable.transparent)
                    .listener(new ThumbnailListener())
                    .diskCacheStrategy(diskCacheStrategy);
                requestBuilder.into(fragment.thumbnail);
            } catch (Exception ignored) {
            }
        } catch (NoSuchAlgorithmException e) {
            // Only a failure of SecurityInit is rethrown, unchecked; any exception while building
            // the Glide request is swallowed.
            throw new RuntimeException(e);
        }
    }

    private void setupDownloadButtons() {
        if (videoUrls[0] != null) {
            fragment.videoDownloadButton.setVisibility(View.VISIBLE);
            fragment.videoDownloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragment.startDownload(titles[0], ".mp4", videoUrls[0], paths[0]);
                    fragment.hideAllPanels();
                }
            });
        }
        if (audioUrls[0] != null) {
            fragment.audioDownloadButton.setVisibility(View.VISIBLE);
            fragment.audioDownloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragment.startDownload(titles[0], ".m4a", audioUrls[0], paths[0]);
                    fragment.hideAllPanels();
                }
            });
        }
    }
}
