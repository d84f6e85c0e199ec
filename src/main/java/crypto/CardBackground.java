/*
 * Keeps a card's corner and shadow settings and derives from them the rectangle the drawable
 * paints in, shrinking its bounds by the shadow padding when compat padding is on.
 */
package crypto;

import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/** The drawable behind a card: its corner radius, its shadow padding and the bounds it draws in. */
public abstract class CardBackground extends Drawable {
    public float radius;
    public float padding;
    public boolean usesCompatPadding;
    public boolean preventsCornerOverlap;
    public final RectF drawBounds = new RectF();

    /** Takes the given bounds (its own when null), inset by the shadow padding when the card keeps room for it. */
    public void updateBounds(Rect bounds) {
        if (bounds == null) {
            bounds = getBounds();
        }
        drawBounds.set(bounds);
        // Without compat padding, drawBounds is the bounds unchanged.
        if (usesCompatPadding) {
            // With radius 8, padding 4 and overlap prevention, the horizontal inset is (1 -
            // 0.7071) * 8 + 4 ≈ 6.34 and the vertical inset 4 * 1.5 + 2.34 ≈ 8.34. Without overlap
            // prevention they are 4 and 6.
            float horizontal = preventsCornerOverlap ? (float) ((1.0 - CardShadow.cornerFactor) * radius + padding) : padding;
            drawBounds.inset(horizontal, CardShadow.verticalPadding(padding, radius, preventsCornerOverlap));
        }
    }
}
