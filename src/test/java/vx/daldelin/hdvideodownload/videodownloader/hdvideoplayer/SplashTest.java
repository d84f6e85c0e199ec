package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_OtherFun.Video_VD_DclassApp;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_SplashExit.VD_MainActivityVideos;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_SplashExit.vd_LaunchActivity;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    @Test
    public void appInitCreatesDatabaseHelper() {
        assertNotNull(Video_VD_DclassApp.instance);
        assertNotNull(Video_VD_DclassApp.appHelper);
    }

    @Test
    public void withoutConfigTheSplashGoesToMainAfter2500ms() {
        ActivityController<vd_LaunchActivity> c = Robolectric.buildActivity(vd_LaunchActivity.class).setup();
        vd_LaunchActivity a = c.get();
        long end = System.currentTimeMillis() + 10000;
        while (a.handler == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(a.handler);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(VD_MainActivityVideos.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}
