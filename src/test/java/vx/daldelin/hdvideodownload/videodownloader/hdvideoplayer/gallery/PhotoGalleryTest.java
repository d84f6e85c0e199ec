/*
 * Drives the photo gallery screens against MediaStoreStandIn: the date-grouped photo list, the
 * viewer it opens, the album list and an album's own list. Each test adds photo files with chosen
 * folders and second timestamps, opens VD_PhotosFragment, and waits until its background scan has
 * set an adapter. It then lays the list out and clicks rows or tabs. The next started intent is
 * built into the following screen, so each screen is opened the way the previous one started it.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.gallery.MediaStoreStandIn.idleUntil;
import static vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.gallery.MediaStoreStandIn.layout;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import app.media.MediaLoader;
import cache.AlbumCache;
import prefs.PreferenceHelper;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_photogallery.VD_SaveImage_activity;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_photogallery.vd_ui.activities.albums.VD_AlbumDisplayActivity;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_photogallery.vd_ui.fragments.VD_AlbumFragment;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_ww_mainscreen.VD_PhotosFragment;

@RunWith(RobolectricTestRunner.class)
public class PhotoGalleryTest {
    /**
     * DAY2 lies exactly two days (2 * 86400 seconds) before DAY1, so the two always format to
     * different dd-MM-yy labels.
     */
    static final long DAY1 = 1700000000L;
    static final long DAY2 = DAY1 - 2 * 86400L;
    Application app;
    MediaStoreStandIn store;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");
        // Clearing these static instances keeps a loader or preferences object left from an
        // earlier test out of this one.
        MediaLoader.instance = null;
        PreferenceHelper.instance = null;
        // Registered anew before each test, so every test starts with an empty row list.
        store = MediaStoreStandIn.register();
    }

    static String day(long seconds) {
        // Seconds are turned into milliseconds and formatted as dd-MM-yy in Locale.US, which is
        // the form the date headers are expected to show.
        return new SimpleDateFormat("dd-MM-yy", Locale.US).format(seconds * 1000L);
    }

    /** Opens the photos screen as the tools home's button does and waits for the scan. */
    VD_PhotosFragment openPhotos() throws InterruptedException {
        VD_PhotosFragment screen = Robolectric.buildActivity(VD_PhotosFragment.class, new Intent(app, VD_PhotosFragment.class)).setup().get();
        // The adapter is set only once the scan's result reaches the main looper, so the wait is
        // needed before any row is read.
        idleUntil(() -> screen.recyclerView.getAdapter() != null);
        layout(screen.recyclerView);
        return screen;
    }

    static View row(RecyclerView list, int position) {
        // Throws if the row has not been laid out, which is why every list is passed to layout
        // first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void photosByDateOpenInTheViewerAndTheAlbumsTab() throws Exception {
        String newest = store.add("DCIM/Camera", "a.jpg", 1, DAY1, 0);
        store.add("DCIM/Camera", "b.jpg", 1, DAY1 - 60, 0);
        store.add("Pictures/Screenshots", "c.png", 1, DAY2, 0);
        VD_PhotosFragment screen = openPhotos();

        // Worked example: two photos on DAY1 and one on DAY2 give five items: a DAY1 header, a and
        // b with the newer first, a DAY2 header, then c.
        assertEquals(5, screen.items.size());
        assertEquals(day(DAY2), screen.items.get(3));
        assertEquals(day(DAY1), ((TextView) row(screen.recyclerView, 0).findViewById(R.id.tv_month)).getText().toString());
        GridLayoutManager grid = (GridLayoutManager) screen.recyclerView.getLayoutManager();
        // Headers fill all three columns of the grid and each photo fills one.
        assertEquals(3, grid.getSpanCount());
        assertEquals(3, grid.getSpanSizeLookup().getSpanSize(0));
        assertEquals(1, grid.getSpanSizeLookup().getSpanSize(1));

        // Row 1 is the newest photo, a.jpg, just under the first header.
        row(screen.recyclerView, 1).performClick();
        ShadowActivity.IntentForResult viewer = shadowOf(screen).getNextStartedActivityForResult();
        // The viewer is started for a result with request code 212.
        assertEquals(212, viewer.requestCode);
        assertEquals(VD_SaveImage_activity.class.getName(), viewer.intent.getComponent().getClassName());
        VD_SaveImage_activity shown = Robolectric.buildActivity(VD_SaveImage_activity.class, viewer.intent).setup().get();
        assertEquals("a.jpg", ((TextView) shown.findViewById(R.id.title_head)).getText().toString());
        // The viewer gets the photo's full path through the "image1" preference.
        assertEquals(newest, shown.preferenceHelper.preferences.getString("image1", null));

        // The albums tab replaces this screen rather than stacking on top of it, so the photos
        // screen finishes.
        screen.findViewById(R.id.tvAlbum).performClick();
        assertEquals(VD_AlbumFragment.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void albumsShowEachFolderWithItsCountAndOpenItsPhotos() throws Exception {
        // Camera holds a.jpg on DAY1 and b.jpg on DAY2, and Screenshots holds s.png, so Camera's
        // album has two photos and the other has one.
        String newest = store.add("DCIM/Camera", "a.jpg", 1, DAY1, 0);
        store.add("Pictures/Screenshots", "s.png", 1, DAY1 - 30, 0);
        store.add("DCIM/Camera", "b.jpg", 1, DAY2, 0);
        VD_PhotosFragment screen = openPhotos();
        screen.findViewById(R.id.tvAlbum).performClick();
        // The controller is kept so that the test can later pause and resume the albums screen.
        ActivityController<VD_AlbumFragment> albumsScreen = Robolectric.buildActivity(VD_AlbumFragment.class, shadowOf(screen).getNextStartedActivity()).setup();
        VD_AlbumFragment albums = albumsScreen.get();
        layout(albums.recyclerView);

        assertEquals(2, albums.recyclerView.getAdapter().getItemCount());
        assertEquals("Camera", ((TextView) row(albums.recyclerView, 0).findViewById(R.id.FolderName)).getText().toString());
        assertEquals("2 Photos", ((TextView) row(albums.recyclerView, 0).findViewById(R.id.FolderItemCount)).getText().toString());
        // With photos present, the empty-state text stays hidden.
        assertEquals(View.GONE, albums.emptyText.getVisibility());

        row(albums.recyclerView, 0).performClick();
        Intent open = shadowOf(albums).getNextStartedActivity();
        // The album's position in the list travels to the display screen as "AlbumPosition".
        assertEquals(0, open.getIntExtra("AlbumPosition", -1));
        VD_AlbumDisplayActivity album = Robolectric.buildActivity(VD_AlbumDisplayActivity.class, open).setup().get();
        assertEquals("Camera", album.titleView.getText().toString());
        assertEquals(Arrays.asList(day(DAY1), day(DAY2)), Arrays.asList(album.items.get(0), album.items.get(2)));
        // The Camera album shows four items: the DAY1 header, a.jpg, the DAY2 header and b.jpg.
        assertEquals(4, album.items.size());

        layout(album.recyclerView);
        row(album.recyclerView, 1).performClick();
        Intent viewer = shadowOf(album).getNextStartedActivity();
        assertEquals(VD_SaveImage_activity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(newest, album.preferences.preferences.getString("image1", null));
        // Opening a photo from an album stores both its path ("image1") and its title without the
        // extension ("image"), here "a".
        assertEquals("a", album.preferences.preferences.getString("image", null));

        // back from the album: the albums screen gathers its photos once more, not on top
        albumsScreen.pause().resume();
        // Three photos were added, so a count of 3 in both static lists shows that the resume
        // replaced their contents rather than adding a second set.
        assertEquals(3, VD_AlbumFragment.allItems.size());
        assertEquals(3, AlbumCache.items.size());
    }

    @Test
    public void withoutPhotosTheAlbumsShowTheEmptyView() throws Exception {
        // No rows were added, so the scan finds nothing.
        VD_PhotosFragment screen = openPhotos();
        screen.findViewById(R.id.tvAlbum).performClick();
        VD_AlbumFragment albums = Robolectric.buildActivity(VD_AlbumFragment.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        // With no albums, the empty image and text are shown and the list is hidden.
        assertEquals(View.VISIBLE, albums.emptyImage.getVisibility());
        assertEquals(View.VISIBLE, albums.emptyText.getVisibility());
        assertEquals(View.GONE, albums.recyclerView.getVisibility());
    }
}
