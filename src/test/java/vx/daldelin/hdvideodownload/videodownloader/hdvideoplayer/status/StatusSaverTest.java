package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.status.StatusFixture.ext;
import static vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.status.StatusFixture.hubIntent;
import static vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.status.StatusFixture.idle;
import static vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.status.StatusFixture.treeUri;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import data.PrefsHelper;
import data.StoragePaths;
import media.MediaFileItem;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_whatsappstatussaver.vd_Activity.VD_MainActivitycalss;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_whatsappstatussaver.vd_Activity.VD_PreviewActivity;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_whatsappstatussaver.vd_Activity.VD_SavedFilesActivityclass;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_whatsappstatussaver.vd_Activity.VD_ViewFullImageActivityclass;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_whatsappstatussaver.vd_Activity.VD_WhatsappImagesFragmentclass;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_whatsappstatussaver.vd_Activity.VD_WhatsappVideoFragmentclass;

@RunWith(RobolectricTestRunner.class)
public class StatusSaverTest {
    /**
     * Where saves land, relative to the storage root. Tests check ext(SAVED + name).
     */
    private static final String SAVED = "DCIM/StatusDownloaderNew/";

    @Before
    public void setUp() throws Exception {
        StatusFixture.setUp();
    }

    private static VD_MainActivitycalss hub() {
        // setup() runs create, start and resume, so views are ready for clicks.
        return Robolectric.buildActivity(VD_MainActivitycalss.class, hubIntent()).setup().get();
    }

    private static SharedPreferences prefs() {
        // Mode 0 is MODE_PRIVATE. The keys read are the stored tree and the grant flag, each with
        // a separate business pair.
        return RuntimeEnvironment.getApplication().getSharedPreferences(PrefsHelper.prefsName, 0);
    }

    private static void forgetStarts(Activity activity) {
        // Popping is done by the loop conditions themselves. The loop stops only when both the
        // plain queue and the for-result queue are empty.
        while (shadowOf(activity).getNextStartedActivity() != null || shadowOf(activity).getNextStartedActivityForResult() != null) {
            // the started lists are shared by every activity of the test
        }
    }

    /** Taps a status tile and answers the folder picker with the given tree; returns what the hub started next. */
    private static Intent pickTree(VD_MainActivitycalss hub, int tile, String treeId) {
        // The queue is drained first, so the picker read next is the one this click started.
        forgetStarts(hub);
        hub.findViewById(tile).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(hub).getNextStartedActivityForResult();
        // The picker is captured before this second drain. After it, whatever is read at the end
        // was started by the result handling alone.
        forgetStarts(hub);
        // Answers with the picker's own intent, so the hub sees that request code, plus the grant
        // flags a real picker sets. The tree id decides whether the hub accepts it.
        shadowOf(hub).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(treeUri(treeId))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
        // Null when the hub rejects the tree.
        return shadowOf(hub).getNextStartedActivity();
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // A wrong destination fails here, before building, rather than in later lookups.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Lets work the new activity posted to the main looper run before the test reads its
        // lists.
        idle();
        return activity;
    }

    /** The images grid as the WhatsApp tile opens it after the status folder was granted. */
    private static VD_WhatsappImagesFragmentclass imagesGrid() {
        // Without this folder the tile only shows the not-installed toast.
        new File(StoragePaths.whatsappDir).mkdirs();
        VD_MainActivitycalss hub = hub();
        // The first call in a test goes through the picker and stores the grant. A later call
        // finds user_kyc_status true and takes the direct click below.
        Intent images = prefs().getBoolean("user_kyc_status", false) ? null : pickTree(hub, R.id.linearstatus, StatusFixture.WA_TREE_ID);
        if (images == null) {
            hub.findViewById(R.id.linearstatus).performClick();
            images = shadowOf(hub).getNextStartedActivity();
        }
        return start(VD_WhatsappImagesFragmentclass.class, images);
    }

    private static RecyclerView.ViewHolder bind(RecyclerView rv, int position) {
        RecyclerView.Adapter adapter = rv.getAdapter();
        // Creates and binds a holder outside of layout, so the click listeners on its views can be
        // driven directly.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void hubTilesOpenPickersAndSavedFilesAndBackFinishes() {
        new File(StoragePaths.whatsappDir).mkdirs();
        new File(StoragePaths.businessAltDir).mkdirs();
        VD_MainActivitycalss hub = hub();
        // The output directory sits under the public DCIM directory, which setUp pointed at the
        // root.
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/StatusDownloaderNew", StoragePaths.outputDir);

        hub.findViewById(R.id.linearstatus).performClick();
        ShadowActivity.IntentForResult status = shadowOf(hub).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, status.intent.getAction());
        // The status tile asks with request code 6 and the business tile with 7. These are what
        // route the picker's answer.
        assertEquals(6, status.requestCode);
        hub.findViewById(R.id.linearbusinessstatus).performClick();
        assertEquals(7, shadowOf(hub).getNextStartedActivityForResult().requestCode);
        hub.findViewById(R.id.linearsave).performClick();
        assertEquals(VD_SavedFilesActivityclass.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());

        // Back on the hub finishes it.
        hub.onBackPressed();
        assertTrue(hub.isFinishing());
    }

    @Test
    public void whatsappTileAsksForTheStatusFolderAndKeepsTheGrant() {
        VD_MainActivitycalss hub = hub();
        hub.findViewById(R.id.linearstatus).performClick();
        // With no status folder on disk, nothing is started.
        assertEquals("Your Whatsapp Is Not Installed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(hub).getNextStartedActivityForResult());

        new File(StoragePaths.whatsappDir).mkdirs();
        hub.findViewById(R.id.linearstatus).performClick();
        Intent picker = shadowOf(hub).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
        // The picker opens at the status folder's document under DOCS, with the id
        // percent-encoded.
        assertEquals("content://com.android.externalstorage.documents/document/primary%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses",
                picker.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI).toString());
        // A tree outside the status folder is rejected: nothing starts, a toast appears, an empty
        // string is stored and the flag stays false.
        assertNull(pickTree(hub, R.id.linearstatus, "primary:DCIM"));
        assertEquals(hub.getString(R.string.wrong_path), ShadowToast.getTextOfLatestToast());
        assertEquals("", prefs().getString("user_details", null));
        assertFalse(prefs().getBoolean("user_kyc_status", true));

        // The right tree opens the images grid, stores the tree URI and sets the flag. It also
        // persists the permission, which is the only grant at get(0).
        Intent next = pickTree(hub, R.id.linearstatus, StatusFixture.WA_TREE_ID);
        assertEquals(VD_WhatsappImagesFragmentclass.class.getName(), next.getComponent().getClassName());
        assertEquals(treeUri(StatusFixture.WA_TREE_ID).toString(), prefs().getString("user_details", null));
        assertTrue(prefs().getBoolean("user_kyc_status", false));
        assertEquals(treeUri(StatusFixture.WA_TREE_ID), hub.getContentResolver().getPersistedUriPermissions().get(0).getUri());
        assertEquals("WA", VD_WhatsappImagesFragmentclass.whatsappType);

        // with the grant kept, the tile opens the images directly
        forgetStarts(hub);
        hub.findViewById(R.id.linearstatus).performClick();
        assertEquals(VD_WhatsappImagesFragmentclass.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void businessTileUsesTheBusinessFolderAndKeys() {
        VD_MainActivitycalss hub = hub();
        hub.findViewById(R.id.linearbusinessstatus).performClick();
        assertEquals("Your Business Whatsapp Is Not Installed", ShadowToast.getTextOfLatestToast());

        new File(StoragePaths.businessAltDir).mkdirs();
        hub.findViewById(R.id.linearbusinessstatus).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(hub).getNextStartedActivityForResult();
        assertEquals(7, picker.requestCode);
        assertEquals("content://com.android.externalstorage.documents/document/primary%3AWhatsApp Business%2FMedia%2F.Statuses",
                picker.intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI).toString());
        String tree = "primary:WhatsApp Business/Media/.Statuses";
        Intent next = pickTree(hub, R.id.linearbusinessstatus, tree);
        assertEquals(VD_WhatsappImagesFragmentclass.class.getName(), next.getComponent().getClassName());
        assertEquals(treeUri(tree).toString(), prefs().getString("user_details_business", null));
        assertTrue(prefs().getBoolean("user_kyc_business", false));
        assertNull(prefs().getString("user_details", null));
        assertEquals("WB", VD_WhatsappImagesFragmentclass.whatsappType);
    }

    @Test
    public void imagesGridListsTheJpegStatusesAndSwitchesToVideos() throws Exception {
        // No files yet, so the empty view shows.
        VD_WhatsappImagesFragmentclass empty = imagesGrid();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.no_images).getVisibility());

        StatusFixture.jpeg(new File(StoragePaths.whatsappDir, "a.jpg"));
        StatusFixture.bytes(new File(StoragePaths.whatsappDir, "b.mp4"), "video");
        // Only lowercase ".jpg" counts as an image: b.mp4 belongs to videos, and c.JPG is left
        // out.
        StatusFixture.bytes(new File(StoragePaths.whatsappDir, "c.JPG"), "upper case is skipped");
        // A second grid, built through the grant the first call stored.
        VD_WhatsappImagesFragmentclass grid = imagesGrid();
        assertEquals(View.GONE, grid.findViewById(R.id.no_images).getVisibility());
        assertEquals(1, grid.imageList.size());
        assertEquals("a.jpg", grid.imageList.get(0).fileName);
        assertEquals(DocumentsContract.buildDocumentUriUsingTree(treeUri(StatusFixture.WA_TREE_ID), StatusFixture.WA_TREE_ID + "/a.jpg").toString(),
                grid.imageList.get(0).uri);
        assertEquals(1, ((RecyclerView) grid.findViewById(R.id.rv_whatsapp_images)).getAdapter().getItemCount());

        // Switching to videos starts the videos grid and finishes this one.
        grid.findViewById(R.id.videos_click).performClick();
        assertEquals(VD_WhatsappVideoFragmentclass.class.getName(), shadowOf(grid).getNextStartedActivity().getComponent().getClassName());
        assertTrue(grid.isFinishing());
    }

    @Test
    public void imagesGridWithoutAGrantListsTheStatusFolderFromItsLoaderThread() throws Exception {
        // Written to whatsappPath, the folder read without any grant, not whatsappDir.
        StatusFixture.jpeg(new File(StoragePaths.whatsappPath, "a.jpg"));
        // the loader runs on a thread of its own once the screen is drawn, as on a device
        Runnable[] loaderTask = new Runnable[1];
        // Captures the loader task instead of running it inline, so it can run on a real thread.
        ShadowPausedAsyncTask.overrideExecutor(task -> loaderTask[0] = task);
        // below Android 10 the WhatsApp tile opens the grid straight away, with no folder grant
        VD_WhatsappImagesFragmentclass.whatsappType = "WA";
        VD_WhatsappImagesFragmentclass grid = Robolectric.buildActivity(VD_WhatsappImagesFragmentclass.class).setup().get();
        // Advances the main looper clock by one second so the grid submits its loader. If nothing
        // were captured, the thread below would run nothing and the list assertions would fail.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Throwable[] crash = new Throwable[1];
        Thread loader = new Thread(loaderTask[0]);
        // An exception thrown off the main thread is recorded rather than lost, and assertNull
        // then fails the test.
        loader.setUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        loader.start();
        loader.join();
        // Delivers the results the loader posted back to the main looper.
        idle();
        assertNull(crash[0]);
        assertEquals("a.jpg", grid.imageList.get(0).fileName);
        assertEquals(1, ((RecyclerView) grid.findViewById(R.id.rv_whatsapp_images)).getAdapter().getItemCount());
        assertEquals(View.GONE, grid.findViewById(R.id.no_images).getVisibility());
    }

    @Test
    public void videosGridListsTheMp4StatusesAndSwitchesToImages() throws Exception {
        StatusFixture.bytes(new File(StoragePaths.whatsappDir, "b.mp4"), "video");
        StatusFixture.jpeg(new File(StoragePaths.whatsappDir, "a.jpg"));
        VD_WhatsappImagesFragmentclass images = imagesGrid();
        images.findViewById(R.id.videos_click).performClick();
        VD_WhatsappVideoFragmentclass videos = start(VD_WhatsappVideoFragmentclass.class, shadowOf(images).getNextStartedActivity());
        // Only b.mp4 is listed. a.jpg stays in the images grid.
        assertEquals(1, videos.videoItems.size());
        assertEquals("b.mp4", videos.videoItems.get(0).fileName);
        assertEquals(View.GONE, videos.findViewById(R.id.no_videos).getVisibility());

        videos.findViewById(R.id.images_click).performClick();
        assertEquals(VD_WhatsappImagesFragmentclass.class.getName(), shadowOf(videos).getNextStartedActivity().getComponent().getClassName());
        assertTrue(videos.isFinishing());

        new File(StoragePaths.whatsappDir, "b.mp4").delete();
        // Built directly, with no hub in between, after the only video was removed, so the empty
        // view shows.
        VD_WhatsappVideoFragmentclass none = Robolectric.buildActivity(VD_WhatsappVideoFragmentclass.class).setup().get();
        idle();
        assertEquals(View.VISIBLE, none.findViewById(R.id.no_videos).getVisibility());
    }

    @Test
    public void imagePreviewSavesOnceAndShares() throws Exception {
        StatusFixture.jpeg(new File(StoragePaths.whatsappDir, "a.jpg"));
        VD_WhatsappImagesFragmentclass grid = imagesGrid();
        RecyclerView rv = grid.findViewById(R.id.rv_whatsapp_images);
        bind(rv, 0).itemView.findViewById(R.id.whatsapp_status_image).performClick();
        VD_ViewFullImageActivityclass preview = start(VD_ViewFullImageActivityclass.class, shadowOf(grid).getNextStartedActivity());
        // A status opened from the grid can be saved but not deleted.
        assertEquals(View.VISIBLE, preview.findViewById(R.id.fab_save).getVisibility());
        assertEquals(View.GONE, preview.findViewById(R.id.fab_delete).getVisibility());

        preview.findViewById(R.id.fab_save).performClick();
        assertEquals("Saved Successfully", ShadowToast.getTextOfLatestToast());
        // The save writes a non-empty copy under SAVED.
        assertTrue(ext(SAVED + "a.jpg").length() > 0);
        // A second save finds the copy and writes nothing new.
        preview.findViewById(R.id.fab_save).performClick();
        assertEquals("Already Downloaded", ShadowToast.getTextOfLatestToast());

        preview.findViewById(R.id.fab_share).performClick();
        // The started intent carries the send intent in EXTRA_INTENT, as a chooser does.
        Intent send = shadowOf(preview).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        // Shares the status's document URI, not the saved copy.
        assertEquals(Uri.parse(grid.imageList.get(0).uri), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void videoPreviewPlaysSavesOnceAndShares() throws Exception {
        StatusFixture.bytes(new File(StoragePaths.whatsappDir, "b.mp4"), "status video bytes");
        VD_WhatsappImagesFragmentclass images = imagesGrid();
        images.findViewById(R.id.videos_click).performClick();
        VD_WhatsappVideoFragmentclass videos = start(VD_WhatsappVideoFragmentclass.class, shadowOf(images).getNextStartedActivity());
        RecyclerView rv = videos.findViewById(R.id.rv_whatsapp_video);
        bind(rv, 0).itemView.findViewById(R.id.whatsapp_video_thumb).performClick();
        VD_PreviewActivity preview = start(VD_PreviewActivity.class, shadowOf(videos).getNextStartedActivity());
        MediaFileItem item = videos.videoItems.get(0);

        // The player loads the item's URI but does not start playing on its own.
        assertEquals(Uri.parse(item.uri), preview.player.getCurrentMediaItem().localConfiguration.uri);
        assertFalse(preview.player.getPlayWhenReady());
        // playerPause toggles play-when-ready on each click.
        preview.findViewById(R.id.playerPause).performClick();
        assertTrue(preview.player.getPlayWhenReady());
        preview.findViewById(R.id.playerPause).performClick();
        assertFalse(preview.player.getPlayWhenReady());
        assertTrue(preview.findViewById(R.id.playPause).getBackground() != null);

        preview.findViewById(R.id.fab_save_video).performClick();
        assertEquals("Saved Successfully", ShadowToast.getTextOfLatestToast());
        // The copy keeps the source bytes exactly.
        assertEquals("status video bytes", new String(Files.readAllBytes(ext(SAVED + "b.mp4").toPath())));
        preview.findViewById(R.id.fab_save_video).performClick();
        assertEquals("Already Downloaded", ShadowToast.getTextOfLatestToast());

        preview.findViewById(R.id.fab_share_video).performClick();
        Intent send = shadowOf(preview).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", send.getType());
        assertEquals(Uri.parse(item.uri), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void savedFilesListNewestNameFirstAndOpenEachKindToDelete() throws Exception {
        // savedFolderPath is joined by plain concatenation, so it must end with a separator.
        File image = StatusFixture.jpeg(new File(StoragePaths.savedFolderPath + "a.jpg"));
        File video = StatusFixture.bytes(new File(StoragePaths.savedFolderPath + "b.mp4"), "video");
        VD_MainActivitycalss hub = hub();
        hub.findViewById(R.id.linearsave).performClick();
        VD_SavedFilesActivityclass saved = start(VD_SavedFilesActivityclass.class, shadowOf(hub).getNextStartedActivity());
        // b.mp4 comes before a.jpg, the reverse of name order.
        assertEquals("b.mp4", saved.mediaFiles.get(0).fileName);
        assertEquals("a.jpg", saved.mediaFiles.get(1).fileName);
        assertEquals(View.GONE, saved.noDataView.getVisibility());

        RecyclerView rv = saved.findViewById(R.id.rv_saved_files);
        RecyclerView.ViewHolder videoRow = bind(rv, 0);
        // Video rows show the centre icon.
        assertEquals(View.VISIBLE, videoRow.itemView.findViewById(R.id.center_icon).getVisibility());
        // The image row opens the full image view. From there, delete plus the dialog's confirm
        // button removes the file and finishes the view.
        bind(rv, 1).itemView.performClick();
        VD_ViewFullImageActivityclass imagePreview = start(VD_ViewFullImageActivityclass.class, shadowOf(saved).getNextStartedActivity());
        assertEquals(View.VISIBLE, imagePreview.findViewById(R.id.fab_delete).getVisibility());
        imagePreview.findViewById(R.id.fab_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSave).performClick();
        assertFalse(image.exists());
        assertTrue(imagePreview.isFinishing());

        // The video holder bound earlier still carries its click listener.
        videoRow.itemView.performClick();
        VD_PreviewActivity videoPreview = start(VD_PreviewActivity.class, shadowOf(saved).getNextStartedActivity());
        assertEquals(View.VISIBLE, videoPreview.findViewById(R.id.fab_delete_video).getVisibility());
        assertEquals(View.GONE, videoPreview.findViewById(R.id.fab_save_video).getVisibility());
        videoPreview.findViewById(R.id.fab_delete_video).performClick();
        // Cancelling the dialog keeps the file. A second delete, confirmed this time, removes it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvCancel).performClick();
        assertTrue(video.exists());
        videoPreview.findViewById(R.id.fab_delete_video).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSave).performClick();
        assertFalse(video.exists());
        assertTrue(videoPreview.isFinishing());
    }
}
