/*
 * Pairs a CardView with its background drawable and records the shadow padding set on it in one
 * Rect, which each call overwrites.
 */
package crypto;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.cardview.widget.CardView;

/**
 * A card with its background drawable, as MacCalculator.updatePadding reads them, and the card's
 * shadow padding that it sets.
 */
public final class CardDelegate {
    public final Drawable background;
    public final CardView card;
    public final Rect shadowPadding = new Rect();

    public CardDelegate(CardView card, Drawable background) {
        this.card = card;
        this.background = background;
    }

    public void setShadowPadding(int left, int top, int right, int bottom) {
        // Reuses the same Rect, so anyone holding shadowPadding sees the newest values.
        shadowPadding.set(left, top, right, bottom);
    }
}
