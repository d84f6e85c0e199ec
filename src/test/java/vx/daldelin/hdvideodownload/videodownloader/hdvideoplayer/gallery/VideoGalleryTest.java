/*
 * Drives the video gallery screens against MediaStoreStandIn: the date-grouped video list, its
 * album list and album screen, and the video player's controls. Rows are added with durations in
 * milliseconds, and an image row is mixed in to check that only video rows are listed. Each screen
 * is opened from the intent that the previous one started. The player test works its VideoView
 * through Robolectric's shadow: it fires the prepared callback and the seek callback by hand and
 * advances the main looper to reach its timed hiding of the controls.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.gallery.MediaStoreStandIn.idleUntil;
import static vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.gallery.MediaStoreStandIn.layout;
import static vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.gallery.PhotoGalleryTest.DAY1;
import static vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.gallery.PhotoGalleryTest.DAY2;
import static vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.gallery.PhotoGalleryTest.day;
import static vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.gallery.PhotoGalleryTest.row;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;

import app.model2.SavedState;
import cache.AlbumCache;
import app.model2.VideoData;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_videogallery.vd_ui.activities.VM_VideoPlayerActivity;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_videogallery.vd_ui.activities.albums.VM_AlbumDisplayActivity;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_videogallery.vd_ui.fragments.VM_AlbumFragment;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_ww_mainscreen.VM_VideosFragment;

@RunWith(RobolectricTestRunner.class)
public class VideoGalleryTest {
    Application app;
    MediaStoreStandIn store;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");
        // A new provider before each test leaves no rows from earlier tests.
        store = MediaStoreStandIn.register();
    }

    /** Opens the videos screen as the tools home's button does and waits for the scan. */
    VM_VideosFragment openVideos() throws InterruptedException {
        VM_VideosFragment screen = Robolectric.buildActivity(VM_VideosFragment.class, new Intent(app, VM_VideosFragment.class)).setup().get();
        // Waits for the scan's result to be posted to the main looper, which is when the adapter
        // is set.
        idleUntil(() -> screen.adapter != null);
        layout(screen.recyclerView);
        return screen;
    }

    @Test
    public void videosByDatePlayOnTapAndOpenTheAlbumsTab() throws Exception {
        String newest = store.add("DCIM/Camera", "v1.mp4", 3, DAY1, 65000);
        store.add("Movies", "v2.mp4", 3, DAY2, 3725000);
        // This image row sits in a video folder on a video date, but the video table's media_type
        // filter keeps it out of the list.
        store.add("DCIM/Camera", "p.jpg", 1, DAY1, 0);
        VM_VideosFragment screen = openVideos();

        // Worked example: v1 on DAY1 and v2 on DAY2 give four entries: a header, v1, a header, v2.
        assertEquals(4, screen.videoList.size());
        // Headers in videoList are SavedState objects that carry the date in label; videos are
        // VideoData objects.
        assertEquals(day(DAY2), ((SavedState) screen.videoList.get(2)).label);
        assertEquals("v2.mp4", ((VideoData) screen.videoList.get(3)).fileName);
        assertEquals(day(DAY1), ((TextView) row(screen.recyclerView, 0).findViewById(R.id.tv_month)).getText().toString());
        // 65000 ms is 65 seconds, shown as "01:05" (minutes:seconds) in a list row.
        assertEquals("01:05", ((TextView) row(screen.recyclerView, 1).findViewById(R.id.video_duration)).getText().toString());
        GridLayoutManager grid = (GridLayoutManager) screen.recyclerView.getLayoutManager();
        assertEquals(3, grid.getSpanSizeLookup().getSpanSize(0));
        assertEquals(1, grid.getSpanSizeLookup().getSpanSize(1));

        // Tapping a video starts the player with the file's path in "VideoUrl".
        row(screen.recyclerView, 1).performClick();
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(VM_VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(newest, play.getStringExtra("VideoUrl"));

        screen.findViewById(R.id.tvAlbum).performClick();
        assertEquals(VM_AlbumFragment.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // As on the photos screen, switching to albums finishes this screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void videoAlbumsCountTheirVideosAndPlayThem() throws Exception {
        String newest = store.add("DCIM/Camera", "v1.mp4", 3, DAY1, 65000);
        // Movies gets one video 30 seconds after DAY1 and Camera gets two, so Camera has the
        // higher count.
        store.add("Movies", "m.mp4", 3, DAY1 - 30, 1000);
        store.add("DCIM/Camera", "v2.mp4", 3, DAY2, 3725000);
        VM_VideosFragment screen = openVideos();
        screen.findViewById(R.id.tvAlbum).performClick();
        ActivityController<VM_AlbumFragment> albumsScreen = Robolectric.buildActivity(VM_AlbumFragment.class, shadowOf(screen).getNextStartedActivity()).setup();
        VM_AlbumFragment albums = albumsScreen.get();
        layout(albums.recyclerView);

        assertEquals(2, albums.recyclerView.getAdapter().getItemCount());
        assertEquals("Camera", ((TextView) row(albums.recyclerView, 0).findViewById(R.id.FolderName)).getText().toString());
        assertEquals("2 Videos", ((TextView) row(albums.recyclerView, 0).findViewById(R.id.FolderItemCount)).getText().toString());

        row(albums.recyclerView, 0).performClick();
        VM_AlbumDisplayActivity album = Robolectric.buildActivity(VM_AlbumDisplayActivity.class, shadowOf(albums).getNextStartedActivity()).setup().get();
        assertEquals("Camera", album.titleView.getText().toString());
        // Four items: the DAY1 header, v1, the DAY2 header, v2.
        assertEquals(4, album.displayItems.size());
        assertEquals(day(DAY2), album.displayItems.get(2));
        layout(album.recyclerView);
        // Worked example: 3725000 ms is 3725 s, which is 1 h 2 min 5 s and shows as "1:02:05",
        // with the hour not padded in album rows.
        assertEquals("1:02:05", ((TextView) row(album.recyclerView, 3).findViewById(R.id.video_duration)).getText().toString());

        row(album.recyclerView, 1).performClick();
        Intent play = shadowOf(album).getNextStartedActivity();
        assertEquals(VM_VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        // An album row plays the same path that the main video list would.
        assertEquals(newest, play.getStringExtra("VideoUrl"));

        // back from the album: the albums screen gathers its videos once more, not on top
        albumsScreen.pause().resume();
        // Three videos were added, so 3 in both lists shows that the resume refilled them rather
        // than doubling them.
        assertEquals(3, VM_AlbumFragment.allVideos.size());
        assertEquals(3, AlbumCache.allVideos.size());
    }

    @Test
    public void playerPlaysPausesSeeksShowsTimesAndHidesItsControls() throws Exception {
        String path = store.add("DCIM/Camera", "v1.mp4", 3, DAY1, 3725000);
        Intent intent = new Intent(app, VM_VideoPlayerActivity.class).putExtra("VideoUrl", path);
        VM_VideoPlayerActivity player = Robolectric.buildActivity(VM_VideoPlayerActivity.class, intent).setup().get();
        ShadowVideoView video = shadowOf(player.videoView);
        assertEquals(path, video.getVideoURIString());
        // The player starts playback as soon as it is set up.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        // Unlike album rows, the player pads hours to two digits: 3725000 ms gives "01:02:05".
        assertEquals("01:02:05", player.formatTime(3725000));

        video.setDuration(3725000);
        // The prepared callback is fired by hand after setting the shadow's duration, because the
        // shadow does not prepare media; only then are the total time and the seek bar's maximum
        // set.
        video.getOnPreparedListener().onPrepared(null);
        assertEquals("01:02:05", player.totalTime.getText().toString());
        assertEquals(3725000, player.seekBar.getMax());

        // The same button alternates between pause and start, with paused tracking the state.
        player.playPause.performClick();
        assertEquals(ShadowVideoView.PAUSE, video.getCurrentVideoState());
        assertTrue(player.paused);
        player.playPause.performClick();
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

        SeekBar seekBar = player.seekBar;
        // A user seek to 65000 ms updates the seek bar and, after a second of looper time, the
        // current-time label "01:05".
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 65000, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("01:05", player.currentTime.getText().toString());
        assertEquals(65000, seekBar.getProgress());

        assertEquals(View.VISIBLE, player.progressLayout.getVisibility());
        // About five seconds of looper time after setup (the one before plus these four), the
        // progress bar and the play button are hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.GONE, player.progressLayout.getVisibility());
        assertEquals(View.GONE, player.playPause.getVisibility());
        // Tapping the video area shows the controls again, and within the next five seconds they
        // hide once more.
        player.videoLayout.performClick();
        assertEquals(View.VISIBLE, player.playPause.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.GONE, player.progressLayout.getVisibility());
    }
}
