/*
 * Covers the private folder screen, which lists the files in the hidden folder, and the chooser
 * that moves downloads into it. Each test writes files into the hidden or downloads folder before
 * building the activity. It then drives rows by menu or click and reads the results from the file
 * system, toasts, adapter counts and the next started intent. Hiding from the chooser copies the
 * file, then asks the media store to delete the original, in the same request shape the downloads
 * screen uses.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.vault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.vault.VaultSupport.idle;
import static vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.vault.VaultSupport.row;
import static vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.vault.VaultSupport.write;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import java.io.File;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_CopyPasteDownloader.vd_activity.VD_FullViewActivity;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_downloader.vd_ui.HideFile.VD_LockScreenActivity;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_hidevideo.VD_Audio_Activity;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_hidevideo.VD_fragmentAudioContents;

@RunWith(RobolectricTestRunner.class)
public class PrivateFolderTest {
    @Before
    public void setUp() throws Exception {
        VaultSupport.reset();
    }

    private static void menuAndConfirm(VD_Audio_Activity vault, int position, int itemId) {
        // Positions index vault.files, which callers read again after each change.
        VaultSupport.pickAndConfirm(row(vault.recyclerView, position), itemId);
    }

    @Test
    public void listsHiddenFilesViewsDeletesAndUnhides() throws Exception {
        File hidden = VaultSupport.hiddenDir();
        write(hidden, "a.mp4", "a");
        write(hidden, "b.jpg", "b");
        write(hidden, "c.mp4", "c");
        ActivityController<VD_Audio_Activity> controller = Robolectric.buildActivity(VD_Audio_Activity.class).setup();
        VD_Audio_Activity vault = controller.get();
        assertEquals(3, vault.recyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, vault.noDataLayout.getVisibility());

        // The index comes from vault.files, because the row order need not follow the write order.
        int b = Arrays.asList(vault.files).indexOf(new File(hidden, "b.jpg"));
        menuAndConfirm(vault, b, R.id.menu_delete);
        assertFalse(new File(hidden, "b.jpg").exists());
        assertEquals("Successfully Deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(2, vault.recyclerView.getAdapter().getItemCount());

        // The downloads folder is created first as the unhide target. The file then leaves the
        // hidden folder and arrives there with its content a intact.
        VaultSupport.downloadsDir().mkdirs();
        int a = Arrays.asList(vault.files).indexOf(new File(hidden, "a.mp4"));
        menuAndConfirm(vault, a, R.id.menu_unhide);
        assertFalse(new File(hidden, "a.mp4").exists());
        assertEquals("a", new String(java.nio.file.Files.readAllBytes(new File(VaultSupport.downloadsDir(), "a.mp4").toPath())));
        assertEquals("successfully Unhide", ShadowToast.getTextOfLatestToast());

        // Only c.mp4 is left, so row 0 opens the viewer with a one-item list and Position 0. The
        // vault finishes itself when it does.
        row(vault.recyclerView, 0).performClick();
        Intent viewer = shadowOf(vault).getNextStartedActivity();
        assertEquals(VD_FullViewActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(Arrays.asList(new File(hidden, "c.mp4")), viewer.getSerializableExtra("ImageDataFile"));
        assertEquals(0, viewer.getIntExtra("Position", -1));
        assertTrue(vault.isFinishing());
    }

    @Test
    public void emptyFolderShowsTheEmptyViewAndLeavingAsksForThePinAgain() {
        ActivityController<VD_Audio_Activity> controller = Robolectric.buildActivity(VD_Audio_Activity.class).setup();
        VD_Audio_Activity vault = controller.get();
        assertEquals(View.VISIBLE, vault.noDataLayout.getVisibility());
        // Stopping and restarting the vault starts the lock screen in open_it mode and finishes
        // the vault, so the PIN must be entered again.
        controller.pause().stop().restart().start().resume();
        Intent lock = shadowOf(vault).getNextStartedActivity();
        assertEquals(VD_LockScreenActivity.class.getName(), lock.getComponent().getClassName());
        assertEquals("open_it", lock.getStringExtra("actType"));
        assertTrue(vault.isFinishing());
    }

    @Test
    public void addButtonNeedsDownloadsThenOpensTheChooser() throws Exception {
        VD_Audio_Activity vault = Robolectric.buildActivity(VD_Audio_Activity.class).setup().get();
        vault.findViewById(R.id.btnAudio).performClick();
        // With no downloads, the add button only shows a toast.
        assertEquals("First Download Video to Hide it..", ShadowToast.getTextOfLatestToast());

        write(VaultSupport.downloadsDir(), "a.mp4", "a");
        // The media read permissions are granted before the second click, and with a download
        // present the chooser opens after idle().
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        vault.findViewById(R.id.btnAudio).performClick();
        idle();
        assertEquals(VD_fragmentAudioContents.class.getName(), shadowOf(vault).getNextStartedActivity().getComponent().getClassName());
        assertTrue(vault.isFinishing());
    }

    @Test
    public void chooserWithoutTheDownloadsFolderShowsItsEmptyView() {
        VD_fragmentAudioContents chooser = Robolectric.buildActivity(VD_fragmentAudioContents.class).setup().get();
        // With no downloads folder at all, the empty view shows after idle() and the progress bar
        // is hidden.
        idle();
        assertEquals(View.VISIBLE, chooser.noDataLayout.getVisibility());
        assertEquals(View.GONE, chooser.progressBar.getVisibility());
    }

    @Test
    public void chooserHidesTheTappedDownloadAndAsksToDeleteTheOriginal() throws Exception {
        File dir = VaultSupport.downloadsDir();
        write(dir, "a.mp4", "a");
        write(dir, "b.mp3", "b");
        // The hidden folder exists before the chooser opens, ready to receive the copy.
        VaultSupport.hiddenDir().mkdirs();
        VaultSupport.MediaStoreFake media = VaultSupport.mediaStore();
        VD_fragmentAudioContents chooser = Robolectric.buildActivity(VD_fragmentAudioContents.class).setup().get();
        idle();
        assertEquals("Private Folder", ((android.widget.TextView) chooser.findViewById(R.id.title_head)).getText().toString());
        assertEquals(2, chooser.recyclerView.getAdapter().getItemCount());

        // The item is found by name because the chooser's order is not fixed by the test.
        int b = chooser.items.indexOf(chooser.items.stream().filter(i -> i.name.equals("b.mp3")).findFirst().get());
        row(chooser.recyclerView, b).performClick();
        // Saving in the dialog copies b.mp3 into the hidden folder. It then makes one delete
        // request for the original, with audio in the URI and b.mp3's media id, under request code
        // 1002.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSave).performClick();
        assertTrue(new File(VaultSupport.hiddenDir(), "b.mp3").exists());
        assertEquals(1, media.deleteRequests.size());
        assertEquals("audio", media.deleteRequests.get(0).getPathSegments().get(1));
        assertEquals(media.ids.get(new File(dir, "b.mp3").getPath()).longValue(), Long.parseLong(media.deleteRequests.get(0).getLastPathSegment()));
        assertEquals(1002, shadowOf(chooser).getLastIntentSenderRequest().requestCode);

        // Moving the main looper on by 3 seconds runs the delayed work, after which the progress
        // bar is hidden.
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(View.GONE, chooser.progressBar.getVisibility());
    }
}
