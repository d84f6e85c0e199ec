package ads;

import java.security.GeneralSecurityException;
import java.util.regex.Pattern;

import z7.ad2;
import z7.eu2;
import z7.ic2;
import z7.lb_2;
import z7.mp0;
import z7.nz0;
import z7.ro0;
import z7.ru2;
import z7.su2;
import z7.xn0;

/**
 * Stateless. INSTANCE, MAC_MANAGER and PRF_MANAGER are separate but behave the same.
 */
public final class AesCmacKeyManager implements xn0, ic2, ru2 {
    public static final nz0 REGISTRY = new nz0();
    public static final AesCmacKeyManager INSTANCE = new AesCmacKeyManager();
    public static final AesCmacKeyManager MAC_MANAGER = new AesCmacKeyManager();
    public static final AesCmacKeyManager PRF_MANAGER = new AesCmacKeyManager();

    @Override
    public final Object a(mp0 params) throws GeneralSecurityException {
        return new lb_2((ad2) params);
    }

    @Override
    public final void c(Object obj) {
        ((ro0) obj).c();
    }

    // Doubles a 16-byte block in GF(2^128), reducing with 0x87 when the top bit is set.
    public static byte[] doubleBlock(byte[] value) {
        // Accepts exactly one 16-byte block. Any other length throws.
        if (value.length != 16) {
            throw new IllegalArgumentException("value must be a block.");
        }
        byte[] ret = new byte[16];
        // Each output byte is the input byte shifted left, ORed with the top bit of the next byte.
        // For example, 0x01 followed by 0x80 gives 0x03.
        for (int i = 0; i < 16; i++) {
            byte b = value[i];
            ret[i] = (byte) ((b + b) & 254);
            if (i < 15) {
                byte b2 = ret[i];
                byte b3 = value[i + 1];
                ret[i] = (byte) ((((byte) (b3 >> 7)) & 1) | b2);
            }
        }
        byte b4 = ret[15];
        byte b5 = value[0];
        // The byte shift sign-extends to -1 or 0, so the mask yields 0x87 or 0 depending on the
        // top bit of value[0].
        ret[15] = (byte) ((((byte) (b5 >> 7)) & 135) ^ b4);
        return ret;
    }

    @Override
    public final int c_4(Object obj) {
        Pattern pattern = su2.a;
        // Only OMX.google names rank 1. Others, including c2.android, rank 0.
        return ((eu2) obj).a.startsWith("OMX.google") ? 1 : 0;
    }
}
