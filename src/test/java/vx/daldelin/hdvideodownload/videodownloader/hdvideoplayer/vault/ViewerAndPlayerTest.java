/*
 * Checks the full-screen viewer, the video player and the how-to screen under Robolectric. Each
 * test starts from VaultSupport.reset, writes small text files named like media under
 * downloadsDir, launches the activity with the extras it reads and then clicks its views or calls
 * its listeners. Results are read from the activity's public fields, from intents captured by its
 * shadow and from the files on disk. Player times are checked by moving the main looper clock
 * forward, which runs the updates the player posts.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.vault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.vault.VaultSupport.write;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_CopyPasteDownloader.vd_activity.VD_FullViewActivity;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_CopyPasteDownloader.vd_activity.VD_VideoPlayerActivity;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_OtherFun.Video_HowTouseActivity;

@RunWith(RobolectricTestRunner.class)
public class ViewerAndPlayerTest {
    @Before
    public void setUp() throws Exception {
        // The lock flags are static and persist from test to test, so each test clears them first.
        VaultSupport.reset();
    }

    @Test
    public void viewerSwipesPlaysSharesAndDeletes() throws Exception {
        File dir = VaultSupport.downloadsDir();
        // List order gives the pager pages 0 to 2; b.mp4 at index 1 is the only video.
        ArrayList<File> files = new ArrayList<>(Arrays.asList(write(dir, "a.jpg", "a"), write(dir, "b.mp4", "b"), write(dir, "c.jpg", "c")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VD_FullViewActivity.class)
                .putExtra("ImageDataFile", files).putExtra("Position", 1);
        VD_FullViewActivity viewer = Robolectric.buildActivity(VD_FullViewActivity.class, intent).setup().get();
        // Position 1 opens the pager on b.mp4.
        assertEquals(1, viewer.viewPager.getCurrentItem());
        viewer.viewPager.setCurrentItem(2);
        // currentPosition follows the page, so the share click below acts on c.jpg.
        assertEquals(2, viewer.currentPosition);

        viewer.findViewById(R.id.imShare).performClick();
        // The share goes out wrapped in a chooser, whose EXTRA_INTENT holds the ACTION_SEND
        // intent.
        Intent share = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("*/*", share.getType());
        // The stream URI is a content URI whose path still ends in the file name.
        assertTrue(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith("c.jpg"));

        // instantiateItem builds the page view for position 1 directly, without scrolling the
        // pager.
        View video = (View) viewer.adapter.instantiateItem(viewer.viewPager, 1);
        video.findViewById(R.id.im_share).performClick();
        assertEquals("video/*", ((Intent) shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        video.findViewById(R.id.im_vpPlay).performClick();
        Intent play = shadowOf(viewer).getNextStartedActivity();
        assertEquals(VD_VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(files.get(1).getPath(), play.getStringExtra("PathVideo"));
        // Starting the player also finishes the viewer.
        assertTrue(viewer.isFinishing());

        View first = (View) viewer.adapter.instantiateItem(viewer.viewPager, 0);
        // Image pages hide the play button.
        assertEquals(View.GONE, first.findViewById(R.id.im_vpPlay).getVisibility());
        File deleted = files.get(0);
        first.findViewById(R.id.im_delete).performClick();
        assertFalse(deleted.exists());
        // Deleting page 0 takes the adapter from 3 pages to 2 and removes the file from the disk
        // and from viewer.files.
        assertEquals(2, viewer.adapter.getCount());
        assertFalse(viewer.files.contains(deleted));
    }

    @Test
    public void playerPlaysPausesSeeksAndShowsTimes() throws Exception {
        // The file holds one byte of text; ShadowVideoView plays nothing, so the content is never
        // read.
        File video = write(VaultSupport.downloadsDir(), "b.mp4", "b");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VD_VideoPlayerActivity.class).putExtra("PathVideo", video.getPath());
        VD_VideoPlayerActivity player = Robolectric.buildActivity(VD_VideoPlayerActivity.class, intent).setup().get();
        ShadowVideoView shadow = shadowOf(player.videoView);
        // The shadow records the URI as a string, and here it equals the plain path.
        assertEquals(video.getPath(), shadow.getVideoURIString());
        assertTrue(player.videoView.isPlaying());

        // 3725000 ms is 3725 s, or 1 h 2 min 5 s, shown as "01:02:05"; positions under an hour
        // drop the hours, so 0 shows "00:00".
        shadow.setDuration(3725000);
        // The listener receives null as its MediaPlayer, so it passes only if it does not use that
        // argument.
        shadow.getOnPreparedListener().onPrepared(null);
        assertEquals("01:02:05", ((TextView) player.findViewById(R.id.total)).getText().toString());
        assertEquals("00:00", ((TextView) player.findViewById(R.id.current)).getText().toString());
        // The seek bar's range is the duration in milliseconds.
        assertEquals(3725000, player.seekBar.getMax());

        player.findViewById(R.id.play_pause).performClick();
        assertFalse(player.videoView.isPlaying());
        assertTrue(player.paused);
        player.findViewById(R.id.play_pause).performClick();
        assertTrue(player.videoView.isPlaying());

        // fromUser true makes the listener seek the video to 65000 ms.
        shadowOf(player.seekBar).getOnSeekBarChangeListener().onProgressChanged(player.seekBar, 65000, true);
        assertEquals(65000, player.videoView.getCurrentPosition());
        // After 1 s the player's periodic update has run; the shadow's position does not advance
        // with time, so it still reads 65000 ms, shown as "01:05".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("01:05", ((TextView) player.findViewById(R.id.current)).getText().toString());
        assertEquals(65000, player.seekBar.getProgress());

        // Controls hide 5 s after a resume, and a tap on the video shows them again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(View.GONE, player.progressLayout.getVisibility());
        player.videoLayout.performClick();
        assertEquals(View.VISIBLE, player.progressLayout.getVisibility());
    }

    @Test
    public void playerKeepsItsPlaceOverPauseAndResume() throws Exception {
        File video = write(VaultSupport.downloadsDir(), "b.mp4", "b");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VD_VideoPlayerActivity.class).putExtra("PathVideo", video.getPath());
        ActivityController<VD_VideoPlayerActivity> controller = Robolectric.buildActivity(VD_VideoPlayerActivity.class, intent).setup();
        VD_VideoPlayerActivity player = controller.get();
        // The position is set before the user pauses, and the test then checks that pause and
        // resume keep both the position and the paused state.
        player.videoView.seekTo(42000);
        player.findViewById(R.id.play_pause).performClick();
        // Runs onPause and then onResume on the same activity.
        controller.pause().resume();
        assertEquals(42000, player.videoView.getCurrentPosition());
        assertFalse(player.videoView.isPlaying());
    }

    @Test
    public void howToScreenShowsItsPageAndGoesBack() {
        // The how-to screen needs no extras.
        Video_HowTouseActivity howTo = Robolectric.buildActivity(Video_HowTouseActivity.class).setup().get();
        assertEquals("How To Download", ((TextView) howTo.findViewById(R.id.title_head)).getText().toString());
        howTo.findViewById(R.id.iv_back).performClick();
        // The back icon finishes the activity rather than starting another screen.
        assertTrue(howTo.isFinishing());
    }
}
