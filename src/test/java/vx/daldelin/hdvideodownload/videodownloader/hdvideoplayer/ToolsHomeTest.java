/*
 * Walks from the main screen's tools button into the tools home and checks every button there. The
 * quote shown at start and after refresh must come from a fixed list. Share sends the shown quote
 * through a chooser. Each tool button starts its own screen, the gallery buttons after the media
 * permissions are granted, and back finishes the home screen.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_SplashExit.VD_MainActivityVideos;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_SplashExit.VD_MainFirstActivity;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_ww_mainscreen.VD_BioMainActivity;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_ww_mainscreen.VD_CaptionScreenActivity;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_ww_mainscreen.VD_CopyPaste_MainActivity;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_ww_mainscreen.VD_HashTagScreenActivity;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_ww_mainscreen.VD_PhotosFragment;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_ww_mainscreen.VM_VideosFragment;

@RunWith(RobolectricTestRunner.class)
public class ToolsHomeTest {
    /**
     * Every quote the home screen may show; refresh is only checked to land on one of these, not
     * on a different one.
     */
    private static final List<String> QUOTES = Arrays.asList(
            "Save the moments that matter, watch them anytime.",
            "Every great story deserves a second view.",
            "Collect memories, not just moments.",
            "Good things come to those who download.",
            "Life is short, make every frame count.");

    @Before
    public void setUp() {
        // Resets the static ad settings, so ad paths from earlier tests do not carry over.
        AppTestSupport.resetAds();
    }

    private String next(android.app.Activity a) {
        // Drains posted work so a click's startActivity is recorded first; if nothing started, the
        // call chain throws.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void toolsHomeShowsAQuoteAndLeadsToEveryTool() {
        VD_MainActivityVideos main = Robolectric.buildActivity(VD_MainActivityVideos.class).setup().get();
        main.findViewById(R.id.imgTools).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        // The tools intent must resolve to a declared activity before the home screen is built
        // from it.
        assertNotNull(main.getPackageManager().resolveActivity(open, 0));
        VD_MainFirstActivity home = Robolectric.buildActivity(VD_MainFirstActivity.class, open).setup().get();

        TextView quote = home.findViewById(R.id.txtData);
        assertTrue(QUOTES.contains(quote.getText().toString()));
        home.refreshButton.performClick();
        assertTrue(QUOTES.contains(quote.getText().toString()));
        home.shareButton.performClick();
        // Share goes through a chooser, and the quote sits as a CharSequence in the wrapped
        // intent.
        Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(quote.getText().toString(), share.getCharSequenceExtra(Intent.EXTRA_TEXT).toString());

        home.pasteButton.performClick();
        assertEquals(VD_CopyPaste_MainActivity.class.getName(), next(home));
        home.hashTagButton.performClick();
        assertEquals(VD_HashTagScreenActivity.class.getName(), next(home));
        home.captionButton.performClick();
        assertEquals(VD_CaptionScreenActivity.class.getName(), next(home));
        home.bioButton.performClick();
        assertEquals(VD_BioMainActivity.class.getName(), next(home));

        // Both media read permissions are granted first, so the gallery buttons go straight to
        // their screens in this run.
        shadowOf(home.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");
        home.photoGalleryButton.performClick();
        assertEquals(VD_PhotosFragment.class.getName(), next(home));
        home.videoGalleryButton.performClick();
        assertEquals(VM_VideosFragment.class.getName(), next(home));

        // Back on the home screen finishes it.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
