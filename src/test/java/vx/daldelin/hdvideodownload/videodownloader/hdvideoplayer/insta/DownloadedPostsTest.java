/*
 * Tests, under Robolectric, the gallery tab that lists saved posts and the viewer activity that
 * pages through a post's media. Each test seeds the app database through savePost, then either
 * hosts the tab in a bare FragmentActivity or starts the viewer with a "link" extra. It drains the
 * main looper so loads and page fragments settle, then clicks views and checks the started
 * Intents, the clipboard and toasts. Robolectric records started activities instead of launching
 * them, so each Intent is read back and, where needed, built into a real activity by hand.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.insta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.database.DownloadDatabase;
import app.downloaded.ui.DownloadedFragment;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.AppTestSupport;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_CopyPasteDownloader.vd_INS_Dwn.FragmentDownloaded.DisplayItems.VD_display_items;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_OtherFun.Video_VD_DclassApp;

/** The Instagram tab of the gallery (G5-J7) and the downloaded-post viewer (G3-J7). */
@RunWith(RobolectricTestRunner.class)
public class DownloadedPostsTest {
    /**
     * The post link is the database key, the "link" extra the viewer reads, and the data the open
     * action must hand back unchanged.
     */
    private static final String POST = "https://www.instagram.com/p/abc123/";

    @Before
    public void setUp() {
        // Ad state lives outside any one test, so it is reset before each.
        AppTestSupport.resetAds();
    }

    /** A post as the downloader leaves it: saved, its media downloaded to the given paths. */
    private static void savePost(String link, String caption, String image, String video) {
        // appHelper is the app-wide database, so rows written here are the ones the tab and viewer
        // read.
        DownloadDatabase db = Video_VD_DclassApp.appHelper;
        // The post row comes first; the media rows below hang off the same link.
        db.saveDownload(link, "ann", caption, "http://127.0.0.1/ann.jpg", "http://127.0.0.1/1.jpg");
        db.insertMedia(link, "http://127.0.0.1/1.jpg", false, "", 0);
        // Media row num 0 is the image, marked downloaded at the given local path.
        db.markMediaDownloaded(image, "http://127.0.0.1/1.jpg", false);
        // A null video leaves one media row. Otherwise row num 1 is a video whose download is
        // marked done at the video path.
        if (video != null) {
            db.insertMedia(link, "http://127.0.0.1/2.jpg", true, "http://127.0.0.1/2.mp4", 1);
            db.markMediaDownloaded(video, "http://127.0.0.1/2.mp4", true);
        }
    }

    private static View page(VD_display_items viewer, int index) {
        // The looper is idled first so the pager has attached its page fragments; without it the
        // lookup can return null and getView throws.
        shadowOf(Looper.getMainLooper()).idle();
        // Page fragments are found by the tag "f" followed by the page index.
        Fragment page = viewer.getSupportFragmentManager().findFragmentByTag("f" + index);
        return page.getView();
    }

    @Test
    public void instagramTabListsSavedPostsAndTapOpensTheViewer() {
        savePost(POST, "Sea #sun #sand", "content://downloads/all_downloads/1", "content://downloads/all_downloads/2");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DownloadedFragment tab = new DownloadedFragment();
        // commitNow attaches the tab synchronously; the idle after it runs any work posted to the
        // main looper before counts are read.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, tab.emptyView.getVisibility());
        assertEquals(1, tab.adapter.getItemCount());
        RecyclerView grid = tab.recyclerView;
        // A RecyclerView lays out no children until measured and laid out; a 480 by 800 box gives
        // row 0 a view holder to click.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Robolectric records the click's Intent rather than opening the viewer, so it is built
        // into a real activity below.
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(VD_display_items.class.getName(), open.getComponent().getClassName());
        assertEquals(POST, open.getStringExtra("link"));

        VD_display_items viewer = Robolectric.buildActivity(VD_display_items.class, open).setup().get();
        // Two pages, one per media row saved above: the image at index 0, the video at index 1.
        assertEquals(2, viewer.adapter.getItemCount());
        View image = page(viewer, 0);
        assertTrue(image.findViewById(R.id.img_s) != null);
        ClipboardManager clipboard = (ClipboardManager) viewer.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the whole caption on the clipboard.
        image.findViewById(R.id.lin_copy).performClick();
        assertEquals("Sea #sun #sand", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        image.findViewById(R.id.lin_hash).performClick();
        // Only the tags of "Sea #sun #sand" are kept, each followed by a space, so the text ends
        // with a trailing space.
        assertEquals("#sun #sand ", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());
        // Open sends the post link as data, aimed at the app's package.
        image.findViewById(R.id.lin_open_insta).performClick();
        Intent view = shadowOf(viewer).getNextStartedActivity();
        assertEquals(POST, view.getDataString());
        assertEquals("com.instagram.android", view.getPackage());
        // Without Instagram installed, reposting an image leads to its store page.
        image.findViewById(R.id.lin_repost).performClick();
        assertEquals("market://details?id=com.instagram.android", shadowOf(viewer).getNextStartedActivity().getDataString());

        // false skips the smooth scroll; page() then idles so the second page's fragment exists.
        viewer.pager.setCurrentItem(1, false);
        View video = page(viewer, 1);
        video.findViewById(R.id.lin_repost).performClick();
        Intent share = shadowOf(viewer).getNextStartedActivity();
        assertEquals("video/*", share.getType());
        assertEquals("content://downloads/all_downloads/2", share.getParcelableExtra(Intent.EXTRA_STREAM).toString());
    }

    @Test
    public void postWithMediaStillToDownloadStaysOffTheTab() {
        savePost(POST, "Sea", "content://downloads/all_downloads/1", null);
        // A second media row is inserted but never marked downloaded, so the post still has media
        // pending and the tab must leave it out.
        Video_VD_DclassApp.appHelper.insertMedia(POST, "http://127.0.0.1/2.jpg", true, "http://127.0.0.1/2.mp4", 1);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DownloadedFragment tab = new DownloadedFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, tab.adapter.getItemCount());
        assertEquals(View.VISIBLE, tab.emptyView.getVisibility());
    }

    @Test
    public void captionWithoutTagsHidesHashButtonAndSaysNoHash() {
        savePost(POST, "Just the sea", "content://downloads/all_downloads/1", null);
        // The viewer is opened directly with only the "link" extra, the same Intent the tab's
        // click builds.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), VD_display_items.class).putExtra("link", POST);
        VD_display_items viewer = Robolectric.buildActivity(VD_display_items.class, open).setup().get();
        View hash = page(viewer, 0).findViewById(R.id.lin_hash);
        assertEquals(View.GONE, hash.getVisibility());
        // performClick still fires on a GONE view, so the hash action's own check for missing tags
        // is reached and shows its toast.
        hash.performClick();
        assertEquals("No Hash", ShadowToast.getTextOfLatestToast());
    }
}
