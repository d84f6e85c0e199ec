/*
 * Drives the downloads screen under Robolectric: it must list the downloads folder in reverse
 * order, send a media row to the full viewer and an audio row to an outside player, delete and
 * hide rows through a row menu, and route its bottom tabs. Each test writes the folder contents
 * before opening the screen, because the list is compared straight after setup. Rows are always
 * looked up by position in the adapter's current files. Nothing is reused from one screen to the
 * next.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.vault;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.vault.VaultSupport.write;

import android.content.Intent;
import android.view.View;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_CopyPasteDownloader.vd_activity.VD_FullViewActivity;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_OtherFun.Video_VD_VideoDownloadedActivity;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_SplashExit.VD_MainActivityVideos;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_downloader.vd_ui.HideFile.VD_LockScreenActivity;

@RunWith(RobolectricTestRunner.class)
public class DownloadedVideosTest {
    @Before
    public void setUp() throws Exception {
        // Runs before every test; the exact row counts asserted below would fail if files from an
        // earlier test were still in the folders.
        VaultSupport.reset();
    }

    /** The screen as the main screen's Downloads handler starts it. */
    private static Video_VD_VideoDownloadedActivity open() {
        // The empty actType extra matches how the Downloads handler starts the screen, and setup()
        // runs the full create-start-resume sequence, so the list is filled before get() returns.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Video_VD_VideoDownloadedActivity.class).putExtra("actType", "");
        return Robolectric.buildActivity(Video_VD_VideoDownloadedActivity.class, intent).setup().get();
    }

    private static View row(Video_VD_VideoDownloadedActivity activity, int position) {
        // Rows come from the R.id.rl_audio list, the same view the empty-folder test expects to be
        // GONE.
        return VaultSupport.row(activity.findViewById(R.id.rl_audio), position);
    }

    private static void menuAndConfirm(Video_VD_VideoDownloadedActivity activity, int position, int itemId) {
        // Callers look the position up in adapter.files right before each call, because a delete
        // or hide changes which file sits at each index.
        VaultSupport.pickAndConfirm(row(activity, position), itemId);
    }

    @Test
    public void listsTheDownloadsFolderReversedAndOpensTheViewerOrAnAudioPlayer() throws Exception {
        File dir = VaultSupport.downloadsDir();
        write(dir, "a.mp4", "a");
        write(dir, "b.jpg", "b");
        write(dir, "c.mp3", "c");
        // The file system decides the listing order, so the expected order is built from that same
        // array rather than from the write order.
        File[] expected = dir.listFiles();
        // Collections.reverse goes through the Arrays.asList view, which writes through to
        // expected itself; a listing [a, b, c] becomes [c, b, a].
        Collections.reverse(Arrays.asList(expected));

        Video_VD_VideoDownloadedActivity activity = open();
        assertEquals("Download", activity.<android.widget.TextView>findViewById(R.id.title_head).getText().toString());
        // The adapter's array and the activity's list must both hold that reversed order.
        assertArrayEquals(expected, activity.adapter.files);
        assertEquals(Arrays.asList(expected), activity.fileList);

        // The row index comes from fileList, so the Position extra checked below is an index into
        // the reversed list.
        int video = activity.fileList.indexOf(new File(dir, "a.mp4"));
        row(activity, video).performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(VD_FullViewActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(video, viewer.getIntExtra("Position", -1));
        // The viewer gets the whole reversed list as an ArrayList, the .jpg and .mp3 included, and
        // uses Position to index into it.
        assertEquals(new ArrayList<>(Arrays.asList(expected)), viewer.getSerializableExtra("ImageDataFile"));

        // An .mp3 row skips the viewer and starts an ACTION_VIEW intent with a content URI under
        // the package's .provider authority and a read grant, so the receiving app can open the
        // file.
        row(activity, activity.fileList.indexOf(new File(dir, "c.mp3"))).performClick();
        Intent audio = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, audio.getAction());
        assertEquals("audio/*", audio.getType());
        assertEquals("content", audio.getData().getScheme());
        assertEquals(activity.getPackageName() + ".provider", audio.getData().getAuthority());
        assertTrue((audio.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void emptyFolderShowsTheEmptyView() {
        VaultSupport.downloadsDir().mkdirs();
        Video_VD_VideoDownloadedActivity activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_bank).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_audio).getVisibility());
    }

    @Test
    public void deleteRemovesFileAndRowThenHideMovesTheRightFile() throws Exception {
        File dir = VaultSupport.downloadsDir();
        write(dir, "a.mp4", "a");
        write(dir, "b.mp4", "b");
        write(dir, "c.mp3", "c");
        // The media store helper is taken before the screen opens; ids maps each file path to its
        // media id, and deleteRequests gathers the URIs the screen asks to delete.
        VaultSupport.MediaStoreFake media = VaultSupport.mediaStore();
        Video_VD_VideoDownloadedActivity activity = open();

        File deleted = new File(dir, "a.mp4");
        menuAndConfirm(activity, Arrays.asList(activity.adapter.files).indexOf(deleted), R.id.delete);
        assertFalse(deleted.exists());
        assertEquals("Delete Successfully", ShadowToast.getTextOfLatestToast());
        // Three files minus the deleted one leaves 2 rows.
        assertEquals(2, activity.adapter.getItemCount());
        assertFalse(Arrays.asList(activity.adapter.files).contains(deleted));

        // The row picked after the delete is the file handed to the media store's delete request.
        File hidden = new File(dir, "c.mp3");
        // The position is recomputed after the delete, because the old index of c.mp3 may now
        // point at another file.
        menuAndConfirm(activity, Arrays.asList(activity.adapter.files).indexOf(hidden), R.id.hide);
        File copy = new File(VaultSupport.hiddenDir(), hidden.getName());
        assertTrue(copy.exists());
        // The hide copies the file into the hidden folder under the same name, then makes exactly
        // one delete request for the original.
        assertEquals(1, media.deleteRequests.size());
        assertEquals(media.ids.get(hidden.getPath()).longValue(), Long.parseLong(media.deleteRequests.get(0).getLastPathSegment()));
        assertEquals("audio", media.deleteRequests.get(0).getPathSegments().get(1));
        // The delete is raised as an IntentSender request with code 1002.
        assertEquals(1002, shadowOf(activity).getLastIntentSenderRequest().requestCode);
        assertEquals("Successfully Hide", ShadowToast.getTextOfLatestToast());

        // The original stays until the user confirms; the list reloaded after the hide still
        // picks the row shown.
        File next = new File(dir, "b.mp4");
        menuAndConfirm(activity, Arrays.asList(activity.adapter.files).indexOf(next), R.id.hide);
        // The second request must carry b.mp4's own id; a position taken from a stale list would
        // yield another file's id.
        assertEquals(media.ids.get(next.getPath()).longValue(), Long.parseLong(media.deleteRequests.get(1).getLastPathSegment()));
    }

    @Test
    public void failedCopyKeepsTheOriginal() throws Exception {
        File dir = VaultSupport.downloadsDir();
        write(dir, "a.mp4", "a");
        VaultSupport.MediaStoreFake media = VaultSupport.mediaStore();
        Video_VD_VideoDownloadedActivity activity = open();
        // A directory already sitting at the target name makes the copy fail, so no delete request
        // goes out and the original stays.
        new File(VaultSupport.hiddenDir(), "a.mp4").mkdirs();
        menuAndConfirm(activity, 0, R.id.hide);
        assertTrue(media.deleteRequests.isEmpty());
        assertTrue(new File(dir, "a.mp4").exists());
    }

    @Test
    public void tabsGoHomeBackOrToTheVault() {
        VaultSupport.downloadsDir().mkdirs();
        Video_VD_VideoDownloadedActivity activity = open();
        // The static flag is cleared first, so the assertion shows that the home tab itself set
        // it.
        VD_MainActivityVideos.switchToHomeTab = false;
        activity.findViewById(R.id.realtiveTab1).performClick();
        assertTrue(VD_MainActivityVideos.switchToHomeTab);
        assertTrue(activity.isFinishing());

        activity = open();
        // Tab 3 only finishes the screen.
        activity.findViewById(R.id.realtiveTab3).performClick();
        assertTrue(activity.isFinishing());

        activity = open();
        // The vault tab goes through the lock screen in open_it mode, not straight to the vault.
        activity.findViewById(R.id.realtive4).performClick();
        Intent lock = shadowOf(activity).getNextStartedActivity();
        assertEquals(VD_LockScreenActivity.class.getName(), lock.getComponent().getClassName());
        assertEquals("open_it", lock.getStringExtra("actType"));
        assertTrue(activity.isFinishing());
    }
}
