package crypto;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.cardview.widget.CardView;

/**
 * A card with its background drawable, under the names MacCalculator.updatePadding reads: a is the
 * background, this$0 the card, and a(left, top, right, bottom) sets the shadow padding.
 */
public final class CardDelegate {
    public final Drawable a;
    public final CardView this$0;
    public final Rect shadowPadding = new Rect();

    public CardDelegate(CardView card, Drawable background) {
        this.this$0 = card;
        this.a = background;
    }

    public void a(int left, int top, int right, int bottom) {
        shadowPadding.set(left, top, right, bottom);
    }
}
