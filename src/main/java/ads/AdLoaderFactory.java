package ads;

import java.util.Date;

public final class AdLoaderFactory implements w9.l_2, n6.s_2.a_2 {
    @Override
    public Object get() {
        return new v4.k_2();
    }

    @Override
    public void b(Object obj) {
        ((w4.b_2) obj).m();
    }

    /**
     * Wall-clock milliseconds since the epoch. Used as the load time of each ad.
     */
    public static long now() {
        return new Date().getTime();
    }

    public AdLoaderFactory() {
    }

    public AdLoaderFactory(w4.b_2.a_2 options, long time) {
    }
}
