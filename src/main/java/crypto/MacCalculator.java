/*
 * Combines three unrelated jobs behind one shared instance: computing a 16-byte Poly1305 tag from
 * a 32-byte key and a message, syncing a card background with a new elevation and recomputing the
 * card's shadow padding, and delivering a pending event. The tag path reads the key and each
 * 16-byte block as little-endian 32-bit words through readUnsigned32. It folds them into a
 * five-limb accumulator, then writes the final sum out with writeUnsigned32. updatePadding and
 * dispatch share no state with the tag code, and dispatch keeps its only state, the delivered
 * flag, on the event object itself.
 */
package crypto;

import android.graphics.drawable.Drawable;

import androidx.cardview.widget.CardView;

import java.util.Arrays;

import events.EventCallback;
import events.PendingEvent;

public final class MacCalculator implements EventCallback {
    /**
     * The class has no instance fields, so every caller can share this one instance.
     */
    public static final MacCalculator instance = new MacCalculator();

    // Poly1305 one-time authenticator: 26-bit limb arithmetic over data, keyed by a 32-byte key.
    public static byte[] computeTag(byte[] onetimeAuthKey, byte[] data) {
        // The first 16 key bytes form r, split into five 26-bit limbs by reading overlapping words
        // at byte offsets 0, 3, 6, 9 and 12 and shifting by 0, 2, 4, 6 and 8 bits, so limb k
        // starts at bit 26k.
        long r0 = readUnsigned32(0, onetimeAuthKey) >> 0 & 0x3ffffffL;
        // The extra masks clamp r by clearing bits that must be zero; 0x3ffff03, for example,
        // clears bits 2 through 7 of limb 1.
        long r1 = readUnsigned32(3, onetimeAuthKey) >> 2 & 0x3ffffffL & 0x3ffff03L;
        long r2 = readUnsigned32(6, onetimeAuthKey) >> 4 & 0x3ffffffL & 0x3ffc0ffL;
        long r3 = readUnsigned32(9, onetimeAuthKey) >> 6 & 0x3ffffffL & 0x3f03fffL;
        // Limb 4 keeps only 20 bits, so r stays below 2^124.
        long r4 = readUnsigned32(12, onetimeAuthKey) >> 8 & 0x3ffffffL & 0xfffffL;
        // Holds up to 16 message bytes plus the 0x01 marker; byte 16 becomes the bit-128 term of
        // the block value.
        byte[] block = new byte[17];
        // The accumulator h also uses five 26-bit limbs and starts at zero; with empty data the
        // loop is skipped and the tag equals key bytes 16 to 31.
        long h1 = 0L;
        long h2 = 0L;
        long h3 = 0L;
        long h4 = 0L;
        long h0 = 0L;
        int offset = 0;
        while (true) {
            int length = data.length;
            if (offset >= length) {
                break;
            }
            // The last block may be short; 20 bytes of data give blocks of 16 and 4.
            int blockLength = Math.min(16, length - offset);
            System.arraycopy(data, offset, block, 0, blockLength);
            block[blockLength] = 1;
            // The block array is reused, so a short block must have its tail zeroed; for a 4-byte
            // block the marker goes to index 4 and bytes 5 through 16 are cleared.
            if (blockLength != 16) {
                blockLength++;
                Arrays.fill(block, blockLength, 17, (byte) 0);
            }
            // Multiplying by 5 folds terms above 2^130 back down, because 2^130 is congruent to 5
            // modulo 2^130 - 5.
            long s4 = r4 * 5L;
            long s3 = r3 * 5L;
            long s2 = r2 * 5L;
            long s1 = r1 * 5L;
            long t0 = h0 + (readUnsigned32(0, block) >> 0 & 0x3ffffffL);
            long t1 = h1 + (readUnsigned32(3, block) >> 2 & 0x3ffffffL);
            long t2 = h2 + (readUnsigned32(6, block) >> 4 & 0x3ffffffL);
            long t3 = h3 + (readUnsigned32(9, block) >> 6 & 0x3ffffffL);
            // block[16] is 1 only for a full block; shifted 24 bits within limb 4, which starts at
            // bit 104, it adds 2^128.
            long t4 = h4 + (readUnsigned32(12, block) >> 8 & 0x3ffffffL | block[16] << 24);
            // Schoolbook product of h and r in radix 2^26: each d sums the limb products whose
            // indices add to its position, wrapped terms use 5r, and each line adds the carry of
            // the one before.
            long d0 = s1 * t4 + (t3 * s2 + (t2 * s3 + (t1 * s4 + t0 * r0)));
            long d1 = s2 * t4 + (t3 * s3 + (t2 * s4 + (t0 * r1 + t1 * r0))) + (d0 >> 26);
            long d2 = s3 * t4 + (t3 * s4 + (t0 * r2 + t1 * r1 + t2 * r0)) + (d1 >> 26);
            long d3 = t4 * s4 + (t0 * r3 + t1 * r2 + t2 * r1 + t3 * r0) + (d2 >> 26);
            long d4 = t0 * r4 + t1 * r3 + t2 * r2 + t3 * r1 + t4 * r0 + (d3 >> 26);
            // The carry out of limb 4 counts multiples of 2^130, so it re-enters limb 0 multiplied
            // by 5.
            long reduced0 = (d4 >> 26) * 5L + (d0 & 0x3ffffffL);
            // h stays only partly reduced between blocks; limb 1 may exceed 26 bits until after
            // the loop.
            h1 = (d1 & 0x3ffffffL) + (reduced0 >> 26);
            offset += 16;
            h2 = d2 & 0x3ffffffL;
            h3 = d3 & 0x3ffffffL;
            h4 = d4 & 0x3ffffffL;
            h0 = reduced0 & 0x3ffffffL;
        }
        // One more carry pass makes every limb fit 26 bits, again folding the top carry into limb
        // 0 times 5.
        long c2 = h2 + (h1 >> 26);
        long f2 = c2 & 0x3ffffffL;
        long c3 = h3 + (c2 >> 26);
        long f3 = c3 & 0x3ffffffL;
        long c4 = h4 + (c3 >> 26);
        long f4 = c4 & 0x3ffffffL;
        long c0 = (c4 >> 26) * 5L + h0;
        long f0 = c0 & 0x3ffffffL;
        // g is h + 5 - 2^130 limb by limb; subtracting 2^26 from the top limb is the -2^130 term.
        long g0 = f0 + 5L;
        long f1 = (h1 & 0x3ffffffL) + (c0 >> 26);
        long g1 = f1 + (g0 >> 26);
        long g2 = (g1 >> 26) + f2;
        long g3 = f3 + (g2 >> 26);
        long g4 = f4 + (g3 >> 26) + -67108864L;
        // all ones when h is already below the modulus, otherwise zero
        long keepH = g4 >> 63;
        // Masks choose h or g without a branch, so h ends fully reduced modulo 2^130 - 5.
        long keepG = ~keepH;
        long m1 = f1 & keepH | g1 & 0x3ffffffL & keepG;
        long m2 = f2 & keepH | g2 & 0x3ffffffL & keepG;
        long m3 = f3 & keepH | g3 & 0x3ffffffL & keepG;
        // Repacks the 26-bit limbs into four 32-bit words and adds key bytes 16 to 31 as a
        // little-endian 128-bit number.
        long w0 = readUnsigned32(16, onetimeAuthKey) + ((f0 & keepH | g0 & 0x3ffffffL & keepG | m1 << 26) & 0xffffffffL);
        long w1 = readUnsigned32(20, onetimeAuthKey) + ((m1 >> 6 | m2 << 20) & 0xffffffffL);
        long w2 = readUnsigned32(24, onetimeAuthKey) + ((m2 >> 12 | m3 << 14) & 0xffffffffL);
        long w3 = readUnsigned32(28, onetimeAuthKey) + ((m3 >> 18 | (f4 & keepH | g4 & keepG) << 8) & 0xffffffffL);
        byte[] tag = new byte[16];
        writeUnsigned32(0, w0 & 0xffffffffL, tag);
        // Carries move upward from w0; the carry out of the last word is dropped by the mask,
        // which leaves the sum modulo 2^128.
        long w1Carried = w1 + (w0 >> 32);
        writeUnsigned32(4, w1Carried & 0xffffffffL, tag);
        long w2Carried = w2 + (w1Carried >> 32);
        writeUnsigned32(8, w2Carried & 0xffffffffL, tag);
        writeUnsigned32(12, w3 + (w2Carried >> 32) & 0xffffffffL, tag);
        return tag;
    }

    // Applies the new elevation to the card background, then refreshes the card's shadow padding.
    public void updatePadding(CardDelegate delegate, float elevation) {
        // The background must be a CardBackground, or the cast throws ClassCastException.
        CardBackground background = (CardBackground) delegate.background;
        boolean useCompatPadding = delegate.card.getUseCompatPadding();
        CardView cardView = delegate.card;
        boolean preventCornerOverlap = cardView.getPreventCornerOverlap();
        // Rebounds and redraws only when the elevation or one of the two flags changed, so
        // repeated calls with the same values cost nothing.
        if (elevation != background.padding || background.usesCompatPadding != useCompatPadding || background.preventsCornerOverlap != preventCornerOverlap) {
            background.padding = elevation;
            background.usesCompatPadding = useCompatPadding;
            background.preventsCornerOverlap = preventCornerOverlap;
            background.updateBounds(null);
            background.invalidateSelf();
        }
        // Without compat padding the card gets zero shadow padding on every side.
        if (!cardView.getUseCompatPadding()) {
            delegate.setShadowPadding(0, 0, 0, 0);
        } else {
            Drawable drawable = delegate.background;
            float padding = ((CardBackground) drawable).padding;
            float radius = ((CardBackground) drawable).radius;
            float horizontal;
            if (cardView.getPreventCornerOverlap()) {
                // Corner-overlap prevention adds part of the radius; a factor of 0.5, radius 8 and
                // padding 3 give 7.0.
                horizontal = (float) ((1.0 - CardShadow.cornerFactor) * radius + padding);
            } else {
                int ignored = CardShadow.shadowInset;
                horizontal = padding;
            }
            // Fractions round up, so 7.2 becomes 8; the horizontal value goes to left and right
            // and the vertical value to top and bottom.
            int horizontalPadding = (int) Math.ceil(horizontal);
            int verticalPadding = (int) Math.ceil(CardShadow.verticalPadding(padding, radius, cardView.getPreventCornerOverlap()));
            delegate.setShadowPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        }
    }

    @Override
    public void dispatch(Object obj) {
        PendingEvent pending = (PendingEvent) obj;
        // The flag is set only after deliver returns, so a throwing deliver leaves the event
        // undelivered and it can be dispatched again.
        if (!pending.delivered) {
            pending.target.deliver(pending.payload);
            pending.delivered = true;
        }
    }
    
    public static long readUnsigned32(int offset, byte[] bytes) {
        // Little-endian, with bytes[offset] as the low byte; & 255 undoes Java's sign extension,
        // so ff 00 00 00 reads as 255, not -1.
        return (((((long) bytes[offset + 3]) & 255) << 24) | ((((long) bytes[offset]) & 255) | (((((long) bytes[offset + 1]) & 255) << 8) | ((((long) bytes[offset + 2]) & 255) << 16)))) & 4294967295L;
    }

    /**
     * Writes the low 32 bits little-endian into four bytes and drops higher bits, so 0x100000001
     * writes 01 00 00 00.
     */
    public static void writeUnsigned32(int offset, long value, byte[] bytes) {
        long remaining = value;
        int index = 0;
        while (index < 4) {
            bytes[offset + index] = (byte) ((int) (255 & remaining));
            index++;
            remaining >>= 8;
        }
    }
}
