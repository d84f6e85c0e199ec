/*
 * Checks that scaling a 4 by 3 or 3 by 4 size to an 8 by 8 target keeps its shape, with fit
 * staying inside the target and fill covering it on both sides.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer;

import static org.junit.Assert.assertEquals;

import app.scan.Size;

import org.junit.Test;

public class SizeTest {
    @Test
    public void fitStaysInsideTheTargetAndFillCoversIt() {
        Size wide = new Size(4, 3);
        Size square = new Size(8, 8);
        // For 4 by 3, fit brings the long side to 8 and gives 8 by 6, while fill brings the short
        // side to 8 and the expected long side is 10.
        assertEquals(new Size(8, 6), wide.scaleToFit(square));
        assertEquals(new Size(10, 8), wide.scaleToFill(square));
        Size tall = new Size(3, 4);
        assertEquals(new Size(6, 8), tall.scaleToFit(square));
        assertEquals(new Size(8, 10), tall.scaleToFill(square));
    }
}
