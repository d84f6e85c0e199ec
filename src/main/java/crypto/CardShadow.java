/*
 * Computes a card shadow's vertical padding from its size and corner radius, using cos 45° for how
 * far a rounded corner reaches inward.
 */
package crypto;

/** Measures of a card's shadow. */
public final class CardShadow {
    /** cos 45°: a rounded corner reaches (1 - cornerFactor) * radius in from the card's edge. */
    public static final double cornerFactor = Math.cos(Math.toRadians(45));
    /** Inset of the shadow inside the card's padding, in pixels. */
    public static int shadowInset = 1;

    /** The shadow is 1.5 times its size below the card, plus the corner's reach when corners must not overlap. */
    public static float verticalPadding(float shadowSize, float radius, boolean preventCornerOverlap) {
        // Size 4 and radius 8 give 6, or 6 + 0.2929 * 8 ≈ 8.34 when corner overlap is prevented.
        float padding = shadowSize * 1.5f;
        return preventCornerOverlap ? (float) (padding + (1.0 - cornerFactor) * radius) : padding;
    }
}
