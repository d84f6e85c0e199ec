/*
 * Checks that the custom download button can be dragged without leaving its parent, and that a
 * touch without a drag still counts as a click. A 100 by 100 button sits in a 1000 by 1000 frame,
 * and the test feeds it raw touch events. It reads the position after a drag, then checks the
 * click listener after a drag and after a short tap.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_tool.VD_ClassFabDownloadCustom;

@RunWith(RobolectricTestRunner.class)
public class DraggableFabTest {

    /**
     * Builds a touch event with zero down and event times and no meta state, so every event
     * differs only in its action and coordinates.
     */
    static MotionEvent event(int action, float x, float y) {
        return MotionEvent.obtain(0, 0, action, x, y, 0);
    }

    @Test
    public void dragStaysInsideTheParentAndATapWithoutDragClicks() {
        // The button is built on a context that carries the app theme, as it would have inside one
        // of the app's screens.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        FrameLayout parent = new FrameLayout(context);
        VD_ClassFabDownloadCustom fab = new VD_ClassFabDownloadCustom(context, null);
        // The exact 1000 by 1000 measure and the layout at 0,0 put the button at 0,0, so its left
        // edge may range from 0 to 1000 - 100 = 900.
        parent.addView(fab, new FrameLayout.LayoutParams(100, 100));
        parent.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 1000, 1000);
        // A one-element array lets the lambda record the click, because a captured local must stay
        // effectively final.
        boolean[] clicked = {false};
        fab.setOnClickListener(v -> clicked[0] = true);

        fab.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 50, 50));
        fab.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 5000, 300));
        // Advances the main looper 100 ms, so anything the move posted has run before the position
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Worked example: the touch starts 50 px inside the button, so a move to x 5000 asks for
        // 4950, which is clamped to 900, and a move to y 300 gives 300 - 50 = 250, which fits.
        assertEquals(900f, fab.getX(), 0f);
        assertEquals(250f, fab.getY(), 0f);
        // Lifting the finger at the end of a real drag must not count as a click.
        fab.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 5000, 300));
        assertFalse(clicked[0]);

        // This touch lands inside the button's new bounds (900..1000 by 250..350) and moves only 5
        // px and 2 px, so it is taken as a tap.
        fab.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 920, 260));
        fab.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 925, 262));
        assertTrue(clicked[0]);
    }
}
